package com.vallalor.crashreporting.reporter;

import com.vallalor.crashreporting.exceptions.ProcessRunException;
import com.vallalor.crashreporting.interfaces.IProcessExecutor;
import com.vallalor.crashreporting.utils.Platform;
import com.elverel.instrumentation.Instrumentation;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Helper class to execute Crash Reporter.
 * It is responsible for scheduling a Crash Reporter run only if a run is not scheduled or currently in progress.
 */
public class CrashReporterExecutor {
	private static final Logger LOGGER = LoggerFactory.getLogger(CrashReporterExecutor.class);

	private IProcessExecutor m_process;
	private CrashReporterConfig m_config;
	private ProcessState m_processState;
	private ScheduledExecutorService m_executorService;

	/**
	 * NotRunning moves to RunPending on start, then to Running when the delay expires, and back to
	 * NotRunning after a clean wait, a caught failure, or a stop.
	 */
	public enum ProcessState {
		NotRunning,  // Processing is not running and may start at any time
		RunPending, // Crash reporter is expected to run without any new instances running once the waitTime expires
		Running // Crash reporter is currently running
	}

	public CrashReporterExecutor(CrashReporterConfig config, IProcessExecutor process) throws IOException {
		LOGGER.info("Creating crash reporter instance.");

		m_config = config;
		m_process = process;
		m_processState = ProcessState.NotRunning; // by default
		// A single thread, so scheduled launches run one after another and never overlap.
		m_executorService = Executors.newSingleThreadScheduledExecutor();
		logVersion();
	}

	/**
     * Schedules a launch of Crash Reporter after the given delay and advances to the 'RunPending' state
     * where it will be waiting until the launch time passes.
     * @param delay The delay before we actually launch the crash reporter
     * @param timeUnit The time unit for delay.
     */
	public void startDelayLaunchOfCrashReporter(long delay, TimeUnit timeUnit) {
		// Before launching the crash reporter scheduler, ensure the process state is 'NotRunning'. This prevents multiple schedulers
		// from being launched.
		ProcessState processState = getProcessState();
		// A second call while pending or running throws, so callers should check getProcessState
		// first.
		if (processState != ProcessState.NotRunning) {
			throw new RuntimeException("Start is being called when process state is '" + processState.name() + "'. Start must only be called with process state is '" + ProcessState.NotRunning.name() + "'");
		}
		m_processState = ProcessState.RunPending;
		LOGGER.info("Starting delayed launch of TabCrashReporter. Launch will occur {} {} from now.", delay, timeUnit);
		m_executorService.schedule( () -> {
			// Set on the scheduler thread once the delay has passed.
			m_processState = ProcessState.Running;

			try {
				LOGGER.info("Wait time completed for delayed launch of TabCrashReporter. Launching the crash reporter now.");
				List<String> cmd = getUploadCrashesCommandLine();
				LOGGER.info(cmd.toString());
				m_process.start(cmd);
				waitForProcessComplete();
			}
			catch (InterruptedException | ProcessRunException | IOException e) {
				LOGGER.error("Exception occurred while running the TabCrashReporter: {}", e);
				m_process.stop();
				m_processState = ProcessState.NotRunning;
			}

			// Logged after both success and failure.
			LOGGER.info("Launched TabCrashReporter instance has completed.");
		},
		delay, timeUnit);
	}

	public void waitForProcessComplete() {
		try {
			// The timeout is crashReporterTimeout in seconds; for example, 300 allows five
			// minutes.
			m_process.waitFor(m_config.getCrashReporterTimeout(), TimeUnit.SECONDS);
			// Reached only when waitFor returns without throwing.
			m_processState = ProcessState.NotRunning;
		} catch (InterruptedException | ProcessRunException e) {
			LOGGER.error("Error occurred waiting for process to complete: ", e);
			m_process.stop();
			m_processState = ProcessState.NotRunning;
		}
	}

	public void simulateCrash() throws InterruptedException, IOException {
		LOGGER.info("Simulating a crash in '{}'", m_config.getCrashDumpsDirectory());
		try {
			List<String> cmd = getSimulateCrashCommandLine();
			LOGGER.info(cmd.toString());
			m_process.run(cmd);
		} catch (ProcessRunException e){
			String expectedErrorCode = "";
			// The expected exit code is chosen per platform and looked for as "Exit code: " plus
			// the code inside the exception message. On any other platform the code stays empty,
			// so any message containing "Exit code: " passes.
			if (Platform.isWindows()) {
				expectedErrorCode = "-1073741819";
			} else if (Platform.isMac()) {
				expectedErrorCode = "2";
			} else if (Platform.isLinux()) {
				expectedErrorCode = "132";
			}

			// An unexpected code is only warned about, and the method still returns normally.
			if (!e.getMessage().contains("Exit code: " + expectedErrorCode)) {
				LOGGER.warn("Crash simulation failed with unexpected error message: " + e.getMessage());
			}
		}
	}

	public void simulateJavaCrash(Path basePath) throws IOException, InterruptedException {
		LOGGER.info("Simulating a crash in '{}'", basePath.toString());
		try {
			List<String> cmd = getSimulateJavaCrashCommandLine(basePath);
			LOGGER.info(cmd.toString());
			m_process.run(cmd);
		} catch (ProcessRunException e) {
			String expectedErrorCode = "";
			if (Platform.isWindows()) {
				expectedErrorCode = "1";
			} else if (Platform.isMac()) {
				expectedErrorCode = "134";
			} else if (Platform.isLinux()) {
				expectedErrorCode = "134";
			}

			if (!e.getMessage().contains("Exit code: " + expectedErrorCode)) {
				LOGGER.warn("Crash simulation failed with unexpected error message: " + e.getMessage());
			}
		}
	}

	/**
	 * Cancels any crash reporter scheduled to run at a future time and stops any running instance.
	 */
	public void stopScheduledOrRunningCrashReporter() {
		LOGGER.info("Stopping any scheduled-to-run or currently-running TabCrashReporter.");

		m_process.stop();
		// shutdownNow ends the scheduler thread for good, so a later
		// startDelayLaunchOfCrashReporter on this instance is rejected by the executor.
		m_executorService.shutdownNow();
		m_processState = ProcessState.NotRunning;
	}

	public ProcessState getProcessState() {
		return m_processState;
	}

	/*
	 * Checks if the path has spaces, if so wrap an additional set of quotes around the path
	 */
	private String handleSpaces(Path path) {
		// Wraps paths containing spaces in literal quotes; for example, C:\My Dir\c.yml becomes
		// "C:\My Dir\c.yml". Only the config path goes through this.
		return path.toString().contains(" ") ? String.format("\"%s\"", path.toString()) : path.toString();
	}

	private List<String> getUploadCrashesCommandLine() {
		return Arrays.asList(
			m_config.getTabCrashReporterExecutablePath().resolve(m_config.getTabCrashReporterExecutableName()).toString(),
			"--command", "send-crashes",
			"--source", "Server",
			"--config-file", handleSpaces(m_config.getTabCrashReporterConfigPath())
		);
	}

	private List<String> getSimulateCrashCommandLine() {
		return Arrays.asList(
				m_config.getTabCrashReporterExecutablePath().resolve(m_config.getTabCrashReporterExecutableName()).toString(),
				"--command", "simulate-crash",
				"--config-file", handleSpaces(m_config.getTabCrashReporterConfigPath())
		);
	}

	// Java crash heartbeat related
	private List<String> getSimulateJavaCrashCommandLine(Path basePath) {
		// An empty base path falls back to the crash dumps directory.
		if (basePath.toString().isEmpty()) {
			basePath = m_config.getCrashDumpsDirectory();
		}
		return Arrays.asList(
			"java",
			"-jar",
			"-XX:+PrintCommandLineFlags", // logs all flags to stdout/stderr
			"-XX:+CrashOnOutOfMemoryError", // crashes the runtime if the JVM runs out of memory
			"-XX:-CreateMinidumpOnCrash", // disable creating minidump on crash
			"-Xmx128m", // allow the JVM to allocate max 128MB of heap memory
			"-XX:ErrorFile=" + basePath.resolve(String.format("hs_err_crashreporting-heartbeat_pid_%%p.%s.log", UUID.randomUUID().toString().replace("-", ""))),
			m_config.getJavaCrashSimulatorPath().resolve(m_config.getJavaCrashSimulatorExecutableName()).toString()
		);
	}

	private void logVersion() throws IOException {
		// Resolved against the working directory. If it is absent, no version is logged or
		// metered.
		File versionFile = new File("ocrs.version");
		String fileName = versionFile.getName();
		if (!versionFile.exists()) {
		    LOGGER.warn("Cannot find the version file: " + fileName);
		    return;
		}

		// Read as a class-relative resource first, falling back to the file in the working
		// directory.
		InputStream in = this.getClass().getResourceAsStream(fileName);
        if (in != null) {
			BufferedReader br = new BufferedReader(new InputStreamReader(in));
			String str = "unknown";
			if ((str = br.readLine()) != null) {
			    LOGGER.info("The current crashreporting version is: " + str);
			} else {
			    LOGGER.warn("Cannot open the version file: " + fileName);
			}
			Instrumentation.meter("microservice.crashreporting.version " + str);
			in.close();
        } else {
        	BufferedReader br = new BufferedReader(new FileReader(fileName));
			String str = "unknown";
			if (br != null && (str = br.readLine()) != null) {
				LOGGER.info("The current crashreporting version is: " + str);
			} else {
			    LOGGER.warn("Cannot open the version file: " + fileName);
			}
			Instrumentation.meter("microservice.crashreporting.version " + str);
        }
	}
}
