/*
 * Reports the execution limit as reached once the wrapped gRPC context is cancelled, tying work to
 * the life of a call.
 */
package com.vallalor.datacat.commons.limits;

import com.vallalor.cms.metrics.IExecutionLimit;

import io.grpc.Context;

public class GrpcContextLimits implements IExecutionLimit {
    private final Context grpcContext;

    public GrpcContextLimits(Context grpcContext) {
        this.grpcContext = grpcContext;
    }

    @Override
    public boolean isLimitReached() {
        // Checked live on each call, so a cancellation after construction is seen.
        return grpcContext.isCancelled();
    }
}
