/*
 * Schedules generation of output attachments after a parent flow run, using a worker pool. The
 * constructor derives a fixed attachment orchestration id from the parent id and registers a
 * waiting-for-parent status for it right away, so that status exists before execute is ever
 * called. execute handles both outcomes of the parent run. On failure it marks the attachment run
 * Cancelled. On success it marks it Waiting, builds a FlowOrchestrator from the held
 * collaborators, wraps it in an AttachmentGenerator with an AttachmentFlowCreator, and submits
 * that to the pool. If submission throws, the status entry is removed and the error is logged.
 * Every collaborator arrives through the nested builder.
 */
package com.vallalor.loom.floworchestration.attachments;

import com.google.common.annotations.VisibleForTesting;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.dataserver.DataServerAdapter;
import com.vallalor.loom.floworchestration.FlowOrchestrator;
import com.vallalor.loom.floworchestration.FlowOrchestratorUtils;
import com.vallalor.loom.floworchestration.PostFlowRunAction;
import com.vallalor.loom.floworchestration.context.FlowOrchestrationContext;
import com.vallalor.loom.floworchestration.sos.FlowRegistryHelper;
import com.vallalor.loom.rest.api.OutputRowCounts;
import com.vallalor.loom.rest.api.RunningStatus;
import com.vallalor.loom.rest.api.SampledState;
import com.vallalor.loom.rest.api.Status;
import com.vallalor.loom.rest.impl.FlowAttachmentStatusService;
import com.vallalor.loom.rest.services.ConnectionService;
import com.vallalor.loom.rest.services.FlowOperationService;
import com.vallalor.loom.rest.services.IQuerySessionService;
import com.vallalor.loom.vizportal.GatewayAdapter;
import com.vallalor.structuredlogging.EventType;
import com.vallalor.structuredlogging.StructuredLogAttributeMap;
import com.vallalor.structuredlogging.StructuredLogger;
import com.elverel.domain.content.protobuf.AttachmentType;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Initiates a generate attachment task with the parent flow as context.
 */
public class GenerateAttachmentAction implements PostFlowRunAction {
    /**
     * The plain logger is used only for the submit failure, while the structured logger records
     * the skip and submit events.
     */
    private static final Logger logger = LoggerFactory.getLogger(GenerateAttachmentAction.class);
    private static final StructuredLogger structuredLogger =
            StructuredLogger.getLogger(GenerateAttachmentAction.class);

    /**
     * Pool that receives the AttachmentGenerator in execute; a rejection or null pool is caught
     * there rather than thrown to the caller.
     */
    private final ThreadPoolExecutor attachmentGeneratorPool;
    /**
     * Passed unchanged to AttachmentGenerator and returned by the test getter; this class never
     * reads its contents except in toString.
     */
    private final Map<String, Set<AttachmentType>> outputAttachmentSpec;
    private final UUID parentFlowOrchestrationId;
    /**
     * Never supplied by the builder: always computed from parentFlowOrchestrationId in the
     * constructor, so equal parent ids give equal values.
     */
    private final UUID attachmentFlowOrchestrationId;
    private final FlowAttachmentStatusService attachmentStatusService;
    private final FlowRegistryHelper flowRegistryHelper;
    private final DataServerAdapter dataServerAdapter;
    private final ConnectionService connectionService;
    private final FlowOperationService flowOperationService;
    /**
     * Only forwarded to the FlowOrchestrator builder; this class does no polling itself.
     */
    private final int pollingStatusPeriod;
    private final FlowOrchestratorUtils flowOrchestratorUtils;
    private final GatewayAdapter gatewayAdapter;

    /**
     * These flags are not read here except to forward them unchanged to the FlowOrchestrator
     * builder in execute.
     */
    private final boolean isWriteToDatabaseAllowed;
    private final boolean replaceFilesWithSymlinks;
    private final IQuerySessionService querySessionService;
    /**
     * The same session object is handed to both the orchestrator and the AttachmentGenerator.
     */
    private final FlowEditSession session;
    private final boolean isPublishExtractKeychainEnabled;
    private final String siteLuid;

    private final boolean isWriteToMsSqlUsingRunAsEnabled;

    /**
     * Performs no validation; a null attachmentStatusService makes the final status call throw,
     * and a null parent id still yields an id derived from the text "attachment-null".
     */
    private GenerateAttachmentAction(
            ThreadPoolExecutor attachmentGeneratorPool,
            Map<String, Set<AttachmentType>> outputAttachmentSpec,
            UUID parentFlowOrchestrationId,
            FlowAttachmentStatusService attachmentStatusService,
            FlowRegistryHelper flowRegistryHelper,
            DataServerAdapter dataServerAdapter,
            GatewayAdapter gatewayAdapter,
            ConnectionService connectionService,
            FlowOperationService flowOperationService,
            int pollingStatusPeriod,
            FlowOrchestratorUtils flowOrchestratorUtils,
            boolean isWriteToDatabaseAllowed,
            boolean replaceFilesWithSymlinks,
            IQuerySessionService querySessionService,
            FlowEditSession session,
            boolean isPublishFlowExtractKeychainEnabled,
            String siteLuid,
            boolean isWriteToMsSqlUsingRunAsEnabled) {

        this.attachmentGeneratorPool = attachmentGeneratorPool;
        this.outputAttachmentSpec = outputAttachmentSpec;
        this.parentFlowOrchestrationId = parentFlowOrchestrationId;
        // Must follow the parent id assignment because it reads that field.
        this.attachmentFlowOrchestrationId =
                getAttachmentFlowOrchestrationId(this.parentFlowOrchestrationId);
        this.attachmentStatusService = attachmentStatusService;
        this.flowRegistryHelper = flowRegistryHelper;
        this.dataServerAdapter = dataServerAdapter;
        this.gatewayAdapter = gatewayAdapter;
        this.connectionService = connectionService;
        this.flowOperationService = flowOperationService;
        this.pollingStatusPeriod = pollingStatusPeriod;
        this.flowOrchestratorUtils = flowOrchestratorUtils;
        this.isWriteToDatabaseAllowed = isWriteToDatabaseAllowed;
        this.replaceFilesWithSymlinks = replaceFilesWithSymlinks;
        this.querySessionService = querySessionService;
        this.session = session;
        this.isPublishExtractKeychainEnabled = isPublishFlowExtractKeychainEnabled;
        this.siteLuid = siteLuid;
        this.isWriteToMsSqlUsingRunAsEnabled = isWriteToMsSqlUsingRunAsEnabled;

        // Must stay last: it needs both attachmentStatusService and attachmentFlowOrchestrationId
        // assigned, and it means merely building an action already writes to the status service.
        setInitialAttachmentFlowStatus();
    }

    /**
     * Builder for {@code GenerateAttachmentAction}
     */
    public static class GenerateAttachmentActionBuilder {
        private ThreadPoolExecutor attachmentGeneratorPool;
        private Map<String, Set<AttachmentType>> outputAttachmentSpec;
        private UUID parentFlowOrchestrationId;
        private FlowAttachmentStatusService attachmentStatusService;
        private FlowRegistryHelper flowRegistryHelper;
        private DataServerAdapter dataServerAdapter;
        private ConnectionService connectionService;
        private FlowOperationService flowOperationService;
        private int pollingStatusPeriod;
        private FlowOrchestratorUtils flowOrchestratorUtils;
        private GatewayAdapter gatewayAdapter;
        private boolean isWriteToDatabaseAllowed;
        private boolean replaceFilesWithSymlinks;
        private IQuerySessionService querySessionService;
        private FlowEditSession session;
        private boolean isPublishExtractKeychainEnabled;
        private String siteLuid;
        private boolean isWriteToMsSqlUsingRunAsEnabled;

        public GenerateAttachmentActionBuilder setAttachmentGeneratorPool(ThreadPoolExecutor threadPoolExecutor) {
            this.attachmentGeneratorPool = threadPoolExecutor;
            return this;
        }

        public GenerateAttachmentActionBuilder setOutputAttachmentSpec(Map<String, Set<AttachmentType>> outputAttachmentSpec) {
            this.outputAttachmentSpec = outputAttachmentSpec;
            return this;
        }

        public GenerateAttachmentActionBuilder setParentFlowOrchestrationId(UUID parentFlowOrchestrationId) {
            this.parentFlowOrchestrationId = parentFlowOrchestrationId;
            return this;
        }

        public GenerateAttachmentActionBuilder setConnectionService(ConnectionService connectionService) {
            this.connectionService = connectionService;
            return this;
        }

        public GenerateAttachmentActionBuilder setFlowOperationService(FlowOperationService flowOperationService) {
            this.flowOperationService = flowOperationService;
            return this;
        }

        public GenerateAttachmentActionBuilder setAttachmentStatusService(FlowAttachmentStatusService attachmentStatusService) {
            this.attachmentStatusService = attachmentStatusService;
            return this;
        }

        public GenerateAttachmentActionBuilder setFlowRegistryHelper(FlowRegistryHelper flowRegistryHelper) {
            this.flowRegistryHelper = flowRegistryHelper;
            return this;
        }

        public GenerateAttachmentActionBuilder setPollingStatusPeriod(int pollingStatusPeriod) {
            this.pollingStatusPeriod = pollingStatusPeriod;
            return this;
        }

        public GenerateAttachmentActionBuilder setFlowOrchestratorUtils(FlowOrchestratorUtils flowOrchestratorUtils) {
            this.flowOrchestratorUtils = flowOrchestratorUtils;
            return this;
        }

        public GenerateAttachmentActionBuilder setGatewayAdapter(GatewayAdapter gatewayAdapter) {
            this.gatewayAdapter = gatewayAdapter;
            return this;
        }

        public GenerateAttachmentActionBuilder setDataServerAdapter(DataServerAdapter dataServerAdapter) {
            this.dataServerAdapter = dataServerAdapter;
            return this;
        }

        public GenerateAttachmentActionBuilder setIsWriteToDatabaseAllowed(boolean isWriteToDatabaseAllowed) {
            this.isWriteToDatabaseAllowed = isWriteToDatabaseAllowed;
            return this;
        }

        /**
         * The setter spells SymLinks while the field spells Symlinks; both refer to the same flag.
         */
        public GenerateAttachmentActionBuilder setReplaceFilesWithSymLinks(boolean replaceFilesWithSymlinks) {
            this.replaceFilesWithSymlinks = replaceFilesWithSymlinks;
            return this;
        }

        public GenerateAttachmentActionBuilder setFlowEditSession(FlowEditSession session) {
            this.session = session;
            return this;
        }

        public GenerateAttachmentActionBuilder setIQuerySessionService(IQuerySessionService querySessionService) {
            this.querySessionService = querySessionService;
            return this;
        }

        /**
         * Stored in isPublishExtractKeychainEnabled; the builder method name carries an extra
         * Flow.
         */
        public GenerateAttachmentActionBuilder setIsPublishFlowExtractKeychainEnabled(boolean isPublishFlowExtractKeychainEnabled) {
            this.isPublishExtractKeychainEnabled = isPublishFlowExtractKeychainEnabled;
            return this;
          }

        public GenerateAttachmentActionBuilder setSiteLuid(String siteLuid) {
            this.siteLuid = siteLuid;
            return this;
        }

        public GenerateAttachmentActionBuilder setIsWriteToMsSqlUsingRunAsEnabled(boolean isWriteToMsSqlUsingRunAsEnabled) {
            this.isWriteToMsSqlUsingRunAsEnabled = isWriteToMsSqlUsingRunAsEnabled;
            return this;
        }

        /**
         * Arguments are positional and must match the private constructor order; several are
         * booleans, so swapping two of them would compile without warning.
         */
        public GenerateAttachmentAction build() {
            return new GenerateAttachmentAction(
                    attachmentGeneratorPool,
                    outputAttachmentSpec,
                    parentFlowOrchestrationId,
                    attachmentStatusService,
                    flowRegistryHelper,
                    dataServerAdapter,
                    gatewayAdapter,
                    connectionService,
                    flowOperationService,
                    pollingStatusPeriod,
                    flowOrchestratorUtils,
                    isWriteToDatabaseAllowed,
                    replaceFilesWithSymlinks,
                    querySessionService,
                    session,
                    isPublishExtractKeychainEnabled,
                    siteLuid,
                    isWriteToMsSqlUsingRunAsEnabled);
        }
    }

    /**
     * Takes one of two paths based on flowRunSucceeded. Both paths overwrite the
     * waiting-for-parent status set at construction. Only the success path touches the pool.
     */
    @Override
    public void execute(boolean flowRunSucceeded, FlowOrchestrationContext flowOrchestrationContext) {
        //If the parent flow did not succeed, attachment generation will be skipped.
        if (!flowRunSucceeded) {
            // Logged at info so a skipped generation is visible, with both ids attached for
            // correlation.
            structuredLogger.info(EventType.fromString("attachment-generation-skipped"),
                    StructuredLogAttributeMap.of("msg", "Attachment generation does not run if parent flow has failed",
                            "attachmentFlowOrchestrationId", this.attachmentFlowOrchestrationId,
                            "parentFlowOrchestrationId", this.parentFlowOrchestrationId));
            // Cancelled replaces the waiting-for-parent status, and the early return keeps a
            // failed parent from reaching the pool.
            setAttachmentFlowStatus(RunningStatus.Cancelled);
            return;
        }

        // One session reference is captured so the orchestrator and the generator share the same
        // instance.
        final FlowEditSession session = this.session;

        // Set before submission, so the status leaves waiting-for-parent even while the task is
        // still queued in the pool.
        setAttachmentFlowStatus(RunningStatus.Waiting);

        // The orchestrator gets attachmentStatusService as its status service, so its updates go
        // to the same service that holds the attachment entry set here.
        final FlowOrchestrator baseFlowOrchestrator =
                new FlowOrchestrator.FlowOrchestratorBuilder()
                    .setConnectionService(this.connectionService)
                    .setFlowOperationService(this.flowOperationService)
                    .setStatusService(this.attachmentStatusService)
                    .setPollingStatusPeriod(this.pollingStatusPeriod)
                    .setFlowOrchestratorUtils(this.flowOrchestratorUtils)
                    .setGatewayAdapter(this.gatewayAdapter)
                    .setDataServerAdapter(this.dataServerAdapter)
                    .setIsWriteToDatabaseAllowed(this.isWriteToDatabaseAllowed)
                    .setReplaceFilesWithSymLinks(this.replaceFilesWithSymlinks)
                    .setIQuerySessionService(this.querySessionService)
                    .setFlowEditSession(session)
                    .setIsPublishFlowExtractKeychainEnabled(this.isPublishExtractKeychainEnabled)
                    .setSiteLuid(this.siteLuid)
                    .setIsWriteToMsSqlUsingRunAsEnabled(this.isWriteToMsSqlUsingRunAsEnabled)
                    .build();

        // The attachment id reaches the generator both directly and through the
        // AttachmentFlowCreator, and a new NodeAndNodePropertiesLoader is created for each
        // execution.
        final AttachmentGenerator attachmentGenerator =
                new AttachmentGenerator(this.outputAttachmentSpec,
                                        this.attachmentFlowOrchestrationId,
                                        flowOrchestrationContext,
                                        session,
                                        baseFlowOrchestrator,
                                        this.attachmentStatusService,
                                        this.flowRegistryHelper,
                                        new AttachmentFlowCreator(this.dataServerAdapter,
                                                                  new NodeAndNodePropertiesLoader(),
                                                                  this.attachmentFlowOrchestrationId),
                                        this.siteLuid);
        try {
            // The returned Future is not kept, so an exception thrown inside the task stays in
            // that Future and does not reach this method.
            attachmentGeneratorPool.submit(attachmentGenerator);
            structuredLogger.debug(EventType.fromString("attachment-generator-task-submitted"),
                    StructuredLogAttributeMap.of("attachmentFlowOrchestrationId", this.attachmentFlowOrchestrationId,
                            "parentFlowOrchestrationId", this.parentFlowOrchestrationId));
        } catch (RejectedExecutionException | NullPointerException exc) {
          // On submit failure the entry is removed instead of being set to a terminal state, so
          // the Waiting status written above does not remain.
          if (this.attachmentFlowOrchestrationId != null) {
            this.attachmentStatusService.removeStatus(this.attachmentFlowOrchestrationId);
          }
          // The attribute map is formatted into the message text, and the exception is passed
          // separately so its stack trace is logged.
          logger.error(String.format("attachment-generator-task-submit-failure : %s",
                  StructuredLogAttributeMap.of("err", exc.getMessage(),
                     "attachmentFlowOrchestrationId", this.attachmentFlowOrchestrationId,
                     "parentFlowOrchestrationId", this.parentFlowOrchestrationId)), exc);
        }

    }

    @Override
    public boolean runOnlyOnSuccess() {
       // Returning false means the action is not limited to successful runs; execute itself checks
       // flowRunSucceeded and records the Cancelled status.
       return false;
    }

    @Override
    public String toString() {
        // Includes both ids so a logged action can be matched to its status entries.
        return String.format(
                "Generate attachment action. parentFlowOrchestrationId=%s, attachmentFlowOrchestrationId=%s, outputAttachmentSpec=%s",
                this.parentFlowOrchestrationId,
                this.attachmentFlowOrchestrationId,
                this.outputAttachmentSpec.toString());
    }

    /**
     * Derives the attachment flow orchestration id from the parent orchestration id
     */
    public static UUID getAttachmentFlowOrchestrationId(UUID parentFlowOrchestrationId) {
        // nameUUIDFromBytes gives a name-based UUID, so the same parent always maps to the same
        // attachment id. For example, every call with one given parent id hashes the same
        // "attachment-<that id>" text. Being public and static, it lets callers compute the id
        // without an action instance.
        return UUID.nameUUIDFromBytes(String.format("attachment-%s", parentFlowOrchestrationId).getBytes());
    }

    /**
     * Sets the status of the attachment flow to the given running status
     */
    private void setAttachmentFlowStatus(RunningStatus runningStatus) {
        // The map is empty and the total is 0 because no output rows are counted for the
        // attachment run at these transitions.
        final Map<String, OutputRowCounts.OutputRowCount> outputRowCountMap = new HashMap<>();
        final OutputRowCounts outputRowCounts =
                new OutputRowCounts(0L, outputRowCountMap);
        // The status is keyed by the attachment id string; only runningStatus varies between
        // calls, and the sampled state is always SampledStateUnknown.
        final Status status =
                new Status(this.attachmentFlowOrchestrationId.toString(),
                           null,
                           runningStatus,
                           0L,
                           null,
                           SampledState.SampledStateUnknown);
        // Replaces the overall status stored under the attachment id, which execute relies on for
        // its Cancelled and Waiting transitions.
        this.attachmentStatusService.updateOverallStatus(this.attachmentFlowOrchestrationId, status, outputRowCounts);
    }

    private void setInitialAttachmentFlowStatus() {
        // Called only from the constructor, giving the attachment run a status entry before the
        // parent flow finishes.
        this.attachmentStatusService.setStatusWaitingForParentFlow(this.attachmentFlowOrchestrationId);
    }

    @VisibleForTesting
    public Map<String, Set<AttachmentType>> getOutputAttachmentSpec() {
        return this.outputAttachmentSpec;
    }
}
