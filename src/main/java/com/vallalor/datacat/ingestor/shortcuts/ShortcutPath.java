/*
 * Holds the list of vertex keys for one shortcut path, built by appending keys and removing the
 * last one, and reads it back in the order given by its direction. For OUT the list is read front
 * to back; for IN it is read back to front. Iteration, hashing and toString therefore all run from
 * the starting vertex to the ending vertex. copy takes a snapshot, so later appends and removes on
 * the original do not reach it.
 */
package com.vallalor.datacat.ingestor.shortcuts;

import com.google.common.base.Charsets;
import com.google.common.hash.Hasher;
import com.vallalor.datacat.commons.vertex.VertexKeyFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.collections4.iterators.ReverseListIterator;
import org.apache.tinkerpop.gremlin.structure.Direction;
import org.jetbrains.annotations.NotNull;

/**
 * Internal shortcut class holding a path of vertex keys traversed in a given direction.
 */
class ShortcutPath implements Iterable<VertexKeyFactory.VertexKey> {
    private final Direction direction;
    private final List<VertexKeyFactory.VertexKey> vertexPath;

    ShortcutPath(Direction direction) {
        this.direction = direction;
        this.vertexPath = new ArrayList<>();
    }

    /**
     * The given list is kept as is, not copied, so later changes the caller makes to it show up in
     * this path.
     */
    ShortcutPath(Direction direction, List<VertexKeyFactory.VertexKey> currPath) {
        this.direction = direction;
        this.vertexPath = currPath;
    }

    void append(VertexKeyFactory.VertexKey vertex) {
        vertexPath.add(vertex);
    }

    /**
     * Undoes the most recent append; calling it on an empty path throws.
     */
    void remove() {
        vertexPath.remove(vertexPath.size() - 1);
    }

    ShortcutPath copy() {
        return new ShortcutPath(direction, new ArrayList<>(vertexPath));
    }

    VertexKeyFactory.VertexKey getEndingVertex() {
        // Any other direction, such as BOTH, throws. For an IN path whose list is [a, b, c], the
        // ending vertex is a.
        switch (direction) {
            case OUT:
                return vertexPath.get(vertexPath.size() - 1);
            case IN:
                return vertexPath.get(0);
            default:
                throw new IllegalStateException("Invalid direction: " + direction);
        }
    }

    VertexKeyFactory.VertexKey getStartingVertex() {
        switch (direction) {
            case OUT:
                return vertexPath.get(0);
            case IN:
                return vertexPath.get(vertexPath.size() - 1);
            default:
                throw new IllegalStateException("Invalid direction: " + direction);
        }
    }

    boolean isEmpty() {
        return vertexPath.isEmpty();
    }

    /**
     * Ids are fed in iteration order, so the same list gives different hashes under OUT and IN.
     */
    void hash(Hasher hasher) {
        for (VertexKeyFactory.VertexKey v : this) {
            hasher.putString(v.getId(), Charsets.UTF_8);
        }
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        String app = "[";
        for (VertexKeyFactory.VertexKey v : this) {
            b.append(app).append(v.getId());
            app = " -> ";
        }
        b.append(']');
        return b.toString();
    }

    /**
     * For an IN path whose list is [a, b], iteration yields b and then a.
     */
    @Override
    @NotNull
    public Iterator<VertexKeyFactory.VertexKey> iterator() {
        if (direction == Direction.IN) {
            return new ReverseListIterator<>(vertexPath);
        }

        return vertexPath.iterator();
    }
}
