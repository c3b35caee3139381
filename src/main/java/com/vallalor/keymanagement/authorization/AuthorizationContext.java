/*
 * An immutable request context made only through its Builder, holding a single site id.
 */
package com.vallalor.keymanagement.authorization;

/**
 * Whose keys a request is about: the site.
 */
public class AuthorizationContext {
    private final int siteID;

    private AuthorizationContext(int siteID) {
        this.siteID = siteID;
    }

    public int getSiteID() {
        return siteID;
    }

    /**
     * The builder's siteID starts at 0, and build does not check it, so a context built without
     * withSiteID carries site 0.
     */
    public static class Builder {
        private int siteID;

        public Builder withSiteID(int siteID) {
            this.siteID = siteID;
            return this;
        }

        public AuthorizationContext build() {
            return new AuthorizationContext(siteID);
        }
    }
}
