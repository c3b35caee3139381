/*
 * Records details of failed commands as JSON objects in one shared queue that holds at most 100
 * entries, dropping the oldest once full, and hands them out wrapped under an "Exceptions" key.
 */
package com.vallalor.crashreporting.metrics;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.simple.JSONObject;

/*
 * ExceptionMetrics takes exceptions from ProcessExecutorImpl and adds them to a fixed size queue.
 * We put a limit to the queue to avoid any memory leaks.
 */
public final class ExceptionMetrics {
	private final static int QUEUE_LENGTH = 100;
	private static ExceptionMetrics s_instance = null;
	private static NonBlockingFixedSizeQueue<JSONObject> s_exceptions;

	private ExceptionMetrics() {
		s_exceptions = new NonBlockingFixedSizeQueue<JSONObject>(QUEUE_LENGTH);
	}

	/**
	 * The instance is created on the first call and reused afterwards, so every caller adds to and
	 * clears the same queue.
	 */
	public static ExceptionMetrics getInstance() {
		if (s_instance == null) {
			s_instance = new ExceptionMetrics();
		}
		return s_instance;
	}

	@SuppressWarnings("unchecked")
	public void addException(String command, Integer exitCode, String stdErr, String fullCommandLine) {
		JSONObject metrics = new JSONObject();
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss,SSS");
		metrics.put("Timestamp", dateFormat.format(new Date()));
		metrics.put("Command", command);
		metrics.put("ExitCode", exitCode);
		metrics.put("Error", stdErr);
		metrics.put("FullCommandLine", fullCommandLine);

		s_exceptions.add(metrics);
	}

	@SuppressWarnings("unchecked")
	public JSONObject getExceptionMetricsJsonObject() {
		JSONObject metrics = new JSONObject();
		// The live queue itself is stored rather than a copy, so a later clearExceptionMetrics
		// call also empties what this object holds.
		metrics.put("Exceptions", s_exceptions);
		return metrics;
	}

	public void clearExceptionMetrics() {
		s_exceptions.clear();
	}
}
