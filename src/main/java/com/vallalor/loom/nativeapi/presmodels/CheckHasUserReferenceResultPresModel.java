package com.vallalor.loom.nativeapi.presmodels;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.nativeapi.nongen.BasePresentationModel;

/**
 * Whether the data source refers to the signed-in user, or the error met checking it.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CheckHasUserReferenceResultPresModel extends BasePresentationModel
{
	@JsonProperty(value = "hasUserReference") public boolean hasUserReference;
	@JsonProperty(value = "error") public ConnectionErrorPresModel error;
}
