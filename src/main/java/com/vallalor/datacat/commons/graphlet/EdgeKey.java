/*
 * Identifies one edge by from-vertex key, to-vertex key and label, with @Data equality over all
 * three. A provider edge and a stored graph edge therefore compare equal when their keys and
 * labels do. Both conversion constructors delegate to the three-argument one.
 */
package com.vallalor.datacat.commons.graphlet;

import com.vallalor.datacat.commons.vertex.VertexKeyFactory;
import com.vallalor.datacat.commons.vertex.VertexKeyFactory.VertexKey;
import com.vallalor.datacat.graphletprovider.v2.Edge;

import javax.annotation.ParametersAreNonnullByDefault;

import lombok.Data;

@Data
@ParametersAreNonnullByDefault
public class EdgeKey {
    private final VertexKey fromKey;
    private final VertexKey toKey;
    private final String label;

    /**
     * Both vertex keys are built with the same scope.
     */
    public EdgeKey(VertexKeyFactory vertexKeyFactory, Edge edge, String scope) {
        this(
                vertexKeyFactory.create(edge.getFromKey(), scope),
                vertexKeyFactory.create(edge.getToKey(), scope),
                edge.getEdgeLabel());
    }

    /**
     * The out vertex becomes the from side and the in vertex the to side.
     */
    public EdgeKey(VertexKeyFactory vertexKeyFactory, org.apache.tinkerpop.gremlin.structure.Edge edge) {
        this(
                vertexKeyFactory.create(edge.outVertex()),
                vertexKeyFactory.create(edge.inVertex()),
                edge.label());
    }

    public EdgeKey(VertexKey from, VertexKey to, String label) {
        this.fromKey = from;
        this.toKey = to;
        this.label = label;
    }
}
