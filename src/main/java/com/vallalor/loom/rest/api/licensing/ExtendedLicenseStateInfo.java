package com.vallalor.loom.rest.api.licensing;

/** What the REST layer adds to the native licence state. */
public class ExtendedLicenseStateInfo {
  public boolean isProductLicensed;
}
