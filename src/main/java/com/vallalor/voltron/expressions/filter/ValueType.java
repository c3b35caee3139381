/*
 * Kinds of value the filter parser assigns to a parsed criterion.
 */
package com.vallalor.voltron.expressions.filter;

public enum ValueType {
    NUMBER,
    STRING
}
