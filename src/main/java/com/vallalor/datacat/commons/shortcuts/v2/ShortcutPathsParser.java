/*
 * Turns GraphQL-style selection sets that describe shortcut and inheritance paths into
 * ShortcutModel graphs. Each entry point creates a ShortcutModel.Builder for a source type and
 * walks the root selections depth first. Inline fragments add type-conditioned child nodes, and
 * fields follow either a persisted edge or another runtime shortcut; a selection that contains an
 * id field marks a target. When a path goes through a runtime shortcut that has not been parsed
 * yet, that shortcut is parsed first. It is then cached in the caller's parsedShortcutModels map,
 * indexed in runtimeShortcutModels when not persisted, and recorded as a dependency edge in the
 * caller's graph. visitedRuntimeShortcuts tracks the runtime shortcuts currently being expanded,
 * so a cyclic path ends instead of recursing forever.
 */
package com.vallalor.datacat.commons.shortcuts.v2;

import com.google.common.graph.GraphBuilder;
import com.google.common.graph.MutableGraph;
import com.vallalor.datacat.commons.schema.DataCatTypeDefinition;
import com.vallalor.datacat.commons.schema.DataCatTypeRegistry;
import com.vallalor.datacat.commons.schema.edges.PhysicalEdgeDefinition;
import com.vallalor.datacat.commons.schema.edges.PropagatedEdgeProperties;
import com.vallalor.datacat.commons.schema.edges.ShortcutEdgeProperties;
import com.vallalor.datacat.commons.shortcuts.v2.Node.TraversalPathType;
import com.vallalor.datacat.commons.shortcuts.v2.ShortcutIndex.RuntimeShortcutModel;
import com.vallalor.datacat.commons.shortcuts.v2.ShortcutModel.Key;

import graphql.language.Field;
import graphql.language.InlineFragment;
import graphql.language.Selection;
import graphql.language.SelectionSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.apache.commons.collections.CollectionUtils;
import org.jetbrains.annotations.NotNull;
import org.springframework.stereotype.Component;

import static com.vallalor.datacat.commons.shortcuts.Utils.containsIdFieldSelection;
import static com.vallalor.datacat.commons.shortcuts.Utils.getExactPathDirective;
import static com.vallalor.datacat.commons.shortcuts.Utils.getShortcutRootSelectionSet;
import static com.vallalor.datacat.commons.shortcuts.Utils.isPathEnabled;
import static com.vallalor.datacat.commons.shortcuts.Utils.isRecursive;
import static com.vallalor.datacat.commons.shortcuts.v2.ShortcutModel.createKey;

@Component
@RequiredArgsConstructor
@Slf4j
public class ShortcutPathsParser {
    
    /**
     * Source of the type definitions for every type name met in the paths; the stop and branch
     * leader validators treat a null lookup as an undefined type and fail.
     */
    private final DataCatTypeRegistry dataCatTypeRegistry;

    /**
     * Keys of the runtime shortcuts on the current expansion chain, held as instance state across
     * calls. A key is added before a shortcut is expanded and removed afterwards, and the cycle
     * check relies on add returning false for a key already present, as a Set does. Only the
     * public parseShortcutPathsDefinition clears it.
     */
    private final Collection<ShortcutModel.Key> visitedRuntimeShortcuts;

    /**
     * Builds the model for a propagated edge from its alternative paths. The two maps and the
     * dependency graph created here are local and are dropped after the walk, so runtime shortcuts
     * met on the way are parsed but not handed back to any caller.
     */
    public ShortcutModel parseInheritancePathsDefinition(DataCatTypeDefinition sourceType,
                                                         PropagatedEdgeProperties inheritedEdgeProperties) {
        // No target type is given here; targets are collected during the walk through
        // addTargetType whenever an inherited fragment or edge selects id.
        var shortcutModelBuilder = new ShortcutModel.Builder(dataCatTypeRegistry, sourceType, null, 
                inheritedEdgeProperties.getEdgeLabel(), false, true);
        var selectionSet = getShortcutRootSelectionSet(inheritedEdgeProperties.getAltPathsIfExists());

        Map<Key, ShortcutModel> parsedShortcutModels = new HashMap<>();
        Map<Key, RuntimeShortcutModel> runtimeShortcutModels = new HashMap<>();
        MutableGraph<ShortcutModel.Key> dependencyGraph = GraphBuilder.directed().build();
        // The model's own key becomes a node before traversal adds dependency edges that point to
        // it, so the key is in the graph even when no dependency is found.
        dependencyGraph.addNode(shortcutModelBuilder.getKey());
        // A new HashSet gives the model its own set, separate from the list held by the edge
        // properties.
        shortcutModelBuilder.getModel().setInheritanceTypes(new HashSet<>(inheritedEdgeProperties.getInheritanceTypes()));
        // Stop types are read only for the "first" inheritance type. They must be set before the
        // walk, because traverseInlineFragment and traverseField prune any branch whose type is a
        // stop type.
        if (inheritedEdgeProperties.getInheritanceTypes().contains("first")) {
            List<String> stopTypes = inheritedEdgeProperties.getFirstStopTypes();
            shortcutModelBuilder.getModel().setStopTypes(getStopTypeSet(stopTypes));
        }

        // Every root selection starts at the builder's source node; the walk adds nodes and target
        // types to the same builder.
        for (Selection selection: selectionSet.getSelections()) {
            traverse(shortcutModelBuilder, 
                    selection, 
                    parsedShortcutModels, 
                    runtimeShortcutModels,
                    shortcutModelBuilder.getSourceNode(),
                    dependencyGraph);
        }

        // Branch leader types are set only after the walk, so they play no part in pruning or
        // target collection during traversal.
        List<String> branchLeaderTypes = inheritedEdgeProperties.getFirstBranchLeaderTypes();
        shortcutModelBuilder.getModel().setBranchLeaderTypes(getBranchLeaderTypeSet(branchLeaderTypes));

        return shortcutModelBuilder.build();
    }

    /**
     * Validates each name against the registry and fails on the first undefined one. Unlike stop
     * types, interface names are not expanded to their subtypes; duplicate names collapse in the
     * set.
     */
    @NotNull
    private Set<String> getBranchLeaderTypeSet(List<String> branchLeaderTypes) {
        Set<String> branchLeaderTypeSet = new HashSet<>();
        for (var type : branchLeaderTypes) {
            if (dataCatTypeRegistry.getTypeDefinition(type) == null) {
                throw new IllegalArgumentException("Branch leader type " + type + " is not defined in data catalog schema");
            }
            branchLeaderTypeSet.add(type);
        }
        return branchLeaderTypeSet;
    }

    /**
     * Validates each name, then adds it and, for an interface, all of its subtype names, so a walk
     * stops at any concrete type under that interface. Example: stop type Asset, an interface with
     * subtypes Table and View, gives {Asset, Table, View}.
     */
    @NotNull
    private Set<String> getStopTypeSet(List<String> stopTypes) {
        Set<String> stopTypeSet = new HashSet<>();
        for (var type : stopTypes) {
            if (dataCatTypeRegistry.getTypeDefinition(type) == null) {
                throw new IllegalArgumentException("Stop type " + type + " is not defined in data catalog schema");
            }
            stopTypeSet.add(type);
            // Non-null here, because the check above throws for an undefined name.
            var stopType = dataCatTypeRegistry.getTypeDefinition(type);
            if (stopType.isInterfaceDefinition()) {
                stopTypeSet.addAll(stopType.getSubTypeNames());
            }
        }
        return stopTypeSet;
    }

    /**
     * Parses one shortcut edge into the caller's maps and graph. Calling it for many edges with
     * the same maps lets later shortcuts reuse models that were parsed earlier instead of parsing
     * them again.
     */
    public void parseShortcutPathsDefinition(ShortcutEdgeProperties shortcutEdgeProperties,
                                             Map<Key, ShortcutModel> parsedShortcutModels,
                                             Map<Key, RuntimeShortcutModel> runtimeShortcutModels,
                                             MutableGraph<ShortcutModel.Key> dependencyGraph) {
        // Resets the expansion chain so that no key is carried over from an earlier parse,
        // including one cut short by an exception, which skips the remove in traverseField.
        visitedRuntimeShortcuts.clear();
        // Add new key representing this shortcut (unless it is persisted) to 'visitedRuntimeShortcuts' set to detect 
        // cyclic dependencies when other models are being parsed
        if (!shortcutEdgeProperties.isPersisted()) {
            visitedRuntimeShortcuts.add(ShortcutModel.createKey(
                    shortcutEdgeProperties.getSourceType(), shortcutEdgeProperties.getEdgeLabel()));
        }

        // The source type is resolved by name here. The private overload takes an explicit type,
        // so nested parses can pass the current node's type instead.
        var sourceType = dataCatTypeRegistry.getTypeDefinition(shortcutEdgeProperties.getSourceType());
        parseShortcutPathsDefinition(sourceType, shortcutEdgeProperties, parsedShortcutModels, runtimeShortcutModels, dependencyGraph);
    }

    /**
     * Builds, stores and indexes one shortcut model. Nested shortcuts from traverseRuntimeShortcut
     * reuse this method and share the visited collection without clearing it, so a cycle that runs
     * across nested parses is still detected.
     */
    private void parseShortcutPathsDefinition(DataCatTypeDefinition sourceType,
                                              ShortcutEdgeProperties shortcutEdgeProperties,
                                              Map<Key, ShortcutModel> parsedShortcutModels,
                                              Map<Key, RuntimeShortcutModel> runtimeShortcutModels,
                                              MutableGraph<ShortcutModel.Key> dependencyGraph) {
        var rootSelectionSet = getShortcutRootSelectionSet(shortcutEdgeProperties.getShortcutPaths());
        var shortcutModelBuilder = new ShortcutModel.Builder(dataCatTypeRegistry, sourceType,
                dataCatTypeRegistry.getTypeDefinition(shortcutEdgeProperties.getTargetType()),
                shortcutEdgeProperties.getEdgeLabel(), shortcutEdgeProperties.isPersisted());
        // Registered before the walk, so every parsed shortcut is a node of the graph even when it
        // has no dependencies.
        dependencyGraph.addNode(shortcutModelBuilder.getKey());

        for (Selection selection: rootSelectionSet.getSelections()) {
            traverse(shortcutModelBuilder,
                    selection,
                    parsedShortcutModels,
                    runtimeShortcutModels,
                    shortcutModelBuilder.getSourceNode(),
                    dependencyGraph);
        }

        var shortcutModel = shortcutModelBuilder.build();
        // The model is stored only after its whole walk. While its own paths are being walked, a
        // lookup of its key returns null, so it is the visited collection, not this map, that
        // stops self-reference.
        parsedShortcutModels.put(shortcutModel.getKey(), shortcutModel);

        // Persisted shortcuts are parsed and cached only; runtime ones also enter the runtime
        // index.
        if (!shortcutModel.isPersisted()) {
            indexRuntimeShortcut(shortcutModel, shortcutEdgeProperties, runtimeShortcutModels);
        }
    }
    
    /**
     * Adds the forward entry under the model key, paired with the target type, and replaces any
     * entry already stored under that key. When there is an inverse label, it adds inverse entries
     * paired with the source type under the target type and its subtypes.
     */
    private void indexRuntimeShortcut(ShortcutModel shortcutModel, 
                                      ShortcutEdgeProperties shortcutEdgeProperties,
                                      Map<Key, RuntimeShortcutModel> runtimeShortcutModels) {
        var runtimeShortcutModel = new RuntimeShortcutModel(shortcutModel, dataCatTypeRegistry.getTypeDefinition(
                shortcutEdgeProperties.getTargetType()), shortcutEdgeProperties, false, 
                shortcutEdgeProperties.isLinkedResponse());

        runtimeShortcutModels.put(shortcutModel.getKey(), runtimeShortcutModel);

        // Runtime shortcuts that have inverse labels also get an inverse model entry in the index
        if (shortcutEdgeProperties.getInverseLabel() != null) {
            var inverseShortcut = new RuntimeShortcutModel(shortcutModel,
                    dataCatTypeRegistry.getTypeDefinition(shortcutEdgeProperties.getSourceType()),
                    shortcutEdgeProperties, true, shortcutEdgeProperties.isLinkedResponse());

            addInverseRuntimeShortcutModelWithDeduping(shortcutEdgeProperties, inverseShortcut, runtimeShortcutModels);
        }
    }
    
    /**
     * Each candidate key is (type name, inverse label), taken over the target type and all of its
     * subtypes. Example: target Dataset with subtype Table and inverse label ownedBy gives the
     * keys (Table, ownedBy) and (Dataset, ownedBy). An existing entry under either key is replaced
     * only when the new model is more general than it.
     */
    private void addInverseRuntimeShortcutModelWithDeduping(ShortcutEdgeProperties shortcutEdgeProperties, 
                                                            RuntimeShortcutModel inverseShortcut, 
                                                            Map<Key, RuntimeShortcutModel> runtimeShortcutModels) {        
        var inverseModelSourceType = dataCatTypeRegistry.getTypeDefinition(shortcutEdgeProperties.getTargetType());
        
        // Inverse shortcut model has source type that is either the target of the shortcut, or any of its subtypes
        var allInverseSourceTypeNames = inverseModelSourceType.getSubTypeNames();
        // The target's own name joins its subtype names, so the loop covers the exact target type
        // as well.
        allInverseSourceTypeNames.add(shortcutEdgeProperties.getTargetType());
        
        for (var inverseSourceTypeName: allInverseSourceTypeNames) {
            var inverseKey = new Key(inverseSourceTypeName, shortcutEdgeProperties.getInverseLabel());
            var existingRuntimeShortcutModel = runtimeShortcutModels.get(inverseKey);
            // Add inverse shortcut model only if there is no existing inverse model for more general shortcut
            if (existingRuntimeShortcutModel == null || 
                    inverseShortcut.getShortcutModel().isAMoreGeneralModelThan(existingRuntimeShortcutModel.getShortcutModel())) {

                runtimeShortcutModels.put(inverseKey, inverseShortcut);
            }
        }
    }

    /**
     * Dispatches one selection by its GraphQL kind. Only inline fragments and fields are accepted;
     * a fragment spread or any other selection fails with IllegalStateException.
     */
    private void traverse(ShortcutModel.Builder shortcutModelBuilder,
                          Selection selection,
                          Map<ShortcutModel.Key, ShortcutModel> parsedShortcutModels,
                          Map<Key, RuntimeShortcutModel> runtimeShortcutModels,
                          Node currentNode,
                          MutableGraph<ShortcutModel.Key> dependencyGraph) {
        if (selection instanceof InlineFragment inlineFragment) {
            traverseInlineFragment(shortcutModelBuilder, 
                    inlineFragment, 
                    parsedShortcutModels, 
                    runtimeShortcutModels, 
                    currentNode,
                    dependencyGraph);
        } else if (selection instanceof Field field) {
            traverseField(shortcutModelBuilder, 
                    field, 
                    parsedShortcutModels, 
                    runtimeShortcutModels, 
                    currentNode,
                    dependencyGraph);
        } else {
            throw new IllegalStateException("Unknown selection type: " + selection);
        }
    }

    /**
     * Adds a type-conditioned child under currentNode and walks the fragment's selections from
     * that child. A fragment whose selections include id marks the child as a target.
     */
    private void traverseInlineFragment(ShortcutModel.Builder shortcutModelBuilder,
                                        InlineFragment inlineFragment,
                                        Map<ShortcutModel.Key, ShortcutModel> parsedShortcutModels,
                                        Map<Key, RuntimeShortcutModel> runtimeShortcutModels,
                                        Node currentNode,
                                        MutableGraph<Key> dependencyGraph) {
        String fragmentName = inlineFragment.getTypeCondition().getName();

        SelectionSet selectionSet = inlineFragment.getSelectionSet();
        boolean isTarget = containsIdFieldSelection(selectionSet);
        boolean isInherited = shortcutModelBuilder.getModel().isForInherited();
        // For inherited models, a fragment on a stop type returns before any node is added,
        // pruning the whole branch; otherwise a target fragment records its type as an inheritance
        // target.
        if (isInherited) {
            var targetType = dataCatTypeRegistry.getTypeDefinition(fragmentName);
            Set<String> stopTypeSet = shortcutModelBuilder.getModel().getStopTypes();
            if (stopTypeSet.contains(targetType.getTypeName())) {
                return;
            }
            if (isTarget) {
                shortcutModelBuilder.addTargetType(targetType);
            }
        }
        
        // The exact-path directive on the fragment, if any, is passed to the child node it
        // creates.
        var traversalPathType = getExactPathDirective(inlineFragment.getDirectives());
        var childNode = shortcutModelBuilder.addFragmentChildToNode(currentNode, 
                dataCatTypeRegistry.getTypeDefinition(fragmentName), 
                fragmentName,
                isTarget, 
                traversalPathType);

        // The child node is already added, so a fragment with no selections still appears in the
        // model as an end point.
        if (selectionSet == null || CollectionUtils.isEmpty(selectionSet.getSelections())) {
            return;
        }

        for (Selection selection: selectionSet.getSelections()) {
            traverse(shortcutModelBuilder, 
                    selection, 
                    parsedShortcutModels, 
                    runtimeShortcutModels, 
                    childNode,
                    dependencyGraph);
        }
    }

    /**
     * Follows one field from currentNode's type, either as a persisted edge or, when no persisted
     * edge has that name, as a runtime shortcut edge. It then applies the field's sub-selections
     * to every node that this step produced.
     */
    private void traverseField(ShortcutModel.Builder shortcutModelBuilder,
                               Field field,
                               Map<ShortcutModel.Key, ShortcutModel> parsedShortcutModels,
                               Map<Key, RuntimeShortcutModel> runtimeShortcutModels,
                               Node currentNode,
                               MutableGraph<ShortcutModel.Key> dependencyGraph) {
        String fieldName = field.getName();
        boolean isInherited = shortcutModelBuilder.getModel().isForInherited();
        // The id field marks its enclosing node as a target rather than naming an edge, so it is
        // never followed; the field X is skipped the same way.
        if (fieldName.equals("id") || fieldName.equals("X")) {
            return;
        }

        if (!isPathEnabled(field, dataCatTypeRegistry)) {
            // Skip paths that are disabled
            return;
        }

        // Both lookups use currentNode's type. When that type has both a persisted edge and a
        // runtime shortcut with this name, the persisted edge wins below.
        PhysicalEdgeDefinition persistedEdgeDefinition = currentNode.getTypeDefinition().getPersistedEdge(fieldName);
        ShortcutEdgeProperties runtimeShortcutEdgeProperties = currentNode.getTypeDefinition().getRuntimeShortcutEdge(fieldName);
        if (persistedEdgeDefinition == null && runtimeShortcutEdgeProperties == null) {
            throw new IllegalArgumentException(String.format("Neither physical edge nor shortcut edge found " +
                            "with name '%s' under type '%s' for shortcut'%s'",
                    fieldName, currentNode.getTypeDefinition().getTypeName(), shortcutModelBuilder.getKey().toString()));
        }


        SelectionSet selectionSet = field.getSelectionSet();
        // The field is a target when its own selection set contains id.
        boolean isTarget = containsIdFieldSelection(selectionSet);
        var traversalPathType = getExactPathDirective(field.getDirectives());

        Key dependentShortcutModelKey = null;
        List<Node> nextNodes;

        if (persistedEdgeDefinition != null) {
            // A persisted edge flagged as a shortcut still makes this model depend on that
            // shortcut's model, keyed by the edge's logical source type and label.
            if (persistedEdgeDefinition.isShortcut()) {
                dependentShortcutModelKey = createKey(
                        persistedEdgeDefinition.getLogicalSourceType(),
                        persistedEdgeDefinition.getEdgeLabel()
                );
            }
            String childTypeName = persistedEdgeDefinition.getLogicalTargetType();
            var childType = dataCatTypeRegistry.getTypeDefinition(childTypeName);
            // Same stop-type pruning and target registration as for inline fragments, applied to
            // the edge's logical target type before its node is added.
            if (isInherited) {
                Set<String> stopTypeSet = shortcutModelBuilder.getModel().getStopTypes();
                if (stopTypeSet.contains(childType.getTypeName())) {
                    return;
                }
                if (isTarget) {
                    shortcutModelBuilder.addTargetType(childType);
                }
            }
            nextNodes = traversePersistedEdge(shortcutModelBuilder,
                    field,
                    currentNode,
                    childType,
                    persistedEdgeDefinition,
                    isTarget,
                    traversalPathType);
        } else { // Shortcut edge
            // The key is built before the cycle check, so it serves both as the visited marker and
            // as the dependency graph node.
            dependentShortcutModelKey = createKey(
                    runtimeShortcutEdgeProperties.getSourceType(),
                    runtimeShortcutEdgeProperties.getEdgeLabel()
            );
            // if the shortcut edge has already been visited in current traversal, exit the recursive loop
            if (!visitedRuntimeShortcuts.add(dependentShortcutModelKey)) {
                // A cycle ends here without adding a node or a dependency edge, so the repeated
                // shortcut adds nothing on this path.
                return;
            }
            nextNodes = traverseRuntimeShortcut(shortcutModelBuilder,
                    parsedShortcutModels,
                    runtimeShortcutModels,
                    currentNode,
                    runtimeShortcutEdgeProperties,
                    isTarget,
                    dependencyGraph);
            // remove the dependent shortcut key after traversal at current node has been completed
            visitedRuntimeShortcuts.remove(dependentShortcutModelKey);
        }

        // The edge runs from the dependency to this shortcut, so a shortcut's predecessors in the
        // graph are the models it embeds. For a plain persisted edge the key stays null and no
        // edge is added.
        if (dependentShortcutModelKey != null) {
            dependencyGraph.putEdge(dependentShortcutModelKey, shortcutModelBuilder.getKey());
        }

        // Leaf fields end here, after their nodes have been added.
        if (selectionSet == null || CollectionUtils.isEmpty(selectionSet.getSelections())) {
            return;
        }

        // iterate over each terminal edge of the shortcut composition path, else
        // there is a single terminal next edge node
        for (Node nextNode : nextNodes) {
            for (Selection selection : selectionSet.getSelections()) {
                traverse(shortcutModelBuilder,
                        selection,
                        parsedShortcutModels,
                        runtimeShortcutModels,
                        nextNode,
                        dependencyGraph);
            }
        }
    }
    
    /**
     * Adds one node for the edge under currentNode and returns it in a list. With a recursive
     * directive, the same label is looked up on the child type and one more node is added under
     * the child, unrolling the recursion by one level. Example: a recursive parent edge from
     * Folder to Folder builds Folder→Folder→Folder and returns [child, grandchild].
     */
    private List<Node> traversePersistedEdge(ShortcutModel.Builder shortcutModelBuilder,
                                             Field field,
                                             Node currentNode,
                                             DataCatTypeDefinition childType,
                                             PhysicalEdgeDefinition persistedEdgeDefinition,
                                             boolean isTarget, 
                                             TraversalPathType traversalPathType) {
        List<Node> nextNodes = new ArrayList<>();
        var childNode = shortcutModelBuilder.addEdgeChildToNode(currentNode, childType, 
                persistedEdgeDefinition, isTarget, traversalPathType);
        nextNodes.add(childNode);

        String fieldName = field.getName();
        String childTypeName = childType.getTypeName();
        boolean isRecursive = isRecursive(field);
        if (isRecursive) {
            var recursivePersistedEdgeDefinition =
                    childType.getPersistedEdge(fieldName);
            // The child type must itself have an edge with the field's name, otherwise the
            // recursion cannot be expressed and parsing fails.
            if (recursivePersistedEdgeDefinition == null) {
                throw new IllegalArgumentException(String.format("No recursive edge found " +
                                "for type '%s' with label '%s' for shortcut '%s'",
                        childTypeName, fieldName, shortcutModelBuilder.getKey().toString()));
            }

            var recursiveChildType = dataCatTypeRegistry.getTypeDefinition(
                    recursivePersistedEdgeDefinition.getLogicalTargetType());
            var recursiveChildNode = shortcutModelBuilder.addEdgeChildToNode(childNode, recursiveChildType,
                    recursivePersistedEdgeDefinition, isTarget, traversalPathType);
            nextNodes.add(recursiveChildNode);
        }
        return nextNodes;
    }

    /**
     * Splices another shortcut's model into this one at currentNode and returns the nodes produced
     * by append, from which the field's sub-selections continue.
     */
    private List<Node> traverseRuntimeShortcut(ShortcutModel.Builder shortcutModelBuilder,
                                    Map<Key, ShortcutModel> parsedShortcutModels,
                                    Map<Key, RuntimeShortcutModel> runtimeShortcutModels,
                                    Node currentNode,
                                    ShortcutEdgeProperties runtimeShortcutEdgeProperties,
                                    boolean isTarget,
                                    MutableGraph<ShortcutModel.Key> dependencyGraph) {

        // The cache key uses currentNode's type name, and a missing model is parsed with
        // currentNode's type as its source, so a shortcut reached through a subtype is built for
        // that subtype.
        var runtimeShortcutModelKey = createKey(
                currentNode.getTypeDefinition().getTypeName(),
                runtimeShortcutEdgeProperties.getEdgeLabel()
        );
        var runtimeShortcutModel = parsedShortcutModels.get(runtimeShortcutModelKey);
        // On a cache miss, the nested shortcut is parsed in full first; this stores it, indexes it
        // when it is a runtime shortcut and adds its own dependencies to the shared graph. The map
        // is then read again.
        if (runtimeShortcutModel == null) {
            parseShortcutPathsDefinition(currentNode.getTypeDefinition(),
                    runtimeShortcutEdgeProperties,
                    parsedShortcutModels,
                    runtimeShortcutModels,
                    dependencyGraph);

            runtimeShortcutModel = parsedShortcutModels.get(runtimeShortcutModelKey);
        }
        return shortcutModelBuilder.append(currentNode, runtimeShortcutModel, isTarget);
    }
}
