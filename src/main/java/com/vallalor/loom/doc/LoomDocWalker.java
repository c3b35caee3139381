package com.vallalor.loom.doc;

import com.vallalor.loom.doc.fileformat.DataConnection;
import com.vallalor.loom.doc.fileformat.LoomDoc;
import com.vallalor.loom.doc.maestrodocument.connectionpackager.ConnectionParamScopePair;

import java.util.Collection;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Predicate;

/**
 * Walks parts of a flow document and folds what a visitor gathers from each part into one piece
 * of metadata of type T, for example a map from connection id to the files the connection reads.
 */
public class LoomDocWalker<T> {
    private final LoomDoc loomDoc;

    public LoomDocWalker(LoomDoc loomDoc) {
        this.loomDoc = loomDoc;
    }

    /**
     * Visits each connection of the document that passes the predicate, together with the
     * document's parameter scope. Each visit gets the metadata the previous one returned; the
     * first gets the given metadata. Returns what the last visit returned.
     */
    public T walkDataConnections(T metadata, Predicate<DataConnection> predicate,
            BiFunction<T, ConnectionParamScopePair, T> visitor) {
        T result = metadata;
        for (DataConnection connection : loomDoc.getConnections().values()) {
            if (predicate.test(connection)) {
                result = visitor.apply(result, new ConnectionParamScopePair(connection, loomDoc.getParameters()));
            }
        }
        return result;
    }

    /**
     * Merges the addition into the metadata and returns it. Maps are merged key by key, so two
     * lists under the same connection id are joined; collections are joined; any other value is
     * replaced by the addition. A null side yields the other.
     */
    @SuppressWarnings("unchecked")
    public T mergeMetadata(T metadata, T addition) {
        return (T) merge(metadata, addition);
    }

    @SuppressWarnings("unchecked")
    private static Object merge(Object metadata, Object addition) {
        if (metadata == null) {
            return addition;
        }
        if (addition == null) {
            return metadata;
        }
        if (metadata instanceof Map && addition instanceof Map) {
            Map<Object, Object> merged = (Map<Object, Object>) metadata;
            ((Map<Object, Object>) addition).forEach((key, value) -> merged.merge(key, value, LoomDocWalker::merge));
            return merged;
        }
        if (metadata instanceof Collection && addition instanceof Collection) {
            ((Collection<Object>) metadata).addAll((Collection<Object>) addition);
            return metadata;
        }
        return addition;
    }
}
