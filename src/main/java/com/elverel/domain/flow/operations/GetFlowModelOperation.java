/*
 * Returns the data id of a flow's stored model, looked up by the site id and flow id in the
 * request. No caller session is resolved. The model lookup runs inside a single-site query for the
 * requested site. When no model or no data id is found, the flow's existence is checked across all
 * sites as the service process user. An existing flow yields an internal error saying the model
 * must be generated; a missing flow yields not-found. Only a non-null data id produces a response
 * followed by completion.
 */
package com.elverel.domain.flow.operations;

import com.vallalor.microservices.status.service.ErrorSource;
import com.vallalor.microservices.status.service.ResourceNotFoundException;
import com.vallalor.microservices.status.service.ServiceInternalErrorException;
import com.vallalor.siteisolation.ISingleSiteQueryHandler;
import com.elverel.domain.authorization.IAuthorizationService;
import com.elverel.domain.content.flows.IFlowModel;
import com.elverel.domain.content.flows.IFlowService;
import com.elverel.domain.content.flows.grpcinternal.IFlowModelManager;
import com.elverel.domain.content.protobuf.GetFlowModelRequest;
import com.elverel.domain.content.protobuf.GetFlowModelResponse;
import com.elverel.domain.flow.utils.ExceptionMapper;

import io.grpc.stub.StreamObserver;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class GetFlowModelOperation {
    private static final Logger LOGGER = LoggerFactory.getLogger(GetFlowModelOperation.class);

    private final IFlowModelManager m_flowModelManager;
    private final IFlowService m_flowService;
    private final IAuthorizationService m_authorizationService;
    private final ISingleSiteQueryHandler m_singleSiteQueryHandler;
    private final ExceptionMapper m_exceptionMapper;
    private static final String OPERATION_NAME = "GetFlowModel";

    @Autowired
    public GetFlowModelOperation(final IFlowModelManager flowModelManager,
                                 final IFlowService flowService,
                                 final IAuthorizationService authorizationService,
                                 final ISingleSiteQueryHandler singleSiteQueryHandler) {
        m_flowModelManager = flowModelManager;
        m_flowService = flowService;
        m_authorizationService = authorizationService;
        m_singleSiteQueryHandler = singleSiteQueryHandler;
        // One mapper per operation, tagged with the operation and service names. Here it is used
        // both to convert built exceptions and to handle unexpected ones.
        m_exceptionMapper = new ExceptionMapper(OPERATION_NAME, "FlowGrpcService");
    }

    public void getFlowModel(final GetFlowModelRequest request,
                            final StreamObserver<GetFlowModelResponse> responseObserver) {
        // The public entry point only delegates, so all logic and error handling live in the
        // internal method.
        getFlowModelInternal(request, responseObserver);
    }

    private void getFlowModelInternal(final GetFlowModelRequest request,
                                      final StreamObserver<GetFlowModelResponse> responseObserver) {
        // Both ids arrive as wider integer types and are narrowed to int for the site query and
        // the model manager.
        int siteId = (int) request.getSiteId();
        int flowId = (int) request.getFlowId();

        LOGGER.info("Getting flow model for flow {}", flowId);

        // dataId is declared outside the try block so the success path after it can read the value
        // assigned inside.
        String dataId;

        try {
            IFlowModel model = m_singleSiteQueryHandler.makeSingleSiteQuery(siteId, () ->
                m_flowModelManager.getFlowModelForFlow(flowId)
            );

            // A missing model and a model without a data id are treated the same way.
            dataId = model == null ? null : model.getDataId();

            if (dataId == null) {
                String errorMessage;
                // The existence check runs outside the single-site scope. It uses the service
                // process user with an all-sites lookup, and any exception it throws falls into
                // the catch below.
                if (flowExists(flowId)) {
                    errorMessage = "Did not find valid flow model for flow " + flowId +
                            ". The model needs to be generated.";
                    LOGGER.warn(errorMessage);
                    // The flow still exists, so the failure means the model has not been generated
                    // yet. It is reported as an internal error whose source is marked as the
                    // client.
                    responseObserver.onError(m_exceptionMapper.getProtoException(
                            new ServiceInternalErrorException.Builder()
                                    .withOperationName(OPERATION_NAME)
                                    .withServiceName("FlowGrpcService")
                                    .withErrorSource(ErrorSource.Client)
                                    .withMessage(errorMessage)
                                    .build()));
                } else {
                    errorMessage = "Did not find valid flow model for flow " + flowId +
                            ". The flow has been deleted.";
                    LOGGER.warn(errorMessage);
                    // The flow id is the resource id, so the not-found error names the flow that
                    // is gone.
                    responseObserver.onError(m_exceptionMapper.getProtoException(
                            new ResourceNotFoundException.Builder()
                                    .withResourceId(Integer.toString(flowId))
                                    .withOperationName(OPERATION_NAME)
                                    .withServiceName("FlowGrpcService")
                                    .withErrorSource(ErrorSource.Client)
                                    .withMessage(errorMessage)
                                    .build()));
                }
                // Returning here stops the method from reaching the success path and calling
                // onNext after onError.
                return;
            }
        } catch (Exception exception) {
            String errorMessage = "Unknown Error getting flow model for flow " + flowId;
            LOGGER.error(errorMessage, exception);
            // The flow id is passed as the resource identifier for the mapped error.
            responseObserver.onError(m_exceptionMapper.handleException(exception,
                    errorMessage, Integer.toString(flowId)));
            return;
        }

        // This point is reached only when dataId is non-null, which the protobuf builder requires,
        // since it rejects null strings.
        GetFlowModelResponse response = GetFlowModelResponse.newBuilder()
                .setDataId(dataId).build();
        responseObserver.onNext(response);
        responseObserver.onCompleted();
    }

    /**
     * Returns true when a flow with this id is found on any site.
     */
    private boolean flowExists(int flowId) {
        return m_flowService.findByIdAllSites(
                m_authorizationService.getAuthenticatedServiceProcessUser(),
                flowId) != null;
    }
}
