package com.vallalor.loom.rest.api.executionPlan;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/** JSON form of one execution plan: indices into the plans' execution unit list. */
public class ExecutionPlanSummary {
    @JsonProperty
    public Integer rootUnit;
    @JsonProperty
    public List<Integer> resultUnits;

    public ExecutionPlanSummary(Integer rootUnit, List<Integer> resultUnits) {
        this.rootUnit = rootUnit;
        this.resultUnits = resultUnits;
    }
}
