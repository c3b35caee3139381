/*
 * An immutable value compared on user name and instance URL together, so the same user name on two
 * different instances counts as two identities.
 */
package com.vallalor.loom.salesforce.security.model;

import java.util.Objects;

/**
 * Who is signed in to Salesforce: the user name and the instance URL.
 */
public class SalesforceIdentity {
    private final String userName;
    private final String instanceUrl;

    public SalesforceIdentity(String userName, String instanceUrl) {
        this.userName = userName;
        this.instanceUrl = instanceUrl;
    }

    public String getUserName() {
        return userName;
    }

    public String getInstanceUrl() {
        return instanceUrl;
    }

    @Override
    public boolean equals(Object o) {
        // Either field may be null; Objects.equals and Objects.hash accept null, so two identities
        // with both fields null are equal.
        return o instanceof SalesforceIdentity && Objects.equals(userName, ((SalesforceIdentity) o).userName)
                && Objects.equals(instanceUrl, ((SalesforceIdentity) o).instanceUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(userName, instanceUrl);
    }
}
