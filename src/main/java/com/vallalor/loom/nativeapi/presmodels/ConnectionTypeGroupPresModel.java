package com.vallalor.loom.nativeapi.presmodels;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.nativeapi.enums.ConnectionTypeGroup;
import com.vallalor.loom.nativeapi.nongen.BasePresentationModel;

import java.util.Map;

/**
 * The connection types of the connect registry: each connection class with its group.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ConnectionTypeGroupPresModel extends BasePresentationModel
{
	@JsonProperty(value = "connectionTypes") public Map<String, ConnectionTypeGroup> connectionTypes;
}
