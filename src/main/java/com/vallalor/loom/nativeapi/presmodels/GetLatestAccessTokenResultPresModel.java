package com.vallalor.loom.nativeapi.presmodels;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.nativeapi.nongen.BasePresentationModel;

/**
 * The current access token of a user, or the error.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetLatestAccessTokenResultPresModel extends BasePresentationModel
{
	@JsonProperty(value = "accessToken") public String accessToken;
	@JsonProperty(value = "oAuthError") public OAuthErrorPresModel oAuthError;
}
