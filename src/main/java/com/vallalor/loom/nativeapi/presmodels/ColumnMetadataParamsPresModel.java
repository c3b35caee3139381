/*
 * Written as JSON with any null field omitted, so an unset table or column name is absent from the
 * request rather than sent as null.
 */
package com.vallalor.loom.nativeapi.presmodels;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.nativeapi.nongen.BasePresentationModel;

import java.util.Map;

/**
 * Asks for the metadata of one column of a table on a connection.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ColumnMetadataParamsPresModel extends BasePresentationModel
{
	@JsonProperty(value = "connectionId") public String connectionId;
	/**
	 * Attributes sent along with the connection id as string pairs; a null map is left out of the
	 * JSON.
	 */
	@JsonProperty(value = "connectionAttributes") public Map<String, String> connectionAttributes;
	@JsonProperty(value = "tableName") public String tableName;
	@JsonProperty(value = "columnName") public String columnName;
}
