/*
 * Bridges a Spring ListenableFuture to a CompletableFuture: success and failure callbacks on the
 * source complete the new future, and cancelling the new future cancels the source as well.
 */
package com.vallalor.voltron.capabilities.vizportal;

import java.util.concurrent.CompletableFuture;

import org.springframework.util.concurrent.ListenableFuture;

/**
 * Turns a Spring ListenableFuture into a CompletableFuture that completes with it.
 */
final class ListenableConvert {
    private ListenableConvert() {
    }

    static <T> CompletableFuture<T> toCompletable(ListenableFuture<T> listenableFuture) {
        CompletableFuture<T> completable = new CompletableFuture<T>() {
            @Override
            public boolean cancel(boolean mayInterruptIfRunning) {
                // The source is cancelled first so its work stops too; super.cancel then completes
                // this wrapper as cancelled.
                listenableFuture.cancel(mayInterruptIfRunning);
                return super.cancel(mayInterruptIfRunning);
            }
        };
        listenableFuture.addCallback(completable::complete, completable::completeExceptionally);
        return completable;
    }
}
