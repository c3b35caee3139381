package com.vallalor.datacat.eventing.events;

import com.google.common.base.Preconditions;
import com.google.common.hash.Funnel;
import com.google.common.hash.HashFunction;
import com.google.common.hash.Hasher;
import com.google.common.hash.Hashing;
import com.vallalor.datacat.commons.db.IGraphSchemaManager.ColumnIndexType;
import com.vallalor.datacat.commons.db.IGraphSchemaManager.ColumnProperties;
import com.vallalor.datacat.commons.db.IGraphSchemaManager.ColumnType;
import com.vallalor.datacat.commons.db.IGraphSchemaManager.VertexTypeDefinition;
import com.vallalor.datacat.commons.db.IGraphSource;
import com.vallalor.datacat.commons.db.IVertexSchemaProvider;
import com.vallalor.datacat.commons.serialization.GraphPropertyHandler;

import java.util.Optional;

import org.apache.tinkerpop.gremlin.structure.T;
import org.apache.tinkerpop.gremlin.structure.Vertex;
import org.apache.tinkerpop.gremlin.structure.VertexProperty;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * A class to handle reading and writing IngestorEvents to the underlying graph.
 */
@Component
public class OverflowStore implements IVertexSchemaProvider {

    /**
     * These names label the transactions run by each operation.
     */
    private static final String METHOD_PREFIX = OverflowStore.class.getSimpleName() + ".";
    public static final String REMOVE_NEXT_METHOD_NAME = METHOD_PREFIX + "removeNext";
    public static final String MARK_READY_METHOD_NAME = METHOD_PREFIX + "markReady";
    public static final String PUT_METHOD_NAME = METHOD_PREFIX + "put";

    public static final String VERTEX_LABEL = "_Overflow";
    public static final String HASH_CODE_PROPERTY_NAME = "hashCode";
    public static final String READY_PROPERTY_NAME = "ready";
    public static final String VALUE_PROPERTY_NAME = "value";

    /**
     * A FarmHash fingerprint gives the same value in every process, which matters because hashes
     * are persisted in the graph. Events with equal content type and id collapse into one entry.
     */
    private static final HashFunction HASH_FUNCTION = Hashing.farmHashFingerprint64();
    private static final Funnel<IngestorEvent> FUNNEL = IngestorEventFunnel.INSTANCE;

    private final IGraphSource graphSource;
    private final GraphPropertyHandler graphPropertyHandler;

    @Autowired
    public OverflowStore(IGraphSource graphSource, GraphPropertyHandler graphPropertyHandler) {
        this.graphSource = graphSource;
        this.graphPropertyHandler = graphPropertyHandler;
    }

    public VertexTypeDefinition getVertexTypeDefinition() {
        ColumnProperties hashCodeColumnProperties = ColumnProperties.builder()
                .type(ColumnType.LONG)
                .isNullable(false)
                .build();

        VertexTypeDefinition vertexTypeDefinition = new VertexTypeDefinition(VERTEX_LABEL);
        // The index is non-unique. Only putAux's lookup keeps one vertex per hash.
        vertexTypeDefinition.addColumnWithIndex(HASH_CODE_PROPERTY_NAME, hashCodeColumnProperties, ColumnIndexType.NON_UNIQUE_INDEX);
        vertexTypeDefinition.addNonNullColumn(READY_PROPERTY_NAME, ColumnType.BOOLEAN);
        vertexTypeDefinition.addNonNullColumn(VALUE_PROPERTY_NAME, ColumnType.BLOB);
        return vertexTypeDefinition;
    }

    /**
     * Add the given IngestorEvent to the store.
     *
     * If an entry with the same hash is already in the store, the event is not added again;
     * the existing entry is only marked as not ready.
     */
    public void put(IngestorEvent overflow) {
        Preconditions.checkNotNull(overflow);

        // Hashing and serialization happen before the transaction, so the transaction holds only
        // the graph lookup and write.
        long hashCode = hash(overflow);
        byte[] bytes = graphPropertyHandler.serializeType(overflow, IngestorEvent.class, false);

        graphSource.getTransactionManager().run(PUT_METHOD_NAME, () -> {
            putAux(hashCode, bytes);
        });
    }

    private void putAux(long hashCode, byte[] bytes) {
        Optional<Vertex> optional = graphSource.getGraph().traversal()
            .V()
            .hasLabel(VERTEX_LABEL)
            .has(HASH_CODE_PROPERTY_NAME, hashCode)
            .tryNext();

        // A duplicate keeps the first event's serialized bytes. The newer event's type, time and
        // other fields are discarded.
        if (optional.isPresent()) {
            Vertex vertex = optional.get();

            VertexProperty<Boolean> ready = vertex.property(READY_PROPERTY_NAME);
            // A missing ready value counts as true and is overwritten. The write is skipped when
            // it is already false.
            if (ready.orElse(true)) {
                // Resetting to not ready holds the entry back until the next markReady.
                vertex.property(READY_PROPERTY_NAME, false);
            }
        } else {
            // New entries start not ready, so removeNext skips them until markReady runs.
            graphSource.getGraph().addVertex(
                T.label, VERTEX_LABEL,
                HASH_CODE_PROPERTY_NAME, hashCode,
                VALUE_PROPERTY_NAME, bytes,
                READY_PROPERTY_NAME, false);
        }
    }

    /**
     * Mark everything currently in the overflow store as ready.
     */
    public void markReady() {
        graphSource.getTransactionManager().run(MARK_READY_METHOD_NAME, (Runnable) this::markReadyAux);
    }

    /**
     * Only entries that are not ready at this moment are flipped. Entries put later wait for the
     * next call.
     */
    private void markReadyAux() {
        graphSource.getGraph().traversal()
                .V()
                .hasLabel(VERTEX_LABEL)
                .has(READY_PROPERTY_NAME, false)
                .property(READY_PROPERTY_NAME, true)
                .iterate();
    }

    /**
     * Remove and return the next ready IngestorEvent from the store, retrieving at most one.
     * If there's nothing to retrieve, return null.
     *
     * The caller is responsible for ensuring the event is processed properly. In practice,
     * this class is used to store IngestorEvents that could not be pushed to a queue, so the
     * caller should ensure they're pushed to a queue, since they were already removed from
     * this store.
     */
    public IngestorEvent removeNext() {
        // Deserialization runs after the transaction. If it throws, the vertex is already removed.
        Optional<Object> optional = graphSource.getTransactionManager().run(REMOVE_NEXT_METHOD_NAME, this::removeNextAux);
        if (optional.isPresent()) {
            // putAux always stores the value as a byte array.
            byte[] bytes = (byte[])optional.get();
            return graphPropertyHandler.deserializeType(bytes, IngestorEvent.class);
        } else {
            return null;
        }
    }

    private Optional<Object> removeNextAux() {
        // tryNext takes any ready vertex, with no insertion ordering.
        Optional<Vertex> optional = graphSource.getGraph().traversal()
                .V()
                .hasLabel(VERTEX_LABEL)
                .has(READY_PROPERTY_NAME, true)
                .tryNext();

        if (optional.isPresent()) {
            Vertex vertex = optional.get();
            // The value is read before removal, because a removed TinkerPop vertex can no longer
            // be read.
            Object object = vertex.value(VALUE_PROPERTY_NAME);
            vertex.remove();

            return Optional.of(object);
        } else {
            return Optional.empty();
        }
    }

    private static long hash(IngestorEvent ingestorEvent) {
        Hasher hasher = HASH_FUNCTION.newHasher();
        FUNNEL.funnel(ingestorEvent, hasher);
        return hasher.hash().asLong();
    }
}
