package com.vallalor.loom.flowEvaluation.api;

import com.vallalor.loom.common.fileformat.OutputEndpoint;

/** What the evaluation of one output endpoint of a flow gave. */
public class EndpointEvaluationResult {
    public final OutputEndpoint outputEndpoint;

    public EndpointEvaluationResult(OutputEndpoint outputEndpoint) {
        this.outputEndpoint = outputEndpoint;
    }

    public OutputEndpoint getOutputEndpoint() {
        return outputEndpoint;
    }
}
