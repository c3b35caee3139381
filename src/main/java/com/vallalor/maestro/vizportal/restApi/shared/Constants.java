package com.vallalor.maestro.vizportal.restApi.shared;

/**
 * Common constants of the Vizportal REST API.
 */
public class Constants {

    // Large files are uploaded in chunks of this size
    public static final int UPLOAD_CHUNK_SIZE = 1024 * 1024 * 2; // 2M as chunk size

    /**
     * Files of at least this size, 64 * 1024 * 1024 = 67,108,864 bytes, are published through a
     * chunked upload session instead.
     */
    public static final int PUBLISH_FILE_SIZE_THRESHOLD = 1024 * 1024 * 64; // 64M as threshold

    public static final String PUBLISH_FLOW_TYPE = "tfl";

    public static final String TABLEAU_AUTH_HEADER = "X-Tableau-Auth";

    public static final String X_TABLEAU_TRACE_ID = "X-Tableau-Trace-Id";

    // Name for the MDC key used for requestId
    public static final String MDC_REQUEST_ID = "requestId";
}
