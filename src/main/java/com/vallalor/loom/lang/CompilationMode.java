package com.vallalor.loom.lang;

/**
 * What a compile is for: Debug runs to nodes while a flow is edited, Batch runs the flow's
 * outputs, Destination and Hybrid are the other run kinds the services ask for.
 */
public enum CompilationMode {
    Debug,
    Batch,
    Destination,
    Hybrid
}
