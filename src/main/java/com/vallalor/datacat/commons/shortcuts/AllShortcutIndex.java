package com.vallalor.datacat.commons.shortcuts;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;
import com.google.common.graph.Graph;
import com.google.common.graph.GraphBuilder;
import com.google.common.graph.MutableGraph;
import com.vallalor.datacat.commons.graph.path.PathCollectionDefinition;
import com.vallalor.datacat.commons.graph.path.PathNode;
import com.vallalor.datacat.commons.graph.path.PathSegmentKey;
import com.vallalor.datacat.commons.graphql.GraphQLTypeDefinitionUtils;
import com.vallalor.datacat.commons.schema.DataCatTypeDefinition;
import com.vallalor.datacat.commons.schema.DataCatTypeRegistry;
import com.vallalor.datacat.commons.schema.edges.PhysicalEdgeDefinition;
import com.vallalor.datacat.commons.schema.edges.ShortcutEdgeProperties;
import com.vallalor.datacat.commons.vertex.VertexLabelCache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;

import lombok.Getter;
import lombok.NonNull;
import lombok.extern.slf4j.Slf4j;

import org.apache.tinkerpop.gremlin.structure.Edge;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Indexes every shortcut path tree three ways: by physical edge segment, by "type label" path key,
 * and as a dependency-ordered list of persisted shortcuts on concrete types.
 */
@Component
@Slf4j
public class AllShortcutIndex {

    private final ShortcutQueryParser shortcutQueryPathParser;

    private final VertexLabelCache vertexLabelCache;

    /**
     * A tree is stored once under each of its segment keys. Under one key, persisted trees are
     * deduplicated so that only the most general overlapping one remains; non-persisted trees are
     * always kept.
     */
    private final Multimap<PathSegmentKey, PathCollectionDefinition> index = ArrayListMultimap.create();

    /**
     * Maps the key of a persisted shortcut on an interface to the edge keys of the same-labelled
     * persisted edge on each subtype.
     */
    private final Multimap<String, String> subTypePaths = ArrayListMultimap.create();

    /**
     * A later shortcut with the same type name and label replaces the earlier one here, but the
     * earlier tree stays in the index.
     */
    private final Map<String, PathCollectionDefinition> pathCollectionMap = new HashMap<String, PathCollectionDefinition>();

    /**
     * Empty until the post-construct sort has run.
     */
    @Getter
    private List<PathCollectionDefinition> topologicallySortedPathCollection = new ArrayList<>();

    /**
     * Construct the full set of shortcut path segments in the canonical data model, along
     * with a mapping from the physical edge under which the shortcut is stored to that set
     * of paths.
     */
    @Autowired
    public AllShortcutIndex(DataCatTypeRegistry dataCatTypeRegistry, VertexLabelCache vertexLabelCache, ShortcutQueryParser shortcutQueryParser) {
        shortcutQueryPathParser = shortcutQueryParser;
        this.vertexLabelCache = vertexLabelCache;

        // All indexing happens in the constructor, so every map is complete before
        // topologicalSorting runs.
        for (DataCatTypeDefinition dataCatTypeDefinition : dataCatTypeRegistry.getTypeDefinitions()) {
            for (ShortcutEdgeProperties edgeProperties : dataCatTypeDefinition.getAllShortcutEdges()) {
                DataCatTypeDefinition target = dataCatTypeRegistry.getTypeDefinition(edgeProperties.getTargetType());
                indexPathDefinitions(dataCatTypeDefinition, target, edgeProperties);
            }
        }
    }

    /**
     * Only object-type sources take part. Collectors.toMap throws IllegalStateException if two of
     * them share a key.
     */
    @PostConstruct
    public void topologicalSorting() {
        Map<String, PathCollectionDefinition> pathDefinitionMap = getConcreteTypeDefinitions().stream()
                .collect(Collectors.toMap(PathCollectionDefinition::getKey, x -> x));

        Graph<String> dependencyGraph = createDependencyGraph(pathDefinitionMap);

        List<String> sortedKeys = Utils.topologicalSort(dependencyGraph);

        // Every graph node is a key of pathDefinitionMap, so the lookup finds a value. Filtering
        // after sorting keeps the order, while non-persisted shortcuts still constrain it.
        topologicallySortedPathCollection = sortedKeys.stream().map(pathDefinitionMap::get)
                .filter(PathCollectionDefinition::isForPersistedShortcut).collect(Collectors.toList());
    }
    /**
     * Create a graph of the dependencies between paths.
     *
     * A directed edge points from the shortcut that is used as a dependency
     * to the shortcut that uses it. Thus topologically sorting this graph
     * puts every shortcut after the shortcuts it depends on.
     *
     * @return dependencyGraph
     */
    private Graph<String> createDependencyGraph(Map<String, PathCollectionDefinition> pathDefinitionMap) {
        MutableGraph<String> dependencyGraph = GraphBuilder.directed().build();
        for (Map.Entry<String, PathCollectionDefinition> entry : pathDefinitionMap.entrySet()) {
            dependencyGraph.addNode(entry.getKey());
            for (String dependency : entry.getValue().getDependencyKeys()) {
                // A dependency on an interface shortcut is not a node itself. The subtype edges
                // recorded for it stand in, so the dependent is placed after every implementing
                // type's shortcut.
                if (pathDefinitionMap.containsKey(dependency)) {
                    dependencyGraph.addNode(dependency);
                    dependencyGraph.putEdge(dependency, entry.getKey());
                }
                for (String subtypeDependency : getSubtypeDefinitions(dependency)) {
                    if (pathDefinitionMap.containsKey(subtypeDependency)) {
                        dependencyGraph.addNode(subtypeDependency);
                        dependencyGraph.putEdge(subtypeDependency, entry.getKey());
                    }
                }
            }
        }
        return dependencyGraph;
    }


    private void indexPathDefinitions(DataCatTypeDefinition sourceTypeDefinition,
                                      DataCatTypeDefinition targetTypeDefinition,
                                      ShortcutEdgeProperties shortcutEdgeProperties) {

        // Not all edges have shortcuts
        if (shortcutEdgeProperties == null || shortcutEdgeProperties.getPaths() == null) {
            return;
        }

        // We make a tree of path elements from the query, that models the nesting (or recursively, branching) of the
        // shortcut paths.
        PathCollectionDefinition tree = shortcutQueryPathParser.parseShortcutQuery(sourceTypeDefinition, targetTypeDefinition,
                shortcutEdgeProperties.getEdgeLabel(), shortcutEdgeProperties.getGraphQLQueryString(),
                shortcutEdgeProperties.isPersisted());
        // For example, type "Table" and label "columns" give "Table columns".
        String pathKey = makePathKey(sourceTypeDefinition.getTypeName(), shortcutEdgeProperties.getEdgeLabel());
        pathCollectionMap.put(pathKey, tree);

        // Each subtype is expected to persist an edge with the same label. A missing one is only
        // logged, and that subtype is left out of the dependency graph.
        if (sourceTypeDefinition.isInterfaceDefinition() && shortcutEdgeProperties.isPersisted()) {
            for (DataCatTypeDefinition subType : sourceTypeDefinition.getSubTypes()) {
                PhysicalEdgeDefinition subTypeEdge = subType.getPersistedEdge(shortcutEdgeProperties.getEdgeLabel());
                if (subTypeEdge != null) {
                    subTypePaths.put(tree.getKey(), PathCollectionDefinition.makeKey(subTypeEdge));
                } else {
                    LOGGER.error(String.format("No persisted shortcut found for sub-type %s with edge label %s.",
                            subType.getTypeName(), shortcutEdgeProperties.getEdgeLabel()));
                }
            }
        }

        // The tree must then be split so that each branch is indexed by an edge, which is defined by the PathSegmentKey.
        // The index will be used in the path traversal to quickly identify which branches we have to traverse.
        // If more than one persisted path in the index overlaps, all but the most general should be removed.
        for (PathSegmentKey key : tree.getSegmentKeys()) {
            addPathToIndexWithDeduplication(tree, key);
        }
    }

    /**
     * If the new persisted tree is more general, overlapping persisted entries are removed. If an
     * existing entry is more general, the new tree is dropped and the scan stops. When both are
     * equally general, the new tree replaces the old one.
     */
    private void addPathToIndexWithDeduplication(PathCollectionDefinition tree, PathSegmentKey key) {
        boolean skip = false;

        // Deal with deduplicating persisted paths that overlap
        if (tree.isForPersistedShortcut()) {
            Iterator<PathCollectionDefinition> iter = index.get(key).iterator();
            while (iter.hasNext()) {
                PathCollectionDefinition existing = iter.next();

                if (!existing.isForPersistedShortcut()) {
                    continue;
                }

                if (isMoreGeneralTree(tree, existing)) {
                    LOGGER.info("Removing [" + existing + "] in favor of more general [" + tree + "]");
                    // Removing through the iterator of Guava's get view also removes the entry
                    // from the multimap.
                    iter.remove();
                } else
                    if (isMoreGeneralTree(existing, tree)) {
                        LOGGER.info("Skipping [" + tree + "] in favor of more general [" + existing + "]");
                        skip = true;
                        break;
                    }
            }
        }

        if (!skip) {
            index.put(key, tree);
        }
    }

    /**
     * a is more general when it has the same label and every branch of a exists in b with an
     * assignable type. b may have extra branches, so fewer constraints mean more general.
     */
    private boolean isMoreGeneralTree(PathCollectionDefinition a, PathCollectionDefinition b) {
        if (!a.getEdgeLabelForPath().equals(b.getEdgeLabelForPath())) {
            return false;
        }

        // What is a cycle in the graph really? Are we starting at the same place traversing the same edges back to
        // the same place? Or going around a cycle consistently adding things to it but never growing back to the same
        // place?
        //
        // We will assume the latter and use caution--i.e. if a node has been seen before, skip it.

        Set<PathNode> visited = new HashSet<>();
        return isMoreGeneralTreeNode(a.getSourceNode(), b.getSourceNode(), visited);
    }

    private boolean isMoreGeneralTreeNode(PathNode a, PathNode b, Set<PathNode> visited) {
        // The type check comes before the visited check, so a revisited node must still be
        // assignable.
        if (!GraphQLTypeDefinitionUtils.isAssignableFrom(a.getTypeDefinition(), b.getTypeDefinition())) {
            return false;
        }

        // A node already on the current recursion path counts as a match, which ends cycles.
        // Removing it afterwards lets a node shared by sibling branches be checked again.
        if (!visited.contains(a)) {
            visited.add(a);

            for (PathNode.Properties aChild : a.getChildren()) {
                PathNode bChild = b.findChild(aChild.getNodeConnector());
                if (bChild == null) {
                    return false;
                }

                if (!isMoreGeneralTreeNode(aChild.getNode(), bChild, visited)) {
                    return false;
                }
            }

            visited.remove(a);
        }

        return true;
    }

    /**
     * Returns a new unmodifiable list of persisted matches, which is empty when the key is
     * unknown.
     */
    public Collection<PathCollectionDefinition> getMatchingPersistedShortcutPaths(@NonNull Edge edge) {
        PathSegmentKey key = new PathSegmentKey(edge, vertexLabelCache);
        return Collections.unmodifiableCollection(index.get(key).stream()
                .filter(PathCollectionDefinition::isForPersistedShortcut).collect(Collectors.toList()));
    }

    public Collection<PathCollectionDefinition> getMatchingPersistedShortcutPaths(@NonNull PathSegmentKey edgeKey) {
        return Collections.unmodifiableCollection(index.get(edgeKey).stream()
                .filter(PathCollectionDefinition::isForPersistedShortcut).collect(Collectors.toList()));
    }

    public PathCollectionDefinition getPathDefinition(String sourceTypeName, String label) {
        return getPathDefinition(makePathKey(sourceTypeName, label));
    }

    public PathCollectionDefinition getPathDefinition(String pathKey) {
        return pathCollectionMap.get(pathKey);
    }

    public Collection<PathCollectionDefinition> getConcreteTypeDefinitions() {
        return pathCollectionMap.values().stream()
                .filter(p -> p.getSourceNode().getTypeDefinition().isObjectDefinition())
                .collect(Collectors.toList());
    }

    /**
     * Empty for a key with no recorded subtype edges.
     */
    public Collection<String> getSubtypeDefinitions(String key) {
        return Collections.unmodifiableCollection(subTypePaths.get(key));
    }

    public static String makePathKey(String sourceTypeName, String edgeLabel) {
        return sourceTypeName + " " + edgeLabel;
    }

    /**
     * Output follows the sorted order and drops duplicates. Keys not in the sorted list, such as
     * non-persisted or interface-source shortcuts, are omitted.
     */
    public List<String> topologicallySortShortcutPathKeys(Collection<String> shortcutPathKeys) {
        List<String> sortedKeys = topologicallySortedPathCollection.stream()
                .map(pc -> makePathKey(pc.getSourceTypeName(), pc.getEdgeLabelForPath())).collect(Collectors.toList());

        List<String> result = new ArrayList<>();

        for (String sortedKey : sortedKeys) {
            if (shortcutPathKeys.contains(sortedKey)) {
                result.add(sortedKey);
            }
        }

        return result;
    }
}
