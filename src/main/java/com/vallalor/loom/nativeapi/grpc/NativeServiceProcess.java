/*
 * Launches, watches and stops the native tabminerva service process. createMinerva builds the
 * command line from the executable path and the flags that addParams derives from the startup
 * parameters and environment variables. addParams also writes a settings file that the command
 * line points to. startProcess deletes any old Hyper database file, starts the command through
 * ProcessExecutor with its output sent to a ".minerva" logger, and polls the port file until it
 * holds a complete port, relaunching up to startupRetryLimit times. An AtomicBoolean and a
 * CountDownLatch let only one caller run the startup while later callers wait for its outcome.
 * shutDownProcess destroys the process, first gently and then forcibly, and every state change
 * goes through NativeServiceStates.getLater.
 */
package com.vallalor.loom.nativeapi.grpc;

import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.vallalor.loom.common.OsUtils;
import com.vallalor.loom.nativeapi.LoomNativeEnvironment;
import com.vallalor.loom.nativeapi.NativeSettingsFile;
import com.vallalor.loom.nativeapi.lifecycle.StartNativeServiceInstanceParams;

import java.io.IOException;
import java.nio.file.DirectoryNotEmptyException;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.zeroturnaround.exec.ProcessExecutor;
import org.zeroturnaround.exec.ProcessResult;
import org.zeroturnaround.exec.StartedProcess;
import org.zeroturnaround.exec.stream.slf4j.Slf4jStream;

class NativeServiceProcess {

    private static final Logger logger = LoggerFactory.getLogger(NativeServiceProcess.class);
    private static final int STARTUP_TIMEOUT_SECONDS = 20;
    private static final int SHUTDOWN_TIMEOUT_SECONDS = 20;

    /**
     * Set by getPortFileContent from the port file; stays -1 until then and is reset to -1 by a
     * completed shutDownProcess.
     */
    int port = -1;
    /**
     * Changed only through getLater, so it can only move to a higher-ranked state; callers waiting
     * in startProcess read it after the latch opens.
     */
    NativeServiceStates state = NativeServiceStates.NotStarted;
    /**
     * Replaced on each launch attempt and set to null after a failed attempt is torn down; the
     * attempt that reads the port file keeps it.
     */
    private StartedProcess process;
    /**
     * Set to true by the first startProcess call and never cleared, so any later call on this
     * instance waits instead of launching.
     */
    private AtomicBoolean starting;
    /**
     * Counted down once, in the finally block of the first startProcess call, whether that call
     * returns or throws.
     */
    private CountDownLatch startupLatch;

    private final String[] processExe;
    private final String portFile;

    /**
     * Static, so the value written by createMinerva is shared by every instance; it is the number
     * of launch attempts in startProcess.
     */
    private static int startupRetryLimit = 10;
    private static final int STARTUP_RETRY_SLEEP_INTERVAL = 1000;  // Milliseconds
    private static final long DESTROY_PROCESS_TIMEOUT = 30; // Seconds

    /**
     * processExe is the whole command line with the executable first, and portFile is the path the
     * process writes its listening port to.
     */
    NativeServiceProcess(final String portFile, final String... processExe) {
        this.portFile = portFile;
        this.processExe = processExe;
        starting = new AtomicBoolean(false);
        startupLatch = new CountDownLatch(1);
    }

    /**
     * Overwrites the shared retry limit with the value from startupParams before the instance is
     * built.
     */
    static NativeServiceProcess createMinerva(final StartNativeServiceInstanceParams startupParams) {
        List<String> params = Lists
                .newArrayList(GrpcNativeEnvironment.getTabMinervaPath().getAbsolutePath());
        addParams(startupParams, params);
        startupRetryLimit = startupParams.maxTabMinervaRestartAttempts;
        logger.info("Retry limit for starting tabminerva: " + startupRetryLimit);

        // Keep the keystore password out of the log
        List<String> loggedParams = Lists.newArrayList();
        for (String param : params) {
            // Masks a password given as an argument, e.g. through MINERVA_ADDITIONAL_PARAMETERS,
            // only in the logged copy; the real argument is still passed to the process.
            loggedParams.add(param.startsWith("-certpass:") ? "-certpass:****" : param);
        }
        logger.info("Starting tabminerva with params: " + String.join(" ", loggedParams));
        return new NativeServiceProcess(startupParams.portFilePath, params.toArray(new String[0]));
    }

    /**
     * Appends flags in a fixed order and puts entries into startupParams.additionalParameters;
     * those entries have to be in place before the settings file is produced at the end.
     */
    private static void addParams(final StartNativeServiceInstanceParams
            startupParams, List<String> list) {
        list.add("-strict");

        String additionalParameters = System.getenv("MINERVA_ADDITIONAL_PARAMETERS");
        if (additionalParameters != null) {
            logger.info("Adding parameters specified in environment: " + additionalParameters);
            // The whole variable is added as one argument and is not split on spaces, so "-a -b"
            // reaches the process as a single argv entry.
            list.add(additionalParameters);

        }
        list.add("-maxCompletionThreads:16");
        String completionQueuesFormat =  "-completionQueues:%d";  // NOSONAR
        // On a machine reporting 8 processors this adds "-completionQueues:8".
        list.add(String.format(completionQueuesFormat,
                Runtime.getRuntime().availableProcessors()));

        // Added only when MINERVA_DISABLE_HEARTBEAT_CHECK is unset and a Java process id was
        // supplied.
        if (System.getenv("MINERVA_DISABLE_HEARTBEAT_CHECK") == null &&
                startupParams.javaProcessPid != null) {
            String heartbeatFmt = "-heartbeatCheck:%s";  // NOSONAR
            list.add(String.format(heartbeatFmt, startupParams.javaProcessPid));
        }

        if (System.getenv("MINERVA_VERBOSE") != null) {
            list.add("-verbose");
        }
        // Unlike the other switches, this one is looked up through OsUtils.lookupEnvOrProp rather
        // than System.getenv.
        if (OsUtils.lookupEnvOrProp("MINERVA_WAIT_FOR_ATTACH") != null) {
            list.add("-waitForDebugger");
        }
        String portFileFmt = "-portfile:%s";  // NOSONAR
        list.add(String.format(portFileFmt, startupParams.portFilePath));

        // Certificate arguments are only passed when all three values are set.
        if (!startupParams.disableEncryption) {
            // If any of the three values is null or empty, no certificate flags are added and
            // -disableencryption is not added either.
            if (!Strings.isNullOrEmpty(startupParams.keystore) && !Strings
                    .isNullOrEmpty(startupParams.keystorePassword) && !Strings
                    .isNullOrEmpty(startupParams.nativeRootCertificateFile)){
                String nativeKeyStoreFmt = "-certfile:%s";  // NOSONAR
                list.add(String.format(nativeKeyStoreFmt, startupParams.keystore));

                // The password goes to the settings file written below, not to the command line,
                // which other local users can read.
                startupParams.additionalParameters.put("minerva.encryption.certificate_password",
                        startupParams.keystorePassword);

                String nativeRootStoreFmt = "-rootcertfile:%s";  // NOSONAR
                list.add(String.format(
                        nativeRootStoreFmt, startupParams.nativeRootCertificateFile));
            }
        } else {
            list.add("-disableencryption");
        }

        // A port of 0 is accepted
        if (!Strings.isNullOrEmpty(startupParams.port)) {
            // A non-numeric port makes parseInt throw NumberFormatException. A value such as
            // "70000" fails the range check and throws, while "0" passes.
            int portValue = Integer.parseInt(startupParams.port);

            if ((portValue < 0) || (portValue > 65535)) {
                throw new RuntimeException("tabminerva port specified: " +
                        startupParams.port + " is out of range");
            }
            String portParamFmt = "-port:%s";  // NOSONAR
            list.add(String.format(portParamFmt, startupParams.port));
        }
        else {
            logger.warn("tabminerva port is not specified.");
        }

        // Put before the settings file is produced so that the file holds this entry next to the
        // certificate password.
        startupParams.additionalParameters.put("minerva.persistent_session", "true");
        String settingsFile = NativeSettingsFile.getNativeSettingsFile(startupParams);
        String settingsFileFmt = "-paramfile:%s";  // NOSONAR
        // The settings file flag is the last argument appended.
        list.add(String.format(settingsFileFmt, settingsFile));
    }

    /**
     * Returns true if we're reading from the tabminerva process port file and
     * it contains the open port and is a valid, non-zero port number.
     * Returns false if the port file or content doesn't exist yet
     */
    private boolean getPortFileContent() {
        String portString = "";
        try {
            Path portFilePath = Paths.get(portFile);
            logger.debug("The portFilePath is: {}", portFilePath);
            if (!Files.exists(portFilePath)) {
                logger.debug("Port file does not exist.");
                return false;
            }
            byte[] bytes = Files.readAllBytes(portFilePath);
            if (bytes.length == 0) {
                logger.debug("The port file is empty.");
                return false;
            }
            portString = new String(bytes);
            // The trailing newline marks a complete write: "8080" without it returns false and is
            // read again later, while "8080\n" trims to 8080.
            if (!portString.contains("\n")) {
                logger.debug("The port string is not complete.");
                return false;
            }
            port = Integer.parseInt(portString.trim());
            logger.info("The port is: {}", port);
            // A complete but out-of-range value throws instead of returning false, so the
            // exception ends startProcess without further polling or retries.
            if (port <= 0 || port > 65535) {
                logger.error("Port file contains a port number that is outside " +
                        "of the valid range: " + port);
                throw new RuntimeException("Port " + port + " is outside " +
                        "of the valid range in file " + portFile);
            }
            return true;
        } catch (NumberFormatException ex) {
            logger.error("Port file " + portFile + " contains a non-numeric value: "
                    + portString, ex);
            // Rethrown and not retried, unlike an IOException, which returns false so that the
            // caller polls again.
            throw ex;
        } catch (IOException e) {
            logger.info("IOException was caught trying to read port file", e);
            return false;
        }
    }

    /**
     * hyperDatabase may be null; when set, that file is deleted before every launch attempt.
     */
    void startProcess(String hyperDatabase) throws InterruptedException, IOException {
        // Only the first caller passes this check; concurrent callers wait until startup finishes.
        if (starting.getAndSet(true)) {
            logger.warn("Attempting to start the tabminerva process more than once.");
            startupLatch.await();
            if (state == NativeServiceStates.NotStarted || state == NativeServiceStates.FailedToStart) {
                throw new RuntimeException("TabMinerva failed to start.  Refer to the tabminerva log for details.");
            }
            return;
        }

        try {
        // Measured in seconds and turned into a poll count below.
        long timeout = STARTUP_TIMEOUT_SECONDS;
        boolean debugStartup = false;
        if (System.getenv("DEBUG_PREP_SERVICE") != null) {
            debugStartup = true;
        }
        if (debugStartup) {
            // With DEBUG_PREP_SERVICE set, the wait grows to 400000 polls.
            timeout = 100000L;
        }
        int retriesRemaining = startupRetryLimit;
        // Each pass is one launch attempt; the loop ends early through break once the port file
        // has been read.
        while (retriesRemaining > 0) {
            retriesRemaining--;
            try {
                // Remove an existing Hyper database file before starting the process.
                if (hyperDatabase != null) {
                    Path dbFile = Paths.get(hyperDatabase).toAbsolutePath();
                    String filePath = dbFile.toString();

                    if (Files.exists(dbFile)) {
                        try {
                            logger.info("Attempting to delete database file {}", filePath);
                            // Delete failures other than SecurityException are only logged, and
                            // the launch goes ahead.
                            Files.delete(dbFile);
                        } catch (NoSuchFileException e) {
                            logger.info("Racing to delete database file " + filePath, e);
                        } catch (DirectoryNotEmptyException e) {
                            logger.info("Unable to delete directory " +
                                    filePath + ". Directory not empty.", e);
                        } catch (IOException e) {
                            logger.warn("IO Error trying to delete " + filePath, e);
                        } catch (SecurityException e) {
                            logger.error("Access denied to file " + filePath, e);
                            throw e;
                        }
                    }
                }
                this.process =
                        new ProcessExecutor()
                                .command(processExe)
                                .environment(LoomNativeEnvironment.findRelevantEnvVariables())
                                .redirectError(Slf4jStream.of(
                                        LoggerFactory.getLogger(getClass().getName() + ".minerva"))
                                        .asError())
                                .redirectOutput(Slf4jStream.of(
                                        LoggerFactory.getLogger(getClass().getName() + ".minerva"))
                                        .asInfo())
                                .start();
            } catch (IOException ioe) {
                logger.warn("Caught exception trying to start tabminerva.", ioe);
                if (process != null) {
                    process.getProcess().destroy();
                }
                // On the last attempt the state becomes FailedToStart and the IOException
                // propagates; on earlier attempts the loop waits one second and launches again.
                if (retriesRemaining <= 0) {
                    state = state.getLater(NativeServiceStates.FailedToStart);
                    throw ioe;
                } else {
                    logger.warn("Failed to start tabminerva.", ioe);
                    Thread.sleep(STARTUP_RETRY_SLEEP_INTERVAL);
                    continue;
                }
            }


            // Wait for Minerva to write the port file or for the process to finish.
            // A readable port file takes priority even if the process has already exited.

            long readRetry = timeout * 4;

            // With the default 20-second timeout this gives 80 polls with a 1000 ms sleep between
            // them, so the wait can last about 80 seconds, not 20.
            boolean succeededReadingPortFile =  getPortFileContent();
            // Stops once the port is read, the polls run out, or the process has exited.
            while (!succeededReadingPortFile && readRetry > 0 && !process.getFuture().isDone()) {
                readRetry -= 1;
                Thread.sleep(STARTUP_RETRY_SLEEP_INTERVAL);
                succeededReadingPortFile =  getPortFileContent();
            }
            if (succeededReadingPortFile) {
                // Leaves the retry loop while keeping the running process.
                break;
            } else if (process.getFuture().isDone()) {
                ProcessResult result = null;
                try {
                    // An ExecutionException here throws at once, with no further launch attempts.
                    result = process.getFuture().get();
                } catch (ExecutionException e) {
                    String error = "tabminerva error on startup";
                    logger.error(error);
                    throw new RuntimeException(error);
                }
                if (result != null) {
                    int code = result.getExitValue();
                    StringBuilder outputBuilder = new StringBuilder();
                    outputBuilder.append("exited with exit code ");
                    String hexFormat = "0x%H";  // NOSONAR
                    // %H prints the hex hash code of the boxed Integer, which equals its value, so
                    // exit code 134 prints as "0x86".
                    outputBuilder.append(String.format(hexFormat, code));
                    String processOutput = null;

                    if (result.hasOutput()) {
                        // Add output if exists
                        processOutput = String.join(".", result.getOutput().getLines()).trim();
                    }
                    if (!Strings.isNullOrEmpty(processOutput)) {
                        outputBuilder.append(": ");
                        outputBuilder.append(processOutput);
                    } else {
                        // Without output, guess the cause from the exit code
                        String explanation = " due to one or more missing dependencies";
                        // The explanation is appended only when the output is empty and the exit
                        // code matches the value checked for the current platform.
                        if (OsUtils.isWindows) {
                            if (code == -1073741515) {
                                outputBuilder.append(explanation);
                            }
                        } else {
                            if (code == 134) {
                                outputBuilder.append(" (SIGABRT) possibly" + explanation);
                            }
                        }
                    }
                    outputBuilder.append(".");
                    String output = outputBuilder.toString();
                    logger.error("tabminerva: {}", output);
                }
            }
            // Reached when the port was not read, whether the process exited or the polls ran out.
            if (retriesRemaining <= 0) {
                String error = "The tabminerva process failed to start. " +
                        "Refer to the tabminerva log for details.";
                logger.error(error);
                process.getProcess().destroy();
                throw new RuntimeException(
                        "TabMinerva failed to start.  Refer to the tabminerva log for details.");
            } else {
                // Before the next attempt, the failed process is destroyed and its exit is awaited
                // so that it is gone before a new one starts.
                if (process != null) {
                    process.getProcess().destroy();
                    try {
                        // The boolean result of waitFor is ignored, so a process that outlives the
                        // 30 seconds is dropped and the loop continues; only an interrupt is
                        // logged.
                        process.getProcess().waitFor(DESTROY_PROCESS_TIMEOUT, TimeUnit.SECONDS);
                    } catch (InterruptedException ex) {
                        logger.warn("Process destroy takes longer than " +
                                DESTROY_PROCESS_TIMEOUT + " seconds. " +
                                "Abandoning the processes.", ex);
                    }
                    process = null;
                }
            }
        }

        // Reached after a break with the process that wrote the port, which is then handed to
        // NativeProcessMonitor.
        state = state.getLater(NativeServiceStates.Started);
        NativeProcessMonitor.startMonitoring(process);
        } finally {
            // Opens the latch even when startup throws; waiting callers then find NotStarted or
            // FailedToStart and throw.
            startupLatch.countDown();
        }
    }

    void shutDownProcess() throws InterruptedException {
        // Acts only in a running state (Started or ShuttingDown), and monitoring is stopped before
        // the process is destroyed.
        if (this.process != null && state.isRunning) {
            NativeProcessMonitor.stopMonitoring(this.process);
            state = state.getLater(NativeServiceStates.ShuttingDown);
            this.process.getProcess().destroy();
            // Waits up to 20 seconds after destroy; if the process is still alive it is destroyed
            // forcibly and awaited for up to 20 more seconds.
            if (this.process.getProcess().waitFor(SHUTDOWN_TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
                state = state.getLater(NativeServiceStates.ShutDownGracefully);
            } else {
                this.process.getProcess().destroyForcibly();
                if (!this.process.getProcess()
                        .waitFor(SHUTDOWN_TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
                    logger.error("Unable to shutdown tabminerva");
                    throw new RuntimeException("Unable to shutdown tabminerva");
                }
                state = state.getLater(NativeServiceStates.ShutDownForcefully);
            }
            // Not reached when the forced shutdown times out, so the port keeps its value in that
            // case.
            port = -1;
        }
    }
}
