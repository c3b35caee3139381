package com.vallalor.loom.nativeapi.presmodels;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.nativeapi.nongen.BasePresentationModel;

/**
 * The fields of a table, or the error met listing them.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ListFieldsResultPresModel extends BasePresentationModel
{
	@JsonProperty(value = "fields") public FieldPresModel[] fields;
	@JsonProperty(value = "error") public ConnectionErrorPresModel error;
}
