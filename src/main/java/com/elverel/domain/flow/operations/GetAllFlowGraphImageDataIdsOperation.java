/*
 * Serves a gRPC call that returns the data ID of every flow graph image. The public method passes
 * a lambda to the cross-site query handler, and the lambda lists the IDs from the flow graph image
 * type. It then answers with exactly one of two outcomes: a single response followed by
 * completion, or an error built by the exception mapper.
 */
package com.elverel.domain.flow.operations;

import com.vallalor.siteisolation.ICrossSiteQueryHandler;
import com.elverel.domain.content.flows.sos.FlowGraphImageType;
import com.elverel.domain.content.protobuf.GetAllFlowGraphImageDataIdsRequest;
import com.elverel.domain.content.protobuf.GetAllFlowGraphImageDataIdsResponse;
import com.elverel.domain.flow.utils.ExceptionMapper;

import io.grpc.stub.StreamObserver;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class GetAllFlowGraphImageDataIdsOperation {

	private static final Logger LOGGER = LoggerFactory.getLogger(GetAllFlowGraphImageDataIdsOperation.class);

	private final FlowGraphImageType m_flowGraphImageType;
	private final ICrossSiteQueryHandler m_crossSiteQueryHandler;
	private final ExceptionMapper m_exceptionMapper;
	private static final String OPERATION_NAME = "GetAllFlowGraphImageDataIds";

	@Autowired
	public GetAllFlowGraphImageDataIdsOperation(FlowGraphImageType flowGraphImageType, ICrossSiteQueryHandler crossSiteQueryHandler) {
		m_flowGraphImageType = flowGraphImageType;
		m_crossSiteQueryHandler = crossSiteQueryHandler;
		// The mapper is created per instance with this operation's name and the service name, and
		// is called only when the listing throws.
		m_exceptionMapper = new ExceptionMapper(OPERATION_NAME, "FlowGrpcService");
	}

	public void getAllFlowGraphImageDataIds(
			GetAllFlowGraphImageDataIdsRequest request,
			StreamObserver<GetAllFlowGraphImageDataIdsResponse> responseObserver) {
		// The description string goes to the handler along with the lambda; no response is written
		// outside that lambda.
		m_crossSiteQueryHandler.makeCrossSiteQuery("Making cross site query to get all flow graph image data IDs.", () -> getAllFlowGraphImageDataIdsInternal(request, responseObserver));
	}

	private void getAllFlowGraphImageDataIdsInternal(
			GetAllFlowGraphImageDataIdsRequest request,
			StreamObserver<GetAllFlowGraphImageDataIdsResponse> responseObserver) {
		LOGGER.info("Getting all flow graph image data IDs.");

		final List<String> dataIds;
		try {
			// Every kind of exception from this call is caught below, so a listing failure never
			// escapes as an uncaught error from this method.
			dataIds = m_flowGraphImageType.list();
		} catch (Exception e) {
			final String errorMessage = "Unknown error getting all flow graph image data IDs.";
			LOGGER.error(errorMessage, e);
			responseObserver.onError(m_exceptionMapper.handleException(e, errorMessage, null /* authenticatedActor */));
			// Returning stops the success path, since a gRPC observer must not see onNext or
			// onCompleted after onError.
			return;
		}

		final GetAllFlowGraphImageDataIdsResponse.Builder responseBuilder = GetAllFlowGraphImageDataIdsResponse.newBuilder();
		// All listed IDs go into a single message, not a stream of messages; an empty list gives
		// an empty response that still completes.
		responseBuilder.addAllFlowGraphImageDataIds(dataIds);
		responseObserver.onNext(responseBuilder.build());
		responseObserver.onCompleted();
	}
}
