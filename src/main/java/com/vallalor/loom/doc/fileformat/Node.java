/*
 * Base graph node that Jackson serializes polymorphically: the concrete class is written in a
 * nodeType property and used to pick the subclass when reading. Each node carries an id, a base
 * type and a list of outgoing edges to following nodes, plus a name, a description, a serialize
 * flag and an optional suggestion id. Subclasses fix their base type through the public
 * constructor and can copy an existing node through the protected copy constructor.
 */
package com.vallalor.loom.doc.fileformat;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.google.common.collect.Lists;
import com.vallalor.loom.doc.versioning.SerializeWithDocumentFeature;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.validation.constraints.NotNull;

@JsonTypeInfo(use = JsonTypeInfo.Id.MINIMAL_CLASS, include = JsonTypeInfo.As.PROPERTY, property = "nodeType")
public class Node {
    @JsonProperty String name;
    @NotNull @JsonProperty String id;
    @NotNull @JsonProperty NodeBaseType baseType;
    @JsonProperty List<NodeEdge> nextNodes;
    @JsonProperty boolean serialize;

    @JsonProperty @SerializeWithDocumentFeature(id = "document.v2018_2_2.Flow")
    String description;

    /**
     * Left out of the JSON when null.
     */
    @JsonProperty @JsonInclude(JsonInclude.Include.NON_NULL) String suggestionId;

    public Node(NodeBaseType baseType) {
        this.baseType = baseType;
    }

    protected Node(Node input) {
        this.name = input.name;
        this.id = input.id;
        this.baseType = input.baseType;
        // Goes through getNextNodes so a null list becomes empty before copying. The new list is
        // separate but shares the NodeEdge objects, whose fields are final.
        this.nextNodes = Lists.newArrayList(input.getNextNodes());
        this.description = input.description;
        this.suggestionId = input.suggestionId;
    }

    public String getId() {
        return id;
    }

    public Node setId(String id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public Node setName(String name) {
        this.name = name;
        return this;
    }

    public NodeBaseType getBaseType() {
        return baseType;
    }

    public Node setBaseType(NodeBaseType baseType) {
        this.baseType = baseType;
        return this;
    }

    public List<NodeEdge> getNextNodes() {
        // Created lazily so callers can add edges without a null check. The created list is kept
        // in the field, so it also takes part in equals and hashCode.
        if (nextNodes == null) {
            nextNodes = new ArrayList<>();
        }
        return nextNodes;
    }

    public Node setNextNodes(List<NodeEdge> nextNodes) {
        this.nextNodes = nextNodes;
        return this;
    }

    public boolean isSerialize() {
        return serialize;
    }

    public Node setSerialize(boolean serialize) {
        this.serialize = serialize;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public Node setDescription(String description) {
        this.description = description;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Node)) {
            return false;
        }
        Node node = (Node) obj;
        return serialize == node.serialize &&
                Objects.equals(name, node.name) &&
                Objects.equals(id, node.id) &&
                baseType == node.baseType &&
                Objects.equals(nextNodes, node.nextNodes) &&
                Objects.equals(description, node.description) &&
                Objects.equals(suggestionId, node.suggestionId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, id, baseType, nextNodes, serialize, description, suggestionId);
    }
}
