package com.vallalor.loom.lang.files;

import com.google.common.base.Strings;
import com.google.common.collect.ImmutableSet;
import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;
import com.vallalor.loom.doc.fileformat.DataConnection;
import com.vallalor.loom.doc.fileformat.InputNode;
import com.vallalor.loom.doc.fileformat.LoomDoc;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.SuperNode;
import com.vallalor.loom.doc.fileformat.SuperNodeAnnotation;
import com.vallalor.loom.doc.fileformat.TransformNode;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.v1.Container;
import com.vallalor.loom.doc.fileformat.v1.InputUnionInput;
import com.vallalor.loom.doc.fileformat.v1.LoadInputUnion;
import com.vallalor.loom.doc.fileformat.v1.SqlConnection;
import com.vallalor.loom.doc.fileformat.v2019_2_2.ExtensibilityNode;
import com.vallalor.loom.exceptions.frontend.InvalidPrepParameterException;
import com.vallalor.loom.lang.api.drafts.EncryptionKeyRetriever;
import com.vallalor.loom.lang.api.files.ConnectionFileUsage;
import com.vallalor.loom.lang.api.files.RelativePathResolver;
import com.vallalor.loom.lang.api.files.ScriptFileUsage;
import com.vallalor.loom.nativeapi.presmodels.ConnectToServerResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.ConnectionTableInfoPresModel;
import com.vallalor.loom.utils.ConnectionUtils;
import com.elverel.server.status.reporting.TableauErrorCode;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;

/**
 * Rewrites/overrides potential file system relative paths in a Loom document by calling the Relative File Path Manager
 * APIs to resolve.
 */
public class DocumentRelativePathRewriter {
    // Define RewriterFn for interacting with visited connections
    private interface ConnectionAttributeRewriter {
        /**
         * Implementations change attrs in place. Every rewriter receives the resolver and the key
         * retriever, whether or not it uses them.
         */
        void accept(@Nonnull String connectionId,
            @Nonnull Map<String, String> attrs,
            @Nonnull RelativePathResolver relativePathResolver,
            @Nonnull EncryptionKeyRetriever encryptionKeyRetriever);
    }

    // Define function for mapping values from the connection's attributes to individual InputNode's attributes
    private interface InputNodeToConnectionMapper {
        /**
         * Copies values from the connection's attributes into the node's attributes in place,
         * before the node's attributes are rewritten.
         */
        void map(@Nonnull Map<String, String> attrsFromNode,
            @Nonnull Map<String, String> attrsFromConnection);
    }

    private static final String HYPER_ENCRYPTION_KEY_ATTR = "encryption-key";
    private static final String HYPER_ENCRYPTION_KEY_PREFIX = "base64:";
    /**
     * Both maps are filled only in the static block below and are only read afterwards. They are
     * keyed by the connection "class" attribute.
     */
    private static final Map<String, List<ConnectionAttributeRewriter>> connectionAttributeRewriters = new HashMap<>();
    private static final Map<String, InputNodeToConnectionMapper> inputNodeConnectionMappers = new HashMap<>();
    /**
     * Classes of connections that are associated with file-based documents that we need to rewrite/relativize
     */
    private static final Set<String> fileBasedConnectionClasses = ImmutableSet.of("excel-direct", "hyper", "msaccess", "ogrdirect", "pdf", "stat-direct", "textscan");

    static {
        // These classes keep a single path in "filename". A relative path is replaced by the
        // resolved absolute one and no "directory" is written.
        String[] resolveFilenameOnlyClasses = {
            "excel-direct",
            "msaccess",
            "pdf",
        };
        for (String key: resolveFilenameOnlyClasses) {
            connectionAttributeRewriters.computeIfAbsent(
                key,
                k -> new ArrayList<>()
            ).add(DocumentRelativePathRewriter::resolveFilenameAttr);
        }

        connectionAttributeRewriters.computeIfAbsent(
            "textscan",
            k -> new ArrayList<>()
        ).add(DocumentRelativePathRewriter::resolveFilenameAndDirectoryAttrs);
        // Input nodes of this class take the connection's filename before their own attributes are
        // resolved.
        inputNodeConnectionMappers.put(
            "textscan",
            DocumentRelativePathRewriter::swapFilenameFromConnection
        );

        connectionAttributeRewriters.computeIfAbsent(
            "stat-direct",
            k -> new ArrayList<>()
        ).add(DocumentRelativePathRewriter::resolveFilenameAndDirectoryAttrsForStatAndSpatial);

        connectionAttributeRewriters.computeIfAbsent(
            "ogrdirect",
            k -> new ArrayList<>()
        ).add(DocumentRelativePathRewriter::resolveFilenameAndDirectoryAttrsForStatAndSpatial);

        // These rewriters run in list order: the dbname is resolved first, then the encryption key
        // is added.
        connectionAttributeRewriters.computeIfAbsent(
            "hyper",
            k -> new ArrayList<>()
        ).addAll(Arrays.asList(
            DocumentRelativePathRewriter::resolveDbnameAttr,
            DocumentRelativePathRewriter::addEncryptionKeyAttr
        ));
        // Input nodes of this class take the connection's dbname before their own attributes are
        // resolved.
        inputNodeConnectionMappers.put(
            "hyper",
            DocumentRelativePathRewriter::swapDbNameFromConnection
        );
    }

    private DocumentRelativePathRewriter() {
        // Prevent instantiation of utility class
    }

    /**
     * Modify the LoomDoc specified by rewriting its internal file paths using the provided paths resolver.
     * @param loomDoc the given Loom document this removes/modifies paths
     * @param relativePathResolver the paths resolver for identifying & transforming
     * @param encryptionKeyRetriever the source of the encryption key added to hyper connections
     * @throws InvalidPrepParameterException if unable to resolve path parameters of a node
     */
    public static void rewrite(
        @Nonnull LoomDoc loomDoc,
        @Nonnull RelativePathResolver relativePathResolver,
        @Nonnull EncryptionKeyRetriever encryptionKeyRetriever
    ) throws InvalidPrepParameterException {
        // Top-level connections are rewritten before any node. Nodes are then walked recursively
        // through containers, supernodes and input actions.
        for (DataConnection<?> connection : loomDoc.getConnections().values()) {
            rewriteConnection(loomDoc.getParameters(), connection, relativePathResolver, encryptionKeyRetriever);
        }
        for (Node node : loomDoc.getNodes().values()) {
            rewriteNode(node, relativePathResolver, loomDoc, encryptionKeyRetriever);
        }
    }

    public static void rewriteConnection(
        ParameterScope parameterScope,
        @Nonnull DataConnection<?> connection,
        @Nonnull RelativePathResolver relativePathResolver,
        @Nonnull EncryptionKeyRetriever encryptionKeyRetriever
    ) throws InvalidPrepParameterException {
        Map<String, String> attrsFromConnection; 
        try {
            attrsFromConnection = connection.getConnectionAttributes(parameterScope);
        } catch (InvalidMaestroDocumentException e) {
            // A failure to read parameterized attributes is reported with the connection id.
            throw new InvalidPrepParameterException(new TableauErrorCode(1622419986), e, "RelativeFilepathRewriter", connection.getId());
        }

        rewriteConnectionAttributes(connection.getId(), attrsFromConnection, relativePathResolver, encryptionKeyRetriever);
    }

    /**
     * Rewrite the paths found in a connection represented as a hash-map.
     * 
     * The connection is represented as a map of attributes representing the different
     * parameters of the connections 
     *
     * @param connectionId - the identifier of the connection referenced in parameterized attributes
     * @param attrs        - a mutable map of string attributes for the connection
     * @param relativePathResolver - the Relative File Path Manager to resolve paths.
     */
    public static void rewriteConnectionAttributes(@Nonnull String connectionId,
            @Nonnull Map<String, String> attrs,
            @Nonnull RelativePathResolver relativePathResolver,
            @Nonnull EncryptionKeyRetriever encryptionKeyRetriever) {
        // Without a "class" attribute no rewriter applies and the map is unchanged.
        final String connectionClass = attrs.get("class");
        if (connectionClass != null) {
            rewriteConnectionAttributes(connectionId, connectionClass, attrs, relativePathResolver, encryptionKeyRetriever);
        }
    }

    private static void rewriteConnectionAttributes(@Nonnull String connectionId,
            @Nonnull  String connectionClass,
            @Nonnull Map<String, String> attrs,
            @Nonnull RelativePathResolver relativePathResolver,
            @Nonnull EncryptionKeyRetriever encryptionKeyRetriever) {
        // Classes with no registered rewriters are left unchanged. Registered rewriters run in the
        // order they were added in the static block.
        final List<ConnectionAttributeRewriter> classRewriters = connectionAttributeRewriters.get(connectionClass);
        if (classRewriters != null) {
            for (ConnectionAttributeRewriter rewriterFn : classRewriters) {
                rewriterFn.accept(connectionId, attrs, relativePathResolver, encryptionKeyRetriever);
            }
        }
    }

    /**
     * Agnostic rewriter for a Loom node, whether it is a container, supernode, input or an extensibility node type.
     * 
     * @param node        the given node to rewrite paths with
     * @param relativePathResolver the paths resolver used to identify & transform paths
     */
    private static void rewriteNode(@Nonnull Node node,
        @Nonnull RelativePathResolver relativePathResolver,
        @Nonnull LoomDoc loomDoc,
        @Nonnull EncryptionKeyRetriever encryptionKeyRetriever) throws InvalidPrepParameterException {
        // The first matching type wins. Node types other than these four are left unchanged.
        if (node instanceof Container) {
            rewriteContainerNode((Container) node, relativePathResolver, loomDoc, encryptionKeyRetriever);
        } else if (node instanceof SuperNode<?>) {
            rewriteSuperNode((SuperNode<?>) node, relativePathResolver, loomDoc, encryptionKeyRetriever);
        } else if (node instanceof InputNode<?>) {
            rewriteInputNode((InputNode<?>) node, relativePathResolver, loomDoc, encryptionKeyRetriever);
        } else if (node instanceof ExtensibilityNode) {
            rewriteExtensibilityNode((ExtensibilityNode) node, relativePathResolver, loomDoc);
        }
    }

    /**
     * Recurse through stored nodes in a Container and rewrite any input nodes with a relative paths. 
     * @param node         the given Container node with nodes that could have paths
     * @param relativePathResolver the paths resolver used to identify & transform paths
     */
    private static void rewriteContainerNode(@Nonnull Container node,
        @Nonnull RelativePathResolver relativePathResolver,
        @Nonnull LoomDoc loomDoc,
        @Nonnull EncryptionKeyRetriever encryptionKeyRetriever) throws InvalidPrepParameterException {
        for (Node containedNode : node.getLoomContainer().getNodes().values()) {
            rewriteNode(containedNode, relativePathResolver, loomDoc, encryptionKeyRetriever);
        }
    }

    /**
     * Rewrite actions recursively in the supernode to update relative paths in any action.
     * @param node      the given SuperNode with actions to walk recursively
     * @param relativePathResolver the paths resolver used to identify & transform paths
     */
    private static void rewriteSuperNode(@Nonnull SuperNode<?> node,
        @Nonnull RelativePathResolver relativePathResolver,
        @Nonnull LoomDoc loomDoc,
        @Nonnull EncryptionKeyRetriever encryptionKeyRetriever) throws InvalidPrepParameterException {
        // Null annotation lists are skipped. Annotations run before the action node.
        if (node.getBeforeActionAnnotations() != null) {
            for (SuperNodeAnnotation beforeAnnotation: node.getBeforeActionAnnotations()) {
                rewriteNode(beforeAnnotation.getAnnotationNode(), relativePathResolver, loomDoc, encryptionKeyRetriever);
            }
        }
        if (node.getAfterActionAnnotations() != null) {
            for (SuperNodeAnnotation afterAnnotation: node.getAfterActionAnnotations()) {
                rewriteNode(afterAnnotation.getAnnotationNode(), relativePathResolver, loomDoc, encryptionKeyRetriever);
            }
        }
        if (node.getActionNode() != null) {
            rewriteNode(node.getActionNode(), relativePathResolver, loomDoc, encryptionKeyRetriever);
        }
    }

    private static void rewriteExtensibilityNode(@Nonnull ExtensibilityNode node, 
                                                @Nonnull RelativePathResolver relativePathResolver,
                                                @Nonnull LoomDoc docThatContainsTheNode) {
        final String tempRelativePath = node.getSetupParameters().get("scriptTempRelativePath");

        if (tempRelativePath != null) {
            // Only the second "/"-separated segment is resolved, so the value must contain at
            // least one "/". For example, "tmp/run.py" is resolved as "run.py".
            final String pathRelativeToCacheDir = tempRelativePath.split("/")[1]; 
            final Path absolutePath = relativePathResolver.resolve(pathRelativeToCacheDir, new ScriptFileUsage(node.getId(), node.getExternalServiceType()));
            
            // The setup parameters are replaced as a whole, so only "scriptFilePath" remains and
            // "scriptTempRelativePath" is gone. A second pass over the same node therefore leaves
            // it unchanged.
            final HashMap<String, String> newSetupParams = new HashMap<>();
            newSetupParams.put("scriptFilePath", absolutePath.toString());

            node.setSetupParameters(newSetupParams);
        }
    }

    /**
     * Rewrite specific actions in the input node to update relative paths in any action.
     * @param node         the given InputNode with actions to walk recursively
     * @param relativePathResolver the paths resolver used to identify & transform paths
     * @throws InvalidPrepParameterException if unable to read the connection attributes
     */
    private static void rewriteInputNode(@Nonnull InputNode<?> node,
        @Nonnull RelativePathResolver relativePathResolver,
        @Nonnull LoomDoc loomDoc,
        @Nonnull EncryptionKeyRetriever encryptionKeyRetriever) throws InvalidPrepParameterException {
        // Actions are rewritten first, even when the node's connection cannot be found below.
        final TransformNode[] actions = node.getActions();
        for (Node action : actions) {
            rewriteNode(action, relativePathResolver, loomDoc, encryptionKeyRetriever);
        }

        final ParameterScope scope = loomDoc.getParameters();
        final DataConnection<?> connection = loomDoc.getConnections().get(node.getConnectionId());
        // A node whose connection id is not in the document keeps its own attributes; only its
        // actions were rewritten.
        if (connection == null) {
            // TODO: maybe throw an error?
            return;
        }
        assert(connection instanceof SqlConnection);

        final Map<String, String> attrsFromNode;
        final Map<String, String> attrsFromConnection;
        try {
            attrsFromNode = node.getConnectionAttributes(scope);
            attrsFromConnection = connection.getConnectionAttributes(scope);
        } catch (InvalidMaestroDocumentException e) {
            // A failure to read either the node's or the connection's attributes is reported with
            // the node id.
            throw new InvalidPrepParameterException(new TableauErrorCode(-959422159), e, "RelativeFilepathRewriter", node.getId());
        }


        final String connectionClass = ((SqlConnection)connection).getConnectionClass();
        if (connectionClass != null) {
            // Only textscan and hyper have mappers. They copy the connection's "filename" or
            // "dbname" into the node's attributes, so the node resolves the connection's path
            // instead of its own. The copy happens only if the node already has that key.
            final InputNodeToConnectionMapper mapper = inputNodeConnectionMappers.get(connectionClass);
            if (mapper != null) {
                mapper.map(attrsFromNode, attrsFromConnection);
            }

            // The class and id come from the connection, not from the node's attributes. This
            // means the node map is rewritten by the class's rewriters even if it has no "class"
            // entry.
            rewriteConnectionAttributes(connection.getId(), connectionClass, attrsFromNode, relativePathResolver, encryptionKeyRetriever);
            if(node instanceof LoadInputUnion) {
                // Generated inputs are handled only when the connection class is known. They are
                // resolved against the parent connection's id and class.
                rewriteLoadInputUnionNode((LoadInputUnion<?>) node, relativePathResolver, connection, encryptionKeyRetriever, loomDoc.getParameters());
            }
        }
    }

    /**
     * Hyper files added using Load Input Union node type handles the file paths differently, the union node generates input nodes with paths
     * hence here we handle it differently and update with the correct files
     */
    private static void rewriteLoadInputUnionNode(@Nonnull LoadInputUnion<?> node,
        @Nonnull RelativePathResolver relativePathResolver,
        @Nonnull DataConnection<?> connection,
        @Nonnull EncryptionKeyRetriever encryptionKeyRetriever,
        ParameterScope parameterScope) throws InvalidPrepParameterException {
        assert(connection instanceof SqlConnection);
        final String connectionClass = ((SqlConnection)connection).getConnectionClass();
        // Each generated input has its attributes rewritten with the union's connection id and
        // class, not its own.
        for (InputUnionInput inputUnionInput : node.getGeneratedInputs()) {
            final Map<String, String> attrs;
            try {
                attrs = inputUnionInput.inputNode.getConnectionAttributes(parameterScope);
            } catch (InvalidMaestroDocumentException e) {
                // A failure is reported with the generated input node's id.
                throw new InvalidPrepParameterException(new TableauErrorCode(-1391302701), e, "RelativeFilepathRewriter", inputUnionInput.inputNode.getId());
            }

            rewriteConnectionAttributes(connection.getId(), connectionClass, attrs, relativePathResolver, encryptionKeyRetriever);
        }
    }

    private static void resolveFilenameAttr(@Nonnull String connectionId,
            @Nonnull Map<String, String> attrs,
            @Nonnull RelativePathResolver relativePathResolver,
            @Nonnull EncryptionKeyRetriever encryptionKeyRetriever) {
        if (attrs.containsKey("filename")) {
            final String filePath = attrs.get("filename");
            // An absolute filename is kept as is; only relative names go through the resolver.
            if (!Paths.get(filePath).isAbsolute()) {
                final Path absolutePath = relativePathResolver.resolve(filePath, new ConnectionFileUsage(connectionId));
                attrs.put("filename", absolutePath.toString());
            }
        }
    }

    private static void resolveFilenameAndDirectoryAttrs(@Nonnull String connectionId,
            @Nonnull Map<String, String> attrs,
            @Nonnull RelativePathResolver relativePathResolver,
            @Nonnull EncryptionKeyRetriever encryptionKeyRetriever) {
        if (attrs.containsKey("filename")) {
            String originalFileName = attrs.get("filename");
            Path filePath = Paths.get(originalFileName);
            if (!filePath.isAbsolute()) {
                filePath = relativePathResolver.resolve(filePath.toString(), new ConnectionFileUsage(connectionId));
            }
            // If the resolver returns a relative path, both attributes are left untouched.
            if (filePath.isAbsolute()) {
                String updatedFileName;
                // An absolute input is not sent to the resolver. Only its normalization is fixed,
                // and "directory" is taken from its parent.
                if (Paths.get(originalFileName).isAbsolute()) {
                    // Just need to fix a normalization issue in the file name.
                    updatedFileName = ConnectionUtils.fixNormalizationIssueForFileNameIfNecessary(originalFileName);
                } else {
                    //Store the filename after resolving.
                    updatedFileName = filePath.toString();
                }

                attrs.put("filename", updatedFileName);
                attrs.put("directory", filePath.getParent().toString());
            }
        }
    }

    private static void swapFilenameFromConnection(@Nonnull Map<String, String> attrsFromNode,
            @Nonnull Map<String, String> attrsFromConnection) {
        // When the node has no "filename", nothing is copied from the connection.
        if (attrsFromNode.containsKey("filename")) {
            attrsFromNode.put("filename", attrsFromConnection.get("filename"));
        }
    }

    private static void swapDbNameFromConnection(@Nonnull Map<String, String> attrsFromNode,
            @Nonnull Map<String, String> attrsFromConnection) {
        // When the node has no "dbname", nothing is copied from the connection.
        if (attrsFromNode.containsKey("dbname")) {
            attrsFromNode.put("dbname", attrsFromConnection.get("dbname"));
        }
    }

    private static void resolveFilenameAndDirectoryAttrsForStatAndSpatial(@Nonnull String connectionId,
            @Nonnull Map<String, String> attrs,
            @Nonnull RelativePathResolver relativePathResolver,
            @Nonnull EncryptionKeyRetriever encryptionKeyRetriever) {
        if (attrs.containsKey("filename")) {
            Path filePath = Paths.get(attrs.get("filename"));
            if (!filePath.isAbsolute()) {
                filePath = relativePathResolver.resolve(filePath.toString(), new ConnectionFileUsage(connectionId));
            }
            if (filePath.isAbsolute()) {
                // Unlike textscan, stat-direct and ogrdirect keep only the last path element in
                // "filename" and put the folder in "directory". For example, "/d/x.shp" becomes
                // filename "x.shp" and directory "/d".
                attrs.put("filename", filePath.getFileName().toString());
                attrs.put("directory", filePath.getParent().toString());
            }
        }
    }

    private static void resolveDbnameAttr(@Nonnull String connectionId,
            @Nonnull Map<String, String> attrs,
            @Nonnull RelativePathResolver relativePathResolver,
            @Nonnull EncryptionKeyRetriever encryptionKeyRetriever) {
        if (attrs.containsKey("dbname")) {
            final String dbPath = attrs.get("dbname");
            // An absolute dbname is kept as is; a relative one is replaced by the resolver's
            // result.
            if (!Paths.get(dbPath).isAbsolute()) {
                final Path absolutePath = relativePathResolver.resolve(dbPath, new ConnectionFileUsage(connectionId));
                attrs.put("dbname", absolutePath.toString());
            }
        }
    }

    private static void addEncryptionKeyAttr(@Nonnull String connectionId,
            @Nonnull Map<String, String> attrs,
            @Nonnull RelativePathResolver relativePathResolver,
            @Nonnull EncryptionKeyRetriever encryptionKeyRetriever) {
        // The attrs map itself must carry class "hyper". When input-node attributes lack "class",
        // no key is added even though the hyper rewriters were chosen by the class argument. An
        // empty or null key from the retriever also adds nothing.
        if (attrs.containsKey("dbname") && attrs.containsKey("class") && attrs.get("class").equals("hyper") && !Strings.isNullOrEmpty(encryptionKeyRetriever.getEncryptionKey())) {
            // The stored value is the "base64:" prefix followed by the retrieved key.
            attrs.put(HYPER_ENCRYPTION_KEY_ATTR, HYPER_ENCRYPTION_KEY_PREFIX + encryptionKeyRetriever.getEncryptionKey());
        }
    }

    /**
     * Relativizes connection parameters that can possibly contain references to files
     * @param connectionId the connection ID
     * @param attrs the mutable map of attributes that make up this connection
     */
    public static void relativizeConnectionAttributes(@Nonnull String connectionId,
                                                      @Nonnull Map<String, String> attrs,
                                                      @Nonnull RelativePathResolver relativePathResolver) {
        // A missing "class" is not in the set, so the attributes are left unchanged.
        if (fileBasedConnectionClasses.contains(attrs.get("class"))) {
            if (attrs.containsKey("filename")) {
                final String filename = attrs.get("filename");
                final Path relativePath = relativePathResolver.relativize(filename, new ConnectionFileUsage(connectionId)); 
                // Attributes are changed only when the resolver returns a relative path. Then
                // "directory" and "origfilename" are removed, so "filename" alone locates the
                // file.
                if (!relativePath.isAbsolute()) {
                    // Set the file name to the relative path, also clear out the directory and original file name.
                    attrs.put("filename", relativePath.toString());
                    attrs.remove("directory");
                    attrs.remove("origfilename");
                }
            }

            if (attrs.containsKey("dbname")) {
                final String dbname = attrs.get("dbname");
                final Path relativePath = relativePathResolver.relativize(dbname, new ConnectionFileUsage(connectionId)); 
                if (!relativePath.isAbsolute()) {
                    // Set the dbname to the relative path.
                    attrs.put("dbname", relativePath.toString());
                }

                // The hyper encryption key is removed whenever "dbname" is present, even if the
                // path stayed absolute. This mirrors addEncryptionKeyAttr, which adds it when
                // resolving.
                if (attrs.get("class").equals("hyper")) {
                    attrs.remove("encryption-key");
                }
            }
        }
    }

    /**
     * Rewrite the file paths of a ConnectToServerResultPresModel to ensure they are relative where the resolver allows it.
     *  - The connection attributes are relativized as well, if any exist.
     *  - The connection description label of the connection info is also rewritten, if it is a file based connection.
     */
    public static void relativizeConnectToServerResultPresModel(@Nonnull ConnectToServerResultPresModel presModel,
                                                                @Nonnull RelativePathResolver relativePathResolver) {

        // Without attributes or a "class" entry, the pres model is left unchanged.
        if (presModel.connectionAttributes != null && presModel.connectionAttributes.containsKey("class")) {
            final String connectionClass = presModel.connectionAttributes.get("class");
            if (fileBasedConnectionClasses.contains(connectionClass)) {
                // This relativizes connectionAttributes in place, and it must run before the label
                // is read. The label then shows the relative path where the resolver produced one,
                // and the absolute path otherwise.
                relativizeConnectionAttributes(presModel.connectionId, presModel.connectionAttributes, relativePathResolver);

                final boolean isHyper = connectionClass.equals("hyper");
                String filename = presModel.connectionAttributes.get(isHyper ? "dbname" : "filename");
                presModel.connectionInfo.connectionDescriptionLabel = filename;

                // Hyper has its own place to store a database name and table tooltips.
                if (isHyper) {
                    presModel.connectionInfo.databaseName = filename;
                    for (ConnectionTableInfoPresModel tableInfo : presModel.connectionInfo.tableEnumerationPresModel.tableInfos) {
                        // For example, filename "db.hyper" and caption "Extract" give the tooltip
                        // "db.hyper.Extract".
                        tableInfo.tooltip = filename + "." + tableInfo.caption;
                    }
                }
            }
        }
    }
}
