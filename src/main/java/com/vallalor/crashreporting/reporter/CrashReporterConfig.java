/*
 * Turns raw string settings into paths and typed values for the crash reporter and prepares the
 * directories it needs. The constructor resolves the paths, looks up the Java crash simulator jar
 * through the file system abstraction, creates any missing directories, and then builds a
 * TabCrashReporterConfig from many of the same raw strings. Boolean and integer settings are kept
 * as strings and parsed on every getter call, so a bad value only shows up when its getter runs.
 */
package com.vallalor.crashreporting.reporter;

import com.vallalor.crashreporting.config.TabCrashReporterConfig;
import com.vallalor.crashreporting.interfaces.IFileSystem;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Class which holds various Crash Reporter related configuration settings.
 */
public class CrashReporterConfig {
	private static final Logger LOGGER = LoggerFactory.getLogger(CrashReporterConfig.class);

	private Path m_loggingDirectory;
	private Path m_tabCrashReporterExecutablePath;
	private Path m_crashDumpsDirectory;
	private Path m_crashDumpsTempDirectory;
	private List<String> m_crashDumpsSearchDirectories;

	private Path m_crashUploadsDataDirectory;
	private String m_scheduledUploadCron;
	private String m_fileWatcherEnabled;
	private String m_recursiveFileWatcherEnabled;
	private String m_scheduleUploadEnabled;

	private String m_pendingWaitTime;
	private String m_crashReporterTimeout;
	private String m_uploadOnStartup;
	private String m_heartbeatOnStartup;
	private String m_heartbeatEnabled;
	private String m_heartbeatJavaEnabled;
	private String m_heartbeatCron;
	private Path m_javaCrashSimulatorDir;
	private String m_javaCrashSimulatorExecutableName;

	private IFileSystem m_fileSystem;

	private TabCrashReporterConfig m_tabCrashReporterConfig;

	/**
	 * Several parameters, such as the upload endpoints, channel, environment type and license
	 * settings, are not stored here and are only passed on to TabCrashReporterConfig.
	 */
	public CrashReporterConfig(
			IFileSystem fileSystem,
			String configDir,
			String loggingDirectory, String tabCrashReporterExecutablePath,
			String crashDumpsDirectory, String crashDumpsTempDirectory,
			List<String> crashDumpsSearchDirectories,
			String scheduledUploadCron,
			String crashUploadDataDirectory, String crashUploadEndpoint,
			String crashUploadRsaKeyEndpoint,
			String crashUploadDisableCertValidation, String fileWatcherEnabled,
			String recursiveFileWatcherEnabled, String scheduleUploadEnabled,
			String pendingWaitTime, String crashReporterTimeout,
			String uploadOnStartup, String heartbeatOnStartup,
			String deleteCompletedDumps, String heartbeatEnabled,
			String heartbeatJavaEnabled, String heartbeatCron,
			String javaCrashSimulatorDir, String channel,
			String environmentType, String checkLicensePath,
			String checkLicenseArgs,
			String checkLicenseTimeoutMinutes) throws IOException {
		m_fileSystem = fileSystem;

		m_loggingDirectory = Paths.get(loggingDirectory);
		// Only the executable directory is canonicalized through IFileSystem, and an IOException
		// from that aborts construction; the other paths are kept as given.
		m_tabCrashReporterExecutablePath = m_fileSystem.getCanonicalPath(Paths.get(tabCrashReporterExecutablePath));

		m_crashDumpsDirectory = Paths.get(crashDumpsDirectory);
		m_crashDumpsTempDirectory = Paths.get(crashDumpsTempDirectory);
		m_crashDumpsSearchDirectories = crashDumpsSearchDirectories;

		m_crashUploadsDataDirectory = Paths.get(crashUploadDataDirectory);
		m_scheduledUploadCron = scheduledUploadCron;
		m_fileWatcherEnabled = fileWatcherEnabled;
		m_recursiveFileWatcherEnabled = recursiveFileWatcherEnabled;
		m_scheduleUploadEnabled = scheduleUploadEnabled;

		m_pendingWaitTime = pendingWaitTime;
		m_crashReporterTimeout = crashReporterTimeout;
		m_uploadOnStartup = uploadOnStartup;
		m_heartbeatOnStartup = heartbeatOnStartup;

		m_heartbeatEnabled = heartbeatEnabled;
		m_heartbeatJavaEnabled = heartbeatJavaEnabled;
		m_heartbeatCron = heartbeatCron;
		m_javaCrashSimulatorDir = Paths.get(javaCrashSimulatorDir);
		// Searches the simulator directory with a glob pattern, and the first match becomes the
		// jar name that is later resolved against that directory to build the Java crash command.
		m_javaCrashSimulatorExecutableName = m_fileSystem.findFirst("glob:java-crash-simulator*.jar", m_javaCrashSimulatorDir);

		// Missing directories are created and existing ones are left alone; the search directories
		// and the simulator directory are not checked here.
		validatePathExists(m_loggingDirectory);
		validatePathExists(m_crashDumpsDirectory);
		validatePathExists(m_crashDumpsTempDirectory);
		validatePathExists(Paths.get(configDir));
		validatePathExists(m_crashUploadsDataDirectory);

		// The search directory list is passed as its toString text, so a list holding /a and /b
		// arrives as "[/a, /b]" rather than as a list.
		m_tabCrashReporterConfig =
				new TabCrashReporterConfig(
					m_fileSystem,
					configDir,
					crashUploadDataDirectory, crashUploadEndpoint, crashUploadRsaKeyEndpoint,
					crashUploadDisableCertValidation,
					crashDumpsSearchDirectories.toString(), loggingDirectory, deleteCompletedDumps,
					channel, environmentType, checkLicensePath, checkLicenseArgs,
					checkLicenseTimeoutMinutes);
	}

	/**
	 * Checks only that the path exists, not that it is a directory; a missing path is created
	 * through IFileSystem.createDirectory, and any IOException from that propagates to the
	 * constructor.
	 */
	private void validatePathExists(final Path path) throws IOException {
		if (!m_fileSystem.exists(path)) {
			LOGGER.info("Directory '{}' does not exist. Attempting to create it now.", path);
			m_fileSystem.createDirectory(path);
		}
	}

	public Path getTabCrashReporterConfigPath() {
		return m_tabCrashReporterConfig.getConfigPath();
	}
	public Path getLoggingDirectory() {
		return m_loggingDirectory;
	}
	public Path getTabCrashReporterExecutablePath() {
		// Existence is checked again on every call but only logged, so the path is returned even
		// when it is missing.
		if (!Files.exists(m_tabCrashReporterExecutablePath)) {
			LOGGER.warn("Cannot find tabCrashReporterExecutablePath: " + m_tabCrashReporterExecutablePath);
		}

		return m_tabCrashReporterExecutablePath;
	}
	public Path getCrashDumpsDirectory() {
		return m_crashDumpsDirectory;
	}
	public Path getCrashDumpsTempDirectory() {
		return m_crashDumpsTempDirectory;
	}
	public Path getCrashUploadDataDirectory() {
		return m_crashUploadsDataDirectory;
	}
	public List<String> getCrashDumpsSearchDirectories() {
		return m_crashDumpsSearchDirectories;
	}
	public String getCrashUploadCron() {
		return m_scheduledUploadCron;
	}
	public boolean getFileWatcherEnabled() {
		// Boolean.valueOf gives true only for "true" in any letter case, and null or any other
		// text gives false.
		return Boolean.valueOf(m_fileWatcherEnabled);
	}
	public boolean getRecursiveFileWatcherEnabled() {
		return Boolean.valueOf(m_recursiveFileWatcherEnabled);
	}
	public boolean getScheduleEnabled() {
		return Boolean.valueOf(m_scheduleUploadEnabled);
	}
	public int getPendingWaitTime() {
		// Integer.parseInt throws NumberFormatException on every call for null or non-numeric text
		// such as "30s".
		return Integer.parseInt(m_pendingWaitTime);
	}
	public int getCrashReporterTimeout() {
		return Integer.parseInt(m_crashReporterTimeout);
	}
	public boolean getUploadOnStartup() {
		return Boolean.valueOf(m_uploadOnStartup);
	}
	public boolean getHeartbeatOnStartup() {
		return Boolean.valueOf(m_heartbeatOnStartup);
	}

	public boolean getCrashReportingHeartbeatEnabled() {
		return Boolean.valueOf(m_heartbeatEnabled);
	}
	public boolean getCrashReportingJavaHeartbeatEnabled() {
		return Boolean.valueOf(m_heartbeatJavaEnabled);
	}
	public String getCrashReporterHeartbeatCron() {
		return m_heartbeatCron;
	}
	public String getTabCrashReporterExecutableName() {
		String basename = "tabcrashreporter";
		// Gives tabcrashreporter.exe on Windows and tabcrashreporter elsewhere; callers resolve
		// this name against the executable directory.
		return isWindows() ? basename + ".exe" : basename;
	}
	public Path getJavaCrashSimulatorPath() {
		if (!Files.exists(m_javaCrashSimulatorDir)) {
			LOGGER.warn("Cannot find JavaCrashSimulatorPath: " + m_javaCrashSimulatorDir);
		}

		return m_javaCrashSimulatorDir;
	}
	public String getJavaCrashSimulatorExecutableName() {
		// Set once at construction, so a jar that appears later is not picked up.
		return m_javaCrashSimulatorExecutableName;
	}
	private boolean isWindows() {
		// Matched by prefix on the os.name system property, so every Windows edition counts.
		return System.getProperty("os.name").startsWith("Windows");
	}
}
