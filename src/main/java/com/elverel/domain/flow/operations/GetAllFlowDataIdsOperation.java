/*
 * Lists every flow data ID held by the flow type and returns them over gRPC as one response. The
 * public method only wraps the work in a cross-site query; the private method does the listing and
 * writes either a single response and completion, or a single mapped error.
 */
package com.elverel.domain.flow.operations;

import com.vallalor.siteisolation.ICrossSiteQueryHandler;
import com.elverel.domain.content.flows.sos.FlowType;
import com.elverel.domain.content.protobuf.GetAllFlowDataIdsRequest;
import com.elverel.domain.content.protobuf.GetAllFlowDataIdsResponse;
import com.elverel.domain.flow.utils.ExceptionMapper;

import io.grpc.stub.StreamObserver;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class GetAllFlowDataIdsOperation {

	private static final Logger LOGGER = LoggerFactory.getLogger(GetAllFlowDataIdsOperation.class);

	private final FlowType m_flowType;
	private final ICrossSiteQueryHandler m_crossSiteQueryHandler;
	private final ExceptionMapper m_exceptionMapper;
	private static final String OPERATION_NAME = "GetAllFlowDataIds";

	@Autowired
	public GetAllFlowDataIdsOperation(FlowType flowType, ICrossSiteQueryHandler crossSiteQueryHandler) {
		m_flowType = flowType;
		m_crossSiteQueryHandler = crossSiteQueryHandler;
		// Each instance owns its own mapper, tagged with this operation's name and the service
		// name, for turning caught exceptions into the error sent to the caller.
		m_exceptionMapper = new ExceptionMapper(OPERATION_NAME, "FlowGrpcService");
	}

	public void getAllFlowDataIds(
			GetAllFlowDataIdsRequest request,
			StreamObserver<GetAllFlowDataIdsResponse> responseObserver) {
		// The response is produced entirely inside the lambda, so whether and when the observer is
		// called depends on the handler running it.
		m_crossSiteQueryHandler.makeCrossSiteQuery("Making cross site query to get all flow data IDs", () -> getAllFlowDataIdsInternal(request, responseObserver));
	}

    private void getAllFlowDataIdsInternal(
            GetAllFlowDataIdsRequest request,
            StreamObserver<GetAllFlowDataIdsResponse> responseObserver) {
        LOGGER.info("Getting all flow data IDs.");

		final List<String> dataIds;

        try {
        	// Any exception thrown by the listing, checked or not, is caught by the handler below.
        	dataIds = m_flowType.list();
		} catch (Exception e) {
			final String errorMessage = "Unknown Error getting all flow data IDs.";
			LOGGER.error(errorMessage, e);
			responseObserver.onError(m_exceptionMapper.handleException(e, errorMessage, null /* authenticatedActor */));
			// Returning here keeps the observer contract: after onError, no response or completion
			// may follow.
			return;
		}

		final GetAllFlowDataIdsResponse.Builder responseBuilder = GetAllFlowDataIdsResponse.newBuilder();
		// With no IDs, the caller still gets a response, just with an empty list.
		responseBuilder.addAllFlowDataIds(dataIds);
        responseObserver.onNext(responseBuilder.build());
        responseObserver.onCompleted();
    }
}
