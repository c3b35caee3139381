/*
 * Wraps one array for JSON, where a null array is omitted but an empty one is still written as [].
 */
package com.vallalor.loom.nativeapi.presmodels;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.nativeapi.nongen.BasePresentationModel;

/**
 * The tables a connection offers.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class TableEnumerationPresModel extends BasePresentationModel
{
	/**
	 * Jackson keeps the order of the elements from JSON to array and back.
	 */
	@JsonProperty(value = "tableInfos") public ConnectionTableInfoPresModel[] tableInfos;
}
