package com.vallalor.loom.lang.api.runto;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.Map;

/**
 * Names a point of the flow that a run goes to, with the run type and the parameter values
 * that override the document's for that run.
 * In JSON its kind is named by "type" (the class's simple name).
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type")
@JsonSubTypes(@JsonSubTypes.Type(RunToNode.class))
public abstract class RunToSpecifier {
    private RunType runType;
    private Map<String, String> parameterOverrides;

    public RunType getRunType() {
        return runType;
    }

    public RunToSpecifier setRunType(RunType runType) {
        this.runType = runType;
        return this;
    }

    /**
     * @return whether the run type asks for an incremental refresh
     */
    public boolean isIncremental() {
        return runType == RunType.INCREMENTAL;
    }

    public Map<String, String> getParameterOverrides() {
        return parameterOverrides;
    }

    public RunToSpecifier setParameterOverrides(Map<String, String> parameterOverrides) {
        this.parameterOverrides = parameterOverrides;
        return this;
    }
}
