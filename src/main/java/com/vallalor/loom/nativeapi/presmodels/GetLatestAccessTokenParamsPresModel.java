package com.vallalor.loom.nativeapi.presmodels;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.nativeapi.nongen.BasePresentationModel;

/**
 * Asks for the current access token of a user of an OAuth provider at an instance.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetLatestAccessTokenParamsPresModel extends BasePresentationModel
{
	@JsonProperty(value = "provider") public String provider;
	@JsonProperty(value = "username") public String username;
	@JsonProperty(value = "instanceURL") public String instanceURL;
	@JsonProperty(value = "role") public String role;
	@JsonProperty(value = "oauthClient") public String oauthClient;
}
