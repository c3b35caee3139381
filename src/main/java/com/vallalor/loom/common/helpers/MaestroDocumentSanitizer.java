package com.vallalor.loom.common.helpers;

import com.vallalor.loom.common.security.SensitiveInfoSanitizer;
import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;
import com.vallalor.loom.doc.fileformat.DataConnection;
import com.vallalor.loom.doc.fileformat.InputNode;
import com.vallalor.loom.doc.fileformat.LoomDoc;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.OutputNode;
import com.vallalor.loom.doc.fileformat.SuperNode;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.v1.Container;
import com.vallalor.loom.doc.fileformat.v1.InputUnionInput;
import com.vallalor.loom.doc.fileformat.v1.LoadInputUnion;
import com.vallalor.loom.doc.fileformat.v1.SqlConnection;
import com.vallalor.loom.doc.fileformat.v2020_3_1.WriteToDatabase;
import com.vallalor.loom.doc.maestrodocument.MaestroDocument;
import com.vallalor.loom.nativeapi.presmodels.ConnectionParamsPresModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

import org.apache.commons.lang3.NotImplementedException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.CollectionUtils;

/**
 * Handles document sanitization for Maestro document processing.
 */
public class MaestroDocumentSanitizer {
    private static final Logger logger = LoggerFactory.getLogger(NetworkPathHelper.class);

    /**
     * Called on a Maestro Document.  Sanitizes the inner Flow Document.
     * @param maestroDoc Maestro Document to be parsed and sanitized
     */
    public static void sanitize(MaestroDocument maestroDoc, boolean skipParameterResolution) {
        if ( maestroDoc == null ) {
            logger.debug("The Maestro Document is null, skipping.");
            return;
        }

        sanitize(maestroDoc.getLoomDoc(), skipParameterResolution );
    }

    /**
     * Called on a Flow Document.  Resolves parameters before sanitizing connections.
     * @param loomDoc Flow Document to be sanitized
     */
    public static void sanitize(LoomDoc loomDoc) {
        sanitize( loomDoc, false );
    }

    /**
     * Sanitizes the connections and nodes of a Flow Document.
     * @param loomDoc Flow Document to be sanitized
     * @param skipParameterResolution Flag to skip parameter resolution on connections
     */
    public static void sanitize(LoomDoc loomDoc, boolean skipParameterResolution) {
        if ( loomDoc == null ) {
            logger.debug("The Loom Document is null, skipping.");
            return;
        }

        // Connections are handled before nodes. A non-SQL connection throws
        // NotImplementedException, so the nodes are then never touched.
        if ( !CollectionUtils.isEmpty( loomDoc.getConnections() ) ) {
            loomDoc.getConnections().values().forEach(connection -> {sanitize( connection, loomDoc.getParameters(), skipParameterResolution );});
        }

        if ( !CollectionUtils.isEmpty( loomDoc.getNodes() ) ) {
            sanitize( loomDoc.getNodes().values(), loomDoc.getParameters() );
        }
    }

    /**
     * Called to sanitize a connection.  Optionally resolves parameters first.  Useful for shallow
     * sanitization when only dealing with Connections.
     * @param dataConnection Connection to be sanitized
     * @param parameterScope Parameters to be resolved
     * @param skipParameterResolution Flag to skip parameter resolution
     */
    public static void sanitize(DataConnection dataConnection, ParameterScope parameterScope, boolean skipParameterResolution) {
        if ( dataConnection == null ) {
            logger.debug("The Connection is null, skipping.");
            return;
        }

        if ( dataConnection instanceof SqlConnection ) {
            SqlConnection connection = (SqlConnection) dataConnection;
            try {
                // When skipping, attributes are read against ParameterScope.EMPTY instead of the
                // document's parameters.
                final Map<String, String> connectionAttributesToSanitize = skipParameterResolution ? dataConnection.getConnectionAttributes(ParameterScope.EMPTY) : dataConnection.getConnectionAttributes(parameterScope);
                connection.setConnectionAttributes( sanitize( connectionAttributesToSanitize ) );
            } catch (InvalidMaestroDocumentException e) {
                // A connection with an invalid parameter fails the whole sanitization. An invalid
                // node only has its attributes stripped.
                throw new RuntimeException(e);
            }
        } else {
            throw new NotImplementedException("Data Connection class type not supported: " + dataConnection.getClass());
        }
    }

    /**
     * Called to sanitize a single node, including the nodes nested in it.
     * @param node Node to be sanitized
     * @param parameterScope Parameters to be resolved
     */
    public static void sanitize(Node node, ParameterScope parameterScope) {
        if ( node == null ) {
            logger.debug("The Node is null, skipping.");
            return;
        }

        // Wrapping the node lets a single node get the same deep traversal of its nested nodes.
        Collection<Node> nodes = new ArrayList<>(Arrays.asList(node));

        sanitize( nodes, parameterScope );
    }

    /**
     * Calls {@link #sanitize(Map)}.  Useful for shallow sanitization when only dealing with Connection Parameters.
     * @param connectionParams Connection Parameter model to be sanitized
     */
    public static void sanitize(ConnectionParamsPresModel connectionParams) {
        if ( connectionParams == null ) {
            logger.debug("The Connection Params are null, skipping.");
            return;
        }

        // Each map is replaced by a newly returned HashMap. A null or empty map becomes an empty
        // map, never null.
        connectionParams.connectorAttributes = sanitize( connectionParams.connectorAttributes );
        connectionParams.oAuthAttributes = sanitize( connectionParams.oAuthAttributes );
        connectionParams.wDCAttributes = sanitize( connectionParams.wDCAttributes );
    }

    /**
     * Calls {@link SensitiveInfoSanitizer#sanitizeConnectionAttributes(Map)} then calls
     * {@link NetworkPathHelper#translateLinuxNetworkPaths(Map)}.  On non-linux
     * systems, the path translation is skipped.
     * @param connectionAttrs Map of attributes to be sanitized
     */
    public static HashMap<String, String> sanitize(Map<String, String> connectionAttrs) {
        // Returns a new empty map rather than null, so callers can assign the result directly.
        if(CollectionUtils.isEmpty( connectionAttrs )){
            logger.info("The Connection attributes are empty, skipping.");
            return new HashMap<String, String >();
        }

        // Its effects reach the result only through connectionAttrs, which the path translation
        // then copies into the returned map.
        SensitiveInfoSanitizer.sanitizeConnectionAttributes(connectionAttrs);
        return NetworkPathHelper.translateLinuxNetworkPaths(connectionAttrs);
    }

    /**
     * Sanitization is considered "Deep" meaning it will pull out nodes from containers
     * and supernodes.  Private method so this method can only be called through supporting
     * sanitize methods.
     * @param nodes Nodes to be sanitized
     * @param parameterScope Parameters to be resolved
     */
    private static void sanitize(Collection<Node> nodes, ParameterScope parameterScope) {
        if(CollectionUtils.isEmpty( nodes )){
            logger.debug("The Collection of Nodes is empty, skipping.");
            return;
        }

        // Breadth-first walk. Containers, supernodes and union inputs queue their children. There
        // is no visited set, so the node graph must be acyclic, and a node reachable twice is
        // processed twice.
        Queue<Node> nodeQueue = new LinkedList<>(nodes);

        while(nodeQueue.size() > 0) {
            Node node = nodeQueue.poll();

            // Null entries can come from container maps or annotations and are skipped.
            if(node == null) {
                logger.debug("Node is null, skipping.");
                continue;
            }

            if(node instanceof Container) {
                Container containerNode = (Container) node;

                if(containerNode.getLoomContainer() != null &&
                        !CollectionUtils.isEmpty( containerNode.getLoomContainer().getNodes() )) {
                    containerNode.getLoomContainer().getNodes().values().forEach(innerNode -> {nodeQueue.add(innerNode);});
                }

                // The container itself has nothing sanitized here, only its inner nodes.
                continue;
            }
            else if(node instanceof SuperNode) {
                SuperNode<?> superNode = (SuperNode<?>) node;

                // Only the annotation nodes are queued. The supernode itself is not sanitized.
                if(!CollectionUtils.isEmpty( superNode.getBeforeActionAnnotations() )) {
                    superNode.getBeforeActionAnnotations().forEach(beforeAnnotation -> {nodeQueue.add(beforeAnnotation.getAnnotationNode());});
                }

                if(!CollectionUtils.isEmpty( superNode.getAfterActionAnnotations() )) {
                    superNode.getAfterActionAnnotations().forEach(afterAnnotation -> {nodeQueue.add(afterAnnotation.getAnnotationNode());});
                }

                continue;
            } else if(node instanceof InputNode){
                InputNode inputNode = (InputNode) node;

                try{
                    inputNode.setConnectionAttributes( sanitize( inputNode.getConnectionAttributes( parameterScope ) ) );
                } catch (InvalidMaestroDocumentException e) {
                    logger.error("Invalid parameter found during flow document sanitization.  Stripping attributes from Input node.");
                    // On an invalid parameter the attributes are cleared rather than left
                    // unsanitized.
                    inputNode.setConnectionAttributes( new HashMap<>() );
                }

                // A LoadInputUnion is also an InputNode, so its own attributes were handled above
                // before its generated inputs are queued.
                if(node instanceof LoadInputUnion){
                    LoadInputUnion loadInputUnionNode = (LoadInputUnion) node;

                    if(!CollectionUtils.isEmpty( loadInputUnionNode.getGeneratedInputs() )) {
                        // Assumes every generated input is an InputUnionInput. Any other type
                        // throws ClassCastException.
                        loadInputUnionNode.getGeneratedInputs().forEach(generatedInput -> {nodeQueue.add(((InputUnionInput) generatedInput).inputNode);});
                    }
                }
            } else if(node instanceof OutputNode){
                // Every OutputNode gets its file paths translated. Only WriteToDatabase also has
                // its attribute map sanitized.
                NetworkPathHelper.translateLinuxOutputNetworkPaths(node, parameterScope);

                if(node instanceof WriteToDatabase) {
                    WriteToDatabase writeToDatabaseNode = (WriteToDatabase) node;

                    try{
                        writeToDatabaseNode.setAttributes( sanitize( writeToDatabaseNode.getAttributes( parameterScope ) ) );
                    } catch (InvalidMaestroDocumentException e) {
                        logger.error("Invalid parameter found during flow document sanitization.  Stripping attributes from WriteToDatabase node.");
                        writeToDatabaseNode.setAttributes( new HashMap<>() );
                    }
                }
            }
        }
    }
}
