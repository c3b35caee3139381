/*
 * Holds six upload-status counts that are fixed at construction and turns them into a flat JSON
 * object with one key per count.
 */
package com.vallalor.crashreporting.metrics;

import org.json.simple.JSONObject;

public class UploadMetrics {

	private int m_successCount;
	private int m_failCount;
	private int m_pendingCount;
	private int m_pendingRetryCount;
	private int m_startedCount;
	private int m_unknownCount;

	public UploadMetrics(int successCount, int failCount, int pendingCount, int pendingRetryCount, int startedCount, int unknownCount) {
		m_successCount = successCount;
		m_failCount = failCount;
		m_pendingCount = pendingCount;
		m_pendingRetryCount = pendingRetryCount;
		m_startedCount = startedCount;
		m_unknownCount = unknownCount;
	}

	/**
	 * Builds a new JSONObject on each call, boxing each int count as an Integer under its key.
	 */
	@SuppressWarnings("unchecked")
	public JSONObject getMetricsJsonObect() {
		JSONObject metrics = new JSONObject();
		metrics.put("SuccessCount", m_successCount);
		metrics.put("FailCount", m_failCount);
		metrics.put("PendingCount", m_pendingCount);
		metrics.put("PendingRetryCount", m_pendingRetryCount);
		metrics.put("StartedCount", m_startedCount);
		metrics.put("UnknownCount", m_unknownCount);
		return metrics;
	}
}
