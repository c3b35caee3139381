package com.vallalor.loom.nativeapi.presmodels;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.nativeapi.nongen.BasePresentationModel;

/**
 * The search tables result of the native engine call of that name, as JSON.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class SearchTablesResultPresModel extends BasePresentationModel
{
	@JsonProperty(value = "tableEnumerationPresModel") public TableEnumerationPresModel tableEnumerationPresModel;
}
