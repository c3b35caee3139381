/*
 * Launches the external tabminerva executable and waits for it to publish its listening port in a
 * temporary port file, retrying the launch a limited number of times. loadParameters writes
 * defaults into startupParams.serverParameters, type-checks them with MinervaAttrs and turns them
 * into a -paramfile argument. spawnMinerva starts the process and polls getPortFileContent, which
 * stores the parsed number in the shared port field. On success it hands the process to
 * NativeProcessMonitor. An AtomicBoolean and a CountDownLatch make the launch happen once per
 * instance: later callers wait on the latch and get the same port, or an exception if the launch
 * failed.
 */
package com.vallalor.minerva.lifecycle;

import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.vallalor.loom.common.OsUtils;
import com.vallalor.loom.nativeapi.grpc.NativeProcessMonitor;
import com.vallalor.minerva.exceptions.MinervaRuntimeException;
import com.vallalor.minerva.utils.MinervaLogger;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.slf4j.LoggerFactory;
import org.zeroturnaround.exec.ProcessExecutor;
import org.zeroturnaround.exec.ProcessResult;
import org.zeroturnaround.exec.StartedProcess;
import org.zeroturnaround.exec.stream.slf4j.Slf4jStream;

/**
 * Controls the Minerva process.
 */
public class MinervaProcess {

    private static final MinervaLogger logger = new MinervaLogger(MinervaProcess.class);
    /**
     * In seconds; paired with TimeUnit.SECONDS when waiting for a destroyed process to exit.
     */
    private static final long DESTROY_PROCESS_TIMEOUT = 30;

    /**
     * In milliseconds (5000). It is used both between launch attempts and between port-file reads.
     */
    private static final int STARTUP_RETRY_SLEEP_INTERVAL = 5 * 1000;
    /**
     * This counts total launch attempts, not extra ones. The counter is decremented before each
     * try, so 3 gives attempts with 2, 1 and 0 remaining.
     */
    private static int startupRetryLimit = 3;
    /**
     * After the first immediate read, up to 20 more reads follow 5 s apart. That gives at most
     * about 100 s per attempt, cut short if the process exits.
     */
    private static int portFileRetryLimit = 20;

    /**
     * Set true by the first spawnMinerva call and never reset, so a second call only waits for the
     * first.
     */
    private AtomicBoolean starting = new AtomicBoolean(false);
    /**
     * Holds -1 until a port file is parsed, and is reset to -1 if the launch fails. Waiting
     * callers read it after the latch, which makes the winner's write visible to them.
     */
    private int port = -1;

    /**
     * Counted down when the spawnMinerva that won the starting race ends. Callers that lost the
     * starting race block here and then return the same port, or throw if that start failed.
     */
    private CountDownLatch startupLatch = new CountDownLatch(1);
    /**
     * Set to null after a failed attempt's process is destroyed, so the next attempt starts fresh.
     */
    private StartedProcess process;
    private MinervaStartupParams startupParams;

    /**
     * Keeps startupParams by reference; loadParameters adds keys to its serverParameters map.
     */
    public MinervaProcess(MinervaStartupParams startupParams) {
        this.startupParams = startupParams;
    }

    public StartedProcess getProcess() {
        return process;
    }
    /**
     * Spawns the Minerva process.
     * @return The port MinervaBackend has started on.
     * @throws InterruptedException
     * @throws IOException
     * @throws ExecutionException
     */
    public int spawnMinerva() throws InterruptedException, IOException, ExecutionException {
        // getAndSet lets exactly one caller through to launch. Every other caller takes this
        // branch.
        if (starting.getAndSet(true)) {
            logger.warn(null, "Attempting to start the tabminerva process more than once.");
            // Blocks until the winning call counts down, either after a successful launch or in
            // its finally block.
            startupLatch.await();
            // A non-positive port means the winning call failed, since its finally block resets
            // the port to -1.
            if (port <= 0) {
                throw new RuntimeException("TabMinerva failed to start.  Refer to the tabminerva log for details.");
            }
            return port;
        }

        // Tells the finally block whether to treat this run as a failure.
        boolean started = false;
        try {
        // If parameter loading throws, no process is launched, but the finally block still
        // releases any waiters.
        String[] processExe = loadParameters();

        // Try to start the process up to the configured number of times.
        int retriesRemaining = startupRetryLimit;

        while (retriesRemaining > 0) {

            // With remaining at 0, a failure on this pass throws instead of sleeping and retrying.
            retriesRemaining--;

            try {
                // start() returns without waiting for exit. stderr is logged at error level and
                // stdout at info, both under the class name plus ".minerva".
                process = new ProcessExecutor().command(processExe)
                        .environment(MinervaEnvironment.findRelevantEnvVariables())
                        .redirectError(Slf4jStream.of(LoggerFactory.getLogger(getClass().getName() + ".minerva"))
                                .asError())
                        .redirectOutput(Slf4jStream.of(LoggerFactory.getLogger(getClass().getName() + ".minerva"))
                                .asInfo()).start();
            } catch(IOException ioe) {
                logger.error(null, "Caught exception trying to start tabminerva.", ioe);
                if (process != null) {
                    process.getProcess().destroy();
                }
                // With no attempts left, the original IOException propagates to the caller.
                if (retriesRemaining <= 0) {
                    // None left, so throw this exception.
                    throw ioe;
                } else {
                    // Wait 5 seconds before attempting to start tabminerva again.
                    logger.info(null, "Retry to start tabminerva.");
                    Thread.sleep(STARTUP_RETRY_SLEEP_INTERVAL);
                    continue;
                }
            }

            // Start up might take a bit, so try to read the port file up to the port file read retry limit.
            int readRetry = portFileRetryLimit;
            boolean succeededReadingPortFile = false;
            // This is the temp-file path loadParameters stored under minerva.port_file.
            String portFile = this.startupParams.serverParameters.get("minerva.port_file");
            succeededReadingPortFile = getPortFileContent(portFile);
            // Polling stops on a successful read, on exhausted read retries, or when the process
            // future completes, meaning the process exited. A malformed or out-of-range port
            // throws out of getPortFileContent and abandons all retries.
            while (!succeededReadingPortFile && readRetry > 0 &&
                    !process.getFuture().isDone()) {
                // sleep for a few seconds
                readRetry--;
                Thread.sleep(STARTUP_RETRY_SLEEP_INTERVAL);
                succeededReadingPortFile = getPortFileContent(portFile);
            }

            if (succeededReadingPortFile) {
                // Exit the retry loop.
                break;
            }

            // Process was not easy to start. Log the process failure.
            if (process.getFuture().isDone()) {
                // The future is already done, so get() returns at once.
                ProcessResult result = process.getFuture().get();
                if(result != null) {
                    int code = result.getExitValue();

                    StringBuilder outputBuilder = new StringBuilder();
                    outputBuilder.append("exited with exit code ");
                    // %H prints the Integer's hash code, which is its value, as uppercase hex; for
                    // example, exit code 134 prints as 0x86.
                    outputBuilder.append(String.format("0x%H", code));

                    String processOutput = null;
                    if (result.hasOutput()) {
                        // Captured lines are joined with periods and trimmed into one log line.
                        processOutput = String.join(".", result.getOutput().getLines()).trim();
                    }
                    // When the process printed nothing, a hint is added for known exit codes only;
                    // other codes are logged bare.
                    if (!Strings.isNullOrEmpty(processOutput)) {
                        outputBuilder.append(": ");
                        outputBuilder.append(processOutput);
                    } else {
                        // Windows error code of STATUS_DLL_NOT_FOUND
                        String explanation = " due to one or more missing dependencies";
                        if (OsUtils.isWindows) {
                            if (code == -1073741515) {
                                outputBuilder.append(explanation);
                            }
                        } else {
                            if (code == 134) { // SIGABORT
                                outputBuilder.append(" (SIGABRT) possibly" + explanation);
                            }
                        }
                    }
                    String output = outputBuilder.toString();
                    logger.error(null, String.format("tabminerva: %s", output));
                }
           }

            // If we have retries remaining, then destroy the process (don't do this if none left to allow
            // debugging the process failure).
            if (retriesRemaining <= 0) {
                logger.error(null, "The tabminerva process failed to start. Refer to the tabminerva log for details.");
                // The throw passes through the finally block, which resets the port and releases
                // waiters.
                throw new RuntimeException("TabMinerva failed to start.  Refer to the tabminerva log for details.");
            } else {
                if (process != null) {
                    // Destroys the process, then waits up to DESTROY_PROCESS_TIMEOUT seconds for
                    // it to exit before the next attempt.
                    process.getProcess().destroy();
                    try {
                        process.getProcess().waitFor(DESTROY_PROCESS_TIMEOUT, TimeUnit.SECONDS);
                    } catch (InterruptedException ex) {
                        // Give up waiting for the destroy and abandon the process.
                        logger.error(null, "Process destroy takes longer than 30 seconds. Abandoning the processes.", ex);
                    }
                    process = null;
                }
            }

        }

        // Only a successful port read leads here, because the final failed attempt throws above.
        NativeProcessMonitor.startMonitoring(process);

        // started is set before countDown, so the finally block keeps the parsed port for waiting
        // callers.
        started = true;
        startupLatch.countDown();

        return port;
        } finally {
            if (!started) {
                // Discards any port parsed before a later step threw, so waiters see failure
                // rather than a port of a dead process.
                port = -1;
                startupLatch.countDown();
            }
        }
    }

    /**
     * Loads relevant command-line parameters to be passed to the Minerva process.
     * @return The parameters for startup tabminerva
     */
    private String[] loadParameters() throws IOException {

        // This local shadows the port field. 0 passes this check, while a port read back from the
        // file must be at least 1.
        int port = this.startupParams.port;
        if (port < 0 || port > 65535)
            throw new MinervaRuntimeException("tabminerva port specified: " + port + " is out of range",
                                              new ServerStatusInfo(new TableauErrorCode(2015313289),
                                                                   TableauErrorSource.Client,
                                                                   TableauStatusCode.INVALID_ARGUMENT));
        this.startupParams.serverParameters.put("minerva.requested_port", Integer.toString(this.startupParams.port));

        // The executable path comes first; the flags that follow go after it.
        List<String> params = Lists.newArrayList(MinervaEnvironment.getTabMinervaPath().getAbsolutePath());

        String waitForDebugger = OsUtils.lookupEnvOrProp("MINERVA_WAIT_FOR_ATTACH");
        // Any non-null lookup result adds the flag, even an empty one.
        if (waitForDebugger != null) {
            params.add("-waitForDebugger");
        }

        // Add default settings for TabMinerva.
        this.startupParams.serverParameters.put("minerva.port_file.enable", "true");
        // The file is created empty right away. Until tabminerva writes to it, polling sees an
        // empty file rather than a missing one. deleteOnExit removes it when the JVM ends.
        File portFile = File.createTempFile(
                "tabminerva",
                ".port");
        portFile.deleteOnExit();
        this.startupParams.serverParameters.put("minerva.port_file", portFile.getAbsolutePath());
        this.startupParams.serverParameters.put("minerva.grpc.completion_queue_threads.maximum", "16");
        // One completion queue per available processor, for example 8 on an 8-core machine.
        this.startupParams.serverParameters.put("minerva.grpc.number_of_completion_queues", String.valueOf(Runtime.getRuntime().availableProcessors()));
        this.startupParams.serverParameters.put("minerva.persistent_session", "true");

        // Add a parameter for MinervaBackend to know about Hyper.exe and where to find it.
        if (this.startupParams.spawnHyper) {
            this.startupParams.serverParameters.put("hyper.exe_path", MinervaEnvironment.getHyperPath().getAbsolutePath());
            // Set a default value as false for features.Hyper_TDEUseNamedPipes and allow overwriting through input Param.
            if (!this.startupParams.serverParameters.containsKey("features.Hyper_TDEUseNamedPipes")) {
                this.startupParams.serverParameters.put("features.Hyper_TDEUseNamedPipes", "false");
            }
        }

        // Set HyperServerConnection parameter if "hyper.url" is provided in input params.
        if (this.startupParams.serverParameters.containsKey("hyper.url")) {
            String hyperUrl = this.startupParams.serverParameters.get("hyper.url");
            // The URL is copied under a second key; hyper.url itself stays in the map.
            this.startupParams.serverParameters.put("HyperServerConnection", hyperUrl);
        }

        // Enable service authentication only when a token is provided.
        if (this.startupParams.serverParameters.containsKey("minerva.service_authentication.token")) {
            this.startupParams.serverParameters.put("minerva.service_authentication.enable", "true");
        } else {
            // Disable encryption, service authentication when no token provided.
            this.startupParams.serverParameters.put("minerva.encryption.enable", "false");
            this.startupParams.serverParameters.put("minerva.service_authentication.enable", "false");
        }

        // Enable parent process monitoring only when a parent pid is given.
        if (this.startupParams.serverParameters.containsKey("minerva.parent_pid")) {
            this.startupParams.serverParameters.put("minerva.monitor_parent.enable", "true");
        } else {
            this.startupParams.serverParameters.put("minerva.monitor_parent.enable", "false");
        }

        // Runs after the defaults are added, so injected values are checked too. A bad value
        // throws before the settings file is produced.
        MinervaAttrs.typeCheck(this.startupParams.serverParameters);

        String settingsFile = SettingsFile.getSettingsFile(this.startupParams.serverParameters);
        // The returned settings path reaches the process only through this -paramfile argument.
        params.add(String.format("-paramfile:%s", settingsFile));

        logger.info(null, "Retry limit for starting tabminerva: " + startupRetryLimit);
        logger.info(null, "Starting tabminerva with params: " + String.join(" ", params));

        return params.toArray(new String[0]);
    }

    /**
     * Read the process tabminerva port file.
     * @param portFile
     * @return True if succeed.
     */
    private boolean getPortFileContent(String portFile) {
        // Starts empty so that the NumberFormatException log has a value to print.
        String portString = "";
        try {
            Path portFilePath = Paths.get(portFile);
            logger.debug(null, String.format("The portFilePath is: %s", portFilePath));
            // A missing file is not an error for the caller: false makes spawnMinerva sleep and
            // read again.
            if (!Files.exists(portFilePath)) {
                logger.error(null, "Port file does not exist.");
                return false;
            }

            byte[] bytes = Files.readAllBytes(portFilePath);
            if (bytes.length == 0) {
                logger.error(null, "The port file is empty.");
                return false;
            }

            // Decodes with the platform default charset.
            portString = new String(bytes);
            // A trailing newline marks a complete write. For example, "50123" returns false and is
            // read again, while "50123\n" is trimmed and parsed as 50123.
            if (!portString.contains("\n")) {
                logger.error(null, "The port string is not complete.");
                return false;
            }

            // The field is set before the range check, so an out-of-range value stays in the field
            // until spawnMinerva's finally block resets it.
            port = Integer.parseInt(portString.trim());
            logger.info(null, String.format("The port is: %d", port));

            // Valid ports are 1..65535. The MinervaRuntimeException is not caught here and ends
            // the whole launch.
            if (port <= 0 || port > 65535) {
                logger.error(null, "Port file contains a port number that is outside of the valid range: "
                        + port);
                throw new MinervaRuntimeException(
                        "Port " + port + " is outside of the valid range in file "
                                + portFile,
                        new ServerStatusInfo(new TableauErrorCode(-897915941),
                                TableauErrorSource.System, TableauStatusCode.INVALID_ARGUMENT));
            }

            return true;
        } catch (NumberFormatException ex) {
            logger.error(null, "Port file " + portFile + " contains a non-numeric value: " + portString,
                    ex);
            // A complete but non-numeric file such as "abc\n" is rethrown, which ends the launch
            // rather than retrying.
            throw ex;
        } catch (IOException e) {
            logger.error(null, "IOException was caught trying to read port file", e);
            // Read errors are treated like a not-yet-written file and retried.
            return false;
        }
    }
}
