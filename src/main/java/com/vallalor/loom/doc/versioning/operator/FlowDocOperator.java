package com.vallalor.loom.doc.versioning.operator;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.common.fileformat.InputEndpoint;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.doc.LoomLoader;
import com.vallalor.loom.doc.exceptions.InvalidDocumentMigrationException;
import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;
import com.vallalor.loom.doc.fileformat.DataConnection;
import com.vallalor.loom.doc.fileformat.InputAnalysisNode;
import com.vallalor.loom.doc.fileformat.InputNode;
import com.vallalor.loom.doc.fileformat.LoomDoc;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.NodeEdge;
import com.vallalor.loom.doc.fileformat.NodeProperty;
import com.vallalor.loom.doc.fileformat.SuperNode;
import com.vallalor.loom.doc.fileformat.SuperNodeAnnotation;
import com.vallalor.loom.doc.fileformat.TransformNode;
import com.vallalor.loom.doc.fileformat.v1.Container;
import com.vallalor.loom.doc.versioning.DocumentFeature;
import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;
import com.vallalor.loom.doc.versioning.DocumentFeatureManager;
import com.vallalor.loom.doc.versioning.DocumentFeatureVersion;
import com.vallalor.loom.doc.versioning.MaestroReleasedVersions;
import com.vallalor.loom.doc.versioning.MaestroSoftwareVersion;
import com.vallalor.loom.doc.versioning.MigratorManagerRegistry;
import com.vallalor.loom.doc.versioning.migrator.ClassVersion;
import com.vallalor.loom.doc.versioning.migrator.ConnectionContent;
import com.vallalor.loom.doc.versioning.migrator.ConnectionMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.DocumentMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.FlowDocContent;
import com.vallalor.loom.doc.versioning.migrator.FlowDocMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.NodeContent;
import com.vallalor.loom.doc.versioning.migrator.NodeMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.NodePropertyContent;
import com.vallalor.loom.doc.versioning.migrator.NodePropertyMigratorManager;
import com.vallalor.loom.doc.versioning.migrator.NumericalVersion;
import com.vallalor.loom.doc.versioning.utils.DocumentFeatureManagerUtils;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FlowDocOperator extends Operator<LoomDoc> {

    private static final Logger m_logger = LoggerFactory.getLogger(FlowDocOperator.class);
    private static final DocumentFeatureGroup featureGroup = DocumentFeatureGroup.Flow;
    /**
     * The registry entry for the Flow group must be a FlowDocMigratorManager. Otherwise this cast
     * fails while the class is being initialized, and the class becomes unusable.
     */
    private static final DocumentMigratorManager migratorManager = (FlowDocMigratorManager) MigratorManagerRegistry.getMigratorManager(featureGroup);

    /**
     * get the lowest DocumentFeature support by the LoomDoc
     *
     * @param loomDoc,The logic if the incoming LoomDoc, can be any version
     * @return the lowest DocumentFeature support by the LoomDoc
     */
    public static DocumentFeature getLowestFlowDocumentFeature(LoomDoc loomDoc) {
        // Deep clone the loomDoc
        LoomDoc docToDowngrade = LoomLoader.cloneDoc(loomDoc);

        // Working on a clone keeps any change made while computing the lowest feature away from
        // the caller's document.
        DocumentFeature sourceDocumentFeature = DocumentFeatureManager
                .getMaestroDocDocumentFeature(featureGroup, docToDowngrade.getMajorVersion(), docToDowngrade.getMinorVersion());
        DocumentFeatureVersion sourceVersion = DocumentFeatureManager.getDocumentFeatureVersion(sourceDocumentFeature.getId());
        NumericalVersion numericalVersion = (NumericalVersion) sourceVersion.getVersion();
        return  migratorManager.getLowestDowngradeDocumentFeature(new FlowDocContent(docToDowngrade), numericalVersion);
    }

    /**
     * get the lowest Maestro Version support by the LoomDoc
     *
     * @param docToDowngrade,The logic if the incoming LoomDoc, can be any version
     * @return the lowest Maestro Version support by the LoomDoc
     */
    public static MaestroSoftwareVersion getLowestDowngradeSoftwareVersion(LoomDoc docToDowngrade) {
        // Only the flow-level feature is considered here. getMinimumSoftwareVersion also takes
        // nodes, node properties, connections and extensibility into account.
        return getLowestFlowDocumentFeature(docToDowngrade).getFirstSoftwareVersionSupportedIn();
    }

    /**
     * Upgrade the incoming LoomDoc version to the highest known DocumentFeature
     *
     * @param loomDoc, LoomDoc file format of the incoming LoomDoc
     * @param supportedDocumentFeatures, DocumentFeatures supported by DiMS
     * @return a copy of the upgraded LoomDoc
     * @throws InvalidDocumentMigrationException, if attempts to upgrade to lower version not supported
     */
    @Override
    public LoomDoc upgrade(LoomDoc loomDoc, Set<DocumentFeature> supportedDocumentFeatures)
            throws InvalidDocumentMigrationException {

        // Deep clone the loomDoc
        LoomDoc docToUpgrade = LoomLoader.cloneDoc(loomDoc);
        DocumentFeature sourceDocumentFeature = DocumentFeatureManager
                .getMaestroDocDocumentFeature(featureGroup, docToUpgrade.getMajorVersion(), docToUpgrade.getMinorVersion());
        DocumentFeature targetDocumentFeature = findHighestVersionDocumentFeatureByKnownGroup(featureGroup, supportedDocumentFeatures);
        // checkArgument throws IllegalArgumentException when the supported set holds no Flow
        // feature.
        if (targetDocumentFeature == null) {
            Preconditions.checkArgument(targetDocumentFeature != null);
        }

        DocumentFeatureVersion sourceVersion = DocumentFeatureManager.getDocumentFeatureVersion(sourceDocumentFeature.getId());
        DocumentFeatureVersion targetVersion = DocumentFeatureManager.getDocumentFeatureVersion(targetDocumentFeature.getId());

        NumericalVersion sourceNumericalVersion = (NumericalVersion) sourceVersion.getVersion();
        NumericalVersion targetNumericalVersion = (NumericalVersion) targetVersion.getVersion();
        // Don't allow the upgrade if the source version is greater than the target version
        if (sourceNumericalVersion.lessOrEqual(targetNumericalVersion)) {
            // Upgrade the FlowDoc first, if there's no FlowDoc migrators registered, return the FlowDocContent as it is
            FlowDocContent content = new FlowDocContent(docToUpgrade);
            // The flow-level migrators run first. Nodes, properties, connections and extensibility
            // are then read from the upgraded content, not from the clone.
            FlowDocContent upgradedContent = (FlowDocContent) migratorManager.upgrade(content,sourceVersion.getVersion(),
                        targetVersion.getVersion());
            // Content is updated, so we need to set back the LoomDoc
            docToUpgrade = upgradedContent.getContent();

            Map<String, Node> upgradedNodes = null;
            if (docToUpgrade.getNodes() != null) {
                upgradedNodes = upgradeNodes(docToUpgrade.getNodes(), supportedDocumentFeatures);
            }
            // NodeProperties are upgraded to the highest supported version of their feature group
            Map<String, Map<String, NodeProperty>> upgradedNodeProperties = null;
            if (docToUpgrade.getNodeProperties() != null) {
                upgradedNodeProperties = upgradeNodeProperties(docToUpgrade.getNodeProperties(),
                        supportedDocumentFeatures);
            }

            Map<String, DataConnection> upgradedConnections = null;
            if (docToUpgrade.getConnections() != null) {
                upgradedConnections = upgradeConnections(docToUpgrade.getConnections(),
                        supportedDocumentFeatures);
            }

            Map<String, Map<String, String>> extensibilityProperties = null;
            if (docToUpgrade.getExtensibility() != null) {
                extensibilityProperties = upgradeExtensibilityProperties(docToUpgrade.getExtensibility(),
                        supportedDocumentFeatures);
            }

            // Set back upgraded nodes, node properties, connections and extensibility properties
            docToUpgrade.setNodes(upgradedNodes);
            docToUpgrade.setNodeProperties(upgradedNodeProperties);
            docToUpgrade.setConnections(upgradedConnections);
            docToUpgrade.setExtensibility(extensibilityProperties);

        } else {
            m_logger.info(String.format("For loomDoc upgrading, source version (major:%d, minor:%d) is " +
                            "greater than target version (major:%d, minor:%d)",
                    sourceNumericalVersion.getMajorVersion(), sourceNumericalVersion.getMinorVersion(),
                    targetNumericalVersion.getMajorVersion(), targetNumericalVersion.getMinorVersion()));
            // Thrown as a client-side FAILED_PRECONDITION when the document is newer than the
            // highest supported flow feature.
            throw new InvalidDocumentMigrationException(new ServerStatusInfo(
                    new TableauErrorCode(1248796720),
                    TableauErrorSource.Client,
                    TableauStatusCode.FAILED_PRECONDITION),
                    "LoomDoc upgrading",
                    sourceNumericalVersion,
                    targetNumericalVersion);
        }
        return docToUpgrade;
    }

    /**
     * Downgrade the incoming document to the highest known DocumentFeature
     * @param loomDoc, the incoming LoomDoc can be in any version
     * @param supportedDocumentFeatures, the highest known DocumentFeatures supported by DiMS
     * @return, a deep cloned copy of the downgraded document
     * @throws InvalidDocumentMigrationException
     */
    @Override
    public LoomDoc downgrade(LoomDoc loomDoc, Set<DocumentFeature> supportedDocumentFeatures) throws InvalidDocumentMigrationException {
        // Deep clone the loomDoc to avoid modifying the origin loomDoc
        LoomDoc docToDowngrade = LoomLoader.cloneDoc(loomDoc);

        Map<String, Node> downgradedNodes = null;
        if (docToDowngrade.getNodes() != null) {
            downgradedNodes = downgradeNodes(docToDowngrade.getNodes(), supportedDocumentFeatures);
        }
        docToDowngrade.setNodes(downgradedNodes);

        // Downgrade NodeProperties to the lowest supported version
        Map<String, Map<String, NodeProperty>> downgradedNodeProperties = null;
        if (docToDowngrade.getNodeProperties() != null) {
            downgradedNodeProperties = downgradeNodeProperties(docToDowngrade.getNodeProperties(),
                    supportedDocumentFeatures);
        }
        docToDowngrade.setNodeProperties(downgradedNodeProperties);

        Map<String, DataConnection> downgradedConnections = null;
        if (docToDowngrade.getConnections() != null) {
            downgradedConnections = downgradeConnections(docToDowngrade.getConnections(),
                    supportedDocumentFeatures);
        }
        docToDowngrade.setConnections(downgradedConnections);

        Map<String, Map<String, String>> downgradedExtensibilityProperties = null;
        if (docToDowngrade.getExtensibility() != null) {
            downgradedExtensibilityProperties = downgradeExtensibilityProperties(docToDowngrade.getExtensibility(),
                    supportedDocumentFeatures);
        }
        docToDowngrade.setExtensibility(downgradedExtensibilityProperties);

        // Downgrade the flow doc
        docToDowngrade = downgradeFlowDoc(supportedDocumentFeatures, docToDowngrade);

        return docToDowngrade;
    }

    private LoomDoc downgradeFlowDoc(Set<DocumentFeature> supportedDocumentFeatures, LoomDoc docToDowngrade) throws InvalidDocumentMigrationException {
        DocumentFeature targetDocumentFeature = findHighestVersionDocumentFeatureByKnownGroup(featureGroup, supportedDocumentFeatures);
        // Throws IllegalArgumentException when no Flow feature is supported, even though node
        // downgrades tolerate a missing group.
        Preconditions.checkArgument(targetDocumentFeature != null);
        DocumentFeature sourceDocumentFeature = DocumentFeatureManager
                .getMaestroDocDocumentFeature(featureGroup, docToDowngrade.getMajorVersion(), docToDowngrade.getMinorVersion());
        DocumentFeatureVersion sourceVersion = DocumentFeatureManager.getDocumentFeatureVersion(sourceDocumentFeature.getId());
        DocumentFeatureVersion targetVersion = DocumentFeatureManager.getDocumentFeatureVersion(targetDocumentFeature.getId());

        NumericalVersion sourceNumericalVersion = (NumericalVersion) sourceVersion.getVersion();
        NumericalVersion targetNumericalVersion = (NumericalVersion) targetVersion.getVersion();
        // Don't allow a downgrade if the source version is less than the target version
        if (sourceNumericalVersion.greaterOrEqual(targetNumericalVersion)) {
            // Downgrade the FlowDoc, if there's no FlowDoc migrators registered, return the FlowDocContent as it is
            FlowDocContent content = new FlowDocContent(docToDowngrade);
            // Both directions pass (lower, higher). Here the target version comes first and the
            // source second, the reverse of the argument names' reading order in upgrade.
            FlowDocContent downgradedContent = (FlowDocContent) migratorManager.downgrade(content,targetVersion.getVersion(),
                    sourceVersion.getVersion());
            // Content is Downgraded, so we need to set back the LoomDoc
            docToDowngrade = downgradedContent.getContent();
        } else {
            m_logger.info(String.format("For loomDoc downgrading, source version (major:%d, minor:%d) is " +
                            "less than target version (major:%d, minor:%d)",
                    sourceNumericalVersion.getMajorVersion(), sourceNumericalVersion.getMinorVersion(),
                    targetNumericalVersion.getMajorVersion(), targetNumericalVersion.getMinorVersion()));
            throw new InvalidDocumentMigrationException(new ServerStatusInfo(
                    new TableauErrorCode(-1835085087),
                    TableauErrorSource.Client,
                    TableauStatusCode.FAILED_PRECONDITION),
                    "LoomDoc downgrading",
                    sourceNumericalVersion,
                    targetNumericalVersion);
        }
        return docToDowngrade;
    }

    @Override
    public LoomDoc forceDowngrade(LoomDoc loomDoc, MaestroSoftwareVersion targetSoftwareVersion, Set<DocumentFeature> supportedDocumentFeatures) throws InvalidDocumentMigrationException {
        // Deep clone the loomDoc to avoid modifying the origin loomDoc
        LoomDoc docToForceDowngrade = LoomLoader.cloneDoc(loomDoc);

        // A null clone yields a null result instead of an exception, so callers must handle null.
        // targetSoftwareVersion must be non-null for the message.
        if (docToForceDowngrade == null) {
            m_logger.error(String.format("Error force downgrading loomDoc to target version %s: the cloned document is null",
                    targetSoftwareVersion.getVersionString()));
            return null;
        }

        // Force downgrade the DataNodes from the LoomDoc
        if (docToForceDowngrade.getNodes() != null) {
            // Collect the IDs of data nodes to remove
            Set<String> idsOfNodesToRemove = getIdsOfNodesToRemove(docToForceDowngrade.getNodes(), targetSoftwareVersion);

            // Remove data nodes during force downgrade
            Map<String, Node> forceDowngradedNodes = forceDowngradeNodes(docToForceDowngrade.getNodes(),
                    supportedDocumentFeatures, idsOfNodesToRemove, targetSoftwareVersion);
            docToForceDowngrade.setNodes(forceDowngradedNodes);
        }

        // Force downgrade the NodeProperties from the LoomDoc
        if (docToForceDowngrade.getNodeProperties() != null) {
            // Node properties are filtered by their own minimum version, not by
            // idsOfNodesToRemove.
            Map<String, Map<String, NodeProperty>> forceDowngradedNodeProperties = forceDowngradeNodeProperties(docToForceDowngrade.getNodeProperties(),
                    supportedDocumentFeatures, targetSoftwareVersion);
            docToForceDowngrade.setNodeProperties(forceDowngradedNodeProperties);
        }

        // Force downgrade the DataConnections from the LoomDoc
        if (docToForceDowngrade.getConnections() != null) {
            Map<String, DataConnection> forceDowngradedConnections= forceDowngradeConnections(docToForceDowngrade.getConnections(),
                    supportedDocumentFeatures, targetSoftwareVersion);
            docToForceDowngrade.setConnections(forceDowngradedConnections);
        }

        // Force downgrade the extensibility properties from the LoomDoc
        if (docToForceDowngrade.getExtensibility() != null) {
            Map<String, Map<String, String>> downgradedExtensibilityProperties = forceDowngradeExtensibilityProperties(docToForceDowngrade.getExtensibility(),
                    supportedDocumentFeatures);
            docToForceDowngrade.setExtensibility(downgradedExtensibilityProperties);
        }

        // Downgrade the flow doc
        docToForceDowngrade = downgradeFlowDoc(supportedDocumentFeatures, docToForceDowngrade);

        // downgradeFlowDoc may still throw after every part was removed. Only the clone was
        // changed, so the caller's document stays intact.
        return docToForceDowngrade;
    }

    /**
     * Find the minimum SoftwareVersion support by the incoming LoomDoc
     * @param loomDoc the incoming LoomDoc, can be any version
     * @return the minimum supported SoftwareVersion
     */
    @Override
    public MaestroSoftwareVersion getMinimumSoftwareVersion(LoomDoc loomDoc) throws InvalidMaestroDocumentException {
        // Deep clone the loomDoc to avoid modifying the origin docToDowngrade
        LoomDoc docToDowngrade = LoomLoader.cloneDoc(loomDoc);

        DocumentFeature sourceDocumentFeature = DocumentFeatureManager
                .getMaestroDocDocumentFeature(featureGroup, docToDowngrade.getMajorVersion(), docToDowngrade.getMinorVersion());
        DocumentFeatureVersion sourceVersion = DocumentFeatureManager.getDocumentFeatureVersion(sourceDocumentFeature.getId());
        NumericalVersion numericalVersion = (NumericalVersion) sourceVersion.getVersion();
        // InvalidMaestroDocumentException can come from the connection step below. The node step
        // swallows the same exception.
        MaestroSoftwareVersion flowMinimumSoftwareVersion = migratorManager.getLowestDowngradeSoftwareVersion(new FlowDocContent(docToDowngrade), numericalVersion);

        // Find the minimum SoftwareVersion of the incoming Nodes
        MaestroSoftwareVersion nodeMinimumSoftwareVersion = getMinimumSoftwareVersionOfNodes(docToDowngrade.getNodes());

        // Find the minimum SoftwareVersion of the incoming NodeProperties
        MaestroSoftwareVersion nodePropertiesMinimumSoftwareVersion = getMinimumSoftwareVersionOfNodeProperties(docToDowngrade.getNodeProperties());

        // Find the minimum SoftwareVersion of the incoming DataConnections
        MaestroSoftwareVersion connectionMinimumSoftwareVersion = getMinimumSoftwareVersionOfConnections(docToDowngrade.getConnections());

        // get the minimum SoftwareVersion of all the Extensibility properties
        MaestroSoftwareVersion extensibilityPropertiesMinimumSoftwareVersion = getMinimumSoftwareVersionOfExtensibilityProperties(docToDowngrade.getExtensibility());

        // combine all the minimum SoftwareVersions
        return MaestroSoftwareVersion.getMinimumSoftwareVersion(
                  MaestroSoftwareVersion.getMinimumSoftwareVersion(
                  MaestroSoftwareVersion.getMinimumSoftwareVersion(
                  MaestroSoftwareVersion.getMinimumSoftwareVersion(flowMinimumSoftwareVersion, nodeMinimumSoftwareVersion), connectionMinimumSoftwareVersion), nodePropertiesMinimumSoftwareVersion), extensibilityPropertiesMinimumSoftwareVersion);
    }

    /**
     * Breadth-first flattening of the node tree. It visits top-level nodes, container children,
     * SuperNode action and annotation nodes, and InputNode actions. Parents appear before their
     * children.
     */
    private List<Node> collectNodes(Map<String, Node> nodes) {
        List<Node> collectedNodes = new ArrayList<>();
        Queue<Node> qNodes = new LinkedList<>();
        nodes.entrySet().forEach(e -> qNodes.add(e.getValue()));
        while (!qNodes.isEmpty()) {
            Node node = qNodes.poll();
            collectedNodes.add(node);
            if (node instanceof Container) {
                Container containerNode = (Container) node;
                Map<String, Node> nodesInContainer = containerNode.getLoomContainer().getNodes();
                nodesInContainer.entrySet().forEach(e -> qNodes.add(e.getValue()));
            } else if (node instanceof SuperNode) {
                SuperNode superNode = (SuperNode) node;

                if (superNode.getActionNode() != null) {
                    qNodes.add(superNode.getActionNode());
                }

                List<SuperNodeAnnotation> beforeActionAnnotations = superNode.getBeforeActionAnnotations();
                beforeActionAnnotations.stream().forEach(e -> qNodes.add(e.getAnnotationNode()));

                List<SuperNodeAnnotation> afterActionAnnotations = superNode.getAfterActionAnnotations();
                afterActionAnnotations.stream().forEach(e -> qNodes.add(e.getAnnotationNode()));
            } else if (node instanceof InputNode) {
                InputNode inputNode = (InputNode) node;
                Collections.addAll(qNodes, inputNode.getActions());
            }
        }

        return collectedNodes;
    }

    private Map<String, Node> upgradeNodes(Map<String, Node> nodes,
                                           Set<DocumentFeature> supportedDocumentFeatures) {
        Map<String, Node> upgradedNodes = new HashMap<>();
        for (Map.Entry<String, Node> entry : nodes.entrySet()) {
            String nodeId = entry.getKey();
            Node node = entry.getValue();
            // upgrade Container data node
            if (node instanceof Container) {
                // Children and connections inside a container are migrated before the container
                // itself.
                Node upgradedContainerNode = upgradeContainerNode((Container)node, supportedDocumentFeatures);
                upgradedNodes.put(nodeId, upgradedContainerNode);
            } else if (node instanceof SuperNode) {
                // upgrade SuperNode data node
                Node upgradedSuperNode = upgradeSuperNode((SuperNode)node, supportedDocumentFeatures);
                upgradedNodes.put(nodeId, upgradedSuperNode);
            } else if (node instanceof InputNode) {
                // upgrade InputNode data node
                Node upgradedInputNode = upgradeInputNode((InputNode)node, supportedDocumentFeatures);
                upgradedNodes.put(nodeId, upgradedInputNode);
            } else {
                // upgrade regular data node
                Node upgradedNode = upgradeNode(node, supportedDocumentFeatures);
                upgradedNodes.put(nodeId, upgradedNode);
            }
        }
        return upgradedNodes;
    }

    private Node upgradeContainerNode(Container container,
                                      Set<DocumentFeature> supportedDocumentFeatures) {
        // upgrade sub data nodes and data connections
        Map<String, Node> upgradedNodesInContainer = upgradeNodes(container.getLoomContainer().getNodes(), supportedDocumentFeatures);
        Map<String, DataConnection> upgradedConnectionsInContainer = upgradeConnections(container.getLoomContainer().getConnections(), supportedDocumentFeatures);
        // The migrated children are written back into the original container before upgradeNode
        // sees it, so the container's migrator receives upgraded children.
        container.getLoomContainer().setNodes(upgradedNodesInContainer);
        container.getLoomContainer().setConnections(upgradedConnectionsInContainer);
        // upgrade the actual Container data node
        Node upgradedContainer = upgradeNode(container, supportedDocumentFeatures);
        return upgradedContainer;
    }

    private Node upgradeSuperNode(SuperNode superNode,
                                  Set<DocumentFeature> supportedDocumentFeatures) {

        // upgrade ActionNode of the SuperNode data node
        Node upgradedActionNode = superNode.getActionNode() != null ?
                upgradeNode(superNode.getActionNode(), supportedDocumentFeatures) : null;

        // upgrade BeforeActionAnnotations of the SuperNode data node
        List<SuperNodeAnnotation> upgradedBeforeActionAnnotations = new ArrayList<>();
        List<SuperNodeAnnotation> beforeActionAnnotations = superNode.getBeforeActionAnnotations();
        if (beforeActionAnnotations != null) {
            for (SuperNodeAnnotation nodeAnnotation : beforeActionAnnotations) {
                Node upgradedAnnotationNode = upgradeNode(nodeAnnotation.getAnnotationNode(), supportedDocumentFeatures);
                // The cast assumes the annotation migrator returns a TransformNode. Any other type
                // fails with ClassCastException.
                upgradedBeforeActionAnnotations.add(
                        new SuperNodeAnnotation(nodeAnnotation.getNamespace(),
                                (TransformNode) upgradedAnnotationNode));
            }
        }

        // upgrade AfterActionAnnotations of the SuperNode data node
        List<SuperNodeAnnotation> upgradedAfterActionAnnotations = new ArrayList<>();
        List<SuperNodeAnnotation> afterActionAnnotations = superNode.getAfterActionAnnotations();
        if (afterActionAnnotations != null) {
            for (SuperNodeAnnotation nodeAnnotation : afterActionAnnotations) {
                Node upgradedAnnotationNode = upgradeNode(nodeAnnotation.getAnnotationNode(), supportedDocumentFeatures);
                upgradedAfterActionAnnotations.add(
                        new SuperNodeAnnotation(nodeAnnotation.getNamespace(),
                                (TransformNode) upgradedAnnotationNode));
            }
        }

        // The SuperNode's parts are replaced before the SuperNode itself is migrated. A missing
        // action node stays null.
        superNode.setActionNode((TransformNode) upgradedActionNode);
        superNode.setBeforeActionAnnotations(upgradedBeforeActionAnnotations);
        superNode.setAfterActionAnnotations(upgradedAfterActionAnnotations);

        // upgrade the incoming SuperNode data node
        Node upgradedSuperNode = upgradeNode(superNode, supportedDocumentFeatures);

        return upgradedSuperNode;
    }

    private Node upgradeInputNode(InputNode inputNode,
                                  Set<DocumentFeature> supportedDocumentFeatures) {

        // upgrade action nodes in the InputNode
        List<TransformNode> upgradedActions = new ArrayList<>();
        // getActions must return a non-null array. It is iterated without a check.
        for(TransformNode node:inputNode.getActions()) {
            upgradedActions.add((TransformNode)upgradeNode(node, supportedDocumentFeatures));
        }

        InputNode upgradedInputNode;
        if (inputNode instanceof InputAnalysisNode) {
            // InputAnalysisNode itself is kept as it is
            upgradedInputNode = inputNode;
        } else {
            // upgrade the actual InputNode
            upgradedInputNode = (InputNode)upgradeNode(inputNode, supportedDocumentFeatures);

        }
        // Actions are attached after the InputNode is migrated, so its migrator still sees the
        // original actions. An InputAnalysisNode is not migrated itself, but its actions are.
        upgradedInputNode.setActions(upgradedActions.toArray(new TransformNode[upgradedActions.size()]));
        return upgradedInputNode;
    }

    private Node upgradeNode(Node node,
                             Set<DocumentFeature> supportedDocumentFeatures) {
        // Every node reached here must map to a document feature. There is no null check, unlike
        // in getIdsOfNodesToRemove.
        DocumentFeature sourceDocumentFeature = DocumentFeatureManager.getNodeDocumentFeature(node);
        String sourceDocumentFeatureId = sourceDocumentFeature.getId();
        DocumentFeatureGroup sourceDocumentFeatureGroup = DocumentFeatureManager.getDocumentFeatureGroup(sourceDocumentFeatureId);
        DocumentFeature targetDocumentFeature = findHighestVersionDocumentFeatureByKnownGroup(sourceDocumentFeatureGroup,
                supportedDocumentFeatures);
        Preconditions.checkArgument(targetDocumentFeature != null);

        DocumentFeatureVersion sourceVersion = DocumentFeatureManager.getDocumentFeatureVersion(sourceDocumentFeatureId);
        DocumentFeatureVersion targetVersion = DocumentFeatureManager.getDocumentFeatureVersion(targetDocumentFeature.getId());
        // The migrator manager comes from the node's own feature group, not from the Flow group.
        NodeMigratorManager manager = MigratorManagerRegistry.getMigratorManager(sourceDocumentFeatureGroup);
        NodeContent upgradedContent = null;
        upgradedContent = manager.upgrade(new NodeContent(node), (ClassVersion) sourceVersion.getVersion(),
                (ClassVersion) targetVersion.getVersion());
        // instanceof also rejects a null result, so a migrator returning null fails with
        // IllegalArgumentException.
        Preconditions.checkArgument(upgradedContent.getContent() instanceof Node);
        return upgradedContent.getContent();
    }

    /**
     * Downgrade Nodes to the lowest supported version, the incoming Nodes should be in latest version
     * @param nodes the incoming Nodes, the latest version
     * @param supportedDocumentFeatures the DocumentFeatures that DiMS support
     * @return a deep cloned content of the downgraded Nodes
     */
    private Map<String, Node> downgradeNodes(Map<String, Node> nodes,
                                             Set<DocumentFeature> supportedDocumentFeatures) {
        Map<String, Node> downgradedNodes = new HashMap<>();
        for (Map.Entry<String, Node> entry : nodes.entrySet()) {
            String nodeId = entry.getKey();
            Node node = entry.getValue();
            // downgrade Container data node
            if (node instanceof Container) {
                Node downgradedContainerNode = downgradeContainerNode((Container)node, supportedDocumentFeatures);
                downgradedNodes.put(nodeId, downgradedContainerNode);
            } else if (node instanceof SuperNode) {
                // downgrade SuperNode data node
                Node downgradedSuperNode = downgradeSuperNode((SuperNode) node, supportedDocumentFeatures);
                downgradedNodes.put(nodeId, downgradedSuperNode);
            } else if (node instanceof InputNode) {
                // downgrade InputNode data node
                Node downgradedInputNode = downgradeInputNode((InputNode)node, supportedDocumentFeatures);
                downgradedNodes.put(nodeId, downgradedInputNode);
            } else {
                // downgrade regular data node
                Node downgradedNode = downgradeNode(node, supportedDocumentFeatures);
                downgradedNodes.put(nodeId, downgradedNode);
            }
        }
        return downgradedNodes;
    }

    /**
     * Downgrade a Container data node, include nodes and connections in the container
     * @param container the incoming Container data node, the latest version
     * @param supportedDocumentFeatures the DocumentFeatures that DiMS support
     * @return a deep cloned downgraded Container
     */
    private Node downgradeContainerNode(Container container, Set<DocumentFeature> supportedDocumentFeatures) {
        // downgrade sub data nodes and data connections
        Map<String, Node> downgradedNodesInContainer = downgradeNodes(container.getLoomContainer().getNodes(), supportedDocumentFeatures);
        Map<String, DataConnection> downgradedConnectionsInContainer = downgradeConnections(container.getLoomContainer().getConnections(), supportedDocumentFeatures);
        container.getLoomContainer().setNodes(downgradedNodesInContainer);
        // As in the upgrade, the container's migrator receives the already downgraded children and
        // connections.
        container.getLoomContainer().setConnections(downgradedConnectionsInContainer);
        // downgrade the Container data node itself
        Node downgradedContainer = downgradeNode(container, supportedDocumentFeatures);
        return downgradedContainer;
    }

    private Node downgradeSuperNode(SuperNode superNode,
                                    Set<DocumentFeature> supportedDocumentFeatures) {
        // downgrade ActionNode of the SuperNode data node
        Node downgradedActionNode = superNode.getActionNode() != null ?
                downgradeNode(superNode.getActionNode(), supportedDocumentFeatures) : null;

        // downgrade BeforeActionAnnotations of the SuperNode data node
        List<SuperNodeAnnotation> downgradedBeforeActionAnnotations = new ArrayList<>();
        List<SuperNodeAnnotation> beforeActionAnnotations = superNode.getBeforeActionAnnotations();
        if (beforeActionAnnotations != null) {
            for (SuperNodeAnnotation nodeAnnotation : beforeActionAnnotations) {
                Node downgradedAnnotationNode = downgradeNode(nodeAnnotation.getAnnotationNode(),
                        supportedDocumentFeatures);
                downgradedBeforeActionAnnotations.add(
                        new SuperNodeAnnotation(nodeAnnotation.getNamespace(),
                                (TransformNode) downgradedAnnotationNode));
            }
        }

        // downgrade AfterActionAnnotations of the SuperNode data node
        List<SuperNodeAnnotation> downgradedAfterActionAnnotations = new ArrayList<>();
        List<SuperNodeAnnotation> afterActionAnnotations = superNode.getAfterActionAnnotations();
        if (afterActionAnnotations != null) {
            for (SuperNodeAnnotation nodeAnnotation : afterActionAnnotations) {
                Node downgradedAnnotationNode = downgradeNode(nodeAnnotation.getAnnotationNode(),
                        supportedDocumentFeatures);
                downgradedAfterActionAnnotations.add(
                        new SuperNodeAnnotation(nodeAnnotation.getNamespace(),
                                (TransformNode) downgradedAnnotationNode));
            }
        }

        // update SuperNode
        superNode.setActionNode((TransformNode) downgradedActionNode);
        superNode.setBeforeActionAnnotations(downgradedBeforeActionAnnotations);
        superNode.setAfterActionAnnotations(downgradedAfterActionAnnotations);

        // downgrade the SuperNode data node itself
        Node downgradedSuperNode = downgradeNode(superNode, supportedDocumentFeatures);
        return downgradedSuperNode;
    }

    private Node downgradeInputNode(InputNode inputNode,
                                    Set<DocumentFeature> supportedDocumentFeatures) {
        // downgrade action nodes in the InputNode
        List<TransformNode> downgradedActionNodes = new ArrayList<>();
        for (TransformNode node : inputNode.getActions()) {
            downgradedActionNodes.add((TransformNode) downgradeNode(node, supportedDocumentFeatures));
        }
        // Unlike upgradeInputNode, the downgraded actions are attached before the InputNode is
        // migrated, so its migrator sees the already downgraded actions.
        inputNode.setActions(downgradedActionNodes.toArray(new TransformNode[downgradedActionNodes.size()]));

        // downgrade the incoming inputNode
        return downgradeNode(inputNode, supportedDocumentFeatures);
    }
    /**
     * Downgrade an incoming Node data node to a lower version
     * @param node the incoming Node
     * @param supportedDocumentFeatures the known DocumentFeatures supported by DiMS
     * @return a deep cloned downgraded Node
     */
    private Node downgradeNode(Node node,
                               Set<DocumentFeature> supportedDocumentFeatures) {
        DocumentFeature sourceDocumentFeature = DocumentFeatureManager.getNodeDocumentFeature(node);
        String sourceDocumentFeatureId = sourceDocumentFeature.getId();
        DocumentFeatureGroup sourceDocumentFeatureGroup = DocumentFeatureManager.getDocumentFeatureGroup(sourceDocumentFeatureId);
        DocumentFeature targetDocumentFeature = findHighestVersionDocumentFeatureByKnownGroup(sourceDocumentFeatureGroup,
                supportedDocumentFeatures);

        // When no supported feature exists for the node's group, the node is returned unchanged
        // instead of failing. upgradeNode and the connection paths throw in that case.
        if (targetDocumentFeature != null) {
            DocumentFeatureVersion sourceVersion = DocumentFeatureManager.getDocumentFeatureVersion(sourceDocumentFeatureId);
            DocumentFeatureVersion targetVersion = DocumentFeatureManager.getDocumentFeatureVersion(targetDocumentFeature.getId());
            NodeMigratorManager manager = MigratorManagerRegistry.getMigratorManager(sourceDocumentFeatureGroup);
            // Versions are passed as (lower, higher), so the target comes before the source, as in
            // the flow-level downgrade.
            NodeContent downgradedContent = manager.downgrade(new NodeContent(node), (ClassVersion) targetVersion.getVersion(),
                    (ClassVersion) sourceVersion.getVersion());
            Preconditions.checkArgument(downgradedContent.getContent() != null);
            return downgradedContent.getContent();
        }

        // This is the same instance that was passed in, with no migration applied.
        return node;
    }

    /**
     * Collect the Ids of Nodes that the targetSoftwareVersion cannot support.
     * These Nodes will be removed when force downgrading LoomDoc
     */
    private Set<String> getIdsOfNodesToRemove(Map<String, Node> nodes, MaestroSoftwareVersion targetSoftwareVersion) {
        Set<String> idsToRemove = new HashSet<>();
        // The node tree is flattened first, so the id set covers nodes inside containers,
        // SuperNodes and InputNode actions. The same set is then applied at every nesting level.
        List<Node> allNodes = collectNodes(nodes);

        for (Node node : allNodes) {
            DocumentFeature sourceDocumentFeature = DocumentFeatureManager.getNodeDocumentFeature(node);
            // A node with no document feature is never removed by a forced downgrade.
            if (sourceDocumentFeature == null) {
                continue;
            }
            MaestroSoftwareVersion nodeMinimumSoftwareVersion = getMinimumSoftwareVersionOfNode(node, sourceDocumentFeature);
            // Only a node whose minimum version is strictly later than the target is removed. A
            // node whose minimum equals the target is kept.
            if (nodeMinimumSoftwareVersion.compareTo(targetSoftwareVersion) > 0) {
                idsToRemove.add(node.getId());
            }
        }

        return idsToRemove;
    }

    private MaestroSoftwareVersion getMinimumSoftwareVersionOfNode(Node node, DocumentFeature sourceDocumentFeature) {
        String sourceDocumentFeatureId = sourceDocumentFeature.getId();
        DocumentFeatureGroup sourceDocumentFeatureGroup = DocumentFeatureManager.getDocumentFeatureGroup(sourceDocumentFeatureId);
        DocumentFeatureVersion sourceVersion = DocumentFeatureManager.getDocumentFeatureVersion(sourceDocumentFeatureId);
        NodeMigratorManager manager = MigratorManagerRegistry.getMigratorManager(sourceDocumentFeatureGroup);

        return manager.getLowestDowngradeSoftwareVersion(new NodeContent(node), (ClassVersion) sourceVersion.getVersion());
    }

    /**
     * Force downgrade the incoming Nodes, remove the Nodes that targetSoftwareVersion can not support
     * @param nodes the Nodes to downgrade
     * @param supportedDocumentFeatures the known DocumentFeatures supported by DiMS
     * @param idsOfNodesToRemove the Ids of the Node that are going to be removed from the down graded document
     * @param targetSoftwareVersion, the target version to downgrade to
     * @return a deep cloned downgraded Nodes
     */
    private Map<String, Node> forceDowngradeNodes(Map<String, Node> nodes,
                                                  Set<DocumentFeature> supportedDocumentFeatures,
                                                  Set<String> idsOfNodesToRemove, MaestroSoftwareVersion targetSoftwareVersion) {
        // Removed nodes are left out of the map rather than stored with a null value.
        Map<String, Node> forceDowngradedNodes = new HashMap<>();
        for (Map.Entry<String, Node> entry : nodes.entrySet()) {
            String nodeId = entry.getKey();
            Node node = entry.getValue();
            // force downgrade Container data node
            if (node instanceof Container) {
                Node containerNodeAfterRemovingReferences = forceDowngradeContainerNode((Container)node, supportedDocumentFeatures,
                        idsOfNodesToRemove, targetSoftwareVersion);
                if (containerNodeAfterRemovingReferences != null) {
                    forceDowngradedNodes.put(nodeId, containerNodeAfterRemovingReferences);
                }
            } else if (node instanceof SuperNode) {
                // force downgrade SuperNode data node
                Node superNodeAfterRemovingReferences = forceDowngradeSuperNode((SuperNode) node,
                        supportedDocumentFeatures, idsOfNodesToRemove);
                if (superNodeAfterRemovingReferences != null) {
                    forceDowngradedNodes.put(nodeId, superNodeAfterRemovingReferences);
                }
            } else if (node instanceof InputNode) {
                // force downgrade InputNode data node
                Node inputNodeAfterRemovingReferences = forceDowngradeInputNode((InputNode) node,
                        supportedDocumentFeatures, idsOfNodesToRemove);
                if (inputNodeAfterRemovingReferences != null) {
                    forceDowngradedNodes.put(nodeId, inputNodeAfterRemovingReferences);
                }
            } else {
                // force downgrade regular data node
                Node nodeAfterRemovingReferences = forceDowngradeNode(node, supportedDocumentFeatures, idsOfNodesToRemove);
                if (nodeAfterRemovingReferences != null) {
                    forceDowngradedNodes.put(nodeId, nodeAfterRemovingReferences);
                }
            }
        }

        return forceDowngradedNodes;
    }

    /**
     * The container's own id is checked last, in forceDowngradeNode. A removed container still has
     * its children processed, then yields null.
     */
    private Node forceDowngradeContainerNode(Container container, Set<DocumentFeature> supportedDocumentFeatures,
                                             Set<String> idsOfNodesToRemove, MaestroSoftwareVersion targetSoftwareVersion) {
        // update the namespaces in the Container
        Map<String, InputEndpoint> namespacesToInput = container.getNamespacesToInput();
        Iterator<Map.Entry<String, InputEndpoint>> inputIterator = namespacesToInput.entrySet().iterator();
        while (inputIterator.hasNext()) {
            Map.Entry<String, InputEndpoint> namespace = inputIterator.next();
            InputEndpoint inputEndpoint = namespace.getValue();
            // A removed node behind a container input is replaced by its single successor, and one
            // behind an output by its single predecessor. For A→B→C with B removed, an input on B
            // moves to C and an output on B moves to A. With zero or several neighbours, the
            // namespace entry is dropped.
            if (idsOfNodesToRemove.contains(inputEndpoint.nodeId)) {
                // This runs before the container's nodes are replaced below, because
                // chainSuccessor and chainPredecessor must still find the removed node and its
                // edges in the map.
                String succId = chainSuccessor(inputEndpoint.nodeId, container.getLoomContainer().getNodes());
                if (succId != null) {
                    InputEndpoint newEndpoint = new InputEndpoint(succId, inputEndpoint.namespace);
                    // This only replaces the value of the key being visited and adds no key.
                    // Dropping an entry goes through the iterator, so the loop can keep iterating.
                    namespacesToInput.put(namespace.getKey(), newEndpoint);
                } else {
                    inputIterator.remove();
                }
            }
        }
        Map<String, OutputEndpoint> namespacesToOutput = container.getNamespacesToOutput();
        Iterator<Map.Entry<String, OutputEndpoint>> outputIterator = namespacesToOutput.entrySet().iterator();
        while (outputIterator.hasNext()) {
            Map.Entry<String, OutputEndpoint> namespace = outputIterator.next();
            OutputEndpoint outputEndpoint = namespace.getValue();
            if (idsOfNodesToRemove.contains(outputEndpoint.nodeId)) {
                String predId = chainPredecessor(outputEndpoint.nodeId, container.getLoomContainer().getNodes());
                if (predId != null) {
                    OutputEndpoint newEndpoint = new OutputEndpoint(predId, outputEndpoint.namespace);
                    namespacesToOutput.put(namespace.getKey(), newEndpoint);
                } else {
                    outputIterator.remove();
                }
            }
        }

        // force downgrade sub data nodes and data connections
        Map<String, Node> forceDowngradedNodesInContainer = forceDowngradeNodes(container.getLoomContainer().getNodes(), supportedDocumentFeatures, idsOfNodesToRemove, targetSoftwareVersion);
        container.getLoomContainer().setNodes(forceDowngradedNodesInContainer);
        Map<String, DataConnection> forceDowngradedConnectionsInContainer = forceDowngradeConnections(container.getLoomContainer().getConnections(), supportedDocumentFeatures, targetSoftwareVersion);
        container.getLoomContainer().setConnections(forceDowngradedConnectionsInContainer);
        // downgrade the Container data node itself
        Node forceDowngradedContainer = forceDowngradeNode(container, supportedDocumentFeatures, idsOfNodesToRemove);
        return forceDowngradedContainer;
    }

    private boolean isEdgeTo(NodeEdge edge, String nodeId) {
        // nextNodeId must be non-null, because equals is called on it.
        return edge.nextNodeId.equals(nodeId);
    }

    private String chainPredecessor(String nodeId, Map<String, Node> nodes) {
        // Only the given map is scanned, which is one container level. Edges from nodes outside it
        // do not count as predecessors.
        List<String> predecessors = nodes.keySet().stream().filter(id -> {
            return nodes.get(id).getNextNodes().stream().anyMatch(e -> isEdgeTo(e, nodeId));
        }).collect(Collectors.toList());
        // Null when no node or more than one node points at nodeId.
        return predecessors.size() == 1 ? predecessors.get(0) : null;
    }

    private String chainSuccessor(String nodeId, Map<String, Node> nodes) {
        List<NodeEdge> nextNodes = nodes.get(nodeId).getNextNodes();
        // nodeId must be a key of nodes, or get returns null and this dereference fails.
        return nextNodes.size() == 1 ? nextNodes.get(0).nextNodeId : null;
    }

    private Node forceDowngradeSuperNode(SuperNode superNode,
                                          Set<DocumentFeature> supportedDocumentFeatures,
                                          Set<String> idsOfNodesToRemove) {
        // force downgrade ActionNode of the SuperNode data node
        Node forceDowngradedActionNode = superNode.getActionNode() != null ?
                forceDowngradeNode(superNode.getActionNode(), supportedDocumentFeatures, idsOfNodesToRemove) : null;

        // force downgrade BeforeActionAnnotations of the SuperNode data node
        List<SuperNodeAnnotation> forceDowngradedBeforeActionAnnotations = new ArrayList<>();
        List<SuperNodeAnnotation> beforeActionAnnotations = superNode.getBeforeActionAnnotations();
        if (beforeActionAnnotations != null) {
            for (SuperNodeAnnotation nodeAnnotation : beforeActionAnnotations) {
                Node forceDowngradedAnnotationNode = forceDowngradeNode(nodeAnnotation.getAnnotationNode(),
                        supportedDocumentFeatures, idsOfNodesToRemove);
                // An annotation whose node was removed is dropped from the list. A removed action
                // node leaves the SuperNode with a null action.
                if (forceDowngradedAnnotationNode != null) {
                    forceDowngradedBeforeActionAnnotations.add(
                            new SuperNodeAnnotation(nodeAnnotation.getNamespace(),
                                    (TransformNode) forceDowngradedAnnotationNode));
                }
            }
        }

        // force downgrade AfterActionAnnotations of the SuperNode data node
        List<SuperNodeAnnotation> forceDowngradedAfterActionAnnotations = new ArrayList<>();
        List<SuperNodeAnnotation> afterActionAnnotations = superNode.getAfterActionAnnotations();
        if (afterActionAnnotations != null) {
            for (SuperNodeAnnotation nodeAnnotation : afterActionAnnotations) {
                Node forceDowngradedAnnotationNode = forceDowngradeNode(nodeAnnotation.getAnnotationNode(),
                        supportedDocumentFeatures, idsOfNodesToRemove);
                if (forceDowngradedAnnotationNode != null) {
                    forceDowngradedAfterActionAnnotations.add(
                            new SuperNodeAnnotation(nodeAnnotation.getNamespace(),
                                    (TransformNode) forceDowngradedAnnotationNode));
                }
            }
        }

        // update SuperNode
        superNode.setActionNode((TransformNode) forceDowngradedActionNode);
        superNode.setBeforeActionAnnotations(forceDowngradedBeforeActionAnnotations);
        superNode.setAfterActionAnnotations(forceDowngradedAfterActionAnnotations);

        // downgrade the SuperNode data node itself
        Node forceDowngradedSuperNode = forceDowngradeNode(superNode, supportedDocumentFeatures, idsOfNodesToRemove);
        return forceDowngradedSuperNode;
    }

    private Node forceDowngradeInputNode(InputNode inputNode,
                                         Set<DocumentFeature> supportedDocumentFeatures,
                                         Set<String> idsOfNodesToRemove) {
        List<TransformNode> forceDowngradedActionNodes = new ArrayList<>();
        for (TransformNode node : inputNode.getActions()) {
            // Actions that were removed are omitted from the new array.
            Node forceDowngradedNode = forceDowngradeNode(node, supportedDocumentFeatures, idsOfNodesToRemove);
            if (forceDowngradedNode != null) {
                forceDowngradedActionNodes.add((TransformNode) forceDowngradedNode);
            }
        }
        inputNode.setActions(forceDowngradedActionNodes.toArray(new TransformNode[forceDowngradedActionNodes.size()]));

        // The InputNode itself may be removed, in which case its actions were processed but null
        // is returned.
        return forceDowngradeNode(inputNode, supportedDocumentFeatures, idsOfNodesToRemove);
    }

    /**
     * Force down grade an incoming Node data node, remove references to the removed Nodes
     * @param node the incoming Node
     * @param supportedDocumentFeatures the known DocumentFeatures supported by DiMS
     * @param idsOfNodesToRemove the Ids of Nodes that are going to be removed from the down graded LoomDoc
     * @return a deep cloned downgraded Node
     */
    private Node forceDowngradeNode(Node node, Set<DocumentFeature> supportedDocumentFeatures,
                                     Set<String> idsOfNodesToRemove) {
        // A removed node yields null, and every caller skips null results.
        if (idsOfNodesToRemove.contains(node.getId())) {
            return null;
        }

        // Edges into removed nodes are dropped without bridging to the node beyond. Only container
        // input and output endpoints are rewired, in forceDowngradeContainerNode.
        List<NodeEdge> oldNextNodes = node.getNextNodes();
        List<NodeEdge> newNextNodes = new ArrayList<>();
        for (NodeEdge edge: oldNextNodes) {
            if (!idsOfNodesToRemove.contains(edge.nextNodeId)) {
                newNextNodes.add(edge);
            }
        }
        // The filtered edge list is set before migration, so the node migrator never receives an
        // edge to a node that is leaving the document.
        node.setNextNodes(newNextNodes);

        return downgradeNode(node, supportedDocumentFeatures);
    }

    private MaestroSoftwareVersion getMinimumSoftwareVersionOfNodes(Map<String, Node> nodes) {
        // start with the lowest ever released Maestro Version
        MaestroSoftwareVersion resultVersion = MaestroReleasedVersions.MAESTRO_2018_1_1;
        if (nodes == null) return resultVersion;

        List<Node> allNodes = collectNodes(nodes);

        // get the minimum SoftwareVersion of all the Nodes
        for (Node node : allNodes) {
            DocumentFeature sourceDocumentFeature = DocumentFeatureManager.getNodeDocumentFeature(node);
            // A node without a document feature does not change the result.
            if (sourceDocumentFeature == null) {
                continue;
            }

            MaestroSoftwareVersion nodeMinimumSoftwareVersion = getMinimumSoftwareVersionOfNode(node, sourceDocumentFeature);
            resultVersion = MaestroSoftwareVersion.getMinimumSoftwareVersion(resultVersion, nodeMinimumSoftwareVersion);
        }

        // get the minimum SoftwareVersion of all directly registered document features of all expressions
        try {
            // If building the expression features fails, the result keeps only the node-based
            // versions computed above.
            Set<DocumentFeature> directlyRegisteredFeatures = DocumentFeatureManagerUtils.buildDirectlyRegisteredDocumentFeaturesFromExpression(allNodes);
            for (DocumentFeature directFeature : directlyRegisteredFeatures) {
                resultVersion = MaestroSoftwareVersion.getMinimumSoftwareVersion(resultVersion, directFeature.getFirstSoftwareVersionSupportedIn());
            }
        } catch (InvalidMaestroDocumentException ex) {
            // ignored, keep the version computed so far
        }

        return resultVersion;
    }

    /**
     * Upgrade DataConnections to the highest supported version
     * @param connections the connections in the LoomDoc
     * @param supportedDocumentFeatures the known DocumentFeatures supported by DiMS
     * @return the upgraded connections
     */
    private Map<String, DataConnection> upgradeConnections(Map<String, DataConnection> connections,
                                                           Set<DocumentFeature> supportedDocumentFeatures) {
        Map<String, DataConnection> upgradedConnections = new HashMap<>();
        for (Map.Entry<String, DataConnection> entry: connections.entrySet()) {
            DataConnection connection = entry.getValue();
            DocumentFeature sourceDocumentFeature = DocumentFeatureManager.getConnectionDocumentFeature(connection);
            String sourceDocumentFeatureId = sourceDocumentFeature.getId();
            DocumentFeatureGroup sourceDocumentFeatureGroup = DocumentFeatureManager.getDocumentFeatureGroup(sourceDocumentFeatureId);
            DocumentFeature targetDocumentFeature = findHighestVersionDocumentFeatureByKnownGroup(sourceDocumentFeatureGroup,
                    supportedDocumentFeatures);
            // Upgrading a connection requires a supported feature in its group. Otherwise this
            // throws IllegalArgumentException.
            Preconditions.checkArgument(targetDocumentFeature != null);

            DocumentFeatureVersion sourceVersion = DocumentFeatureManager.getDocumentFeatureVersion(sourceDocumentFeatureId);
            DocumentFeatureVersion targetVersion = DocumentFeatureManager.getDocumentFeatureVersion(targetDocumentFeature.getId());
            ConnectionMigratorManager manager = MigratorManagerRegistry.getMigratorManager(sourceDocumentFeatureGroup);
            ConnectionContent upgradedContent = manager.upgrade(new ConnectionContent(connection),
                    (ClassVersion) sourceVersion.getVersion(), (ClassVersion) targetVersion.getVersion());
            Preconditions.checkArgument(upgradedContent.getContent() != null);

            // set the upgradedContent
            upgradedConnections.put(entry.getKey(), upgradedContent.getContent());
        }
        return upgradedConnections;
    }

    /**
     * Downgrade DataConnection to the lowest supported version, the incoming connection should be in latest version
     * @param connections the DataConnection metadata
     * @param supportedDocumentFeatures the DocumentFeature that the incoming connections maybe upgraded to
     * @return a deep cloned downgraded connections
     */
    private Map<String, DataConnection> downgradeConnections(Map<String, DataConnection> connections,
                                                             Set<DocumentFeature> supportedDocumentFeatures) {
        Map<String, DataConnection> downgradeConnections = new HashMap<>();
        for (Map.Entry<String, DataConnection> entry: connections.entrySet()) {
            DataConnection connection = entry.getValue();
            // Every connection is kept. Only forceDowngradeConnections drops any.
            ConnectionContent downgradedContent = downgradeConnection(supportedDocumentFeatures, connection);
            downgradeConnections.put(entry.getKey(), downgradedContent.getContent());
        }

        return downgradeConnections;
    }

    private ConnectionContent downgradeConnection(Set<DocumentFeature> supportedDocumentFeatures, DataConnection connection) {
        DocumentFeature sourceDocumentFeature = DocumentFeatureManager.getConnectionDocumentFeature(connection);
        String sourceDocumentFeatureId = sourceDocumentFeature.getId();
        DocumentFeatureGroup sourceDocumentFeatureGroup = DocumentFeatureManager.getDocumentFeatureGroup(sourceDocumentFeatureId);
        DocumentFeature targetDocumentFeature = findHighestVersionDocumentFeatureByKnownGroup(sourceDocumentFeatureGroup,
                supportedDocumentFeatures);
        // Unlike downgradeNode, a connection whose group has no supported feature fails here
        // instead of passing through.
        Preconditions.checkArgument(targetDocumentFeature != null);

        DocumentFeatureVersion sourceVersion = DocumentFeatureManager.getDocumentFeatureVersion(sourceDocumentFeatureId);
        DocumentFeatureVersion targetVersion = DocumentFeatureManager.getDocumentFeatureVersion(targetDocumentFeature.getId());
        ConnectionMigratorManager manager = MigratorManagerRegistry.getMigratorManager(sourceDocumentFeatureGroup);
        ConnectionContent downgradedContent = manager.downgrade(new ConnectionContent(connection),
                (ClassVersion) targetVersion.getVersion(), (ClassVersion) sourceVersion.getVersion());
        Preconditions.checkArgument(downgradedContent.getContent() != null);

        return downgradedContent;
    }

    private Map<String, DataConnection> forceDowngradeConnections(Map<String, DataConnection> connections,
                                                                  Set<DocumentFeature> supportedDocumentFeatures,
                                                                  MaestroSoftwareVersion targetSoftwareVersion) {
        Map<String, DataConnection> forceDowngradeConnections = new HashMap<>();
        for (Map.Entry<String, DataConnection> entry: connections.entrySet()) {
            DataConnection connection = entry.getValue();
            MaestroSoftwareVersion connectionMinimumSoftwareVersion = getMinimumSoftwareVersionOfConnection(connection);
            // A connection whose minimum version is later than the target is left out of the
            // result map entirely. Kept connections then go through the normal downgrade.
            boolean connectionCanBeDowngradedToTargetVersion = connectionMinimumSoftwareVersion.compareTo(targetSoftwareVersion) <= 0;
            if (connectionCanBeDowngradedToTargetVersion) {
                ConnectionContent downgradedContent = downgradeConnection(supportedDocumentFeatures, connection);
                forceDowngradeConnections.put(entry.getKey(), downgradedContent.getContent());
            }
        }

        return forceDowngradeConnections;
    }

    /**
     * Get the minimum SoftwareVersion support by the incoming DataConnection metadata
     * @param connections the DataConnection metadata
     * @return the minimum SoftwareVersion support by the incoming connection
     */
    private MaestroSoftwareVersion getMinimumSoftwareVersionOfConnections(Map<String, DataConnection> connections)
            throws InvalidMaestroDocumentException {
        // start with the lowest ever released Maestro Version
        MaestroSoftwareVersion resultVersion = MaestroReleasedVersions.MAESTRO_2018_1_1;
        // Null returns the baseline at once. An empty map skips the loop but still consults the
        // directly registered features.
        if (connections == null) return resultVersion;

        // get the minimum SoftwareVersion of all the DataConnections
        for (Map.Entry<String, DataConnection> entry: connections.entrySet()) {
            DataConnection connection = entry.getValue();
            MaestroSoftwareVersion connectionMinimumSoftwareVersion = getMinimumSoftwareVersionOfConnection(connection);
            resultVersion = MaestroSoftwareVersion.getMinimumSoftwareVersion(resultVersion, connectionMinimumSoftwareVersion);
        }

        // get the minimum SoftwareVersion of all directly registered document features of the connections
        Set<DocumentFeature> directlyRegisteredFeatures = DocumentFeatureManagerUtils.buildDirectlyRegisteredDocumentFeaturesFromConnections(connections);
        // Features registered directly on the connections also feed the result. An exception from
        // building them propagates.
        for (DocumentFeature directFeature : directlyRegisteredFeatures) {
            resultVersion = MaestroSoftwareVersion.getMinimumSoftwareVersion(resultVersion, directFeature.getFirstSoftwareVersionSupportedIn());
        }

        return resultVersion;
    }

    private MaestroSoftwareVersion getMinimumSoftwareVersionOfConnection(DataConnection connection) {
        DocumentFeature sourceDocumentFeature = DocumentFeatureManager.getConnectionDocumentFeature(connection);
        String sourceDocumentFeatureId = sourceDocumentFeature.getId();
        DocumentFeatureGroup sourceDocumentFeatureGroup = DocumentFeatureManager.getDocumentFeatureGroup(sourceDocumentFeatureId);
        DocumentFeatureVersion sourceVersion = DocumentFeatureManager.getDocumentFeatureVersion(sourceDocumentFeatureId);
        ConnectionMigratorManager manager = MigratorManagerRegistry.getMigratorManager(sourceDocumentFeatureGroup);

        return manager.getLowestDowngradeSoftwareVersion(new ConnectionContent(connection),
                (ClassVersion) sourceVersion.getVersion());
    }

    /**
     * Upgrade NodeProperties to the highest supported version
     * @param nodeProperties the NodeProperty metadata
     * @param supportedDocumentFeatures the known DocumentFeatures supported by DiMS
     * @return the upgraded NodeProperty metadata
     */
    private Map<String, Map<String, NodeProperty>> upgradeNodeProperties(Map<String, Map<String, NodeProperty>> nodeProperties,
                                                                         Set<DocumentFeature> supportedDocumentFeatures) {
        Map<String, Map<String, NodeProperty>> upgradedNodeProperties = new HashMap<>();
        for (Map.Entry<String, Map<String, NodeProperty>> entry: nodeProperties.entrySet()) {
            Map<String, NodeProperty> nodePropertyMap = entry.getValue();
            Map<String, NodeProperty> nodePropertiesContent = new HashMap<>();
            for (Map.Entry<String, NodeProperty> innerEntry: nodePropertyMap.entrySet()) {
                NodeProperty nodeProperty = innerEntry.getValue();
                DocumentFeature sourceDocumentFeature = DocumentFeatureManager.getNodePropertyDocumentFeature(nodeProperty);
                String sourceDocumentFeatureId = sourceDocumentFeature.getId();
                DocumentFeatureGroup sourceDocumentFeatureGroup = DocumentFeatureManager.getDocumentFeatureGroup(sourceDocumentFeatureId);
                DocumentFeature targetDocumentFeature = findHighestVersionDocumentFeatureByKnownGroup(sourceDocumentFeatureGroup,
                        supportedDocumentFeatures);
                Preconditions.checkArgument(targetDocumentFeature != null);

                DocumentFeatureVersion sourceVersion = DocumentFeatureManager.getDocumentFeatureVersion(sourceDocumentFeatureId);
                DocumentFeatureVersion targetVersion = DocumentFeatureManager.getDocumentFeatureVersion(targetDocumentFeature.getId());
                NodePropertyMigratorManager manager = MigratorManagerRegistry.getMigratorManager(sourceDocumentFeatureGroup);
                NodePropertyContent upgradedContent = null;
                upgradedContent = manager.upgrade(new NodePropertyContent(nodeProperty), (ClassVersion) sourceVersion.getVersion(),
                        (ClassVersion) targetVersion.getVersion());
                // The instanceof check also rejects a null migrated property.
                Preconditions.checkArgument(upgradedContent.getContent() instanceof NodeProperty);
                nodePropertiesContent.put(innerEntry.getKey(), upgradedContent.getContent());
            }
            upgradedNodeProperties.put(entry.getKey(), nodePropertiesContent);
        }
        return upgradedNodeProperties;
    }

    /**
     * Downgrade NodeProperties to the lowest supported version, the incoming NodeProperties should be in latest version
     * @param nodeProperties the incoming NodeProperties
     * @param supportedDocumentFeatures the known DocumentFeatures supported by DiMS
     * @return a deep cloned NodeProperties in the lowest version
     */
    private Map<String, Map<String, NodeProperty>> downgradeNodeProperties(Map<String, Map<String, NodeProperty>> nodeProperties,
                                                                           Set<DocumentFeature> supportedDocumentFeatures) {
        Map<String, Map<String, NodeProperty>> downgradeNodeProperties = new HashMap<>();
        for (Map.Entry<String, Map<String, NodeProperty>> entry: nodeProperties.entrySet()) {
            Map<String, NodeProperty> nodePropertyMap = entry.getValue();
            Map<String, NodeProperty> nodePropertiesContent = new HashMap<>();
            for (Map.Entry<String, NodeProperty> innerEntry: nodePropertyMap.entrySet()) {
                NodeProperty nodeProperty = innerEntry.getValue();
                DocumentFeature sourceDocumentFeature = DocumentFeatureManager.getNodePropertyDocumentFeature(nodeProperty);
                String sourceDocumentFeatureId = sourceDocumentFeature.getId();
                DocumentFeatureGroup sourceDocumentFeatureGroup = DocumentFeatureManager.getDocumentFeatureGroup(sourceDocumentFeatureId);
                DocumentFeature targetDocumentFeature = findHighestVersionDocumentFeatureByKnownGroup(sourceDocumentFeatureGroup,
                        supportedDocumentFeatures);
                // A property whose group has no supported feature is kept without migration rather
                // than rejected.
                if (targetDocumentFeature == null) {
                    nodePropertiesContent.put(innerEntry.getKey(), nodeProperty);
                    continue;
                }

                DocumentFeatureVersion sourceVersion = DocumentFeatureManager.getDocumentFeatureVersion(sourceDocumentFeatureId);
                DocumentFeatureVersion targetVersion = DocumentFeatureManager.getDocumentFeatureVersion(targetDocumentFeature.getId());
                NodePropertyMigratorManager manager = MigratorManagerRegistry.getMigratorManager(sourceDocumentFeatureGroup);
                NodePropertyContent downgradedContent = manager.downgrade(new NodePropertyContent(nodeProperty),
                        (ClassVersion) targetVersion.getVersion(), (ClassVersion) sourceVersion.getVersion());
                NodeProperty content = downgradedContent.getContent();
                Preconditions.checkArgument(content != null);

                nodePropertiesContent.put(innerEntry.getKey(), content);
            }
            downgradeNodeProperties.put(entry.getKey(), nodePropertiesContent);
        }
        return downgradeNodeProperties;
    }

    private Map<String, Map<String, NodeProperty>> forceDowngradeNodeProperties(Map<String, Map<String, NodeProperty>> nodeProperties,
                                                                         Set<DocumentFeature> supportedDocumentFeatures,
                                                                         MaestroSoftwareVersion targetSoftwareVersion) {
        Map<String, Map<String, NodeProperty>> forceDowngradeNodeProperties = new HashMap<>();
        for (Map.Entry<String, Map<String, NodeProperty>> entry: nodeProperties.entrySet()) {
            Map<String, NodeProperty> nodePropertyMap = entry.getValue();
            Map<String, NodeProperty> nodePropertiesContent = new HashMap<>();
            for (Map.Entry<String, NodeProperty> innerEntry: nodePropertyMap.entrySet()) {
                NodeProperty nodeProperty = innerEntry.getValue();
                MaestroSoftwareVersion nodePropertyMinimumSoftwareVersion = getMinimumSoftwareVersionOfNodeProperty(nodeProperty);
                // Properties needing a version later than the target are dropped. The rest are
                // downgraded like in downgradeNodeProperties.
                boolean nodePropertyCanBeDowngradedToTargetVersion = nodePropertyMinimumSoftwareVersion.compareTo(targetSoftwareVersion) <= 0;
                if (nodePropertyCanBeDowngradedToTargetVersion) {
                    DocumentFeature sourceDocumentFeature = DocumentFeatureManager.getNodePropertyDocumentFeature(nodeProperty);
                    String sourceDocumentFeatureId = sourceDocumentFeature.getId();
                    DocumentFeatureGroup sourceDocumentFeatureGroup = DocumentFeatureManager.getDocumentFeatureGroup(sourceDocumentFeatureId);
                    DocumentFeature targetDocumentFeature = findHighestVersionDocumentFeatureByKnownGroup(sourceDocumentFeatureGroup,
                            supportedDocumentFeatures);
                    // A property with no supported feature in its group is kept without migration,
                    // the same as in downgradeNodeProperties.
                    if (targetDocumentFeature == null) {
                        nodePropertiesContent.put(innerEntry.getKey(), innerEntry.getValue());
                        continue;
                    }

                    DocumentFeatureVersion sourceVersion = DocumentFeatureManager.getDocumentFeatureVersion(sourceDocumentFeatureId);
                    DocumentFeatureVersion targetVersion = DocumentFeatureManager.getDocumentFeatureVersion(targetDocumentFeature.getId());
                    NodePropertyMigratorManager manager = MigratorManagerRegistry.getMigratorManager(sourceDocumentFeatureGroup);
                    NodePropertyContent downgradedContent = manager.downgrade(new NodePropertyContent(nodeProperty),
                            (ClassVersion) targetVersion.getVersion(), (ClassVersion) sourceVersion.getVersion());
                    Preconditions.checkArgument(downgradedContent.getContent() != null);

                    nodePropertiesContent.put(innerEntry.getKey(), downgradedContent.getContent());
                }
            }
            if (nodePropertiesContent.size() > 0) {
                forceDowngradeNodeProperties.put(entry.getKey(), nodePropertiesContent);
            }
        }

        return forceDowngradeNodeProperties;
    }

    /**
     * Get the minimum SoftwareVersion support by the incoming NodePropertyMap
     * @param nodeProperties the NodeProperty metadata
     * @return the minimum SoftwareVersion support by the incoming node properties
     */
    private MaestroSoftwareVersion getMinimumSoftwareVersionOfNodeProperties(Map<String, Map<String, NodeProperty>> nodeProperties) {
        // start with the lowest ever released Maestro Version
        MaestroSoftwareVersion resultVersion = MaestroReleasedVersions.MAESTRO_2018_1_1;
        // Null or empty properties leave the baseline MAESTRO_2018_1_1 unchanged.
        if (nodeProperties == null || nodeProperties.isEmpty()) return resultVersion;
        for (Map.Entry<String, Map<String, NodeProperty>> entry: nodeProperties.entrySet()) {
            Map<String, NodeProperty> nodePropertyMap = entry.getValue();
            for (Map.Entry<String, NodeProperty> innerEntry: nodePropertyMap.entrySet()) {
                NodeProperty nodeProperty = innerEntry.getValue();
                MaestroSoftwareVersion nodePropertyMinimumSoftwareVersion = getMinimumSoftwareVersionOfNodeProperty(nodeProperty);
                resultVersion = MaestroSoftwareVersion.getMinimumSoftwareVersion(resultVersion, nodePropertyMinimumSoftwareVersion);
            }
        }

        return resultVersion;
    }

    private MaestroSoftwareVersion getMinimumSoftwareVersionOfNodeProperty(NodeProperty nodeProperty) {
        DocumentFeature sourceDocumentFeature = DocumentFeatureManager.getNodePropertyDocumentFeature(nodeProperty);
        String sourceDocumentFeatureId = sourceDocumentFeature.getId();
        DocumentFeatureGroup sourceDocumentFeatureGroup = DocumentFeatureManager.getDocumentFeatureGroup(sourceDocumentFeatureId);
        DocumentFeatureVersion sourceVersion = DocumentFeatureManager.getDocumentFeatureVersion(sourceDocumentFeatureId);
        NodePropertyMigratorManager manager = MigratorManagerRegistry.getMigratorManager(sourceDocumentFeatureGroup);
        return manager.getLowestDowngradeSoftwareVersion(new NodePropertyContent(nodeProperty),
                (ClassVersion) sourceVersion.getVersion());
    }

    private MaestroSoftwareVersion getMinimumSoftwareVersionOfExtensibilityProperties(Map<String, Map<String, String>> extensibilityProperties) {
        MaestroSoftwareVersion resultVersion = MaestroReleasedVersions.MAESTRO_2018_1_1;
        // Null or empty yields the baseline. Any non-empty map yields the fixed version below,
        // whatever its contents.
        if (extensibilityProperties == null || extensibilityProperties.isEmpty()) return resultVersion;

        // extensibility properties require the 2019.2.2 release
        return MaestroReleasedVersions.MAESTRO_2019_2_2;
    }

    // Placeholder for up-versioned Extensibility Properties
    private Map<String, Map<String, String>> upgradeExtensibilityProperties(Map<String, Map<String, String>> extensibilityProperties,
                                                                            Set<DocumentFeature> supportedDocumentFeatures) {
        // The same map instance is returned, unmodified.
        return extensibilityProperties;
    }

    // Placeholder for down-versioned Extensibility Properties
    private Map<String, Map<String, String>> downgradeExtensibilityProperties(Map<String, Map<String, String>> extensibilityProperties,
                                                                              Set<DocumentFeature> supportedDocumentFeatures) {
        return extensibilityProperties;
    }

    private Map<String, Map<String, String>> forceDowngradeExtensibilityProperties(Map<String, Map<String, String>> extensibilityProperties,
                                                                                   Set<DocumentFeature> supportedDocumentFeatures) {
        // Extensibility properties are kept in full, whatever the target software version.
        return extensibilityProperties;
    }
}
