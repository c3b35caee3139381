/*
 * Watches a started child process from a daemon thread and ends the whole JVM with exit status 1
 * once that process is no longer alive, after reporting its exit code and console output when they
 * are available. Monitors are kept in a static map keyed by the process, so stopMonitoring must be
 * given the same StartedProcess object that startMonitoring received. Setting the
 * MINERVA_DISABLE_HEARTBEAT_CHECK environment variable to any value turns the check off.
 */
package com.vallalor.loom.nativeapi.grpc;

import com.google.common.base.Strings;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.zeroturnaround.exec.ProcessResult;
import org.zeroturnaround.exec.StartedProcess;

public class NativeProcessMonitor {
    private static final Logger logger = LoggerFactory.getLogger(NativeLoomApiGrpcStartup.class);
    private static final Map<StartedProcess, NativeProcessMonitor> monitors = new HashMap<>();
    private static final int SLEEP_INTERVAL = 1_000;

    private Thread monitorThread = null;
    private StartedProcess process;
    /**
     * Cleared only by stop; the thread rechecks it once per loop, so stopping takes effect within
     * about one sleep interval.
     */
    private AtomicBoolean monitorArmed = new AtomicBoolean(false);

    private NativeProcessMonitor(StartedProcess process) {
        this.process = process;
    }

    private void doPing() {
        if (!this.process.getProcess().isAlive()) {
            ProcessResult result = null;
            if (this.process.getFuture().isDone()) {
                try {
                    result = this.process.getFuture().get();
                } catch (ExecutionException | InterruptedException e) {
                    final String error = "Unable to get Minerva execution result on unexpected termination.";
                    System.err.println(error);
                    logger.error(error, e);
                }
            }
            // The result is read only when the future has already completed, so it can be null
            // here; the JVM still exits in that case, just without the exit-code message.
            if (result != null) {
                StringBuilder messageBuilder = new StringBuilder();
                messageBuilder.append("Native process has exited with exit code ");
                // %H prints the upper-case hex of the Integer's hash code, which equals its value:
                // exit code 255 gives 0xFF., and -1 gives 0xFFFFFFFF.
                messageBuilder.append(String.format("0x%H.", result.getExitValue()));
                String output = null;
                if (result.hasOutput()) {
                    output = String.join(" ", result.getOutput().getLines()).trim();
                }
                if (!Strings.isNullOrEmpty(output)) {
                    messageBuilder.append(" Console output: ");
                    messageBuilder.append(output);
                }
                final String message = messageBuilder.toString();
                System.err.println(message);
                logger.error(message);
            }

            logger.info("Shutting down.");
            System.exit(1);
        }
    }

    private void start() {
        if (System.getenv("MINERVA_DISABLE_HEARTBEAT_CHECK") == null) {
            this.monitorThread = new Thread(() -> {
              while (this.monitorArmed.get()) {
                  doPing();
                  try {
                      // An interrupt is only logged; the loop keeps running until stop clears the
                      // flag.
                      Thread.currentThread().sleep(SLEEP_INTERVAL);
                  } catch (InterruptedException exception) {
                      logger.info("Monitor thread was interrupted.", exception);
                  }
              }
            });
            // The flag is set before the thread starts; otherwise the loop condition could read
            // false and the thread would end at once.
            this.monitorArmed.set(true);
            // As a daemon, this thread does not keep the JVM running on its own.
            this.monitorThread.setDaemon(true);
            this.monitorThread.start();
            logger.info("Minerva monitor thread started.");
        } else {
            logger.info("Minerva monitor disabled.");
        }
    }

    private void stop() {
        this.monitorArmed.set(false);
    }

    public static void startMonitoring(StartedProcess process) {
        NativeProcessMonitor monitor = new NativeProcessMonitor(process);
        monitors.put(process, monitor);
        monitor.start();
    }

    public static void stopMonitoring(StartedProcess process) {
        NativeProcessMonitor monitor = monitors.remove(process);
        monitor.stop();
    }
}
