package com.vallalor.publishedconnection.grpc;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * This notifies every {@link ServerStartupListener} when the service has started.
 */
@Component
public class ServerStartupNotifier {

    private final List<ServerStartupListener> startupListeners;

    @Autowired
    public ServerStartupNotifier(final List<ServerStartupListener> startupListeners) {
        this.startupListeners = startupListeners;
    }

    /**
     * Runs through every {@link ServerStartupListener} and signals that the server has started up.  Each listener's
     * {@link ServerStartupListener#postServerStartup()} is run asynchronously.  The returned future completes once all
     * child futures are complete.
     * @return The compound future that is complete when all startup listeners have completed their tasks
     */
    public Future<Void> notifyListeners() {
        // The cast is unchecked because Java cannot create a generic array.
        @SuppressWarnings("unchecked")
        final CompletableFuture<Void>[] compoundAction = startupListeners.parallelStream()
            .map(listener -> CompletableFuture.runAsync(listener::postServerStartup)).collect(Collectors.toList())
            .toArray(new CompletableFuture[startupListeners.size()]);
        // This fails if any listener throws. With no listeners, the future is already complete.
        return CompletableFuture.allOf(compoundAction);
    }
}
