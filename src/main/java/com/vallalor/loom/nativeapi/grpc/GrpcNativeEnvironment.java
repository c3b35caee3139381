/*
 * Finds the tabminerva executable. On macOS it tries the running Java's bin folder, then its
 * jre/bin folder; otherwise it asks the native environment's binary lookup. A missing file ends in
 * a RuntimeException.
 */
package com.vallalor.loom.nativeapi.grpc;

import com.vallalor.loom.common.OsUtils;
import com.vallalor.loom.nativeapi.Binary;
import com.vallalor.loom.nativeapi.LoomNativeEnvironment;

import java.io.File;
import java.nio.file.Paths;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GrpcNativeEnvironment {
  private static Logger logger = LoggerFactory.getLogger(GrpcNativeEnvironment.class);

  /**
   * Fallback descriptor handed to the native environment's binary lookup.
   */
  private static Binary PREP_SERVICE = new Binary(
    "PREP_SERVICE",
    "tableau-1.3,build,%s-x64",
    "tableau-1.3,build,%s",
    "tabminerva",
    OsUtils::lookupExe);

  public static File getTabMinervaPath() {
    File serviceFile = null;
    if (OsUtils.isOsx) {
      // Version provided by java
      String javaHome = System.getProperty("java.home");
      serviceFile = Paths.get(javaHome, "bin", "tabminerva").toFile();
      if (!serviceFile.exists()) {
        serviceFile = Paths.get(javaHome, "jre", "bin", "tabminerva").toFile();
      }
    }

    // The file is null off macOS, and non-null but absent when neither Java folder holds the
    // binary.
    if (serviceFile == null || !serviceFile.exists()) {
      // Version located through the native environment
      serviceFile = LoomNativeEnvironment.getBinary(PREP_SERVICE);
    }
    String servicePath = serviceFile.getAbsolutePath();
    // The lookup's result may still not exist, so existence is checked before logging and
    // returning.
    if (!serviceFile.exists()) {
      throw new RuntimeException("Unable to find tabminerva at " + servicePath);
    }
    logger.info("Using tabminerva at " + servicePath);
    return serviceFile;
  }

}
