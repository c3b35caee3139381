/*
 * Starts every configured server, runs the registered startup tasks, then installs a JVM shutdown
 * hook that undoes both, and hands back one token that waits on all started servers. Servers start
 * first, tasks run second and the hook is registered last. A server that throws IOException or a
 * task that throws any Exception is logged and skipped, so startup carries on and the returned
 * token covers only the servers that did start. The bootstrapper collection and task registry are
 * read both at startup and again inside the hook.
 */
package com.vallalor.querypolicy;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.vallalor.querypolicy.common.NestedExceptionLogger;
import com.vallalor.querypolicy.hosting.ServerBootstrapper;
import com.vallalor.querypolicy.startup.StartupTask;
import com.vallalor.querypolicy.startup.StartupTaskRegistry;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.slf4j.Logger;

/**
 * Performs a host's startup and shutdown.
 */
public class HostStartupShutdown {

    private final Collection<ServerBootstrapper> serverBootstrappers;
    private final StartupTaskRegistry startupTaskRegistry;
    private final Logger logger;

    public HostStartupShutdown(Collection<ServerBootstrapper> serverBootstrappers, StartupTaskRegistry startupTaskRegistry,
                               Logger logger) {
        Preconditions.checkNotNull(serverBootstrappers);
        Preconditions.checkNotNull(startupTaskRegistry);
        Preconditions.checkNotNull(logger);

        this.serverBootstrappers = serverBootstrappers;
        this.startupTaskRegistry = startupTaskRegistry;
        this.logger = logger;
    }

    /**
     * Only IOException is caught per server, so any other exception from a bootstrapper ends this
     * method before tasks run or the hook is registered.
     */
    public ServerBootstrapper.AwaitToken startup() {
        ServerBootstrapper.AwaitToken token = startServers();
        runStartupTasks();
        registerOnShutdown();

        return token;
    }


    private ServerBootstrapper.AwaitToken startServers() {
        List<ServerBootstrapper.AwaitToken> serverAwaits = new ArrayList<>();

        for (ServerBootstrapper entry : serverBootstrappers) {
            String bootstrapperName = entry.getClass().getSimpleName();

            try {
                logger.info("Bootstrapping server with [{}].", bootstrapperName);
                ServerBootstrapper.AwaitToken await = entry.startServer();

                serverAwaits.add(await);
            } catch (IOException e) {
                // nullToEmpty turns a null exception message into an empty string in the log line.
                logger.error("Failed to start server [{}]: {}", bootstrapperName, Strings.nullToEmpty(e.getMessage()));

                NestedExceptionLogger.log(logger, e);
            }
        }

        // If no server started, the list is empty and the token's await returns 0 at once.
        return new AwaitAllToken(serverAwaits);
    }


    private void runStartupTasks() {
        for (StartupTask.Descriptor taskDescriptor : startupTaskRegistry) {
            try {
                logger.info("Running startup task [{}] order [{}]", taskDescriptor.name, taskDescriptor.executionOrder);
                taskDescriptor.task.run();
            } catch (Exception e) {
                logger.error("Failed to run startup task [{}]: {}", taskDescriptor.name, Strings.nullToEmpty(e.getMessage()));

                NestedExceptionLogger.log(logger, e);
            }
        }
    }


    private void registerOnShutdown() {
        // The hook runs on its own thread at JVM shutdown: every task's cleanup first, in registry
        // order, then every bootstrapper's stopServer, including ones that failed to start.
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            for (StartupTask.Descriptor taskDescriptor : startupTaskRegistry) {
                taskDescriptor.task.onCleanup();
            }

            for (ServerBootstrapper entry : this.serverBootstrappers) {
                entry.stopServer();
            }
        }));
    }


    /**
     * Waits on the wrapped tokens one after another in list order, blocking until each returns.
     */
    private static class AwaitAllToken implements ServerBootstrapper.AwaitToken {

        private final List<ServerBootstrapper.AwaitToken> serverAwaits;

        private AwaitAllToken(List<ServerBootstrapper.AwaitToken> serverAwaits) {
            Preconditions.checkNotNull(serverAwaits);

            this.serverAwaits = serverAwaits;
        }


        @Override
        public int await() {
            int serversAwaited = 0;

            // With two tokens, this blocks until the first returns, then until the second returns,
            // and the method returns 2.
            for (ServerBootstrapper.AwaitToken token : serverAwaits) {
                token.await();
                serversAwaited++;
            }

            return serversAwaited;
        }
    }

}
