/*
 * Builds the cache key string for one input node, choosing a recipe by the node's concrete class.
 * CSV and Excel file nodes first check that the file exists, then combine the node id, the
 * resolved filename and the settings that change how the file is read. Relational nodes combine
 * the node id with a deterministic rendering of their merged connection parameters. The two
 * input-union types are handed to LoadedInputUnionKeyComposer. Because the node id leads every key
 * built in this class, two nodes reading the same source still get separate entries.
 */
package com.vallalor.loom.nodeCache;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Preconditions;
import com.vallalor.loom.doc.exceptions.EmptyFileNameException;
import com.vallalor.loom.doc.exceptions.FileNotFoundLoomException;
import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;
import com.vallalor.loom.doc.exceptions.MaestroDocumentException;
import com.vallalor.loom.doc.fileformat.InputNode;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.v1.LoadCsv;
import com.vallalor.loom.doc.fileformat.v1.LoadCsvInputUnion;
import com.vallalor.loom.doc.fileformat.v1.LoadExcel;
import com.vallalor.loom.doc.fileformat.v1.LoadExcelInputUnion;
import com.vallalor.loom.doc.fileformat.v1.LoadRelational;
import com.vallalor.loom.nativeapi.presmodels.ListFieldsParamsPresModel;
import com.vallalor.loom.nodeLoaders.TextProperties;
import com.vallalor.loom.utils.ConnectionUtils;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.NotImplementedException;
import org.apache.commons.lang3.StringUtils;

public class CacheKeyComposer extends KeyComposer {

    /**
     * Delegates to the static helper, so tests can compute keys without building a composer; no
     * instance state is involved.
     */
    @Override
    public String compilePartialKey(InputNode inputNode,
                                    Map<String, String> attributesFromConnection,
                                    ParameterScope parameterScope) throws MaestroDocumentException {
        return compilePartialKeyHelper(inputNode, attributesFromConnection, parameterScope);
    }

    /**
     * Rejects a null or empty node id with IllegalArgumentException before any type check, since
     * every key built here starts with that id. Type checks run in order and the first match wins.
     * CSV and Excel nodes ignore attributesFromConnection, the union paths ignore parameterScope,
     * and any other node type ends in NotImplementedException naming its base type.
     */
    @VisibleForTesting
    public static String compilePartialKeyHelper(
            InputNode inputNode,
            Map<String, String> attributesFromConnection,
            ParameterScope parameterScope) throws MaestroDocumentException {
        Preconditions.checkArgument(StringUtils.isNotEmpty(inputNode.getId()));

        if (inputNode instanceof LoadCsv) {
            return compileLoadCsvCacheKey((LoadCsv)inputNode, parameterScope);
        }
        if (inputNode instanceof LoadExcel) {
            return compileLoadExcelCacheKey((LoadExcel)inputNode, parameterScope);
        }
        if (inputNode instanceof LoadRelational) {
            return compileLoadRelationalCacheKey((LoadRelational)inputNode, attributesFromConnection, parameterScope);
        }
        if (inputNode instanceof LoadCsvInputUnion) {
            return LoadedInputUnionKeyComposer.compileCacheKeyForCsvInputUnion((LoadCsvInputUnion)inputNode,
                    attributesFromConnection);
        }
        if (inputNode instanceof LoadExcelInputUnion) {
            return LoadedInputUnionKeyComposer.compileCacheKeyForExcelInputUnion((LoadExcelInputUnion)inputNode,
                    attributesFromConnection);
        }

        throw new NotImplementedException("Unsupported node type: " + inputNode.getBaseType());
    }

     /**
      * The filename comes only from the node's own connection attributes, resolved in the given
      * scope; a missing entry becomes "" and is rejected by verifyFileName. Example: id n1, file
      * /d/a.csv, separator ",", qualifier '"', charset UTF-8, locale en_US and one header row give
      * n1-/d/a.csv-separator:,-textQualifier:"-charSet:UTF-8-locale:en_US-numHeaderRows:1.
      */
     private static String compileLoadCsvCacheKey(LoadCsv loadCsv, ParameterScope scope)
                throws MaestroDocumentException {
            final String key = loadCsv.getConnectionAttributes(scope).getOrDefault("filename", "");
            verifyFileName(key);

            final TextProperties textProperties = TextProperties.getTextProperties(loadCsv);

            final List<String> cacheKeyTokens = Arrays.asList(
                    loadCsv.getId(),
                    key,
                    String.format("%s:%s", "separator", textProperties.separator),
                    String.format("%s:%s", "textQualifier", textProperties.textQualifier),
                    String.format("%s:%s", "charSet", textProperties.charSet),
                    String.format("%s:%s", "locale", textProperties.locale),
                    String.format("%s:%d", "numHeaderRows", textProperties.numHeaderRows));

            return String.join("-", cacheKeyTokens);
        }

    /**
     * The sheet name is read from the relation's table before the file check, so it is resolved
     * even when the file later proves missing. Cleaning and interpretationMode default to "" when
     * absent, which keeps the key's shape fixed. Example: id n2, file /d/b.xlsx, cleaning yes, no
     * mode and sheet S1 give n2-/d/b.xlsx-cleaning:yes-interpretationMode:-S1.
     */
    private static String compileLoadExcelCacheKey(LoadExcel loadExcel, ParameterScope parameterScope)
                throws FileNotFoundLoomException, EmptyFileNameException, InvalidMaestroDocumentException {
            Map<String, String> connectionAttributes = loadExcel.getConnectionAttributes(parameterScope);

            final String sheetName = loadExcel.getRelation().getTable().getValue(parameterScope);

            String CLEANING = "cleaning";
            String INTERPRETATION_MODE = "interpretationMode";

            String key = connectionAttributes.getOrDefault("filename", "");
            verifyFileName(key);

            final List<String> cacheKeyTokens = Arrays.asList(
                    loadExcel.getId(),
                    key,
                    String.format("%s:%s", CLEANING, connectionAttributes.getOrDefault(CLEANING, "")),
                    String.format("%s:%s", INTERPRETATION_MODE, connectionAttributes.getOrDefault(INTERPRETATION_MODE, "")),
                    sheetName
            );

            return String.join("-", cacheKeyTokens);
        }

    /**
     * Unlike the file recipes, this path needs attributes from the live connection and fails fast
     * when they are null. The merged map, the connection id and the relation feed a
     * ListFieldsParamsPresModel, and its deterministic string forms the part of the key after the
     * node id.
     */
    private static String compileLoadRelationalCacheKey(LoadRelational loadRelational,
                                                        Map<String, String> attributesFromConnection,
                                                        ParameterScope parameterScope)
            throws InvalidMaestroDocumentException {
        if (attributesFromConnection == null) {
            throw new IllegalArgumentException("attributesFromConnection cannot be null");
        }
        // prefer parameters from attributesFromConnection to parameters from node
        final HashMap<String, String> completeConnectionAttributes =
                ConnectionUtils.combineAndPreferAttributesFromConnection(loadRelational,
                        attributesFromConnection, parameterScope);

        final ListFieldsParamsPresModel listFieldsParamsPresModel =
                ConnectionUtils.buildListFieldsParamsPresModel(loadRelational.getConnectionId(), completeConnectionAttributes,
                        loadRelational.getRelation(), parameterScope);

        return String.format("%s-%s", loadRelational.getId(), listFieldsParamsPresModel.toDeterministicString());
    }

    /**
     * Blank covers null, empty and whitespace-only names, which are reported as an invalid
     * argument. Otherwise the path is checked on the local file system, and a missing file is
     * reported as not found with the File attached. Only the path reaches the key, so a file
     * rewritten at the same path keeps its key.
     */
    private static void verifyFileName(String filename) throws FileNotFoundLoomException, EmptyFileNameException{
        if (StringUtils.isBlank(filename)) {
            throw new EmptyFileNameException(new ServerStatusInfo(new TableauErrorCode(11001521),
                TableauErrorSource.Client, TableauStatusCode.INVALID_ARGUMENT));
        }

        final File sourceFile = new File(filename);
        if (!sourceFile.exists()) {
            throw new FileNotFoundLoomException(new ServerStatusInfo(new TableauErrorCode(-1250950222),
                TableauErrorSource.Client, TableauStatusCode.NOT_FOUND), sourceFile);
        }
    }

}
