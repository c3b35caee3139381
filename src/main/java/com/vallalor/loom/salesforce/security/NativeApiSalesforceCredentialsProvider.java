/*
 * Base for providers that look up a token through the native OAuth API for a connection's username
 * and server, using the OAuth client name fixed by the subclass constructor. Both public methods
 * are synchronized and go through fetchCredentialsInternal, which returns null instead of
 * throwing. isSignedIn turns that null into false and getCurrentCredentials into
 * SalesforcePredictionNotFoundException. Subclasses only decide how the identity attached to the
 * token is built from the same attribute map.
 */
package com.vallalor.loom.salesforce.security;

import com.vallalor.loom.nativeapi.NativeOAuthApi;
import com.vallalor.loom.nativeapi.presmodels.GetLatestAccessTokenParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.GetLatestAccessTokenResultPresModel;
import com.vallalor.loom.salesforce.prediction.exceptions.SalesforcePredictionException;
import com.vallalor.loom.salesforce.prediction.exceptions.SalesforcePredictionNotFoundException;
import com.vallalor.loom.salesforce.security.model.SalesforceConnectionKey;
import com.vallalor.loom.salesforce.security.model.SalesforceCredentials;
import com.vallalor.loom.salesforce.security.model.SalesforceIdentity;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class NativeApiSalesforceCredentialsProvider implements SalesforceCredentialsProvider {
    private final Logger log = LoggerFactory.getLogger(NativeApiSalesforceCredentialsProvider.class);

    private final NativeOAuthApi oAuthApi;
    private final String oAuthClient;

    public NativeApiSalesforceCredentialsProvider(NativeOAuthApi oAuthApi, String oAuthClient) {
        this.oAuthApi = oAuthApi;
        this.oAuthClient = oAuthClient;
    }

    @Override
    public synchronized boolean isSignedIn(SalesforceConnectionKey key) {
        return fetchCredentialsInternal(key) != null;
    }

    @Override
    public synchronized SalesforceCredentials getCurrentCredentials(SalesforceConnectionKey key) {
        SalesforceCredentials credentials = fetchCredentialsInternal(key);
        if (credentials == null) {
            throw new SalesforcePredictionNotFoundException();
        }
        return credentials;
    }

    /**
     * Called only after a non-blank token is returned; it receives the raw connection attributes,
     * not the validated key.
     */
    protected abstract SalesforceIdentity getIdentity(Map<String, String> attributes);

    /**
     * Every failure path yields null: an OAuth error or a blank token is logged with its details,
     * and exceptions, including MissingConnection from InternalConnectionKey, are caught and
     * logged too.
     */
    private SalesforceCredentials fetchCredentialsInternal(SalesforceConnectionKey key) {
        try {
            InternalConnectionKey builderKey = new InternalConnectionKey(key.getConnectionAttributes());
            GetLatestAccessTokenResultPresModel result = oAuthApi.getLatestAccessToken(convertToPresModel(builderKey), null);
            if (result.oAuthError != null) {
                log.info("Can't resolve access Token. Code: [{}]; Message: [{}]", result.oAuthError.errorCode, result.oAuthError.errorMessage);
                return null;
            }
            
            if (StringUtils.isBlank(result.accessToken)) {
                log.info("Can't resolve access Token. Blank value is returned");
                return null;
            }
            
            return new SalesforceCredentials(getIdentity(key.getConnectionAttributes()), result.accessToken);
        } catch (Exception ex) {
            log.info("Can't resolve access Token", ex);
            return null;
        }
    }

    /**
     * Builds the token request with no role; for example username u, server s and client desktop
     * give provider salesforce, username u, instanceURL s, oauthClient desktop.
     */
    private GetLatestAccessTokenParamsPresModel convertToPresModel(InternalConnectionKey key) {
        GetLatestAccessTokenParamsPresModel request = new GetLatestAccessTokenParamsPresModel();
        request.provider = "salesforce";
        request.username = key.getUsername();
        request.instanceURL = key.getServer();
        request.role = null;
        request.oauthClient = oAuthClient;
        return request;
    }

    /**
     * Validated lookup key: construction fails unless both the server and username attributes are
     * non-blank, so the token request never carries blank values; a null map throws
     * NullPointerException, which fetchCredentialsInternal also catches.
     */
    protected static class InternalConnectionKey {
        private final String username;
        private final String server;

        public InternalConnectionKey(Map<String, String> attributes) {
            server = attributes.get(Attributes.SERVER_ATTRIBUTE);
            username = attributes.get(Attributes.USERNAME_ATTRIBUTE);

            if (StringUtils.isAnyBlank(server, username)) {
                throw new SalesforcePredictionException("", "MissingConnection");
            }
        }

        public String getUsername() {
            return username;
        }

        public String getServer() {
            return server;
        }
    }
}
