/*
 * Pairs an identity with its access token in an immutable holder; with no equals of its own, two
 * instances are the same only by reference, even when they hold the same token.
 */
package com.vallalor.loom.salesforce.security.model;

/**
 * A Salesforce identity with its current access token.
 */
public class SalesforceCredentials {
    private final SalesforceIdentity identity;
    private final String accessToken;

    public SalesforceCredentials(SalesforceIdentity identity, String accessToken) {
        this.identity = identity;
        this.accessToken = accessToken;
    }

    public SalesforceIdentity getIdentity() {
        return identity;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
