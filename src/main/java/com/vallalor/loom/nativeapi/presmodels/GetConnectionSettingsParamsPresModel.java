package com.vallalor.loom.nativeapi.presmodels;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.nativeapi.nongen.BasePresentationModel;

import java.util.Map;

/**
 * The get connection settings params of the native engine call of that name, as JSON: the
 * connection and its attributes (the class names the connector).
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetConnectionSettingsParamsPresModel extends BasePresentationModel
{
	@JsonProperty(value = "connectionId") public String connectionId;
	@JsonProperty(value = "connectionAttributes") public Map<String, String> connectionAttributes;
}
