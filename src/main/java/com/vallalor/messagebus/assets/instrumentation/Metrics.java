package com.vallalor.messagebus.assets.instrumentation;

import org.apache.commons.lang3.StringUtils;

/**
 * Metric names of the topic configuration assets.
 */
public class Metrics {

  /**
   * Joins the given metric names to form one metric name in dotted format: foo.bar.suffix
   */
  public static String join(String ... metricNames) {
    return StringUtils.join(metricNames, ".");
  }
}
