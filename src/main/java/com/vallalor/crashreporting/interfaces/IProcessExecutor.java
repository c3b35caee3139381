package com.vallalor.crashreporting.interfaces;

import com.vallalor.crashreporting.exceptions.ProcessRunException;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A nonzero exit code from run or waitFor is reported as ProcessRunException. stop, stopForcibly
 * and isRunning act on the process begun by start.
 */
public interface IProcessExecutor {
	
	/**
	 * Run process and waits for process to finish.
	 * @param commandLine
	 */
	public void run(List<String> commandLine) throws IOException, InterruptedException, ProcessRunException;
	
	/**
	 * Runs a particular process and returns immediately.
	 * @param commandLine
	 */
	public void start(List<String> commandLine) throws IOException, InterruptedException, ProcessRunException;

	/**
	 * Returns after process is finished execution or the timeout occurs
	 */
	public void waitFor(long timeout, TimeUnit timeUnit) throws InterruptedException, ProcessRunException;
	
	/**
	 * Asks the started process to end. stopForcibly kills it without waiting for it to exit
	 * cleanly.
	 */
	public void stop();
	
	public void stopForcibly();

	/**
	 * Returns true if the process is currently running.
	 * @return
	 */
	public boolean isRunning();
}
