package com.elverel.loom.content.flow;

/**
 * Where a field of a flow model is read from or written to.
 */
public enum ConnectionType {
    DATABASE,
    DATASOURCE,
    FILE,
    CLOUDFILE,
    VIRTUALCONNECTION
}
