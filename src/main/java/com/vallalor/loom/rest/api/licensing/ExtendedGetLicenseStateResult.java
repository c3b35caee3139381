package com.vallalor.loom.rest.api.licensing;

import com.fasterxml.jackson.annotation.JsonUnwrapped;
import com.vallalor.loom.nativeapi.presmodels.GetLicenseStateResultPresModel;

/** The native licence state, written as it is, plus the REST layer's own licence info. */
public class ExtendedGetLicenseStateResult {
  @JsonUnwrapped
  public final GetLicenseStateResultPresModel licenseState;

  public ExtendedLicenseStateInfo extendedLicenseStateInfo;

  public ExtendedGetLicenseStateResult(GetLicenseStateResultPresModel licenseState) {
    this.licenseState = licenseState;
  }
}
