package com.vallalor.loom.nativeapi.presmodels;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.vallalor.loom.nativeapi.nongen.BasePresentationModel;

/**
 * The get license state result of the native engine call of that name, as JSON.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetLicenseStateResultPresModel extends BasePresentationModel
{
	public LicenseStateInfoPresModel licenseStateInfo;
}
