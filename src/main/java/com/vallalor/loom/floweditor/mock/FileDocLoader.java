/*
 * Reads and writes flow documents as ".tflx" files under one root directory, which must already
 * exist when the loader is built. Saving names the file after the luid and delegates to a shared
 * local file service. Loading looks in an optional subdirectory, unpacks the file's "Data" entries
 * into a temporary directory keyed by a dotted draft luid, then reads and upgrades the document.
 * DocFromFile carries luid, name and document between these steps.
 */
package com.vallalor.loom.floweditor.mock;

import com.vallalor.loom.common.TempFileProvider;
import com.vallalor.loom.doc.maestrodocument.FileUtils;
import com.vallalor.loom.doc.maestrodocument.MaestroDocument;
import com.vallalor.loom.doc.maestrodocument.ReadOptions;
import com.vallalor.loom.floweditor.services.flows.Flow;
import com.vallalor.loom.rest.impl.LocalFileService;
import com.vallalor.loom.rest.services.FileService;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.EnumSet;
import java.util.zip.ZipFile;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.LoggerFactory;

class FileDocLoader {

  private static final FileService fileService = new LocalFileService();
  private final File root;

  FileDocLoader(String projectPath) {
    File root = new File(projectPath);
    if (!root.isDirectory()) {
      throw new IllegalArgumentException(
          String.format("Provided path [%s] doesn't point to a valid directory", projectPath));
    }
    this.root = root;
  }

  String saveFlow(DocFromFile doc, String thumbnail) {
    // A blank luid falls back to the name, and the name must then equal the luid, so the saved
    // file is named after the flow; DocFromFile("a", "b", doc) throws.
    String luid = (StringUtils.isBlank(doc.luid)) ? doc.name : doc.luid;
    if (!doc.name.equals(luid)) {
      throw new RuntimeException(
          String.format(
              "For mock case, dock name [%s] must match doc luid [%s]", doc.name, doc.luid));
    }
    File toSave = new File(root, String.format("%s.tflx", luid));
    // Any failure from the file service, checked or unchecked, is rethrown wrapped in a
    // RuntimeException.
    try {
      fileService.saveDoc(
          toSave.getAbsolutePath(),
          toSave.getAbsolutePath(),
          doc.document,
          false,
          thumbnail);
      return luid;
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  DocFromFile getFlowByLuid(Path subDir, String luid, EnumSet<ReadOptions> readOptions)
      throws Exception {
    Path newSubDir = Paths.get(root.getPath(), subDir.toString());
    // A subdirectory that does not exist under root is skipped and the file is looked up directly
    // in root.
    Path workingDir = Files.isDirectory(newSubDir) ? newSubDir : root.toPath();
    File loomFile = new File(workingDir.toFile(), luid + ".tflx");
    if (!loomFile.exists() || !loomFile.isFile()) {
      throw new RuntimeException("Can't load file for luid: " + luid);
    }
    // Path separators become dots for the temp subdirectory: subDir "team/q1" with luid "f" gives
    // "team.q1.f", and an empty subDir gives just "f". This uses subDir even when the lookup fell
    // back to root.
    String subDirDraftLuidPart = subDir.toString().replace('/', '.');
    String fullDraftLuid =
        (StringUtils.isAllBlank(subDirDraftLuidPart))
            ? luid
            : String.format("%s.%s", subDirDraftLuidPart, luid);
    ZipFile zipFile = new ZipFile(loomFile.getAbsolutePath());
    FileUtils.unpackPackagedFiles(
        zipFile,
        "Data",
        TempFileProvider.getInstance().getSubDir(fullDraftLuid).toString(),
        false,
        LoggerFactory.getLogger(FileDocLoader.class),
        null);
    MaestroDocument document = fileService.getAndUpgradeDoc(loomFile.getAbsolutePath(), readOptions);
    return new DocFromFile(luid, luid, document);
  }

  static class DocFromFile {

    /**
     * Fixed project id given to each Flow built by toFlowMetadata.
     */
    private static final int DEFAULT_PROJECT_ID = 123456;

    public final String luid;
    public final MaestroDocument document;
    public final String name;

    DocFromFile(String luid, String name, MaestroDocument document) {
      this.luid = luid;
      this.document = document;
      this.name = name;
    }

    Flow toFlowMetadata() {
      return new Flow(luid, name, name, DEFAULT_PROJECT_ID, null, "tflx", document);
    }
  }
}
