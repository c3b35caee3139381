package com.vallalor.loom.nativeapi.presmodels;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.nativeapi.nongen.BasePresentationModel;

import java.util.Map;

/**
 * The objects (tables) a server connection lists, with the connection attributes they were listed
 * with.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ListServerObjectsResultPresModel extends BasePresentationModel
{
	@JsonProperty(value = "connectionAttributes") public Map<String, String> connectionAttributes;
	@JsonProperty(value = "connectionInfo") public ConnectionInfoPresModel connectionInfo;
}
