/*
 * Static helpers for the internal _id and _scope properties of TinkerPop vertices: reading them,
 * appending them to key/value lists, formatting a vertex for logs, tombstoning a vertex and
 * checking whether a vertex is still usable. makeTombstone and the schema share property names
 * with VertexSchemaCreator, so the columns it writes are the ones that class creates.
 */
package com.vallalor.datacat.commons.vertex;

import com.vallalor.datacat.commons.db.IGraphDateTimeConverter;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.apache.tinkerpop.gremlin.structure.Vertex;
import org.apache.tinkerpop.gremlin.structure.VertexProperty;

public class VertexUtils {

    public static final String ID_PROPERTY_NAME = "_id";
    public static final String SCOPE_PROPERTY_NAME = "_scope";
    /**
     * The properties that makeTombstone keeps; every other property is stripped.
     */
    public static final List<String> INTERNAL_VERTEX_PROPERTIES = Arrays.asList(ID_PROPERTY_NAME, SCOPE_PROPERTY_NAME, VertexSchemaCreator.TYPENAME_COLUMN_NAME);

    private VertexUtils() {
        // Throwing here also stops instantiation through reflection.
        throw new AssertionError("static class");
    }

    public static boolean hasVertexId(Vertex vertex) {
        return (vertex.property(ID_PROPERTY_NAME).isPresent());
    }

    public static String getVertexId(Vertex vertex) {
        // Reading an absent property throws, so callers unsure whether the property exists should
        // check hasVertexId first.
        return (String) vertex.property(ID_PROPERTY_NAME).value();
    }

    public static String getVertexScope(Vertex vertex) {
        return (String) vertex.property(SCOPE_PROPERTY_NAME).value();
    }

    /**
     * Appends the scope and ID properties to a list as alternating keys and values
     *
     * @param scope      Scope to add
     * @param id         Id to add
     * @param properties Property list
     */
    public static void addScopeAndIdToPropertyList(String scope, String id, List<Object> properties) {
        // Appended as key/value pairs in this order, for example [..., "_scope", scope, "_id",
        // id].
        properties.add(SCOPE_PROPERTY_NAME);
        properties.add(scope);
        properties.add(ID_PROPERTY_NAME);
        properties.add(id);
    }

    public static String prettyPrint(Vertex vertex) {
        return String.format("{label: %s, id: %s, scope: %s}", vertex.label(), getVertexId(vertex), getVertexScope(vertex));
    }

    public static void makeTombstone(Vertex vertex, IGraphDateTimeConverter dateTimeConverter) {
        Iterator<VertexProperty<Object>> iter = vertex.properties();

        // Removes every property except _id, _scope and _typename.
        while (iter.hasNext()) {
            String key = iter.next().key();
            if (!VertexUtils.INTERNAL_VERTEX_PROPERTIES.contains(key)) {
                vertex.property(key).remove();
            }
        }
        // After clearing, the vertex holds only its identity, the current UTC time as the
        // placeholder time, and the tombstone flag set to true.
        vertex.property(VertexSchemaCreator.PLACEHOLDER_PROPERTY_NAME, dateTimeConverter.nowUTC());
        vertex.property(VertexSchemaCreator.TOMBSTONED_PROPERTY_NAME, true);
    }

    public static boolean isPlaceholderVertexNotRemoved(Vertex vertex) {
        // Returns false when the label, id or scope is null, or when reading them throws
        // IllegalStateException.
        try {
            String vertexLabel = vertex.label();
            String vertexId = VertexUtils.getVertexId(vertex);
            String scope = VertexUtils.getVertexScope(vertex);

            return vertexLabel != null && vertexId != null && scope != null;
        } catch (IllegalStateException e) {
            // Accessing a removed vertex throws
            return false;
        }
    }
}
