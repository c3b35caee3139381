/*
 * Returns three secrets fixed at construction, with no lookup on each call.
 */
package com.vallalor.session.secrets;

import com.google.common.base.Preconditions;

public class InMemorySecretsProvider implements ISecretsProvider {

    private final String currentSecret;
    private final String previousSecret;
    private final String pendingSecret;

    /**
     * Argument order is previous, current, pending, which differs from the field order.
     */
    public InMemorySecretsProvider(String previousSecret, String currentSecret, String pendingSecret) {
        // All three must be non-null, even though the interface allows null previous and pending
        // secrets; checkNotNull throws NullPointerException otherwise.
        this.previousSecret = Preconditions.checkNotNull(previousSecret);
        this.currentSecret = Preconditions.checkNotNull(currentSecret);
        this.pendingSecret = Preconditions.checkNotNull(pendingSecret);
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
