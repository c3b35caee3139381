/*
 * Holds the serializable graph of a Loom document: top-level nodes keyed by id, data connections,
 * connection id order, initial node ids, per-node properties, a parameter scope and extensibility
 * strings. Jackson reads and writes it through the annotated getters and the fluent setters, each
 * of which returns this so calls can chain. Group nodes keep their own nested container, so there
 * are two views of the graph: getNodes gives the hierarchy as stored, while getAllNodes and
 * getFlattenedNodeMap lift group contents up one level. Getters hand back the live collections and
 * setters store the given references, so callers share state with the container.
 */
package com.vallalor.loom.doc.fileformat;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.validators.NodeIdValidator;
import com.vallalor.loom.doc.docutils.LoomContainerUtils;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.v2020_3_3.Group;
import com.vallalor.loom.doc.versioning.SerializeWithDocumentFeature;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.validation.Valid;

/**
 * Flow that describes all details serializable into a Loom document.
 */
public class LoomContainer {
    ParameterScope parameters = new ParameterScope();
    List<String> initialNodes = new ArrayList<>();
    Map<String, Node> nodes = new HashMap<>();
    Map<String, DataConnection> connections = new HashMap<>();
    List<String> connectionIds = new ArrayList<>();
    Map<String, Map<String, NodeProperty>> nodeProperties = new HashMap<>();
    /**
     * Unlike the other collection fields this one has no initializer, so it stays null until it is
     * set or read from a document that carries it.
     */
    Map<String, Map<String, String>> extensibility;

    @JsonProperty
    public List<String> getInitialNodes() {
        return initialNodes;
    }

    public LoomContainer setInitialNodes(List<String> initialNodes) {
        this.initialNodes = initialNodes;
        return this;
    }


    /**
     * Returns the top-level nodes; group nodes keep their sub-nodes inside the group.
     */
    @Valid
    @NodeIdValidator
    @JsonProperty
    public Map<String, Node> getNodes() {
        return nodes;
    }

    /**
     * Flattens nodes (Group bodies are not nested) with a Map datatype
     */
    @JsonIgnore
    public Map<String, Node> getAllNodes() {
        // Copies the top-level map first, so group nodes themselves stay in the result next to
        // their members. Only one level is unpacked: a group inside a group adds its own entry but
        // not its members. Inner nodes are keyed by their getId value, so an inner node whose id
        // matches a top-level key replaces that entry.
        Map<String, Node> flattenedNodeMap = new HashMap<>();
        flattenedNodeMap.putAll(nodes);
        for (Node node : nodes.values()) {
            if (node instanceof Group) {
                Map<String, Node> nodesInsideOfGroup = ((Group) node).getLoomContainer().getNodes();
                for (Node nodeInsideGroup : nodesInsideOfGroup.values()) {
                    flattenedNodeMap.put(nodeInsideGroup.getId(), nodeInsideGroup);
                }
            }
        }
        return flattenedNodeMap;
    }

    @JsonIgnore
    public List<Node> getInputNodes() {
        // Passes the top-level map, not a flattened one, to the base-type filter.
        return LoomContainerUtils.getAllNodesByBaseType(nodes, NodeBaseType.input);
    }

    @JsonIgnore
    public List<Node> getOutputNodes() {
        return LoomContainerUtils.getAllNodesByBaseType(nodes, NodeBaseType.output);
    }

    /**
     * getNodes returns a hierarchical structure (ie a Group has sub-nodes inside the group)
     * Some code requires a flat list of nodes (all group nodes removed). We can unpack groups.
     * Create the new structure to get flattened nodes and return.
     */
    @JsonIgnore
    public Map<String, Node> getFlattenedNodeMap() {
        // Starts from the live top-level map and, for each group found in it, replaces currNodes
        // with the result of ungrouping that group by id. The for-each keeps iterating the
        // starting map's values even after currNodes is reassigned, so each group of the starting
        // map is visited once and the last ungrouping result is returned. When there are no
        // groups, the live map itself comes back.
        Map<String, Node> currNodes = getNodes();

        for(Node node : currNodes.values()) {
            if (node instanceof Group) {
                Group group = (Group)node;
                currNodes = LoomContainerUtils.ungroupSingleGroupNode(currNodes, group.getId());
            }
        }

        return currNodes;
    }

    public LoomContainer setNodes(Map<String, Node> nodes) {
        this.nodes = nodes;
        return this;
    }

    @JsonProperty
    public ParameterScope getParameters() {
        return parameters;
    }

    public LoomContainer setParameters(ParameterScope parameters) {
        this.parameters = parameters;
        return this;
    }

    @Valid
    @JsonProperty
    public Map<String, DataConnection> getConnections() {
        return connections;
    }

    public LoomContainer setConnections(Map<String, DataConnection> connections) {
        this.connections = connections;
        return this;
    }

    @Valid
    @JsonProperty
    @SerializeWithDocumentFeature(id = "document.v2019_1_3.Flow")
    public Map<String, Map<String, NodeProperty>> getNodeProperties() {
        return nodeProperties;
    }

    public LoomContainer setNodeProperties(Map<String, Map<String, NodeProperty>> nodeProperties) {
        this.nodeProperties = nodeProperties;
        return this;
    }

    @JsonProperty
    public List<String> getConnectionIds() {
        return connectionIds;
    }

    public LoomContainer setConnectionIds(List<String> connectionIds) {
        this.connectionIds = connectionIds;
        return this;
    }

    @Valid
    @JsonProperty
    @SerializeWithDocumentFeature(id = "document.v2019_2_2.flow")
    public Map<String, Map<String, String>> getExtensibility() {
        return extensibility;
    }

    public LoomContainer setExtensibility(Map<String, Map<String, String>> extensibility) {
        this.extensibility = extensibility;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoomContainer)) {
            return false;
        }
        LoomContainer that = (LoomContainer) obj;
        // Equality and hashCode use the same seven fields. A field added to one must be added to
        // the other to keep them consistent.
        return Objects.equals(parameters, that.parameters) &&
                Objects.equals(initialNodes, that.initialNodes) &&
                Objects.equals(nodes, that.nodes) &&
                Objects.equals(connections, that.connections) &&
                Objects.equals(connectionIds, that.connectionIds) &&
                Objects.equals(nodeProperties, that.nodeProperties) &&
                Objects.equals(extensibility, that.extensibility);
    }

    @Override
    public int hashCode() {
        return Objects.hash(parameters, initialNodes, nodes, connections, connectionIds, nodeProperties, extensibility);
    }
}
