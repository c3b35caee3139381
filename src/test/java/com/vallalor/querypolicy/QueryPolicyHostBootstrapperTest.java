/*
 * Checks that QueryPolicyHostBootstrapper copes with one server whose start throws and one that
 * starts, and with three tasks registered out of order. Each fake appends to ran, so the expected
 * list fixes the sequence: the started server, then tasks by executionOrder with the default
 * between -1 and 1. The failing task still lets the late one run, and await returns the token
 * value of the only server that started.
 */
package com.vallalor.querypolicy;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.vallalor.querypolicy.hosting.ServerBootstrapper;
import com.vallalor.querypolicy.startup.StartupTaskBase;
import com.vallalor.querypolicy.startup.StartupTaskRegistry;
import com.vallalor.querypolicy.startup.WithDescriptor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The host start-up: servers first, then the start-up tasks in their order, none stopping the others. */
class QueryPolicyHostBootstrapperTest {
    private final List<String> ran = new ArrayList<>();

    @Test
    void startsEachServerAndRunsEachTaskEvenWhenOneFails() {
        // A null token makes startServer throw IOException, so this server never records "server".
        ServerBootstrapper failing = server(null);
        // Its token answers 1, which await is expected to return.
        ServerBootstrapper started = server(() -> 1);
        QueryPolicyHostBootstrapper bootstrapper = new QueryPolicyHostBootstrapper(List.of(failing, started),
                new StartupTaskRegistry(List.of(new Late(), new Failing(), new Early())));

        bootstrapper.hostStartup();

        assertEquals(List.of("server", "early", "failing", "late"), ran);
        // Only the server that started is awaited.
        assertEquals(1, bootstrapper.await());
    }

    private ServerBootstrapper server(ServerBootstrapper.AwaitToken token) {
        // Only a successful start is recorded; stopServer does nothing.
        return new ServerBootstrapper() {
            @Override
            public AwaitToken startServer() throws IOException {
                if (token == null) {
                    throw new IOException("port taken");
                }
                ran.add("server");
                return token;
            }

            @Override
            public void stopServer() {
            }
        };
    }

    @WithDescriptor(name = "early", executionOrder = -1)
    private class Early extends StartupTaskBase {
        @Override
        public void run() {
            ran.add("early");
        }
    }

    /**
     * With no executionOrder given, the expected list places this task between -1 and 1.
     */
    @WithDescriptor(name = "failing")
    private class Failing extends StartupTaskBase {
        @Override
        public void run() {
            ran.add("failing");
            throw new IllegalStateException("no database");
        }
    }

    @WithDescriptor(name = "late", executionOrder = 1)
    private class Late extends StartupTaskBase {
        @Override
        public void run() {
            ran.add("late");
        }
    }
}
