/*
 * Supplies the current request secret plus optional previous and pending ones.
 */
package com.vallalor.session.secrets;

import javax.annotation.Nullable;

public interface ISecretsProvider {

    String getCurrentSecret();

    @Nullable String getPreviousSecret();

    @Nullable String getPendingSecret();
}
