package com.vallalor.loom.nativeapi.presmodels;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.nativeapi.nongen.BasePresentationModel;

import java.util.Map;

/**
 * The outcome of connecting to a data source: the connection's id, attributes and settings and what
 * it holds, or the error.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ConnectToServerResultPresModel extends BasePresentationModel
{
	@JsonProperty(value = "connectionId") public String connectionId;
	@JsonProperty(value = "connectionAttributes") public Map<String, String> connectionAttributes;
	@JsonProperty(value = "connectionInfo") public ConnectionInfoPresModel connectionInfo;
	@JsonProperty(value = "connectionSettings") public ConnectionSettingsPresModel connectionSettings;
	@JsonProperty(value = "error") public ConnectionErrorPresModel error;
}
