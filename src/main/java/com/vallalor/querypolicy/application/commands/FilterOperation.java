/*
 * Comparison kinds a filter clause can carry; parsing produces only EQUAL.
 */
package com.vallalor.querypolicy.application.commands;

public enum FilterOperation {
    EQUAL,
    NOT_EQUAL,
    LESS_THAN,
    GREATER_THAN,
    LESS_OR_EQUAL,
    GREATER_OR_EQUAL
}
