package com.vallalor.extract.util;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.stream.Collectors;

import org.slf4j.MDC;

/**
 * Joins gRPC's ListenableFutures and groups of stages into CompletableFutures.
 */
public abstract class CompletableFutureUtils {

    /**
     * A CompletableFuture that completes as the given future does, with the given MDC context (may
     * be null) set on the completing thread; cancelling it cancels the given future.
     */
    public static <T> CompletableFuture<T> wrapToCompletableFuture(final ListenableFuture<T> future,
            final Map<String, String> mdc) {
        final CompletableFuture<T> result = new CompletableFuture<>() {
            @Override
            public boolean cancel(boolean mayInterruptIfRunning) {
                future.cancel(mayInterruptIfRunning);
                return super.cancel(mayInterruptIfRunning);
            }
        };
        Futures.addCallback(future, new FutureCallback<T>() {
            @Override
            public void onSuccess(T value) {
                if (mdc != null) {
                    MDC.setContextMap(mdc);
                }
                result.complete(value);
            }

            @Override
            public void onFailure(Throwable t) {
                if (mdc != null) {
                    MDC.setContextMap(mdc);
                }
                result.completeExceptionally(t);
            }
        }, MoreExecutors.directExecutor());
        return result;
    }

    /**
     * The results of all stages in their order, once all have completed; fails as soon as one
     * fails.
     */
    public static <T> CompletableFuture<List<T>> allOf(final List<? extends CompletionStage<? extends T>> stages) {
        final List<CompletableFuture<? extends T>> all = stages.stream()
                .map(CompletionStage::toCompletableFuture).collect(Collectors.toList());
        final CompletableFuture<Void> done = CompletableFuture.allOf(all.toArray(new CompletableFuture[0]));
        all.forEach(stage -> stage.whenComplete((__, exp) -> {
            if (exp != null) {
                done.completeExceptionally(exp);
            }
        }));
        return done.thenApply(__ -> all.stream().map(CompletableFuture::join).collect(Collectors.toList()));
    }

    /**
     * The result of each key's stage, once all have completed.
     */
    public static <U, T> CompletableFuture<Map<U, T>> allOf(final Map<U, ? extends CompletionStage<? extends T>> map) {
        final Map<U, CompletableFuture<? extends T>> all = new LinkedHashMap<>();
        map.forEach((key, stage) -> all.put(key, stage.toCompletableFuture()));
        return CompletableFuture.allOf(all.values().toArray(new CompletableFuture[0])).thenApply(__ -> {
            final Map<U, T> result = new LinkedHashMap<>();
            all.forEach((key, future) -> result.put(key, future.join()));
            return result;
        });
    }
}
