package com.vallalor.querypolicy;

import com.google.common.base.Preconditions;
import com.vallalor.querypolicy.hosting.ServerBootstrapper;
import com.vallalor.querypolicy.startup.StartupTaskRegistry;

import java.util.Collection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.context.event.ApplicationReadyEvent;
import org.springframework.context.event.EventListener;

/**
 * Starts up all hosted servers and runs the startup tasks once the {@link ApplicationReadyEvent} is received.
 */
public class QueryPolicyHostBootstrapper {
    private static final Logger logger = LoggerFactory.getLogger(QueryPolicyHostBootstrapper.class);

    /**
     * Static and preset to the empty token, so await() has a token to call even before hostStartup
     * has run.
     */
    private static ServerBootstrapper.AwaitToken awaitToken = ServerBootstrapper.AwaitToken.empty;

    private final Collection<ServerBootstrapper> serverBootstrappers;
    private final StartupTaskRegistry startupTaskRegistry;

    /**
     * Both arguments are required and kept by reference. They are handed unchanged to
     * HostStartupShutdown.
     */
    public QueryPolicyHostBootstrapper(Collection<ServerBootstrapper> serverBootstrappers, StartupTaskRegistry startupTaskRegistry) {
        Preconditions.checkNotNull(serverBootstrappers);
        Preconditions.checkNotNull(startupTaskRegistry);

        this.serverBootstrappers = serverBootstrappers;
        this.startupTaskRegistry = startupTaskRegistry;
    }

    /**
     * Blocks the current calling thread on each started server in turn.  If no servers were started nothing is
     * blocked on.
     * @return The number of servers that have been awaited on - 0 no server awaited on, otherwise >0.
     */
    public int await() {
        return awaitToken.await();
    }

    /**
     * Entry point for bootstrapping service on a host.
     */
    @EventListener(ApplicationReadyEvent.class)
    public void hostStartup() {
        logger.info("Bootstrapping query policy endpoints.");

        // Disables jOOQ's logo banner.
        System.getProperties().setProperty("org.jooq.no-logo", "true");


        // A new instance is built on each ready event. The token it returns replaces the static
        // one that await() reads.
        HostStartupShutdown hostStartupShutdown = new HostStartupShutdown(serverBootstrappers, startupTaskRegistry, logger);

        awaitToken = hostStartupShutdown.startup();
    }

}
