/*
 * The four kinds of join a Join node can carry.
 */
package com.vallalor.datacomposition.queryresolution.api.model;

public enum JoinType {
    LEFT_OUTER,
    RIGHT_OUTER,
    FULL,
    INNER
}
