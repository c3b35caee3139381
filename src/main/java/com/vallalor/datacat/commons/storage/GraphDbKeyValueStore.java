/*
 * Stores Gson-serialized objects in a graph database, one vertex labelled _KeyValueStore per
 * entry, holding the namespace, the key and the value as UTF-8 JSON bytes. It also supplies the
 * vertex schema, which puts a unique index on namespace plus key. Each public operation joins the
 * caller's transaction if one is open. Otherwise it wraps its private Aux counterpart in a new
 * transaction through the transaction manager's run method. The Aux methods find vertices with
 * three traversal helpers, which filter by label, then key and then namespace, and convert values
 * with the shared Gson instance.
 */
package com.vallalor.datacat.commons.storage;

import com.google.common.annotations.VisibleForTesting;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.vallalor.datacat.commons.db.IGraphSchemaManager;
import com.vallalor.datacat.commons.db.IGraphSource;
import com.vallalor.datacat.commons.db.IVertexSchemaProvider;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.tinkerpop.gremlin.process.traversal.P;
import org.apache.tinkerpop.gremlin.process.traversal.dsl.graph.GraphTraversal;
import org.apache.tinkerpop.gremlin.structure.Element;
import org.apache.tinkerpop.gremlin.structure.T;
import org.apache.tinkerpop.gremlin.structure.Vertex;
import org.apache.tinkerpop.gremlin.structure.VertexProperty;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * "key-value" implementation of the {@link IKeyValueStore} that is
 * backed by the graph db store using "_KeyValueStore" nodes.
 */
@Component
public class GraphDbKeyValueStore implements IKeyValueStore, IVertexSchemaProvider {

    /**
     * The schema definition and every traversal filter on this label, so they all see the same set
     * of vertices.
     */
    @VisibleForTesting
    static public final String NODE_TYPENAME = "_KeyValueStore";
    private static final String KEY_PROPERTY_NAME = "_key";
    private static final String VALUE_PROPERTY_NAME = "value";
    private static final String NAMESPACE_PROPERTY_NAME = "namespace";

    /**
     * enableComplexMapKeySerialization makes Gson write maps with non-string keys as arrays of
     * key/value pairs instead of using the key's toString, so such maps can be read back into
     * their original key type.
     */
    private final Gson gson;
    private final IGraphSource graphSource;

    @Autowired
    public GraphDbKeyValueStore(IGraphSource graphSource) {
        this.gson = new GsonBuilder().enableComplexMapKeySerialization().create();
        this.graphSource = graphSource;
    }

    @Override
    public IGraphSchemaManager.VertexTypeDefinition getVertexTypeDefinition() {
        // The key is NOT NULL, and the value is a BLOB, matching the byte[] that serializeValue
        // produces.
        IGraphSchemaManager.VertexTypeDefinition vertexTypeDefinition = new IGraphSchemaManager.VertexTypeDefinition(NODE_TYPENAME);
        vertexTypeDefinition.addColumn(KEY_PROPERTY_NAME, new IGraphSchemaManager.ColumnProperties(IGraphSchemaManager.ColumnType.STRING, IGraphSchemaManager.Nullability.NOT_NULL));
        vertexTypeDefinition.addColumn(VALUE_PROPERTY_NAME, IGraphSchemaManager.ColumnType.BLOB);
        vertexTypeDefinition.addColumn(NAMESPACE_PROPERTY_NAME, IGraphSchemaManager.ColumnType.STRING);
        List<String> columnNamesToIndex = Arrays.asList(NAMESPACE_PROPERTY_NAME, KEY_PROPERTY_NAME);
        // The unique index over namespace and key backs the assumption, made in getVertex, that
        // one pair has at most one vertex.
        vertexTypeDefinition.addIndex(new IGraphSchemaManager.IndexDefinition(columnNamesToIndex, IGraphSchemaManager.ColumnIndexType.UNIQUE_INDEX));
        return vertexTypeDefinition;
    }

    @Override
    public <V> void put(String namespace, String key, V value) {
        // Reusing an open transaction makes the write part of the caller's unit of work, so it
        // commits or rolls back with the caller's other changes.
        if(graphSource.getTransactionManager().isTransactionOpen()) {
            putAux(namespace, key, value, false);
        }
        else {
            graphSource.getTransactionManager().run("GraphDbKeyValueStore.put", () -> {
                putAux(namespace, key, value, false);
            });
        }
    }

    @Override
    public <V> void putIfMissing(String namespace, String key, V value) {
        if(graphSource.getTransactionManager().isTransactionOpen()) {
            putAux(namespace, key, value, true);
        }
        else {
            graphSource.getTransactionManager().run("GraphDbKeyValueStore.put", () -> {
                putAux(namespace, key, value, true);
            });
        }
    }


    private <V> void putAux(String namespace, String key, V value, boolean onlyIfMissing) {
        // The value is serialized before the lookup, so a value Gson cannot convert throws before
        // the graph is touched.
        byte[] serializedValue = serializeValue(value);
        Vertex existing = getVertex(namespace, key);

        // When the pair is absent, a new vertex is created with all three properties. When it is
        // present, only the value bytes are replaced, which is a full replacement. With
        // onlyIfMissing, an existing value is left unchanged and nothing signals it.
        if (existing == null) {
            graphSource.getGraph().addVertex(T.label, NODE_TYPENAME,
                    KEY_PROPERTY_NAME, key,
                    NAMESPACE_PROPERTY_NAME, namespace,
                    VALUE_PROPERTY_NAME, serializedValue);

        } else if (!onlyIfMissing) {
            // Namespace and key stay as they are, so the same vertex keeps representing the entry.
            existing.property(VALUE_PROPERTY_NAME, serializedValue);
        }
    }

    @Override
    public <V> Optional<V> get(String namespace, String key, Class<V> valueClass) {
        if(graphSource.getTransactionManager().isTransactionOpen()) {
            return getAux(namespace, key, valueClass);
        }
        else {
            // Here run hands back the lambda's result, which becomes the method's return value.
            return graphSource.getTransactionManager().run("GraphDbKeyValueStore.get",
                    () -> getAux(namespace, key, valueClass));
        }
    }

    private <V> Optional<V> getAux(String namespace, String key, Class<V> valueClass) {
        Vertex existing = getVertex(namespace, key);
        if (existing == null) {
            return Optional.empty();
        }

        VertexProperty<Object> property  = existing.property(VALUE_PROPERTY_NAME);
        // The stored JSON is parsed into valueClass. For a generic class such as List.class, Gson
        // cannot know the element type, so stored objects come back as maps rather than their
        // original type.
        return Optional.of(deserializeValue(property, valueClass));
    }

    @Override
    public <V> Map<String, V> getMany(String namespace, Collection<String> keys, Class<V> valueClass) {
        if(graphSource.getTransactionManager().isTransactionOpen()) {
            return getManyAux(namespace, keys, valueClass);
        }
        else {
            return graphSource.getTransactionManager().run("GraphDbKeyValueStore.getMany",
                    () -> getManyAux(namespace, keys, valueClass));
        }
    }

    private <V> Map<String, V> getManyAux(String namespace, Collection<String> keys, Class<V> valueClass) {
        List<Vertex> vertices = getManyVertices(namespace, keys);
        return verticesToMap(vertices, valueClass);
    }

    @Override
    public <V> Map<String, V> getAll(String namespace, Class<V> valueClass) {
        if(graphSource.getTransactionManager().isTransactionOpen()) {
            return getAllAux(namespace, valueClass);
        }
        else {
            return graphSource.getTransactionManager().run("GraphDbKeyValueStore.getAll",
                    () -> getAllAux(namespace, valueClass));
        }
    }

    private <V> Map<String, V> getAllAux(String namespace, Class<V> valueClass) {
        List<Vertex> vertices = getAllVertices(namespace);
        return verticesToMap(vertices, valueClass);
    }

    private <V> Map<String, V> verticesToMap(List<Vertex> vertices, Class<V> valueClass) {
        Map<String, V> result = new HashMap<>();
        vertices.forEach((Vertex vertex) -> {
            // The key is read back from the vertex rather than from the requested keys, so getMany
            // returns entries only for keys that were found; missing keys have no entry.
            String k = vertex.property(KEY_PROPERTY_NAME).value().toString();
            V v = deserializeValue(vertex.property(VALUE_PROPERTY_NAME), valueClass);
            result.put(k, v);
        });

        return result;
    }

    @Override
    public boolean remove(String namespace, String key) {
        if(graphSource.getTransactionManager().isTransactionOpen()) {
            return removeAux(namespace, key);
        }
        else {
            return graphSource.getTransactionManager().run("GraphDbKeyValueStore.remove",
                    () -> removeAux(namespace, key));
        }
    }

    private boolean removeAux(String namespace, String key) {
        Vertex existing = getVertex(namespace, key);
        if (existing != null) {
            // Returns true only when a vertex existed and was removed; removing an absent key
            // returns false and changes nothing.
            existing.remove();
            return true;
        }
        return false;
    }

    @Override
    public void removeMany(String namespace, Collection<String> keys) {
        if(graphSource.getTransactionManager().isTransactionOpen()) {
            removeManyAux(namespace, keys);
        }
        else {
            graphSource.getTransactionManager().run("GraphDbKeyValueStore.removeMany", () -> {
                removeManyAux(namespace, keys);
            });
        }
    }

    private void removeManyAux(String namespace, Collection<String> keys) {
        List<Vertex> vertices = getManyVertices(namespace, keys);
        // An empty keys collection makes P.within match no vertex, so nothing is removed.
        vertices.forEach(Element::remove);
    }

    @Override
    public void removeAll(String namespace) {
        if(graphSource.getTransactionManager().isTransactionOpen()) {
            removeAllAux(namespace);
        }
        else {
            graphSource.getTransactionManager().run("GraphDbKeyValueStore.removeAll", () -> {
                removeAllAux(namespace);
            });
        }
    }

    private void removeAllAux(String namespace) {
        List<Vertex> vertices = getAllVertices(namespace);
        // Only vertices whose namespace matches are removed; entries in other namespaces stay.
        vertices.forEach(Element::remove);
    }


    private byte[] serializeValue(Object value) {
        // For example, the Integer 42 becomes the JSON text 42 and is stored as its two UTF-8
        // bytes.
        return gson.toJson(value).getBytes(StandardCharsets.UTF_8);
    }

    private <V> V deserializeValue(VertexProperty valueProperty, Class<V> valueClass) {
        // The cast relies on the value property holding the byte[] written by putAux.
        byte[] serializedValue = (byte[]) valueProperty.value();
        Reader reader = new InputStreamReader(new ByteArrayInputStream(serializedValue), StandardCharsets.UTF_8);
        return gson.fromJson(reader, valueClass);
    }

    private Vertex getVertex(String namespace, String key) {
        GraphTraversal<Vertex, Vertex> query = graphSource.getGraph().traversal().V()
                .hasLabel(NODE_TYPENAME)
                .has(KEY_PROPERTY_NAME, key)
                .has(NAMESPACE_PROPERTY_NAME, namespace);
        List<Vertex> result = query.toList();
        // toList loads every match, and only the first is returned; the unique index keeps that to
        // at most one.
        return result.isEmpty() ? null : result.get(0);
    }

    private List<Vertex> getManyVertices(String namespace, Collection<String> keys) {
        GraphTraversal<Vertex, Vertex> query = graphSource.getGraph().traversal().V()
                .hasLabel(NODE_TYPENAME)
                .has(KEY_PROPERTY_NAME, P.within(keys))
                .has(NAMESPACE_PROPERTY_NAME, namespace);
        return query.toList();
    }

    private List<Vertex> getAllVertices(String namespace) {
        // With no key filter, this returns every entry vertex in the namespace; getAll and
        // removeAll both use it.
        GraphTraversal<Vertex, Vertex> query = graphSource.getGraph().traversal().V()
                .hasLabel(NODE_TYPENAME)
                .has(NAMESPACE_PROPERTY_NAME, namespace);
        return query.toList();
    }

}
