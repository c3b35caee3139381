/*
 * Static helpers for building input nodes that load file or relational sources. They resolve a
 * file or directory attribute against the flow file's location, turn file names into bracketed
 * table names, and copy, strip or merge connection attribute maps. They also filter enumerated
 * tables by a pattern, build Excel or SQL load nodes around a relation, and map restricted field
 * names to unique replacements. No state is shared between methods, but several of them change
 * their arguments: reserveChangedFields and addRestrictedFields set values on the node, and
 * getMatchedTableNames fills the caller's map.
 */
package com.vallalor.loom.nodeLoaders;

import com.google.common.base.Preconditions;
import com.google.common.collect.Sets;
import com.vallalor.loom.common.OsUtils;
import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;
import com.vallalor.loom.doc.exceptions.MaestroDocumentException;
import com.vallalor.loom.doc.fileformat.InputNode;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.NodeBaseType;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.v1.FieldParameter;
import com.vallalor.loom.doc.fileformat.v1.LoadExcel;
import com.vallalor.loom.doc.fileformat.v1.LoadInputUnion;
import com.vallalor.loom.doc.fileformat.v1.LoadRelational;
import com.vallalor.loom.doc.fileformat.v1.LoadSql;
import com.vallalor.loom.doc.fileformat.v1.Relation;
import com.vallalor.loom.lang.api.exceptions.LangUserException;
import com.vallalor.loom.lang.api.utils.ColumnNameUtils;
import com.vallalor.loom.lang.api.utils.LoomFileUtils;
import com.vallalor.loom.nativeapi.enums.TablePillIcon;
import com.vallalor.loom.nativeapi.presmodels.ConnectionTableInfoPresModel;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DefaultLoaderUtils {

    private static Logger s_logger = LoggerFactory.getLogger(DefaultLoaderUtils.class);

    // Text file extensions; for these files the extension dot is replaced by '#' in the table name.
    public static final Set<String> textFileExtensions = Sets.newHashSet("txt", "csv", "tab", "tsv");

    // This method reserves field data for the input union input node that did not change
    public static void reserveChangedFields(InputNode inputUnionNode, ParameterScope parameterScope, List<FieldParameter> oldInputUnionFields)
            throws InvalidMaestroDocumentException {

        // Keyed by each old field's name resolved in the caller's scope; if two old fields resolve
        // to the same name, the later one wins.
        Map<String, FieldParameter> oldInputUnionFieldMap = new HashMap<>();
        // A node with null fields is handled like a node with no fields, which leads to the
        // fallback branch below.
        List<FieldParameter> inputUnionFields = (inputUnionNode.getFields() != null) ? inputUnionNode.getFields() : new ArrayList<>();

        for (FieldParameter fieldParameter : oldInputUnionFields != null ? oldInputUnionFields : new ArrayList<FieldParameter>()) {
            oldInputUnionFieldMap.put(fieldParameter.getName().getValue(parameterScope), fieldParameter);
        }

        List<FieldParameter> finalInputUnionFields = new ArrayList<FieldParameter>();

        /*
         * For each field of the input union node, keep the old field parameter if a field
         * with the same name existed before and the node still has an original data type
         * for it; otherwise keep the current field parameter.
         */
        for (int i = 0; i < inputUnionFields.size(); i++){
            String fieldName = inputUnionFields.get(i).getName().getValue(parameterScope);
            FieldParameter oldFieldParameter = oldInputUnionFieldMap.get(fieldName);
            // The old parameter wins only if both checks pass. Example: current fields A, B; old
            // fields A, C; original data types hold A and C. A takes the old parameter and B keeps
            // its current one, giving [old A, current B]; old C is dropped.
            if (oldFieldParameter != null && inputUnionNode.getOriginalDataTypes() != null
                    && inputUnionNode.getOriginalDataTypes().get(fieldName) != null) {
                finalInputUnionFields.add(oldFieldParameter);
            } else {
                finalInputUnionFields.add(inputUnionFields.get(i));
            }
        }

        /*
         * If the node has no fields but old fields were given, add the old fields
         * that still have an original data type on the node.
         */
        if (inputUnionFields.size() == 0 && oldInputUnionFields != null) {
            // This branch runs only when the node had no fields. Each old field whose name still
            // has an original data type is kept, so old [A, C] with types {A} yields [A].
            if (inputUnionNode.getOriginalDataTypes() != null) {
                for (FieldParameter oldField: oldInputUnionFields) {
                    if (inputUnionNode.getOriginalDataTypes().get(oldField.getName().getValue(parameterScope)) != null) {
                        finalInputUnionFields.add(oldField);
                    }
                }
            }
        }

        // The node's fields are always replaced, so a node whose fields were null comes out with
        // an empty list when no old fields qualify.
        inputUnionNode.setFields(finalInputUnionFields);
    }

    /**
     * Reads the "directory" attribute and the local flow file path from the same map, then
     * resolves them with the shared helper below.
     */
    public static String getSourceDirectoryAbsolutePathStringFromAttrs(Map<String, String> connectionAttributes)
            throws LangUserException {
        String flowFilePath = connectionAttributes.get(LoomFileUtils.LOCAL_FLOW_FILE_PATH_ATTR);
        String sourceDirectoryName = connectionAttributes.get("directory");
        return getSourceAbsolutePathString(flowFilePath, sourceDirectoryName);
    }

    public static String getSourceFileAbsolutePathStringFromAttrs(Map<String, String> existingAttrs) throws LangUserException {
        String flowFilePath = existingAttrs.get(LoomFileUtils.LOCAL_FLOW_FILE_PATH_ATTR);
        String dataSourceFileName = existingAttrs.get("filename");
        return getSourceAbsolutePathString(flowFilePath, dataSourceFileName);
    }

    /**
     * An empty or null flow path or name returns the name as is, so a relative name without a flow
     * path stays relative and is not an error.
     */
    private static String getSourceAbsolutePathString(String flowFilePath, String sourceDirectoryName) throws LangUserException {
        if (StringUtils.isEmpty(flowFilePath) || StringUtils.isEmpty(sourceDirectoryName)) {
            return sourceDirectoryName;
        }
        // An absolute source name ignores the flow file location entirely.
        if (new File(sourceDirectoryName).isAbsolute()) {
            return sourceDirectoryName;
        } else {
            // The flow path is already known to be non-empty here, so this fires only for a
            // whitespace-only value.
            if (StringUtils.isBlank(flowFilePath)) {
                String errorMsg = "Flow file path attr not specified but source directory is using relative path";
                ServerStatusInfo serverStatusInfo = new ServerStatusInfo(
                        new TableauErrorCode(-416204271), TableauErrorSource.Client,
                        TableauStatusCode.INVALID_ARGUMENT);
                s_logger.error("{} ({})", errorMsg, serverStatusInfo);
                throw new LangUserException(serverStatusInfo, errorMsg);
            }

            String flowFileDirectory = new File(flowFilePath).getParent();
            s_logger.info(String.format("Getting absolute path of source directory by combining paths of tfl file directory %s and source directory %s", flowFileDirectory, sourceDirectoryName));
            // Example: flow path "/work/flows/f1" and name "data" give "/work/flows/data".
            // toAbsolutePath matters only when the flow path itself is relative; it is then
            // resolved against the process working directory.
            return Paths.get(flowFileDirectory, sourceDirectoryName).toAbsolutePath().toString();
        }
    }

    /**
     * Only the last dot is considered, and the extension match is case-sensitive. "sales.csv"
     * becomes "[sales#csv]", "Sales.CSV" becomes "[Sales.CSV]", and "a]b.xlsx" becomes
     * "[a]]b.xlsx]".
     */
    public static String findTableName(File sourceFile) {
        String sanitizedFileName = sourceFile.getName();

        int ind = sanitizedFileName.lastIndexOf('.');
        if (ind >= 0) {
            String extension = sanitizedFileName.substring(ind + 1);
            if (textFileExtensions.contains(extension)) {
               sanitizedFileName = (new StringBuilder(sanitizedFileName)).replace(ind, ind + 1, "#").toString();
            }
        }

        // Escape closing brackets for the bracketed table name
        sanitizedFileName = sanitizedFileName.replace("]", "]]");
        return "[" + sanitizedFileName + "]";
    }

    public static Map<String, String> deepCopyConnectionAttributes(Map<String, String> connectionAttrs) {
        // Builds a new map from the entries. The String keys and values are immutable, so copying
        // the entries is enough. Collectors.toMap throws NullPointerException on any null value.
        return connectionAttrs.entrySet().stream().collect(Collectors.toMap(e -> e.getKey(), e -> e.getValue()));
    }

    public static Map<String, String> stripLocalFlowFilePathAttribute(Map<String, String> existingAttrs) {
        // A null map throws NullPointerException and an empty one throws IllegalArgumentException;
        // otherwise the caller's map is left untouched and a copy without the flow path entry is
        // returned.
        Preconditions.checkNotNull(existingAttrs, "Connection Attributes must not be null");
        Preconditions.checkArgument(!existingAttrs.isEmpty(), "Connection Attributes must not be empty");
        Map<String, String> connectionAttributes = new HashMap<>(existingAttrs);
        connectionAttributes.remove(LoomFileUtils.LOCAL_FLOW_FILE_PATH_ATTR);
        return connectionAttributes;
    }

    /**
     * Copies the global connection attributes. When the directory of the global connection lies
     * under the directory of the input union node, the input union node's directory is used instead.
     */
    public static Map<String, String> getCombinedConnectionAttributes(Map<String, String> globalConnectionAttrs, LoadInputUnion inputUnion,
                                                                      ParameterScope parameterScope)
            throws InvalidMaestroDocumentException {
        // Works on a copy so the global attribute map is never changed.
        Map<String, String> copiedAttrs = deepCopyConnectionAttributes(globalConnectionAttrs);
        // The union's attributes are resolved in the given scope. Either directory can come out
        // null, and then the override below is skipped.
        String directoryFromUnionNode = getDirectoryFromConnectionAttributes(inputUnion.getConnectionAttributes(parameterScope));
        String directoryFromGlobalConnection = getDirectoryFromConnectionAttributes(globalConnectionAttrs);
        // This is a path-element prefix test. Example: global "/data/in/2020" and union "/data/in"
        // give "/data/in". A global "/data/in2" does not match "/data/in".
        if (StringUtils.isNotEmpty(directoryFromGlobalConnection) && StringUtils.isNotEmpty(directoryFromUnionNode) &&
                Paths.get(directoryFromGlobalConnection).startsWith(Paths.get(directoryFromUnionNode))) {
            copiedAttrs.put("directory", directoryFromUnionNode);
        }
        return copiedAttrs;
    }

    /**
     * Prefers an absolute "directory" value. A relative or missing one falls back to the parent of
     * an absolute "filename". If neither is absolute the result is null, so relative paths never
     * take part in the override above.
     */
    private static String getDirectoryFromConnectionAttributes(Map<String, String> connectionAttrs) {
        String directory = null;
        // Check if directory attribute exists and is an absolute path
        if (connectionAttrs.containsKey("directory") &&
                Paths.get(connectionAttrs.get("directory")).isAbsolute()) {
            directory = connectionAttrs.get("directory");
        } else if (connectionAttrs.containsKey("filename")) {
            // Otherwise fall back on the filename path's parent directory
            String fileName = connectionAttrs.get("filename");
            if (Paths.get(fileName).isAbsolute()) {
                // Example: "/data/in/a.xlsx" gives "/data/in".
                directory = Paths.get(fileName).getParent().toString();
            }
        }
        return directory;
    }

    /**
     * Returns list of names of case-insensitive matched tables for the given tablePattern
     * The matched name or name caption depends on values of useCaption, when useCaption is true then name caption is used for matching otherwise name is used.
     */
    public static List<String> getMatchedTableNames(ConnectionTableInfoPresModel[] tableInfos, String tablePattern, boolean isInclusivePattern, boolean useCaption, Map<String, String> nameCaptionMap) {
        // matches() is used below, so the pattern must cover the whole name and not just a
        // substring of it.
        Pattern compiledPattern = PatternUtils.buildCaseInsensitivePattern((tablePattern));
        List<String> matchedTables = new ArrayList<>();
        for (ConnectionTableInfoPresModel tableInfo: tableInfos) {
            String fullTableName = tableInfo.name;
            // The bracket-stripped name is the default match target; the caption replaces it when
            // useCaption is set.
            String matchingName = getTableName(fullTableName);
            // skip named ranges and found tables
            if (tableInfo.iconEnum.equals(TablePillIcon.namedRange) || tableInfo.iconEnum.equals(TablePillIcon.foundTable))  {
                continue;
            }
            if (useCaption) {
                matchingName = tableInfo.caption;
            }
            Matcher matcher = compiledPattern.matcher(matchingName);
            // With an exclusive pattern the selection is inverted: every table whose name does not
            // fully match is returned.
            boolean matched = isInclusivePattern ? matcher.matches(): !matcher.matches();
            if (matched) {
                // Each match records full name to the matched name or caption in the caller's map,
                // which the caller uses to look up captions by full name.
                nameCaptionMap.put(fullTableName, matchingName);
                matchedTables.add(fullTableName);
            }
        }
        return matchedTables;
    }

    private static String getTableName(String fullTableName) {
        // Takes the text inside the last bracket pair: "[db].[Orders]" gives "Orders". If there
        // are no brackets, or the last ']' comes before the last '[', as in "[a", the result is
        // "".
        int st = fullTableName.lastIndexOf('[');
        int ed = fullTableName.lastIndexOf(']');
        return st < ed ?  fullTableName.substring(st + 1, ed): "";
    }

    public static LoadExcel createLoadExcelNode(String nodeId, String connectionId,
                                                Map<String, String>  connectionAttributes, Relation relation) {
        LoadRelational relationalNode = createLoadRelationalNode(nodeId, connectionId, connectionAttributes, relation, true);
        // The shared builder is called with isExcel true, and its result is passed to the
        // LoadExcel constructor.
        return new LoadExcel(relationalNode);
    }

    public static LoadSql createLoadSqlNode(String nodeId, String connectionId,
                                            Map<String, String>  connectionAttributes, Relation relation) {
        // Same builder with isExcel false, wrapped in a LoadSql.
        LoadRelational relationalNode = createLoadRelationalNode(nodeId, connectionId, connectionAttributes, relation, false);
        return new LoadSql(relationalNode);
    }

    private static LoadRelational createLoadRelationalNode(String nodeId, String connectionId,
                                                           Map<String, String>  connectionAttributes, Relation relation, boolean isExcel){
        // Each call gets a fresh random name; the id always comes from the caller.
        String nodeName = UUID.randomUUID().toString();
        Node node;
        // The concrete type is chosen here. The casts below rely on LoadExcel and LoadSql both
        // being InputNode and LoadRelational, and would throw ClassCastException otherwise.
        if(isExcel){
            node = new LoadExcel().setId(nodeId).setName(nodeName).setBaseType(NodeBaseType.input);
        } else {
            node = new LoadSql().setId(nodeId).setName(nodeName).setBaseType(NodeBaseType.input);
        }
        InputNode inputNode = (InputNode) node;
        // The setters return the node, and the result is reassigned and re-cast after each step.
        inputNode = (InputNode) inputNode.setConnectionId(connectionId);
        inputNode = (InputNode) inputNode.setConnectionAttributes(connectionAttributes);
        LoadRelational relationalNode = (LoadRelational) inputNode;
        relationalNode = relationalNode.setRelation(relation);
        return relationalNode;
    }

    /**
     * Throws ClassCastException if the node is not an InputNode. With null or no fields the node
     * is returned without setting any restricted-field map.
     */
    public static InputNode addRestrictedFields(Node node) throws MaestroDocumentException {
        InputNode inputNode = (InputNode) node;
        List<FieldParameter> fields = inputNode.getFields();
        if (fields == null || fields.isEmpty()) {
            return inputNode;
        }
        Map<String, String> restrictedFields = new HashMap<>();
        // Every current field name is collected first and then passed to each uniquify call, so
        // all existing names are known before any replacement name is produced.
        Set<String> reservedFieldNames = new HashSet<>();
        for (FieldParameter fieldParam : fields) {
            // Names are resolved with the empty scope here, unlike reserveChangedFields, which
            // uses the caller's scope.
            String fieldName = fieldParam.getName().getValue(ParameterScope.EMPTY);
            reservedFieldNames.add(fieldName);
        }
        for (FieldParameter fieldParam : fields) {
            String fieldName = fieldParam.getName().getValue(ParameterScope.EMPTY);
            if (RestrictedFieldNames.isRestrictedFieldName(fieldName)) {
                String unrestrictedFieldName = ColumnNameUtils.uniquifyColumnName(fieldName, reservedFieldNames);
                restrictedFields.put(fieldName, unrestrictedFieldName);
            }
        }
        // Replaces the node's map with one entry per restricted name, original to replacement; it
        // is empty when no name is restricted.
        inputNode.setRestrictedFields(restrictedFields);
        return inputNode;
    }

    // Returns a relative path based on a root directory
    public static String getFileRelativePath(String root, String absolutePath) {
        Preconditions.checkArgument(root != null);
        Preconditions.checkArgument(!root.isEmpty());
        Path rootPath = Paths.get(root);
        Path fileAbstracPath = Paths.get(absolutePath);
        String relativePath = rootPath.relativize(fileAbstracPath).toFile().getPath();
        relativePath = OsUtils.makeSlashesUnique(relativePath);
        return relativePath;
    }
}
