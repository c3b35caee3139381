package com.elverel.domain.content.flows.authoring;

/**
 * The kind of a step of a flow.
 */
public enum NodeType {
    INPUT,
    OUTPUT,
    GROUP,
    CLEAN,
    AGGREGATE,
    UNION,
    PIVOT,
    JOIN,
    NEW_ROWS,
    SCRIPT,
    PREDICTION
}
