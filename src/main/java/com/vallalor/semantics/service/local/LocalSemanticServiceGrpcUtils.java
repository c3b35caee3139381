package com.vallalor.semantics.service.local;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.function.Function;

/**
 * Calls one method of the local semantic service and waits for its answer.
 */
final class LocalSemanticServiceGrpcUtils {

    private LocalSemanticServiceGrpcUtils() {
    }

    /** A failed call throws its cause, wrapped when it is checked. */
    static <Q, R> R callGrpcMethod(Q request, Function<Q, ListenableFuture<R>> method) {
        try {
            return method.apply(request).get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new RuntimeException("Interrupted while calling the local semantic service", e);
        } catch (ExecutionException e) {
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new RuntimeException("The local semantic service call failed", e.getCause());
        }
    }
}
