package com.vallalor.voltron;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;

/**
 * Runs the Elasticsearch stand-in of stubs/elasticsearch once per test JVM, on a free port.
 */
final class ElasticsearchStubProcess {
    /**
     * Null until the first start succeeds; port() checks it so the script is launched only once.
     */
    private static Process process;
    private static int port;

    private ElasticsearchStubProcess() {
    }

    static synchronized int port() {
        if (process == null) {
            // Binding to port 0 lets the OS pick a free port, and the socket is closed again
            // before the script binds it.
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            try {
                process = new ProcessBuilder("python3", "stubs/elasticsearch/es_stub.py", String.valueOf(port))
                        .redirectErrorStream(true)
                        .redirectOutput(new File(System.getProperty("java.io.tmpdir"), "es-stub-" + port + ".log"))
                        .start();
                // The hook stops the script when the JVM exits, since no test stops it.
                Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
                waitUntilUp();
            } catch (IOException | InterruptedException e) {
                throw new IllegalStateException("cannot start the Elasticsearch stand-in", e);
            }
        }
        return port;
    }

    private static void waitUntilUp() throws InterruptedException {
        // Up to 100 tries; after each refused connection it waits 100 ms before trying again.
        for (int i = 0; i < 100; i++) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/").openConnection();
                if (connection.getResponseCode() == 200) {
                    return;
                }
            } catch (IOException e) {
                Thread.sleep(100);
            }
        }
        throw new IllegalStateException("the Elasticsearch stand-in did not start");
    }
}
