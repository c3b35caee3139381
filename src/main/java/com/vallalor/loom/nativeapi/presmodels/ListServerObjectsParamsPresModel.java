package com.vallalor.loom.nativeapi.presmodels;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.nativeapi.nongen.BasePresentationModel;

import java.util.Map;

/**
 * Asks for the objects (tables, schemas) a connected server holds in a warehouse, database and schema.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ListServerObjectsParamsPresModel extends BasePresentationModel
{
	@JsonProperty(value = "connectionId") public String connectionId;
	@JsonProperty(value = "connectionAttributes") public Map<String, String> connectionAttributes;
	@JsonProperty(value = "warehouse") public String warehouse;
	@JsonProperty(value = "database") public String database;
	@JsonProperty(value = "schema") public String schema;
}
