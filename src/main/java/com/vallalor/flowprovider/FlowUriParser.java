package com.vallalor.flowprovider;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parse flow uri of the following form into site_id and flow_id:
 * sites/:siteId/flows/:flowId
 */
public class FlowUriParser {
  private static final Pattern URI_PATTERN =
      Pattern.compile("^sites/(\\d+)/flows/(\\d+)");

  /**
   * Parse flow uri
   *
   * @param uri  a string representing the flow content uri of the format sites/:siteId/flows/:flowId
   * @return a POJO object of type FlowUri with site id and flow id fields
   * @throws IllegalArgumentException if input string is not of correct format
   */
  public FlowUri parse(String uri) {
    Matcher matcher = URI_PATTERN.matcher(uri);
    if (!matcher.matches()) {
      throw new IllegalArgumentException("Could not parse as a flow uri: " + uri);
    }
    // matches() needs the whole string, so sites/1/flows/2/x is rejected. parseInt throws
    // NumberFormatException, a subclass of IllegalArgumentException, for ids beyond int range such
    // as 3000000000.
    return new FlowUri(Integer.parseInt(matcher.group(1)), Integer.parseInt(matcher.group(2)));
  }
}
