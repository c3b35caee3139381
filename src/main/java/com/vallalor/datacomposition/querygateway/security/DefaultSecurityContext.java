/*
 * Hands out a new DefaultIdentity on every call.
 */
package com.vallalor.datacomposition.querygateway.security;

public class DefaultSecurityContext implements SecurityContext {

    @Override
    public Identity getIdentity() {
        return new DefaultIdentity();
    }
}
