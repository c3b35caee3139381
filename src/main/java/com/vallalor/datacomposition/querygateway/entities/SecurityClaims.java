/*
 * Carries a single claim, fixed at construction: whether the caller may see full error details.
 */
package com.vallalor.datacomposition.querygateway.entities;

public class SecurityClaims {

  private final boolean showFullError;

  public SecurityClaims(boolean showFullError) {
    this.showFullError = showFullError;
  }

  public boolean canShowFullError() {
    return this.showFullError;
  }
}
