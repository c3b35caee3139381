package com.vallalor.loom.doc.maestrodocument.connectionpackager;

import com.vallalor.loom.doc.ConnectionConstants;
import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;
import com.vallalor.loom.doc.fileformat.DataConnection;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.v1.SqlConnection;
import com.vallalor.loom.doc.maestrodocument.MaestroDocument;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FilenameUtils;

/**
 * Helpers that map packageable, file-based connections to the files and directories they
 * reference.
 */
public class ConnectionUtils {

  /**
   * Returns true as soon as any SqlConnection in the document is flagged as packaged. Other
   * connection types are ignored.
   */
  static boolean docHasPackagedConnections(MaestroDocument maestroDoc) {
    for (Map.Entry<String, DataConnection> connEntry :
        maestroDoc.getLoomDoc().getConnections().entrySet()) {
      DataConnection connection = connEntry.getValue();
      if (connection instanceof SqlConnection
          && ((SqlConnection) connection).getIsPackaged()) {
        return true;
      }
    }

    return false;
  }

  /**
   * Only these file-backed classes are packaged, and null gives false. The cases in
   * getConnectionFilePath cover exactly this set.
   */
  public static boolean isConnectionPackageable(String connectionClass) {
    return connectionClass != null
        && (connectionClass.equals("textscan")
            || connectionClass.equals("excel-direct")
            || connectionClass.equals("ogrdirect")
            || connectionClass.equals("hyper")
            || connectionClass.equals("stat-direct")
            || connectionClass.equals("pdf")
            || connectionClass.equals("msaccess"));
  }

  static Map<String, String> getConnectionIdToDirMap(
      ParameterScope parameterScope, Map<String, DataConnection> connectionMap) {
    return getConnectionIdToPathMap(parameterScope, connectionMap, true);
  }

  /**
   * gets a map of Connection uuids to actual files referenced in the connection
   * @param parameterScope the parameter scope
   * @param connectionMap map of connections to use in building map
   * @return map of connection uuids to actual files referenced in that connection
   */
  public static Map<String, String> getConnectionIdToFilePathMap(
      ParameterScope parameterScope, Map<String, DataConnection> connectionMap) {
    return getConnectionIdToPathMap(parameterScope, connectionMap, false);

  }

  /** helper connection attributes unpacker to get filepaths for various connection types that need to be packaged */
  static String getConnectionFilePath(Map<String, String> connectionAttrs) {
    String connClass = connectionAttrs.get("class");
    // The attributes must contain "class", because switching on a null String throws
    // NullPointerException.
    switch (connClass) {
      case "textscan":
      case "excel-direct":
      case "pdf":
        return connectionAttrs.get("filename");
      case "hyper":
        return connectionAttrs.get("dbname");
      case "ogrdirect":
      case "stat-direct":
      // A relative filename is joined to "directory" when one is given. For example, "roads.shp"
      // with "/data" gives "/data/roads.shp". An absolute filename is returned unchanged.
      case "msaccess": {
        String fileName = connectionAttrs.get("filename");
        Path filePath = Paths.get(fileName);
        if (filePath.isAbsolute()) {
          return fileName;
        }

        String directoryName = connectionAttrs.get("directory");
        return directoryName == null ? fileName : Paths.get(directoryName, fileName).toString();
      }
      default:
        return null;
    }
  }

  /** if a connection class requires secondary files in order to function properly
   * (ex. .shp files requiring their support files to be in the same directory),
   * then this will return a list of those support files. Not to be confused with
   * getConnectionFilePath (the primary files that make up a connection)
   */
  static List<String> getConnectionSupportFilePaths(Map<String, String> connectionAttrs) {
    String connClass = connectionAttrs.get("class");
    // Only ogrdirect has support files. Every other class gets null, not an empty list.
    if (!connClass.equals("ogrdirect")) {
      return null;
    }
    // The name is cut to its last path segment and lowercased, so the filter below matches
    // case-insensitively.
    String filename = FilenameUtils.getName(connectionAttrs.get("filename")).toLowerCase();

    List<String> supportExts;
    List<String> supportFiles;
    boolean baseNameMustMatch;
    switch (FilenameUtils.getExtension(filename)) {
      case "shp":
        supportExts = ConnectionConstants.SHP_SUPPORT_EXTENTIONS;
        supportFiles = null; // no support files
        baseNameMustMatch = true;
        break;
      case "tab":
        supportExts = ConnectionConstants.MAPINFO_SUPPORT_EXTENTIONS;
        supportFiles = null;
        baseNameMustMatch = true;
        break;
      case "mif":
        supportExts = ConnectionConstants.MAPINFO_INTERCHANGE_SUPPORT_EXTENTIONS;
        supportFiles = null;
        baseNameMustMatch = true;
        break;
      default: // if it is not a special case, return null and no support files will be packaged
        // This compares the whole lowercased file name, not its extension. For a "gdb" directory,
        // any file with a listed extension or a listed exact name matches, whatever its base name.
        if (filename.equals("gdb")) {
          supportExts = ConnectionConstants.GDB_SUPPORT_EXTENTIONS;
          supportFiles = ConnectionConstants.GDB_SUPPORT_FILES;
          baseNameMustMatch = false;
          break;
        }
        return null;
    }

    String dirname = connectionAttrs.get("directory");
    // With no directory there is nothing to list, so null is returned.
    if (dirname == null || dirname.isEmpty()) {
      return null;
    }

    // filter files so that only support files with the same name, but a different extension will be returned
    // (in the case of .gdb, any file with the extension is returned)
    File dir = new File(dirname);
    File[] foundFiles =
        dir.listFiles(
          (curDir, curName) -> {
            String lName = curName.toLowerCase();
            for (String supportExt : supportExts) {
              if (baseNameMustMatch) {
                // For "roads.shp", "Roads.DBF" matches if "dbf" is a listed extension. The primary
                // file matches only if its own extension is listed.
                if (FilenameUtils.getBaseName(lName).equals(FilenameUtils.getBaseName(filename))
                    && FilenameUtils.getExtension(lName).equals(supportExt)) {
                  return true;
                }
              } else {
                if (FilenameUtils.getExtension(lName).equals(supportExt)) {
                  return true;
                }
              }
            }

            if (supportFiles != null) {
              for (String supportFile : supportFiles) {
                if (lName.equals(supportFile)) {
                  return true;
                }
              }
            }
            return false;
          });

    // listFiles returns null when the directory is missing or unreadable. That null is passed on.
    if (foundFiles == null) {
      return null;
    }

    List<String> result = new ArrayList<>();
    for (File foundFile : foundFiles) {
      // Results keep the directory as given, so they are relative when "directory" is relative.
      result.add(Paths.get(dir.getPath(), foundFile.getName()).toString());
    }
    return result;
  }

  /**
   * getParent chooses between the file's directory and the file path itself. Every value is cast
   * to SqlConnection, so any other type throws ClassCastException.
   */
  private static Map<String, String> getConnectionIdToPathMap(
      ParameterScope parameterScope,
      Map<String, DataConnection> connectionMap,
      boolean getParent) {
    Map<String, String> connIdToDirMap = new HashMap<>();
    for (Map.Entry<String, DataConnection> connectionEntry : connectionMap.entrySet()) {
      SqlConnection sqlConnection = (SqlConnection) connectionEntry.getValue();
      Map<String, String> connectionAttrs = null;
      try {
        connectionAttrs = sqlConnection.getConnectionAttributes(parameterScope);
      } catch (InvalidMaestroDocumentException e) {
        // The checked exception is wrapped so the public map methods need not declare it.
        throw new RuntimeException(e);
      }
      if (connectionAttrs == null) {
        continue;
      }

      String connectionClass = connectionAttrs.get("class");
      if (!isConnectionPackageable(connectionClass)) {
        continue;
      }

      String path;
      if (getParent) {

        String directory = connectionAttrs.get("directory");
        // Without a directory, the file's parent is used: "/data/a.csv" gives "/data". A bare file
        // name has no parent, so null is stored.
        if (directory == null || directory.isEmpty()) {
          path = new File(getConnectionFilePath(connectionAttrs)).getParent();
        } else {
          path = directory;
        }
      } else {
        path = getConnectionFilePath(connectionAttrs);
      }

      // Skipped connections get no entry, and stored values may be null.
      connIdToDirMap.put(
          connectionEntry.getKey(), path);
    }


    return connIdToDirMap;
  }
}
