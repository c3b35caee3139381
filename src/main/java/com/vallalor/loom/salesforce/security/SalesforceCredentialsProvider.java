/*
 * Contract for resolving Salesforce credentials per connection key; getCurrentIdentity is derived
 * from getCurrentCredentials, so it throws whenever that method throws.
 */
package com.vallalor.loom.salesforce.security;

import com.vallalor.loom.salesforce.security.model.SalesforceConnectionKey;
import com.vallalor.loom.salesforce.security.model.SalesforceCredentials;
import com.vallalor.loom.salesforce.security.model.SalesforceIdentity;

public interface SalesforceCredentialsProvider {
    default SalesforceIdentity getCurrentIdentity(SalesforceConnectionKey key) {
        return getCurrentCredentials(key).getIdentity();
    }

    SalesforceCredentials getCurrentCredentials(SalesforceConnectionKey key);

    boolean isSignedIn(SalesforceConnectionKey key);
}
