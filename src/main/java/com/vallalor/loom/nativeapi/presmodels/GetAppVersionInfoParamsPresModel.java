package com.vallalor.loom.nativeapi.presmodels;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.nativeapi.nongen.BasePresentationModel;

/**
 * The get app version info params of the native engine call of that name, as JSON.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetAppVersionInfoParamsPresModel extends BasePresentationModel
{
	@JsonProperty(value = "forceNumber") public Boolean forceNumber;
}
