/*
 * Holds the attribute names and values the OAuth resolver compares against: three keys that can
 * select OAuth, the auth-oauth value that marks it, and the names whose values are stored as
 * secured attributes.
 */
package com.vallalor.datacomposition.querygateway.oauth;

import com.google.common.collect.ImmutableList;

public class OAuthConstants {
    static final String ACCESS_TOKEN = "ACCESSTOKEN";
    static final String REFRESH_TOKEN = "REFRESHTOKEN";
    static final String CLIENT_ID = "CLIENTID";
    static final String CLIENT_SECRET = "CLIENTSECRET";
    static final String SERVER_USERID = "server-userid";
    static final String ID_TOKEN = "id-token";
    static final String AUTH_OPTION = "authOption";
    static final String AUTH_OAUTH = "auth-oauth";
    static final String AUTHENTICATION = "authentication";
    static final String AUTHENTICATE = "authenticate";

    /**
     * Resolver membership checks use exact string equality, so casing here must match incoming
     * attribute names.
     */
    static final ImmutableList<String> OAUTH_SECURED_ATTRIBUTES =
            ImmutableList.of(ACCESS_TOKEN, REFRESH_TOKEN, CLIENT_ID, CLIENT_SECRET, SERVER_USERID, ID_TOKEN);
}
