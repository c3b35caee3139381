/*
 * Runs a native service binary as a child process. It locates or extracts the executable, writes
 * its YAML config to a temp directory, starts it with retries, and stops it by escalating from a
 * normal destroy to a forced one. Callers set SSL with enableSsl and a port with findAvailablePort
 * before startProcess, because updateAndGetConfig reads keystoreFile, keystorePassword and
 * localServicePort when it writes the config. processState advances through NativeServiceStates
 * via getLater and is what isRunning reports. Files this class extracts or writes are flagged and
 * deleted in shutdownProcess.
 */
package com.vallalor.semantics.service.local;

import com.google.common.annotations.VisibleForTesting;
import com.vallalor.loom.nativeapi.grpc.NativeServiceStates;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.FileUtils;
import org.springframework.util.SocketUtils;
import org.zeroturnaround.exec.ProcessExecutor;
import org.zeroturnaround.exec.StartedProcess;
import org.zeroturnaround.exec.stream.LogOutputStream;

/**
 * LocalSemanticService initialization and management.  This class manages the kepler binary to allow for expected
 * controlled start and shutdown of the process.
 */

class LocalSemanticServiceProcess {

    // Default port of the local kepler service; on a startup failure with this port no other port is tried
    static final int DEFAULT_LOCAL_SERVICE_PORT = 5502;
    /**
     * Serves both as the number of start attempts and as the number of delete attempts; the sleep
     * interval, in milliseconds, is shared the same way.
     */
    private static final int STARTUP_RETRY_LIMIT = 3;
    private static final int STARTUP_RETRY_SLEEP_INTERVAL = 1000;
    private static final int STARTUP_TIMEOUT_SECONDS = 10;
    private static final int SHUTDOWN_TIMEOUT_SECONDS = 10;
    /**
     * Extracted and written files all live under a subfolder of the JVM temp directory, which is
     * also passed to the process as GOPATH.
     */
    private static final Path TEMP_DIR = Paths.get(System.getProperty("java.io.tmpdir"), "TableauPrep");
    private static final String CONFIG_FILE = "kepler.yaml";
    private static final String WINDOWS_BINARY = "kepler.exe";
    private static final String MACOS_BINARY = "kepler-macos.executable";
    private static final String startupParams = "-m";

    /**
     * Null until a start attempt launches a process; shutdownProcess acts on it only while
     * processState reports running.
     */
    private StartedProcess process;
    private File keystoreFile = null;
    private String keystorePassword = null;

    /**
     * Stays at the default until findAvailablePort runs; it is written into the config only when
     * SSL is enabled.
     */
    private int localServicePort = DEFAULT_LOCAL_SERVICE_PORT;

    private File localConfig = null;
    private boolean cleanLocalConfigOnDelete = false;
    private File localExecutable = null;
    private boolean cleanLocalExecutableOnDelete = false;

    /**
     * Every update goes through getLater on the current state.
     */
    private NativeServiceStates processState = NativeServiceStates.NotStarted;

    LocalSemanticServiceProcess() {
    }

    /**
     * A supplied executable is used in place and is not deleted on shutdown, since its clean flag
     * is only set when getBinary extracts a file.
     */
    LocalSemanticServiceProcess(Path executable) {
        this.localExecutable = executable.toFile();
    }

    boolean isRunning() {
        return processState.isRunning;
    }

    @VisibleForTesting
    NativeServiceStates getProcessState() {
        return processState;
    }

    /**
     * Chosen by the os.name prefix: Windows names get the .exe and Mac names get the macOS file;
     * any other OS yields null, which getBinary turns into an IOException.
     */
    static String getFilenameForOs() {
        if (System.getProperty("os.name").startsWith("Windows")) {
            return WINDOWS_BINARY;
        } else if (System.getProperty("os.name").startsWith("Mac")) {
            return MACOS_BINARY;
        }

        // Unsupported OS
        return null;
    }

    void enableSsl(File keystoreFile, String keystorePassword) {
        this.keystoreFile = keystoreFile;
        this.keystorePassword = keystorePassword;
    }

    int getLocalServicePort() {
        return localServicePort;
    }

    void findAvailablePort() {
        // Spring's SocketUtils returns a free port picked at random between 49152 and 65535.
        localServicePort = SocketUtils.findAvailableTcpPort(49152);
    }

    /*
     * Starts the kepler binary, retrying a limited number of times on failure.
     */

    void startProcess() throws InterruptedException, IOException {
        // With a limit of 3, attempts run while the count is 3, 2 and 1; after the third failure
        // it is 0, so the state becomes FailedToStart and the IOException is rethrown.
        int retriesRemaining = STARTUP_RETRY_LIMIT;
        while (retriesRemaining > 0) {
            retriesRemaining--;
            try {
                File binary = getBinary();
                // Rewritten on every attempt, so a port changed in the catch block reaches the
                // binary on the next try.
                updateAndGetConfig(true);
                // Runs the binary with the -m flag and GOPATH set to the temp directory; stdout
                // and stderr are both echoed line by line with a prefix.
                this.process = new ProcessExecutor().command(binary.getAbsolutePath(), startupParams)
                        .environment("GOPATH", TEMP_DIR.toString())
                        .redirectErrorStream(true)
                        .redirectError(new LogOutputStream() {
                            @Override
                            protected void processLine(final String line) {
                                System.out.println("kepler: " + line);
                            }
                        })
                        .redirectOutput(new LogOutputStream() {

                            @Override
                            protected void processLine(final String line) {
                                System.out.println("kepler: " + line);
                            }
                        })
                        .start();

                // start returns once the process is launched and does not wait for the service to
                // listen, so Started means launched rather than ready.
                processState = processState.getLater(NativeServiceStates.Started);
            } catch (IOException ioe) {
                // A process from an earlier attempt may still be held here, so it is destroyed
                // before the next attempt.
                if (this.process != null) {
                    this.process.getProcess().destroy();
                }

                // Since we were unable to start kepler service on the port, find another open port
                // and rewrite the config file with it
                if (this.localServicePort != DEFAULT_LOCAL_SERVICE_PORT) {
                    // Only a non-default port is replaced, and the config is rewritten with the
                    // new port without logging.
                    this.findAvailablePort();
                    updateAndGetConfig(false);
                }

                if (retriesRemaining > 0) {
                    System.out.println("Failed to start kepler");
                    ioe.printStackTrace(System.out);
                    Thread.sleep(STARTUP_RETRY_SLEEP_INTERVAL);
                } else {
                    processState = processState.getLater(NativeServiceStates.FailedToStart);
                    throw ioe;
                }
            }

            // Leaves the loop after a successful launch; otherwise another attempt follows.
            if (processState == NativeServiceStates.Started) {
                break;
            }
        }
    }


    /*
     * Shuts down the kepler binary, in graceful or forceful manner (by waiting before forcing the shutdown), and
     * deletes the temporary files.
     */

    void shutdownProcess() throws InterruptedException {
        // Leaves the process alone unless a start succeeded and the state still counts as running,
        // so a second call goes straight to file cleanup.
        if (this.process != null && processState.isRunning) {
            processState = processState.getLater(NativeServiceStates.ShuttingDown);
            // destroy asks for normal termination first. After 10 s without exit the process is
            // force-killed and given another 10 s, and if it is still alive a RuntimeException is
            // thrown before any temp file is deleted.
            this.process.getProcess().destroy();
            boolean shutDownGracefully = this.process.getProcess().waitFor(SHUTDOWN_TIMEOUT_SECONDS, TimeUnit.SECONDS);
            if (shutDownGracefully) {
                processState = processState.getLater(NativeServiceStates.ShutDownGracefully);
            } else {
                this.process.getProcess().destroyForcibly();
                boolean shutDownForcefully =
                        this.process.getProcess().waitFor(SHUTDOWN_TIMEOUT_SECONDS, TimeUnit.SECONDS);
                if (!shutDownForcefully) {
                    throw new RuntimeException("Unable to shutdown kepler");
                } else {
                    processState = processState.getLater(NativeServiceStates.ShutDownForcefully);
                }
            }
        }

        // Only files this class extracted or wrote are deleted, and the fields are cleared so a
        // repeat call does nothing.
        if (cleanLocalExecutableOnDelete) {
            cleanLocalFileOnDelete(localExecutable);
            localExecutable = null;
        }

        if (cleanLocalConfigOnDelete) {
            cleanLocalFileOnDelete(localConfig);
            localConfig = null;
        }
    }

    /**
     * Makes up to 3 delete attempts 1 s apart; after the last failure the file stays and no error
     * is raised. A null file is ignored.
     */
    private void cleanLocalFileOnDelete(File localFile) throws InterruptedException {
        int retriesRemaining = STARTUP_RETRY_LIMIT;
        if (localFile != null) {
            while (retriesRemaining > 0) {
                try {
                    Files.delete(localFile.toPath());
                    break;
                } catch (IOException e) {
                    retriesRemaining--;
                    System.out.println(
                            String.format("Unable to delete temp file %s, %s tries remaining", localFile, retriesRemaining));
                    Thread.sleep(STARTUP_RETRY_SLEEP_INTERVAL);
                }
            }
        }
    }

    private File getBinary() throws IOException {
        if (localExecutable != null) {
            // The override is returned after trying to set the execute bit; the result of that
            // call is ignored.
            localExecutable.setExecutable(true);
            return localExecutable;
        }

        String filename = getFilenameForOs();
        if (filename == null) {
            throw new IOException(
                    String.format("Kepler binary not available for %s", System.getProperty("os.name")));
        }
        // Extraction overwrites any file already at this path.
        File tempFile = Paths.get(TEMP_DIR.toString(), filename).toFile();

        // Reads the binary from the classpath root under the OS-specific name.
        InputStream binaryStream =
                LocalSemanticServiceProcess.class.getResourceAsStream(String.format("/%s", filename));
        if (binaryStream != null) {
            FileUtils.copyInputStreamToFile(binaryStream, tempFile);
            tempFile.setWritable(true);
        } else {
            throw new IOException("Unable to find kepler binary in resources");
        }
        System.out.println(String.format("Copying binary to %s", tempFile.toPath().toString()));

        boolean success = tempFile.setExecutable(true);
        if (!success) {
            System.out.println("Could not set file permission to executable");
        }

        // Caching the extracted file lets later attempts reuse it instead of copying again, and
        // flags it for deletion.
        localExecutable = tempFile;
        cleanLocalExecutableOnDelete = true;
        return tempFile;
    }

    /*
     * Writes kepler.yaml to the temp directory, filling in the keystore, password and port when SSL is enabled.
     */
    private File updateAndGetConfig(boolean printLogs) throws IOException {
        String filename = CONFIG_FILE;
        // The config is written several folders below the temp directory that is passed as GOPATH.
        File tempFile = Paths.get(TEMP_DIR.toString(), "src", "git.corp.example", "semantics",
                "semantics-service", "configfile", CONFIG_FILE).toFile();

        InputStream configStream = LocalSemanticServiceProcess.class.getResourceAsStream(String.format("/%s", CONFIG_FILE));
        if (configStream == null) {
            throw new IOException("Unable to find config in resources");
        }

        // if keystore and cert file is not passed for ssl, just write out the config as is
        if (keystoreFile == null) {
            // Without a keystore the resource is copied unchanged, so its port, cert and password
            // lines keep their bundled values.
            FileUtils.copyInputStreamToFile(configStream, tempFile);
        } else {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(configStream));
            String line;

            // Ensure file and parent directories exist, as necessary
            if (!tempFile.exists()) {
                // Creates missing parent folders before the file, since FileOutputStream does not
                // create directories.
                if (tempFile.getParentFile() != null) {
                    tempFile.getParentFile().mkdirs();
                }
                tempFile.createNewFile();
            }

            FileOutputStream fos = new FileOutputStream(tempFile);
            PrintWriter writer = new PrintWriter(fos);
            line = bufferedReader.readLine();

            while (line != null) {
                // Each value is appended after its matching key on the same line, e.g.
                // "server_port:" becomes "server_port: 49200"; the cert_file entry receives the
                // keystore path. A line matches if it contains the text anywhere, and the first
                // matching key in this order wins.
                if (line.contains("cert_file:")) {
                    writer.println(String.format("%s %s", line, keystoreFile.toPath().toString()));
                } else if (line.contains("password:")) {
                    writer.println(String.format("%s %s", line, keystorePassword));
                } else if (line.contains("server_port:")) {
                    writer.println(String.format("%s %s", line, localServicePort));
                } else {
                    writer.println(line);
                }
                line = bufferedReader.readLine();
            }

            // Closing the writer flushes and closes the underlying file stream.
            writer.close();
            bufferedReader.close();
        }

        tempFile.setWritable(true);
        if (printLogs) {
            System.out.println(String.format("Copying configfile to %s", tempFile.toPath().toString()));
        }
        // Marked for deletion on every successful write, whether or not SSL is used.
        localConfig = tempFile;
        cleanLocalConfigOnDelete = true;
        return tempFile;
    }

}
