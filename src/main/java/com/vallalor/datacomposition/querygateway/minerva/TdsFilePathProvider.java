package com.vallalor.datacomposition.querygateway.minerva;

import java.io.IOException;
import java.nio.file.Path;

/** Interface to create a TDS file. */
public interface TdsFilePathProvider {

  /**
   * Creates an empty file and returns its path so TDS can be written to it.
   *
   * @return empty file path
   * @throws IOException exception encountered when creating a temp file
   */
  Path createEmptyFileForTds() throws IOException;
}
