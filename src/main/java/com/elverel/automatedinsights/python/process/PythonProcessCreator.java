/*
 * create reads the feature's command and start wait from the Spring environment, picks a free
 * local port, and starts the command with that port appended. The process counts as started if it
 * is still alive once the wait is over. create then returns a handle that holds a plaintext gRPC
 * channel to that port. Closing the handle shuts the channel down and destroys the process.
 */
package com.elverel.automatedinsights.python.process;

import com.elverel.automatedinsights.python.Feature;

import io.grpc.ManagedChannel;
import io.grpc.ManagedChannelBuilder;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

/**
 * Starts the Python process of a feature: the command in automatedinsights.python.{feature}.command,
 * given a free port as its last argument, on which it serves the feature's gRPC service on this machine.
 */
@Component
public class PythonProcessCreator {
    private static final Logger LOGGER = LoggerFactory.getLogger(PythonProcessCreator.class);
    private static final String COMMAND_KEY = "automatedinsights.python.%s.command";
    private static final String START_WAIT_KEY = "automatedinsights.python.%s.start-wait-ms";

    private final Environment m_environment;

    public PythonProcessCreator(Environment environment) {
        m_environment = environment;
    }

    public IPythonProcess create(Feature feature) throws IOException, InterruptedException {
        String command = m_environment.getRequiredProperty(String.format(COMMAND_KEY, feature.getSettingsName()));
        // Defaults to 2000 ms when automatedinsights.python.{feature}.start-wait-ms is not set.
        long startWait = m_environment.getProperty(String.format(START_WAIT_KEY, feature.getSettingsName()), Long.class, 2000L);
        int port;
        // Binding to port 0 lets the operating system choose a free port; the socket is closed at
        // once so that the Python process can bind it.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // The command is split on runs of whitespace, so no argument can contain a space: "python
        // serve.py" gives [python, serve.py], and the port follows.
        List<String> args = new ArrayList<>(Arrays.asList(command.trim().split("\\s+")));
        args.add(String.valueOf(port));
        LOGGER.info("starting the {} Python process: {}", feature, args);
        // stderr is merged into stdout, and both are appended to python-{feature}.log in the JVM's
        // temporary directory.
        Process process = new ProcessBuilder(args).redirectErrorStream(true)
            .redirectOutput(ProcessBuilder.Redirect.appendTo(new File(System.getProperty("java.io.tmpdir"), "python-" + feature.getSettingsName() + ".log")))
            .start();
        // waitFor returns true only if the process exited within the wait; an exit that early is a
        // failed start, reported with its exit code.
        if (process.waitFor(startWait, TimeUnit.MILLISECONDS)) {
            throw new IOException(String.format("The %s Python process exited with %d", feature, process.exitValue()));
        }
        // usePlaintext means the channel does not use TLS; the service is reached only on
        // 127.0.0.1.
        ManagedChannel channel = ManagedChannelBuilder.forAddress("127.0.0.1", port).usePlaintext().build();
        return new IPythonProcess() {
            @Override
            public ManagedChannel getGrpcChannel() {
                return channel;
            }

            @Override
            public void close() {
                // The channel is shut down before the process is destroyed; shutdownNow also
                // cancels calls that are still running.
                channel.shutdownNow();
                process.destroy();
            }
        };
    }
}
