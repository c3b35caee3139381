package com.vallalor.loom.nativeapi.presmodels;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.nativeapi.nongen.BasePresentationModel;

/**
 * The keychain of the session: the stored credentials of each of its connections.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetKeychainResultPresModel extends BasePresentationModel
{
	@JsonProperty(value = "connectionKeychainInfos") public ConnectionKeychainInfoPresModel[] connectionKeychainInfos;
}
