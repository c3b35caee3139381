package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.LoomLoader;
import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;
import com.vallalor.loom.doc.fileformat.InputNode;
import com.vallalor.loom.doc.fileformat.LoomDoc;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.SuperNode;
import com.vallalor.loom.doc.fileformat.TransformNode;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;
import com.vallalor.loom.doc.fileformat.v1.Aggregate;
import com.vallalor.loom.doc.fileformat.v1.FieldParameter;
import com.vallalor.loom.doc.fileformat.v1.RemoveColumns;
import com.vallalor.loom.doc.fileformat.v1.RenameColumn;
import com.vallalor.loom.doc.fileformat.v1.SimpleJoin;
import com.vallalor.loom.doc.fileformat.v1.SimpleUnion;
import com.vallalor.loom.doc.fileformat.v1.Unpivot;
import com.vallalor.loom.doc.fileformat.v2018_2_3.SuperAggregate;
import com.vallalor.loom.doc.fileformat.v2018_2_3.SuperJoin;
import com.vallalor.loom.doc.fileformat.v2018_2_3.SuperUnion;
import com.vallalor.loom.doc.fileformat.v2018_2_3.SuperUnpivot;
import com.vallalor.loom.doc.fileformat.v2018_3_3.Pivot;
import com.vallalor.loom.doc.fileformat.v2018_3_3.SuperPivot;
import com.vallalor.loom.doc.fileformat.v2018_3_4.SuperUnpivotExtended;
import com.vallalor.loom.doc.fileformat.v2018_3_4.UnpivotExtended;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Version migrator for 2018.2.3.<br />
 * Contains the catchup required flow document content for 2018.2.3.
 */
public class FlowDocV2018_2_3Migrator extends DocumentMigrator<FlowDocContent>
{
    @Override
    public void check(FlowDocContent flowDoc)
    {
        assert flowDoc.getContent() instanceof LoomDoc;
    }

    /**
     * Upgrades a list of nodes to a list of super nodes
     *
     * @param nodes The map of nodes to upgrade
     * @return The modified map of nodes
     */
    private Map<String, Node> upgradeActionsToSuperNodes(Map<String, Node> nodes)
    {
        // Nodes that need no wrapping go into the new map as the same objects.
        Map<String, Node> upgradedNodes = new HashMap<>();
        for (Map.Entry<String, Node> entry : nodes.entrySet()) {
            String id = entry.getKey();
            Node node = entry.getValue();
            Node upgradedNode = upgradeToSuperNode(node);
            upgradedNodes.put(id, upgradedNode);
        }
        return upgradedNodes;
    }

    /**
     * Upgrades a node to a super node, if necessary
     *
     * @param actionNode The node that needs to be upgraded
     * @return A version of the original node upgraded to a super node, if necessary
     */
    private Node upgradeToSuperNode(Node actionNode)
    {
        SuperNode<?> superNode;

        // The first matching type picks the wrapper. Any other node is returned unchanged.
        if (actionNode instanceof SimpleJoin) {
            superNode = new SuperJoin();
        } else if (actionNode instanceof SimpleUnion) {
            superNode = new SuperUnion();
        } else if (actionNode instanceof Unpivot) {
            superNode = new SuperUnpivot();
        } else if (actionNode instanceof Aggregate) {
            superNode = new SuperAggregate();
        } else if (actionNode instanceof Pivot) {
            superNode = new SuperPivot();
        } else if (actionNode instanceof UnpivotExtended) {
            superNode = new SuperUnpivotExtended();
        } else {
            return actionNode;
        }

        // The clone is what gets reset below, so the original node object keeps its id and links.
        Node clonedAction = LoomLoader.cloneNode(actionNode);
        superNode.setActionNode((TransformNode) clonedAction);

        // The wrapper takes over the action's identity, so references to this id from other nodes
        // now reach the wrapper.
        superNode.setName(clonedAction.getName());
        superNode.setId(clonedAction.getId());
        superNode.setNextNodes(clonedAction.getNextNodes());
        superNode.setSerialize(clonedAction.isSerialize());
        superNode.setDescription(clonedAction.getDescription());

        // This must come after the copies above. The wrapped action gets a new id and no outgoing
        // links, because the wrapper now owns both.
        clonedAction.setId(UUID.randomUUID().toString());
        clonedAction.setNextNodes(null);

        return superNode;
    }

    @Override
    public FlowDocContent upgrade(FlowDocContent flowDoc)
    {
        check(flowDoc);
        LoomDoc doc = flowDoc.getContent();
        LoomDoc upgradedDoc = new LoomDoc();
        upgradedDoc.setInitialNodes(doc.getInitialNodes());
        upgradedDoc.setParameters(doc.getParameters());
        upgradedDoc.setConnections(doc.getConnections());
        upgradedDoc.setConnectionIds(doc.getConnectionIds());
        upgradedDoc.setSelection(doc.getSelection());
        upgradedDoc.setDocumentId(doc.getDocumentId());
        upgradedDoc.setObfuscatorId(doc.getObfuscatorId());
        upgradedDoc.setMajorVersion(1);
        // This upgrade always stamps version 1.3.
        upgradedDoc.setMinorVersion(3);

        Map<String, Node> nodeMap = flowDoc.getContent().getNodes();
        // Every node in the map is checked for wrapping, not only the initial nodes.
        nodeMap = upgradeActionsToSuperNodes(nodeMap);
        upgradedDoc.setNodes(nodeMap);
        return new FlowDocContent(upgradedDoc);
    }

    /**
     * Downgrades actions inside all Input Nodes
     *
     * @param nodeMap The map of nodes in the flow document
     * @param initialNodes The Ids of the initial nodes defined in the flow document
     * @return The modified map of nodes in the flow document
     * @throws InvalidMaestroDocumentException
     */
    private Map<String, Node> downgradeActionsInInputNodes(Map<String, Node> nodeMap, List<String> initialNodes)
        throws InvalidMaestroDocumentException
    {
        // The copy keeps the caller's map unchanged in structure. Input nodes are still edited in
        // place.
        Map<String, Node> upgradedNodeMap = new HashMap<>(nodeMap);
        ParameterScope ps = new ParameterScope();
        for (String inputNodeId : initialNodes) {
            if (!(nodeMap.get(inputNodeId) instanceof InputNode)) {
                continue;
            }
            InputNode inputNode = (InputNode) nodeMap.get(inputNodeId);
            TransformNode[] actions = inputNode.getActions();
            List<FieldParameter> fields = inputNode.getFields();
            // Input nodes without fields are left untouched, even if they hold actions.
            if (fields == null || fields.isEmpty()) {
                upgradedNodeMap.put(inputNodeId, inputNode);
                continue;
            }

            // Here the map runs from current name to original name, and starts as identity. The
            // selection starts as all fields.
            Map<String, String> userRenamedFields = new HashMap<>();
            List<String> selectedFields = new ArrayList<>();

            // Setup initial user renamed field names
            for (FieldParameter field : fields) {
                userRenamedFields.put(field.getName().getValue(ps), field.getName().getValue(ps));
                selectedFields.add(field.getName().getValue(ps));
            }

            for (int i = 0; actions != null && i < actions.length; i++) {

                TransformNode action = actions[i];
                // Renames replay in list order, and the original name follows the column. Example:
                // A to B, then B to C, leaves the entry C to A. A rename of an unknown name is
                // ignored.
                if (action instanceof RenameColumn) {

                    RenameColumn renameColumn = (RenameColumn) action;
                    if (userRenamedFields.containsKey(renameColumn.getColumnName().getValue(ps))) {
                        userRenamedFields.put(renameColumn.getRename().getValue(ps),
                                userRenamedFields.get(renameColumn.getColumnName().getValue(ps)));
                        userRenamedFields.remove(renameColumn.getColumnName().getValue(ps));
                    }

                } else if (action instanceof RemoveColumns) {

                    // A removed column is traced back to its original name through the rename map,
                    // and that name is dropped from the selection.
                    List<StringParameter> removedColumns = ((RemoveColumns) action).getColumnNames();
                    for (StringParameter removedColumn : removedColumns) {
                        String removedColumnOriginalName = userRenamedFields.get(removedColumn.getValue(ps));
                        selectedFields.remove(removedColumnOriginalName);
                    }

                }
            }

            // If we don't have any removed columns, then the selected field list is equivalent
            // to 'all' fields - set the list to null
            if (selectedFields.size() == fields.size()) {
                selectedFields = null;
            }

            // The map is inverted to original to final name, matching what the 2018.2.2 upgrade
            // reads back. Example: C to A becomes A to C. Identity entries are dropped.
            Map<String, String> finalUserRenamedFields = new HashMap<>();
            for (String rename : userRenamedFields.keySet()) {
                if (userRenamedFields.get(rename).equals(rename)) {
                    continue;
                }
                finalUserRenamedFields.put(userRenamedFields.get(rename), rename);
            }

            // Populate the user renamed fields and selected fields with the computed values
            inputNode.setUserRenamedFields(finalUserRenamedFields);
            // A null selection stays null rather than becoming an empty array.
            inputNode.setSelectedFields(selectedFields == null ? null :
                    selectedFields.toArray(new String[selectedFields.size()]));
            upgradedNodeMap.put(inputNodeId, inputNode);
        }
        return upgradedNodeMap;
    }

    @Override
    public FlowDocContent downgrade(FlowDocContent flowDoc)
    {
        check(flowDoc);
        LoomDoc doc = flowDoc.getContent();
        LoomDoc downgradedDoc = new LoomDoc();
        downgradedDoc.setInitialNodes(doc.getInitialNodes());
        downgradedDoc.setParameters(doc.getParameters());
        downgradedDoc.setConnections(doc.getConnections());
        downgradedDoc.setConnectionIds(doc.getConnectionIds());
        downgradedDoc.setSelection(doc.getSelection());
        downgradedDoc.setDocumentId(doc.getDocumentId());
        downgradedDoc.setObfuscatorId(doc.getObfuscatorId());
        downgradedDoc.setMajorVersion(1);
        // The downgrade always stamps version 1.1.
        downgradedDoc.setMinorVersion(1);

        Map<String, Node> nodeMap = doc.getNodes();

        // On failure the downgrade fails. Input nodes handled before the failure keep their
        // rewritten renames and selection.
        try {
            nodeMap = downgradeActionsInInputNodes(nodeMap, doc.getInitialNodes());
            downgradedDoc.setNodes(nodeMap);
        } catch (InvalidMaestroDocumentException e) {
            // The downgrade can't proceed if the input node actions can't be read
            throw new IllegalArgumentException("Input node actions could not be read", e);
        }

        return new FlowDocContent(downgradedDoc);
    }

    @Override
    public boolean canDowngrade(FlowDocContent flowDoc)
    {
        check(flowDoc);
        // Only the top-level node map is checked here.
        return flowDoc.getContent().getNodes().values().stream().allMatch(n -> canDowngradeNode(n));
    }

    private boolean canDowngradeNode(Node node)
    {
        // Input nodes can only be downgraded if they have no actions; other nodes always can.
        if (node instanceof InputNode) {
            InputNode inputNode = (InputNode) node;
            // A null or empty action array counts as having no actions.
            return inputNode.getActions() == null || inputNode.getActions().length == 0;
        }
        return true;
    }
}
