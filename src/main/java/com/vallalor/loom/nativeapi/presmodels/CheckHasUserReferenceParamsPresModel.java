package com.vallalor.loom.nativeapi.presmodels;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.nativeapi.nongen.BasePresentationModel;

import java.util.Map;

/**
 * Asks whether the data source behind a connection refers to the signed-in user.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CheckHasUserReferenceParamsPresModel extends BasePresentationModel
{
	@JsonProperty(value = "connectionId") public String connectionId;
	@JsonProperty(value = "connectionAttributes") public Map<String, String> connectionAttributes;
}
