/*
 * Checks VersioningResource built on a default-configured VersioningService. A CSV flow opens in
 * the current release but not in an older one. A flow holding a node type no release so far writes
 * reports a later minimum release and fails validation against the current one.
 */
package com.vallalor.loom.rest.resources;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vallalor.loom.doc.TestFlows;
import com.vallalor.loom.doc.exceptions.UnsupportedDocumentFeaturesException;
import com.vallalor.loom.doc.maestrodocument.MaestroDocument;
import com.vallalor.loom.doc.versioning.MaestroReleasedVersions;
import com.vallalor.loom.rest.impl.VersioningService;
import com.vallalor.loom.rest.spring.MaestroAppConfigurationProperties;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Which releases can open a flow, asked through the versioning resource as the service wires it. */
class VersioningResourceTest {
  @TempDir
  Path dir;

  @Test
  void aFlowNamesTheReleasesThatCanOpenIt() throws Exception {
    VersioningResource resource = new VersioningResource(
        new VersioningService(new MaestroAppConfigurationProperties()), null);
    // The current release comes from MaestroReleasedVersions rather than a fixed string, so the
    // first check follows whatever release the build reports.
    String current = MaestroReleasedVersions.getCurrentMaestroReleasedVersion().getVersionString();
    assertTrue(resource.validateDocCompatibleWithSoftwareVersion(current, TestFlows.csvFlow(dir)));
    assertThrows(UnsupportedDocumentFeaturesException.class,
        () -> resource.validateDocCompatibleWithSoftwareVersion("2018.1.1", TestFlows.csvFlow(dir)));

    // An output of a format only a future release writes.
    MaestroDocument future = TestFlows.flow(7,
        "\"t1\":{\"nodeType\":\".future.WriteToTcrm\",\"id\":\"t1\",\"baseType\":\"output\"}");
    // The minimum is set by the output's node type and lies beyond the current release, so
    // validating against the current release throws.
    assertEquals("2200.1.1", resource.getMinimumSoftwareVersion(future).getVersionString());
    assertThrows(UnsupportedDocumentFeaturesException.class, () -> resource.validateDocCompatibleWithSoftwareVersion(current, future));
  }
}
