package com.vallalor.loom.rest.resources;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.vallalor.loom.nativeapi.NativeEngineForTests;
import com.vallalor.loom.nativeapi.enums.LicenseState;
import com.vallalor.loom.rest.impl.LicensingService;

import org.junit.jupiter.api.Test;

/** The licence state asked through the licence resource as the service wires it: unlicensed. */
class LicenseResourceTest {
  @Test
  void noLicenceIsGranted() throws Exception {
    NativeEngineForTests.engine();
    LicenseResource resource = new LicenseResource(new LicensingService(false), null);
    assertEquals(LicenseState.unlicensed, resource.getLicenseState().licenseState.licenseStateInfo.licenseState);
  }
}
