/*
 * Gathers search terms for data vertices and works out, for each searchable vertex they reach, a
 * map from term id to term text. parseSearchTerms and parseSearchTermsToRemove both add TermVertex
 * entries to the shared searchTerms multimap, and calculate reads it afterwards. calculate follows
 * each term's paths to the target vertices and merges entries into that target's metadata, which
 * is first seeded from its stored _termsMetadata property. Entries with a null value remove their
 * id instead of setting it. Traversal results and already covered (term vertex, path) pairs are
 * kept only for one calculate call, so repeated paths are not walked again.
 */
package com.vallalor.datacat.ingestor.search;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;
import com.vallalor.datacat.commons.graph.path.PathCollectionDefinition;
import com.vallalor.datacat.commons.graph.path.PathVertexCalculator;
import com.vallalor.datacat.commons.schema.DataCatTypeRegistry;
import com.vallalor.datacat.commons.schema.edges.PhysicalEdgeDefinition;
import com.vallalor.datacat.commons.schema.search.Term;
import com.vallalor.datacat.commons.schema.search.TermsIndex;
import com.vallalor.datacat.commons.serialization.GraphPropertyHandler;
import com.vallalor.datacat.commons.vertex.VertexKeyFactory;
import com.vallalor.datacat.commons.vertex.VertexUtils;
import com.vallalor.datacat.graphletprovider.v2.ContentNode;
import com.vallalor.datacat.graphletprovider.v2.Value;
import com.vallalor.datacat.ingestor.NoQueryLimits;
import com.vallalor.datacat.ingestor.configuration.GraphletIngestorProperties;
import com.vallalor.datacat.ingestor.graphlet.GraphletContext;
import com.vallalor.datacat.ingestor.graphlet.GraphletUtils;
import com.elverel.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import lombok.extern.slf4j.Slf4j;

import org.apache.tinkerpop.gremlin.structure.Vertex;
import org.apache.tinkerpop.gremlin.structure.VertexProperty;

@Slf4j
public class TermsCalculator {
    private final GraphPropertyHandler propertySerializer;
    private final TermsIndex termsIndex;
    private final GraphletContext graphletContext;
    /**
     * Keyed by the data vertex the terms belong to; an ArrayListMultimap keeps every added entry,
     * duplicates included, and nothing here clears it between calls.
     */
    private final Multimap<VertexKeyFactory.VertexKey, TermVertex> searchTerms;
    private final VertexKeyFactory vertexKeyFactory;
    private final DataCatTypeRegistry dataCatTypeRegistry;
    private final PathVertexCalculator pathVertexCalculator;
    /**
     * Handed to TermVertexBuilder.value, which cuts longer values, e.g. a limit of 5 turns
     * "abcdefg" into "abcde"; a limit of 0 or less disables cutting.
     */
    private final int maxSearchTermLength;


    TermsCalculator(GraphPropertyHandler propertySerializer, TermsIndex termsIndex, GraphletContext graphletContext,
        VertexKeyFactory vertexKeyFactory, DataCatTypeRegistry dataCatTypeRegistry,
        PathVertexCalculator pathVertexCalculator, GraphletIngestorProperties properties) {
        this.propertySerializer = propertySerializer;
        this.termsIndex = termsIndex;
        this.graphletContext = graphletContext;
        this.searchTerms = ArrayListMultimap.create();
        this.vertexKeyFactory = vertexKeyFactory;
        this.dataCatTypeRegistry = dataCatTypeRegistry;
        this.pathVertexCalculator = pathVertexCalculator;
        this.maxSearchTermLength = properties.getMaxSingleSearchTermLength();
    }

    /**
     * Parse search terms and their values as TermVertex instances to be attached to the given data vertex instance.
     */
    public void parseSearchTerms(VertexKeyFactory.VertexKey vertexKey, ContentNode graphletNode) {

        // Placeholder nodes get no term entries at all.
        if (GraphletUtils.isPlaceholderNode(graphletNode)) {
            return;
        }

        // Terms are looked up by the node's own key type, not by the type of the vertexKey
        // argument.
        final Collection<Term> terms = termsIndex.getTermsForType(graphletNode.getKey().getType());

        terms.forEach(t -> {
            // An absent field gives null, and the builder also turns an empty string into null, so
            // either case later removes the term from the targets' metadata.
            final Value termStrValue = graphletNode.getProperties().getFieldsOrDefault(t.getPropertyName(), null);
            // One entry is added per defined term even without a value, so a property dropped from
            // the node also clears its old entry downstream.
            searchTerms.put(vertexKey, TermVertex
                .builder()
                .term(t)
                .vertexKey(vertexKey)
                .value(termStrValue == null ? null : termStrValue.getScalarValue().getStringValue(),
                    maxSearchTermLength)
                .build()
            );
        });
    }

    /**
     * Parse search terms that should be removed from their connected vertices termsMetadata arrays.
     */
    public void parseSearchTermsToRemove(Map<VertexKeyFactory.VertexKey, Vertex> dataVertexMapDiff) {
        for (Map.Entry<VertexKeyFactory.VertexKey, Vertex> entry : dataVertexMapDiff.entrySet()) {
            if (GraphletUtils.isPlaceholderVertex(entry.getValue())) {
                continue;
            }

            final Collection<Term> terms = termsIndex.getTermsForType(entry.getKey().getType());
            // The builder gets no value here, so value stays null and updateTermMetadata removes
            // this term's id from every target reached.
            terms.forEach(t ->
                searchTerms.put(entry.getKey(), TermVertex.builder().term(t).vertexKey(entry.getKey()).build())
            );
        }
    }

    /**
     * Given a set of TermVertex instances, the method will:
     * <ul>
     * <li> find all the vertices that fall under the searchable vertex paths and fetch them
     * <li> collect all term vertices name and value in appropriate metadata maps
     * </ul>
     */
    @Instrumented("microservice.datacat.graphlet-ingestor.putGraphlet.addSearchTerms.calculate")
    Map<VertexKeyFactory.VertexKey, Map<Long, String>> calculate() {
        LOGGER.debug("Going to calculate search terms for graphlet {} with {} vertices.",
            graphletContext.getGraphletMetaNode(), searchTerms.keySet().size());

        final Map<VertexKeyFactory.VertexKey, Map<Long, String>> searchableVerticesTermsMetadata = new HashMap<>();
        final CachedTraversedTargets cachedTraversedTargets = new CachedTraversedTargets();
        // Filled only in the single-target branch, with the term vertices written as siblings, so
        // later term vertices with the same id and path are skipped.
        final Set<TermVertexPathKey> siblingTermVertexPathKeys = new HashSet<>();

        searchTerms.keySet().forEach(vertexKey -> {
            final Collection<TermVertex> termVertices = searchTerms.get(vertexKey);

            termVertices.forEach(tv -> {
                tv.getTerm().getPathsToSearchableType().forEach(pd -> {

                    // Equality compares the term vertex id (hash of vertex key and property name)
                    // plus the schema names of the path edges, so a term vertex made for a sibling
                    // matches that sibling's own entry.
                    if (siblingTermVertexPathKeys.contains(new TermVertexPathKey(tv, pd.getPathEdgeProperties()))) {
                        // Already parsed this exact combination of term vertex and path before
                        return;
                    }

                    // An empty path returns the source vertex itself, so the term is stored on its
                    // own vertex.
                    final List<Vertex> targets = traverse(vertexKey, pd.getPathEdgeProperties(), cachedTraversedTargets);

                    targets.forEach(target -> {
                        // The map is created or loaded once per target key and then shared by
                        // every term that reaches that target.
                        final Map<Long, String> termsMetadata = getOrFetchTermsMetadata(searchableVerticesTermsMetadata, target);
                        // With two or more targets only tv's own entry is written to each; with
                        // exactly one target every vertex reachable back from it along the same
                        // path is written too, using values read from those vertices' stored
                        // properties.
                        if (targets.size() > 1) {
                            // Multiple targets => only update the original search term
                            updateTermMetadata(termsMetadata, tv);
                        } else {
                            // Get all possible sibling term vertices for the current target vertex available via the current traversed path
                            // and update their termsMetadata instances
                            // i.e (graphletNode) --Path--> (V2, V3, etc; our target vertex is part of)
                            final Set<TermVertex> siblings = getSiblings(tv, target, pd.getPathEdgeProperties());
                            siblings.forEach(sibling -> {
                                updateTermMetadata(termsMetadata, sibling);
                                // Recording the pair here is what lets the check above skip the
                                // sibling when the outer loop reaches its own term vertex with the
                                // same path.
                                siblingTermVertexPathKeys.add(new TermVertexPathKey(sibling, pd.getPathEdgeProperties()));
                            });
                        }
                    });
                });
            });
        }
        );
        // Each map holds the stored entries plus all changes, keyed by the target's vertex key.
        return searchableVerticesTermsMetadata;
    }

    @Instrumented("microservice.datacat.graphlet-ingestor.putGraphlet.addSearchTerms.getVertex")
    Vertex getVertex(VertexKeyFactory.VertexKey vertexKey) {
        // Same lookup that traverse uses, exposed under its own instrumentation metric.
        return graphletContext.getOrFetchVertex(vertexKey);
    }

    /**
     * Walks the path backwards from the target to find every source vertex that shares it,
     * building one TermVertex per source for the same term.
     */
    private Set<TermVertex> getSiblings(TermVertex source, Vertex target, List<PhysicalEdgeDefinition> path) {
        final Set<TermVertex> siblingTermVertices = new HashSet<>();
        // With no path the target is the source, so the source keeps the value it was parsed with.
        if (path.isEmpty()) {
            siblingTermVertices.add(source);
            return siblingTermVertices;
        }

        final PathCollectionDefinition pathCollectionDefinition =
            new PathCollectionDefinition(dataCatTypeRegistry, path, null, false);
        final Collection<Vertex> siblings = pathVertexCalculator
            .calculateSourceVertices(target, pathCollectionDefinition, null, new NoQueryLimits()).getVertices();
        siblings.forEach(sibling -> {
            final VertexKeyFactory.VertexKey siblingVertexKey = vertexKeyFactory.create(sibling);
            String value = null;
            // The value is read from the vertex property and cast to String; when the property is
            // missing the sibling's value stays null, so its entry is removed.
            if (sibling.property(source.getTerm().getPropertyName()).isPresent()) {
                value = (String) sibling.property(source.getTerm().getPropertyName()).value();
            }

            // Reusing the source's term keeps the property name in the id hash, so the id equals
            // the one the sibling's own TermVertex would have.
            final TermVertex siblingTermVertex = TermVertex.builder()
                .term(source.getTerm())
                .vertexKey(siblingVertexKey)
                .value(value, maxSearchTermLength)
                .build();
            siblingTermVertices.add(siblingTermVertex);
        });
        return siblingTermVertices;
    }

    private List<Vertex> traverse(VertexKeyFactory.VertexKey sourceKey, List<PhysicalEdgeDefinition> path,
        CachedTraversedTargets cachedTraversedTargets) {

        // The source is fetched even for an empty path, since it is then the only target.
        final Vertex source = graphletContext.getOrFetchVertex(sourceKey);
        if (path.isEmpty()) {
            return Collections.singletonList(source);
        }

        TraversalKey traversalKey = new TraversalKey(sourceKey, path);
        // Cached per TraversalKey built from source key and path; null means this pair has not
        // been walked yet in this calculate call.
        List<Vertex> targets = cachedTraversedTargets.get(traversalKey);
        if (targets != null) {
            return targets;
        }

        final PathCollectionDefinition pathCollectionDefinition =
            new PathCollectionDefinition(dataCatTypeRegistry, path, null, false);
        targets = pathVertexCalculator
            .calculateTargetVertices(source, pathCollectionDefinition, null, new NoQueryLimits()).getVertices();
        // Stored so other terms of the same vertex with the same path reuse the result.
        cachedTraversedTargets.put(traversalKey, targets);

        // Guarded so the joined string is built only when debug logging is on.
        if (LOGGER.isDebugEnabled()) {
            String targetVertices = targets.stream().map(VertexUtils::prettyPrint).collect(Collectors.joining(","));
            LOGGER.debug("Found target vertices '{}' while traversing '{}'", targetVertices, traversalKey);
        }

        return targets;
    }

    private Map<Long, String> getOrFetchTermsMetadata(
        Map<VertexKeyFactory.VertexKey, Map<Long, String>> searchableVerticesTermsMetadata, Vertex vertex) {
        // Keying by the derived vertex key makes separate Vertex objects for the same key share
        // one map.
        final VertexKeyFactory.VertexKey vertexKey = vertexKeyFactory.create(vertex);
        Map<Long, String> termsMetadata = searchableVerticesTermsMetadata.get(vertexKey);

        if (termsMetadata == null) {
            // Fetch existing version if it exists
            final VertexProperty<Object> termsMetadataProperty = vertex.property("_termsMetadata");
            // On the first visit the stored bytes are deserialized with the persistor's column
            // type; without the property an empty map is used.
            termsMetadata = termsMetadataProperty.isPresent()
                ? (Map<Long, String>) propertySerializer.deserializeType((byte[]) termsMetadataProperty.value(),
                    TermsPersistor.TEXT_SEARCH_METADATA_COLUMN_TYPE)
                : new HashMap<>();
            // Stored before returning so later terms add to this same map instead of reloading it.
            searchableVerticesTermsMetadata.put(vertexKey, termsMetadata);
        }

        return termsMetadata;
    }

    private void updateTermMetadata(Map<Long, String> termsMetadata, TermVertex termVertex) {
        // Insert or remove current term name and value from termsMetadata array
        final long vertexKeyId = termVertex.getId();
        // A null value removes the id; otherwise put replaces any earlier text for the same id, so
        // the last term vertex written wins.
        if (termVertex.getValue() == null) {
            termsMetadata.remove(vertexKeyId);
        } else {
            termsMetadata.put(vertexKeyId, termVertex.getValue());
        }
    }

    /**
     * Keeps target keys per traversal and one Vertex per key, so a vertex reached by different
     * traversals is returned as the same instance.
     */
    private class CachedTraversedTargets {
        // map of traversalKeys (a source vertex identifier + path) to the list of all their target vertex identifiers
        private Map<TraversalKey, List<VertexKeyFactory.VertexKey>> cachedTargetKeys;
        // map of unique identifiers to vertices - used to assure uniqueness for vertices across different traversalKeys
        private Map<VertexKeyFactory.VertexKey, Vertex> cachedVertices;

        CachedTraversedTargets() {
            this.cachedTargetKeys = new HashMap<>();
            this.cachedVertices = new HashMap<>();
        }

        /**
         * Get all target vertices available via traversing the source vertex with the given path
         */
        List<Vertex> get(TraversalKey traversalKey) {
            final List<VertexKeyFactory.VertexKey> targetKeys = cachedTargetKeys.get(traversalKey);

            if (targetKeys == null) {
                return null;
            }

            // A new list is built on each call; its order follows the key set taken in put, which
            // can differ from the order the traversal returned.
            return targetKeys.stream().map(cachedVertices::get).collect(Collectors.toList());
        }

        /**
         * @param traversalKey - a unique identifier made up of source vertex key + path
         * @param targets - all target vertices available via traversing the given traversalKey
         */
        void put(TraversalKey traversalKey, List<Vertex> targets) {
            // Two targets that produce the same vertex key make Collectors.toMap throw an
            // IllegalStateException.
            Map<VertexKeyFactory.VertexKey, Vertex> allTargetsMap = targets.stream().collect(
                Collectors.toMap(vertexKeyFactory::create, Function.identity()));

            cachedTargetKeys.put(traversalKey, new ArrayList<>(allTargetsMap.keySet()));

            // for vertexKey occurrences across different traversalKeys
            allTargetsMap.forEach((k, v) -> {
                // putIfAbsent keeps the first Vertex seen for a key, so later traversals reuse
                // that instance.
                cachedVertices.putIfAbsent(k, v);
            });
        }
    }
}
