/*
 * Declares the OAuth calls to the native layer, each returning a presentation-model result.
 */
package com.vallalor.loom.nativeapi;

import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.nativeapi.presmodels.AuthenticateParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.AuthenticateResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.CancelAuthenticationResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.GetLatestAccessTokenParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.GetLatestAccessTokenResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.ListOAuthCredentialsResultPresModel;

public interface NativeOAuthApi {
    public AuthenticateResultPresModel authenticate(AuthenticateParamsPresModel authenticateParamsPresModel);
    public CancelAuthenticationResultPresModel cancelAuthentication();
    /**
     * The only OAuth call that takes a FlowEditSession besides its params model; authenticate
     * takes just a params model, and cancelAuthentication and listOAuthCredentials take no
     * arguments.
     */
    public GetLatestAccessTokenResultPresModel getLatestAccessToken(
            GetLatestAccessTokenParamsPresModel paramsPresModel, 
            FlowEditSession flowEditSession);
    public ListOAuthCredentialsResultPresModel listOAuthCredentials();
}
