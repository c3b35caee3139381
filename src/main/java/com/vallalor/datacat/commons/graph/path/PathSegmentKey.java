/*
 * Keys an edge segment by source type name, destination type name and label; @Data gives equals
 * and hashCode over all three.
 */
package com.vallalor.datacat.commons.graph.path;

import com.vallalor.datacat.commons.vertex.VertexLabelCache;

import javax.annotation.ParametersAreNonnullByDefault;

import lombok.Data;

import org.apache.tinkerpop.gremlin.structure.Edge;

@Data
@ParametersAreNonnullByDefault
public class PathSegmentKey {
    private final String srcType;
    private final String destType;
    private final String label;

    public PathSegmentKey(String src, String dest, String label) {
        srcType = src;
        destType = dest;
        this.label = label;
    }

    /**
     * The out vertex gives the source type and the in vertex the destination, both resolved
     * through the cache.
     */
    public PathSegmentKey(Edge edge, VertexLabelCache vertexLabelCache) {
        srcType = vertexLabelCache.getTypenameFromVertex(edge.outVertex());
        destType = vertexLabelCache.getTypenameFromVertex(edge.inVertex());
        label = edge.label();
    }
}
