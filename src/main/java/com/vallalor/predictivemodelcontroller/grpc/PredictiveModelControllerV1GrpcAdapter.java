/*
 * Exposes the predictive model controller's gRPC operations: each handler turns a request into
 * calls on injected services and writes either one response or one error to its StreamObserver.
 * Most handlers follow the same path. They validate the request, resolve the caller's actor from
 * the gRPC context and look up a Credential for that actor through CredentialManager. They then
 * pass the credential's access token to TrainingService, MessageBusService or DeploymentService.
 * The job-based flow starts with startTransferAndTrain, whose returned job id is then polled by
 * getTransferAndTrainStatus and resolved by getJobResult. The story-based flow uses story and run
 * ids with startTraining, getTrainingStatus, getTrainingResults, setModelThreshold and
 * deployModel.
 */
package com.vallalor.predictivemodelcontroller.grpc;

import com.google.protobuf.Empty;
import com.google.protobuf.Message;
import com.vallalor.einsteinprovider.configuration.EinsteinProviderConfig;
import com.vallalor.einsteinprovider.constants.Outcome;
import com.vallalor.einsteinprovider.entities.Analyses;
import com.vallalor.einsteinprovider.entities.AnalysisSetupStatusEnum;
import com.vallalor.einsteinprovider.entities.ClassificationThreshold;
import com.vallalor.einsteinprovider.entities.DataAlert;
import com.vallalor.einsteinprovider.entities.DataAlertResult;
import com.vallalor.einsteinprovider.entities.DeployedModel;
import com.vallalor.einsteinprovider.entities.History;
import com.vallalor.einsteinprovider.entities.ModelCoefficient;
import com.vallalor.einsteinprovider.entities.ModelResiduals;
import com.vallalor.einsteinprovider.entities.SmartDataDiscoveryPredictList;
import com.vallalor.einsteinprovider.entities.Story;
import com.vallalor.einsteinprovider.entities.WaveQueryResult;
import com.vallalor.einsteinprovider.utils.AnalysesSelector;
import com.vallalor.einsteinprovider.utils.DataAlertsUtil;
import com.vallalor.einsteinprovider.utils.ErrorUtils;
import com.vallalor.einsteinprovider.utils.JsonUtils;
import com.vallalor.einsteinprovider.utils.StringUtils;
import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.microservices.context.v1.IActor;
import com.vallalor.microservices.status.service.ErrorSource;
import com.vallalor.microservices.status.service.StatusException;
import com.vallalor.predictivemodelcontroller.auth.Credential;
import com.vallalor.predictivemodelcontroller.auth.CredentialManager;
import com.vallalor.predictivemodelcontroller.exceptions.GrpcExceptionResponse;
import com.vallalor.predictivemodelcontroller.exceptions.MissingArgumentException;
import com.vallalor.predictivemodelcontroller.exceptions.PredictiveModelStatusException;
import com.vallalor.predictivemodelcontroller.mappers.StoryMapper;
import com.vallalor.predictivemodelcontroller.service.DeploymentService;
import com.vallalor.predictivemodelcontroller.service.HelloService;
import com.vallalor.predictivemodelcontroller.service.MessageBusService;
import com.vallalor.predictivemodelcontroller.service.TrainingService;
import com.vallalor.predictivemodelcontroller.utils.ExceptionUtils;
import com.vallalor.predictivemodelcontroller.utils.FieldValGenUtils;
import com.vallalor.predictivemodelcontroller.utils.ModelResult;
import com.vallalor.predictivemodelcontroller.v1.DeployModelRequest;
import com.vallalor.predictivemodelcontroller.v1.DeployModelResponse;
import com.vallalor.predictivemodelcontroller.v1.GetJobResultRequest;
import com.vallalor.predictivemodelcontroller.v1.GetJobResultResponse;
import com.vallalor.predictivemodelcontroller.v1.GetTrainingResultsRequest;
import com.vallalor.predictivemodelcontroller.v1.GetTrainingResultsResponse;
import com.vallalor.predictivemodelcontroller.v1.GetTrainingStatusRequest;
import com.vallalor.predictivemodelcontroller.v1.GetTrainingStatusResponse;
import com.vallalor.predictivemodelcontroller.v1.GetTransferAndTrainStatusRequest;
import com.vallalor.predictivemodelcontroller.v1.GetTransferAndTrainStatusResponse;
import com.vallalor.predictivemodelcontroller.v1.PredictiveModelControllerServiceGrpc;
import com.vallalor.predictivemodelcontroller.v1.SalesForceAuthenticationStatusResponse;
import com.vallalor.predictivemodelcontroller.v1.SayHelloRequest;
import com.vallalor.predictivemodelcontroller.v1.SayHelloResponse;
import com.vallalor.predictivemodelcontroller.v1.SetModelThresholdRequest;
import com.vallalor.predictivemodelcontroller.v1.SetModelThresholdResponse;
import com.vallalor.predictivemodelcontroller.v1.StartTrainingModelRequest;
import com.vallalor.predictivemodelcontroller.v1.StartTrainingModelResponse;
import com.vallalor.predictivemodelcontroller.v1.StartTransferAndTrainRequest;
import com.vallalor.predictivemodelcontroller.v1.StartTransferAndTrainResponse;
import com.vallalor.predictivemodelcontroller.v1.TrainingStatus;
import com.vallalor.predictivemodelcontroller.v1.TransferStatus;
import com.vallalor.predictivemodelcontroller.validators.StartTrainingModelRequestValidator;
import com.vallalor.predictivemodelcontroller.validators.StartTransferRequestValidator;
import com.vallalor.prepprovider.entities.PrepFlowRunStatus;
import com.vallalor.prepprovider.entities.TransferFlowSpecification;

import io.grpc.Status;
import io.grpc.StatusRuntimeException;
import io.grpc.stub.StreamObserver;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * This class is a gRPC service adapter for the predictive model controller service.
 */
@Component
public class PredictiveModelControllerV1GrpcAdapter extends PredictiveModelControllerServiceGrpc.PredictiveModelControllerServiceImplBase {
    private static final Logger LOGGER = LoggerFactory.getLogger(PredictiveModelControllerV1GrpcAdapter.class);
    /**
     * Constructor-injected collaborators are final, so they are set once before any request
     * reaches the adapter and are shared by all concurrent handler calls.
     */
    private final HelloService m_helloService;
    private final MessageBusService m_messageBusService;
    private final TrainingService m_trainingService;
    private final DeploymentService m_deploymentService;
    /**
     * Key passed with the actor on every credential lookup in this class, both in getCredentials
     * and in the inline lookups, so all handlers resolve credentials against the same target.
     */
    private final String m_targetClass = "salesforce";

    /**
     * Field injection happens after the constructor runs, so this manager is not usable inside the
     * constructor; only the handler methods and getCredentials read it.
     */
    @Autowired
    CredentialManager m_credentialManager;

    @Autowired
    EinsteinProviderConfig einsteinProviderConfig;

    /**
     * Spring supplies the four services here; the credential manager and provider config are
     * injected separately into fields.
     */
    @Autowired
    public PredictiveModelControllerV1GrpcAdapter(HelloService helloService, MessageBusService messageBusService, TrainingService trainingService, DeploymentService deploymentService) {
        this.m_helloService = helloService;
        this.m_messageBusService = messageBusService;
        this.m_trainingService = trainingService;
        this.m_deploymentService = deploymentService;
    }

    /**
     * Builds a greeting for the calling actor; unlike the other handlers it has no try block, so
     * anything thrown here goes to the gRPC framework rather than through
     * responseObserver.onError.
     */
    @Override
    public void sayHello(SayHelloRequest request, StreamObserver<SayHelloResponse> responseObserver) {
            IActor actor = ActorV1Context.get(request);
            // A request without an actor in its context ends with MissingArgumentException flagged
            // as a client-side error on the userName attribute, before the hello service is
            // called.
            if (actor == null) {
                LOGGER.info("Unable to complete request because no Actor was included in the grpc headers");
                throw new MissingArgumentException.Builder()
                    .withAttributeName("userName")
                    .withErrorSource(ErrorSource.Client)
                    .withResourceId("missingUser")
                    .build();
            }
            // The actor's username and the request's favourite thing are the only inputs; the
            // reply string is wrapped unchanged into the response.
            String reply = m_helloService.sayHello(actor.getUsername(), request.getFavouriteThing());
            SayHelloResponse response = SayHelloResponse.newBuilder().setReply(reply).build();
            responseObserver.onNext(response);
            responseObserver.onCompleted();
    }

    /**
     * Answers whether a credential can be found for the calling actor, sending true when one is
     * found and false otherwise.
     */
    @Override
    public void getSalesforceAuthStatus(Empty request, StreamObserver<SalesForceAuthenticationStatusResponse> responseObserver) {
        try {
            boolean isauthenticated = false;
            IActor actor = ActorV1Context.get(request);
            // The actor is passed to getCredential without a null check, so what happens for a
            // missing actor depends on CredentialManager; any exception thrown lands in the catch
            // below as INTERNAL.
            Credential credential = m_credentialManager.getCredential(actor, m_targetClass);
            // Only the presence of a credential is reported; none of its fields, such as the
            // access token, are examined or returned.
            if (credential != null) {
                isauthenticated = true;
            }
            SalesForceAuthenticationStatusResponse.Builder responseBuilder = SalesForceAuthenticationStatusResponse.newBuilder();
            responseBuilder.setIsAuthenticated(isauthenticated);
            responseObserver.onNext(responseBuilder.build());
            responseObserver.onCompleted();
        } catch (Exception e) {
            LOGGER.error("Error while getting salesforce auth status", e);
            responseObserver.onError(Status.INTERNAL.withDescription("Error while getting salesforce auth status").asRuntimeException());
        }
    }

    /**
     * Translates prep-flow run statuses reported by the message bus into the gRPC TransferStatus
     * enum, using double-brace initialization (an anonymous HashMap subclass filled once at class
     * load). The five entries are a renaming, for example IN_PROGRESS maps to IN_PROGRESS and
     * FAILED maps to TRANSFER_FAILED.
     */
    private static final Map<PrepFlowRunStatus.Status, TransferStatus> TRANSFER_STATUS_MAP = new HashMap<PrepFlowRunStatus.Status, TransferStatus>() {{
        put(PrepFlowRunStatus.Status.SUCCESS, TransferStatus.TRANSFER_SUCCESS);
        put(PrepFlowRunStatus.Status.FAILED, TransferStatus.TRANSFER_FAILED);
        put(PrepFlowRunStatus.Status.CANCELLED, TransferStatus.TRANSFER_CANCELLED);
        put(PrepFlowRunStatus.Status.PENDING, TransferStatus.TRANSFER_PENDING);
        put(PrepFlowRunStatus.Status.IN_PROGRESS, TransferStatus.IN_PROGRESS);
    }};

    /**
     * Read-only view over the private map; callers can look up statuses, while put or remove
     * throws UnsupportedOperationException. getTransferAndTrainStatus reads through this view.
     */
    public static final Map<PrepFlowRunStatus.Status, TransferStatus> IMMUTABLE_TRANSFER_STATUS_MAP =
        Collections.unmodifiableMap(TRANSFER_STATUS_MAP);

    /**
     * Translates analysis setup statuses into the gRPC TrainingStatus enum, with eighteen entries.
     * Some names gain underscores or a TRAIN_ prefix, for example QUEUEDFORFETCHING becomes
     * QUEUED_FOR_FETCHING and DONE becomes TRAIN_DONE.
     */
    private static final Map<AnalysisSetupStatusEnum, TrainingStatus> TRAIN_STATUS_MAP = new HashMap<AnalysisSetupStatusEnum, TrainingStatus>() {{
        put(AnalysisSetupStatusEnum.AUTOPILOT, TrainingStatus.AUTOPILOT);
        put(AnalysisSetupStatusEnum.DONEDESCRIPTIVE, TrainingStatus.DONE_DESCRIPTIVE);
        put(AnalysisSetupStatusEnum.DONEPREDICTIVE, TrainingStatus.DONE_PREDICTIVE);
        put(AnalysisSetupStatusEnum.DONE, TrainingStatus.TRAIN_DONE);
        put(AnalysisSetupStatusEnum.FAILED, TrainingStatus.TRAIN_FAILED);
        put(AnalysisSetupStatusEnum.FETCHING, TrainingStatus.FETCHING);
        put(AnalysisSetupStatusEnum.INPROGRESS, TrainingStatus.TRAIN_IN_PROGRESS);
        put(AnalysisSetupStatusEnum.POSTPROCESSING, TrainingStatus.POSTPROCESSING);
        put(AnalysisSetupStatusEnum.PREPROCESSING, TrainingStatus.PREPROCESSING);
        put(AnalysisSetupStatusEnum.QUEUED, TrainingStatus.TRAIN_QUEUED);
        put(AnalysisSetupStatusEnum.QUEUEDFORFETCHING, TrainingStatus.QUEUED_FOR_FETCHING);
        put(AnalysisSetupStatusEnum.QUEUEDFORPOSTPROCESSING, TrainingStatus.QUEUED_FOR_POSTPROCESSING);
        put(AnalysisSetupStatusEnum.REQUESTTODELETE, TrainingStatus.REQUEST_TO_DELETE);
        put(AnalysisSetupStatusEnum.RESIZING, TrainingStatus.RESIZING);
        put(AnalysisSetupStatusEnum.RUNNINGDESCRIPTIVE, TrainingStatus.RUNNING_DESCRIPTIVE);
        put(AnalysisSetupStatusEnum.RUNNINGPREDICTIVE, TrainingStatus.RUNNING_PREDICTIVE);
        put(AnalysisSetupStatusEnum.SUCCESS, TrainingStatus.TRAIN_SUCCESS);
        put(AnalysisSetupStatusEnum.TIMEDOUT, TrainingStatus.TRAIN_TIMED_OUT);
    }};

    /**
     * Read-only view used by both status handlers, getTransferAndTrainStatus for message-bus job
     * statuses and getTrainingStatus for history statuses.
     */
    public static final Map<AnalysisSetupStatusEnum, TrainingStatus> IMMUTABLE_TRAIN_STATUS_MAP =
        Collections.unmodifiableMap(TRAIN_STATUS_MAP);

    /**
     * Starts a data transfer followed by model training as a single message-bus job, and returns
     * the job's numeric id as a string for later polling.
     */
    @Override
    public void startTransferAndTrain(StartTransferAndTrainRequest request, StreamObserver<StartTransferAndTrainResponse> responseObserver) {
        try {
            LOGGER.info("Start transfer and train request received");
            // The request must pass both the transfer-input check and the model-specification
            // check; failing either ends the call with INVALID_ARGUMENT before any credential
            // lookup.
            if (!StartTransferRequestValidator.isValidInputToTransfer(request) ||
                    !StartTrainingModelRequestValidator.isValidModelSpecification(request)) {
                StatusRuntimeException exception = ExceptionUtils.buildException("81010001", "predictivemodelcontroller", Status.INVALID_ARGUMENT);
                responseObserver.onError(exception);
                responseObserver.onCompleted();
                return;
            }
            IActor actor = ActorV1Context.get(request);
            // A missing credential ends the call with PERMISSION_DENIED; later steps need the
            // credential's luid, instance URL, identity URL and access token.
            Credential credential = m_credentialManager.getCredential(actor, m_targetClass);
            if (credential == null) {
                StatusRuntimeException exception = ExceptionUtils.buildException("81030002", "predictivemodelcontroller", Status.PERMISSION_DENIED);
                responseObserver.onError(exception);
                responseObserver.onCompleted();
                return;
            }
            // A fresh dataset name is generated for each call, and the folder id is taken from the
            // credential's identity URL.
            String datasetName = FieldValGenUtils.datasetNameGen();
            String folderId = FieldValGenUtils.folderIdExtract(credential.getIdentityUrl());
            // The transfer specification combines three numeric ids parsed from the request with
            // connection details from the credential.
            TransferFlowSpecification flowSpec = new TransferFlowSpecification();
            // Integer.valueOf converts the request ids for the transfer specification; a
            // NumberFormatException from any of these conversions is caught by the generic catch
            // and reported as INTERNAL.
            flowSpec.setUserId(Integer.valueOf(request.getUserId()));
            flowSpec.setSiteId(Integer.valueOf(request.getSiteId()));
            flowSpec.setCredentialId(credential.getLuid());
            flowSpec.setInstanceUrl(credential.getInstanceUrl());
            flowSpec.setFrontendFlowId(Integer.valueOf(request.getFrontendFlowId()));
            flowSpec.setDatasetName(datasetName);
            flowSpec.setFolderId(folderId);

            // The training request is passed on as an unbuilt Builder, together with the algorithm
            // type and access token. It reuses the folder id computed above, so the transfer
            // specification and the training request name the same folder.
            StartTrainingModelRequest.Builder trainingModelRequestBuilder = StartTrainingModelRequest.newBuilder();
            trainingModelRequestBuilder.setLabel(request.getLabel());
            trainingModelRequestBuilder.setFolderId(folderId);
            trainingModelRequestBuilder.setType(request.getType());
            trainingModelRequestBuilder.setOutcome(request.getOutcome());
            trainingModelRequestBuilder.setAutoPilotEnabled(request.getAutoPilotEnabled());
            // The message bus returns an int job id, which the response carries as its decimal
            // string, for example 42 becomes "42"; both status and result handlers later parse it
            // back with Integer.valueOf.
            int jobId = m_messageBusService.startDataTransferAndTrain(flowSpec, trainingModelRequestBuilder, request.getModelConfiguration().getModelAlgType(), credential.getAccessToken());
            StartTransferAndTrainResponse response = buildStartTransferAndTrainResponse(String.valueOf(jobId));
            responseObserver.onNext(response);
            responseObserver.onCompleted();
            LOGGER.info("Start Transfer and Train request completed");

        } catch (StatusException e) {
            responseObserver.onError(GrpcExceptionResponse.grpcExceptionResponse(e.getMessage(), e));
        } catch (Exception e) {
            LOGGER.error("Error while running MessageBus service", e.getMessage());
            StatusRuntimeException exception = ExceptionUtils.buildException("81020001", "predictivemodelcontroller", Status.INTERNAL);
            responseObserver.onError(exception);
            responseObserver.onCompleted();
        }
    }

    /**
     * Wraps the job id string in the response; kept separate so the handler body reads as
     * validate, look up, submit, reply.
     */
    private StartTransferAndTrainResponse buildStartTransferAndTrainResponse(String jobId) {
        StartTransferAndTrainResponse.Builder responseBuilder = StartTransferAndTrainResponse.newBuilder();
        responseBuilder.setJobId(jobId);
        return responseBuilder.build();
    }

    /**
     * Reports both phases of a job started by startTransferAndTrain: the transfer status from the
     * prep flow and the training status, each looked up by job id on the message bus.
     */
    @Override
    public void getTransferAndTrainStatus(GetTransferAndTrainStatusRequest request,
                                          StreamObserver<GetTransferAndTrainStatusResponse> responseObserver) {
        try {
            LOGGER.info("Get Transfer and Train Status request received");
            // The invalid-argument exception thrown here is caught by this method's own generic
            // catch, so the caller receives the INTERNAL error built there rather than an
            // argument-specific one.
            if (request == null || request.getJobId() == null) {
                throw PredictiveModelStatusException.argumentInvalidException("Invalid request to get Transfer and Train status");
            }
            Credential credential = getCredentials(request);
            if (credential == null) {
                StatusRuntimeException exception = ExceptionUtils.buildException("81030002", "predictivemodelcontroller", Status.PERMISSION_DENIED);
                responseObserver.onError(exception);
                responseObserver.onCompleted();
                return;
            }
            GetTransferAndTrainStatusResponse.Builder responseBuilder = GetTransferAndTrainStatusResponse.newBuilder();
            // The string job id is parsed again for each of the three message-bus lookups. If
            // there is no run status, or its status is null, the response reports
            // TRANSFER_UNDEFINED instead of a mapped value.
            PrepFlowRunStatus transferStatus = m_messageBusService.getTransferStatus(Integer.valueOf(request.getJobId()));
            if (transferStatus != null && transferStatus.getStatus() != null) {
                responseBuilder.setTransferStatus(IMMUTABLE_TRANSFER_STATUS_MAP.get(transferStatus.getStatus()));
            } else {
                responseBuilder.setTransferStatus(TransferStatus.TRANSFER_UNDEFINED);
            }

            // Checked after the transfer status is set but before the train status: a non-null
            // train error code replaces the whole reply with an INTERNAL error that carries the
            // code translated by ErrorUtils, and the transfer status already put into the builder
            // is discarded.
            String trainErrorCode = m_messageBusService.getTrainErrorCode(Integer.valueOf(request.getJobId()));
            if (trainErrorCode != null) {
                StatusRuntimeException exception = ExceptionUtils.buildException(ErrorUtils.tcrmErrorCodeToTableauErrorCode(trainErrorCode),
                        "predictivemodelcontroller", Status.INTERNAL);
                responseObserver.onError(exception);
                responseObserver.onCompleted();
                return;
            }

            // A null train status, meaning training has none recorded yet, becomes
            // TRAIN_UNDEFINED. For example, transfer SUCCESS with no error code and
            // RUNNINGPREDICTIVE training yields TRANSFER_SUCCESS plus RUNNING_PREDICTIVE.
            AnalysisSetupStatusEnum trainStatus = m_messageBusService.getTrainStatus(Integer.valueOf(request.getJobId()));
            if (trainStatus == null) {
                responseBuilder.setTrainStatus(TrainingStatus.TRAIN_UNDEFINED);
            } else {
                responseBuilder.setTrainStatus(IMMUTABLE_TRAIN_STATUS_MAP.get(trainStatus));
            }
            responseObserver.onNext(responseBuilder.build());
            responseObserver.onCompleted();
        } catch (Exception e) {
            LOGGER.error("Error while getting Transfer and Train status", e);
            StatusRuntimeException exception = ExceptionUtils.buildException("81020001",
                    "predictivemodelcontroller", Status.INTERNAL);
            responseObserver.onError(exception);
            responseObserver.onCompleted();
        }
    }

    /**
     * Resolves a message-bus job into its transfer error message and its story, run and model ids,
     * so a caller can move from job-based polling to the story-based handlers.
     */
    @Override
    public void getJobResult(GetJobResultRequest request, StreamObserver<GetJobResultResponse> responseObserver) {
        try {
            LOGGER.info("Get Training Results request received");
            if (request == null || request.getJobId() == null) {
                throw PredictiveModelStatusException.argumentInvalidException("Invalid request to get transfer and train results");
            }
            Credential credential = getCredentials(request);
            if (credential == null) {
                StatusRuntimeException exception = ExceptionUtils.buildException("81030002",
                        "predictivemodelcontroller", Status.PERMISSION_DENIED);
                responseObserver.onError(exception);
                responseObserver.onCompleted();
                return;
            }

            // The run status is read without a null check; whatever error message it carries,
            // possibly null, is passed through to the response.
            PrepFlowRunStatus prepFlowRunStatus = m_messageBusService.getTransferStatus(Integer.valueOf(request.getJobId()));
            String transferStatusError = prepFlowRunStatus.getErrorMessage();

            // Story and run ids are only known once the job has reached training. Until both are
            // present the training history is not consulted and the response carries at most the
            // transfer error.
            String storyId = m_messageBusService.getJobStoryId(Integer.valueOf(request.getJobId()));
            String runId = m_messageBusService.getJobRunId(Integer.valueOf(request.getJobId()));
            String modelId = null;

            if (storyId != null && runId != null) {
                History history = m_trainingService.getHistory(storyId, runId, credential.getAccessToken());
                // A FAILED history turns the reply into an INTERNAL error with the training
                // service's error code translated by ErrorUtils, mirroring getTrainingStatus.
                if (history.getStatus() != null && history.getStatus().equals(AnalysisSetupStatusEnum.FAILED)) {
                    String errorCode = m_trainingService.getErrorCode(storyId, runId, credential.getAccessToken());
                    StatusRuntimeException exception = ExceptionUtils.buildException(ErrorUtils.tcrmErrorCodeToTableauErrorCode(errorCode),
                            "predictivemodelcontroller", Status.INTERNAL);
                    responseObserver.onError(exception);
                    responseObserver.onCompleted();
                    return;
                }
                // The model id is looked up from the run id alone, and only when the history has
                // not failed.
                modelId = m_trainingService.getModelId(runId, credential.getAccessToken());
            }

            responseObserver.onNext(buildGetJobResultResponse(transferStatusError, storyId, runId, modelId));
            responseObserver.onCompleted();

        } catch (Exception e) {
            // Failures here, including the invalid-argument exception above, surface as INTERNAL
            // with a fixed description and without the coded error used by other handlers; no
            // onCompleted follows.
            LOGGER.error("Error while getting training results", e);
            responseObserver.onError(Status.INTERNAL.withDescription("Error while getting training results").asRuntimeException());
        }
    }

    /**
     * Protobuf builder setters reject null, so each optional value is set only when present; unset
     * string fields read as their default empty value on the client.
     */
    private GetJobResultResponse buildGetJobResultResponse(String transferStatusError, String storyId, String runId, String modelId) {
        GetJobResultResponse.Builder responseBuilder = GetJobResultResponse.newBuilder();
        if (transferStatusError != null) {
            responseBuilder.setTransferError(transferStatusError);
        }
        if (storyId != null) {
            responseBuilder.setStoryId(storyId);
        }
        if (runId != null) {
            responseBuilder.setRunId(runId);
        }
        if (modelId != null) {
            responseBuilder.setModelId(modelId);
        }
        return responseBuilder.build();
    }

    /**
     * Creates a training story directly from a model request, without a data transfer, and replies
     * with the new story's id and run id.
     */
    @Override
    public void startTraining(StartTrainingModelRequest request, StreamObserver<StartTrainingModelResponse> responseObserver) {
        try {
            LOGGER.info("Start Training request received");
            // Unlike startTransferAndTrain, only the training-input check applies here; a failure
            // yields INVALID_ARGUMENT before any credential lookup.
            if (!StartTrainingModelRequestValidator.isValidInputToTrainModel(request)) {
                StatusRuntimeException exception = ExceptionUtils.buildException("81010001", "predictivemodelcontroller", Status.INVALID_ARGUMENT);
                responseObserver.onError(exception);
                responseObserver.onCompleted();
                return;
            }
            IActor actor = ActorV1Context.get(request);
            Credential credential = m_credentialManager.getCredential(actor, m_targetClass);
            if (credential == null) {
                StatusRuntimeException exception = ExceptionUtils.buildException("81030002", "predictivemodelcontroller", Status.PERMISSION_DENIED);
                responseObserver.onError(exception);
                responseObserver.onCompleted();
                return;
            }
            // StoryMapper turns the request into a Story. The algorithm type travels separately
            // from the story into createStory, alongside the access token.
            Story story = StoryMapper.mapToStory(request);
            Story createdStory = m_trainingService.createStory(story, request.getModelConfiguration().getModelAlgType(), credential.getAccessToken());
            StartTrainingModelResponse response = buildStartTrainingResponse(createdStory);
            responseObserver.onNext(response);
            responseObserver.onCompleted();
            LOGGER.info("Start Training request completed");
        } catch (StatusException e) {
            responseObserver.onError(GrpcExceptionResponse.grpcExceptionResponse(e.getMessage(), e));
        } catch (Exception e) {
            LOGGER.error("Error while running StartTraining service", e.getMessage());
            StatusRuntimeException exception = ExceptionUtils.buildException("81020001", "predictivemodelcontroller", Status.INTERNAL);
            responseObserver.onError(exception);
            responseObserver.onCompleted();
        }
    }

    /**
     * Copies the created story's id and run id into the response, setting each only when non-null
     * because protobuf setters reject null.
     */
    private StartTrainingModelResponse buildStartTrainingResponse(Story story) {
        StartTrainingModelResponse.Builder responseBuilder = StartTrainingModelResponse.newBuilder();
        String storyId = story.getId();
        String runId = story.getRunId();
        if (storyId != null) {
            responseBuilder.setStoryId(storyId);
        }
        if (runId != null) {
            responseBuilder.setRunId(runId);
        }
        return responseBuilder.build();
    }

    /**
     * Reads the training history for a story and run and maps its status to TrainingStatus, or
     * reports the translated error code if the run failed.
     */
    @Override
    public void getTrainingStatus(GetTrainingStatusRequest request, StreamObserver<GetTrainingStatusResponse> responseObserver) {
        try {
            LOGGER.info("Get Training Status request received");
            // These checks throw into this method's own catch, so invalid input reaches the client
            // as the generic INTERNAL error built below.
            if (request == null || request.getStoryId() == null || request.getRunId() == null) {
                throw PredictiveModelStatusException.argumentInvalidException("Invalid request to get training status");
            }
            Credential credential = getCredentials(request);
            if (credential == null) {
                StatusRuntimeException exception = ExceptionUtils.buildException("81030002", "predictivemodelcontroller", Status.PERMISSION_DENIED);
                responseObserver.onError(exception);
                responseObserver.onCompleted();
                return;
            }
            History history = m_trainingService.getHistory(request.getStoryId(), request.getRunId(), credential.getAccessToken());
            // FAILED is handled before mapping, so a failed run never comes back as TRAIN_FAILED
            // through this handler; it always becomes an error carrying the translated code.
            if (history.getStatus() != null && history.getStatus().equals(AnalysisSetupStatusEnum.FAILED)) {
                String errorCode = m_trainingService.getErrorCode(request.getStoryId(), request.getRunId(), credential.getAccessToken());
                StatusRuntimeException exception = ExceptionUtils.buildException(ErrorUtils.tcrmErrorCodeToTableauErrorCode(errorCode), "predictivemodelcontroller", Status.INTERNAL);
                responseObserver.onError(exception);
                responseObserver.onCompleted();
                return;
            }
            GetTrainingStatusResponse.Builder responseBuilder = GetTrainingStatusResponse.newBuilder();
            // Any other status passes through IMMUTABLE_TRAIN_STATUS_MAP, for example SUCCESS
            // becomes TRAIN_SUCCESS.
            responseBuilder.setStatus(IMMUTABLE_TRAIN_STATUS_MAP.get(history.getStatus()));
            responseObserver.onNext(responseBuilder.build());
            responseObserver.onCompleted();
        } catch (Exception e) {
            LOGGER.error("Error while getting training status", e);
            StatusRuntimeException exception = ExceptionUtils.buildException("81020001", "predictivemodelcontroller", Status.INTERNAL);
            responseObserver.onError(exception);
            responseObserver.onCompleted();
        }
    }

    /**
     * Gathers every training artefact for a story and run into one ModelResult and returns each
     * part as a JSON string field.
     */
    @Override
    public void getTrainingResults(GetTrainingResultsRequest request, StreamObserver<GetTrainingResultsResponse> responseObserver) {
        try {
            LOGGER.info("Get Training Results request received");
            if (request == null || request.getStoryId() == null || request.getRunId() == null) {
                throw PredictiveModelStatusException.argumentInvalidException("Invalid request to get training results");
            }

            Credential credential = getCredentials(request);
            if (credential == null) {
                StatusRuntimeException exception = ExceptionUtils.buildException("81030002", "predictivemodelcontroller", Status.PERMISSION_DENIED);
                responseObserver.onError(exception);
                responseObserver.onCompleted();
                return;
            }
            // All remote fetches happen inside getModelResultPayload; any exception it throws,
            // such as a failing service call, ends the call below as INTERNAL with a fixed
            // description.
            ModelResult modelResult = getModelResultPayload(request, credential);
            GetTrainingResultsResponse response = buildTrainingResultsResponse(modelResult);
            responseObserver.onNext(response);
            responseObserver.onCompleted();
        } catch (Exception e) {
            LOGGER.error("Error while getting training results", e);
            responseObserver.onError(Status.INTERNAL.withDescription("Error while getting training results").asRuntimeException());
        }
    }

    /**
     * Changes the classification threshold on a story's analyses and replies with the threshold
     * read back from the updated story.
     */
    @Override
    public void setModelThreshold(SetModelThresholdRequest request, StreamObserver<SetModelThresholdResponse> responseObserver) {
        try {
            LOGGER.info("Set model threshold request received");
            // The story id must be a non-empty string, checked through StringUtils, and a
            // threshold message must be present.
            if (request == null || !StringUtils.isNonEmptyString(request.getStoryId()) || request.getClassificationThreshold() == null) {
                throw PredictiveModelStatusException.argumentInvalidException("Invalid request to set model threshold");
            }
            Credential credential = getCredentials(request);
            if (credential == null) {
                StatusRuntimeException exception = ExceptionUtils.buildException("81030002", "predictivemodelcontroller", Status.PERMISSION_DENIED);
                responseObserver.onError(exception);
                responseObserver.onCompleted();
                return;
            }
            // The request is turned into a ClassificationThreshold and then into a key-value patch
            // body for the analyses. A null body means the threshold could not be expressed as a
            // patch and ends the call with INTERNAL, before any remote update.
            ClassificationThreshold classificationThreshold = StoryMapper.mapToClassificationThresholdFromRequest(request);
            Map<String, Object> requestParams = AnalysesSelector.getClassificationThresholdPayload(classificationThreshold);
            if (requestParams == null) {
                responseObserver.onError(Status.INTERNAL.withDescription("Invalid input request").asRuntimeException());
                return;
            }
            // patchAnalyses applies the body to the story and returns the updated Story, whose
            // threshold fields StoryMapper copies into the response.
            Story story = m_trainingService.patchAnalyses(request.getStoryId(), requestParams, credential.getAccessToken());
            SetModelThresholdResponse response = StoryMapper.mapFromClassificationThresholdToResponse(story);
            responseObserver.onNext(response);
            responseObserver.onCompleted();
        } catch (Exception e) {
            LOGGER.error("Error while setting model threshold", e);
            responseObserver.onError(Status.INTERNAL.withDescription("Error while setting model threshold").asRuntimeException());
        }
    }

    /**
     * Deploys the model of a trained story and run, and replies with the id of the deployed model.
     */
    @Override
    public void deployModel(DeployModelRequest request, StreamObserver<DeployModelResponse> responseObserver) {
        try {
            LOGGER.info("Deploy Model request received");
            // Both ids must be non-empty strings; the same story and run ids returned by
            // startTraining or getJobResult are expected here.
            if (request == null || !StringUtils.isNonEmptyString(request.getStoryId()) || !StringUtils.isNonEmptyString(request.getRunId())) {
                throw PredictiveModelStatusException.argumentInvalidException("Invalid request to deploy model");
            }
            Credential credential = getCredentials(request);
            if (credential == null) {
                StatusRuntimeException exception = ExceptionUtils.buildException("81030002", "predictivemodelcontroller", Status.PERMISSION_DENIED);
                responseObserver.onError(exception);
                responseObserver.onCompleted();
                return;
            }
            DeployedModel deployedModel = m_deploymentService.createDeployedModel(request.getStoryId(), request.getRunId(), credential.getAccessToken());
            DeployModelResponse.Builder responseBuilder = DeployModelResponse.newBuilder();
            // The deployed model's id goes straight into the response; protobuf rejects a null
            // value, and that exception would end the call through the catch below.
            responseBuilder.setDeployedModelId(deployedModel.getId());
            responseObserver.onNext(responseBuilder.build());
            responseObserver.onCompleted();
        } catch (Exception e) {
            LOGGER.error("Error while deploying model", e);
            responseObserver.onError(Status.INTERNAL.withDescription("Error while deploying model").asRuntimeException());
        }
    }

    /**
     * Accepts any protobuf Message so every request type can share this lookup: it resolves the
     * actor from the request's gRPC context and queries CredentialManager with the same target key
     * as the inline lookups.
     */
    private Credential getCredentials(Message request) {
        IActor actor = ActorV1Context.get(request);
        return m_credentialManager.getCredential(actor, m_targetClass);
    }

    /**
     * Fetches in dependency order. The story comes first because the analyses, data rows,
     * distribution and prediction calls take it. The alerts are adjusted by mergeAlerts and then
     * checkQualityPass before packing, and the fetched data rows are passed to postPrediction so
     * predictions run on those rows.
     */
    private ModelResult getModelResultPayload(GetTrainingResultsRequest request, Credential credential) {
        Story story = m_trainingService.getStory(request.getStoryId(), credential.getAccessToken());
        Analyses analyses = m_trainingService.getAnalyses(story, request.getRunId(), credential.getAccessToken());
        History history = m_trainingService.getHistory(request.getStoryId(), request.getRunId(), credential.getAccessToken());
        DataAlertResult alerts = m_trainingService.getHistoryAlerts(request.getStoryId(), request.getRunId(), credential.getAccessToken());
        mergeAlerts(alerts, analyses);
        checkQualityPass(alerts);
        WaveQueryResult dataRows = m_trainingService.getDataRows(story, credential.getAccessToken());
        WaveQueryResult dataDistribution = m_trainingService.getDataDistribution(story, credential.getAccessToken());
        SmartDataDiscoveryPredictList predict = m_trainingService.postPrediction(story, dataRows, credential.getAccessToken());
        ModelCoefficient coefficient = m_trainingService.getModelCoefficient(request.getRunId(), credential.getAccessToken());
        // Residuals may be null for non-numeric outcomes; coefficients are taken as returned, and
        // buildTrainingResultsResponse skips either when null.
        ModelResiduals residuals = getRegressionModelResidual(story, request.getRunId(), credential.getAccessToken());
        return new ModelResult(analyses, history, alerts, dataRows, predict, coefficient, residuals, dataDistribution, story);
    }

    // Residuals are only fetched for numeric (regression) outcomes
    private ModelResiduals getRegressionModelResidual(Story story, String runId, String accessToken) {
        // The story's outcome type is translated through Outcome.OUTCOME_TYPE_TO_PREDICTION_TYPE;
        // a type missing from that map gives a null prediction type and therefore no residuals.
        String type = story.getOutcome().getType();
        String predictionType = Outcome.OUTCOME_TYPE_TO_PREDICTION_TYPE.get(type);
        // Only the exact string "Numeric" triggers the fetch, compared from the constant's side of
        // the null check. For example, an outcome type that maps to "Numeric" returns residuals
        // from the training service, while any other mapping returns null.
        if (predictionType != null && predictionType.equals("Numeric")) {
            return m_trainingService.getModelResiduals(runId, accessToken);
        }
        return null;
    }

    /**
     * Mutates the alert result in place. The fake flag is reset first, so a reused result never
     * keeps a stale true. When there are no real alerts but the analyses list improvements, alerts
     * generated from those improvements replace the empty list and are marked fake. For example, 0
     * alerts and 3 improvements gives generated alerts with fake true, while 2 real alerts are
     * left untouched with fake false.
     */
    private void mergeAlerts(DataAlertResult alertResult, Analyses analyses) {
        alertResult.setFake(false);
        if (alertResult.getAlerts().size() == 0 && analyses.getImprovements().size() > 0) {
            List<DataAlert> fakeAlerts = DataAlertsUtil.generateFakeAlerts(analyses.getImprovements());
            alertResult.setAlerts(fakeAlerts);
            alertResult.setFake(true);
        }
    }

    /**
     * Must run after mergeAlerts: the quality flag is computed from whatever alert list the result
     * holds at that point, including any generated alerts.
     */
    private void checkQualityPass(DataAlertResult alertResult) {
        boolean qualityCheckPass = DataAlertsUtil.isQualityCheckPass(alertResult.getAlerts());
        alertResult.setIsQualityCheckPass(qualityCheckPass);
    }

    /**
     * Serializes each part of the ModelResult to JSON with JsonUtils. Note the mapping: the
     * analyses' model goes into the validation field and the analyses' input profile into its own
     * field.
     */
    private GetTrainingResultsResponse buildTrainingResultsResponse(ModelResult modelResult) {
        GetTrainingResultsResponse.Builder responseBuilder = GetTrainingResultsResponse.newBuilder();
        String modelJsonString = JsonUtils.getJsonStringFromObject(modelResult.getAnalyses().getModel());
        String inputProfileJsonString = JsonUtils.getJsonStringFromObject(modelResult.getAnalyses().getInputProfile());
        String historyJsonString = JsonUtils.getJsonStringFromObject(modelResult.getHistory());
        String alertsJsonString = JsonUtils.getJsonStringFromObject(modelResult.getAlerts());
        String dataRowsJsonString = JsonUtils.getJsonStringFromObject(modelResult.getDataRows());
        String predictJsonString = JsonUtils.getJsonStringFromObject(modelResult.getPredict());
        String dataDistributionString = JsonUtils.getJsonStringFromObject(modelResult.getDataDistribution());
        String storyString = JsonUtils.getJsonStringFromObject(modelResult.getStory());

        // These eight fields are set unconditionally, so getModelResultPayload must supply a
        // non-null string for each one or the protobuf setter throws, which getTrainingResults
        // reports as INTERNAL.
        responseBuilder.setValidation(modelJsonString)
                .setInputProfile(inputProfileJsonString)
                .setStoryHistory(historyJsonString)
                .setStoryHistoryAlerts(alertsJsonString)
                .setDataRows(dataRowsJsonString)
                .setPredict(predictJsonString)
                .setDataDistribution(dataDistributionString)
                .setStory(storyString);

        // Coefficients and residuals are optional: residuals exist only for numeric outcomes, and
        // both are set only when present because protobuf setters reject null.
        if (modelResult.getCoefficient() != null) {
            String coefficientJsonString = JsonUtils.getJsonStringFromObject(modelResult.getCoefficient());
            responseBuilder.setCoefficients(coefficientJsonString);
        }
        if (modelResult.getResidual() != null) {
            String residualsJsonString = JsonUtils.getJsonStringFromObject(modelResult.getResidual());
            responseBuilder.setResidual(residualsJsonString);
        }

        return responseBuilder.build();
    }
}
