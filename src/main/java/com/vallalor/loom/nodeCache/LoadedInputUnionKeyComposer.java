/*
 * Builds a string cache key for a load input node from its settings plus the connection
 * attributes, so two requests share an entry only when every value folded into the key matches.
 * The entry point checks that the node is a load input union, dispatches on its concrete type to a
 * CSV, Excel, SQL or Stat builder, and prefixes the result with the node id. The file-based
 * builders share a directory resolved from the connection attributes. CSV and Excel also fold in
 * the files the node reports as matched, which are read reflectively by method name. Parts are
 * tagged, as in "directory:" or "filePattern:", and joined with hyphens.
 */
package com.vallalor.loom.nodeCache;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Preconditions;
import com.vallalor.loom.doc.exceptions.MaestroDocumentException;
import com.vallalor.loom.doc.fileformat.InputNode;
import com.vallalor.loom.doc.fileformat.parameters.BoolParameter;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.v1.LoadCsvInputUnion;
import com.vallalor.loom.doc.fileformat.v1.LoadExcelInputUnion;
import com.vallalor.loom.doc.fileformat.v1.LoadFileInputUnion;
import com.vallalor.loom.doc.fileformat.v1.LoadInputUnion;
import com.vallalor.loom.doc.fileformat.v2018_3_1.LoadSqlInputUnion;
import com.vallalor.loom.doc.fileformat.v2019_4_2.LoadStatInputUnion;
import com.vallalor.loom.nodeLoaders.LoadFileInputUnionDefaultLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Composes cache keys for loaded input unions from the node settings and the connection attributes.
 */
public class LoadedInputUnionKeyComposer extends KeyComposer {

    /**
     * Throws IllegalArgumentException for anything that is not a LoadInputUnion before any part of
     * the key is computed.
     */
    @Override
    public String  compilePartialKey(
            InputNode inputNode,
            Map<String, String> attributesFromConnection,
            ParameterScope parameterScope) throws MaestroDocumentException {
        Preconditions.checkArgument(inputNode instanceof LoadInputUnion);
        return compilePartialKeyHelper(inputNode, attributesFromConnection, parameterScope);
    }

    private String compilePartialKeyHelper(
            InputNode inputNode,
            Map<String, String> attributesFromConnection,
            ParameterScope parameterScope) throws MaestroDocumentException {
        String nodeId = inputNode.getId();
        String typeKey = null;
        // Both the v1 classes and the same-named classes in the future package are accepted for
        // CSV and Excel, and are cast to LoadFileInputUnion, which they must extend.
        if (inputNode instanceof LoadCsvInputUnion || inputNode instanceof com.vallalor.loom.doc.fileformat.future.LoadCsvInputUnion) {
            typeKey = compileCacheKeyForCsvInputUnion((LoadFileInputUnion)inputNode, attributesFromConnection);
        } else if (inputNode instanceof LoadExcelInputUnion || inputNode instanceof com.vallalor.loom.doc.fileformat.future.LoadExcelInputUnion) {
            typeKey = compileCacheKeyForExcelInputUnion((LoadFileInputUnion)inputNode, attributesFromConnection);
        } else if (inputNode instanceof LoadSqlInputUnion) {
            typeKey = compileCacheKeyForSqlInputUnion((LoadSqlInputUnion)inputNode, attributesFromConnection, parameterScope);
        } else if (inputNode instanceof LoadStatInputUnion) {
            // Stat nodes use only directory and pattern settings. Any other load input union type
            // falls to the else branch, which throws IllegalArgumentException.
            typeKey = compileCacheKeyForStatInputUnion((LoadStatInputUnion)inputNode, attributesFromConnection);
        } else {
            // TODO: Support more
            Preconditions.checkArgument(false);
        }
        // For example, node "n7" with a type key starting "directory:/d" gives
        // "n7-directory:/d...".
        return String.format("%s-%s", nodeId, typeKey);
    }


    /**
     * The CSV key has six hyphen-joined parts: directory, subfolder flag, include flag, file
     * pattern, text-property key and matched file names. The matched list comes from
     * getMatchedFiles by reflection, and a null list counts as empty.
     */
    static String compileCacheKeyForCsvInputUnion(
            LoadFileInputUnion csvInputUnion,
            Map<String, String> attributesFromConnection) throws MaestroDocumentException {
        String textProperty = CacheKeyUtils.compileCacheKeyFromTextProperties(csvInputUnion);
        String directoryPath = String.format("directory:%s", getDirectoryPath(attributesFromConnection));
        String subfolder = String.format("subfolder:%s", CacheKeyUtils.compileBoolParameter(csvInputUnion.getIncludeSubDirectory()));
        String include = String.format("include:%s", CacheKeyUtils.compileBoolParameter(csvInputUnion.getInclusiveFilePattern()));
        String matchingPattern = String.format("filePattern:%s", csvInputUnion.getFilePattern());
        List<String> matchedFiles = (List<String>) LoadFileInputUnionDefaultLoader.invokeInputUnionMethod(csvInputUnion, "getMatchedFiles");
        if (matchedFiles == null) {
            matchedFiles = new ArrayList<>();
        }
        // Names are concatenated in list order with no separator, so ["a.csv", "b.csv"] yields
        // "a.csvb.csv" and an empty list yields an empty final part.
        String matchedFileKey = matchedFiles.stream().reduce("", (val, val2) -> val + val2);
        return String.format("%s-%s-%s-%s-%s-%s", directoryPath, subfolder,
                include, matchingPattern, textProperty, matchedFileKey);
    }

    /**
     * The Stat key has four parts and, unlike the CSV key, includes neither text properties nor
     * matched files.
     */
    private static String compileCacheKeyForStatInputUnion(
            LoadStatInputUnion statInputUnion,
            Map<String, String> attributesFromConnection) throws MaestroDocumentException {
        String directoryPath = String.format("directory:%s", getDirectoryPath(attributesFromConnection));
        String subfolder = String.format("subfolder:%s", CacheKeyUtils.compileBoolParameter(statInputUnion.getIncludeSubDirectory()));
        String include = String.format("include:%s", CacheKeyUtils.compileBoolParameter(statInputUnion.getInclusiveFilePattern()));
        String matchingPattern = String.format("filePattern:%s", statInputUnion.getFilePattern());
        return String.format("%s-%s-%s-%s", directoryPath, subfolder,
                include, matchingPattern);
    }

    /**
     * The Excel key adds a sheet include flag, the sheet pattern and a cleaning part derived from
     * the connection attributes, eight parts in all. The sheet settings are read reflectively by
     * method name.
     */
    @VisibleForTesting
    static String compileCacheKeyForExcelInputUnion(
            LoadFileInputUnion excelInputUnion,
            Map<String, String> attributesFromConnection) throws MaestroDocumentException {
        String directoryPath = String.format("directory:%s", getDirectoryPath(attributesFromConnection));
        String subfolder = String.format("subfolder:%s", CacheKeyUtils.compileBoolParameter(excelInputUnion.getIncludeSubDirectory()));
        String fileInclude = String.format("fileInclude:%s", CacheKeyUtils.compileBoolParameter(excelInputUnion.getInclusiveFilePattern()));
        String filePattern = String.format("filePattern:%s", excelInputUnion.getFilePattern());
        String sheetInclude = String.format("sheetInclude:%s", CacheKeyUtils.compileBoolParameter((BoolParameter) LoadFileInputUnionDefaultLoader.invokeInputUnionMethod(excelInputUnion, "getInclusiveSheetPattern")));
        String sheetPattern = String.format("sheetPattern:%s", (String) LoadFileInputUnionDefaultLoader.invokeInputUnionMethod(excelInputUnion, "getSheetPattern"));
        String cleaning = CacheKeyUtils.compileCleaningCacheKeyFromExcelConnection(attributesFromConnection);

        // Each entry is a map, and only the first value its iterator yields is taken as a file
        // name. Empty maps are skipped, and a null list leaves the set empty.
        List<HashMap<String, String>> matchedFilesAndSheets = (List<HashMap<String, String>>) LoadFileInputUnionDefaultLoader.invokeInputUnionMethod(excelInputUnion,
                "getMatchedSheetsAndFiles");
        // A set, so a name that appears in several entries is added only once.
        Set<String> fileNames = new HashSet<>();
        if (matchedFilesAndSheets != null) {
            for (HashMap<String, String> files: matchedFilesAndSheets) {
                if (files.values().size() > 0) {
                    fileNames.add(files.values().iterator().next());
                }
            }
        }
        String concatFilenames = fileNames.stream().reduce("", (val, val2) -> val + val2);
        return String.format("%s-%s-%s-%s-%s-%s-%s-%s", directoryPath, subfolder,
                fileInclude, filePattern, sheetInclude, sheetPattern, cleaning, concatFilenames);
    }

    /**
     * Builds the key from the caller's connection attributes, the node's own connection attributes
     * resolved in the given scope, the table include flag and the table pattern.
     */
    @VisibleForTesting
    private String compileCacheKeyForSqlInputUnion(
            LoadSqlInputUnion sqlInputUnion,
            Map<String, String> attributesFromConnection,
            ParameterScope parameterScope) throws MaestroDocumentException {
        String connectionAttrs = CacheKeyUtils.compileCacheKeyFromConnectionAttributes(attributesFromConnection);
        String nodeAttrs = CacheKeyUtils.compileCacheKeyFromConnectionAttributes(
                sqlInputUnion.getConnectionAttributes(parameterScope));
        String include = String.format("include:%s",
                CacheKeyUtils.compileBoolParameter(sqlInputUnion.getInclusiveTablePattern()));
        String matchingPattern = String.format("tablePattern:%s", sqlInputUnion.getTablePattern());
        return String.format("%s-%s-%s-%s", connectionAttrs, nodeAttrs, include, matchingPattern);
    }

    /**
     * Requires a non-null map. A "directory" attribute is used as given. Otherwise "filename" is
     * resolved: an existing directory becomes its absolute path, and anything else becomes its
     * parent.
     */
    private static String getDirectoryPath(Map<String, String> attributesFromConnection) {
        String directoryPath = "";
        if (attributesFromConnection.containsKey("directory")) {
            directoryPath = attributesFromConnection.get("directory");
        } else {
            directoryPath = attributesFromConnection.getOrDefault("filename", "");
            File sourceDirectory = new File(directoryPath);
            // For example, filename "/data/in/a.csv" gives "/data/in". A bare name such as
            // "a.csv", or an empty or missing filename, has no parent, so getParent returns null.
            directoryPath = sourceDirectory.isDirectory() ? sourceDirectory.getAbsolutePath() : sourceDirectory.getParent();
        }

        // Null also covers a "directory" attribute mapped to null and becomes an empty string. One
        // trailing slash or backslash is dropped, so "/data/in/" and "/data/in" give the same key.
        if (directoryPath == null) {
            directoryPath = "";
        } else if (directoryPath.endsWith("\\") || directoryPath.endsWith("/")) {
            directoryPath =directoryPath.substring(0, directoryPath.length() - 1);
        }
        return directoryPath;
    }
}
