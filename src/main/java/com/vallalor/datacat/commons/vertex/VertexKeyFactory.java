/*
 * Builds VertexKey values, triples of type, id and scope, in three ways. A stored vertex gets its
 * type from the label cache and its id and scope from VertexUtils. A ContentNodeKey gives type and
 * id with a separate scope, and three plain strings give all three.
 */
package com.vallalor.datacat.commons.vertex;

import com.vallalor.datacat.graphletprovider.v2.ContentNodeKey;

import lombok.Value;

import org.apache.tinkerpop.gremlin.structure.Vertex;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Makes the keys (type, id, scope) that identify a vertex, from a stored vertex or from its parts.
 */
@Component
public class VertexKeyFactory {

    private final VertexLabelCache vertexLabeler;

    @Autowired
    public VertexKeyFactory(VertexLabelCache vertexLabeler) {
        this.vertexLabeler = vertexLabeler;
    }

    public VertexLabelCache getVertexLabeler() {
        return vertexLabeler;
    }

    public VertexKey create(Vertex vertex) {
        // The type comes through the label cache rather than straight from the vertex; id and
        // scope are read by VertexUtils.
        return new VertexKey(vertexLabeler.getTypenameFromVertex(vertex),
                VertexUtils.getVertexId(vertex), VertexUtils.getVertexScope(vertex));
    }

    public VertexKey create(ContentNodeKey nodeKey, String scope) {
        return new VertexKey(nodeKey.getType(), nodeKey.getId(), scope);
    }

    public VertexKey create(String type, String id, String scope) {
        return new VertexKey(type, id, scope);
    }

    @Value
    public static class VertexKey {
        String type;
        String id;
        String scope;
    }
}
