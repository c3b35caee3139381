/*
 * Helpers that read an edge's endpoint vertex labels, flatten its properties into one array, and
 * render the edge as a one-line string from its endpoints' _id values.
 */
package com.vallalor.datacat.commons.db;

import java.util.List;

import org.apache.commons.collections.IteratorUtils;
import org.apache.tinkerpop.gremlin.structure.Edge;
import org.apache.tinkerpop.gremlin.structure.Property;
import org.apache.tinkerpop.gremlin.structure.Vertex;

public class EdgeUtils {
    String getSourceTypeName(Edge edge) {
        Vertex sourceVertex = edge.outVertex();
        return sourceVertex.label();
    }

    String getTargetTypeName(Edge edge) {
        Vertex targetVertex = edge.inVertex();
        return targetVertex.label();
    }

    public static Object[] copyEdgeProperties(Edge edge) {
        List<Property> properties = IteratorUtils.toList(edge.properties());
        // Two slots per property: for properties a=1 and b=2 the result is [a, 1, b, 2], the
        // alternating key/value layout that TinkerPop's addVertex and addEdge varargs accept.
        Object[] copiedProperties = new Object[properties.size() * 2];

        for (int i = 0; i < properties.size(); i++) {
            copiedProperties[2 * i] = properties.get(i).key();
            copiedProperties[2 * i + 1] = properties.get(i).value();
        }

        return copiedProperties;
    }

    public static String prettyPrint(Edge edge) {
        // Reads each endpoint vertex's _id property value, giving output such as "x --owns--> y".
        return edge.outVertex().property("_id").value()
                + " --" + edge.label() + "--> "
                + edge.inVertex().property("_id").value();
    }
}
