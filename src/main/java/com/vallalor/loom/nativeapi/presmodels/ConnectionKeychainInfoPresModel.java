package com.vallalor.loom.nativeapi.presmodels;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.nativeapi.nongen.BasePresentationModel;

import java.util.HashMap;

/**
 * The keychain entry of one connection: its id and its credential attributes (such as username and password).
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ConnectionKeychainInfoPresModel extends BasePresentationModel
{
	@JsonProperty(value = "connectionId") public String connectionId;
	@JsonProperty(value = "keychainAttributes") public HashMap<String, String> keychainAttributes;
}
