/*
 * Answers a gRPC request for every flow data ID. The public entry point hands the work to the
 * cross-site query handler as a lambda, and that lambda lists all IDs from the flow data type and
 * writes them back as one response. If listing fails, the failure is logged and turned by the
 * per-instance exception mapper into the stream's error instead.
 */
package com.elverel.domain.flow.operations;

import com.vallalor.siteisolation.CrossSiteQueryHandler;
import com.vallalor.siteisolation.ICrossSiteQueryHandler;
import com.elverel.domain.content.flows.sos.FlowDataType;
import com.elverel.domain.content.protobuf.GetAllFlowDataDataIdsRequest;
import com.elverel.domain.content.protobuf.GetAllFlowDataDataIdsResponse;
import com.elverel.domain.flow.utils.ExceptionMapper;

import io.grpc.stub.StreamObserver;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class GetAllFlowDataDataIdsOperation {

	private static final Logger LOGGER = LoggerFactory.getLogger(GetAllFlowDataDataIdsOperation.class);

	private final FlowDataType m_flowDataType;
	private final ICrossSiteQueryHandler m_crossSiteQueryHandler;
	private final ExceptionMapper m_exceptionMapper;
	private static final String OPERATION_NAME = "GetAllFlowDataDataIds";

	@Autowired
	public GetAllFlowDataDataIdsOperation(FlowDataType flowDataType, CrossSiteQueryHandler crossSiteQueryHandler) {
		m_flowDataType = flowDataType;
		m_crossSiteQueryHandler = crossSiteQueryHandler;
		// The mapper is built here rather than injected, labelled with this operation's name and
		// the service name, and is used only on the failure path.
		m_exceptionMapper = new ExceptionMapper(OPERATION_NAME, "FlowGrpcService");
	}

	public void getAllFlowDataDataIds(
			GetAllFlowDataDataIdsRequest request,
			StreamObserver<GetAllFlowDataDataIdsResponse> responseObserver) {
		// This method writes nothing to the observer itself; the response and any error are sent
		// only from inside the lambda passed to the handler.
		m_crossSiteQueryHandler.makeCrossSiteQuery("Making cross site query to get all flow data data IDs.", () -> getAllFlowDataDataIdsInternal(request, responseObserver));
	}

	private void getAllFlowDataDataIdsInternal(
			GetAllFlowDataDataIdsRequest request,
			StreamObserver<GetAllFlowDataDataIdsResponse> responseObserver) {
		LOGGER.info("Getting all flow data data IDs.");

		final List<String> dataIds;
		try {
			dataIds = m_flowDataType.list();
		} catch (Exception e) {
			final String errorMessage = "Unknown Error getting all flow data data IDs.";
			LOGGER.error(errorMessage, e);
			// The early return matters, because a gRPC observer must receive no onNext or
			// onCompleted once onError has been sent.
			responseObserver.onError(m_exceptionMapper.handleException(e, errorMessage, null /* authenticatedActor */));
			return;
		}

		final GetAllFlowDataDataIdsResponse.Builder responseBuilder = GetAllFlowDataDataIdsResponse.newBuilder();
		// An empty list still produces one response carrying no IDs, followed by onCompleted.
		responseBuilder.addAllFlowDataDataIds(dataIds);
		responseObserver.onNext(responseBuilder.build());
		responseObserver.onCompleted();
	}
}
