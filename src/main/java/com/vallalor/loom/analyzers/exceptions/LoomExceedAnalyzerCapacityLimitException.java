package com.vallalor.loom.analyzers.exceptions;

import com.vallalor.loom.analyzers.api.AnalyzerException;
import com.vallalor.loom.common.exceptions.LoomException;
import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/** No more analyses (or flow runs) can be taken on: the engine is at the limit of its capacity. */
public class LoomExceedAnalyzerCapacityLimitException extends LoomException {
    public LoomExceedAnalyzerCapacityLimitException(@Nonnull ServerStatusInfo serverStatusInfo) {
        super(serverStatusInfo, AnalyzerException.LOOM_ANALYZER_RESOURCE_BUNDLE);
    }
}
