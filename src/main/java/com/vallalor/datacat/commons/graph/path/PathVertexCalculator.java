/*
 * Finds the vertices reached from one start vertex along a shortcut definition, and returns them
 * as a CalculationResult. Each public method fixes the traversal direction and whether a cache is
 * used. Target and inheritance lookups go OUT from the vertex, and source lookups go IN from a
 * leaf. The shortcut path takes one of two engines. CalculationResultTreeBuilder is used when the
 * new shortcut model is enabled and a ShortcutModel is given; otherwise
 * PathCollectionEdgeCalculation walks the PathCollectionDefinition. With a cache, a stored key
 * list keyed by vertex and edge label replaces the walk, and fresh results that stayed within the
 * limits are stored.
 */
package com.vallalor.datacat.commons.graph.path;

import static com.vallalor.datacat.commons.vertex.VertexUtils.getVertexScope;
import static java.util.Collections.singleton;
import static org.apache.tinkerpop.gremlin.structure.Direction.IN;
import static org.apache.tinkerpop.gremlin.structure.Direction.OUT;

import com.vallalor.cms.metrics.timers.MetricsContext;
import com.vallalor.cms.validation.InputValidation;
import com.vallalor.datacat.commons.CommonConfiguration;
import com.vallalor.datacat.commons.IQueryLimits;
import com.vallalor.datacat.commons.caching.IShortcutResultGlobalCache;
import com.vallalor.datacat.commons.schema.DataCatTypeDefinition;
import com.vallalor.datacat.commons.schema.DataCatTypeRegistry;
import com.vallalor.datacat.commons.shortcuts.v2.ShortcutModel;
import com.vallalor.datacat.commons.vertex.VertexKeyFactory;
import com.vallalor.datacat.commons.vertex.VertexKeyFactory.VertexKey;
import com.vallalor.datacat.commons.vertex.VertexLabelCache;
import com.vallalor.datacat.commons.vertex.VertexTypeFilter;
import com.vallalor.datacat.commons.vertex.VertexUtils;
import com.elverel.instrumentation.Instrumented;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import javax.annotation.PostConstruct;

import lombok.AllArgsConstructor;

import org.apache.tinkerpop.gremlin.structure.Direction;
import org.apache.tinkerpop.gremlin.structure.Vertex;
import org.springframework.stereotype.Component;

/**
 * This class calculates the vertices along a PathCollectionDefinition or ShortcutModel, starting from a given vertex.
 */
@Component
@AllArgsConstructor
public class PathVertexCalculator {

    /**
     * Supplies the new-model switch used to pick an engine, and is handed to each engine that is
     * created.
     */
    private final CommonConfiguration commonConfiguration;

    private final VertexKeyFactory vertexKeyFactory;

    private final VertexTypeFilter vertexTypeFilter;

    private final VertexLabelCache vertexLabelCache;

    private final DataCatTypeRegistry dataCatTypeRegistry;

    @PostConstruct
    public void postConstruct() {
        // Runs once after construction, so both settings, which every engine reads through
        // commonConfiguration, are checked before any public method can start a calculation.
        InputValidation.positiveNumber("shortcutCalculationBatchSize", commonConfiguration.getShortcutCalculationBatchSize());
        InputValidation.positiveNumber("shortcutCalculationMaxDepth", commonConfiguration.getShortcutCalculationMaxDepth());
    }

    /**
     * Use this method when you already have the first {@link Vertex}
     * . This traverses down the {@link PathCollectionDefinition}.
     *
     * @return {@link CalculationResult}
     */
    @Instrumented("microservice.datacat.common.calculateTargetVertices")
    public CalculationResult calculateTargetVertices(final Vertex rootVertex, final PathCollectionDefinition shortcutTree, final ShortcutModel shortcutModel,
                                                     final IQueryLimits limits) {
        // Passing a null metrics context is harmless here: with an empty cache Optional, neither
        // lambda in runCalculation that reads it ever runs.
        return runCalculation(rootVertex, shortcutTree, shortcutModel, limits, OUT, false, Optional.empty(), null);
    }

    /**
     * Use this method when you already have the first {@link Vertex}
     * . This traverses down the {@link PathCollectionDefinition}, using the cache when one is given.
     *
     * @return {@link CalculationResult}
     */
    @Instrumented("microservice.datacat.common.calculateTargetVerticesWithCache")
    public CalculationResult calculateTargetVerticesWithCache(final Vertex rootVertex, final PathCollectionDefinition shortcutTree, final ShortcutModel shortcutModel,
                                                              final IQueryLimits limits, final boolean buildCalculationTree, final IShortcutResultGlobalCache cache, final MetricsContext metricsContext) {
        // Optional.ofNullable lets a null cache act exactly like calculateTargetVertices, except
        // that buildCalculationTree and the metrics context still reach the computation.
        return runCalculation(rootVertex, shortcutTree, shortcutModel, limits, OUT, buildCalculationTree, Optional.ofNullable(cache), metricsContext);
    }

    /**
     * Use this method when you already have the leaf {@link Vertex}
     * . This traverses up the {@link PathCollectionDefinition}.
     *
     * @return {@link CalculationResult}
     */
    @Instrumented("microservice.datacat.common.calculateSourceVertices")
    public CalculationResult calculateSourceVertices(final Vertex leafVertex, final PathCollectionDefinition shortcutTree, final ShortcutModel shortcutModel,
                                                     final IQueryLimits limits) {
        // Same as the target lookup, but the walk goes IN from a leaf towards the source end of
        // the path.
        return runCalculation(leafVertex, shortcutTree, shortcutModel, limits, IN, false, Optional.empty(), null);
    }

    /**
     * Use this method when you already have the leaf {@link Vertex}
     * . This traverses up the {@link PathCollectionDefinition}, using the cache when one is given.
     *
     * @return {@link CalculationResult}
     */
    @Instrumented("microservice.datacat.common.calculateSourceVerticesWithCache")
    public CalculationResult calculateSourceVerticesWithCache(final Vertex leafVertex, final PathCollectionDefinition shortcutTree, final ShortcutModel shortcutModel,
                                                              final IQueryLimits limits, final boolean buildCalculationTree, final IShortcutResultGlobalCache cache, final MetricsContext metricsContext) {
        // Mirrors calculateTargetVerticesWithCache with direction IN; the cache is still keyed
        // only by vertex and edge label.
        return runCalculation(leafVertex, shortcutTree, shortcutModel, limits, IN, buildCalculationTree, Optional.ofNullable(cache), metricsContext);
    }

    /**
     * Inheritance lookups always go OUT, never consult a cache and never build a calculation tree.
     */
    @Instrumented("microservice.datacat.common.calculateInheritedVertices")
    public CalculationResult calculateInheritedVertices(final Vertex rootVertex, final PathCollectionDefinition inheritanceModel,
                                                        final IQueryLimits limits, final MetricsContext metricsContext) {
        return runInheritanceCalculation(rootVertex, inheritanceModel, limits, OUT, metricsContext);
    }

    private CalculationResult runInheritanceCalculation(final Vertex vertex,
                                                        final PathCollectionDefinition inheritanceModel,
                                                        final IQueryLimits limits,
                                                        final Direction iterationDirection,
                                                        final MetricsContext metricsContext) {
        // The start vertex's scope and type name set the scope of the traversal and the type
        // definition of its first level.
        final String scope = VertexUtils.getVertexScope(vertex);
        final String typeName = vertexLabelCache.getTypenameFromVertex(vertex);

        // A new engine is built per call; it holds the graph, scope and direction, so no state is
        // shared between calls.
        final PathCollectionEdgeCalculation calculation = new PathCollectionEdgeCalculation(vertex.graph(),
                                                                    scope,
                                                                    inheritanceModel,
                                                                    iterationDirection,
                                                                    commonConfiguration,
                                                                    vertexKeyFactory,
                                                                    vertexTypeFilter,
                                                                    dataCatTypeRegistry);

        // The start vertex is wrapped as a one-element collection, because the engine works on
        // sets of vertices per level.
        return calculation.calculateInheritanceVertexKeys(dataCatTypeRegistry.getTypeDefinition(typeName),
                                                                                               singleton(vertex),
                                                                                               limits);
    }

    /**
     * The tree builder is used here whatever isNewShortcutModelEnabled says, unlike
     * runCalculation.
     */
    @Instrumented("microservice.datacat.common.calculateInheritedVerticesNewModel")
    public CalculationResult calculateInheritedVerticesNewModel(final Vertex rootVertex, final ShortcutModel inheritanceShortcutModel,
                                                               final IQueryLimits limits) {
        return runInheritanceCalculationNewModel(rootVertex, inheritanceShortcutModel, limits, OUT);
    }

    private CalculationResult runInheritanceCalculationNewModel(final Vertex vertex,
                                                               final ShortcutModel inheritanceShortcutModel,
                                                               final IQueryLimits limits,
                                                               final Direction iterationDirection) {
        final String scope = VertexUtils.getVertexScope(vertex);
        final String typeName = vertexLabelCache.getTypenameFromVertex(vertex);

        final CalculationResultTreeBuilder calculation = new CalculationResultTreeBuilder(vertex.graph(),
                scope,
                inheritanceShortcutModel,
                commonConfiguration,
                vertexKeyFactory,
                vertexTypeFilter,
                dataCatTypeRegistry);

        // This engine takes the direction per call rather than in its constructor, and the model
        // is given both here and at construction.
        return calculation.calculateInheritanceVertexKeys(inheritanceShortcutModel,
                iterationDirection,
                dataCatTypeRegistry.getTypeDefinition(typeName),
                singleton(vertex),
                limits, true);
    }

    private CalculationResult runCalculation(final Vertex vertex,
                                             final PathCollectionDefinition shortcutTree,
                                             final ShortcutModel shortcutModel,
                                             final IQueryLimits limits,
                                             final Direction iterationDirection,
                                             final boolean buildCalculationTree,
                                             final Optional<IShortcutResultGlobalCache> cache,
                                             final MetricsContext metricsContext) {
        // Scope and type name come from the vertex the walk starts at; in the IN direction that
        // vertex is the leaf.
        final String scope = getVertexScope(vertex);
        final String typeName = vertexLabelCache.getTypenameFromVertex(vertex);

        final String edgeLabel;
        final DataCatTypeDefinition sourceType;
        final Collection<DataCatTypeDefinition> targetTypes;

        // Both conditions must hold; when the switch is off, a given shortcutModel is ignored and
        // shortcutTree must be non-null, since it is dereferenced at once. The legacy path has
        // exactly one target type, so it is wrapped in a singleton list.
        if (commonConfiguration.isNewShortcutModelEnabled() && shortcutModel != null) {
            edgeLabel = shortcutModel.getEdgeLabel();
            sourceType = shortcutModel.getSource().getTypeDefinition();
            targetTypes = shortcutModel.getTargetTypes();
        } else {
            edgeLabel = shortcutTree.getEdgeLabelForPath();
            sourceType = shortcutTree.getSourceNode().getTypeDefinition();
            targetTypes = Collections.singletonList(shortcutTree.getTargetNode().getTypeDefinition());
        }

        // An absent cache gives null here; a present cache returning null is treated as a miss and
        // falls through to a full calculation.
        final List<VertexKey> cachedKeys = cache.map(c -> c.get(vertex, edgeLabel, metricsContext)).orElse(null);

        if (cachedKeys != null) {
            // A cache hit skips traversal entirely. The result is rebuilt from the stored keys
            // with the same types, scope and direction, so callers cannot tell it from a computed
            // one except that no calculation tree is built.
            return new CalculationResult(sourceType, targetTypes, vertex.graph(), vertexTypeFilter, scope, iterationDirection, false, cachedKeys, false);
        }

        CalculationResult calculationResult;

        // This repeats the test at the model choice above, so the engine that computes the keys is
        // the one whose edge label is used as the cache key.
        if (commonConfiguration.isNewShortcutModelEnabled() && shortcutModel != null)
        {
            final CalculationResultTreeBuilder calculation = new CalculationResultTreeBuilder(vertex.graph(),
                    scope,
                    shortcutModel,
                    commonConfiguration,
                    vertexKeyFactory,
                    vertexTypeFilter,
                    dataCatTypeRegistry);

            // The type definition is looked up from the start vertex's label, not from sourceType,
            // so in the IN direction it describes the leaf level.
            calculationResult = calculation.calculateShortcutVertexKeys(iterationDirection,
                    dataCatTypeRegistry.getTypeDefinition(typeName),
                    singleton(vertex),
                    limits,
                    buildCalculationTree);
        } else {
            // The legacy engine receives the direction at construction and then walks shortcutTree
            // from the start vertex's type.
            final PathCollectionEdgeCalculation calculation = new PathCollectionEdgeCalculation(vertex.graph(),
                    scope,
                    shortcutTree,
                    iterationDirection,
                    commonConfiguration,
                    vertexKeyFactory,
                    vertexTypeFilter,
                    dataCatTypeRegistry);

            calculationResult = calculation.calculateShortcutVertexKeys(dataCatTypeRegistry.getTypeDefinition(typeName),
                    singleton(vertex),
                    limits,
                    buildCalculationTree);
        }

        // Taken out before the asynchronous store so the lambda below captures a plain local
        // reference.
        final List<VertexKey> resultVertexKeys = calculationResult.getVertexKeys();

        //only cache results if limit not reached
        if (!calculationResult.isLimitReached()) {
            // A result cut short by the query limits is not stored. Because a cache hit skips
            // traversal, a stored partial list would later be returned as if it were complete.
            // putAsync does not hold up the return.
            cache.ifPresent(c -> c.putAsync(vertex, edgeLabel, resultVertexKeys, metricsContext));
        }
        // The computed result is returned whether or not it was cached, including when its limit
        // was reached.
        return calculationResult;
    }
}
