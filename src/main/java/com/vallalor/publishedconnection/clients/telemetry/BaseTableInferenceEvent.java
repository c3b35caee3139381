/*
 * Immutable telemetry record of one base table inference attempt: query id, connection type,
 * outcome and whether the query uses "select *".
 */
package com.vallalor.publishedconnection.clients.telemetry;

import java.util.regex.Pattern;

public class BaseTableInferenceEvent {
  /**
   * Matches "select" in any letter case, then one or more spaces or tabs, then "*"; "SeLeCt  *"
   * matches, but "select\n*" does not, because \h excludes line breaks.
   */
  private static final Pattern pattern = Pattern.compile("[sS][eE][lL][eE][cC][tT]\\h+\\*");
  private final String queryId;
  private final String connectionType;
  private final Outcome outcome;
  private final boolean selectWildcard;

  public BaseTableInferenceEvent(String queryId, String connectionType, Outcome outcome, boolean selectWildcard) {
    this.queryId = queryId;
    this.connectionType = connectionType;
    this.outcome = outcome;
    this.selectWildcard = selectWildcard;
  }

  public String getQueryId() {
    return queryId;
  }

  public String getConnectionType() {
    return connectionType;
  }

  public Outcome getOutcome() {
    return outcome;
  }

  public boolean isSelectWildcard() {
    return selectWildcard;
  }

  public static enum Outcome {
    PASS,
    FAIL_PARSE,
    FAIL_INFER,
    FAIL_FORK,
    FAIL_OTHER;

    public boolean supported() {
      // Only PASS counts as supported; every FAIL_ value is unsupported.
      return this == PASS;
    }

    public boolean unsupported() {
      return !this.supported();
    }
  }

  public static boolean selectWildcard(String query) {
    // find() searches anywhere in the text, so a wildcard inside a subquery also counts; a null
    // query gives false.
    return query != null && pattern.matcher(query).find();
  }

}
