/*
 * Contract for supplying an Identity; DefaultSecurityContext builds a new one each call.
 */
package com.vallalor.datacomposition.querygateway.security;

public interface SecurityContext {

    Identity getIdentity();
}
