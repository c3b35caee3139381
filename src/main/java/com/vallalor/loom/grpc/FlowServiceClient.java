/*
 * Interface through which the flow service reads flows, their output steps, parameters and
 * connection embedding settings, builds orchestration contexts and starts runs. Only the three
 * methods that declare throws Exception, getFlowRunSpecContext and the two getFlowByLuid variants,
 * make callers handle checked exceptions.
 */
package com.vallalor.loom.grpc;

import com.vallalor.flow.FlowRunSpecContext;
import com.vallalor.flow.IFlowService;
import com.vallalor.loom.floweditor.resources.model.batches.FlowOutputStep;
import com.vallalor.loom.floweditor.resources.model.batches.FlowParameter;
import com.vallalor.loom.floweditor.services.flows.Flow;
import com.vallalor.loom.floworchestration.context.FlowOrchestrationContext;
import com.elverel.domain.content.protobuf.EmbedModeSelection;
import com.elverel.domain.content.protobuf.FlowEmbedModeMetadata;

import java.util.List;
import java.util.Map;

/** The flow service's view of the server repository's flows: reading them, their runs. */
public interface FlowServiceClient {

    /**
     * Takes both a run spec id and a task id. The result is the type that
     * FlowOrchestrationContext's first constructor reads.
     */
    FlowRunSpecContext getFlowRunSpecContext(long flowRunSpecId, long taskId) throws Exception;

    Flow getFlowByLuid(String siteLuid, String flowLuid) throws Exception;

    String getFlowNameByLuid(String flowLuid);

    Flow getFlowByLuidForDraft(String siteLuid, String flowLuid) throws Exception;

    /**
     * Looks the flow up by its numeric id, whereas most other methods here take a luid.
     */
    FlowOrchestrationContext getFlowOrchestrationContextForFlow(long flowId);

    List<FlowOutputStep> getFlowOutputSteps(String flowLuid);

    List<FlowParameter> getFlowParameters(String flowLuid);

    FlowEmbedModeMetadata getFlowConnectionsEmbeddingMetadata(String flowLuid);

    /**
     * Takes the embed selection and returns FlowEmbedModeMetadata, the same type that
     * getFlowConnectionsEmbeddingMetadata returns.
     */
    FlowEmbedModeMetadata setFlowConnectionsEmbeddingMode(String flowLuid, EmbedModeSelection shouldEmbedCreds);

    /**
     * Limits the run to the listed output step guids. The overload below has no step list; both
     * take parameter overrides and a run mode and return a String.
     */
    String runFlow(String flowLuid, List<String> outputStepGuids, Map<String, String> parameterOverrides,
                   IFlowService.RunMode runMode);

    String runFlow(String flowLuid, Map<String, String> parameterOverrides, IFlowService.RunMode runMode);
}
