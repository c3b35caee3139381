/*
 * Resolves Salesforce credentials for a connection from the keychain rather than from the native
 * OAuth API. Both public methods are synchronized and go through fetchCredentialsInternal, which
 * asks the KeychainProvider for the connection's attributes, validates them in ConnectionKey and
 * builds the credentials. Any exception along that path becomes null. isSignedIn maps null to
 * false, while getCurrentCredentials turns it into SalesforcePredictionNotFoundException.
 */
package com.vallalor.loom.salesforce.security;

import com.vallalor.loom.salesforce.prediction.exceptions.SalesforcePredictionException;
import com.vallalor.loom.salesforce.prediction.exceptions.SalesforcePredictionNotFoundException;
import com.vallalor.loom.salesforce.security.model.SalesforceConnectionKey;
import com.vallalor.loom.salesforce.security.model.SalesforceCredentials;
import com.vallalor.loom.salesforce.security.model.SalesforceIdentity;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FlowEditorSalesforceCredentialsProvider implements SalesforceCredentialsProvider {
    private final Logger log = LoggerFactory.getLogger(FlowEditorSalesforceCredentialsProvider.class);
    private final KeychainProvider keychainProvider;

    public FlowEditorSalesforceCredentialsProvider(KeychainProvider keychainProvider) {
        this.keychainProvider = keychainProvider;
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
     * Returns null rather than throwing: the MissingConnection exception from ConnectionKey and
     * any keychain failure are caught below and only logged at info level.
     */
    private SalesforceCredentials fetchCredentialsInternal(SalesforceConnectionKey key) {
        try {
            Map<String, String> keychainAttributes = keychainProvider.getFlowConnectionKeychains(key.getConnectionId(),
                    key.getConnectionAttributes());
            ConnectionKey connectionKey = new ConnectionKey(keychainAttributes);

            return new SalesforceCredentials(
                    new SalesforceIdentity(connectionKey.username, connectionKey.server),
                    connectionKey.accessToken
            );
        } catch (Exception ex) {
            log.info("Can't resolve access Token", ex);
            return null;
        }
    }

    /**
     * Validated snapshot of one keychain entry; construction either yields three non-blank values
     * or throws.
     */
    private static class ConnectionKey {
        private final String username;
        private final String server;
        private final String accessToken;

        public ConnectionKey(Map<String, String> attributes) {
            if (attributes == null) {
                throw new SalesforcePredictionException(Attributes.SERVER_ATTRIBUTE, "MissingConnection");
            }

            // The server field is filled from the instance URL key; the server key itself is never
            // read from the keychain map.
            server = attributes.get(Attributes.INSTANCE_URL_ATTRIBUTE);
            username = attributes.get(Attributes.USERNAME_ATTRIBUTE);
            accessToken = attributes.get(Attributes.ACCESS_TOKEN_ATTRIBUTE);

            // A blank or absent value for any of the three, such as an empty access token, rejects
            // the whole entry.
            if (StringUtils.isAnyBlank(server, username, accessToken)) {
                throw new SalesforcePredictionException(Attributes.SERVER_ATTRIBUTE, "MissingConnection");
            }
        }
    }
}
