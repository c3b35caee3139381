package com.vallalor.loom.common.helpers;

import javax.servlet.http.HttpServletRequest;

public final class RequestHelpers {

  private RequestHelpers() {}

  /**
   * Return the name of the forwarded site, if present. If not present, returns null. Note that the
   * request must come from a trusted source for the header to be trustworthy.
   */
  public static String getForwardedSiteName(HttpServletRequest request) {
    // Header lookup in the servlet API ignores case, so any casing of this header matches.
    return request.getHeader("X-Forwarded-Site");
  }
}
