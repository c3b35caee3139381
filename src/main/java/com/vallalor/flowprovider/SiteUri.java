/*
 * Parses and formats site URIs of the form sites/:siteId, holding the numeric site id in an
 * immutable Lombok value class.
 */
package com.vallalor.flowprovider;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lombok.Data;

/**
 * Java POJO class to represent site uris: sites/:siteId (e.g. sites/1)
 */
@Data
public class SiteUri {
  private static final Pattern URI_PATTERN =
      Pattern.compile("^sites/([^/]+)");

  private final int siteId;

  public static SiteUri fromString(final String uri) throws IllegalArgumentException {
    Matcher matcher = URI_PATTERN.matcher(uri);
    if (!matcher.matches()) {
      throw new IllegalArgumentException("Could not parse as a site URI: " + uri);
    }

    // A segment that is not a number, or overflows int (for example sites/abc), makes parseInt
    // throw NumberFormatException, which is a subclass of IllegalArgumentException.
    return new SiteUri(Integer.parseInt(matcher.group(1)));
  }

  public String toString() {
    return "sites/" + siteId;
  }
}
