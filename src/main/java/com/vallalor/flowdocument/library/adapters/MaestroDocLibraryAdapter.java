/*
 * Opens a flow file as a zip archive and passes it, together with this class's logger, to the
 * library's static pack and unpack routines in `FileUtils`, returning their results unchanged.
 * Both methods only adapt arguments and add no logic of their own.
 */
package com.vallalor.flowdocument.library.adapters;

import com.vallalor.loom.doc.exceptions.LoomIOException;
import com.vallalor.loom.doc.fileformat.LoomDoc;
import com.vallalor.loom.doc.maestrodocument.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipFile;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * Allows the flow document service the abilty to access maestro doc library functionalities.
 */
@Component
public class MaestroDocLibraryAdapter {

  private static final Logger LOGGER = LoggerFactory.getLogger(MaestroDocLibraryAdapter.class);

  public boolean packPackagedFiles(
      File flowFile,
      String baseDirectoryRelativePath,
      String targetDirectoryPath,
      boolean targetContainsDataDirectory,
      boolean deleteOriginals
  ) throws LoomIOException, IOException {
    // `new ZipFile` throws an `IOException` before the library is called if the flow file is
    // missing or is not a readable zip.
    return FileUtils.packPackagedFiles(
        new ZipFile(flowFile),
        baseDirectoryRelativePath,
        targetDirectoryPath,
        targetContainsDataDirectory,
        deleteOriginals,
        LOGGER);
  }

  public Map<String, List<String>> unpackPackagedFiles(
      File flowFile,
      String baseDirectoryRelativePath,
      String targetDirectoryPath,
      boolean removeFromZip,
      LoomDoc doc
  ) throws LoomIOException, IOException {
    // Unlike the pack call, the unpack routine takes the logger before the document, so the
    // argument order differs between the two calls.
    return FileUtils.unpackPackagedFiles(
        new ZipFile(flowFile),
        baseDirectoryRelativePath,
        targetDirectoryPath,
        removeFromZip,
        LOGGER,
        doc);
  }
}
