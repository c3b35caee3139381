package com.vallalor.loom.runtime;

import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.flowEvaluation.api.EndpointEvaluationResult;

/** What running one output step gave: the data source (TDS) text of what it wrote, if any. */
public class NodeEvaluationResults extends EndpointEvaluationResult {
    public final String outputTdsText;

    public NodeEvaluationResults(OutputEndpoint outputEndpoint, String outputTdsText) {
        super(outputEndpoint);
        this.outputTdsText = outputTdsText;
    }
}
