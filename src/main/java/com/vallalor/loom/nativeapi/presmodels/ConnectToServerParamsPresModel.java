package com.vallalor.loom.nativeapi.presmodels;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.nativeapi.nongen.BasePresentationModel;

import java.util.Map;

/**
 * Asks to connect to a server with the given connection attributes, under a connection id.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ConnectToServerParamsPresModel extends BasePresentationModel
{
	@JsonProperty(value = "connectionId") public String connectionId;
	@JsonProperty(value = "connectionAttributes") public Map<String, String> connectionAttributes;
}
