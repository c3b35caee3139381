package com.vallalor.loom.rest.services;

import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.nativeapi.presmodels.AuthenticateParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.AuthenticateResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.CancelAuthenticationResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.GetLatestAccessTokenParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.GetLatestAccessTokenResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.ListOAuthCredentialsResultPresModel;

/** The OAuth service interface */
public interface IOAuthService {
  /** Starts authentication */
  public AuthenticateResultPresModel authenticate(AuthenticateParamsPresModel params);

  /** Cancels authentication */
  public CancelAuthenticationResultPresModel cancelAuthentication();

  /** Gets the latest access token. */
  public GetLatestAccessTokenResultPresModel getLatestAccessToken(
      GetLatestAccessTokenParamsPresModel params, FlowEditSession session);

  /** Lists the OAuth credentials. */
  public ListOAuthCredentialsResultPresModel listOAuthCredentials();
}
