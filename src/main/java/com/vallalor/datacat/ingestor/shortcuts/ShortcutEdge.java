/*
 * Represents one shortcut edge, identified by its from vertex, to vertex and label, together with
 * the 64-bit ids of the paths that produce it. Equality and hashing use only the edge key, so
 * edges reached through different paths compare equal, and their path ids can be merged through
 * addPath.
 */
package com.vallalor.datacat.ingestor.shortcuts;

import com.google.common.hash.HashFunction;
import com.google.common.hash.Hasher;
import com.google.common.hash.Hashing;
import com.vallalor.datacat.commons.graphlet.EdgeKey;
import com.vallalor.datacat.commons.vertex.VertexKeyFactory;

import java.util.Collection;
import java.util.HashSet;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class ShortcutEdge {
    private EdgeKey edgeKey;
    private final Collection<Long> pathIds;

    ShortcutEdge(ShortcutPath start, ShortcutPath end, String label) {
        this.edgeKey = getEdgeKey(start, end, label);
        // The set built here drops a repeated path id, so adding the same start and end pair again
        // leaves the set unchanged.
        this.pathIds = new HashSet<>();
        addPath(start, end);
    }

    // An empty path segment contributes no endpoint, so the other segment supplies it
    public static EdgeKey getEdgeKey(ShortcutPath start, ShortcutPath end, String edgeLabel) {
        VertexKeyFactory.VertexKey fromVertex = start.isEmpty() ? end.getStartingVertex() : start.getStartingVertex();
        VertexKeyFactory.VertexKey toVertex = end.isEmpty() ? start.getEndingVertex() : end.getEndingVertex();
        return new EdgeKey(fromVertex, toVertex, edgeLabel);
    }

    public void addPath(ShortcutPath start, ShortcutPath end) {
        this.pathIds.add(calculatePathId(start, end));
    }

    /**
     * The id is a FarmHash fingerprint of start's hashed data followed by end's.
     */
    private long calculatePathId(ShortcutPath start, ShortcutPath end) {
        HashFunction hashFunction = Hashing.farmHashFingerprint64();
        Hasher hasher = hashFunction.newHasher();
        start.hash(hasher);
        end.hash(hasher);
        return hasher.hash().asLong();
    }

    @Override
    public String toString() {
        return edgeKey.getFromKey().getId() + " -[" + edgeKey.getLabel() + "]-> " + edgeKey.getToKey().getId();
    }

    @Override
    public boolean equals(Object o) {
        // Path ids are left out of equality, which keeps it consistent with hashCode.
        if (!(o instanceof ShortcutEdge))
            return false;
        return edgeKey.equals(((ShortcutEdge) o).edgeKey);
    }

    @Override
    public int hashCode() {
        return edgeKey.hashCode();
    }

    public EdgeKey toEdgeKey() {
        return edgeKey;
    }
}
