/*
 * Sends every flow thumbnail data ID back to a gRPC caller in one response. The public method
 * wraps the work in a cross-site query by handing the handler a lambda that calls the private
 * method. That method lists IDs from the flow thumbnail type and completes the stream, or, on any
 * exception, logs it and sends the mapped error.
 */
package com.elverel.domain.flow.operations;

import com.vallalor.siteisolation.ICrossSiteQueryHandler;
import com.elverel.domain.content.flows.sos.FlowThumbnailType;
import com.elverel.domain.content.protobuf.GetAllFlowThumbnailDataIdsRequest;
import com.elverel.domain.content.protobuf.GetAllFlowThumbnailDataIdsResponse;
import com.elverel.domain.flow.utils.ExceptionMapper;

import io.grpc.stub.StreamObserver;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class GetAllFlowThumbnailDataIdsOperation {

	private static final Logger LOGGER = LoggerFactory.getLogger(GetAllFlowThumbnailDataIdsOperation.class);

	private final FlowThumbnailType m_flowThumbnailType;
	private final ICrossSiteQueryHandler m_crossSiteQueryHandler;
	private final ExceptionMapper m_exceptionMapper;
	private static final String OPERATION_NAME = "GetAllFlowThumbnailDataIds";

	@Autowired
	public GetAllFlowThumbnailDataIdsOperation(FlowThumbnailType flowThumbnailType, ICrossSiteQueryHandler crossSiteQueryHandler) {
		m_flowThumbnailType = flowThumbnailType;
		m_crossSiteQueryHandler = crossSiteQueryHandler;
		// Built in the constructor for this instance, the mapper carries this operation's name and
		// the service name and is used only in the catch block.
		m_exceptionMapper = new ExceptionMapper(OPERATION_NAME, "FlowGrpcService");
	}

	public void getAllFlowThumbnailDataIds(
			GetAllFlowThumbnailDataIdsRequest request,
			StreamObserver<GetAllFlowThumbnailDataIdsResponse> responseObserver) {
		// The observer is written to only inside the lambda, so this method itself sends nothing
		// to the caller.
		m_crossSiteQueryHandler.makeCrossSiteQuery("Making cross site query to get all flow thumbnail data IDs.", () -> getAllFlowThumbnailDataIdsInternal(request, responseObserver));
	}

	private void getAllFlowThumbnailDataIdsInternal(
			GetAllFlowThumbnailDataIdsRequest request,
			StreamObserver<GetAllFlowThumbnailDataIdsResponse> responseObserver) {
		LOGGER.info("Getting all flow thumbnail data IDs.");

		final List<String> dataIds;
		try {
			// Whatever this call throws is caught by the general handler below and reported as the
			// call's error.
			dataIds = m_flowThumbnailType.list();
		} catch (Exception e) {
			final String errorMessage = "Unknown Error getting all flow thumbnail data IDs.";
			LOGGER.error(errorMessage, e);
			responseObserver.onError(m_exceptionMapper.handleException(e, errorMessage, null /* authenticatedActor */));
			// Returning here matters, because once onError is sent the observer must get no onNext
			// or onCompleted.
			return;
		}

		final GetAllFlowThumbnailDataIdsResponse.Builder responseBuilder = GetAllFlowThumbnailDataIdsResponse.newBuilder();
		// The IDs go into a single message; an empty list produces an empty response that still
		// completes normally.
		responseBuilder.addAllFlowThumbnailDataIds(dataIds);
		responseObserver.onNext(responseBuilder.build());
		responseObserver.onCompleted();
	}
}
