package com.elverel.loom.content.flow;

/**
 * Whether a field of a flow model is read by the flow or written by it.
 */
public enum FieldType {
    INPUT,
    OUTPUT
}
