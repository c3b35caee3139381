package com.elverel.domain.content.flows;

/**
 * An output step of a flow: where a run writes its results.
 */
public interface IFlowOutputStep {
    int getId();

    String getLuid();

    /**
     * @return the id of the step in the flow's document
     */
    String getStepId();

    boolean getIsIncrementalEnabled();

    boolean getIsIncrementalDefault();
}
