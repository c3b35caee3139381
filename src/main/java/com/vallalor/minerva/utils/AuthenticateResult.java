package com.vallalor.minerva.utils;

import java.util.Map;

/** The outcome of an OAuth sign-in: the access token and the attributes that match it. */
public class AuthenticateResult {
    public final String accessToken;
    public final Map<String, String> oauthMatchingAttributes;

    public AuthenticateResult(String accessToken, Map<String, String> oauthMatchingAttributes) {
        this.accessToken = accessToken;
        this.oauthMatchingAttributes = oauthMatchingAttributes;
    }
}
