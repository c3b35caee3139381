/*
 * Returns the SOS IDs of all flow run attachments to a gRPC caller in a single response. The
 * public method hands a lambda to the cross-site query handler, and that lambda lists the IDs from
 * the flow run attachment type. On success it sends one response and completes; if listing throws,
 * it logs the failure and sends the exception mapper's error instead.
 */
package com.elverel.domain.flow.operations;

import com.vallalor.siteisolation.ICrossSiteQueryHandler;
import com.elverel.domain.content.flows.sos.FlowRunAttachmentType;
import com.elverel.domain.content.protobuf.GetAllFlowRunAttachmentsRequest;
import com.elverel.domain.content.protobuf.GetAllFlowRunAttachmentsResponse;
import com.elverel.domain.flow.utils.ExceptionMapper;

import io.grpc.stub.StreamObserver;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class GetAllFlowRunAttachmentsOperation {

	private static final Logger LOGGER = LoggerFactory.getLogger(GetAllFlowRunAttachmentsOperation.class);

	private final FlowRunAttachmentType m_flowRunAttachmentType;
	private final ICrossSiteQueryHandler m_crossSiteQueryHandler;
	private final ExceptionMapper m_exceptionMapper;
	private static final String OPERATION_NAME = "GetAllFlowRunAttachments";

	@Autowired
	public GetAllFlowRunAttachmentsOperation(FlowRunAttachmentType flowRunAttachmentType, ICrossSiteQueryHandler crossSiteQueryHandler) {
		m_flowRunAttachmentType = flowRunAttachmentType;
		m_crossSiteQueryHandler = crossSiteQueryHandler;
		// The mapper belongs to this instance alone and is labelled with this operation's name and
		// the service name for building the error on failure.
		m_exceptionMapper = new ExceptionMapper(OPERATION_NAME, "FlowGrpcService");
	}

	public void getAllFlowRunAttachments(
			GetAllFlowRunAttachmentsRequest request,
			StreamObserver<GetAllFlowRunAttachmentsResponse> responseObserver) {
		// The handler receives a description and the lambda; everything sent to the observer comes
		// from within that lambda.
		m_crossSiteQueryHandler.makeCrossSiteQuery("Making cross site query to get all flow run attachment SOS IDs.", () -> getAllFlowRunAttachmentsInternal(request, responseObserver));
	}

	private void getAllFlowRunAttachmentsInternal(
			GetAllFlowRunAttachmentsRequest request,
			StreamObserver<GetAllFlowRunAttachmentsResponse> responseObserver) {
		LOGGER.info("Getting all flow run attachment SOS IDs.");

		final List<String> sosIds;
		try {
			// The catch below takes every exception type, so any failure from listing ends the
			// call through onError.
			sosIds = m_flowRunAttachmentType.list();
		} catch (Exception e) {
			final String errorMessage = "Unknown Error getting all flow run attachment SOS IDs.";
			LOGGER.error(errorMessage, e);
			responseObserver.onError(m_exceptionMapper.handleException(e, errorMessage, null /* authenticatedActor */));
			// Returning right away keeps the gRPC rule that no response or completion may follow
			// onError.
			return;
		}

		final GetAllFlowRunAttachmentsResponse.Builder responseBuilder = GetAllFlowRunAttachmentsResponse.newBuilder();
		// Every SOS ID is added to one response message; an empty list still yields a response
		// followed by onCompleted.
		responseBuilder.addAllFlowRunAttachmentSosIds(sosIds);
		responseObserver.onNext(responseBuilder.build());
		responseObserver.onCompleted();
	}
}
