/*
 * Starts the two processes the search-backed tests need, at most once per JVM, and hands out the
 * search service's port. The first call to port() launches the Python script on a free port and
 * waits for it to answer. It then starts the voltron Starter in a new JVM with the same java and
 * classpath, pointed at that script's port, waits for its version endpoint, and caches the port.
 * Because the method is synchronized, concurrent callers wait for a single startup. If startup
 * throws, port stays 0, so the next call tries again.
 */
package com.vallalor.content.collections;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;

/**
 * Runs the content exploration service (voltron) as its README starts it, on the Elasticsearch
 * stand-in, once per test JVM and on free ports: the host that collections calls.
 */
final class ContentExplorationProcess {
    /**
     * Zero means not started yet. It is set only after both processes have answered.
     */
    private static int port;

    private ContentExplorationProcess() {
    }

    static synchronized int port() {
        if (port == 0) {
            int elasticPort = freePort();
            start("es-stub", elasticPort, "python3", "stubs/elasticsearch/es_stub.py", String.valueOf(elasticPort));
            waitFor("http://127.0.0.1:" + elasticPort + "/");
            int voltronPort = freePort();
            // Reuses this JVM's java binary and classpath, so the voltron classes must be on the
            // test classpath.
            start("voltron", voltronPort, System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
                    "com.vallalor.voltron.Starter", "--spring.config.name=voltron", "--server.port=" + voltronPort,
                    "--contentexploration.elasticPort=" + elasticPort);
            waitFor("http://127.0.0.1:" + voltronPort + "/content-exploration/version");
            port = voltronPort;
        }
        return port;
    }

    private static int freePort() {
        // Binding to port 0 lets the OS pick a free port. The socket is closed before the port is
        // returned for the child process to use.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void start(String name, int port, String... command) {
        try {
            Process process = new ProcessBuilder(command)
                    .redirectErrorStream(true)
                    .redirectOutput(new File(System.getProperty("java.io.tmpdir"), name + "-" + port + ".log"))
                    .start();
            // The shutdown hook destroys the child when the test JVM exits, since nothing else
            // stops it.
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        } catch (IOException e) {
            throw new IllegalStateException("cannot start " + name, e);
        }
    }

    private static void waitFor(String url) {
        // 1800 tries 100 ms apart give each process about 180 seconds. Any status other than 200
        // also counts as not ready.
        for (int i = 0; i < 1800; i++) {
            try {
                if (((HttpURLConnection) new URL(url).openConnection()).getResponseCode() == 200) {
                    return;
                }
            } catch (IOException e) {
                // not listening yet
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // Restores the interrupt flag before giving up, so callers can still see the
                // interruption.
                Thread.currentThread().interrupt();
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalStateException(url + " did not answer");
    }
}
