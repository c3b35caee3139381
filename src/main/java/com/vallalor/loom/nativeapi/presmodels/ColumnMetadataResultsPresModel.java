package com.vallalor.loom.nativeapi.presmodels;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.nativeapi.nongen.BasePresentationModel;

/**
 * The metadata of a column of a table (its largest value), or the error met reading it.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ColumnMetadataResultsPresModel extends BasePresentationModel
{
	@JsonProperty(value = "maxVal") public String maxVal;
	@JsonProperty(value = "error") public ConnectionErrorPresModel error;
}
