package com.vallalor.loom.doc.maestrodocument;

import com.vallalor.loom.doc.LoomLoader;
import com.vallalor.loom.doc.exceptions.InvalidLoomDocException;
import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;
import com.vallalor.loom.doc.exceptions.MaestroDocumentException;
import com.vallalor.loom.doc.fileformat.DataConnection;
import com.vallalor.loom.doc.fileformat.LoomDoc;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.maestrodocument.connectionpackager.ConnectionUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Optional;

/**
 * Helpers to write unpackaged maestro documents (flow in json format) into packaged maestro documents (.tfl file format)
 */
public class MaestroPackagedDocumentUtils {

  public static boolean isConnectionPackageable(String connectionClass) {
    return ConnectionUtils.isConnectionPackageable(connectionClass);
  }

  // Gets connection id (aka connection alias) -> filename mapping
  public static Map<String, String> getConnectionIdToFilePathMap(ParameterScope parameterScope,
                                                                    Map<String, DataConnection> connectionMap) {
    return ConnectionUtils.getConnectionIdToFilePathMap(parameterScope, connectionMap);
  }

  // Write Loom doc into a packaged .tfl artifact in the same directory as the source file
  public static void updateLoomDocToPackagedMaestroDoc(File loomDocFile, String maestroDocumentFileName) {

    // These are declared outside the try so the save step can use them. Both are set before the
    // first try ends, because any failure inside it throws.
    String destTflPath = null;
    MaestroDocument convertedMaestroDocument = null;

    try {
      /* Read the Loom doc file */
      InputStream is = new FileInputStream(loomDocFile);
      LoomDoc inputLoomDoc = LoomLoader.loadDoc(is, false, loomDocFile.getAbsolutePath(), maestroDocumentFileName);
      convertedMaestroDocument = new MaestroDocument(inputLoomDoc);

      // Output file goes next to the source file
      destTflPath = String.format("%s%s%s",
                                  loomDocFile.getAbsoluteFile().getParent(),
                                  File.separator,
                                  maestroDocumentFileName);
    } catch (InvalidLoomDocException | IOException | InvalidMaestroDocumentException e) {
      // Read failures are rethrown unchecked, with the source path in the message.
      throw new RuntimeException(
          String.format("Error reading the source tfl file: %s\n%s", loomDocFile.getAbsolutePath(), e.getMessage()), e);
    }

    // Save failures are also wrapped as RuntimeException, so callers see no checked exceptions
    // from this method.
    try {
      /* Save the converted Maestro document to the Maestro zip file format */
      MaestroDocumentHandler.save(destTflPath, convertedMaestroDocument, loomDocFile.getAbsolutePath(), null, null);
    } catch (MaestroDocumentException | IOException e) {
      throw new RuntimeException(
          String.format("Error saving the zipped tfl file from: %s\n%s", loomDocFile.getAbsolutePath(), e.getMessage()), e);
    }
  }

  // Read maestro document and save it as a .tflx artifact to given destination path
  // optional destinationDirectory is directory for the destination.
  public static void packageUpgradedMaestroDoc(File sourceMaestroDocument, String destinationFilename, Optional<String> destinationDirectory) {

    // destinationDirectory must be a non-null Optional. When it is empty, the source file's
    // directory is used.
    String destinationPath = null;
    MaestroDocument convertedMaestroDocument = null;

    try {
      /* Read the source maestro document */
      convertedMaestroDocument = MaestroDocumentHandler.read(sourceMaestroDocument.getAbsolutePath());

      // If destination directory parameter is present we use it. By default we use same directory as source.
      String destinationDir = destinationDirectory.orElse(sourceMaestroDocument.getAbsoluteFile().getParent());
      destinationPath = String.format("%s%s%s",
                                      destinationDir,
                                      File.separator,
                                      destinationFilename);

    } catch (MaestroDocumentException docException) {
     // Only MaestroDocumentException is wrapped here; other runtime exceptions from read propagate
     // unchanged.
     throw new RuntimeException(
        String.format("Error reading the source tfl file: %s\n%s", sourceMaestroDocument.getAbsolutePath(), docException.getMessage()), docException);
    }

    // The source path is passed to save along with the document.
    try {
      /* Save the converted Maestro document to the Maestro zip file format */
      MaestroDocumentHandler.save(destinationPath, convertedMaestroDocument, sourceMaestroDocument.getAbsolutePath(), null, null);
    } catch (MaestroDocumentException | IOException e) {
      throw new RuntimeException(
        String.format("Error saving the zipped tflx file from: %s\n%s", sourceMaestroDocument.getAbsolutePath(), e.getMessage()), e);
    }
  }
}
