/*
 * Adds interactive sign-in, cancel and sign-out to a credentials provider.
 */
package com.vallalor.loom.salesforce.security;

@Deprecated
public interface SalesforceCredentialsStore extends SalesforceCredentialsProvider {
    void signIn();

    void cancelSignIn();

    void signOut();
}
