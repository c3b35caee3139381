/*
 * Map keys the credential providers use to read username, server, instance URL and access token
 * values from attribute maps; never instantiated.
 */
package com.vallalor.loom.salesforce.security;

public final class Attributes {
    public static final String SERVER_ATTRIBUTE = "server";
    public static final String INSTANCE_URL_ATTRIBUTE = "instanceurl";
    public static final String USERNAME_ATTRIBUTE = "username";
    public static final String ACCESS_TOKEN_ATTRIBUTE = "ACCESSTOKEN";

    private Attributes() {
    }
}
