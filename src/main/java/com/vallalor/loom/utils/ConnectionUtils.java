package com.vallalor.loom.utils;

import com.vallalor.loom.doc.exceptions.FileNotFoundLoomException;
import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;
import com.vallalor.loom.doc.exceptions.LoomIOException;
import com.vallalor.loom.doc.fileformat.InputNode;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;
import com.vallalor.loom.doc.fileformat.v1.FieldParameter;
import com.vallalor.loom.doc.fileformat.v1.Relation;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.lang.api.utils.LoomFileUtils;
import com.vallalor.loom.nativeapi.enums.ConnectionErrorCode;
import com.vallalor.loom.nativeapi.enums.TablePillIcon;
import com.vallalor.loom.nativeapi.presmodels.ConnectToServerResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.ConnectionErrorPresModel;
import com.vallalor.loom.nativeapi.presmodels.ConnectionTableInfoPresModel;
import com.vallalor.loom.nativeapi.presmodels.ListFieldsParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.TableEnumerationPresModel;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.NotImplementedException;
import org.apache.commons.lang3.StringUtils;

/**
 * Static helpers for file-field collations, table pill captions, connection attributes and table
 * names sent to the native API.
 */
public class ConnectionUtils {

    // Tries to resolve the file field collation by looking through the fields for any field parameter
    // that has a collation that is neither "UNKNOWN" nor "LROOT".
    private static String determineFileFieldCollations(
        List<FieldParameter> fields,
        ParameterScope parameterScope
    ) throws InvalidMaestroDocumentException {

        // A null field list is treated the same as finding no collation.
        if (fields != null) {
            // The first field in list order with a usable collation wins; later fields are not
            // compared with it.
            for (FieldParameter fileField: fields) {
                // Fields with no collation parameter are skipped rather than counted as UNKNOWN.
                if (fileField.getCollation() == null) {
                    continue;
                }

                String fieldCollation = fileField.getCollation().getValue(parameterScope);
                if (fieldCollation.equals("UNKNOWN") || fieldCollation.equals("LROOT")) {
                    continue;
                }
                else {
                    return fieldCollation;
                }
            }
        }

        // "UNKNOWN" is the sentinel that rationalizeFileFieldCollations tests for.
        return "UNKNOWN";
    }

    // This function determines the collation of an extract file by checking the internal field collation and
    // the outer node collation. If the file field collation is not defined and the node collation
    // is, apply the node collation to all string fields from the file.
    public static void rationalizeFileFieldCollations(List<FieldParameter> fieldsFromFile, List<FieldParameter> fieldsFromNode, ParameterScope parameterScope)
        throws InvalidMaestroDocumentException {

        // With no file fields there is nothing to update, and the node fields are never read.
        if (fieldsFromFile == null) {
            return;
        }

        String collation = determineFileFieldCollations(fieldsFromFile, parameterScope);

        // If the fields' collation is unknown, check the node for collation
        if (collation.equals("UNKNOWN")) {
            // Node fields are consulted only when the file fields gave nothing, so a file
            // collation always takes precedence. fieldsFromNode may be null.
            collation = determineFileFieldCollations(fieldsFromNode, parameterScope);
        }

        // If both node collation and file collation are unknown there's no change to collation
        if (collation.equals("UNKNOWN")) {
            return;
        }

        // Apply the extract collation to all string fields in the map
        for (FieldParameter fileField: fieldsFromFile) {
            String fieldTypeString = fileField.getType().getValue(parameterScope);
            // The type must be exactly "string"; the comparison is case-sensitive.
            if (fieldTypeString.equals("string")) {
                fileField.setCollation(new StringParameter(collation));
            }
        }
    }

    /**
     * Sets error message on ConnectToServerResultPresModel
     */
    private static void updateConnectToServerResultError(ConnectToServerResultPresModel connectToServerResult, String errorMessage) {
        // Replaces any earlier error on the result, always with the general error code.
        connectToServerResult.error = new ConnectionErrorPresModel();
        connectToServerResult.error.errorCode = ConnectionErrorCode.general;
        connectToServerResult.error.headline = errorMessage;
    }

    /**
     * For textscan connections, checks that the source file exists and records an error on the result if it
     * does not or if its path cannot be resolved.
     */
    public static void validateIfTextScanConnection(
        Map<String, String> connectionAttributes,
        ConnectToServerResultPresModel connectToServerResult
    ) {
        // Missing inputs are a silent no-op rather than an error.
        if (connectionAttributes == null || connectToServerResult == null) {
            return;
        }

        // A missing "class" attribute becomes "", which never matches "textscan".
        String className = connectionAttributes.getOrDefault("class", "");
        if (StringUtils.equals(className, "textscan")) {
            String sourceFileName = connectionAttributes.get("filename");
            try {
                File sourceFile = LoomFileUtils.canonicalize(Paths.get(sourceFileName));
                // Only a missing file records an error; an existing file leaves the result
                // untouched.
                if (!sourceFile.exists()) {
                    // Construct loom server status info
                    ServerStatusInfo serverStatusInfo = new ServerStatusInfo(new TableauErrorCode(488571219),
                        TableauErrorSource.Client, TableauStatusCode.NOT_FOUND);
                    // The exception is built only to obtain its message and is never thrown.
                    FileNotFoundLoomException fileNotFoundLoomException = new FileNotFoundLoomException(serverStatusInfo, sourceFile);
                    String errorMessage = fileNotFoundLoomException.errorMessage.getMessage();
                    updateConnectToServerResultError(connectToServerResult, errorMessage);
                }
            } catch (LoomIOException e) {
                // Only LoomIOException is turned into a result error; any other exception
                // propagates.
                updateConnectToServerResultError(connectToServerResult, e.errorMessage.getMessage());
            }
        }
    }

    private static ConnectionTableInfoPresModel createConnectionTableInfoForFileConnection(String fileName, Boolean removeExtension) {
        String name;
        if (removeExtension) {
            // Example: "sales.csv" gives caption "sales" and name "[sales]". ".csv" alone becomes
            // "", so that entry is dropped.
            name = FilenameUtils.removeExtension(fileName);
        }
        else {
            name = fileName;
        }

        // An empty name yields null, which fixTableInfoCaptionIfNecessary uses to drop the entry.
        if (StringUtils.isNotEmpty(name)) {
            ConnectionTableInfoPresModel tableInfo = new ConnectionTableInfoPresModel();
            tableInfo.iconEnum = TablePillIcon.listItem;
            tableInfo.isEnabled = true;
            tableInfo.caption = name;
            // The bracketed form starts with "[", so generateTableName passes it through
            // unchanged.
            tableInfo.name = "[" + name + "]";
            // Empty strings are used rather than null.
            tableInfo.ranking = "";
            tableInfo.sortKey = "";
            tableInfo.tooltip = "";

            return tableInfo;
        }

        return null;
    }

    /**
     * Rebuilds the file name from the raw bytes of its path, decoded as UTF-8, to undo a Unicode normalization
     * issue in file names read from a connection.
     * @param originalFileName is the file name that needs to be fixed.
     * @return the file name with the normalization issue fixed, or the path string if the raw bytes cannot be read.
     */
    public static String fixNormalizationIssueForFileNameIfNecessary(String originalFileName) {
        Path filePath = Paths.get(originalFileName);
        String fileNameWithFixedNormalization;
        if (filePath.getFileName().equals(originalFileName)) {
            fileNameWithFixedNormalization = originalFileName;
        } else {
            // Read the raw path bytes through the platform Path implementation.
            try {
                // asByteArray is a non-public method of the platform Path class, looked up by
                // reflection. The decoded result is the whole path as given, not only its last
                // element.
                Method method = filePath.getClass().getDeclaredMethod("asByteArray");
                method.setAccessible(true);
                fileNameWithFixedNormalization = new String((byte[]) method.invoke(filePath), StandardCharsets.UTF_8);
            }
            catch (Exception e) {
                // The Path implementation has no raw byte access; use the path as it is.
                fileNameWithFixedNormalization = filePath.toString();
            }
        }

        return fileNameWithFixedNormalization;
    }

    /**
     * Rebuilds the table pill captions for file connections (textscan and stat-direct) from their file names.
     */
    public static boolean fixTableInfoCaptionIfNecessary(Map<String, String> connectionAttributes, ConnectToServerResultPresModel connectToServerResult) {
        // false means the result was left unchanged; any missing layer stops here.
        if (connectionAttributes == null || connectToServerResult == null || connectToServerResult.connectionInfo == null || connectToServerResult.connectionInfo.tableEnumerationPresModel == null) {
            return false;
        }

        String className = connectionAttributes.getOrDefault("class", "");
        // Only textscan and stat-direct connections are rebuilt; every other class is left
        // untouched.
        if (!StringUtils.equals(className, "textscan") && !StringUtils.equals(className, "stat-direct")) {
            return false;
        }

        TableEnumerationPresModel tableEnumeration = connectToServerResult.connectionInfo.tableEnumerationPresModel;
        ConnectionTableInfoPresModel[] tableInfos = tableEnumeration.tableInfos;
        if (tableInfos == null) {
            return false;
        }

        ArrayList<ConnectionTableInfoPresModel> fixedTableInfos = new ArrayList<>();
        // Each entry is replaced by a fresh one built from its caption alone, so icon, ranking,
        // sort key and tooltip are reset.
        for (ConnectionTableInfoPresModel tableInfo : tableInfos) {
            ConnectionTableInfoPresModel fixedTableInfo = null;
            // textscan captions lose their extension, while stat-direct captions are kept whole.
            if (StringUtils.equals(className, "textscan")) {
                fixedTableInfo = createConnectionTableInfoForFileConnection(tableInfo.caption, true);
            }
            else if (StringUtils.equals(className, "stat-direct")) {
                fixedTableInfo = createConnectionTableInfoForFileConnection(tableInfo.caption, false);
            }

            // Entries with an empty resulting name are dropped, so the array can shrink.
            if (fixedTableInfo != null) {
                fixedTableInfos.add(fixedTableInfo);
            }
        }

        // If every entry was dropped, an empty array is stored rather than null, and true is still
        // returned.
        if (fixedTableInfos.size() == 0) {
            tableEnumeration.tableInfos = new ConnectionTableInfoPresModel[0];
        }
        else
        {
            tableEnumeration.tableInfos = fixedTableInfos.toArray(new ConnectionTableInfoPresModel[fixedTableInfos.size()]);
        }
        return true;
    }

    /*
     * Creates a complete set of connection attributes from the node's attributes, with non-empty values from
     * 'attributesFromConnection' preferred over the values found in the node.
     */
    public static HashMap<String, String> combineAndPreferAttributesFromConnection(InputNode node, Map<String, String> attributesFromConnection, ParameterScope parameterScope)
            throws InvalidMaestroDocumentException {
        // Node attributes form the base, and connection values override them only when non-empty.
        // Example: node {server:"a", port:"1"} with connection {server:"b", port:""} gives
        // {server:"b", port:"1"}.
        HashMap<String, String> completeAttributes = new HashMap<>();
        // Both node and attributesFromConnection are dereferenced without a null check.
        completeAttributes.putAll(node.getConnectionAttributes(parameterScope));

        for (Map.Entry<String, String> attributeEntry : attributesFromConnection.entrySet()) {
            if (attributeEntry.getValue() != null && !attributeEntry.getValue().isEmpty()) {
                completeAttributes.put(attributeEntry.getKey(), attributeEntry.getValue());
            }
        }
        return completeAttributes;
    }

    /*
     * Generates the fully qualified table name that is passed to the native API.
     */
    public static String generateTableName(Map<String, String> connectionAttributes, String tableName) {
        // A name starting with "[" is treated as already qualified and returned as is, with no
        // schema added.
        if (tableName.startsWith("[")) {
            return tableName;
        } else {
            String tableNamePart = LogicalField.nameToExpression(tableName);
            // A "schema" key mapped to null counts as absent, the same as a missing key.
            String schemaName = connectionAttributes.getOrDefault("schema", null);

            if (schemaName == null) {
                return tableNamePart;
            }

            // The schema comes first, joined to the table part with a dot; both parts pass through
            // nameToExpression.
            return LogicalField.nameToExpression(schemaName) + "." + tableNamePart;
        }
    }

    /**
     * Only Table and Query relations are supported; other types throw NotImplementedException. The
     * attribute map is stored as is, not copied.
     */
    public static ListFieldsParamsPresModel buildListFieldsParamsPresModel(
        String connectionId,
        HashMap<String, String> completeConnectionAttributes,
        Relation relation,
        ParameterScope parameterScope)
    {
        ListFieldsParamsPresModel listFieldsParamsPresModel = new ListFieldsParamsPresModel();
        listFieldsParamsPresModel.connectionId = connectionId;
        listFieldsParamsPresModel.connectionAttributes = completeConnectionAttributes;

        switch (relation.getType()) {
            case Table: {
                try {
                    listFieldsParamsPresModel.table = ConnectionUtils.generateTableName(
                        completeConnectionAttributes, relation.getTable().getValue(parameterScope));
                } catch (InvalidMaestroDocumentException exception) {
                    // The message uses the native parameter because the table value could not be
                    // resolved.
                    throw new RuntimeException("Cannot resolve parameterized table Relation " + relation.getTable().getNativeParameter());
                }
            } break;
            case Query: {
                try {
                    listFieldsParamsPresModel.query = relation.getQuery().getValue(parameterScope);
                } catch (InvalidMaestroDocumentException exception) {
                    throw new RuntimeException(exception);
                }
            } break;
            default: throw new NotImplementedException("Unhandled relation type " + relation.getType().toString());
        }

        return listFieldsParamsPresModel;
    }

    /**
     * Returns null only for a null or empty map, or when there is no "filename". Example:
     * {directory:"/data", filename:"a.csv"} gives "/data/a.csv" on Unix.
     */
    public static String getAbsoluteFilePathFromAttributesIfPresent(Map<String, String> attrs) {
        if (attrs == null || attrs.isEmpty()) {
            return null;
        }

        String fileName = attrs.get("filename");
        if (fileName == null) {
            return null;
        }

        boolean isFileNameAbsolute = Paths.get(fileName).isAbsolute();
        // An absolute filename ignores "directory" entirely.
        if (isFileNameAbsolute) {
            return fileName;
        }

        String directory = attrs.get("directory");
        // Without a directory, a relative filename is returned still relative.
        if (directory == null) {
            return fileName;
        }

        return Paths.get(directory, fileName).toString();
    }

    public static boolean isCloudFileConnection(Map<String, String> connectionAttributes) {
        // This is a prefix match, so any class beginning with "cloudfile" counts.
        return connectionAttributes != null && connectionAttributes.getOrDefault("class", "").startsWith(Constants.CLOUD_FILE);
    }

    /**
     * Accepts "[Sheet1$]" or "['My Sheet$']". "[$]" has length 3 and is rejected, while "[a$]" has
     * length 4 and passes.
     */
    public static boolean isValidInternalExcelTableName(String tableName) {
        if (StringUtils.isEmpty(tableName)) {
            return false;
        }
        boolean isTableNameLongEnough = tableName.length() > 3;
        boolean isValidTableNameWithoutSingleQuotes = tableName.startsWith("[") && tableName.endsWith("$]");
        boolean isValidTableNameWithSingleQuotes = tableName.startsWith("['") && tableName.endsWith("$']");

        return isTableNameLongEnough && (isValidTableNameWithoutSingleQuotes || isValidTableNameWithSingleQuotes);
    }
}
