package com.vallalor.datacat.commons.vertex;

import com.vallalor.datacat.commons.db.IGraphSource;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.annotation.concurrent.NotThreadSafe;

import lombok.Getter;

import org.apache.commons.collections.CollectionUtils;
import org.apache.tinkerpop.gremlin.process.traversal.P;
import org.apache.tinkerpop.gremlin.process.traversal.dsl.graph.GraphTraversal;
import org.apache.tinkerpop.gremlin.structure.Vertex;

/**
 * Creates an iterator over all the vertices of a type, one scope at a time.
 *
 * The iteration uses two levels. The outer level iterates over scope IDs in order
 * and the inner level fetches the matching vertices of a scope in batches to avoid maintaining a
 * full list in memory at a time.
 *
 * On each request to the iterator, the next member of the current scope's batch is returned. To change scope,
 * a graph traversal in a new transaction finds the next scope.
 *
 * In addition to the vertex labels matching our type, each label carries a list of typenames to filter on.
 */
@NotThreadSafe
class VertexIterator implements Iterator<Vertex> {
    private final String scopeFilter;
    private final IGraphSource graphSource;
    private final int batchSize;
    private final Iterator<Map.Entry<String, List<String>>> typeLabelIterator;
    private Map.Entry<String, List<String>> currentTypeLabel;
    private ScopedVertexIterator scopedVertexIterator;
    private Vertex nextVertex;

    /**
     * @param scopeFilter an optional scope to filter the results for, if null pick all scopes in in the graph
     * @param vertexLabelMap a map of vertex label to the list of typenames to filter on. An empty
     *                    list means no typename filter is applied for that label.
     * @param graphSource the graph source
     * @param batchSize the number of vertices to fetch at a time
     */
    VertexIterator(final String scopeFilter, Map<String, List<String>> vertexLabelMap,  final IGraphSource graphSource, final int batchSize) {
        this.scopeFilter = scopeFilter;
        this.graphSource = graphSource;
        this.batchSize = batchSize;
        this.typeLabelIterator = vertexLabelMap.entrySet().iterator();
        // A null current label means iteration is finished, so an empty label map yields no
        // vertices at all.
        this.currentTypeLabel = typeLabelIterator.hasNext() ? typeLabelIterator.next() : null;
        // Prefetch the first vertex so hasNext only has to check nextVertex.
        incrementVertex();
    }

    @Override
    public boolean hasNext() {
        return nextVertex != null;
    }

    @Override
    public Vertex next() {
        // Once exhausted, this returns null instead of throwing NoSuchElementException.
        Vertex ret = nextVertex;
        incrementVertex();
        return ret;
    }

    /**
     * Transitions to the next scope in the graph.
     * The scope list can be huge, hence, we only get the next resulting scope.
     */
    private void nextScopeForCurrentType() {
        if(currentTypeLabel == null) {
            return;
        }
        final Optional<String> next;
        // With a fixed scope, each label visits that scope once; the second call for a label finds
        // an iterator already set and moves to the next label.
        if (scopeFilter != null) {
            if (scopedVertexIterator == null) {
                next = Optional.of(scopeFilter);
            } else {
                next = Optional.empty();
            }
        } else {
            // Without a filter, scopes are walked in ascending order by asking for the smallest
            // scope greater than the current one, so only one scope is held per transaction.
            String currScope = scopedVertexIterator != null ? scopedVertexIterator.getScope() : null;
            List<Vertex> result = graphSource.getTransactionManager().run("VertexIterator.nextScope", () -> {
                GraphTraversal<Vertex, Vertex> traversal = graphSource.getGraph().traversal().V()
                        .hasLabel(currentTypeLabel.getKey());


                if (currScope != null) {
                    traversal.has("_scope", P.gt(currScope));
                }
                return traversal
                        .order().by("_scope")
                        .limit(1)
                        .toList();
            });
            // No greater scope means this label is done, and the next label starts again from the
            // lowest scope.
            next = result.isEmpty() ? Optional.empty()
                               : Optional.of(VertexUtils.getVertexScope(result.get(0)));
        }

        if (!next.isPresent()) {
            currentTypeLabel = typeLabelIterator.hasNext() ? typeLabelIterator.next() : null;
            scopedVertexIterator = null;
        } else {
            if(currentTypeLabel != null) {
                scopedVertexIterator = new ScopedVertexIterator(currentTypeLabel.getKey(), next.get(), currentTypeLabel.getValue());
            }
        }
    }

    /**
     * Keeps advancing through scopes and labels that yield no vertices until one is found or all
     * labels are used up.
     */
    private void incrementVertex() {
        do {
            if (scopedVertexIterator != null && scopedVertexIterator.hasNext()) {
                this.nextVertex = scopedVertexIterator.next();
                return;
            }
            nextScopeForCurrentType();
        } while (currentTypeLabel != null);
        nextVertex = null;
    }

    /**
     * Returns vertices matching the scope ID and label.
     */
    private class ScopedVertexIterator implements Iterator<Vertex> {
        @Getter
        private final String scope;
        private final String label;
        private final List<String> typenameFilters;
        // "" is lexicographically smaller than all other strings so this process gets all vertices in the scope
        // null marks that no more vertices are left, so make sure to check null
        private String currId = "";
        /**
         * Starting empty forces the first incrementVertex to fetch a batch.
         */
        private Iterator<Vertex> currentIterator = Collections.emptyIterator();
        private Vertex currentScopedVertex;

        private ScopedVertexIterator(final String label, final String scope, List<String> typenameFilters) {
            this.label = label;
            this.scope = scope;
            this.typenameFilters = typenameFilters;
            incrementVertex();
        }

        @Override
        public boolean hasNext() {
            return currentScopedVertex != null;
        }

        @Override
        public Vertex next() {
            final Vertex ret = currentScopedVertex;
            incrementVertex();
            return ret;
        }

        private List<Vertex> nextBatch() {
            // null indicates that there are no more values
            if (currId == null) {
                return Collections.emptyList();
            }
            return graphSource.getTransactionManager().run("VertexIterator.nextBatch", this::nextBatchAux);
        }

        /**
         * When the current batch is used up, fetch the next one; an empty batch ends this scope.
         */
        private void incrementVertex() {
            if (currentIterator.hasNext()) {
                currentScopedVertex = currentIterator.next();
            } else {
                currentIterator = nextBatch().iterator();
                currentScopedVertex = currentIterator.hasNext() ? currentIterator.next() : null;
            }
        }

        /**
         * Keyset paging: each batch takes vertices whose _id is greater than the last id seen,
         * ordered by _id. Example with batch size 2 and ids a, b, c: first a, b; then c; then an
         * empty batch.
         */
        private List<Vertex> nextBatchAux() {
            GraphTraversal<Vertex, Vertex> traversal = graphSource.getGraph().traversal().V();

            traversal
                .hasLabel(label)
                .has("_scope", P.eq(scope))
                .has("_id", P.gt(currId));

            // A null or empty filter list matches every typename under the label.
            if (!CollectionUtils.isEmpty(typenameFilters)) {
                traversal.has("_typename", P.within(typenameFilters));
            }

            traversal.order().by("_id");

            List<Vertex> vertices = traversal
                .limit(batchSize)
                .toList();

            // The last id of the batch becomes the lower bound for the next one; an empty batch
            // sets null so later calls skip the database.
            if(!vertices.isEmpty()) {
                Vertex vertex = vertices.get(vertices.size() - 1);
                currId = VertexUtils.getVertexId(vertex);
            } else {
                currId = null;
            }
            return vertices;
        }
    }
}
