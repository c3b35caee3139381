package com.vallalor.loom.nativeapi.presmodels;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.nativeapi.nongen.BasePresentationModel;

/**
 * The app version info of the native engine call of that name, as JSON.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AppVersionInfoPresModel extends BasePresentationModel
{
	@JsonProperty(value = "appBuildVersion") public String appBuildVersion;
	@JsonProperty(value = "appExternalVersion") public String appExternalVersion;
}
