package com.vallalor.flow;

import com.elverel.domain.content.protobuf.Connection;
import com.elverel.domain.content.protobuf.GetFlowRunSpecContextResponse;
import com.elverel.domain.content.protobuf.RunSpecOutputParam;

import java.util.List;
import java.util.Map;

/**
 * What a run of a flow needs from the server repository: the flow's document, its owner, the
 * output steps to run with their parameters, the parameter overrides and the connections.
 */
public class FlowRunSpecContext {
    private final GetFlowRunSpecContextResponse context;

    public FlowRunSpecContext(GetFlowRunSpecContextResponse context) {
        this.context = context;
    }

    public long getFlowRunSpecId() {
        return context.getFlowRunSpecId();
    }

    public String getFlowDataId() {
        return context.getFlowDataId();
    }

    public String getFlowName() {
        return context.getFlowName();
    }

    public long getOwnerId() {
        return context.getOwnerId();
    }

    public List<String> getOutputStepIds() {
        return context.getOutputStepIdsList();
    }

    public Map<String, String> getParameterOverrideValues() {
        return context.getParameterOverrideValuesMap();
    }

    public Map<String, RunSpecOutputParam> getFlowRunSpecOutputStepParamsMap() {
        return context.getFlowRunSpecOutputStepParamsMapMap();
    }

    public String getHyperDecryptionKey() {
        return context.getHyperDecryptionKey();
    }

    public List<Connection> getConnections() {
        return context.getConnectionsList();
    }
}
