package com.vallalor.loom.rest.resources;

import static org.junit.jupiter.api.Assertions.assertThrows;

import com.vallalor.loom.nativeapi.NativeEngineForTests;
import com.vallalor.loom.rest.impl.LicensingService;

import org.junit.jupiter.api.Test;

/** The licence state asked through the licence resource as the service wires it: refused. */
class LicenseResourceTest {
  @Test
  void theLicenceStateIsRefused() throws Exception {
    NativeEngineForTests.engine();
    LicenseResource resource = new LicenseResource(new LicensingService(false), null);
    assertThrows(RuntimeException.class, resource::getLicenseState);
  }
}
