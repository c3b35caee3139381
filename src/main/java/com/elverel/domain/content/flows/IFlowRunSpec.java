package com.elverel.domain.content.flows;

import java.util.List;
import java.util.Map;

/**
 * What a flow run runs: all outputs of the flow or some of them, fully or incrementally.
 */
public interface IFlowRunSpec {
    /**
     * How one output step of a run spec runs.
     */
    interface IRunSpecOutputParam {
        boolean getIsIncremental();
    }

    int getId();

    IFlow getFlow();

    boolean getRunAllOutputs();

    /**
     * @return whether all outputs run incrementally, or null for each step's own default
     */
    Boolean getIsIncremental();

    /**
     * @return the ids of the output steps that run, when not all do
     */
    List<Integer> getOutputStepIds();

    /**
     * @return how each output step that runs runs, by the output step's id
     */
    Map<Integer, IRunSpecOutputParam> getRunSpecOutputParams();
}
