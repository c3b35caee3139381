package com.vallalor.datacat.commons.shortcuts.v2;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;
import com.google.common.graph.GraphBuilder;
import com.google.common.graph.MutableGraph;
import com.vallalor.datacat.commons.CommonConfiguration;
import com.vallalor.datacat.commons.graph.path.PathSegmentKey;
import com.vallalor.datacat.commons.schema.DataCatTypeDefinition;
import com.vallalor.datacat.commons.schema.DataCatTypeRegistry;
import com.vallalor.datacat.commons.schema.edges.ShortcutEdgeProperties;
import com.vallalor.datacat.commons.shortcuts.Utils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;

import lombok.NonNull;
import lombok.Value;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ShortcutIndex {

    private static final Logger LOGGER = LoggerFactory.getLogger(ShortcutIndex.class);

    private final CommonConfiguration commonConfiguration;
    private final DataCatTypeRegistry dataCatTypeRegistry;
    private final ShortcutPathsParser shortcutPathsParser;

    /**
     * Immutable value type: fields are private final, with getters, equals and hashCode generated.
     */
    @Value
    public static class RuntimeShortcutModel {
        ShortcutModel shortcutModel;
        DataCatTypeDefinition targetTypeDefinition;
        ShortcutEdgeProperties shortcutEdgeProperties;
        boolean inverse;
        boolean linkedResponse;
    }

    /**
     * Map of all shortcut models indexed by the constituent path segment keys contained in the model.
     */
    private final Multimap<PathSegmentKey, ShortcutModel> modelsByPathSegmentKeyIndex = ArrayListMultimap.create();

    /**
     * Parsed shortcut models by Key, filled during build.
     */
    private Map<ShortcutModel.Key, ShortcutModel> parsedShortcutModels;

    /**
     * Runtime shortcut models by Key, filled during build.
     */
    private Map<ShortcutModel.Key, RuntimeShortcutModel> runtimeShortcutModels;

    private List<ShortcutModel.Key> topologicallySortedKeys;

    @Autowired
    public ShortcutIndex(
            CommonConfiguration commonConfiguration,
            DataCatTypeRegistry dataCatTypeRegistry,
            ShortcutPathsParser shortcutPathsParser) {

        this.commonConfiguration = commonConfiguration;
        this.dataCatTypeRegistry = dataCatTypeRegistry;
        this.shortcutPathsParser = shortcutPathsParser;
    }

    /**
     * Sets up the shortcut models from the shortcut edges of all registered type definitions.
     */
    @PostConstruct
    public void build() {
        // With the flag off nothing is built. The model maps and sorted keys stay null, so key
        // lookups and the sorted-list methods throw NullPointerException, while segment lookups
        // return empty collections.
        if (!commonConfiguration.isNewShortcutModelEnabled()) {
            return;
        }
        parsedShortcutModels = new HashMap<>();
        runtimeShortcutModels = new HashMap<>();

        MutableGraph<ShortcutModel.Key> dependencyGraph =
                GraphBuilder.directed().build();
        dataCatTypeRegistry.getTypeDefinitions().forEach(dataCatTypeDefinition -> {
            for (ShortcutEdgeProperties shortcutEdgeProperties : dataCatTypeDefinition.getAllShortcutEdges()) {
                // The parser fills both model maps and the dependency graph in place. Every type's
                // shortcut edges must be parsed before indexing or sorting.
                shortcutPathsParser.parseShortcutPathsDefinition(
                        shortcutEdgeProperties, parsedShortcutModels, runtimeShortcutModels, dependencyGraph);
            }
        });

        // Index the shortcut paths by segment key
        parsedShortcutModels.values().forEach(model -> {
            // Indexing starts only after all parsing, so deduplication sees every model. HashMap
            // iteration order decides which model reaches a key first.
            for (PathSegmentKey key : model.getPathSegmentKeys()) {
                addPathToIndexWithDeduplication(model, key);
            }
        });

        // Sorting runs last, once the dependency graph holds every model.
        topologicallySortedKeys = Utils.topologicalSort(dependencyGraph);
    }

    /**
     * Given an edge, this method will return all persisted models which contain an equivalent constituent path segment.
     */
    public Collection<ShortcutModel> getMatchingPersistedShortcutModels(@NonNull PathSegmentKey edgeKey) {
        // ArrayListMultimap returns an empty collection for an unknown key, so this never returns
        // null. The index also holds non-persisted models, hence the filter.
        return modelsByPathSegmentKeyIndex.get(edgeKey).stream()
                .filter(ShortcutModel::isPersisted)
                .collect(Collectors.toList());
    }

    public ShortcutModel getShortcutModel(@NonNull ShortcutModel.Key key) {
        // Returns null for a key that was never parsed.
        return parsedShortcutModels.get(key);
    }

    public RuntimeShortcutModel getRuntimeShortcutModel(@NonNull ShortcutModel.Key key) {
        return runtimeShortcutModels.get(key);
    }

    public List<ShortcutModel> getTopologicallySortedPersistedShortcutModels() {
        return topologicallySortedKeys.stream()
                .map(parsedShortcutModels::get)
                .filter(ShortcutModel::isPersisted)
                .collect(Collectors.toList());
    }

    /**
     * Sorts a collection of shortcut model keys into topological order. This ensures that models which are the
     * source of data for the computation of other shortcut models will appear earlier in the list.
     *
     * @param shortcutModelKeys  the keys to sort
     * @return the sorted list of keys
     */
    public List<ShortcutModel.Key> topologicallySortShortcutModelKeys(@NonNull Collection<ShortcutModel.Key> shortcutModelKeys) {
        // The output follows the global order, not the input order. Keys missing from the sorted
        // list are dropped, and each key appears at most once.
        return topologicallySortedKeys.stream()
                .filter(shortcutModelKeys::contains)
                .collect(Collectors.toList());
    }

    /**
     * Only persisted models are deduplicated per key. A new one removes every persisted entry it
     * is more general than, and it is skipped once a persisted entry is more general than it. When
     * neither is more general than the other, both are kept. Non-persisted models are always
     * added.
     */
    private void addPathToIndexWithDeduplication(ShortcutModel shortcutModel, PathSegmentKey key) {
        boolean skip = false;
        if (shortcutModel.isPersisted()) {
            Iterator<ShortcutModel> iter = modelsByPathSegmentKeyIndex.get(key).iterator();
            while (iter.hasNext()) {
                ShortcutModel existing = iter.next();
                // Non-persisted entries are neither removed nor a reason to skip.
                if (!existing.isPersisted()) { // ignore non-persisted models for dedupe purposes
                    continue;
                }
                if (shortcutModel.isAMoreGeneralModelThan(existing)) {
                    LOGGER.info("Removing [" + existing + "] in favor of more general [" + shortcutModel + "]");
                    // Removing through the view's iterator also removes the entry from the
                    // multimap.
                    iter.remove();
                } else if (existing.isAMoreGeneralModelThan(shortcutModel)) {
                    LOGGER.info("Skipping [" + shortcutModel + "] in favor of more general [" + existing + "]");
                    skip = true;
                    break;
                }
            }
        }
        if (!skip) {
            modelsByPathSegmentKeyIndex.put(key, shortcutModel);
        }
    }
}
