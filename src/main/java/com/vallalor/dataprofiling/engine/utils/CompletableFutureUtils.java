package com.vallalor.dataprofiling.engine.utils;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.vallalor.dataprofiling.engine.exceptions.InvocationException;

import java.lang.reflect.InvocationTargetException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.annotation.Nonnull;

import org.slf4j.MDC;

/**
 * Exposes various utility functions that extend the java's native CompletableFuture class.
 */
public abstract class CompletableFutureUtils {

    /**
     * Wraps a ListenableFuture to CompletableFuture and returns it.
     *
     * @param future the future to wrap.
     * @param <T>    the future's type.
     * @return a CompletableFuture.
     */
    public static <T> CompletableFuture<T> wrapToCompletableFuture(final ListenableFuture<T> future) {
        // No MDC context is restored when this future completes.
        return new ListenableToCompletableFutureWrapper<>(future, Optional.empty());
    }

    /**
     * Wraps a ListenableFuture to CompletableFuture and returns it.
     *
     * @param future the future to wrap.
     * @param mdc    the MDC context to set when the future completes, may be null.
     * @param <T>    the future's type.
     * @return a CompletableFuture.
     */
    public static <T> CompletableFuture<T> wrapToCompletableFuture(final ListenableFuture<T> future,
            Map<String, String> mdc) {
        return new ListenableToCompletableFutureWrapper<>(future, mdc == null ? Optional.empty() : Optional.of(mdc));
    }

    /**
     * Returns a completable future that is completed after a pre-determined duration of time with the given value.
     *
     * @param timeout             the duration after which the result is to be completed.
     * @param value               the future's result.
     * @param threadPool          the pool on which the result is delivered.
     * @param scheduledThreadPool to schedule the completion.
     * @param <T>                 the result's type.
     * @return the CompletableFuture.
     */
    public static <T> CompletableFuture<T> completeAfter(Duration timeout, T value, ExecutorService threadPool, ScheduledExecutorService scheduledThreadPool) {
        return completeAfter(timeout, () -> value, threadPool, scheduledThreadPool);
    }

    /**
     * Returns a completable future that is completed after a pre-determined duration of time with the result from the
     * given supplier's get method.
     *
     * @param timeout             the duration after which the result is to be completed.
     * @param supplier            provides the future's return value.
     * @param threadPool          the pool on which the result is delivered.
     * @param scheduledThreadPool to schedule the completion.
     * @param <T>                 the result's type.
     * @return the CompletableFuture.
     */
    public static <T> CompletableFuture<T> completeAfter(Duration timeout, Supplier<T> supplier, ExecutorService threadPool, ScheduledExecutorService scheduledThreadPool) {
        // The supplier runs on the scheduler thread. The timeout is truncated to whole
        // milliseconds, so 1500 microseconds waits 1 ms.
        final CompletableFuture<T> result = new CompletableFuture<>();

        scheduledThreadPool.schedule(
                () -> {
                    try {
                        result.complete(supplier.get());
                    } catch (Throwable t) {
                        result.completeExceptionally(t);
                    }
                },
                timeout.toMillis(),
                TimeUnit.MILLISECONDS
        );

        // Dependent stages run on threadPool rather than on the scheduler thread.
        return result.thenApplyAsync(Function.identity(), threadPool);
    }

    /**
     * Creates a CompletableFuture that is set to exceptionally complete with the given exception.
     *
     * @param cause the future's exception.
     * @param <T>   the future's type.
     * @return a completed CompletableFuture.
     */
    public static <T> CompletableFuture<T> exceptionalCompletableFuture(final Throwable cause) {
        final CompletableFuture<T> exceptionFuture = new CompletableFuture<>();
        exceptionFuture.completeExceptionally(cause);
        return exceptionFuture;
    }

    /**
     * Creates supplier from object method
     */
    public static <T> Supplier<T> toSupplier(Object target, String m) {
        // Only a public no-argument method with that name is found. The cast is unchecked, so a
        // wrong T shows up where the caller uses the value.
        return () -> {
            try {
                return (T) target.getClass().getMethod(m).invoke(target);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException ex) {
                throw new InvocationException(ex);
            }
        };
    }

    /**
     * Returns a CompletableFuture that represents the completion of all given CompletionStages.
     * If there is no stages in the given list, it returns an empty list in a completed CompletableFuture.
     *
     * @param stages a list of CompletionStages (either a CompletableFuture or a CompletionStage)
     * @param <T>    the type of values returned from the given stages.
     * @return A future that represents completion of all given stages or a failure of a stage.
     */
    public static <T> CompletableFuture<List<T>> allOf(final List<? extends CompletionStage<? extends T>> stages) {
        // For an empty list, CompletableFuture.allOf completes at once and the result is an empty
        // list.
        @SuppressWarnings("unchecked")
        final CompletableFuture<? extends T>[] all = new CompletableFuture[stages.size()];
        for (int i = 0; i < stages.size(); i++) {
            all[i] = stages.get(i).toCompletableFuture();
        }

        final CompletableFuture<Void> allOf = CompletableFuture.allOf(all);
        for (int i = 0; i < all.length; i++) {
            // These handlers exist only for their side effect, so their returned futures are
            // dropped. A single failing stage fails allOf without waiting for the others.
            all[i].exceptionally(throwable -> {
                // Fail allOf as soon as any stage fails instead of waiting for the remaining stages.
                if (!allOf.isDone()) {
                    allOf.completeExceptionally(throwable);
                }
                return null;
            });
        }

        // Results keep the input order. join does not block here, because every stage has
        // completed once allOf succeeds.
        return allOf.thenApply(ignored -> {
            final List<T> result = new ArrayList<>(all.length);
            for (int index = 0; index < all.length; index++) {
                result.add(all[index].join());
            }
            return result;
        });
    }

    /**
     * Unlike the list variant, this waits for every stage before reporting a failure. An empty map
     * yields an empty map.
     */
    public static <U, T> CompletableFuture<Map<U, T>> allOf(final Map<U, ? extends CompletionStage<? extends T>> map) {
        // Keys are copied into a list so each key stays paired with its future by position.
        final List<U> keys = new ArrayList<>(map.keySet());
        @SuppressWarnings("unchecked")
        final CompletableFuture<? extends T>[] values = new CompletableFuture[keys.size()];
        for (int i = 0; i < keys.size(); i++) {
            values[i] = map.get(keys.get(i)).toCompletableFuture();
        }
        return CompletableFuture.allOf(values).thenApply(ignored -> {
            final Map<U, T> result = new HashMap<>(values.length);
            for (int index = 0; index < values.length; index++) {
                result.put(keys.get(index), values[index].join());
            }
            return result;
        });
    }

    /**
     * A wrapper class that wraps the ListenableFuture in CompletableFuture.
     *
     * @param <V> the future's returned type.
     */
    static class ListenableToCompletableFutureWrapper<V> extends CompletableFuture<V> implements FutureCallback<V> {
        private final ListenableFuture<V> future;
        private final Optional<Map<String, String>> mdc;

        private ListenableToCompletableFutureWrapper(final ListenableFuture<V> future, Optional<Map<String, String>> mdc) {
            this.future = future;
            this.mdc = mdc;
            // directExecutor runs the callback on the thread that completes the ListenableFuture.
            // If that future is already done, it runs on this constructor's thread.
            Futures.addCallback(future, this, MoreExecutors.directExecutor());
        }

        @Override
        public boolean cancel(final boolean mayInterruptIfRunning) {
            // Cancellation reaches the wrapped future first. Its failure callback may then
            // complete this wrapper with a CancellationException before super.cancel runs.
            future.cancel(mayInterruptIfRunning);
            return super.cancel(mayInterruptIfRunning);
        }

        @Override
        public void onSuccess(final V result) {
            // setContextMap replaces the completing thread's whole MDC, and that context stays on
            // the thread after completion.
            if (mdc.isPresent()) {
                MDC.setContextMap(mdc.get());
            }

            complete(result);
        }

        @Override
        public void onFailure(@Nonnull final Throwable t) {
            if (mdc.isPresent()) {
                MDC.setContextMap(mdc.get());
            }

            completeExceptionally(t);
        }
    }
}
