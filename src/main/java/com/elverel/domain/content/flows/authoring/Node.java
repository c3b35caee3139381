/*
 * A step of a flow's document as a plain value: its id, name, kind and version, with getNext
 * holding the ids of the steps that follow it, so a list of nodes forms a graph linked by id.
 */
package com.elverel.domain.content.flows.authoring;

import java.util.List;

/**
 * A step of a flow's document and the steps that follow it.
 */
public class Node {
    private final String m_id;
    private final String m_name;
    private final NodeType m_nodeType;
    private final int m_version;
    /**
     * Ids of the following steps; the list is stored and returned as it was passed in.
     */
    private final List<String> m_next;

    public Node(String id, String name, NodeType nodeType, int version, List<String> next) {
        m_id = id;
        m_name = name;
        m_nodeType = nodeType;
        m_version = version;
        m_next = next;
    }

    public String getId() {
        return m_id;
    }

    public String getName() {
        return m_name;
    }

    public NodeType getNodeType() {
        return m_nodeType;
    }

    public int getVersion() {
        return m_version;
    }

    public List<String> getNext() {
        return m_next;
    }
}
