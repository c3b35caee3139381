package com.vallalor.loom.rest.api.flowRequest;

/** Who asked for a flow run: the flow operations REST API (editing) or the flow orchestration (the server's runs). */
public enum FlowRequestSource {
    FlowOperationApi,
    FlowOrchestration
}
