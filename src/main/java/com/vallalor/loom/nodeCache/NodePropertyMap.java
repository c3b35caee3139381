package com.vallalor.loom.nodeCache;

import com.vallalor.loom.doc.fileformat.NodeProperty;

import java.util.Map;

/**
 * The cached keys (node properties by name) of an input node, wrapped so the node cache stores
 * one concrete class.
 */
public class NodePropertyMap {
    private Map<String, NodeProperty> nodePropertyMap;

    public NodePropertyMap() {
    }

    public NodePropertyMap(Map<String, NodeProperty> nodePropertyMap) {
        this.nodePropertyMap = nodePropertyMap;
    }

    public Map<String, NodeProperty> getNodePropertyMap() {
        return nodePropertyMap;
    }
}
