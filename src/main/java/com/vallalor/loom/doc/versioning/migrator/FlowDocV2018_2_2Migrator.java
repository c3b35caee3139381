package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;
import com.vallalor.loom.doc.fileformat.InputNode;
import com.vallalor.loom.doc.fileformat.LoomDoc;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.TransformNode;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.parameters.StringExpressionParameter;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;
import com.vallalor.loom.doc.fileformat.v1.ChangeColumnType;
import com.vallalor.loom.doc.fileformat.v1.ChangeColumnTypeDefinition;
import com.vallalor.loom.doc.fileformat.v1.FieldParameter;
import com.vallalor.loom.doc.fileformat.v1.FilterOperation;
import com.vallalor.loom.doc.fileformat.v1.RemoveColumns;
import com.vallalor.loom.doc.fileformat.v1.RenameColumn;
import com.vallalor.loom.doc.versioning.utils.NodeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Version migrator for 2018.2.2.<br />
 * Contains the catchup required flow document content for 2018.2.2.
 */
public class FlowDocV2018_2_2Migrator extends DocumentMigrator<FlowDocContent>
{
    @Override
    public void check(FlowDocContent flowDoc)
    {
        // The assert only runs when the JVM has assertions enabled. Otherwise a non-LoomDoc passes
        // here and fails later when getContent() is used as a LoomDoc.
        assert flowDoc.getContent() instanceof LoomDoc;
    }

    /**
     * Appends ChangeColumnType nodes to a list of actions, if required for an instance of {@link InputNode}
     *
     * @param actions The list to whom the node should be appended  - which will be added as actions for
     * the inputNode.
     * @param inputNode An input node that should have associated ChangeDataType actions created for it
     * @param ps The parameter scope
     * @throws InvalidMaestroDocumentException
     */
    private void addChangeColumnNodes(List<TransformNode> actions, InputNode inputNode, ParameterScope ps)
            throws InvalidMaestroDocumentException {

        // Nothing to add if the node has no fields
        if (inputNode.getFields() == null) {
            return;
        }

        // Fields come back untyped and are cast one by one. Any element that is not a
        // FieldParameter throws ClassCastException.
        for (Object field1 : inputNode.getFields()) {
            FieldParameter field = (FieldParameter) field1;
            // The current type is resolved against the scope passed in. If resolution fails, the
            // InvalidMaestroDocumentException reaches the caller.
            String currentDataType = field.getType().getValue(ps);
            // Only fields whose name is a key in the original data types get a type-change action.
            // The action records the field's current type.
            if (inputNode.getOriginalDataTypes().containsKey(field.getName().getValue(ps))) {
                // There was an original type that existed in the loom file. Add a changeDataType node.
                ChangeColumnTypeDefinition changeColumnTypeDefinition = new ChangeColumnTypeDefinition(currentDataType, null);
                // One ChangeColumnType is made per field, each with a single-entry map. So three
                // retyped fields yield three separate actions.
                HashMap<String, ChangeColumnTypeDefinition> changeColumnTypeMap = new HashMap<>();
                changeColumnTypeMap.put(field.getName().getValue(ps), changeColumnTypeDefinition);
                ChangeColumnType changeColumnType = new ChangeColumnType(changeColumnTypeMap);
                // Every generated action gets its own random id, so ids differ between runs of the
                // same document.
                changeColumnType.setId(UUID.randomUUID().toString());
                actions.add(changeColumnType);
            }
        }

    }

    /**
     * Appends RenameColumn nodes to a list of actions
     *
     * @param actions The list to whom the node should be appended
     * @param userRenamedFields A map of field names to the user defined renames for that field
     */
    private void addRenameColumnNodes(List<TransformNode> actions, Map<String, String> userRenamedFields) {

        // Keys are original names and values are the user's renames. Actions come out in the map's
        // iteration order.
        for (String originalName : userRenamedFields.keySet()) {
            String rename = userRenamedFields.get(originalName);
            RenameColumn renameColumn = new RenameColumn(new StringParameter(originalName),
                    new StringParameter(rename));
            renameColumn.setId(UUID.randomUUID().toString());
            actions.add(renameColumn);
        }

    }

    /**
     * Appends FilterOperation nodes to a list of actions
     *
     * @param actions The list to whom the node should be appended
     * @param inputNode An instance of {@link InputNode} that should have associated FilterOperation actions created
     *                  for it
     */
    private void addFilterNodes(List<TransformNode> actions, InputNode inputNode) {

        // A null filter list adds no filter actions.
        if (inputNode.getFilters() != null) {
            for (Object inputFilter1 : inputNode.getFilters()) {
                InputNode.InputFilter inputFilter = (InputNode.InputFilter) inputFilter1;
                FilterOperation filterOperation = new FilterOperation();
                filterOperation.setFilterExpression(new StringExpressionParameter(inputFilter.getExpression()
                        .getNativeParameter()));
                filterOperation.setId(UUID.randomUUID().toString());
                actions.add(filterOperation);
            }
        }

    }

    /**
     * Appends a RemoveColumns node to a list of actions
     *
     * @param actions The list to whom the node should be appended
     * @param inputNode An instance of {@link InputNode} that should have an associated RemoveColumns actions created
     *                  for it.
     * @param userRenamedFields A map of field names to the user defined renames for that field
     * @param ps The parameter scope
     * @throws InvalidMaestroDocumentException
     */
    private void addRemoveColumnsNodes(List<TransformNode> actions, InputNode inputNode, Map<String, String> userRenamedFields,
            ParameterScope ps) throws InvalidMaestroDocumentException {
        // A null selection means nothing was deselected, so no RemoveColumns action is made. With
        // no fields there is nothing to compare against.
        if (inputNode.getSelectedFields() == null || inputNode.getFields() == null) {
            return;
        }

        List<StringParameter> removedColumns = new ArrayList<>();
        for (Object field1 : inputNode.getFields()) {
            FieldParameter field = (FieldParameter) field1;
            boolean isSelected = false;
            // This is a linear scan per field. The cost is fields times selected names.
            for (String selectedField : inputNode.getSelectedFields()) {
                if (selectedField.equals(field.getName().getValue(ps))) {
                    isSelected = true;
                    break;
                }
            }
            if (!isSelected) {
                // Removal runs after the rename actions in the list, so a column must be named by
                // its rename. Example: field "A", renamed to "B" and not selected, is listed as
                // "B".
                removedColumns.add(userRenamedFields.containsKey(field.getName().getValue(ps)) ?
                        new StringParameter(userRenamedFields.get(field.getName().getValue(ps))) :
                        field.getName());
            }
        }

        // Only add RemoveColumns if we have removed columns, otherwise no need to
        if (removedColumns.size() > 0) {
            // All unselected columns go into one RemoveColumns action.
            RemoveColumns removeColumns = new RemoveColumns();
            removeColumns.setColumnNames(removedColumns);
            removeColumns.setId(UUID.randomUUID().toString());
            actions.add(removeColumns);
        }

    }

    /**
     * Upgrades supported actions (changeDatatype, rename columns, filter, remove columns) inside all Input Nodes
     * to equivalent action nodes.
     *
     * @param nodeMap The map of nodes in the flow document
     * @param initialNodes The Ids of the initial nodes defined in the flow document
     * @return The modified map of nodes in the flow document
     * @throws InvalidMaestroDocumentException
     */
    private Map<String, Node> upgradeActionsInInputNodes(Map<String, Node> nodeMap, List<String> initialNodes)
        throws InvalidMaestroDocumentException
    {
        // The copy keeps the caller's map unchanged in structure. The InputNode objects themselves
        // are still changed in place by setActions below.
        Map<String, Node> updatedNodeMap = new HashMap<>(nodeMap);
        // All values are resolved against a fresh, empty parameter scope.
        ParameterScope ps = new ParameterScope();
        Map<String, TransformNode[]> pendingActions = new HashMap<>();
        for (String inputNodeId : initialNodes) {
            // Skipped here: ids that are missing from the map (get returns null) and initial nodes
            // that are not input nodes.
            if (!(nodeMap.get(inputNodeId) instanceof InputNode)) {
                continue;
            }
            InputNode inputNode = (InputNode) nodeMap.get(inputNodeId);
            Map<String, String> userRenamedFields = inputNode.getUserRenamedFields();
            List<TransformNode> actions = new ArrayList<>();
            // The order matters. Type changes, renames and filters come first, and removal comes
            // last so it can refer to renamed columns.
            addChangeColumnNodes(actions, inputNode, ps);
            addRenameColumnNodes(actions, userRenamedFields);
            addFilterNodes(actions, inputNode);
            addRemoveColumnsNodes(actions, inputNode, userRenamedFields, ps);
            pendingActions.put(inputNodeId, actions.toArray(new TransformNode[actions.size()]));
            updatedNodeMap.put(inputNodeId, inputNode);
        }
        // This replaces whatever action array each input node held before, once all were built.
        for (Map.Entry<String, TransformNode[]> entry : pendingActions.entrySet()) {
            ((InputNode) nodeMap.get(entry.getKey())).setActions(entry.getValue());
        }
        return updatedNodeMap;
    }

    @Override
    public FlowDocContent upgrade(FlowDocContent flowDoc)
    {
        check(flowDoc);
        LoomDoc doc = flowDoc.getContent();
        LoomDoc upgradedDoc = new LoomDoc();
        // Only these top-level properties are carried into the new document. The nodes are set
        // below.
        upgradedDoc.setInitialNodes(doc.getInitialNodes());
        upgradedDoc.setParameters(doc.getParameters());
        upgradedDoc.setConnections(doc.getConnections());
        upgradedDoc.setConnectionIds(doc.getConnectionIds());
        upgradedDoc.setSelection(doc.getSelection());
        upgradedDoc.setDocumentId(doc.getDocumentId());
        upgradedDoc.setObfuscatorId(doc.getObfuscatorId());
        // This upgrade always stamps version 1.2.
        upgradedDoc.setMajorVersion(1);
        upgradedDoc.setMinorVersion(2);

        Map<String, Node> nodeMap = flowDoc.getContent().getNodes();
        try {
            // On failure no input node is changed and the upgrade fails.
            nodeMap = upgradeActionsInInputNodes(nodeMap, doc.getInitialNodes());
            upgradedDoc.setNodes(nodeMap);
        } catch (InvalidMaestroDocumentException e) {
            // The upgrade can't proceed if the input node actions can't be read
            throw new IllegalArgumentException("Input node actions could not be read", e);
        }

        return new FlowDocContent(upgradedDoc);
    }

    @Override
    public FlowDocContent downgrade(FlowDocContent flowDoc)
    {
        check(flowDoc);
        LoomDoc doc = flowDoc.getContent();
        LoomDoc downgradedDoc = new LoomDoc();
        // The node map is reused as it is. Actions added on upgrade are left in place.
        downgradedDoc.setNodes(doc.getNodes());
        downgradedDoc.setInitialNodes(doc.getInitialNodes());
        downgradedDoc.setParameters(doc.getParameters());
        downgradedDoc.setConnections(doc.getConnections());
        downgradedDoc.setConnectionIds(doc.getConnectionIds());
        downgradedDoc.setSelection(doc.getSelection());
        downgradedDoc.setDocumentId(doc.getDocumentId());
        downgradedDoc.setObfuscatorId(doc.getObfuscatorId());
        // The downgrade always stamps version 1.0.
        downgradedDoc.setMajorVersion(1);
        downgradedDoc.setMinorVersion(0);

        return new FlowDocContent(downgradedDoc);
    }

    @Override
    public boolean canDowngrade(FlowDocContent flowDoc)
    {
        check(flowDoc);
        // The document can be downgraded only when every node returned here passes
        // canDowngradeNode.
        List<Node> allNodes = NodeUtils.getAllNodesFromDocument(flowDoc.getContent());
        return allNodes.stream().allMatch(n -> canDowngradeNode(n));
    }

    /**
     * A null or empty description is allowed. Any non-empty text blocks the downgrade.
     */
    private boolean canDowngradeNode(Node node)
    {
        // If we have a description anywhere in the node, we can't downgrade the document
        return node.getDescription() == null || node.getDescription().length() == 0;
    }
}
