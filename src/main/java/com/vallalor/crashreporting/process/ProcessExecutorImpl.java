package com.vallalor.crashreporting.process;

import com.vallalor.crashreporting.exceptions.ProcessRunException;
import com.vallalor.crashreporting.interfaces.IProcessExecutor;
import com.vallalor.crashreporting.metrics.ExceptionMetrics;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Implementation of interface for executing external processes.
 */
public class ProcessExecutorImpl implements IProcessExecutor {
	
	/**
	 * Set only by start and used by waitFor, stop and isRunning. A new start replaces the earlier
	 * process and log file.
	 */
	private Process m_process;
	private File m_tcrLogFile;
	private List<String> m_commandLine;

	@Override
	public void run(List<String> commandLine) throws IOException, InterruptedException, ProcessRunException {	
		// Output is redirected to a temp file so a large output cannot fill up the pipe
		// and block the process while waitFor is waiting.
		File tcrStdErrFile = File.createTempFile("tabcrashreporter.out", ".tmp");
		tcrStdErrFile.deleteOnExit();
		// Merging stderr into stdout puts both into one file, so the ProcessRunException text
		// holds the combined output.
		Process process = new ProcessBuilder(commandLine).redirectErrorStream(true).redirectOutput(tcrStdErrFile).start();
		// Waits with no timeout, so this blocks until the child exits.
		int exitCode = process.waitFor();
		
		if(exitCode != 0) {
			// Stays empty if the output file cannot be read, so a read failure never masks the
			// nonzero exit.
			String stdErr = "";
			try {
				stdErr = new String(Files.readAllBytes(Paths.get(tcrStdErrFile.getCanonicalPath())));
			} catch(Exception e) {	
				//ignore
			}
			
			String command = String.join(" ", commandLine);
			// We don't track simulate-crash commands exit codes as they are supposed to fail.
			if(!command.contains("simulate-crash") && !command.contains("java-crash-simulator")) {
				ExceptionMetrics.getInstance().addException(commandLine.get(0), exitCode, stdErr, command);
			}
			
			// Thrown for simulated crashes too; only the metric is skipped for them.
			throw new ProcessRunException(commandLine.get(0), exitCode, stdErr, command);
		}
	}
	
	@Override
	public void start(List<String> commandLine) throws IOException {
		m_commandLine = commandLine;
		m_tcrLogFile = File.createTempFile("tabcrashreporter.out", ".tmp");
		m_tcrLogFile.deleteOnExit();
		m_process = new ProcessBuilder(m_commandLine).redirectErrorStream(true).redirectOutput(m_tcrLogFile).start();
	}

	@Override
	public void waitFor(long timeout, TimeUnit timeUnit) throws InterruptedException, ProcessRunException {
		if (!m_process.waitFor(timeout, timeUnit)) {
			return;
		}
		int exitCode = m_process.exitValue();

		if(exitCode != 0) {
			String stdErr = "";
			try {
				stdErr = new String(Files.readAllBytes(Paths.get(m_tcrLogFile.getCanonicalPath())));
			} catch(Exception e) {	
				//ignore
			}
			
			String command = String.join(" ", m_commandLine);
			// We don't track simulate-crash commands exit codes as they are supposed to fail.
			if(!command.contains("simulate-crash") && !command.contains("java-crash-simulator")) {
				ExceptionMetrics.getInstance().addException(m_commandLine.get(0), exitCode, stdErr, command);
			}
			
			throw new ProcessRunException(m_commandLine.get(0), exitCode, stdErr, command);
		}
	}

	@Override
	public void stop() {
		// Null until start has run. run never sets it, so stop cannot end a process begun by run.
		if (m_process != null) {
			m_process.destroy();
		}
	}

	@Override
	public void stopForcibly() {
		if (m_process != null) {
			m_process.destroyForcibly();
		}
	}

	@Override
	public boolean isRunning() {
		return m_process != null && m_process.isAlive();
	}
}
