package com.vallalor.loom.analyzers.api;

import com.vallalor.loom.common.exceptions.LoomException;
import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/**
 * An error met while analyzing; it is reported in the analysis result rather than thrown.
 */
public class AnalyzerException extends LoomException {
    public static final String LOOM_ANALYZER_RESOURCE_BUNDLE = "loomAnalyzerResourceBundle";

    public AnalyzerException(@Nonnull ServerStatusInfo serverStatusInfo, Throwable cause) {
        super(serverStatusInfo, LOOM_ANALYZER_RESOURCE_BUNDLE, cause);
    }
}
