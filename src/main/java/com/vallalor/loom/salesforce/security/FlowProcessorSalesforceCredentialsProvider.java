/*
 * Native-API provider using the "server-custom" OAuth client; its identity takes the instance URL
 * attribute, while the base class still looks up the token with the server attribute.
 */
package com.vallalor.loom.salesforce.security;

import com.vallalor.loom.nativeapi.NativeOAuthApi;
import com.vallalor.loom.salesforce.security.model.SalesforceIdentity;

import java.util.Map;

public class FlowProcessorSalesforceCredentialsProvider extends NativeApiSalesforceCredentialsProvider {
    public FlowProcessorSalesforceCredentialsProvider(NativeOAuthApi oAuthApi) {
        super(oAuthApi, "server-custom");
    }

    @Override
    protected SalesforceIdentity getIdentity(Map<String, String> attributes) {
        return new SalesforceIdentity(attributes.get(Attributes.USERNAME_ATTRIBUTE), attributes.get(Attributes.INSTANCE_URL_ATTRIBUTE));
    }
}
