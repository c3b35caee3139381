package com.vallalor.loom.nativeapi.presmodels;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.nativeapi.nongen.BasePresentationModel;

/**
 * A select for the native engine: the query (AQL text over the data source in the TDS file), a
 * description for its logs, and the column its rows are numbered by.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class SelectParamsPresModel extends BasePresentationModel
{
	@JsonProperty(value = "inputAqlText") public String inputAqlText;
	@JsonProperty(value = "inputTdsFile") public String inputTdsFile;
	@JsonProperty(value = "description") public String description;
	@JsonProperty(value = "serialColumnName") public String serialColumnName;
}
