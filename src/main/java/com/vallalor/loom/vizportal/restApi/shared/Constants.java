package com.vallalor.loom.vizportal.restApi.shared;

/**
 * This class defines some  constants to be use for REST API calls across all versions.
 */
public class Constants {
	/**
	 * 2 * 1024 * 1024 = 2,097,152 bytes.
	 */
	public static final int UPLOAD_CHUNK_SIZE = 2 * 1024 * 1024; // 2MB
	/**
	 * 67,108,864 bytes, which is exactly 32 upload chunks.
	 */
	public static final int PUBLISH_FILE_SIZE_THRESHOLD = 64 * 1024 * 1024; // 64MB

	public static final String PUBLISH_FLOW_TYPE = "tfl";

	public static final String TABLEAU_AUTH_HEADER = "X-Tableau-Auth";

	public static final String X_TABLEAU_TRACE_ID = "X-Tableau-Trace-Id";
	public static final String MDC_REQUEST_ID = "requestId";

	public static final long DEFAULT_TOKEN_LIFETIME_IN_SECONDS = 14400; // defaults to 4 hours
	/**
	 * A token needs 1800 of its 14400 default seconds left, which is one eighth of the default
	 * lifetime.
	 */
	public static final long MINIMUM_REMAINING_LIFE_FOR_USEFUL_TOKEN_IN_SECONDS = 1800; // requires 30 minutes
}
