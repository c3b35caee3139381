package com.elverel.licensingasaservice.grpc;

import com.vallalor.microservices.status.service.ErrorSource;
import com.vallalor.microservices.status.service.OperationArgumentInvalidException;
import com.vallalor.microservices.status.service.OperationPermissionDeniedException;
import com.vallalor.microservices.status.service.ServiceUnavailableException;
import com.vallalor.microservices.status.service.StatusException;

/**
 * Turns errors of the licensing layer into the status errors that gRPC clients get.
 */
public final class LicensingGRPCExceptionConverter {
    private LicensingGRPCExceptionConverter() {
    }

    /**
     * A refused licence request stays a refusal (PERMISSION_DENIED), a bad product key an invalid
     * argument, and a licensing server that cannot be reached an unavailable service.
     */
    public static StatusException convertLicensingExceptionToGRPCServiceStatusException(
            com.elverel.license.dll.Exception licenseException) {
        String code = licenseException.getErrorCode() == null ? "" : licenseException.getErrorCode();
        switch (code) {
            case "INVALID_ARGUMENT":
            case "NOT_FOUND":
                return new OperationArgumentInvalidException.Builder()
                        .withAttributeName("licenseKey")
                        .withMessage(licenseException.getMessage())
                        .withErrorSource(ErrorSource.Client)
                        .withCause(licenseException)
                        .build();
            case "UNAVAILABLE":
            case "DEADLINE_EXCEEDED":
                return new ServiceUnavailableException.Builder()
                        .withMessage(licenseException.getMessage())
                        .withErrorSource(ErrorSource.System)
                        .withCause(licenseException)
                        .build();
            default:
                return new OperationPermissionDeniedException.Builder()
                        .withMessage(licenseException.getMessage())
                        .withErrorSource(ErrorSource.Configuration)
                        .withCause(licenseException)
                        .build();
        }
    }
}
