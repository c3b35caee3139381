package com.elverel.domain.flow.operations;

import com.vallalor.core.config.IAppConfig;
import com.vallalor.microservices.status.service.ErrorSource;
import com.vallalor.microservices.status.service.ServiceInternalErrorException;
import com.vallalor.siteisolation.ISingleSiteQueryHandler;
import com.elverel.domain.authorization.IAuthorizationService;
import com.elverel.domain.backgroundjobs.ISchedulingService;
import com.elverel.domain.backgroundjobs.ITask;
import com.elverel.domain.content.flows.IFlowModel;
import com.elverel.domain.content.flows.grpcinternal.IFlowModelManager;
import com.elverel.domain.content.protobuf.RequestFlowModelRequest;
import com.elverel.domain.content.protobuf.RequestFlowModelResponse;
import com.elverel.domain.flow.utils.ExceptionMapper;
import com.elverel.domain.user.IAuthenticatedUser;

import io.grpc.stub.StreamObserver;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Returns the generated model of a flow, if available, and queues a new model job if there is no
 * existing model. The requested model will be generated in the background.
 */
@Component
public class RequestFlowModelOperation {
    private static final Logger LOGGER = LoggerFactory.getLogger(RequestFlowModelOperation.class);

    private final IAppConfig m_app;
    private final IFlowModelManager m_flowModelManager;
    private final ISchedulingService m_schedulingService;
    private final IAuthorizationService m_authorizationService;
    private final ISingleSiteQueryHandler m_singleSiteQueryHandler;

    private final ExceptionMapper m_exceptionMapper;
    private static final String OPERATION_NAME = "RequestFlowModel";

    /**
     * Constructor
     *
     * @param app The application configuration
     * @param flowModelManager The flow model manager
     * @param schedulingService Scheduling service
     * @param authorizationService Authorization manager
     * @param singleSiteQueryHandler The SingleSiteQueryHandler used to wrap the Hibernate operations
     */
    @Autowired
    public RequestFlowModelOperation(IAppConfig app,
                               IFlowModelManager flowModelManager,
                               ISchedulingService schedulingService,
                               IAuthorizationService authorizationService,
                               ISingleSiteQueryHandler singleSiteQueryHandler) {
        m_app = app;
        m_flowModelManager = flowModelManager;
        m_schedulingService = schedulingService;
        m_authorizationService = authorizationService;
        m_singleSiteQueryHandler = singleSiteQueryHandler;
        m_exceptionMapper = new ExceptionMapper(OPERATION_NAME, "FlowGrpcService");
    }

    /**
     * Runs inside the site-scoped query. It either returns the stored model's dataId or queues a
     * generation job. It never does both, and it always answers with exactly one of onError or
     * onNext plus onCompleted.
     */
    private void requestFlowModelInternal(RequestFlowModelRequest request,
                                          StreamObserver<RequestFlowModelResponse> responseObserver,
                                          int siteId, int flowId) {
        String dataId = null;
        Integer jobId = null;

        try {
            // Only the timestamp's seconds are used and nanos are dropped, so 1700000000 s becomes
            // 1700000000000 ms. With no createdAfter the cutoff is "now"; it is then only recorded
            // with a queued job and is not used to reject a stored model.
            Date createdAfter = request.hasCreatedAfter()
                    ? new Date(request.getCreatedAfter().getSeconds() * 1000L)
                    : new Date();

            IFlowModel flowModel = m_flowModelManager.getFlowModelForFlow(flowId);
            // A stored model is reused only when its timestamp and dataId are both set and, when a
            // createdAfter was given, it was generated at or after the cutoff. Equal times count as fresh.
            if (flowModel != null && flowModel.getGeneratedAt() != null && flowModel.getDataId() != null
                    && (!request.hasCreatedAfter() || !flowModel.getGeneratedAt().before(createdAfter))) {
                dataId = flowModel.getDataId();
            } else {
                // The job is queued as the site's service process user rather than as the caller.
                IAuthenticatedUser authenticatedActor = m_authorizationService.getAuthenticatedServiceProcessUser(siteId);
                jobId = m_schedulingService.queueJobForTarget(authenticatedActor, ITask.TaskType.GenerateFlowModelTask, flowId);
                // A null jobId means nothing was queued. The model record is then left alone, and
                // the reply has jobQueued false and no dataId.
                if (jobId != null) {
                    // Records the requested cutoff against the flow with no dataId yet. A null
                    // result is only logged and does not fail the call.
                    IFlowModel model = m_flowModelManager.createOrUpdateFlowModel(flowId, null, siteId, createdAfter);
                    if (model == null) {
                        LOGGER.warn("Model requested for flow {}, which does not exist.", flowId);
                    }
                }
            }
        } catch (Exception e) {
            String errorMessage = "Unknown Error requesting flow model for flow " + flowId;
            LOGGER.error(errorMessage, e);
            responseObserver.onError(m_exceptionMapper.handleException(e, errorMessage, Integer.toString(flowId)));
            // Returning here keeps onNext and onCompleted from being called after onError.
            return;
        }

        // jobQueued and dataId are set on separate branches, so a reply never carries both. On the
        // queue-skipped path it carries neither.
        RequestFlowModelResponse.Builder responseBuilder = RequestFlowModelResponse.newBuilder().setJobQueued(jobId != null);
        if (dataId != null) {
            responseBuilder.setDataId(dataId);
        }
        responseObserver.onNext(responseBuilder.build());
        responseObserver.onCompleted();
    }

    /**
     * Returns the generated model of a flow, if available, and queues a new model job if there is no
     * existing model. The requested model will be generated in the background.
     *
     * @param request with parameters listed below
     *   createdAfter is an optional argument that specifies that the generated model must have been
     *   created after the given date.
     * @param responseObserver outputs following:
     *   dataId in a string (a representation of this model) if the model is available
     *   jobQueued of true if a run model job was queued
     */
    public void requestFlowModel(RequestFlowModelRequest request,
                                 StreamObserver<RequestFlowModelResponse> responseObserver) {
        // When the feature is off, every request fails with a Configuration error before any site
        // query or lookup.
        if (!m_app.getBool("features.MaestroInDataCatalog")) {
            String errorMessage = "Requesting flow models is not supported.";
            LOGGER.info("Requesting flow models is not supported.");
            responseObserver.onError(m_exceptionMapper.getProtoException(new ServiceInternalErrorException.Builder()
                    .withMessage(errorMessage)
                    .withServiceName("FlowGrpcService")
                    .withOperationName(OPERATION_NAME)
                    .withErrorSource(ErrorSource.Configuration)
                    .build()));
            return;
        }

        // These are narrowing casts, so ids above Integer.MAX_VALUE wrap; 2147483648 becomes
        // -2147483648.
        int siteId = (int)request.getSiteId();
        int flowId = (int)request.getFlowId();

        LOGGER.info("Requesting flow model for flow {} on site ID {}", flowId, siteId);

        m_singleSiteQueryHandler.makeSingleSiteQuery(siteId, () -> {
            requestFlowModelInternal(request, responseObserver, siteId, flowId);
        });
    }
}
