/*
 * After a parent flow run has finished, this code builds a derived attachment flow over the
 * parent's outputs, runs it, uploads the result and records the outcome. run() first requires the
 * parent's overall status to be Finished. It then allows the parent's output directories as inputs
 * on the session and has AttachmentFlowCreator build a document that writes into a temp subfolder
 * named by the attachment orchestration id. It creates and allows that document's output
 * directories, builds a context for the orchestrator and runs it. On success the folder is
 * uploaded through FlowRegistryHelper and the returned id is stored; otherwise an error is logged
 * or recorded as a non-flow-run error. The finally block deletes the temp subfolder and emits a
 * completion instrumentation event.
 */
package com.vallalor.loom.floworchestration.attachments;

import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.I18nString;
import com.vallalor.loom.common.TempFileProvider;
import com.vallalor.loom.common.exceptions.ErrorMessage;
import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;
import com.vallalor.loom.doc.fileformat.LoomDoc;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.floworchestration.FlowOrchestrator;
import com.vallalor.loom.floworchestration.context.FlowOrchestrationContext;
import com.vallalor.loom.floworchestration.errors.FlowProcessorError;
import com.vallalor.loom.floworchestration.sos.FlowRegistryHelper;
import com.vallalor.loom.floworchestration.utils.Instrumenter;
import com.vallalor.loom.rest.api.AttachmentStatus;
import com.vallalor.loom.rest.api.OutputRowCounts;
import com.vallalor.loom.rest.api.RunningStatus;
import com.vallalor.loom.rest.api.Status;
import com.vallalor.loom.rest.impl.FlowAttachmentStatusService;
import com.vallalor.structuredlogging.StructuredLogger;
import com.elverel.domain.content.protobuf.AttachmentType;

import java.io.IOException;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import static com.google.common.base.Preconditions.checkState;
import static com.vallalor.structuredlogging.EventType.fromString;
import static com.vallalor.structuredlogging.StructuredLogAttributeMap.of;
import static java.lang.String.format;
import static java.util.stream.Collectors.toList;
import static java.util.stream.Collectors.toMap;

/**
 * NOTES ON ERROR HANDLING
 * The generate attachment action interacts with errors in the following ways:
 * - If the attachment creation fails, that is logged as an Error.
 * - If the flow run fails, that is conveyed within AttachmentStatus.
 */

public class AttachmentGenerator implements Runnable {

    /**
     * Plain logger, used only for the caught exception and the cleanup warning; every other event
     * goes through structuredLogger.
     */
    private static final Logger logger = LoggerFactory.getLogger(AttachmentGenerator.class);
    private static final StructuredLogger structuredLogger = StructuredLogger.getLogger(AttachmentGenerator.class);

    /**
     * Bundle and key below form the default I18nString message, used both when a failed attachment
     * run has no stored error and as the recorded non-flow-run error.
     */
    private static final String LOOM_FLOW_ORCHESTRATION_RESOURCE_BUNDLE = "loomFlowOrchestrationResourceBundle";

    private static final String GENERATE_ATTACHMENT_INTERNAL_ERROR_MSG = "GenerateAttachmentInternalErrorMsg";

    /**
     * String keys mapped to sets of AttachmentType; passed to both getFlowOutputDirs and
     * createAttachmentFlow, logged at start and added to the completion event.
     */
    private final Map<String, Set<AttachmentType>> outputAttachmentSpec;
    /**
     * One id serves as the temp subfolder name, the orchestration id of the built context, and the
     * status service key for the SOS id and errors.
     */
    private final UUID attachmentFlowOrchestrationId;
    /**
     * Supplies the parent's orchestration id, document, flow name, run spec id, user id and
     * decryption key.
     */
    private final FlowOrchestrationContext parentFlowOrchestrationContext;
    /**
     * Receives the allowed input directories before the attachment document is built and the
     * allowed output directories after they are created.
     */
    private final FlowEditSession attachmentSession;
    /**
     * Must be given its context through setFlowOrchestrationContext before run() is called.
     */
    private final FlowOrchestrator attachmentFlowOrchestrator;
    private final FlowAttachmentStatusService attachmentStatusService;
    private final FlowRegistryHelper flowRegistryHelper;
    private final AttachmentFlowCreator attachmentFlowCreator;
    private final String siteLuid;

    /**
     * Only stores references; no validation or work happens until run().
     */
    public AttachmentGenerator(Map<String, Set<AttachmentType>> outputAttachmentSpec,
                               UUID attachmentFlowOrchestrationId,
                               FlowOrchestrationContext parentFlowOrchestrationContext,
                               FlowEditSession attachmentSession,
                               FlowOrchestrator attachmentFlowOrchestrator,
                               FlowAttachmentStatusService attachmentStatusService,
                               FlowRegistryHelper flowRegistryHelper,
                               AttachmentFlowCreator attachmentFlowCreator,
                               String siteLuid) {
        this.outputAttachmentSpec = outputAttachmentSpec;
        this.attachmentFlowOrchestrationId = attachmentFlowOrchestrationId;
        this.parentFlowOrchestrationContext = parentFlowOrchestrationContext;
        this.attachmentSession = attachmentSession;
        this.attachmentFlowOrchestrator = attachmentFlowOrchestrator;
        this.attachmentStatusService = attachmentStatusService;
        this.flowRegistryHelper = flowRegistryHelper;
        this.attachmentFlowCreator = attachmentFlowCreator;
        this.siteLuid = siteLuid;
    }

    /**
     * Runs the whole generation on the calling thread; any Throwable from the main path is caught,
     * so failures surface as logs and a recorded status rather than escaping the method.
     */
    @Override
    public void run() {

        // Stays false unless the orchestrator reports success; it selects the upload branch and
        // the "Success"/"Failure" property in finally.
        boolean succeeded = false;

        // Instrument the flow run attachments event
        Status parentFlowTerminalStatus = null;
        // Declared outside try so finally can read them: sosId stays null when nothing was
        // uploaded, and the context stays null if an earlier step threw.
        String sosId = null;
        FlowOrchestrationContext attachmentFlowOrchestrationContext = null;

        try {
            // Handle errors that arise from a failure to correctly initialize the generation of attachments AFTER the flow run completes;
            // these cases indicate bugs that are more drastic than the parent flow result
            UUID parentFlowOrchestrationId = parentFlowOrchestrationContext.getOrchestrationId();

            // A null result means the parent's outcome is unknown; the thrown exception is handled
            // by the catch below like any other internal failure.
            parentFlowTerminalStatus = attachmentStatusService.getOverallStatus(parentFlowOrchestrationId,
                    0L,
                    null);
            if (parentFlowTerminalStatus == null) {
                throw new RuntimeException("Parent flow final status is unknown.");
            }
            // Any running status other than Finished throws IllegalStateException, which the catch
            // turns into a non-flow-run error before any session or document work happens.
            checkState((parentFlowTerminalStatus.runningStatus == RunningStatus.Finished),
                    "Attachment generation execution attempted when parent flow failed");

            // Register the beginning of the attachment generation before populating the session
            structuredLogger.info(fromString("attachment-generator-begin"),
            		of("parentFlowOrchestrationId", parentFlowOrchestrationId,
                            "outputAttachmentSpec", this.outputAttachmentSpec,
                            "attachmentFlowOrchestrationId", this.attachmentFlowOrchestrationId));

            // Register the parent flow output directories as allowed inputs with the attachmentSession
            // before the attachment flow is created
            Set<String> parentFlowOutputDirs = attachmentFlowCreator.getFlowOutputDirs(parentFlowOrchestrationContext.getLoomDoc(),
                    this.outputAttachmentSpec);
            // Directories come from the parent's document filtered by the attachment spec.
            attachmentSession.setAllowedFlowInputDirs(parentFlowOutputDirs);
            structuredLogger.info(fromString("safelisted-flow-input-dirs"),
            		of("inputDirectories", parentFlowOutputDirs,
                            "attachmentFlowOrchestrationId", this.attachmentFlowOrchestrationId));

            // Temporary folder holding the attachments of this generation until they are uploaded
            Path attachmentsTempFolder = TempFileProvider.getInstance().getSubDir(attachmentFlowOrchestrationId.toString());

            // The same status object is later handed to instrumentFlowProcessorErrors, so errors
            // reported there come from the parent run's row counts.
            OutputRowCounts outputRowCounts = parentFlowTerminalStatus.outputRowCounts;
            AttachmentFlowCreator.CreateAttachmentDocResult createAttachmentDocResult =
                    attachmentFlowCreator.createAttachmentFlow(outputRowCounts,
                            attachmentsTempFolder,
                            this.parentFlowOrchestrationContext,
                            this.outputAttachmentSpec,
                            this.attachmentSession);
            // Create output directories and instruct the session of what specific directories will be written to;
            // this needs to be done after document creation but before processing
            structuredLogger.debug(fromString("attachment-flow-created"),
            		of("attachmentFlowOrchestrationId", this.attachmentFlowOrchestrationId));
            // Directories are created on disk before they are read back and allowed on the
            // session, so they exist before the orchestrator writes into them.
            createAttachmentDocResult.attachmentsOutputDirectoryCreator.create();

            Set<Path> attachmentOutputDirectories = createAttachmentDocResult.attachmentsOutputDirectoryCreator.getOutputDirectories();
            // Paths are passed to the session as strings.
            updateSessionWithAllowedOutputPaths(attachmentOutputDirectories);
            structuredLogger.info(fromString("safelisted-and-created-flow-output-dirs"),
            		of("attachmentOutputDirectories", attachmentOutputDirectories,
                            "attachmentFlowOrchestrationId", this.attachmentFlowOrchestrationId));

            // Build the orchestration context for the attachment flow document
            attachmentFlowOrchestrationContext = createOrchestrationContext(createAttachmentDocResult.loomDoc);
            // Instruct the flowOrchestrator to execute this context
            attachmentFlowOrchestrator.setFlowOrchestrationContext(attachmentFlowOrchestrationContext);

            // Run the attachment flow
            structuredLogger.info(fromString("attachment-flow-run-begin"),
            		of("attachmentFlowName", attachmentFlowOrchestrationContext.getFlowName(),
                            "attachmentFlowOrchestrationId", attachmentFlowOrchestrationContext.getOrchestrationId()));
            // isFinishedSuccessful is read right after this returns, so the code relies on run()
            // having completed the attachment flow by then.
            attachmentFlowOrchestrator.run();
            succeeded = attachmentFlowOrchestrator.isFinishedSuccessful();
            structuredLogger.info(fromString("attachment-flow-run-end"),
            		of("succeeded", succeeded,
                            "attachmentFlowName", attachmentFlowOrchestrationContext.getFlowName(),
                            "attachmentFlowOrchestrationId", attachmentFlowOrchestrationContext.getOrchestrationId()));

            // Upload any generated objects
            if (succeeded) {
                // Upload the attachments folder to SOS
                sosId = flowRegistryHelper.putFlowAttachmentsFolder(this.siteLuid, attachmentsTempFolder.toFile());
                // Stores the upload id under the attachment orchestration id so callers can find
                // the attachments; if the upload throws, the catch records an internal error
                // instead.
                attachmentStatusService.setFlowRunAttachmentSosId(attachmentFlowOrchestrationId, sosId);
            } else {
                // The orchestrator's run may have stored an error in the attachment status; it is
                // only read here for logging and is not changed.
                AttachmentStatus attachmentStatus = attachmentStatusService.getFlowRunAttachmentStatus(attachmentFlowOrchestrationId);
                // Falls back to the default bundle message when there is no status or no error
                // message, e.g. a null status yields the GenerateAttachmentInternalErrorMsg text.
                String attachmentFlowError = (attachmentStatus != null && attachmentStatus.errorMessage != null)
                        ? attachmentStatus.errorMessage.getMessage()
                        : new I18nString(LOOM_FLOW_ORCHESTRATION_RESOURCE_BUNDLE,
                        GENERATE_ATTACHMENT_INTERNAL_ERROR_MSG).getMessage();
                // A failed attachment flow is only logged here; the failure itself is conveyed
                // through the stored AttachmentStatus.
                structuredLogger.error(fromString("attachment-flow-run-failure"),
                		of("err", attachmentFlowError,
                                "attachmentFlowName", attachmentFlowOrchestrationContext.getFlowName(),
                                "attachmentFlowOrchestrationId", attachmentFlowOrchestrationContext.getOrchestrationId()));
            }
        }
        catch (Throwable t) {
            // Unexpected failure: update the status (thereby conveying the failure to the API) and log an error
            logger.error(format("attachment-generator-exception : %s",
                            of("msg", "Unexpected exception was caught in attachment generation; this likely reflects a bug",
                                    "err", t.getMessage(),
                                    "attachmentFlowOrchestrationId", this.attachmentFlowOrchestrationId)),
                    t);
            // Records a generic localized error for API callers; the exception's own message
            // appears only in the log line above.
            attachmentStatusService.setNonFlowRunError(attachmentFlowOrchestrationId,
                    new ErrorMessage(
                            new I18nString(LOOM_FLOW_ORCHESTRATION_RESOURCE_BUNDLE,
                                    GENERATE_ATTACHMENT_INTERNAL_ERROR_MSG)));
        }
        finally {
            // Remove the attachments temporary folder from the local disk
            try {
                // Runs on success, failure and exception alike; on success it runs after the
                // upload, so the folder's contents are already in SOS.
                TempFileProvider.getInstance().removeSubDir(this.attachmentFlowOrchestrationId.toString());
            } catch (IOException e) {
                // IOException is logged rather than rethrown so the completion event below is
                // still emitted.
                logger.warn(format("attachment-generator-cleanup-failed : %s",
                                of("msg", "Attachments temporary folder could not be removed; resources will be leaked",
                                        "err", e.getMessage(),
                                        "attachmentFlowOrchestrationId", this.attachmentFlowOrchestrationId)),
                        e);
            }

            // Always instrument flow run attachments event
            String attachmentStatus = succeeded ? "Success" : "Failure";

            // Emitted exactly once per run(); sosId is null whenever no upload completed.
            Instrumenter.EventBuilder runComplete = Instrumenter.createEvent("attachment_generation.complete")
                    .addProp("attachmentStatus", attachmentStatus)
                    .addProp("sosId", sosId)
                    .addProp("outputAttachmentSpec", this.outputAttachmentSpec)
                    .addProp("parentFlowOrchestrationId", this.parentFlowOrchestrationContext.getOrchestrationId())
                    .addProp("parentFlowName", this.parentFlowOrchestrationContext.getFlowName())
                    .addProp("parentFlowRunSpecId", this.parentFlowOrchestrationContext.getFlowRunSpecId());
            // Context props and processor-error events need the attachment context, so they are
            // skipped when the failure came before it was built.
            if (attachmentFlowOrchestrationContext != null) {
                runComplete.addOrchestrationContextProps(attachmentFlowOrchestrationContext);
                // Reports errors from the parent's terminal status read at the start, tagged with
                // the attachment flow's context props.
                instrumentFlowProcessorErrors(parentFlowTerminalStatus, attachmentFlowOrchestrationContext);
            }
            Instrumenter.instrument(runComplete);
        }
    }

    /**
     * Instrument any flow processor errors reported in the given status
     * @param latestStatus status whose output row counts hold the errors
     * @param flowOrchestrationContext context of the attachment flow
     */
    private void instrumentFlowProcessorErrors(Status latestStatus, FlowOrchestrationContext flowOrchestrationContext) {
        // Emits one event per FlowProcessorError in each output step's error list; a null status
        // or null row counts produce no events, and other error types are ignored.
        if (latestStatus != null && latestStatus.outputRowCounts != null) {
            // Nothing is instrumented when there are no output row counts
            latestStatus.outputRowCounts.outputRowCounts
                    .forEach((outputStepId, outputStatus) -> {
                        // Error lists are iterated without a null check, so each output status
                        // must carry a non-null list.
                        outputStatus.errors.forEach(error -> {
                            // Cast is needed because addErrorProps takes a FlowProcessorError and
                            // the list holds broader error types.
                            if (error instanceof FlowProcessorError) {
                                Instrumenter.EventBuilder runComplete = Instrumenter.createEvent("attachment_generation.error")
                                        .addProp("outputStepId", outputStepId)
                                        .addErrorProps((FlowProcessorError) error)
                                        .addOrchestrationContextProps(flowOrchestrationContext);
                                Instrumenter.instrument(runComplete);
                            }
                        });
                    });
        }
    }

    /**
     * Creates a new orchestration context from a given loomDoc, maintaining parts of the parent flow context.
     *
     * @param attachmentFlow the attachment flow document
     * @return The created orchestration context
     */
    private FlowOrchestrationContext createOrchestrationContext(LoomDoc attachmentFlow) {
        // Kept from the attachment flow: connection parameters and output steps

        // Parameters are not walked; connection attributes are resolved with an empty parameter scope
        String flowPackageLocationId = null;
        // Name is derived from the parent's, e.g. a parent named "Sales" yields
        // "attachment-Sales"; the package location id stays null.
        String flowName = format("attachment-%s", parentFlowOrchestrationContext.getFlowName());

        // Keys come from the connections map, so toMap cannot see duplicates; each value is the
        // connection's attribute map resolved with ParameterScope.EMPTY.
        Map<String, Map<String, String>> connectionInfoMap =
                attachmentFlow.getConnections()
                        .entrySet()
                        .stream()
                        .collect(toMap(Map.Entry::getKey, connectionEntry -> {
                            // InvalidMaestroDocumentException is checked and cannot leave the
                            // lambda, so it is wrapped; it reaches run()'s catch as an internal
                            // error.
                            try {
                                return connectionEntry.getValue().getConnectionAttributes(ParameterScope.EMPTY);
                            } catch (InvalidMaestroDocumentException e) {
                                throw new RuntimeException(e);
                            }
                        }));

        // Output step ids keep the order returned by getOutputNodes.
        List<String> outputSteps = attachmentFlow.getOutputNodes()
                .stream()
                .map(Node::getId)
                .collect(toList());

        // User id and decryption key are copied from the parent context rather than taken from the
        // attachment document.
        Long flowUserId = parentFlowOrchestrationContext.getFlowUserId();
        String hyperDecryptionKey = parentFlowOrchestrationContext.getHyperDecryptionKey();

        FlowOrchestrationContext orchestrationContext =
                new FlowOrchestrationContext(connectionInfoMap,
                        outputSteps,
                        flowUserId,
                        flowName,
                        flowPackageLocationId,
                        hyperDecryptionKey);
        // Setting the attachment id makes status lookups and the SOS id stored in run() refer to
        // this run; the document is attached so the orchestrator can execute it.
        orchestrationContext.setOrchestrationId(attachmentFlowOrchestrationId);
        orchestrationContext.setLoomDoc(attachmentFlow);
        return orchestrationContext;
    }

    /**
     * Replaces Path values with their string forms before handing them to the session's allowed
     * output temp directories.
     */
    private void updateSessionWithAllowedOutputPaths(Set<Path> attachmentFlowOutputPaths) {
        this.attachmentSession.setAllowedFlowOutputTempDirs(attachmentFlowOutputPaths.stream()
                .map(Path::toString)
                .collect(Collectors.toSet()));
    }
}
