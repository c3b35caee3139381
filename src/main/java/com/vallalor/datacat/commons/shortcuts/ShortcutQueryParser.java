/*
 * Turns a shortcut's GraphQL query string into a PathCollectionDefinition tree by walking its
 * selections recursively, starting from the shortcut's source type. A field naming a persisted
 * edge adds a physical-edge child, and a second one when the selection is recursive. A field
 * naming a runtime shortcut is parsed into a sub-tree by re-entering the same parser; that
 * sub-tree is appended and recorded as a dependency. Inline fragments add a child that narrows the
 * type. One set of "Type:field" ids is shared through the recursion to stop a runtime shortcut
 * from expanding inside itself, and the "nocycle" directive decides the cycle options passed to
 * the model.
 */
package com.vallalor.datacat.commons.shortcuts;

import com.vallalor.datacat.commons.graph.path.PathCollectionDefinition;
import com.vallalor.datacat.commons.graphql.GraphQLDirectiveUtils;
import com.vallalor.datacat.commons.schema.DataCatTypeDefinition;
import com.vallalor.datacat.commons.schema.DataCatTypeRegistry;
import com.vallalor.datacat.commons.schema.edges.PhysicalEdgeDefinition;
import com.vallalor.datacat.commons.schema.edges.ShortcutEdgeProperties;

import graphql.language.Directive;
import graphql.language.Field;
import graphql.language.InlineFragment;
import graphql.language.Selection;
import graphql.language.SelectionSet;

import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import lombok.extern.slf4j.Slf4j;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Component;

@Component
@Slf4j
public final class ShortcutQueryParser {

    private final DataCatTypeRegistry dataCatTypeRegistry;
    /**
     * Name of the directive looked up on each selection; it is also passed as the directive name
     * when reading that directive's arguments.
     */
    private final String NO_CYCLE_DIRECTIVE = "nocycle";

    public ShortcutQueryParser(DataCatTypeRegistry dataCatTypeRegistry) {
        this.dataCatTypeRegistry = dataCatTypeRegistry;
    }

    public PathCollectionDefinition parseShortcutQuery(DataCatTypeDefinition sourceType,
                                                       DataCatTypeDefinition targetType,
                                                       String edgeLabel,
                                                       String shortcutQuery,
                                                       boolean forPersistedShortcut) {
        // Every top-level parse starts with its own empty visited set, so expansion guards never
        // carry over between separate shortcut definitions.
        return parseShortcutQueryAux(sourceType, targetType, edgeLabel, shortcutQuery, new HashSet<>(), forPersistedShortcut);
    }


    /**
     * This builds a tree defining the path sections for a specific shortcut path.
     *
     * The sourceType defines the physical point of view for vertices on the graph--there must be a physical path
     *  to follow in order to traverse every section of the shortcut.
     */
    private PathCollectionDefinition parseShortcutQueryAux(DataCatTypeDefinition sourceType,
                                                           DataCatTypeDefinition targetType,
                                                           String edgeLabel,
                                                           String shortcutQuery,
                                                           Set<String> visitedRuntimeShortCut,
                                                           boolean forPersistedShortcut) {
        // The model is created before any traversal, because every traverse call adds children to
        // this same instance.
        PathCollectionDefinition shortcutModel = new PathCollectionDefinition(dataCatTypeRegistry, sourceType, targetType,
                edgeLabel, forPersistedShortcut);

        SelectionSet selectionSet = Utils.getShortcutRootSelectionSet(shortcutQuery);
        String errorMsg = "Error in shortcut definition [" + sourceType.getTypeName() + "." + edgeLabel + "]";

        // The root selection set selects starting vertices, for which "start" contributed edges exist along all
        // selections within each selection set.
        for (Selection selection : selectionSet.getSelections()) {
            // Only the root selections pass fromRoot as true; all nested traversals pass false,
            // which lets the model tell the starting branches apart.
            traverse(sourceType, selection, shortcutModel, errorMsg, visitedRuntimeShortCut, true);
        }

        return shortcutModel;
    }

    private void traverse(DataCatTypeDefinition sourceType,
                          Selection selection,
                          PathCollectionDefinition shortcutModel,
                          String errorMsg,
                          Set<String> visitedRuntimeShortCut,
                          boolean fromRoot) {
        if (selection instanceof Field) {
            Field field = (Field) selection;
            traverseFieldSelection(sourceType, field, shortcutModel, errorMsg, visitedRuntimeShortCut, fromRoot);

        } else if (selection instanceof InlineFragment) {
            InlineFragment inlineFragment = (InlineFragment) selection;
            traverseInlineFragmentSelection(sourceType, inlineFragment, shortcutModel, errorMsg, visitedRuntimeShortCut, fromRoot);

        } else {
            // Any other Selection kind, such as a fragment spread, is rejected here.
            throw new IllegalStateException("Unknown selection type: " + selection);
        }
    }

    private void traverseInlineFragmentSelection(DataCatTypeDefinition sourceType, InlineFragment selection,
                                                 PathCollectionDefinition shortcutModel,
                                                 String errorMsg, Set<String> visitedRuntimeShortCut,
                                                 boolean fromRoot) {

        InlineFragment inlineFragment = selection;
        String fragmentName = inlineFragment.getTypeCondition().getName();

        // The fragment's type is validated against the current source type before it is resolved
        // and used as the source for the nested selections.
        Utils.validateFragmentType(sourceType, fragmentName, errorMsg, dataCatTypeRegistry);

        DataCatTypeDefinition targetType = dataCatTypeRegistry.getTypeDefinition(fragmentName);
        SelectionSet selectionSet = inlineFragment.getSelectionSet();
        // Selecting the id field inside the fragment marks the narrowed node as a target node.
        boolean isTargetNode = Utils.containsIdFieldSelection(selectionSet);

        shortcutModel.addInlineFragmentChild(sourceType, targetType, fragmentName, fromRoot, isTargetNode, isNoCycle(selection.getDirectives()));

        if (!CollectionUtils.isEmpty(selectionSet.getSelections())) {
            for (Selection s : selectionSet.getSelections()) {
                // Nested selections resolve against the fragment's type, not the enclosing source
                // type.
                traverse(targetType, s, shortcutModel, errorMsg, visitedRuntimeShortCut, false);
            }
        }
    }

    private void traverseFieldSelection(DataCatTypeDefinition sourceType,
                                        Field selection,
                                        PathCollectionDefinition shortcutModel,
                                        String errorMsg,
                                        Set<String> visitedRuntimeShortCut,
                                        boolean root) {
        String fieldName;
        fieldName = selection.getName();
        SelectionSet selectionSet = selection.getSelectionSet();
        // Scalar fields have no sub-selection, so they contribute no path segment.
        if (selectionSet == null || CollectionUtils.isEmpty(selectionSet.getSelections())) {
            // Not a path. skip it
            return;
        }

        // When the path is disabled, the whole sub-tree under this field is ignored.
        if (!Utils.isPathEnabled(selection, dataCatTypeRegistry)) {
            return;
        }

        // First check if the field is a physical Edge
        PhysicalEdgeDefinition persistedEdge = sourceType.getPersistedEdge(fieldName);
        // Next, check if its a runtime shortcut
        ShortcutEdgeProperties runtimeShortcut = getRuntimeShortcutEdgeProperties(sourceType, fieldName);

        // A selection of the id field marks the node as a target node
        boolean isTargetNode = Utils.containsIdFieldSelection(selectionSet);

        DataCatTypeDefinition target;
        // A persisted edge takes precedence over a runtime shortcut with the same field name.
        if (persistedEdge != null) {
            // Append the target type of the persisted edge
            target = dataCatTypeRegistry.getTypeDefinition(persistedEdge.getLogicalTargetType());
            shortcutModel.addPhysicalEdgeChild(sourceType, target, persistedEdge, root, isTargetNode, isNoCycle(selection.getDirectives()));
            if (Utils.isRecursive(selection)) {
                LOGGER.debug("Adding recursive shortcut for node {} along edge {}", sourceType.getTypeName(), persistedEdge.getEdgeLabel());
                // A recursive selection adds a second child from the target type to itself along
                // the same edge, so the path can repeat that edge from the target.
                shortcutModel.addPhysicalEdgeChild(target, target, persistedEdge, root, isTargetNode, isNoCycle(selection.getDirectives()));
            }
            // A persisted edge that is itself a shortcut becomes a dependency. AllShortcutIndex
            // uses these dependencies to order persisted shortcuts after the shortcuts they use.
            if (persistedEdge.isShortcut()) {
                shortcutModel.addDependency(persistedEdge);
            }
        } else {
            if (runtimeShortcut == null) {
                // A field that is neither a persisted edge nor a runtime shortcut on the source
                // type is a definition error.
                throw new IllegalArgumentException(errorMsg + ": Source type " + sourceType.getTypeName() + " does not contain edge " + fieldName);
            }

            String shortcutPathString = runtimeShortcut.getGraphQLQueryString();
            target = dataCatTypeRegistry.getTypeDefinition(runtimeShortcut.getTargetType());
            // The id pairs the source type with the field, e.g. "Foo:bar". If bar's query on Foo
            // selects bar again, the inner occurrence finds this id and is not expanded, which
            // ends the recursion.
            String shortcutId = sourceType.getTypeName() + ":" + fieldName;
            if (!visitedRuntimeShortCut.contains(shortcutId)) {
                visitedRuntimeShortCut.add(shortcutId);
                // The sub-tree is parsed with the field name as its edge label and with
                // forPersistedShortcut false, whatever the outer flag is.
                PathCollectionDefinition subShortcutModel = parseShortcutQueryAux(sourceType, target, fieldName, shortcutPathString, visitedRuntimeShortCut, false);

                Directive noCycleDirective = getNoCycleDirective(selection.getDirectives());
                if (noCycleDirective != null) {
                    Set<DataCatTypeDefinition> noCycleTypes = new HashSet<>();
                    // When targetOnly is true, only the shortcut's target type is used. Otherwise
                    // the types listed in nocycleType are used, and an empty list falls back to
                    // the boolean form of appendAll with true.
                    if (isNoCycleTargetOnly(noCycleDirective)) {
                        noCycleTypes.add(target);
                    } else {
                        noCycleTypes.addAll(getNoCycleTypes(noCycleDirective));
                    }
                    if (!noCycleTypes.isEmpty()) {
                        shortcutModel.appendAll(subShortcutModel, isTargetNode, noCycleTypes);
                    } else {
                        shortcutModel.appendAll(subShortcutModel, isTargetNode, true);
                    }
                } else {
                    shortcutModel.appendAll(subShortcutModel, isTargetNode, false);
                }
                shortcutModel.addDependency(subShortcutModel);
                // The id is removed after the expansion, so it guards only the current chain. A
                // sibling branch can still expand the same runtime shortcut.
                visitedRuntimeShortCut.remove(shortcutId);
            }
        }

        // Child selections are traversed against the edge's target type. This also happens when
        // the runtime shortcut was not expanded because it was already on the chain.
        for (Selection s : selection.getSelectionSet().getSelections()) {
            traverse(target, s, shortcutModel, errorMsg, visitedRuntimeShortCut, false);
        }
    }

    private ShortcutEdgeProperties getRuntimeShortcutEdgeProperties(DataCatTypeDefinition source,
            String edgeName) {
        return source.getRuntimeShortcutEdge(edgeName);
    }

    private boolean isNoCycle(List<Directive> directives) {
        return getNoCycleDirective(directives) != null;
    }

    private Directive getNoCycleDirective(List<Directive> directives) {
        Optional<Directive> directive = GraphQLDirectiveUtils.getDirective(NO_CYCLE_DIRECTIVE, directives);
        return directive.orElse(null);
    }

    private boolean isNoCycleTargetOnly(Directive directive) {
        Boolean isTargetOnly = GraphQLDirectiveUtils.getOptionalArgumentValueAsBoolean(directive, "targetOnly", NO_CYCLE_DIRECTIVE);
        // When the targetOnly argument is absent, the result is false instead of unboxing a null
        // Boolean.
        if (isTargetOnly == null) {
            return false;
        } else {
            return isTargetOnly;
        }
    }

    private Set<DataCatTypeDefinition> getNoCycleTypes(Directive directive) {
        List<String> nocycleTypeParams = GraphQLDirectiveUtils.getArgumentValueAsStringList(directive, "nocycleType", NO_CYCLE_DIRECTIVE);
        Set<DataCatTypeDefinition> noCycleTypes = new HashSet<>();
        for (String type : nocycleTypeParams) {
            // Each listed type name is resolved to its definition through the registry.
            noCycleTypes.add(dataCatTypeRegistry.getTypeDefinition(type));
        }

        return noCycleTypes;
    }
}
