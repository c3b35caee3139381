package com.vallalor.loom.nativeapi.presmodels;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.nativeapi.enums.AuthenticationEnumsMode;
import com.vallalor.loom.nativeapi.nongen.BasePresentationModel;

/**
 * How a connection dialog asks for credentials, and the prompt it shows.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AuthenticationSettingsPresModel extends BasePresentationModel
{
	@JsonProperty(value = "authMode") public AuthenticationEnumsMode authMode;
	@JsonProperty(value = "authenticationPrompt") public String authenticationPrompt;
}
