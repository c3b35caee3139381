package com.vallalor.loom.nativeapi.presmodels;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.nativeapi.nongen.BasePresentationModel;

/**
 * Asks to sign in with OAuth to a provider (salesforce, ...), and whether to answer with the access token.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AuthenticateParamsPresModel extends BasePresentationModel
{
	@JsonProperty(value = "provider") public String provider;
	@JsonProperty(value = "shouldReturnAccessToken") public boolean shouldReturnAccessToken;
}
