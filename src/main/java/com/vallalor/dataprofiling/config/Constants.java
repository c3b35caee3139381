/*
 * Fixed numeric limits and intervals shared across the engine; the configuration here reads the
 * request-queue polling interval and passes it to the engine at startup.
 */
package com.vallalor.dataprofiling.config;

public class Constants {
  public static final int QueryChunkSize = 5000;
  public static final int NumberofConverterPerTable = 1;
  public static final int RequestQueuePollingInterval = 10;
  public static final int UnlimitedTrim = -1;
  public static final int DefaultMaxDistinctDomainValues = 1048576;
  public static final int MAX_RAW_ROWSET_RESPONSE_QUEUE_SIZE = 10000;
  public static final int RAW_ROWSET_QUEUE_POLLING_TIMEOUT = 60;
}
