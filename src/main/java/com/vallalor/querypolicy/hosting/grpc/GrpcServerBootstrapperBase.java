/*
 * Shared lifecycle for a gRPC server that hosts a fixed set of services. startServer builds the
 * server from the factory, starts it if one was built and returns a token whose await blocks on a
 * lifecycle future. stopServer shuts the server down with a grace period, drops the server
 * reference and completes that future, which releases anyone waiting on the token. startServer has
 * to run before stopServer, since stopping completes the future that starting creates.
 */
package com.vallalor.querypolicy.hosting.grpc;

import static com.google.common.base.Preconditions.checkNotNull;

import com.google.common.base.Strings;
import com.vallalor.grpc.IGrpcServer;
import com.vallalor.grpc.channels.GrpcServerFactory;
import com.vallalor.querypolicy.common.NestedExceptionLogger;
import com.vallalor.querypolicy.hosting.ServerBootstrapper;

import io.grpc.BindableService;
import io.grpc.Server;

import java.io.IOException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;

public abstract class GrpcServerBootstrapperBase implements IGrpcServer, ServerBootstrapper {

    private final GrpcServerFactory serverFactory;

    private final String serverName;
    private final String serverVersion;
    private final Logger logger;
    /**
     * The services the factory registers on the built server.
     */
    private final BindableService[] services;
    /**
     * Null before startServer, when the factory built no server, and again after stopServer;
     * isRunning treats null as not running.
     */
    private Server grpcServer;
    /**
     * Completed by stopServer, or at once when no server was built; AwaitOneToken blocks on it.
     */
    private CompletableFuture<?> lifecycle;

    protected GrpcServerBootstrapperBase(
            GrpcServerFactory serverFactory,
            String serverName,
            String serverVersion,
            Logger logger,
            BindableService... services) {
        checkNotNull(serverFactory);
        checkNotNull(serverName);
        checkNotNull(serverVersion);
        checkNotNull(services);
        checkNotNull(logger);

        this.serverFactory = serverFactory;
        this.serverName = serverName;
        this.serverVersion = serverVersion;
        this.logger = logger;
        this.services = services;
    }

    /**
     * Creates and starts the grpcServer as well as a complete future for shutdown.
     */
    @Override
    public ServerBootstrapper.AwaitToken startServer() throws IOException {
        logger.info(String.format("Starting %s:%s", this.serverName, this.serverVersion));

        grpcServer = this.serverFactory.buildGrpcServer(serverName, this.services);

        // A null server is logged rather than thrown, so startup of other servers can go on.
        if (grpcServer == null) {
            logger.error(String.format(
                    "Server [%s] failed to start. Probably due to missing/disabled configuration of the services.",
                    this.serverName));
            // A future that is already complete makes the token's await return 1 at once instead
            // of blocking forever.
            this.lifecycle = CompletableFuture.completedFuture(null);
        } else {
            grpcServer.start();
            logger.info(String.format("gRPC server [%s] started on port %s.", serverName, grpcServer.getPort()));
            // Left incomplete so that await blocks until stopServer completes it.
            this.lifecycle = new CompletableFuture<Void>();
        }

        return new AwaitOneToken(lifecycle, this.serverName, this.logger);
    }

    /**
     * Stops the server, clears its state and completes the lifecycle future.
     */
    @Override
    public void stopServer() {
        // Shutdown failures, including a NullPointerException when no server was built, are logged
        // and do not stop the cleanup below.
        try {
            // This will give the grpcServer a grace period in which it may choose to finish
            // serving any in-flight request
            // before unwinding and exiting the method. The initial call to shutdown is
            // non-blocking. The grpcServer will awaitTermination if it has not already.
            grpcServer.shutdown().awaitTermination(10, TimeUnit.SECONDS);
            logger.info(String.format("gRPC server [%s] has been shut down.", this.serverName));
        } catch (Exception e) {
            logger.error(String.format("Failed to stop gRPC server [%s]. %s", this.serverName,
                    Strings.nullToEmpty(e.getMessage())));
            NestedExceptionLogger.log(logger, e);
        }

        // Runs after the try block even when shutdown fails, so waiters on the token are still
        // released.
        stateCleanup();
        signalComplete();
    }

    public Server getServer() {
        return grpcServer;
    }

    public boolean isRunning() {
        // A server counts as running until shutdown has been requested, not until it has fully
        // terminated.
        return grpcServer != null && !grpcServer.isShutdown();
    }

    private void signalComplete() {
        // Completing a CompletableFuture a second time has no effect, so repeated stops do not
        // change what await returns.
        this.lifecycle.complete(null);
    }

    private void stateCleanup() {
        this.grpcServer = null;
    }

    /**
     * Reports the outcome of waiting for shutdown as a count: 1 when the lifecycle future
     * completes normally, 0 when the wait is interrupted or the future fails.
     */
    private static class AwaitOneToken implements ServerBootstrapper.AwaitToken {

        public final String serverName;
        private final Future<?> await;
        private final Logger logger;

        public AwaitOneToken(Future<?> await, String serverName, Logger logger) {
            checkNotNull(await);
            checkNotNull(serverName);
            checkNotNull(logger);

            this.await = await;
            this.serverName = serverName;
            this.logger = logger;
        }

        @Override
        public int await() {
            try {
                // Blocks until stopServer completes the future, or returns at once if no server
                // was built.
                await.get();
                return 1;
            } catch (InterruptedException | ExecutionException e) {
                var message = String.format("Error awaiting server's [%s] shutdown. %s",
                        this.serverName, Strings.nullToEmpty(e.getMessage()));
                logger.error(message);
                NestedExceptionLogger.log(logger, e);
                return 0;
            }
        }
    }
}
