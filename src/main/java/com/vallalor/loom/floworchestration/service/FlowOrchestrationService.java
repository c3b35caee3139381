/*
 * Accepts flow run requests and turns each one into a FlowOrchestrator job on a shared thread
 * pool. runFlow fetches the run spec context from the flow service, retrying transient errors, and
 * writes an initial Waiting status under a fresh UUID. It then builds the orchestrator with any
 * post-run attachment action, submits it, and records its future in orchestrationJobMap. Later
 * calls use that UUID: getFlowRunStatus reads StatusService, getAttachmentGenerationStatus reads a
 * UUID derived from it, and cancelFlowRun cancels both the operation and the future.
 * generateFlowModel uses the same pool but waits for its compile task before registering the
 * model.
 */
package com.vallalor.loom.floworchestration.service;

import com.google.common.base.Strings;
import com.vallalor.flow.FlowRunSpecContext;
import com.vallalor.grpc.context.v1.ProtobufActor;
import com.vallalor.grpc.discovery.ServiceDiscoveryProvider;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.dataserver.DataServerAdapter;
import com.vallalor.loom.floweditor.exceptions.FlowEditSessionInitializeException;
import com.vallalor.loom.floworchestration.FlowOrchestrator;
import com.vallalor.loom.floworchestration.FlowOrchestratorUtils;
import com.vallalor.loom.floworchestration.PostFlowRunAction;
import com.vallalor.loom.floworchestration.attachments.GenerateAttachmentAction;
import com.vallalor.loom.floworchestration.context.FlowOrchestrationContext;
import com.vallalor.loom.floworchestration.models.FlowModelCompiler;
import com.vallalor.loom.floworchestration.sos.FlowRegistryHelper;
import com.vallalor.loom.grpc.FlowServiceClient;
import com.vallalor.loom.orchestration.execution.ScalingQueue;
import com.vallalor.loom.orchestration.execution.SecurityContextThreadPoolExecutor;
import com.vallalor.loom.rest.api.AttachmentStatus;
import com.vallalor.loom.rest.api.FlowState;
import com.vallalor.loom.rest.api.OutputRowCounts;
import com.vallalor.loom.rest.api.RunningStatus;
import com.vallalor.loom.rest.api.SampledState;
import com.vallalor.loom.rest.api.Status;
import com.vallalor.loom.rest.impl.FlowAttachmentStatusService;
import com.vallalor.loom.rest.services.ConnectionService;
import com.vallalor.loom.rest.services.FlowOperationService;
import com.vallalor.loom.rest.services.ILicensingService;
import com.vallalor.loom.rest.services.IQuerySessionService;
import com.vallalor.loom.rest.services.StatusService;
import com.vallalor.loom.rest.services.TelemetryService;
import com.vallalor.loom.rest.spring.AppConfig;
import com.vallalor.loom.rest.spring.EnableFlowOrchestrationCondition;
import com.vallalor.loom.vizportal.GatewayAdapter;
import com.vallalor.microservices.status.client.RemoteResourceExhaustedException;
import com.vallalor.microservices.status.service.ServiceDeadlineExceededException;
import com.vallalor.microservices.status.service.ServiceUnavailableException;
import com.vallalor.microservices.status.service.ServiceUnknownErrorException;
import com.elverel.domain.content.protobuf.AttachmentType;
import com.elverel.instrumentation.Instrumented;
import com.elverel.loom.content.flow.FlowModel;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;

import net.jodah.failsafe.Failsafe;
import net.jodah.failsafe.RetryPolicy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Conditional;
import org.springframework.stereotype.Service;

/**
 * The bean exists only when EnableFlowOrchestrationCondition matches, so anything that autowires
 * this class also depends on that condition.
 */
@Service
@Conditional(EnableFlowOrchestrationCondition.class)
public class FlowOrchestrationService {

    private static final Logger logger = LoggerFactory.getLogger(FlowOrchestrationService.class);

    /**
     * Shared by both flow-service lookups. Only these four exception types are retried, with a
     * fixed one-second pause and up to five retries, so a lookup makes at most six attempts and
     * adds about five seconds of delay before giving up. Any other exception fails on the first
     * attempt.
     */
    private static final RetryPolicy DEFAULT_FLOW_SERVICE_RETRY_POLICY = new RetryPolicy()
        .retryOn(ServiceDeadlineExceededException.class)
        .retryOn(ServiceUnavailableException.class)
        .retryOn(ServiceUnknownErrorException.class)
        .retryOn(RemoteResourceExhaustedException.class)
        .withDelay(1000L, TimeUnit.MILLISECONDS)
        .withMaxRetries(5);

    private final FlowServiceClient flowServiceClient;
    private final ConnectionService connectionService;
    private final FlowOperationService flowOperationService;
    private final StatusService statusService;
    private final FlowAttachmentStatusService flowAttachmentStatusService;
    private final ILicensingService licensingService;
    private final TelemetryService telemetryService;
    private final IQuerySessionService querySessionService;
    private final FlowRegistryHelper flowRegistryHelper;
    private final FlowModelCompiler flowModelCompiler;
    private final GatewayAdapter gatewayAdapter;
    private final DataServerAdapter dataServerAdapter;
    /**
     * Locale string passed to every query session this service creates. It is never null or empty,
     * because the constructor falls back to en_US.
     */
    private final String language;

    /**
     * Read only by getVersion. It may stay null when the builder never sets it.
     */
    private String version;

    // Executors for flow orchestration and attachment generation jobs
    private final ThreadPoolExecutor orchestratorPool;
    /**
     * Handed only to the GenerateAttachmentAction built in createPostFlowRunActions, so attachment
     * work does not take threads from flow runs.
     */
    private final ThreadPoolExecutor attachmentGeneratorPool;
    /**
     * Passed unchanged to every orchestrator and attachment action this service builds.
     */
    private int orchestratorPollingStatusPeriod;

    /**
     * These four flags are not read here. They are forwarded as-is to each FlowOrchestrator and
     * GenerateAttachmentAction builder.
     */
    private final boolean isWriteToDatabaseAllowed;
    private final boolean isWriteToMsSqlUsingRunAsEnabled;
    private final boolean replaceFilesWithSymlinks;
    private final boolean isPublishFlowExtractKeychainEnabled;

    /**
     * Runs after Spring has injected sdProvider, so the first log line sees the injected provider.
     * The third line asks the static discovery for every instance registered as floworchestration.
     */
    @PostConstruct
    public void logServices() {
        logger.info("SD provider:" + sdProvider);
        logger.info("SD discovery:" + ServiceDiscoveryProvider.getServiceDiscovery());
        logger.info("SD service:" + ServiceDiscoveryProvider.getServiceDiscovery().getAllInstances( "floworchestration"));
    }
    /**
     * Field-injected, so it is null in instances made through FlowOrchestrationServiceBuilder.
     * Here it is used only for the startup log.
     */
    @Autowired
    private ServiceDiscoveryProvider sdProvider;

    /**
     * Maps each orchestration UUID returned by runFlow to its pool future so cancelFlowRun can
     * find it. Entries leave through cancelFlowRun or the done-job sweep at the start of the next
     * submission. A concurrent map is used because requests can add, sweep and remove at the same
     * time.
     */
    private final ConcurrentMap<UUID, Future<?>> orchestrationJobMap = new ConcurrentHashMap<>();

    /**
     * Defaults to false. When true, runFlow and generateFlowModel each open their own query
     * session; otherwise the orchestrator gets a null session. The attachment session in
     * createPostFlowRunActions does not depend on this flag.
     */
    @Value("${maestro.flowprocessor.multi_session_support.enabled:false}")
    private boolean enableMultiSession;

    /**
     * Spring entry point. It builds both executors from AppConfig and delegates to the private
     * constructor. The two pools share the orchestrator maximum size and waiting-queue size and
     * differ only in core size. Threads above the core count are dropped after 10 seconds idle.
     * The text locale from AppConfig becomes the session language.
     */
    @Autowired
    public FlowOrchestrationService(FlowServiceClient flowServiceClient, ConnectionService connectionService,
                                    FlowOperationService flowOperationService, StatusService statusService,
                                    FlowAttachmentStatusService flowAttachmentStatusService, ILicensingService licensingService,
                                    TelemetryService telemetryService,
                                    FlowRegistryHelper flowRegistryHelper,
                                    FlowModelCompiler flowModelCompiler, GatewayAdapter gatewayAdapter,
                                    DataServerAdapter dataServerAdapter, AppConfig appConfig,
                                    IQuerySessionService querySessionService) {
        this(flowServiceClient,
                connectionService,
                flowOperationService,
                statusService,
                flowAttachmentStatusService,
                licensingService,
                telemetryService,
                flowRegistryHelper,
                flowModelCompiler,
                gatewayAdapter,
                dataServerAdapter,
                new SecurityContextThreadPoolExecutor(appConfig.getOrchestratorCorePoolSize(), appConfig.getOrchestratorMaxPoolSize(),
                        10000L, TimeUnit.MILLISECONDS,
                        new ScalingQueue(appConfig.getOrchestratorWaitingQueueSize())),
                new SecurityContextThreadPoolExecutor(appConfig.getAttachmentGenerationOrchestratorCorePoolSize(),
                        appConfig.getOrchestratorMaxPoolSize(),
                        10000L, TimeUnit.MILLISECONDS,
                        new ScalingQueue(appConfig.getOrchestratorWaitingQueueSize())),
                appConfig.getOrchestratorPollingStatusPeriod(),
                appConfig.getFlowProcessorVersion(),
                appConfig.isWriteToDatabaseAllowed(),
                appConfig.replaceFilesWithSymlinks(),
                querySessionService,
                appConfig.isPublishFlowExtractKeychainEnabled(),
                appConfig.getTextLocale(),
                appConfig.isWriteToMsSqlUsingRunAsEnabled());
    }

    /**
     * Common constructor for the Spring path and the builder. It keeps references to everything it
     * receives and derives only the language default.
     */
    private FlowOrchestrationService(FlowServiceClient flowServiceClient, ConnectionService connectionService,
                                     FlowOperationService flowOperationService, StatusService statusService,
                                     FlowAttachmentStatusService flowAttachmentStatusService, ILicensingService licensingService,
                                     TelemetryService telemetryService,
                                     FlowRegistryHelper flowRegistryHelper, FlowModelCompiler flowModelCompiler,
                                     GatewayAdapter gatewayAdapter, DataServerAdapter dataServerAdapter,
                                     ThreadPoolExecutor orchestratorPool,
                                     ThreadPoolExecutor attachmentGeneratorPool,
                                     int orchestratorPollingStatusPeriod,
                                     String version,
                                     boolean isWriteToDatabaseAllowed,
                                     boolean replaceFilesWithSymlinks,
                                     IQuerySessionService querySessionService,
                                     boolean isPublishFlowExtractKeychainEnabled,
                                     String language,
                                     boolean isWriteToMsSqlUsingRunAsEnabled) {
        this.version = version;

        this.flowServiceClient = flowServiceClient;
        this.connectionService = connectionService;
        this.flowOperationService = flowOperationService;
        this.statusService = statusService;
        this.flowAttachmentStatusService = flowAttachmentStatusService;
        this.licensingService = licensingService;
        this.telemetryService = telemetryService;
        this.flowRegistryHelper = flowRegistryHelper;
        this.flowModelCompiler = flowModelCompiler;
        this.gatewayAdapter = gatewayAdapter;
        this.dataServerAdapter = dataServerAdapter;
        this.orchestratorPollingStatusPeriod = orchestratorPollingStatusPeriod;
        this.isWriteToDatabaseAllowed = isWriteToDatabaseAllowed;
        this.replaceFilesWithSymlinks = replaceFilesWithSymlinks;
        this.querySessionService = querySessionService;
        this.isPublishFlowExtractKeychainEnabled = isPublishFlowExtractKeychainEnabled;
        // For example, null or an empty string gives en_US, while fr_FR is kept as given.
        this.language = (Strings.isNullOrEmpty(language) ? "en_US" : language);
        this.orchestratorPool = orchestratorPool;
        this.attachmentGeneratorPool = attachmentGeneratorPool;
        this.isWriteToMsSqlUsingRunAsEnabled = isWriteToMsSqlUsingRunAsEnabled;
    }

    @Instrumented("microservices.maestro.floworchestration.runFlow")
    public String runFlow(ProtobufActor actor, int flowRunSpecId, int taskId) throws Exception {
        // Declared outside the try so the catch block knows whether an id was assigned. A failure
        // before assignment, such as exhausted retries, leaves it null, and no status cleanup is
        // attempted.
        UUID orchestrationId = null;
        try {
            // Get the flow run spec context from the flow service, retrying on transient errors.
            FlowRunSpecContext flowRunSpecContext = Failsafe.with(DEFAULT_FLOW_SERVICE_RETRY_POLICY)
                .onFailure(t -> logger.error("Error when trying to get flow context. Retrying...", t))
                .get((execution -> flowServiceClient.getFlowRunSpecContext(flowRunSpecId, taskId)));

            // The spec context is wrapped once and shared by the session, the initial status and
            // the orchestrator, so all of them see the same orchestration id.
            FlowOrchestrationContext flowOrchestrationContext = new FlowOrchestrationContext(flowRunSpecContext);

            // Stays null unless multi-session support is enabled. The orchestrator builder
            // receives null in that case.
            FlowEditSession session = null;

            // use a unique orchestration id
            orchestrationId = UUID.randomUUID();
            // Set before the session and the orchestrator are created, so both use the id that
            // this method later returns.
            flowOrchestrationContext.setOrchestrationId(orchestrationId);
            if(enableMultiSession) {
                session = createSession(actor, "Prep Conductor - Run Flow", orchestrationId, flowOrchestrationContext);
            }

            // Update initial status with orchestrationId
            Map<String, OutputRowCounts.OutputRowCount> outputRowCountMap = new HashMap<>();
            // Each output step of the flow starts with one WAITING entry holding row count -1 and
            // two zero values. For example, output steps A and B give the map {A: (-1, WAITING, 0,
            // 0), B: (-1, WAITING, 0, 0)} with an overall count of 0. A flow with no output steps
            // gets an empty map.
            for (String outputStepId : flowOrchestrationContext.getOutputStepIds()) {
                OutputRowCounts.OutputRowCount outputRowCount = new OutputRowCounts.OutputRowCount(Long.valueOf(-1),
                        OutputRowCounts.RunningStatus.WAITING, 0L, 0L);
                outputRowCountMap.put(outputStepId, outputRowCount);
            }
            OutputRowCounts outputRowCounts = new OutputRowCounts(0L, outputRowCountMap);
            // The Waiting status is written before the job is queued. This lets a getFlowRunStatus
            // call made right after runFlow returns find an entry instead of raising "Flow not
            // found".
            Status status = new Status(orchestrationId.toString(),
                    null, RunningStatus.Waiting, 0L, null, SampledState.SampledStateUnknown);
            statusService.updateOverallStatus(orchestrationId, status, outputRowCounts);

            // Initialize the post flow run actions for this flow
            List<PostFlowRunAction> postFlowRunActions = createPostFlowRunActions(actor, orchestrationId, flowRunSpecContext);
            // Next, the orchestrator is built with this request's context, session and post-run
            // actions. Futures whose jobs have finished are swept from orchestrationJobMap so the
            // map does not grow without bound. The job is then submitted to orchestratorPool and
            // its future stored under the same UUID that cancelFlowRun will parse. Submission can
            // throw if the pool rejects the task, which leads to the catch block below.
            logger.info("Flow with orchestrationId {} will run the following post-flow run actions when complete: {}",
                    orchestrationId, postFlowRunActions);

            // Create the flow orchestrator with injected params for this job
            FlowOrchestrator flowOrchestrator = new FlowOrchestrator.FlowOrchestratorBuilder()
                    .setConnectionService(connectionService)
                    .setFlowOperationService(flowOperationService)
                    .setStatusService(statusService)
                    .setFlowRegistryHelper(flowRegistryHelper)
                    .setFlowOrchestrationContext(flowOrchestrationContext)
                    .setPollingStatusPeriod(orchestratorPollingStatusPeriod)
                    .setFlowOrchestratorUtils(new FlowOrchestratorUtils())
                    .setGatewayAdapter(this.gatewayAdapter)
                    .setDataServerAdapter(dataServerAdapter)
                    .setIsWriteToDatabaseAllowed(isWriteToDatabaseAllowed)
                    .setReplaceFilesWithSymLinks(replaceFilesWithSymlinks)
                    .setIQuerySessionService(querySessionService)
                    .setFlowEditSession(session)
                    .setIsPublishFlowExtractKeychainEnabled(isPublishFlowExtractKeychainEnabled)
                    .setSiteLuid(actor.getSiteLuid())
                    .setPostFlowRunActions(postFlowRunActions)
                    .setIsWriteToMsSqlUsingRunAsEnabled(isWriteToMsSqlUsingRunAsEnabled)
                    .build();

            // Remove done orchestration jobs from the map
            orchestrationJobMap.entrySet().removeIf(entry -> entry.getValue().isDone());

            // Submit the flow orchestrator to the orchestrator pool
            Future<?> future = orchestratorPool.submit(flowOrchestrator);

            // Store this job in a map w/ uuid as the key in case we need to find this job again later
            orchestrationJobMap.put(orchestrationId, future);

        } catch (Exception e) {
            // If we hit some exception and we intended to kick off a flow orchestrator, make sure to remove
            // the orchestrationId from the statusMap since we are exiting immediately.
            if (orchestrationId != null) {
                // Undoes the Waiting status so a failed start leaves no entry that status polling
                // would report forever.
                statusService.removeStatus(orchestrationId);
            }

            // The original exception is rethrown unchanged, so callers see the retry, session or
            // submission error itself.
            throw e;
        }

        // Non-null here, because every path that reaches this line has assigned the id inside the
        // try.
        return orchestrationId.toString();
    }

    /**
     * Creates a query session with the given parameters
     */
    private FlowEditSession createSession(ProtobufActor actor, String userAgent, UUID orchestrationId,
                                          FlowOrchestrationContext context) throws FlowEditSessionInitializeException {

        // Each call opens a new session from the actor's wire format, the service language, the
        // given user agent and the current time. The context argument is not read here.
        FlowEditSession session = querySessionService.createSession(actor.getWireFormat(), "", language, userAgent,
                new Timestamp(System.currentTimeMillis()), Optional.empty());

        // The log pairs the session id with the orchestration id so a session can be traced back
        // to its run.
        logger.info("Created a query session id {} for orchestrationId {}",
                session.getSessionId(), orchestrationId);

        return session;
    }

    /**
     * Creates the post-flow run actions for this flow.
     * Currently this only includes GenerateAttachmentAction.
     */
    private List<PostFlowRunAction> createPostFlowRunActions(ProtobufActor actor,
                                                             UUID parentFlowOrchestrationId,
                                                             FlowRunSpecContext flowRunSpecContext)
            throws FlowEditSessionInitializeException {

        // Returned empty when no attachment is requested, so the orchestrator then has no post-run
        // work.
        List<PostFlowRunAction> postFlowRunActions = new LinkedList<>();

        // Get the attachment specification, keyed by output step ID.
        Map<String, Set<AttachmentType>> outputAttachmentSpec =
                flowRunSpecContext.getFlowRunSpecOutputStepParamsMap()
                        .entrySet()
                        .stream()
                        .collect(Collectors.toMap(
                                Map.Entry::getKey,
                                e -> new HashSet<>(e.getValue().getAttachmentTypesList())));

        // Check if attachments are requested at all for this flow
        boolean attachmentsRequested = outputAttachmentSpec.values().stream().anyMatch(
                attachmentTypes -> attachmentTypes != null
                        && !attachmentTypes.isEmpty()
                        && attachmentTypes.stream().anyMatch(
                        attachmentType -> (attachmentType != AttachmentType.NONE)
                                && (attachmentType != AttachmentType.UNRECOGNIZED)));

        // True only if at least one output step lists some attachment type other than NONE and
        // UNRECOGNIZED. For example, {A: [NONE], B: []} gives false, while {A: [NONE, some other
        // type]} gives true. The session is tied to the attachment orchestration id derived from
        // the parent id. getAttachmentGenerationStatus derives the same id, which is how its
        // lookup finds this work.
        if (attachmentsRequested) {
            // Create the session for this post-flow actions
            FlowEditSession session = createSession(
                    actor,
                    "Prep Conductor - Generate Flow Subscription Attachments",
                    GenerateAttachmentAction.getAttachmentFlowOrchestrationId(parentFlowOrchestrationId),
                    null);

            // Create the generate attachment action
            PostFlowRunAction generateAttachmentAction = new GenerateAttachmentAction
                    .GenerateAttachmentActionBuilder()
                    .setAttachmentGeneratorPool(attachmentGeneratorPool)
                    .setOutputAttachmentSpec(outputAttachmentSpec)
                    .setParentFlowOrchestrationId(parentFlowOrchestrationId)
                    .setAttachmentStatusService(flowAttachmentStatusService)
                    .setFlowRegistryHelper(flowRegistryHelper)
                    .setDataServerAdapter(dataServerAdapter)
                    .setGatewayAdapter(gatewayAdapter)
                    .setConnectionService(connectionService)
                    .setFlowOperationService(flowOperationService)
                    .setPollingStatusPeriod(orchestratorPollingStatusPeriod)
                    .setFlowOrchestratorUtils(new FlowOrchestratorUtils())
                    .setIsWriteToDatabaseAllowed(isWriteToDatabaseAllowed)
                    .setReplaceFilesWithSymLinks(replaceFilesWithSymlinks)
                    .setIQuerySessionService(querySessionService)
                    .setFlowEditSession(session)
                    .setIsPublishFlowExtractKeychainEnabled(isPublishFlowExtractKeychainEnabled)
                    .setSiteLuid(actor.getSiteLuid())
                    .setIsWriteToMsSqlUsingRunAsEnabled(isWriteToMsSqlUsingRunAsEnabled)
                    .build();

            // Only one action is ever added, so the list holds zero or one element.
            postFlowRunActions.add(generateAttachmentAction);
        }

        return postFlowRunActions;
    }

    @Instrumented("microservices.maestro.floworchestration.getFlowRunStatus")
    public Status getFlowRunStatus(ProtobufActor actor, String flowRunId) {

        // Any string that is not a UUID fails here before status is read. The
        // IllegalArgumentException is logged and rethrown unchanged.
        UUID uuid;
        try {
            uuid = UUID.fromString(flowRunId);
        } catch (IllegalArgumentException e) {
            logger.info("Invalid flow run ID: {}", flowRunId);
            throw e;
        }

        // Reads the status stored by runFlow and later updated by the orchestrator, using the
        // default JVM locale.
        FlowState flowState = statusService.getStatus(uuid, 0, false, false, Locale.getDefault(), null);
        if (flowState != null) {
            if (flowState.status != null) {
                // Telemetry gets each state that has a status on every read. The decision whether
                // the flow has completed is left to TelemetryService.
                telemetryService.checkStatusAndSendFlowCompleteTelemetry(flowState, null);
                return flowState.status;
            }
        }
            // Reached when no state exists or the state has no status. The
            // IllegalArgumentException here is the same type thrown for a malformed id, so callers
            // cannot tell the two cases apart by type.
            String extendedMessage = "Flow not found: " + flowRunId;
            logger.info (extendedMessage);
            throw new IllegalArgumentException(extendedMessage);
    }

    @Instrumented("microservices.maestro.floworchestration.getAttachmentGenerationStatus")
    public AttachmentStatus getAttachmentGenerationStatus(ProtobufActor actor, String flowRunId) {

        UUID parentFlowUUID;
        // Same parse-and-rethrow handling as getFlowRunStatus, so a malformed id never reaches the
        // attachment lookup.
        try {
            parentFlowUUID = UUID.fromString(flowRunId);
        } catch (IllegalArgumentException e) {
            logger.info("Invalid flow run ID: {}", flowRunId);
            throw e;
        }

        // Uses the same derivation as createPostFlowRunActions. A flow that requested no
        // attachments has nothing stored under this id.
        UUID attachmentFlowUUID = GenerateAttachmentAction.getAttachmentFlowOrchestrationId(parentFlowUUID);

        // Will return null if there was no attachment action initiated as part of this flow.
        AttachmentStatus attachmentStatus = flowAttachmentStatusService.getFlowRunAttachmentStatus(attachmentFlowUUID);

        // A null status means no attachment action was ever started for this flow, or the id is
        // unknown. Both cases are reported as not found.
        if (attachmentStatus == null) {
            String extendedMessage = "Attachment status for flow not found: " + flowRunId;
            logger.info(extendedMessage);
            throw new IllegalArgumentException(extendedMessage);
        }

        return attachmentStatus;
    }

    @Instrumented("microservices.maestro.floworchestration.isServiceBusy")
    public boolean isServiceBusy() {
        // Counts only threads currently running orchestrator-pool tasks, including
        // generateFlowModel compiles. Queued tasks and attachment-pool work do not make the
        // service busy.
        return orchestratorPool.getActiveCount() > 0;
    }

    @Instrumented("microservices.maestro.floworchestration.cancelFlowRun")
    public boolean cancelFlowRun(ProtobufActor actor, String flowRunId) throws LoomException {
        try {
            // A malformed id throws here before any cancellation is attempted and is handled by
            // the catch below.
            UUID uuid = UUID.fromString(flowRunId);
            // The running operation is cancelled before the future. Exceptions from this call
            // propagate to the caller.
            flowOperationService.cancel(uuid);
            // get future based on flow run id, and cancel the future
            Future<?> future = orchestrationJobMap.remove(uuid);
            if(null != future){
                // no throw, returns quietly. returns true if can be cancelled, false if not.
                future.cancel(true);
                logger.debug("cancelFlowRun: removed flow run ID: {} from orchestrationJobMap", flowRunId);
            }
            else{
                logger.debug("cancelFlowRun: flow run ID: {} not found in orchestrationJobMap", flowRunId);
            }
            // Returns true for any well-formed id, whether or not a job was found. A false value
            // never comes out of this method.
            return true;
        } catch (IllegalArgumentException e) {
            logger.info("Invalid flow run ID: {}", flowRunId);
            throw e;
        }
    }

    @Instrumented("microservices.maestro.floworchestration.getVersion")
    public String getVersion(ProtobufActor actor) {
        if (version != null) {
            // Strips every double quote, so a configured value of "\"abc\"" is returned as abc.
            return version.replace("\"", "");
        }
        return "UNKNOWN VERSION";
    }

    @Instrumented("microservices.maestro.floworchestration.isLicensed")
    public boolean isLicensed() {
        // Delegates the licensing check unchanged.
        return licensingService.isLicensedForConductor();
    }

    /**
     * Generates the flow model for the given flow, adds it to the flow registry and returns
     * the registry result.
     *
     * @param flowId - the flow id to generate flow model for.
     * @return the result of adding the flow model to the flow registry.
     */
    @Instrumented("microservices.maestro.floworchestration.generateFlowModel")
    public String generateFlowModel(ProtobufActor actor, long flowId) throws Exception {
        // Get the flow orchestration context from the flow service, retrying on transient errors.
        FlowOrchestrationContext flowOrchestrationContext = Failsafe.with(DEFAULT_FLOW_SERVICE_RETRY_POLICY)
                .onFailure(t -> logger.error("Error when trying to get lite flow context. Retrying...", t))
                .get((execution -> flowServiceClient.getFlowOrchestrationContextForFlow(flowId)));
        // Create a query session for incoming lite flow run request
        FlowEditSession session = null;
        // use a unique orchestration id
        UUID orchestrationId = UUID.randomUUID();
        // Gated by the same flag as in runFlow. Here the session is created before the id is set
        // on the context, but createSession does not read the context, so the order has no effect.
        if (enableMultiSession) {
            session = createSession(actor, "Prep Conductor - Generate Flow Model", orchestrationId,
                    flowOrchestrationContext);
        }
        // Update the flow orchestration context with same orchestration id
        flowOrchestrationContext.setOrchestrationId(orchestrationId);

        // Create the flow orchestrator with context
        FlowOrchestrator flowOrchestrator = new FlowOrchestrator.FlowOrchestratorBuilder()
                .setConnectionService(connectionService)
                .setFlowOperationService(flowOperationService)
                .setStatusService(statusService)
                .setFlowRegistryHelper(flowRegistryHelper)
                .setFlowOrchestrationContext(flowOrchestrationContext)
                .setPollingStatusPeriod(orchestratorPollingStatusPeriod)
                .setFlowOrchestratorUtils(new FlowOrchestratorUtils())
                .setGatewayAdapter(this.gatewayAdapter)
                .setDataServerAdapter(dataServerAdapter)
                .setIsWriteToDatabaseAllowed(isWriteToDatabaseAllowed)
                .setReplaceFilesWithSymLinks(replaceFilesWithSymlinks)
                .setIQuerySessionService(querySessionService)
                .setFlowEditSession(session)
                .setIsPublishFlowExtractKeychainEnabled(isPublishFlowExtractKeychainEnabled)
                .setSiteLuid(actor.getSiteLuid())
                .setIsWriteToMsSqlUsingRunAsEnabled(isWriteToMsSqlUsingRunAsEnabled)
                .build();
        // Submit the flow model compile task to the orchestrator pool
        FlowModel flowModel = new FlowModel();

        // The compile task fills the flowModel passed in, and the thread that follows blocks until
        // the task finishes. A task failure surfaces from the get call as an ExecutionException,
        // and the Boolean result is discarded. This job is not put in orchestrationJobMap and has
        // no status entry, so cancelFlowRun and getFlowRunStatus cannot reach it.
        Future<Boolean> futureResult = orchestratorPool.submit(flowModelCompiler.compileFlowModelTask(flowOrchestrator, flowOrchestrationContext, flowModel));

        // Wait for result
        futureResult.get();

        // Registration happens only after a successful compile, and its result string is returned
        // as-is.
        return flowRegistryHelper.addFlowModelToRegistry(actor.getSiteLuid(), flowModel);
    }



    /**
     * Builder for creating the service with explicitly supplied dependencies.
     */
    public static class FlowOrchestrationServiceBuilder {
        /**
         * Fields not set keep Java defaults: null references, 0 for the polling period and false
         * for the flags. A null language still becomes en_US through the constructor.
         */
        private FlowServiceClient flowServiceClient;
        private ConnectionService connectionService;
        private FlowOperationService flowOperationService;
        private StatusService statusService;
        private FlowAttachmentStatusService flowAttachmentStatusService;
        private ILicensingService licensingService;
        private TelemetryService telemetryService;
        private FlowRegistryHelper flowRegistryHelper;
        private FlowModelCompiler flowModelCompiler;
        private GatewayAdapter gatewayAdapter;
        private DataServerAdapter dataServerAdapter;
        private ThreadPoolExecutor orchestratorPool;
        private ThreadPoolExecutor attachmentGeneratorPool;
        private int orchestratorPollingStatusPeriod;
        private String version;
        private boolean isWriteToDatabaseAllowed;
        private boolean replaceFilesWithSymlinks;
        private IQuerySessionService querySessionService;
        private boolean isPublishFlowExtractKeychainEnabled;
        private String language;
        private boolean isWriteToMsSqlUsingRunAsEnabled;

        /* Below are build property setters */
        public FlowOrchestrationServiceBuilder setFlowServiceClient(FlowServiceClient flowServiceClient) {
            this.flowServiceClient = flowServiceClient;
            return this;
        }

        public FlowOrchestrationServiceBuilder setConnectionService(ConnectionService connectionService) {
            this.connectionService = connectionService;
            return this;
        }

        public FlowOrchestrationServiceBuilder setFlowOperationService(FlowOperationService flowOperationService) {
            this.flowOperationService = flowOperationService;
            return this;
        }

        public FlowOrchestrationServiceBuilder setStatusService(StatusService statusService) {
            this.statusService = statusService;
            return this;
        }

        public FlowOrchestrationServiceBuilder setFlowAttachmentStatusService(FlowAttachmentStatusService flowAttachmentStatusService) {
            this.flowAttachmentStatusService = flowAttachmentStatusService;
            return this;
        }

        public FlowOrchestrationServiceBuilder setILicensingService(ILicensingService licensingService) {
            this.licensingService = licensingService;
            return this;
        }

        public FlowOrchestrationServiceBuilder setTelemetryService(TelemetryService telemetryService) {
            this.telemetryService = telemetryService;
            return this;
        }

        public FlowOrchestrationServiceBuilder setFlowRegistryHelper(FlowRegistryHelper flowRegistryHelper) {
            this.flowRegistryHelper = flowRegistryHelper;
            return this;
        }

        public FlowOrchestrationServiceBuilder setFlowModelCompiler(FlowModelCompiler flowModelCompiler) {
            this.flowModelCompiler = flowModelCompiler;
            return this;
        }

        public FlowOrchestrationServiceBuilder setGatewayAdapter(GatewayAdapter gatewayAdapter) {
            this.gatewayAdapter = gatewayAdapter;
            return this;
        }

        public FlowOrchestrationServiceBuilder setDataServerAdapter(DataServerAdapter dataServerAdapter) {
            this.dataServerAdapter = dataServerAdapter;
            return this;
        }

        public FlowOrchestrationServiceBuilder setOrchestratorPool(ThreadPoolExecutor orchestratorPool) {
            this.orchestratorPool = orchestratorPool;
            return this;
        }

        public FlowOrchestrationServiceBuilder setAttachmentGeneratorPool(ThreadPoolExecutor attachmentGeneratorPool) {
            this.attachmentGeneratorPool = attachmentGeneratorPool;
            return this;
        }

        public FlowOrchestrationServiceBuilder setOrchestratorPollingStatusPeriod(int orchestratorPollingStatusPeriod) {
            this.orchestratorPollingStatusPeriod = orchestratorPollingStatusPeriod;
            return this;
        }

        public FlowOrchestrationServiceBuilder setVersion(String version) {
            this.version = version;
            return this;
        }

        public FlowOrchestrationServiceBuilder setIsWriteToDatabaseAllowed(boolean isWriteToDatabaseAllowed) {
            this.isWriteToDatabaseAllowed = isWriteToDatabaseAllowed;
            return this;
        }

        public FlowOrchestrationServiceBuilder setReplaceFilesWithSymLinks(boolean replaceFilesWithSymlinks) {
            this.replaceFilesWithSymlinks = replaceFilesWithSymlinks;
            return this;
        }

        public FlowOrchestrationServiceBuilder setIQuerySessionService(IQuerySessionService querySessionService) {
            this.querySessionService = querySessionService;
            return this;
        }

        /**
         * Sets the extract keychain flag passed to orchestrators and attachment actions.
         */
        public FlowOrchestrationServiceBuilder setIsPublishedFlowExtractKeychainEnabled(boolean isPublishFlowExtractKeychainEnabled) {
            this.isPublishFlowExtractKeychainEnabled = isPublishFlowExtractKeychainEnabled;
            return this;
        }

        public FlowOrchestrationServiceBuilder setLanguage(String language) {
            this.language = language;
            return this;
        }

        public FlowOrchestrationServiceBuilder setIsWriteToMsSqlUsingRunAsEnabled(boolean isWriteToMsSqlUsingRunAsEnabled) {
            this.isWriteToMsSqlUsingRunAsEnabled = isWriteToMsSqlUsingRunAsEnabled;
            return this;
        }

        /**
         * Each call builds a new service from the current field values, so the builder can be
         * reused. Spring does not manage these instances: logServices never runs, sdProvider stays
         * null and enableMultiSession stays false.
         */
        public FlowOrchestrationService build() {
            return new FlowOrchestrationService(
                    this.flowServiceClient,
                    this.connectionService,
                    this.flowOperationService,
                    this.statusService,
                    this.flowAttachmentStatusService,
                    this.licensingService,
                    this.telemetryService,
                    this.flowRegistryHelper,
                    this.flowModelCompiler,
                    this.gatewayAdapter,
                    this.dataServerAdapter,
                    this.orchestratorPool,
                    this.attachmentGeneratorPool,
                    this.orchestratorPollingStatusPeriod,
                    this.version,
                    this.isWriteToDatabaseAllowed,
                    this.replaceFilesWithSymlinks,
                    this.querySessionService,
                    this.isPublishFlowExtractKeychainEnabled,
                    this.language,
                    this.isWriteToMsSqlUsingRunAsEnabled);
        }
    }
}
