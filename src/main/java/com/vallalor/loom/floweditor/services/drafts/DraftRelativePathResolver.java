package com.vallalor.loom.floweditor.services.drafts;

import com.vallalor.loom.doc.maestrodocument.connectionpackager.ConnectionPackager;
import com.vallalor.loom.doc.maestrodocument.extensibilitypackager.ExtensibilityPackager;
import com.vallalor.loom.lang.api.files.ConnectionFileUsage;
import com.vallalor.loom.lang.api.files.FileUsage;
import com.vallalor.loom.lang.api.files.RelativePathResolver;
import com.vallalor.loom.lang.api.files.ScriptFileUsage;

import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;

import javax.annotation.Nonnull;

/**
 * Resolves and makes relative paths related to documents inside the draft files
 *
 * <p>All documents in the draft are isolated in connection-specific or node-specific directories,
 * so the {@link DraftRelativePathResolver#resolve} method should only be used to resolve file paths
 * that are in the document *immediately associated with the draft file* being resolved/operated on,
 * and not paths to related files.
 */
public class DraftRelativePathResolver implements RelativePathResolver {

  @Nonnull private final Path draftRoot;

  /**
   * Construct using the draft root that contains all required folders as children
   *
   * @param draftRoot Root of the draft files
   */
  DraftRelativePathResolver(@Nonnull Path draftRoot) {
    this.draftRoot = draftRoot;
  }

  /**
   * Resolves paths relative to the directories based on the fileUsage and the draft root
   * DraftRelativePathResolver uses.
   *
   * <p>If the path passed in corresponds to an actual absolute path, it will be returned.
   *
   * @param path Path needing resolution. If the path is absolute, it will resolve to itself. If not
   *     absolute, it resolve relative to its location in the draft.
   * @param fileUsage the usage to use when locating the file
   * @return Absolute path the passed in path resolves to
   */
  public Path resolve(String path, FileUsage fileUsage) {
    try {
      // Paths.get can throw InvalidPathException, which is reported below as
      // UnsupportedOperationException.
      Path sourcePath = Paths.get(path);
      // Absolute paths are returned as they are, with no check against the draft root.
      if (sourcePath.isAbsolute()) {
        return sourcePath;
      }

      // normalize() removes ".." before the containment check. For example, "../../../x" from
      // draftRoot/<dir>/c1 ends up outside draftRoot and is rejected. startsWith compares whole
      // path elements, so a sibling like "/draftX" does not count as inside "/draft".
      Path resolvedPath = getRootDirectoryForUsage(fileUsage).resolve(sourcePath).normalize();

      if (!resolvedPath.startsWith(draftRoot)) {
        throw new UnsupportedOperationException("Invalid relative path for draft file: " + path);
      }
      return resolvedPath;
    } catch (InvalidPathException ex) {
      throw new UnsupportedOperationException("Invalid relative path for draft file: " + path);
    }
  }

  /**
   * Make a path relative to file based on the fileUsage
   *
   * @param path Path that will be made relative, if in the draft root context
   * @param fileUsage the usage to use when locating the file
   * @return Relative path to the draft folder
   */
  public Path relativize(String path, FileUsage fileUsage) {
    Path sourcePath = Paths.get(path);
    // handle relative paths by just returning them
    // without resolving them
    if (sourcePath.isAbsolute()) {
      // Only absolute paths under this usage's own directory become relative. Any other path is
      // returned unchanged.
      Path root = getRootDirectoryForUsage(fileUsage);
      if (sourcePath.startsWith(root)) {
        return root.relativize(sourcePath);
      }
    }
    return sourcePath;
  }

  private Path getRootDirectoryForUsage(FileUsage fileUsage) {
    // Only validated connection and script usages are mapped to a directory in the draft.
    validateFileUsage(fileUsage);

    if (fileUsage instanceof ConnectionFileUsage) {
      ConnectionPackager packager = new ConnectionPackager();
      String connectionId = ((ConnectionFileUsage) fileUsage).getConnectionId();

      // Layout: draftRoot/<connection packager directory>/<connectionId>.
      return Paths.get(draftRoot.toString(), packager.getDirectory(), connectionId);
    } else if (fileUsage instanceof ScriptFileUsage) {
      ScriptFileUsage scriptFileUsage = (ScriptFileUsage) fileUsage;
      ExtensibilityPackager extensibilityPackager = new ExtensibilityPackager(new HashMap<>());
      // Layout: draftRoot/<extensibility packager directory>/<scriptType>/<nodeId>.
      return Paths.get(
          draftRoot.toString(),
          extensibilityPackager.getDirectory(),
          scriptFileUsage.getScriptType(),
          scriptFileUsage.getNodeId());
    } else {
      throw new UnsupportedOperationException(
          "Unsupported FileUsage for draft path resolution: " + fileUsage.getClass().getName());
    }
  }

  private void validateFileUsage(FileUsage fileUsage) {
    if (!fileUsage.validate()) {
      throw new UnsupportedOperationException("Invalid file usage for draft file");
    }
  }
}
