/*
 * Fans a server-ready event out to registered ServerReadyListener objects, running each listener's
 * onServerReady on the injected thread pool. notifyServerReady returns a future that completes
 * once every listener has run, and it completes exceptionally if any listener threw.
 */
package com.vallalor.extract.engine.grpc;

import com.vallalor.extract.engine.ServerReadyListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ServerReadyNotifier {
    private final List<ServerReadyListener> listeners;
    private final ExecutorService threadPool;

    @Autowired
    public ServerReadyNotifier(ExecutorService threadPool) {
        this.threadPool = threadPool;
        // The list starts sized for one listener and keeps duplicates, so a listener registered
        // twice runs twice. unregisterListener removes one occurrence and returns false if the
        // listener is absent.
        listeners = new ArrayList<>(1);
    }

    public void registerListener(ServerReadyListener listener) {
        listeners.add(listener);
    }

    public boolean unregisterListener(ServerReadyListener listener) {
        return listeners.remove(listener);
    }

    public CompletableFuture<Void> notifyServerReady() {
        // With no listeners the array is empty and allOf returns an already completed future.
        return CompletableFuture
                .allOf(
                        listeners
                                .parallelStream()
                                .map(listener -> CompletableFuture
                                        .runAsync(listener::onServerReady, threadPool))
                                .collect(Collectors.toList())
                                .toArray(new CompletableFuture[listeners.size()]));
    }
}
