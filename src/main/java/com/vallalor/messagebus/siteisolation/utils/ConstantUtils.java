package com.vallalor.messagebus.siteisolation.utils;

import org.apache.commons.lang3.StringUtils;

/** Constants that are used in Messagebus library and instrumentation */
public class ConstantUtils {
  /** MB package constants */
  public static final String MB_PRLS_FAQ = "https://faq.example/mb_prls_faq";

  /** Messagebus default keys */
  // Metrics keys
  public static final String MESSAGEBUS = "messagebus";
  public static final String ON_RECEIVE = "onReceive";
  public static final String PUBLISH = "publish";

  // These are for site isolation within MB
  public static final String SITE_CONTEXT = "siteContext";
  /**
   * The subscriber utilities return one of these three values. It becomes the last segment of the
   * onReceive meter name.
   */
  public static final String CROSS_SITE_CONTEXT = "cross_site_context";
  public static final String SINGLE_SITE_CONTEXT = "single_site_context";
  public static final String HAS_SITE_CONTEXT = "has_site_context";
  public static final String NO_SITE_CONTEXT = "no_site_context";

  // The following are for New Relic
  public static final String TOPIC_NAME = "topicName";
  public static final String SCALING_GROUP_NAME = "scalingGroupName";
  public static final String ENVELOPE_ID = "envelopeId";
  public static final String DOT = ".";

  /** Feature flag keys */
  public static final String MB_PUBLISH_SINGLE_SITE_CONTEXT = "MBPublishSingleSiteContext";

  /**
   * A missing site luid is rejected only when this flag and MB_PUBLISH_SINGLE_SITE_CONTEXT are
   * both enabled.
   */
  public static final String MB_MANDATORY_SITE_CONTEXT = "MBMandatorySiteContext";

  /** Joins the endpoint keys together with '.' */
  public static String join(String... args) {
    // join("messagebus", "onReceive", "t") gives "messagebus.onReceive.t". StringUtils writes null
    // elements as empty strings.
    return StringUtils.join(args, DOT);
  }
}
