/*
 * Turns an ErrorInfo reply into a Java exception. ThrowOnFailure does nothing when the error flag
 * is clear. Otherwise it maps the protobuf error source and status code to their reporting-library
 * counterparts and wraps them with the numeric error code in a ServerStatusInfo. It then logs that
 * against the session and throws one of three exception types, chosen by the error code's string
 * form.
 */
package com.vallalor.minerva.exceptions;

import com.vallalor.minerva.grpc.MinervaSession;
import com.vallalor.minerva.protobuf.ErrorInfo;
import com.vallalor.minerva.protobuf.ErrorSource;
import com.vallalor.minerva.protobuf.StatusCode;
import com.vallalor.minerva.utils.MinervaLogger;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

public class MinervaErrorHandler {

    private static final MinervaLogger logger = new MinervaLogger(MinervaErrorHandler.class);

    /**
     * Maps each protobuf source to the reporting constant of the same meaning. Any value without
     * its own case falls back to NeedsClassification, the same result as NEEDSCLASSIFICATION
     * itself.
     */
    private static TableauErrorSource ConvertErrorSource(ErrorSource source) {
        switch (source) {
            case CLIENT:
                return TableauErrorSource.Client;

            case SYSTEM:
                return TableauErrorSource.System;

            case CONTENT:
                return TableauErrorSource.Content;

            case DATASOURCE:
                return TableauErrorSource.DataSource;

            case CONFIGURATION:
                return TableauErrorSource.Configuration;

            case NEEDSCLASSIFICATION:
                return TableauErrorSource.NeedsClassification;

            default:
                return TableauErrorSource.NeedsClassification;
        }
    }

    /**
     * Maps one-to-one by name, except NOT_IMPLEMENTED, which becomes UNIMPLEMENTED; any value
     * without a case becomes UNKNOWN.
     */
    private static  TableauStatusCode ConvertStatusCode(StatusCode status) {

        switch (status) {
            case OK:
                return TableauStatusCode.OK;

            case UNKNOWN:
                return TableauStatusCode.UNKNOWN;

            case ABORTED:
                return TableauStatusCode.ABORTED;

            case CANCELLED:
                return TableauStatusCode.CANCELLED;

            case FAILED_PRECONDITION:
                return TableauStatusCode.FAILED_PRECONDITION;

            case INVALID_ARGUMENT:
                return TableauStatusCode.INVALID_ARGUMENT;

            case NOT_FOUND:
                return TableauStatusCode.NOT_FOUND;

            case OUT_OF_RANGE:
                return TableauStatusCode.OUT_OF_RANGE;

            case PERMISSION_DENIED:
                return TableauStatusCode.PERMISSION_DENIED;

            case RESOURCE_EXHAUSTED:
                return TableauStatusCode.RESOURCE_EXHAUSTED;

            case UNAUTHENTICATED:
                return TableauStatusCode.UNAUTHENTICATED;

            case DATA_LOSS:
                return TableauStatusCode.DATA_LOSS;

            case DEADLINE_EXCEEDED:
                return TableauStatusCode.DEADLINE_EXCEEDED;

            case INTERNAL:
                return TableauStatusCode.INTERNAL;

            case NOT_IMPLEMENTED:
                return TableauStatusCode.UNIMPLEMENTED;

            case UNAVAILABLE:
                return TableauStatusCode.UNAVAILABLE;

            case ALREADY_EXISTS:
                return TableauStatusCode.ALREADY_EXISTS;

            default:
                return TableauStatusCode.UNKNOWN;

        }
    }

    public static void ThrowOnFailure(MinervaSession session, ErrorInfo error) {

        // A clear error flag means success, so the method returns without logging or throwing.
        if (error.getError()) {
            String errorMessage = error.getErrorMessage();
            ServerStatusInfo serverStatusInfo = new ServerStatusInfo(new TableauErrorCode(error.getTableauErrorCode()),
                                                                     ConvertErrorSource(error.getErrorSource()),
                                                                     ConvertStatusCode(error.getStatusCode()));

            // The exception type is chosen by comparing this string form against hex-formatted
            // literals, not by comparing the numeric code.
            String errorCode = serverStatusInfo.getTableauErrorCode().toString();

            // Logging happens before any throw, so the failure is recorded here whichever
            // exception type follows.
            logger.error(session, errorMessage, serverStatusInfo);

            // compareTo returning 0 is an exact, case-sensitive string match. These two codes get
            // dedicated exception types, which lets callers catch them apart from the general
            // case.
            if (errorCode.compareTo("0x58D2DA4D") == 0) {
                throw new SessionNotFoundException(errorMessage, serverStatusInfo);
            } else if (errorCode.compareTo("0xE030260B") == 0) {
                throw new TableNotFoundRematerializeException(errorMessage, serverStatusInfo);
            }

           // Every other code, including one that differs from the literals above only in letter
           // case, ends up as the general MinervaRuntimeException.
           throw new MinervaRuntimeException(errorMessage, serverStatusInfo);
        }
    }
}
