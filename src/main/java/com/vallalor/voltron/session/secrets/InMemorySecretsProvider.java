/*
 * Holds three fixed secrets given at construction and returns them unchanged on every call.
 */
package com.vallalor.voltron.session.secrets;

import com.google.common.base.Preconditions;

public class InMemorySecretsProvider implements ISecretsProvider {
  private final String currentSecret;
  private final String previousSecret;
  private final String pendingSecret;

  /**
   * The arguments come in the order previous, current, pending. Any null argument throws
   * NullPointerException from checkNotNull, so these getters never return null.
   */
  public InMemorySecretsProvider(String prev, String current, String pending){
    this.previousSecret = Preconditions.checkNotNull(prev);
    this.currentSecret = Preconditions.checkNotNull(current);
    this.pendingSecret = Preconditions.checkNotNull(pending);
  }

  @Override
  public String getCurrentSecret() {
    return currentSecret;
  }

  @Override
  public String getPreviousSecret() {
    return previousSecret;
  }

  @Override
  public String getPendingSecret() {
    return pendingSecret;
  }

}
