package com.vallalor.loom.analyzers.api;

import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/**
 * The values of a field could not be checked against its data role: the data role service is not
 * ready, or the check failed.
 */
public class DataRoleNotReadyException extends AnalyzerException {
    public DataRoleNotReadyException(@Nonnull ServerStatusInfo serverStatusInfo, Throwable cause) {
        super(serverStatusInfo, cause);
    }
}
