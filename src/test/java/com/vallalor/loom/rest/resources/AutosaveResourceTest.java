/*
 * Wires AutosaveResource over LocalAutosaveService and a VersioningService with default
 * properties. Before each test it points the recovered-flows path system property at a per-test
 * temporary folder. The first test saves drafts for two windows, reads one back, lists them with
 * and without open windows, and removes one. The second test checks that relative path names can
 * neither place nor remove drafts outside the drafts folder. draft builds each save request around
 * a CSV test flow written under the temporary folder.
 */
package com.vallalor.loom.rest.resources;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vallalor.loom.doc.TestFlows;
import com.vallalor.loom.doc.maestrodocument.MaestroDocumentHandler;
import com.vallalor.loom.doc.versioning.MaestroReleasedVersions;
import com.vallalor.loom.rest.api.SaveDocParams;
import com.vallalor.loom.rest.api.autosave.AutosaveDraftIdentifier;
import com.vallalor.loom.rest.api.autosave.AutosaveDraftMetadata;
import com.vallalor.loom.rest.api.autosave.AutosaveDraftRecord;
import com.vallalor.loom.rest.api.autosave.AutosaveGetDraftRequestBody;
import com.vallalor.loom.rest.api.autosave.AutosaveRemoveDraftRequestBody;
import com.vallalor.loom.rest.api.autosave.AutosaveSaveDraftRequestBody;
import com.vallalor.loom.rest.impl.VersioningService;
import com.vallalor.loom.rest.impl.localAutosaveService.LocalAutosaveService;
import com.vallalor.loom.rest.spring.MaestroAppConfigurationProperties;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Drafts of the desktop app: the autosave resource as the app wires it (local autosave service over
 * the versioning service) keeps one folder per Prep window under the recovered-flows folder.
 */
class AutosaveResourceTest {
  @TempDir
  Path dir;

  private AutosaveResource resource;

  @BeforeEach
  void wire() {
    // The property is set before the services are built, and @AfterEach clears it so it does not
    // carry over to other tests in the same JVM.
    System.setProperty("loom.repository.recoveredFlowsPath", dir.resolve("drafts").toString());
    resource = new AutosaveResource(
        new LocalAutosaveService(new VersioningService(new MaestroAppConfigurationProperties())));
  }

  @AfterEach
  void unset() {
    System.clearProperty("loom.repository.recoveredFlowsPath");
  }

  @Test
  void aDraftIsSavedListedAndRemoved() throws Exception {
    assertTrue(resource.saveDraft(draft("window1", "orders", "2026-12-15T03:00:00")).didDraftSave);
    assertTrue(resource.saveDraft(draft("window2", "sales", "2026-12-15T04:00:00")).didDraftSave);
    // Expected layout: drafts/<window>/<doc>.tflr, with one folder per window.
    Path saved = dir.resolve("drafts").resolve("window1").resolve("orders.tflr");
    // Reading the file back checks the saved content, whose in1 step is named Orders.
    assertEquals("Orders", MaestroDocumentHandler.read(saved.toString()).getLoomDoc().getAllNodes().get("in1").getName());

    // Newest first; the drafts of windows still open are not offered.
    AutosaveGetDraftRequestBody get = new AutosaveGetDraftRequestBody();
    // window2 has the later lastModified value, so it is listed first.
    List<AutosaveDraftRecord> drafts = resource.getAvailableDrafts(get);
    assertEquals(List.of("window2", "window1"), drafts.stream().map(r -> r.draftIdentifier.sessionIdentifier).toList());
    assertEquals(saved.toString(), drafts.get(1).draftLocation);
    // Marking window2 as an open window leaves only window1's draft.
    get.openPrepWindowUuids.add("window2");
    assertEquals(1, resource.getAvailableDrafts(get).size());

    AutosaveRemoveDraftRequestBody remove = new AutosaveRemoveDraftRequestBody();
    remove.sessionIdentifier = "window1";
    assertTrue(resource.removeDraft(remove).didDraftDelete);
    // Removal deletes the whole window folder, not just the draft file.
    assertFalse(Files.exists(saved.getParent()));
    // Removing the same window a second time answers false rather than throwing.
    assertFalse(resource.removeDraft(remove).didDraftDelete);
  }

  /** No name may place a draft outside its folder. */
  @Test
  void namesLeavingTheDraftsFolderAreRefused() throws Exception {
    // "../escaped" would resolve to drafts/escaped.tflr beside the window folders; the save is
    // refused, and no such file appears.
    assertFalse(resource.saveDraft(draft("window1", "../escaped", "2026-12-15T03:00:00")).didDraftSave);
    assertFalse(Files.exists(dir.resolve("drafts").resolve("escaped.tflr")));

    AutosaveRemoveDraftRequestBody remove = new AutosaveRemoveDraftRequestBody();
    // A session id of ../ plus the temporary folder's name would name a folder outside drafts;
    // removeDraft throws for it instead of answering false.
    remove.sessionIdentifier = "../" + dir.getFileName();
    assertThrows(IllegalArgumentException.class, () -> resource.removeDraft(remove));
  }

  private AutosaveSaveDraftRequestBody draft(String window, String doc, String lastModified) throws Exception {
    AutosaveDraftMetadata metadata = new AutosaveDraftMetadata();
    // The identifier pairs the window with the document name, and that name becomes the draft's
    // file name.
    metadata.draftIdentifier = new AutosaveDraftIdentifier(window, doc);
    metadata.originalFileLocation = dir.resolve(doc + ".tfl").toString();
    metadata.lastModifiedISO = lastModified;
    SaveDocParams params = new SaveDocParams();
    // createDirectories does not fail on an existing folder, so every call to draft reuses the
    // same data folder.
    params.setMaestroDocument(TestFlows.csvFlow(Files.createDirectories(dir.resolve("data"))));
    params.setSourceFilePath(metadata.originalFileLocation);
    params.setShouldSwitchToDestFile(false);
    AutosaveSaveDraftRequestBody body = new AutosaveSaveDraftRequestBody();
    body.autosaveDraftMetadata = metadata;
    body.saveDocParams = params;
    // The draft is stamped with the current released document version.
    body.docVersion = MaestroReleasedVersions.getCurrentMaestroReleasedVersion().getVersionString();
    return body;
  }
}
