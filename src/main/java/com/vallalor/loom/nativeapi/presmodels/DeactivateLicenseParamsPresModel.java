package com.vallalor.loom.nativeapi.presmodels;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.vallalor.loom.nativeapi.nongen.BasePresentationModel;

/**
 * The deactivate license params of the native engine call of that name, as JSON.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class DeactivateLicenseParamsPresModel extends BasePresentationModel
{
	public String productKey;
}
