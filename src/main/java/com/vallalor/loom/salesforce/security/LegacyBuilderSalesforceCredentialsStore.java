/*
 * Keeps one signed-in Salesforce identity in memory and gets tokens from the native OAuth API with
 * the desktop client. signIn runs authentication and stores the returned username and instance
 * URL; getCurrentCredentials then requests the latest token for that identity, and signOut clears
 * it. The connection key passed to isSignedIn and getCurrentCredentials is ignored, so every
 * connection shares the single identity. Failures during sign-in surface as access-denied or
 * unknown prediction exceptions.
 */
package com.vallalor.loom.salesforce.security;

import com.vallalor.loom.nativeapi.NativeOAuthApi;
import com.vallalor.loom.nativeapi.presmodels.AuthenticateParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.AuthenticateResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.GetLatestAccessTokenParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.GetLatestAccessTokenResultPresModel;
import com.vallalor.loom.salesforce.prediction.exceptions.SalesforcePredictionAccessDeniedException;
import com.vallalor.loom.salesforce.prediction.exceptions.SalesforcePredictionException;
import com.vallalor.loom.salesforce.prediction.exceptions.SalesforcePredictionNotFoundException;
import com.vallalor.loom.salesforce.prediction.exceptions.SalesforcePredictionUnknownException;
import com.vallalor.loom.salesforce.security.model.SalesforceConnectionKey;
import com.vallalor.loom.salesforce.security.model.SalesforceCredentials;
import com.vallalor.loom.salesforce.security.model.SalesforceIdentity;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Deprecated
public class LegacyBuilderSalesforceCredentialsStore implements SalesforceCredentialsStore {
    private final Logger log = LoggerFactory.getLogger(LegacyBuilderSalesforceCredentialsStore.class);
    private static final String OAUTH_CLIENT_DESKTOP = "desktop";

    private final NativeOAuthApi oAuthApi;

    /**
     * Null means signed out; signIn and signOut write it, and the synchronized methods read it
     * under the instance lock.
     */
    private SalesforceIdentity identity = null;

    public LegacyBuilderSalesforceCredentialsStore(NativeOAuthApi oAuthApi) {
        this.oAuthApi = oAuthApi;
    }

    @Override
    public synchronized boolean isSignedIn(SalesforceConnectionKey connection) {
        return identity != null;
    }

    /**
     * The method as a whole is not synchronized, so isSignedIn and getCurrentCredentials are not
     * blocked while the native authentication call is pending.
     */
    @Override
    public void signIn() {
        try {
            // Clearing first means a failed attempt leaves the store signed out instead of keeping
            // an earlier identity.
            identity = null;
            AuthenticateParamsPresModel presModel = new AuthenticateParamsPresModel();
            presModel.provider = "salesforce";
            presModel.shouldReturnAccessToken = true;
            AuthenticateResultPresModel result = this.oAuthApi.authenticate(presModel);
            // An OAuth error is reported as access denied; the detailed message goes only to the
            // log.
            if (result.oAuthError != null) {
                log.info("Failed when trying to sign in: {}", result.oAuthError.errorMessage);
                throw new SalesforcePredictionAccessDeniedException("MissingCredentials");
            }

            String username = (String) result.oAuthMatchingAttributes.get(Attributes.USERNAME_ATTRIBUTE);
            String instance = (String) result.oAuthMatchingAttributes.get(Attributes.INSTANCE_URL_ATTRIBUTE);

            // All three values must be non-blank, yet only username and instance are stored; the
            // token is fetched again on every getCurrentCredentials call.
            if (StringUtils.isAnyBlank(username, instance, result.accessToken)) {
                log.info("Unexpected response from native API. Username, InstanceUrl, OauthClient, Access Token can't be null");
                throw new SalesforcePredictionUnknownException();
            }

            synchronized (this) {
                identity = new SalesforceIdentity(username, instance);
            }
        } catch (SalesforcePredictionException ex) {
            throw ex;
        } catch (Exception ex) {
            log.info("Error when signing in", ex);
            throw new SalesforcePredictionAccessDeniedException("MissingCredentials");
        }
    }

    /**
     * Any native failure while cancelling is logged and reported as an unknown exception.
     */
    @Override
    public void cancelSignIn() {
        try {
            oAuthApi.cancelAuthentication();
        } catch (Exception ex) {
            log.info("Error when cancelling sign in", ex);
            throw new SalesforcePredictionUnknownException();
        }
    }

    @Override
    public synchronized void signOut() {
        identity = null;
    }

    /**
     * Holds the lock across the native token call, so a concurrent signOut waits until it returns;
     * the stored identity is reused as the credentials' identity.
     */
    @Override
    public synchronized SalesforceCredentials getCurrentCredentials(SalesforceConnectionKey connection) {
        if (identity == null) {
            throw new SalesforcePredictionNotFoundException();
        }
        GetLatestAccessTokenParamsPresModel presmodel = new GetLatestAccessTokenParamsPresModel();
        presmodel.provider = "salesforce";
        presmodel.username = identity.getUserName();
        presmodel.instanceURL = identity.getInstanceUrl();
        presmodel.oauthClient = OAUTH_CLIENT_DESKTOP;
        GetLatestAccessTokenResultPresModel result = oAuthApi.getLatestAccessToken(presmodel, null);
        SalesforceCredentials credentials = new SalesforceCredentials(identity, result.accessToken);
        return credentials;
    }
}
