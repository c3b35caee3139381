/*
 * Answers a single gRPC call that reports a Status for an extension URL on a site, given whether
 * it needs full data access and whether it is sandboxed. validateExtension first turns the
 * site_luid string into a UUID with validateAndConvertLUID, then passes it with the URL, site ID
 * and both flags to ExtensionsValidationService and sends the resulting Status in one response. A
 * caught ExtensionsServiceBaseGrpcException is logged and returned to the client as a gRPC status
 * error through getGrpcExceptionResponse.
 */
package com.vallalor.extensions.referencedextensions.grpc.services;

import com.vallalor.extensions.referencedextensions.exceptions.ExtensionsServiceBaseGrpcException;
import com.vallalor.extensions.referencedextensions.exceptions.InvalidArgumentException;
import com.vallalor.extensions.referencedextensions.services.ExtensionsValidationService;
import com.vallalor.extensions.validationservice.ExtensionsValidationServiceGrpc;
import com.vallalor.extensions.validationservice.ExtensionsValidationServiceOuterClass.ExtensionsValidationRequest;
import com.vallalor.extensions.validationservice.ExtensionsValidationServiceOuterClass.ExtensionsValidationResponse;
import com.vallalor.extensions.validationservice.ExtensionsValidationServiceOuterClass.ExtensionsValidationResponse.Status;
import com.vallalor.grpc.status.StatusServerFactory;

import io.grpc.StatusRuntimeException;
import io.grpc.stub.StreamObserver;

import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ExtensionsValidationGrpcService extends ExtensionsValidationServiceGrpc.ExtensionsValidationServiceImplBase {
    private static final Logger S_LOGGER =
            LoggerFactory.getLogger(ExtensionsValidationGrpcService.class);

    @Autowired
    ExtensionsValidationService m_extensionsValidationService;

    /**
     * Labels the gRPC status errors built in getGrpcExceptionResponse with this service name.
     */
    StatusServerFactory m_statusServerFactory = new StatusServerFactory("ExtensionsValidationService");

    @Override
    public void validateExtension(ExtensionsValidationRequest request, StreamObserver<ExtensionsValidationResponse> responseObserver) {
        try {
            // The LUID is parsed before the service is called, so a missing or malformed value
            // never reaches the validation service.
            UUID siteLuid = validateAndConvertLUID(request.getSiteLuid(),"site_luid", "validateExtension");
            // Both the parsed site LUID and the request's separate site ID are passed on, together
            // with the URL and the two flags.
            Status status = m_extensionsValidationService.validateExtension(siteLuid, request.getUrl(), request.getSiteId(), request.getFullDataAccessNeeded(), request.getIsSandboxed());
            ExtensionsValidationResponse response =
                    ExtensionsValidationResponse.newBuilder().setStatus(status).build();
            responseObserver.onNext(response);
            responseObserver.onCompleted();
        } catch (ExtensionsServiceBaseGrpcException exception) {
            StatusRuntimeException sre = getGrpcExceptionResponse("validateExtension",  exception);
            responseObserver.onError(sre);
        }
    }

    private StatusRuntimeException getGrpcExceptionResponse(String operation, ExtensionsServiceBaseGrpcException thrown) {
        S_LOGGER.error(thrown.getLocalizedMessage());
        S_LOGGER.error("Sending error message to client: " + thrown.getDescription());
        return m_statusServerFactory.getProtoException(operation, thrown.getGrpcException());
    }

    /**
     * Example: an empty string or null throws InvalidArgumentException at once; "abc" fails in
     * UUID.fromString and is rethrown the same way; a well-formed dashed hex UUID string is
     * returned as a UUID.
     */
    private UUID validateAndConvertLUID(String luid, String name, String operation) throws InvalidArgumentException {
        // Null and empty are rejected before parsing, since UUID.fromString cannot accept either.
        if (luid == null || luid.isEmpty()) {
            throw new InvalidArgumentException(name,  operation, "Invalid Paramater");
        } else {
            try {
               return UUID.fromString(luid);
            } catch (IllegalArgumentException e) {
                // The parse failure is rethrown as the same InvalidArgumentException used for
                // empty input, so callers get one error type for any bad LUID.
                throw new InvalidArgumentException(name,  operation, "Invalid Paramater");
            }
        }
    }
}
