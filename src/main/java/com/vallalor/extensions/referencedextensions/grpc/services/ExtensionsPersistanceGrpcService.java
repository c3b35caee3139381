/*
 * Serves the save RPC. It parses the workbook and site id strings into UUIDs and passes them,
 * together with the unchecked numeric site id, to the persistence service. On success it replies
 * with an empty response. Any exception from the ExtensionsServiceBaseGrpcException family,
 * whether from validation or from the service, is logged and turned into a gRPC status error
 * through the status factory. Exceptions outside that family are not caught here.
 */
package com.vallalor.extensions.referencedextensions.grpc.services;

import com.vallalor.extensions.referencedextensions.ReferencedExtensionsPersistanceServiceGrpc;
import com.vallalor.extensions.referencedextensions.ReferencedExtensionsPersistanceServiceOuterClass;
import com.vallalor.extensions.referencedextensions.exceptions.ExtensionsServiceBaseGrpcException;
import com.vallalor.extensions.referencedextensions.exceptions.InvalidArgumentException;
import com.vallalor.extensions.referencedextensions.services.ExtensionsPersistanceService;
import com.vallalor.grpc.status.StatusServerFactory;

import io.grpc.StatusRuntimeException;
import io.grpc.stub.StreamObserver;

import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * gRPC service for Persistence service.
 */
@Component
public class ExtensionsPersistanceGrpcService extends ReferencedExtensionsPersistanceServiceGrpc.ReferencedExtensionsPersistanceServiceImplBase {

    private static final Logger S_LOGGER = LoggerFactory.getLogger(ExtensionsPersistanceGrpcService.class);

    @Autowired
    ExtensionsPersistanceService m_extensionsPersistanceService;

    /**
     * Created with this service's name and used only to turn domain exceptions into status
     * exceptions.
     */
    StatusServerFactory m_statusServerFactory = new StatusServerFactory("ExtensionsPersistanceService");

    @Override
    public void save(ReferencedExtensionsPersistanceServiceOuterClass.ExtensionsPersistanceRequest request,
                     StreamObserver<ReferencedExtensionsPersistanceServiceOuterClass.ExtensionsPersistanceResponse> responseObserver) {
        try {
            // The workbook id is checked first, so when both ids are bad the error names
            // workbook_luid.
            UUID workbookLuid = validateAndConvertLUID(request.getWorkbookLuid(), "workbook_luid", "save");
            UUID siteLuid = validateAndConvertLUID(request.getSiteLuid(), "site_luid", "save");

            m_extensionsPersistanceService.save(workbookLuid, siteLuid, request.getSiteId());

            ReferencedExtensionsPersistanceServiceOuterClass.ExtensionsPersistanceResponse response = ReferencedExtensionsPersistanceServiceOuterClass.ExtensionsPersistanceResponse
                    .newBuilder()
                    .build();
            // A unary call needs exactly one onNext followed by onCompleted, and only when save
            // did not throw.
            responseObserver.onNext(response);
            responseObserver.onCompleted();
        } catch (ExtensionsServiceBaseGrpcException exception) {
            // The error goes to onError rather than being rethrown, so the client receives the
            // mapped status and not an unknown failure.
            StatusRuntimeException sre = getGrpcExceptionResponse("save", exception);

            responseObserver.onError(sre);
        }
    }

    /**
     * Logs the exception message and the client-facing description, then maps the exception's own
     * gRPC error under the operation name.
     */
    private StatusRuntimeException getGrpcExceptionResponse(String operation, ExtensionsServiceBaseGrpcException thrown) {
        S_LOGGER.error(thrown.getLocalizedMessage());

        S_LOGGER.error("Sending error message to client: " + thrown.getDescription());
        StatusRuntimeException sre = m_statusServerFactory.getProtoException(operation, thrown.getGrpcException());

        return sre;
    }

    /**
     * Null, empty and unparseable strings all fail with the same InvalidArgumentException naming
     * the field. For example, "abc" makes UUID.fromString throw IllegalArgumentException, which
     * becomes InvalidArgumentException("workbook_luid", "save", ...) and is caught in save.
     */
    private UUID validateAndConvertLUID(String luid, String name, String operation) throws InvalidArgumentException {
        if ((luid == null) || (luid.isEmpty())) {
            throw new InvalidArgumentException(name, operation, "Invalid Paramater");
        }
        try {
            return UUID.fromString(luid);
        } catch (IllegalArgumentException e) {
            throw new InvalidArgumentException(name, operation, "Invalid Paramater");
        }
    }
}
