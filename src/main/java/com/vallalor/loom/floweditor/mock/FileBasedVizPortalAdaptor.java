/*
 * Publishes flows by writing them into a local directory instead of calling a remote server API.
 * Each publish builds a FileDocLoader for the configured path, saves the document under the flow
 * name, and turns the returned luid into a result whose URL points at the flow editor route. The
 * version query returns the current released version, and project ancestry is one project built
 * from the given luid.
 */
package com.vallalor.loom.floweditor.mock;

import com.vallalor.loom.doc.exceptions.FileNotFoundLoomException;
import com.vallalor.loom.doc.maestrodocument.MaestroDocument;
import com.vallalor.loom.doc.versioning.MaestroReleasedVersions;
import com.vallalor.loom.nativeapi.presmodels.GetKeychainResultPresModel;
import com.vallalor.loom.vizportal.ConnectionAuthenticationInfo;
import com.vallalor.loom.vizportal.VizportalAdaptor;
import com.vallalor.loom.vizportal.exceptions.VizportalApiException;
import com.vallalor.loom.vizportal.exceptions.VizportalAuthenticationException;
import com.vallalor.maestro.vizportal.webClientApi.util.ProjectInfo;
import com.vallalor.maestro.vizportal.webClientApi.util.PublishFlowWebInfo;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Implementation of a VizportalAdaptor that operates on a pre-configured local directory */
public class FileBasedVizPortalAdaptor extends VizportalAdaptor {

  /**
   * Not validated here; a path that is not a directory only fails when publishing constructs the
   * FileDocLoader, which throws IllegalArgumentException.
   */
  private final String projectPath;

  public FileBasedVizPortalAdaptor(String projectPath) {
    this.projectPath = projectPath;
  }

  @Override
  public String getPrepConductorSoftwareVersion() throws VizportalAuthenticationException {
    return MaestroReleasedVersions.getCurrentMaestroReleasedVersion().getVersionString();
  }

  @Override
  public PublishFlowWebInfo publishFlowWeb(
      final String name,
      final String description,
      final MaestroDocument doc,
      final String flowGraphImage,
      final String svgThumbnail,
      final GetKeychainResultPresModel keychain,
      final Map<String, ConnectionAuthenticationInfo> connectionAuthenticationInfoMap,
      final String projectLuid,
      final String projectName,
      final boolean overwrite)
      throws VizportalApiException, FileNotFoundLoomException {
    FileDocLoader loader = new FileDocLoader(projectPath);
    // The flow name is passed as both luid and name, which saveFlow requires, so the returned luid
    // equals the name: publishing "Sales" writes "Sales.tflx" and yields
    // "/flow-editor/flows/Sales".
    String newLuid = loader.saveFlow(new FileDocLoader.DocFromFile(name, name, doc), svgThumbnail);
    return new PublishFlowWebInfo(
        String.format("/flow-editor/flows/%s", newLuid), projectName, newLuid);
  }

  @Override
  public List<ProjectInfo> getProjectAncestors(String projectLuid)
      throws VizportalAuthenticationException {
    return Collections.singletonList(new ProjectInfo(projectLuid, "Default", true, 0));
  }
}
