package com.vallalor.messagebus.client.common.instrumentation;

import org.apache.commons.lang3.StringUtils;

/**
 * This class manages static methods and constants for instrumentation metrics.
 */
public class Metrics {

  public static final String PUBLISHER_PAYLOAD_SIZE_SAMPLE = "messagebus.publisher.payloadSize";

  /**
   * Joins the given metric names to form one metric name in dotted format: foo.bar.suffix
   */
  public static String join(String ... metricNames) {
    // Null elements become empty segments, so join("a", null, "b") gives "a..b".
    return StringUtils.join(metricNames, ".");
  }
}
