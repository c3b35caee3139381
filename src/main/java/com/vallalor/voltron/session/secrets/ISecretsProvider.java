/*
 * Defines three secret slots; previous and pending are nullable, current is not.
 */
package com.vallalor.voltron.session.secrets;

import javax.annotation.Nullable;

public interface ISecretsProvider {
  String getCurrentSecret();

  @Nullable
  String getPreviousSecret();

  @Nullable
  String getPendingSecret();
}
