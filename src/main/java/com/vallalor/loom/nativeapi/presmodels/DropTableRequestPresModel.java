/*
 * Names the table to drop by database, schema and table name; any of the three left null is
 * omitted from the JSON.
 */
package com.vallalor.loom.nativeapi.presmodels;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.nativeapi.nongen.BasePresentationModel;

/**
 * Asks to drop a table of the session database.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class DropTableRequestPresModel extends BasePresentationModel
{
	@JsonProperty(value = "databaseName") public String databaseName;
	@JsonProperty(value = "schemaName") public String schemaName;
	@JsonProperty(value = "tableToDropName") public String tableToDropName;
}
