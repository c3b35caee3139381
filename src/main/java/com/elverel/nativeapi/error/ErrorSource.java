/*
 * Lists where an error came from and converts the proto's source enum to it by name.
 */
package com.elverel.nativeapi.error;

import com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerExceptions;

/**
 * Represents the source of an error.
 *
 */
public enum ErrorSource {
    CLIENT,
    SYSTEM,
    NEEDSCLASSIFICATION,
    CONTENT,
    DATASOURCE,
    CONFIGURATION;

    public static ErrorSource fromGrpc(VizqlWorkerExceptions.ErrorInfo.ErrorSource errorSource) {
        switch (errorSource) {
            case CLIENT:
                return CLIENT;
            case SYSTEM:
                return SYSTEM;
            case CONTENT:
                return CONTENT;
            case DATASOURCE:
                return DATASOURCE;
            case CONFIGURATION:
                return CONFIGURATION;
            // Any proto value without a named case, including an unrecognized one, becomes
            // NEEDSCLASSIFICATION; a null argument throws NullPointerException from the switch.
            default:
                return NEEDSCLASSIFICATION;
        }
    }
}
