/*
 * Bundles string, string-array and string-map parameters that Jackson binds to and from a JSON
 * object through the key named on each field; the class adds no methods.
 */
package com.vallalor.loom.nativeapi.presmodels;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.nativeapi.nongen.BasePresentationModel;

import java.util.HashMap;

/**
 * Fields left null, including unset maps and arrays, are omitted from serialized JSON.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class SelectIntoParamsPresModel extends BasePresentationModel
{
	@JsonProperty(value = "entityHash") public String entityHash;
	@JsonProperty(value = "inputAqlText") public String inputAqlText;
	@JsonProperty(value = "inputTdsFile") public String inputTdsFile;
	/**
	 * The JSON keys connectionAttrs and relationAttrs differ from the Java field names.
	 */
	@JsonProperty(value = "connectionAttrs") public HashMap<String, String> connectionAttributes;
	@JsonProperty(value = "relationAttrs") public HashMap<String, String> relationAttributes;
	@JsonProperty(value = "outputTdsFile") public String outputTdsFile;
	@JsonProperty(value = "description") public String description;
	@JsonProperty(value = "serialColumnName") public String serialColumnName;
	@JsonProperty(value = "preOutputCommands") public String[] preOutputCommands;
	@JsonProperty(value = "postOutputCommands") public String[] postOutputCommands;
}
