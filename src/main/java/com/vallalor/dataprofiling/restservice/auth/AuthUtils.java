package com.vallalor.dataprofiling.restservice.auth;

public class AuthUtils {
  /**
   * A workgroup session id is the unique session id, then '|' and the rest; e.g. "abc|def"
   * gives "abc". Null stays null.
   */
  public static String getUniqueSessionIdFromWorkgroupSessionId(final String workgroupSessionId) {
    if (workgroupSessionId == null) {
      return null;
    }
    return workgroupSessionId.split("\\|")[0];
  }
}
