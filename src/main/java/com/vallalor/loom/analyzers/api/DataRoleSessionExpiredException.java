package com.vallalor.loom.analyzers.api;

import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/**
 * The values of a field could not be checked against its data role: the sign-in to the server has
 * expired.
 */
public class DataRoleSessionExpiredException extends AnalyzerException {
    public DataRoleSessionExpiredException(@Nonnull ServerStatusInfo serverStatusInfo,
            Throwable cause) {
        super(serverStatusInfo, cause);
    }
}
