/*
 * Lists every flow model data ID from the flow model type and sends them back over gRPC as a
 * single response. Entry goes through the public method, which gives the cross-site query handler
 * a lambda calling the internal method. That method either writes one response and completes, or
 * reports one error built by the exception mapper.
 */
package com.elverel.domain.flow.operations;

import com.vallalor.siteisolation.ICrossSiteQueryHandler;
import com.elverel.domain.content.flows.sos.FlowModelType;
import com.elverel.domain.content.protobuf.GetAllFlowModelDataIdsRequest;
import com.elverel.domain.content.protobuf.GetAllFlowModelDataIdsResponse;
import com.elverel.domain.flow.utils.ExceptionMapper;

import io.grpc.stub.StreamObserver;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class GetAllFlowModelDataIdsOperation {

	private static final Logger LOGGER = LoggerFactory.getLogger(GetAllFlowModelDataIdsOperation.class);

	private final FlowModelType m_flowModelType;
	private final ExceptionMapper m_exceptionMapper;
	private final ICrossSiteQueryHandler m_crossSiteQueryHandler;
	private static final String OPERATION_NAME = "GetAllFlowModelDataIds";

	@Autowired
	public GetAllFlowModelDataIdsOperation(FlowModelType flowModelType, ICrossSiteQueryHandler crossSiteQueryHandler) {
		m_flowModelType = flowModelType;
		m_crossSiteQueryHandler = crossSiteQueryHandler;
		// Created here per instance and labelled with this operation's name and the service name,
		// the mapper is used only when listing throws.
		m_exceptionMapper = new ExceptionMapper(OPERATION_NAME, "FlowGrpcService");
	}

	public void getAllFlowModelDataIds(
			GetAllFlowModelDataIdsRequest request,
			StreamObserver<GetAllFlowModelDataIdsResponse> responseObserver) {
		// No response is written directly here; the observer is driven only from the lambda the
		// handler is given.
		m_crossSiteQueryHandler.makeCrossSiteQuery("Making cross site query for all flow model data IDs.", () -> getAllFlowModelDataIdsInternal(request, responseObserver));
	}

	public void getAllFlowModelDataIdsInternal(
			GetAllFlowModelDataIdsRequest request,
			StreamObserver<GetAllFlowModelDataIdsResponse> responseObserver) {
		LOGGER.info("Getting all flow model data IDs.");

		final List<String> dataIds;
		try {
			// Any exception thrown while listing is caught below and reported to the caller rather
			// than propagated.
			dataIds = m_flowModelType.list();
		} catch (Exception e) {
			final String errorMessage = "Unknown Error getting all flow model data IDs.";
			LOGGER.error(errorMessage, e);
			responseObserver.onError(m_exceptionMapper.handleException(e, errorMessage, null /* actor */));
			// After onError the method must return, because a gRPC observer may not receive onNext
			// or onCompleted after an error.
			return;
		}

		final GetAllFlowModelDataIdsResponse.Builder responseBuilder = GetAllFlowModelDataIdsResponse.newBuilder();
		// All IDs travel in one message; if none exist, the message is empty but the call still
		// completes normally.
		responseBuilder.addAllFlowModelDataIds(dataIds);
		responseObserver.onNext(responseBuilder.build());
		responseObserver.onCompleted();
	}
}
