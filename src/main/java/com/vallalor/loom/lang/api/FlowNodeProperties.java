/*
 * Holds, per node id, a map from property name to NodeProperty. It can merge and prune those maps
 * in place, or build new instances filtered to some nodes or collapsed onto one node. add and
 * removeProperties change this object's maps and return this for chaining. filter and reduceInto
 * return new instances that reuse this object's inner map and NodeProperty objects.
 */
package com.vallalor.loom.lang.api;

import com.vallalor.loom.doc.fileformat.NodeProperty;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * Data Object for storing nodeProperties in NodeMetadata
 * Structured as such { [nodeId: string]: { [nodeProperties: string]: NodeProperty | null } }
 */
public class FlowNodeProperties {
    private Map<String, Map<String, NodeProperty>> nodeProperties;

    public FlowNodeProperties() {
        this.nodeProperties = new HashMap<>();
    }

    /**
     * Keeps the caller's map itself rather than a copy, so later changes through either reference
     * are shared; null becomes an empty map.
     */
    public FlowNodeProperties(Map<String, Map<String, NodeProperty>> nodeProperties) {
        if (nodeProperties == null) {
            this.nodeProperties = new HashMap<>();
        }
        else {
            this.nodeProperties = nodeProperties;
        }
    }

    /**
     * merges two flow node properties
     * Mutates "this" object's nodeProperties Object.
     */
    public FlowNodeProperties add(FlowNodeProperties other) {
        other.nodeProperties
            .forEach(
                (otherNodeId, otherNodeProps) -> {
                    // A node id absent here takes other's inner map object as is; a present one
                    // gets other's properties copied into the existing inner map, other winning on
                    // equal names. E.g. this {n1:{a:p1}} plus other {n1:{a:p2,b:p3}, n2:{c:p4}}
                    // gives {n1:{a:p2,b:p3}, n2:{c:p4}}.
                    nodeProperties.merge(
                        otherNodeId,
                        otherNodeProps,
                        (props1, props2) -> {
                            props1.putAll(props2);
                            return props1;
                        });
                });
        return this;
    }

    public FlowNodeProperties filter(List<String> nodeIds) {
        return new FlowNodeProperties(
            nodeProperties
                .entrySet()
                .stream()
                .filter(e -> nodeIds.contains(e.getKey()))
                .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue)));
    }

    public FlowNodeProperties removeProperties(String nodeId, List<String> properties) {
        // An unknown node id leaves everything unchanged; property names not present in the node's
        // map are ignored by remove.
        if (!nodeProperties.containsKey(nodeId)) {
            return this;
        }
        properties
            .forEach(
                p -> {
                    nodeProperties.get(nodeId).remove(p);
                });
        return this;
    }

    /**
     * Flattens every node's properties into one map stored under nodeId; null node maps are
     * skipped, and a name seen under several nodes is combined with NodeProperty.merge in the
     * map's iteration order. E.g. {n1:{x:a}, n2:{x:b,y:c}} reduced into t gives {t:{x: a merged
     * with b, y:c}}.
     */
    public FlowNodeProperties reduceInto(String nodeId) {
        Map<String, NodeProperty> newNodeProperties = new HashMap<>();

        for (Map.Entry<String, Map<String, NodeProperty>> nodePropertyPerNode : nodeProperties.entrySet()) {
            if (nodePropertyPerNode.getValue() == null) {
                continue;
            }

            for (Map.Entry<String, NodeProperty> nodeProperty : nodePropertyPerNode.getValue().entrySet()) {
                // A stored null value counts as absent, so the next value for that name is put in
                // as is instead of merged.
                if (newNodeProperties.get(nodeProperty.getKey()) != null) {
                    newNodeProperties.put(
                        nodeProperty.getKey(), newNodeProperties.get(nodeProperty.getKey()).merge(nodeProperty.getValue()));
                }
                else {
                    newNodeProperties.put(nodeProperty.getKey(), nodeProperty.getValue());
                }
            }
        }
        return new FlowNodeProperties(
            new HashMap<String, Map<String, NodeProperty>>() {
                {
                    put(nodeId, newNodeProperties);
                }
            });
    }

    public Map<String, Map<String, NodeProperty>> getNodeProperties() {
        return nodeProperties;
    }

    public Map<String, NodeProperty> getNodePropertiesForNodeId(String nodeId) {
        // The empty default is not stored, so writes to the returned map do not reach this object.
        return nodeProperties.getOrDefault(nodeId, new HashMap<>());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;

        if (obj instanceof FlowNodeProperties) {
            return Objects.equals(this.nodeProperties, ((FlowNodeProperties) obj).getNodeProperties());
        }

        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.nodeProperties);
    }

    @Override
    public String toString() {
        return "FlowNodeProperties{" + "nodeProperties=" + nodeProperties + '}';
    }
}
