package com.vallalor.publishedconnection.compilation;

/**
 * Enum describing the shapes of query to compile from
 * physical table definitions.
 *
 */
public enum ResolutionMode {
  // Whether to generate policied queries using PConn policies.
  FULL_POLICY(0x01),
  // Whether to generate aliased queries without policies from PConn.
  BYPASS_POLICY(0x02),
  // Whether to bypass modelling.
  BYPASS_MODELLING(0x04),
  // Whether to use the column ID when extracting is enabled.
  EXTRACT_WITH_COLUMN_ID(0x08);

  /**
   * Each mode is a distinct single bit, so modes can be OR-ed together into a ResolutionModes
   * mask.
   */
  public final int value;
  private ResolutionMode(int v) {
    this.value = v;
  }
}
