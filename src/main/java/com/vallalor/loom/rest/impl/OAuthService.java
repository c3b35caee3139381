/*
 * Forwards each OAuth operation (authenticate, cancel authentication, fetch the latest access
 * token, list stored credentials) unchanged to a native OAuth API and returns its result, adding
 * no logic of its own.
 */
package com.vallalor.loom.rest.impl;

import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.nativeapi.NativeApiLoader;
import com.vallalor.loom.nativeapi.NativeOAuthApi;
import com.vallalor.loom.nativeapi.presmodels.AuthenticateParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.AuthenticateResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.CancelAuthenticationResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.GetLatestAccessTokenParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.GetLatestAccessTokenResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.ListOAuthCredentialsResultPresModel;
import com.vallalor.loom.rest.services.IOAuthService;

public class OAuthService implements IOAuthService {

    /**
     * The native API is loaded once when the class initializes and is shared by every instance; if
     * loading throws, class initialization fails and the service cannot be constructed.
     */
    private static final NativeOAuthApi oAuthApi = NativeApiLoader.loadOAuthApi();

    @Override
    public AuthenticateResultPresModel authenticate(final AuthenticateParamsPresModel params) {
        return oAuthApi.authenticate(params);
    }

    @Override
    public CancelAuthenticationResultPresModel cancelAuthentication() {
        return oAuthApi.cancelAuthentication();
    }

    @Override
    public GetLatestAccessTokenResultPresModel getLatestAccessToken(
            final GetLatestAccessTokenParamsPresModel params, final FlowEditSession flowEditSession) {
        return oAuthApi.getLatestAccessToken(params, flowEditSession);
    }

    @Override
    public ListOAuthCredentialsResultPresModel listOAuthCredentials() {
        return oAuthApi.listOAuthCredentials();
    }

}
