package com.vallalor.loom.lang.api.logicalmodel;

import java.util.LinkedHashMap;

/**
 * The logical models a step reads or writes, by namespace: a join's "Left" and "Right" inputs, a
 * union's inputs, or the single "Default" one.
 */
public class LogicalModelNamespace extends LinkedHashMap<String, LogicalModel> {
    public static final String DEFAULT = "Default";

    public LogicalModelNamespace() {
    }

    /** The namespace of one model, named "Default". */
    public LogicalModelNamespace(LogicalModel logicalModel) {
        put(DEFAULT, logicalModel);
    }

    public LogicalModel getDefault() {
        return get(DEFAULT);
    }
}
