/*
 * Checks how LoomFileUtils.outputPathToFile turns an output path into a canonical File, using the
 * allowed-paths list set through ConfigUtils. A path under an allowed directory resolves. A path
 * outside the list is refused with LoomIOException unless the run-level set passed as the third
 * argument names its directory. A path in a missing folder outside the list is refused with a
 * permission-denied status code.
 */
package com.vallalor.loom.lang.api.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.google.common.collect.ImmutableList;
import com.vallalor.loom.common.ConfigUtils;
import com.vallalor.loom.common.IConfig;
import com.vallalor.loom.doc.exceptions.LoomIOException;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.io.File;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** An output path must be writable and in a location the allowed-paths settings admit. */
class LoomFileUtilsTest {

  @TempDir
  Path dir;

  @AfterEach
  void resetConfig() {
    // The app config is static state shared by every test, so clearing it after each one keeps one
    // test's allowed directory from admitting output in the next.
    ConfigUtils.setAppConfig(null);
  }

  @Test
  void outputInAnAllowedPathIsResolved() throws Exception {
    ConfigUtils.setAppConfig(new IConfig() {
      @Override
      public List<String> getOutputNodeAllowedPaths() {
        return ImmutableList.of(dir.toString());
      }
    });
    // A relative name is resolved against dir, the second argument, and compared as a canonical
    // file.
    File output = LoomFileUtils.outputPathToFile("out.csv", dir, Set.of());
    assertEquals(dir.resolve("out.csv").toFile().getCanonicalFile(), output);
  }

  @Test
  void outputOutsideTheAllowedPathsIsDeniedUnlessTheRunAllowsItsDirectory() throws Exception {
    String path = dir.resolve("out.csv").toString();
    assertThrows(LoomIOException.class, () -> LoomFileUtils.outputPathToFile(path, dir, Set.of()));
    LoomFileUtils.outputPathToFile(path, dir, Set.of(dir.toString()));
  }

  @Test
  void outputInAMissingFolderOutsideTheAllowedPathsIsDenied() {
    String path = dir.resolve("missing").resolve("out.csv").toString();
    LoomIOException denied =
        assertThrows(LoomIOException.class, () -> LoomFileUtils.outputPathToFile(path, dir, Set.of()));
    assertEquals(TableauStatusCode.PERMISSION_DENIED, denied.getServerStatusInfo().getTableauStatusCode());
  }
}
