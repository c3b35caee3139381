package com.vallalor.datacomposition.querygateway.minerva;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Creates an empty TDS file in local temp directory
 */
public class TempDirTdsFilePathProvider implements TdsFilePathProvider {

  @Override
  public Path createEmptyFileForTds() throws IOException {
    // The default temp directory gets a unique name and a .tds suffix. deleteOnExit removes the
    // file only at normal JVM exit, so files remain for the life of the process.
    Path file = Files.createTempFile(getClass().getSimpleName(), ".tds");
    file.toFile().deleteOnExit();
    return file;
  }
}
