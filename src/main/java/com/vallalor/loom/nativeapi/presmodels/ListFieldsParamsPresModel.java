package com.vallalor.loom.nativeapi.presmodels;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.nativeapi.nongen.BasePresentationModel;

import java.util.Map;

/**
 * Asks for the fields of a table, or of a query's result, on a connection.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ListFieldsParamsPresModel extends BasePresentationModel
{
	@JsonProperty(value = "connectionId") public String connectionId;
	@JsonProperty(value = "connectionAttributes") public Map<String, String> connectionAttributes;
	@JsonProperty(value = "table") public String table;
	@JsonProperty(value = "query") public String query;
}
