/*
 * Fetches flow documents from SOS storage as local temp files, parses them with
 * MaestroDocumentHandler, and either reports on them (connections, node names, disallowed paths,
 * required versions) or edits, repacks and re-uploads them, returning the new data id. Nearly
 * every public method follows the same pattern: download into a temp file, work on it or on the
 * parsed document, and delete the local copy in a finally block. The encryption-at-rest pair uses
 * one map shape, connection id to SOS data id: one method uploads extract files and returns such a
 * map, and the other takes such a map to rewire connections. The draft pair splits a flow into a
 * draft document plus a virtual folder of packaged files, and merges the two back together.
 * Feature flags are pushed into the static FeatureFlags registry once, after construction.
 */
package com.vallalor.flowdocument.library.service;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Sets;
import com.vallalor.flowdocument.library.adapters.MaestroDocLibraryAdapter;
import com.vallalor.flowdocument.library.adapters.SosAdapter;
import com.vallalor.flowdocument.library.domain.FlowParseResult;
import com.vallalor.loom.common.ConfigUtils;
import com.vallalor.loom.common.FeatureFlags;
import com.vallalor.loom.common.TempFileProvider;
import com.vallalor.loom.doc.MaestroDocumentVersioner;
import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;
import com.vallalor.loom.doc.exceptions.LoomIOException;
import com.vallalor.loom.doc.exceptions.MaestroDocumentException;
import com.vallalor.loom.doc.exceptions.UnsupportedDocumentFeaturesException;
import com.vallalor.loom.doc.fileformat.DataConnection;
import com.vallalor.loom.doc.fileformat.IPathBasedOutputNode;
import com.vallalor.loom.doc.fileformat.InputNode;
import com.vallalor.loom.doc.fileformat.LoomDoc;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.NodeBaseType;
import com.vallalor.loom.doc.fileformat.OutputNode;
import com.vallalor.loom.doc.fileformat.parameters.EntityWithMutableConnectionAttributes;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;
import com.vallalor.loom.doc.fileformat.v2020_2_1.WriteToDatabase;
import com.vallalor.loom.doc.maestrodocument.MaestroDocument;
import com.vallalor.loom.doc.maestrodocument.MaestroDocumentHandler;
import com.vallalor.loom.doc.maestrodocument.MaestroPackagedDocumentUtils;
import com.vallalor.loom.doc.maestrodocument.connectionpackager.ConnectionPackager;
import com.vallalor.loom.doc.maestrodocument.extensibilitypackager.ExtensibilityPackager;
import com.vallalor.loom.doc.versioning.MaestroReleasedVersions;
import com.vallalor.loom.doc.versioning.MaestroSoftwareVersion;
import com.vallalor.microservices.status.service.OperationArgumentInvalidException;
import com.elverel.instrumentation.Instrumented;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

import javax.annotation.PostConstruct;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.commons.lang3.tuple.Pair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring service whose only fields are the three final collaborators, so calls share no mutable
 * state beyond the temp files each call creates and removes itself.
 */
@Service
public class FlowDocumentService {
    private static final Logger LOGGER = LoggerFactory.getLogger(FlowDocumentService.class);
    /**
     * SOS type names decide the category a file is saved or fetched under; draft documents, draft
     * packaged folders, graph images and thumbnails each get their own.
     */
    private static final String FLOW_SOS_TYPE_NAME = "flow";
    private static final String FLOW_SOS_DRAFT_DOCUMENT_TYPE_NAME = "flow_draft_document";
    private static final String FLOW_SOS_DRAFT_PACKAGED_FILES_TYPE_NAME  = "flow_draft_packaged_files";
    private static final String FLOW_SOS_GRAPH_IMAGE_TYPE_NAME = "flow_graph_image";
    private static final String FLOW_SOS_THUMBNAIL_TYPE_NAME = "flow_thumbnail";
    /**
     * Connections whose name contains this extension, in any letter case, are renamed to end in
     * .hyper when their extract file is replaced.
     */
    private static final String LEGACY_EXTRACT_FILE_EXTENSION = ".tde";

    private final SosAdapter m_sosAdapter;
    private final ServiceConfig m_serviceConfig;
    private final MaestroDocLibraryAdapter m_maestroDocAdapter;

    @Autowired
    public FlowDocumentService(final SosAdapter sosAdapter,
                               final ServiceConfig serviceConfig,
                               final MaestroDocLibraryAdapter maestroDocLibraryAdapter) {
        this.m_sosAdapter = sosAdapter;
        this.m_serviceConfig = serviceConfig;
        this.m_maestroDocAdapter = maestroDocLibraryAdapter;
    }

    /**
     * Runs once after dependency injection, copying the two config switches into the process-wide
     * FeatureFlags registry as an unmodifiable map.
     */
    @PostConstruct
    public void initFlags() {
        Map<String, Boolean> ffMap = new HashMap<>();
        ffMap.put(FeatureFlags.FUTURE_FEATURE_FLAG, m_serviceConfig.futureFeaturesEnabled());
        ffMap.put(FeatureFlags.FLOW_THUMBNAILS_FEATURE_FLAG, m_serviceConfig.flowThumbnailsEnabled());
        FeatureFlags.initialize(Collections.unmodifiableMap(ffMap));
    }

    /**
     * Returns new flowDataId of updated flow.
     */
    @Instrumented(value = "microservice.maestro.documentservice.updateFlowConnectionsForEncryptionAtRest")
    public String updateFlowConnectionsForEncryptionAtRest(String flowDataId, Map<String, String> connIdsToFiles) {
        // The download is deleted in the finally block together with the rewritten copy.
        File flowFile = m_sosAdapter.getFlowFileFromSOS(flowDataId);
        File updatedFile = null;
        MaestroDocument doc = getMaestroDocumentFromFile(flowFile);

        try {
            Map<String, DataConnection> connections = doc.getLoomDoc().getConnections();
            // Only connections whose id appears in the map are touched; ids in the map with no
            // matching connection are ignored.
            for (Entry<String, DataConnection> connectionEntry : connections.entrySet()) {
                if (connIdsToFiles.keySet().contains(connectionEntry.getKey())) {
                    updateConnectionFilePathFromDataId(connectionEntry.getValue(), connIdsToFiles.get(connectionEntry.getKey()));
                }
            }
            // The edited document is written to a fresh .tflx temp file rather than over the
            // download, and that new file is what gets uploaded.
            updatedFile = TempFileProvider.getInstance().getTempFile("updatedFlow", ".tflx").toFile();
            MaestroDocumentHandler.save(updatedFile.getAbsolutePath(), doc, flowFile.getAbsolutePath(), null, null);

            // The returned id belongs to the newly uploaded file, not to the flowDataId passed in.
            return m_sosAdapter.saveFile(FLOW_SOS_TYPE_NAME, updatedFile);
        } catch (Exception e) {
            // Checked and unchecked failures alike reach callers as a RuntimeException wrapping
            // the cause.
            throw new RuntimeException(e);
        } finally {
            // deleteQuietly accepts null, so this is harmless when the failure happened before
            // updatedFile was assigned.
            FileUtils.deleteQuietly(flowFile);
            FileUtils.deleteQuietly(updatedFile);
        }
    }

    /**
     * Updates a single connection's file path from an extract file
     * (tde or hyper) stored in SOS.
     *
     * The extract file is downloaded and renamed next to its download location;
     * the renamed file is deleted when the JVM exits.
     */
    private void updateConnectionFilePathFromDataId(final DataConnection connection, final String extractDataId) {
        // The cast requires every connection passed here to implement the mutable-attribute
        // interface; any other type fails with ClassCastException.
        EntityWithMutableConnectionAttributes attributes = (EntityWithMutableConnectionAttributes) connection;
        // Objects.toString with a null default gives null for a missing name, which the blank
        // check below handles.
        String connectionName = Objects.toString(connection.getName(), null);

        String updatedConnName = null;

        // The case-insensitive match only rewrites a trailing extension: "Sales.TDE" becomes
        // "Sales.hyper", while "Sales.tde.bak" passes the contains check but keeps its name
        // because the pattern is anchored at the end.
        if (!StringUtils.isBlank(connectionName) && connectionName.toLowerCase().contains(LEGACY_EXTRACT_FILE_EXTENSION) ) {
            updatedConnName = connectionName.replaceFirst("(?i)" + LEGACY_EXTRACT_FILE_EXTENSION + "$", ".hyper");
        }

        // Keeps the original name when no rename applied.
        updatedConnName = Optional.ofNullable(updatedConnName).orElse(connectionName);

        //This saves the extract file to disk. Should be cleaned up inside this function.
        File extractFile = m_sosAdapter.getFlowFileFromSOS(extractDataId);

        //Make sure the updated extract is going into the appropriate directory
        File dirExtractFilesParent = extractFile.getParentFile();
        // The connection name becomes a file name in the same directory the extract was downloaded
        // to, so a name with separators or ".." could point elsewhere; the next check guards that.
        Path updatedConnectionFilePath = dirExtractFilesParent.toPath().resolve(updatedConnName);

        // For example, a name of "../x.hyper" normalizes to a sibling of the directory and is
        // rejected; the downloaded file is removed before throwing, because nothing later would
        // remove it.
        if (!isInsideDirectory(dirExtractFilesParent.toPath(), updatedConnectionFilePath)) {
            //Cleanup downloaded extract file
            FileUtils.deleteQuietly(extractFile);
            throw new RuntimeException("Connection file name does not resolve inside the extract directory");
        }

        try {
            // ATOMIC_MOVE makes the rename all-or-nothing; if the file system cannot move
            // atomically, an AtomicMoveNotSupportedException, which is an IOException, sends
            // control to the cleanup below.
            Files.move(extractFile.toPath(), updatedConnectionFilePath, StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException e) {
            //Cleanup updatedConnectionFile if the move failed
            FileUtils.deleteQuietly(updatedConnectionFilePath.toFile());
            //Cleanup downloaded extract file
            FileUtils.deleteQuietly(extractFile);
            throw new RuntimeException("Error moving updated connection file", e);
        }

        //Cleanup downloaded extract file since it has been replaced as a move.
        FileUtils.deleteQuietly(extractFile);

        // The renamed extract must outlive this method, because the caller still saves the
        // document that points at it, so it is only scheduled for removal at JVM exit.
        updatedConnectionFilePath.toFile().deleteOnExit();
        // dbname now holds the absolute local path of the renamed file, db-format is dropped, and
        // the connection name is switched to the possibly renamed value, so name and path agree.
        attributes.upsertConnectionAttribute("dbname", updatedConnectionFilePath.toString());
        attributes.deleteConnectionAttribute("db-format");
        connection.setName(new StringParameter(updatedConnName));
    }

    /**
     * Both paths are made absolute and normalized before comparing, so ".." segments collapse
     * first; for example, base /tmp/d and candidate /tmp/d/../e become /tmp/e, giving false.
     * Path.startsWith compares whole name elements, so /tmp/abc is not inside /tmp/ab, and the
     * directory itself is excluded. Normalization does not resolve symbolic links.
     */
    private static boolean isInsideDirectory(final Path directory, final Path candidate) {
        Path base = directory.toAbsolutePath().normalize();
        Path resolved = candidate.toAbsolutePath().normalize();
        return resolved.startsWith(base) && !resolved.equals(base);
    }

    /**
     * Uploads the file behind each extract connection, meaning class dataengine or hyper, and
     * returns a map from connection id to the new SOS data id.
     */
    @Instrumented(value = "microservice.maestro.documentservice.getConnectionFilesForEncryptionAtRest")
    public Map<String, String> getConnectionFilesForEncryptionAtRest(String flowDataId) throws InvalidMaestroDocumentException {
        MaestroDocument doc = getMaestroDocumentFromSOS(flowDataId);
        Map<String, String> connIdsToPaths = new HashMap<>();

        Map<String, DataConnection> connections = retrieveExtractConnections(doc);
        for (Entry<String, DataConnection> connEntry : connections.entrySet()) {
            // dbname is resolved against the document's parameter scope and taken as the local
            // path of the extract file.
            String filePath = (String) connEntry.getValue().getConnectionAttributes(doc.getLoomDoc().getParameters()).get("dbname");
            File connFile = new File(filePath);

            String tempConnectionDataId = m_sosAdapter.saveFile(FLOW_SOS_TYPE_NAME, connFile);
            LOGGER.debug("Put connection file in temp SOS storage, with id {}", tempConnectionDataId);
            connIdsToPaths.put(connEntry.getKey(), tempConnectionDataId);
            // The local file at the dbname path is deleted as soon as it is uploaded.
            FileUtils.deleteQuietly(connFile);
        }
        return connIdsToPaths;
    }

    /**
     * Filters connections on their resolved "class" attribute; a connection without that attribute
     * yields null, which is not in the set, so it is skipped. The result keeps the original keys
     * and the same connection objects.
     */
    private Map<String, DataConnection> retrieveConnectionsOfSpecifiedClass(final Set<String> connectionClasses, final MaestroDocument doc)
            throws InvalidMaestroDocumentException
    {
        Map<String, DataConnection> connections = doc.getLoomDoc().getConnections();
        Map<String, DataConnection> extractConnections = new HashMap<>();

        for (Entry<String, DataConnection> connectionEntry : connections.entrySet()) {
            Map<String, String> connectionAttrs = connectionEntry.getValue().getConnectionAttributes(doc.getLoomDoc().getParameters());
            String connectionClass = connectionAttrs.get("class");
            if (connectionClasses.contains(connectionClass)) {
                extractConnections.put(connectionEntry.getKey(), connectionEntry.getValue());
            }
        }

        return extractConnections;
    }

    private Map<String, DataConnection> retrieveExtractConnections (final MaestroDocument doc) throws InvalidMaestroDocumentException {
        // Class names are compared exactly, so letter case must match these two values.
        Set<String> extractConnectionClasses = new HashSet<>(Arrays.asList("dataengine", "hyper"));

        return retrieveConnectionsOfSpecifiedClass(extractConnectionClasses, doc);
    }

    /**
     * Returns new flowDataId of edited flow
     */
    @Instrumented(value = "microservice.maestro.documentservice.editFlowConnections")
    public String editFlowConnections(String flowDataId, List<String> connectionIds, Map<String, String> newAttributes) {
        // The download is overwritten in place with the edited document, then uploaded and
        // deleted.
        File flowFile = m_sosAdapter.getFlowFileFromSOS(flowDataId);

        try {
            MaestroDocument doc = MaestroDocumentHandler.readBlob(flowFile.getAbsolutePath());
            // Only the map is copied; the connection objects are shared, so the upserts below
            // change the document's connections directly.
            Map<String, DataConnection> connections = new HashMap<>(doc.getLoomDoc().getConnections());

            // Ids that match no connection are skipped silently.
            for (String luid : connectionIds) {
                DataConnection connection = connections.get(luid);
                if (connection == null) {
                    continue;
                } else {
                    Map<String, String> attrs = connection.getConnectionAttributes(doc.getLoomDoc().getParameters());
                    for (Entry<String, String> change : newAttributes.entrySet()) {
                        // Only attributes the connection already has are changed, never added;
                        // with newAttributes {server: x, port: 1} and a connection that has server
                        // but no port, only server is updated.
                        if (attrs.containsKey(change.getKey())) {
                            ((EntityWithMutableConnectionAttributes) connection).upsertConnectionAttribute(change.getKey(), change.getValue());
                        }
                    }
                }
            }

            // set map equal to new map
            doc.getLoomDoc().setConnections(connections);

            // overwrite the flow file with the edited document
            MaestroDocumentHandler.save(flowFile.getAbsolutePath(), doc,
                    flowFile.getPath(), null, null);

            // Returns the id of the newly uploaded edited flow.
            return m_sosAdapter.saveFile(FLOW_SOS_TYPE_NAME, flowFile);
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            FileUtils.deleteQuietly(flowFile);
        }

    }

    /**
     * Parses an uploaded flow and stores its side resources (reduced data folder, graph image,
     * thumbnail), returning them with the minimum software version and the connection ids its
     * nodes use.
     */
    @Instrumented(value = "microservice.maestro.documentservice.parseFlowUpload")
    public FlowParseResult parseFlowUpload(String uploadDataId) {
        File rawTfl = m_sosAdapter.getFlowFileFromSOS(uploadDataId);
        String flowAbsPath = rawTfl.getAbsolutePath();

        LOGGER.debug("retrieved resource to {}", flowAbsPath);
        LOGGER.trace("reading maestro doc");

        MaestroDocument doc;
        String minimumSoftwareVersion;
        // These ids remain null when the document uses unsupported features, since the steps that
        // set them are skipped.
        String flowGraphDataId = null;
        String flowThumbnailDataId = null;
        String flowReducedDataId = null;
        Set<String> connectionIdsUsedInFlow = null;
        try {
            doc = MaestroDocumentHandler.readBlob(flowAbsPath);
            // The minimum version is derived from the features the document actually uses.
            minimumSoftwareVersion = MaestroDocumentVersioner.getMinimumSoftwareVersionFromFeatures(
                    doc.getMetadata().getDocumentFeaturesUsedInDocument());
            LOGGER.debug("maestro doc read, parsing other resources");

            // A reduced data folder is saved only when that feature is enabled and the upload is a
            // packaged document; its name is the upload id plus "_data".
            if (m_serviceConfig.reducedPrepFlowsFeatureEnabled() && doc.getMetadata().getIsPackagedMaestroDocument()) {
                LOGGER.trace("reading and saving flow data");
                flowReducedDataId = m_sosAdapter.saveDataFolder(flowAbsPath, uploadDataId + "_data", doc.getLoomDoc());
                LOGGER.debug("flow data saved");
            }

            // The graph image and the SVG thumbnail are read from named entries of the raw file
            // and saved under separate SOS types.
            flowGraphDataId = m_sosAdapter.saveTflResource(flowAbsPath,
                    MaestroDocumentHandler.FLOW_IMAGE_ENTRY_FILE_NAME_WITH_EXTENSION,
                    FLOW_SOS_GRAPH_IMAGE_TYPE_NAME,
                    MaestroDocumentHandler::readFlowGraphImage);

            flowThumbnailDataId = m_sosAdapter.saveTflResource(flowAbsPath,
                    MaestroDocumentHandler.FLOW_THUMBNAIL_ENTRY_FILE_NAME_WITH_EXTENSION,
                    FLOW_SOS_THUMBNAIL_TYPE_NAME,
                    MaestroDocumentHandler::readSvgThumbnail);

            connectionIdsUsedInFlow = getConnectionIdsUsedInFlow(doc.getLoomDoc());
        } catch (final UnsupportedDocumentFeaturesException e) {
            doc = null;
            minimumSoftwareVersion =
                    MaestroDocumentVersioner
                            .getMinimumSoftwareVersionFromFeatures(
                                    ImmutableSet.copyOf(e.getUnsupportedDocumentFeatures()));
        } catch (final MaestroDocumentException e) {
            // Any other document failure becomes a validation error on the "dataId" attribute with
            // code FLOW_FILE_INVALID_DOCUMENT; other runtime exceptions propagate unchanged.
            throw new OperationArgumentInvalidException.Builder()
                    .withResourceId(uploadDataId)
                    .withAttributeName("dataId")
                    .withMessage(
                            String.format("Unknown problem reading the provided Flow file: %s", e.toString()))
                    .withCause(e)
                    .withValidationCode(String.valueOf(FlowErrorCode.FLOW_FILE_INVALID_DOCUMENT))
                    .build();
        } finally {
            // The uploaded raw file is removed on every path.
            FileUtils.deleteQuietly(rawTfl);
        }


        // This is also logged on the unsupported-features path, where doc is null.
        LOGGER.info("{} successfully parsed", uploadDataId);

        return new FlowParseResult(doc, flowReducedDataId, flowGraphDataId, flowThumbnailDataId, minimumSoftwareVersion,
                connectionIdsUsedInFlow);
    }

    /**
     * Gathers the connection ids referenced by input nodes and database-write nodes, then keeps
     * only those the document declares; for example, references {a, b} with declared {a, c} give
     * {a}. Sets.intersection returns an unmodifiable view backed by both sets.
     */
    private static Set<String> getConnectionIdsUsedInFlow(final LoomDoc loomDoc) {
        Set<String> usedConnectionIds = new HashSet<>();
        for (Node node : loomDoc.getAllNodes().values()) {
            if (node instanceof InputNode) {
                InputNode inputNode = (InputNode) node;
                usedConnectionIds.add(inputNode.getConnectionId());
            } else if (node instanceof WriteToDatabase) {
                WriteToDatabase inputNode = (WriteToDatabase) node;
                usedConnectionIds.add(inputNode.getConnectionId());
            }
        }
        return Sets.intersection(usedConnectionIds, new HashSet<>(loomDoc.getConnectionIds()));
    }

    /**
     * Wraps any read failure, checked or not, in a RuntimeException; the file is left for the
     * caller to delete.
     */
    @VisibleForTesting
    MaestroDocument getMaestroDocumentFromFile(final File flowFile) {
        try {
            return MaestroDocumentHandler.readBlob(flowFile.getPath());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The local copy is deleted whether parsing succeeds or throws.
     */
    @VisibleForTesting
    MaestroDocument getMaestroDocumentFromSOS(final String flowDataId) {
        final File flowFile = m_sosAdapter.getFlowFileFromSOS(flowDataId);
        try {
            return getMaestroDocumentFromFile(flowFile);
        } finally {
            FileUtils.deleteQuietly(flowFile);
        }
    }

    /**
     * A connection is flagged only when it has a file path, is not packaged, and that path is
     * outside the allowed input locations; connections without a path are never flagged.
     */
    @Instrumented(value = "microservice.maestro.documentservice.getInvalidConnectionIds")
    public List<String> getInvalidConnectionIds(String flowDataId) {
        final MaestroDocument doc = getMaestroDocumentFromSOS(flowDataId);
        final Map<String, DataConnection> connections = doc.getLoomDoc().getConnections();
        LOGGER.debug("Number of connections in loomdoc: {}", connections.size());
        final Map<String, String> inputConnectionFilePaths =
                MaestroPackagedDocumentUtils.getConnectionIdToFilePathMap(doc.getLoomDoc().getParameters(), connections);
        final List<String> invalidConnectionIds = new ArrayList<>();
        for (String connectionId : connections.keySet()) {
            if (inputConnectionFilePaths.containsKey(connectionId)) {
                DataConnection connection = connections.get(connectionId);
                String filePath = inputConnectionFilePaths.get(connectionId);
                if (connection != null && !connection.getIsPackaged() && !ConfigUtils.isInputFileLocationAllowed(filePath)) {
                    invalidConnectionIds.add(connectionId);
                }
            }
        }
        LOGGER.debug("Number of invalid connections in loomdoc: {}", invalidConnectionIds.size());

        return invalidConnectionIds;
    }

    /**
     * Flags output nodes in which any output path lies outside the allowed output locations.
     */
    @Instrumented(value = "microservice.maestro.documentservice.getInvalidNodeIds")
    public List<String> getInvalidNodeIds(String flowDataId) throws InvalidMaestroDocumentException {
        final MaestroDocument doc = getMaestroDocumentFromSOS(flowDataId);
        final List<String> invalidNodes = new ArrayList<>();
        final Collection<Node> allNodes = doc.getLoomDoc().getAllNodes().values();
        LOGGER.debug("Number of nodes in loomdoc: {}", allNodes.size());
        for (Node outputNode : allNodes) {
            // The cast relies on every node with base type output being an OutputNode.
            if (outputNode.getBaseType() == NodeBaseType.output &&
                    outputNodeHasInvalidOutputPath((OutputNode) outputNode, doc.getLoomDoc().getParameters())){
                invalidNodes.add(outputNode.getId());
            }
        }
        LOGGER.debug("Number of invalid nodes in loomdoc: {}", invalidNodes.size());

        return invalidNodes;
    }

    /**
     * Output nodes that are not path based are never invalid, and an empty path list also gives
     * false.
     */
    private boolean outputNodeHasInvalidOutputPath(OutputNode outputNode, ParameterScope parameterScope)
            throws InvalidMaestroDocumentException {
        if (!(outputNode instanceof IPathBasedOutputNode)){
            return false;
        }
        List<String> filePaths = ((IPathBasedOutputNode) outputNode).getOutputPaths(parameterScope);
        for(String filePath : filePaths){
            if(!ConfigUtils.isOutputFileLocationAllowed(filePath)){
                return true;
            }
        }
        return false;
    }

    /**
     * Builds one lookup from id to display name covering both connections and nodes.
     */
    @Instrumented(value = "microservice.maestro.documentservice.getNodeIdsToNodeNamesMap")
    public Map<String, String> getNodeIdsToNodeNamesMap(String flowDataId) {
        File flowFile = m_sosAdapter.getFlowFileFromSOS(flowDataId);
        // The file is deleted before the map is built; only the parsed in-memory document is used
        // after that.
        LoomDoc loomDoc;

        try {
            LOGGER.debug("parsing document {}", flowDataId);
            loomDoc = MaestroDocumentHandler.readBlob(flowFile.getAbsolutePath()).getLoomDoc();
            LOGGER.debug("parsed document {}", flowDataId);
        } catch (MaestroDocumentException mde) {
            throw new RuntimeException(mde);
        } finally {
            FileUtils.deleteQuietly(flowFile);
        }
        Map<String, String> resultMap = new HashMap<>();

        // Connections are added first, so a node that shares an id with a connection overwrites
        // its entry; a connection with no name maps to null.
        loomDoc.getConnections().forEach((id, conn) -> {
            String name = Objects.toString(conn.getName(), null);
            LOGGER.trace("adding connection {} with name {}", id, name);
            resultMap.put(id, name);
        });

        loomDoc.getAllNodes().forEach((id, node) -> {
            String name = node.getName();
            LOGGER.trace("adding node {} with name {}", id, name);
            resultMap.put(id, node.getName());
        });

        return resultMap;
    }

    /**
     *
     * @param flowDataId flow data id (comes from flow object)
     * @return MaestroDocument: Fully populated MaestroDocument
     */
    @Instrumented(value = "microservice.maestro.documentservice.getMaestroDocument")
    public MaestroDocument getMaestroDocument(String flowDataId) {
        // Only MaestroDocumentException is wrapped; other runtime failures propagate as they are.
        File flowFile = m_sosAdapter.getFlowFileFromSOS(flowDataId);

        try {
            LOGGER.debug("parsing document {}", flowDataId);
            MaestroDocument maestroDoc = MaestroDocumentHandler.readBlob(flowFile.getAbsolutePath());
            LOGGER.debug("parsed document {}", flowDataId);
            return maestroDoc;
        } catch (MaestroDocumentException mde) {
            throw new RuntimeException(mde);
        } finally {
            FileUtils.deleteQuietly(flowFile);
        }
    }

    /**
     * Get the Maestro document version that is currently supported/enabled in the API.
     *
     * @return the supported flow document version
     */
    @Instrumented(value = "microservice.maestro.documentservice.getSupportedFlowDocumentVersion")
    public String getSupportedFlowDocumentVersion() {
        // The future-features switch decides between the FUTURE version string and the current
        // released version.
        if (m_serviceConfig.futureFeaturesEnabled()) {
            // With future features enabled, FUTURE is the supported flow document version.
            return MaestroReleasedVersions.MAESTRO_FUTURE.getVersionString();
        }
        // Otherwise return current released version.
        return MaestroDocumentVersioner.getCurrentMaestroReleasedVersion().getVersionString();
    }

    /**
     *
     * Check the flow document version that is provided by the client is compatible
     * with the version supported by server.
     *
     * @param versionFromClient
     *        The version string of the flow document supported by the client.

     * @return true if the client is using a flow document version that is compatible
     *         with server. false otherwise.
     *
     */
    @Instrumented(value = "microservice.maestro.documentservice.isFlowDocumentVersionCompatible")
    public boolean isFlowDocumentVersionCompatible(String versionFromClient) {
        // Compatible means the server's released version is at least the client's version; a
        // server newer than the client gives true, a client newer than the server gives false
        // unless future features are on.
        try {
            MaestroSoftwareVersion flowDocumentVersion =
                    MaestroDocumentVersioner.getMaestroSoftwareVersionByVersionString(versionFromClient);
            MaestroSoftwareVersion serverDocumentVersion =
                    MaestroDocumentVersioner.getCurrentMaestroReleasedVersion();

            // When the future features are enabled, regardless what version
            // flowDocumentVersion is, always return true for isFlowDocumentVersionCompatible.
            return m_serviceConfig.futureFeaturesEnabled()
                    || serverDocumentVersion.compareTo(flowDocumentVersion) >= 0;

        } catch (IllegalArgumentException e) {
            // The version string is parsed before the flag is checked, so an unrecognized string
            // yields false even with future features enabled.
            LOGGER.warn("{} is not recognized as a valid Prep Builder release version." +
                    " The flow is considered as incompatible and run flow is disabled", versionFromClient);
            return false;
        }
    }

    /**
     * Gets paths that can be safely accepted as input paths.
     *
     * @return List of input paths that can be safely accepted.
     */
    @Instrumented(value = "microservice.maestro.documentservice.getInputSafePaths")
    public List<String> getInputSafePaths() {
        // Returns the allowed input path list straight from the application config.
        return ConfigUtils.getAppConfig().getInputNodeAllowedPaths();
    }

    /**
     * Gets paths that can be safely accepted as output paths.
     *
     * @return List of output paths that can be safely accepted.
     */
    @Instrumented(value = "microservice.maestro.documentservice.getOutputSafePaths")
    public List<String> getOutputSafePaths() {
        return ConfigUtils.getAppConfig().getOutputNodeAllowedPaths();
    }

    /**
     * Merges a draft doc and draft packaged files into a full doc.
     *
     * @param siteId siteId of the site to pull files from
     * @param documentDataId data ID of the draft doc
     * @param packagedFilesDataId data ID of the draft packaged files
     * @param draftDocumentSosType sos type which authorizes document file retrieval
     * @param packagedFilesSosType sos type which authorizes packaged files retrieval
     * @return The data ID which can be used to get the full merged document
     */
    @Instrumented(value = "microservice.maestro.documentservice.combineDraftFiles")
    public String combineDraftFiles(final int siteId,
                                    final String documentDataId,
                                    final String packagedFilesDataId,
                                    final String draftDocumentSosType,
                                    final String packagedFilesSosType) {
        // Both start as null so the finally block can delete whatever was actually fetched.
        File draftDocFile = null;
        File draftPackagedFiles = null;

        // Reconstruct the flow files.
        try {
            // Get the draft doc.
            draftDocFile = m_sosAdapter.getFileFromSOS(documentDataId, draftDocumentSosType);
            // A missing draft document fails fast; the finally block still runs.
            if (draftDocFile == null) {
                throw new RuntimeException("Cannot combine a null draft document.");
            }

            draftPackagedFiles = m_sosAdapter.getVirtualFolderFromSOS(siteId, packagedFilesDataId, packagedFilesSosType);
            // Without a packaged-files folder nothing is merged or uploaded, and the caller gets
            // back the original document id.
            if (draftPackagedFiles == null) {
                // Nothing to merge; the draft doc is returned unchanged.
                return documentDataId;
            }

            // Add connections packaged file to the draft packaged docs.
            boolean packaged = m_maestroDocAdapter.packPackagedFiles(draftDocFile,
                    new ConnectionPackager().getDirectory(),
                    draftPackagedFiles.getAbsolutePath(), true, true);

            // Add extensibility packaged files to the draft packaged docs.
            m_maestroDocAdapter.packPackagedFiles(draftDocFile,
                    new ExtensibilityPackager(new HashMap<>()).getDirectory(),
                    draftPackagedFiles.getAbsolutePath(), true, true);

            // Connection and extensibility packaged files are packed into the draft file in place,
            // but only the connection packing result decides success; the merged file is saved
            // under the draft document SOS type passed in.
            if (packaged) {
                return m_sosAdapter.saveFile(draftDocumentSosType, draftDocFile);
            } else {
                throw new RuntimeException("Error combining draft files into a flow file.");
            }
        } catch (LoomIOException | IOException e) {
            LOGGER.error("Error combining draft files into a flow file.");
            throw new RuntimeException(e);
        } finally {
            // Cleanup the merged draft files.
            FileUtils.deleteQuietly(draftDocFile);
            // deleteQuietly removes a directory recursively, so the whole downloaded folder is
            // cleared.
            FileUtils.deleteQuietly(draftPackagedFiles);
        }
    }

    /**
     * Unpacks a flow doc and packaged files into draft doc and draft packaged files.
     *
     * @param siteId siteId of the site to pull files from
     * @param flowDataId data ID of the flow doc
     * @return A pair. Left item is the dataID of the draft doc.
     *         Right item is the dataID of the draft packaged files.
     *         When right item is null, there is no packaged file.
     */
    @Instrumented(value = "microservice.maestro.documentservice.unpackFlowForDraft")
    public Pair<String, String> unpackFlowForDraft(final int siteId,
                                                   final String flowDataId) {
        // Both start as null so the finally block removes only what was created.
        File flowFile = null;
        Path tempDirectory = null;

        // Separate flow into draft files.
        try {
            // Get the full flow.
            flowFile = m_sosAdapter.getFileFromSOS(flowDataId, FLOW_SOS_TYPE_NAME);
            // If the document cannot be parsed, loomDoc stays null and unpacking proceeds without
            // it.
            LoomDoc loomDoc = null;

            try {
                loomDoc = getMaestroDocumentFromFile(flowFile).getLoomDoc();
            } catch (RuntimeException e) {
                // The loomDoc is optional; unpack without it when the document cannot be read.
            }

            // One temp directory receives both the connection and the extensibility packaged
            // files.
            tempDirectory = Files.createTempDirectory("tempPackagedFilesDir");

            // Extract connections packaged file to a temp directory.
            Map<String, List<String>> connectionsPaths =  m_maestroDocAdapter.unpackPackagedFiles(flowFile,
                    new ConnectionPackager().getDirectory(),
                    tempDirectory.toString(), true, loomDoc);

            // Extract extensibility packaged files to a temp directory.
            m_maestroDocAdapter.unpackPackagedFiles(flowFile,
                    new ExtensibilityPackager(new HashMap<>()).getDirectory(),
                    tempDirectory.toString(), true, loomDoc);

            // Save the flow doc to SOS.
            String draftDocumentDataId = m_sosAdapter.saveFile(FLOW_SOS_DRAFT_DOCUMENT_TYPE_NAME, flowFile);

            // Stays null, marking "no packaged files", when the connection unpack returned no
            // entries.
            String draftPackagedFilesDataId = null;
            // Save the draft packaged docs to SOS if needed.
            if (connectionsPaths.size() > 0) {
                draftPackagedFilesDataId = m_sosAdapter.saveVirtualFolder(FLOW_SOS_DRAFT_PACKAGED_FILES_TYPE_NAME,
                        siteId,
                        tempDirectory.toFile());
            }

            // Left is the draft document id; right is the packaged-folder id or null.
            return ImmutablePair.of(draftDocumentDataId, draftPackagedFilesDataId);
        } catch (LoomIOException | IOException e) {
            LOGGER.error("Error unpacking flow file into draft files.");
            throw new RuntimeException(e);
        } finally {
            // Cleanup flow file.
            FileUtils.deleteQuietly(flowFile);
            // Cleanup packaged files directory.
            if (tempDirectory != null) {
                // The temp directory and its contents are removed recursively, whether or not the
                // folder was uploaded.
                FileUtils.deleteQuietly(tempDirectory.toFile());
            }
        }
    }

}
