/*
 * Tells whether a protobuf content node or a graph vertex is a placeholder, based only on whether
 * the "_placeholderNodeCreatedAt" field or property is present; its value is never read.
 */
package com.vallalor.datacat.ingestor.graphlet;

import com.vallalor.datacat.graphletprovider.v2.ContentNode;

import org.apache.tinkerpop.gremlin.structure.Vertex;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class GraphletUtils {
    private static final Logger LOGGER = LoggerFactory.getLogger(GraphletUtils.class);

    private GraphletUtils() {}

    public static boolean isPlaceholderNode(ContentNode contentNode) {
        return contentNode.getProperties().containsFields("_placeholderNodeCreatedAt");
    }

    public static boolean isPlaceholderVertex(Vertex vertex) {
        return vertex.property("_placeholderNodeCreatedAt").isPresent();
    }

}
