/*
 * Native-API provider that asks for tokens with the "desktop" OAuth client and builds its identity
 * from the username and the server attribute, which also serves as the token lookup's instance
 * URL.
 */
package com.vallalor.loom.salesforce.security;

import com.vallalor.loom.nativeapi.NativeOAuthApi;
import com.vallalor.loom.salesforce.security.model.SalesforceIdentity;

import java.util.Map;

public class BuilderSalesforceCredentialsProvider extends NativeApiSalesforceCredentialsProvider {
    public BuilderSalesforceCredentialsProvider(NativeOAuthApi oAuthApi) {
        super(oAuthApi, "desktop");
    }

    @Override
    protected SalesforceIdentity getIdentity(Map<String, String> attributes) {
        return new SalesforceIdentity(attributes.get(Attributes.USERNAME_ATTRIBUTE), attributes.get(Attributes.SERVER_ATTRIBUTE));
    }
}
