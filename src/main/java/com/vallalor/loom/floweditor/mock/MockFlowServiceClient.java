/*
 * Serves flow metadata from packaged flow files that FileDocLoader reads from the folder given at
 * construction; the site luid is never consulted. Only the two flow lookups and the name lookup
 * work, and the draft lookup differs from the plain one only by reading packaged file paths as
 * relative. Every run, output step, parameter and embedding call throws
 * UnsupportedOperationException.
 */
package com.vallalor.loom.floweditor.mock;

import com.vallalor.flow.FlowRunSpecContext;
import com.vallalor.flow.IFlowService;
import com.vallalor.loom.doc.maestrodocument.ReadOptions;
import com.vallalor.loom.floweditor.resources.model.batches.FlowOutputStep;
import com.vallalor.loom.floweditor.resources.model.batches.FlowParameter;
import com.vallalor.loom.floweditor.services.flows.Flow;
import com.vallalor.loom.floworchestration.context.FlowOrchestrationContext;
import com.vallalor.loom.grpc.FlowServiceClient;
import com.elverel.domain.content.protobuf.EmbedModeSelection;
import com.elverel.domain.content.protobuf.FlowEmbedModeMetadata;

import java.nio.file.Paths;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

/**
 * The flow service without a server (maestro.flowservice.mock=true): a flow is the packaged flow
 * file named by its luid in a local folder. Server-side runs are not served.
 */
public class MockFlowServiceClient implements FlowServiceClient {

    /**
     * Bound to the repository folder once, at construction, and used by both lookups.
     */
    private final FileDocLoader loader;

    public MockFlowServiceClient(String projectRepositoryPath) {
        this.loader = new FileDocLoader(projectRepositoryPath);
    }

    @Override
    public Flow getFlowByLuid(String siteLuid, String flowLuid) throws Exception {
        // siteLuid is not used, so every site reads the same folder; unlike the draft lookup, no
        // read options are set.
        return loader.getFlowByLuid(Paths.get(""), flowLuid, EnumSet.noneOf(ReadOptions.class)).toFlowMetadata();
    }

    @Override
    public Flow getFlowByLuidForDraft(String siteLuid, String flowLuid) throws Exception {
        // UseRelativePathsForPackagedFiles is the only difference from getFlowByLuid; siteLuid is
        // ignored here too.
        return loader.getFlowByLuid(Paths.get(""), flowLuid, EnumSet.of(ReadOptions.UseRelativePathsForPackagedFiles))
                .toFlowMetadata();
    }

    /**
     * Returns the luid unchanged without touching the disk, so it succeeds even for a luid with no
     * file behind it.
     */
    @Override
    public String getFlowNameByLuid(String flowLuid) {
        // A local flow file is named by its luid.
        return flowLuid;
    }

    @Override
    public FlowRunSpecContext getFlowRunSpecContext(long flowRunSpecId, long taskId) {
        // Run specs and orchestration contexts exist only for runs on a server, so both of these
        // throw.
        throw unsupported();
    }

    @Override
    public FlowOrchestrationContext getFlowOrchestrationContextForFlow(long flowId) {
        throw unsupported();
    }

    @Override
    public List<FlowOutputStep> getFlowOutputSteps(String flowLuid) {
        // Output steps and parameters, as the server records them with their luids, do not exist
        // for a local file, so these throw instead of returning empty lists.
        throw unsupported();
    }

    @Override
    public List<FlowParameter> getFlowParameters(String flowLuid) {
        throw unsupported();
    }

    @Override
    public FlowEmbedModeMetadata getFlowConnectionsEmbeddingMetadata(String flowLuid) {
        // Embedding modes only concern flows published to a server; both the read and the setter
        // throw, so the setter changes nothing.
        throw unsupported();
    }

    @Override
    public FlowEmbedModeMetadata setFlowConnectionsEmbeddingMode(String flowLuid, EmbedModeSelection shouldEmbedCreds) {
        throw unsupported();
    }

    @Override
    public String runFlow(String flowLuid, List<String> outputStepGuids, Map<String, String> parameterOverrides,
                          IFlowService.RunMode runMode) {
        // Neither runFlow overload runs anything; both throw.
        throw unsupported();
    }

    @Override
    public String runFlow(String flowLuid, Map<String, String> parameterOverrides, IFlowService.RunMode runMode) {
        throw unsupported();
    }

    /**
     * Shares one message across every refused call and is returned so callers can write throw
     * unsupported().
     */
    private static UnsupportedOperationException unsupported() {
        return new UnsupportedOperationException("Local flow files are not run on a server");
    }
}
