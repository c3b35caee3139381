package com.vallalor.loom.nativeapi.presmodels;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.nativeapi.nongen.BasePresentationModel;

import java.util.Map;

/**
 * The outcome of an OAuth sign-in: the access token and the attributes (user name, instance URL) of who signed in, or the error.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AuthenticateResultPresModel extends BasePresentationModel
{
	@JsonProperty(value = "accessToken") public String accessToken;
	@JsonProperty(value = "oAuthMatchingAttributes") public Map<String, Object> oAuthMatchingAttributes;
	@JsonProperty(value = "oAuthError") public OAuthErrorPresModel oAuthError;
}
