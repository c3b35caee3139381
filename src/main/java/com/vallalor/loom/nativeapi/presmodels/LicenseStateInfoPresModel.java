package com.vallalor.loom.nativeapi.presmodels;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.vallalor.loom.nativeapi.enums.LicenseState;
import com.vallalor.loom.nativeapi.enums.LicenseType;
import com.vallalor.loom.nativeapi.nongen.BasePresentationModel;

/**
 * The licence state info of the native engine's get license state result, as JSON.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class LicenseStateInfoPresModel extends BasePresentationModel
{
	public LicenseState licenseState;
	public LicenseType activeLicenseType;
	public String aTRChainId;
	public String fulfillmentId;
	public boolean allowsFlows;
}
