package com.elverel.domain.content.flows;

/**
 * A run of a flow.
 */
public interface IFlowRun {
    int getId();

    IFlowRunSpec getFlowRunSpec();
}
