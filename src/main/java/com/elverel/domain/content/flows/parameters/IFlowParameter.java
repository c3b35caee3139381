package com.elverel.domain.content.flows.parameters;

/**
 * A parameter of a flow, whose value a run may override.
 */
public interface IFlowParameter {
    String getLuid();

    /**
     * @return the id of the parameter in the flow's document
     */
    String getParameterGuid();
}
