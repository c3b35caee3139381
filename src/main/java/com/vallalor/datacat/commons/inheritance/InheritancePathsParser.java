/*
 * Turns a GraphQL-style selection text, rooted at a source type, into PathCollectionDefinition
 * models for one propagated edge. Field selections must name persisted edges of the current type,
 * and inline fragments switch to their type condition. Both kinds recurse into their
 * sub-selections with the reached type as the new source. A type is recorded as a target wherever
 * its selection includes an id field. The chain model is always built over the whole definition; a
 * second "first" model is built only for the "first" inheritance type and is cut off at the stop
 * types. Any failure is rethrown as IllegalStateException carrying the raw definition.
 */
package com.vallalor.datacat.commons.inheritance;

import com.vallalor.datacat.commons.graph.path.PathCollectionDefinition;
import com.vallalor.datacat.commons.schema.DataCatTypeDefinition;
import com.vallalor.datacat.commons.schema.DataCatTypeRegistry;
import com.vallalor.datacat.commons.schema.edges.PhysicalEdgeDefinition;
import com.vallalor.datacat.commons.schema.edges.PropagatedEdgeProperties;
import com.vallalor.datacat.commons.shortcuts.Utils;

import graphql.language.Field;
import graphql.language.InlineFragment;
import graphql.language.Selection;
import graphql.language.SelectionSet;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Component;

/**
 * Parser for inheritance paths definition rooted from source type.
 */
@Slf4j
@Component
@AllArgsConstructor
public class InheritancePathsParser {
  /**
   * Resolves type names, checks that configured types exist, and supplies interface subtypes for
   * expansion.
   */
  private DataCatTypeRegistry dataCatTypeRegistry;

  /**
   * Unpacks the edge properties; the first-stop types become the stop list for the "first" model.
   */
  public InheritanceModel parseInheritanceModel(DataCatTypeDefinition sourceTypeDef, PropagatedEdgeProperties edgeProperties) {
    return parseInheritanceModel(sourceTypeDef,
        edgeProperties.getEdgeLabel(),
        edgeProperties.getPaths(),
        new HashSet<>(edgeProperties.getInheritanceTypes()),
        edgeProperties.getFirstStopTypes(),
        edgeProperties.getFirstBranchLeaderTypes());
  }

  /**
   * parse inheritance model from inheritance path definition
   */
  public InheritanceModel parseInheritanceModel(
      DataCatTypeDefinition sourceType,
      String edgeLabel,
      String pathDefinition,
      Set<String> inheritanceTypes,
      List<String> stopTypes,
      List<String> branchLeaderTypes) {
    // Every failure inside, including the IllegalArgumentExceptions raised below, ends up as the
    // IllegalStateException at the bottom.
    try {
      InheritanceModel.InheritanceModelBuilder builder = InheritanceModel.builder();
      // Copied into a fresh set, so later changes to the caller's set do not reach the model.
      builder.inheritanceTypes(new HashSet<>(inheritanceTypes));
      PathCollectionDefinition chainModel = PathCollectionDefinition.buildInheritedEdgePathDefinition(
          this.dataCatTypeRegistry, sourceType, edgeLabel);

      // Parsed once and walked twice: once for the chain model and once for the first model.
      SelectionSet selectionSet = Utils.getShortcutRootSelectionSet(pathDefinition);
      // For a source type Table and edge owner, this gives "Error in inheritance definition
      // [Table.owner]". Deeper steps append details to it.
      final String errorMsg = "Error in inheritance definition [" + sourceType.getTypeName() +
          "." + edgeLabel + "]";
      for (Selection selection : selectionSet.getSelections()) {
        // Each top-level selection starts with fromRoot true and an empty stop set, so the chain
        // model is never pruned.
        traverse(sourceType, selection, chainModel, errorMsg, true, new HashSet<>());
      }
      builder.chainModel(chainModel);

      if (inheritanceTypes.contains("first")) {
        PathCollectionDefinition firstModel = PathCollectionDefinition.buildInheritedEdgePathDefinition(this.dataCatTypeRegistry, sourceType, edgeLabel);
        final Set<String> stopTypeSet = new HashSet<>();
        for (String type : stopTypes) {
          // An unknown stop type aborts the whole parse.
          if (dataCatTypeRegistry.getTypeDefinition(type) == null) {
            throw new IllegalArgumentException("Stop type " + type + " is not defined in data catalog schema");
          }
          stopTypeSet.add(type);
          DataCatTypeDefinition stopType = dataCatTypeRegistry.getTypeDefinition(type);
          // An interface stop type also stops at each of its subtypes. For example, stopping at
          // interface Asset with subtypes Table and View also prunes paths that reach Table or
          // View directly.
          if (stopType.isInterfaceDefinition()) {
            stopTypeSet.addAll(stopType.getSubTypeNames());
          }
        }
        for (Selection selection : selectionSet.getSelections()) {
          // Walks the same selections as the chain model, but any branch reaching a stop type is
          // dropped together with everything below it.
          traverse(sourceType, selection, firstModel, errorMsg, true, stopTypeSet);
        }
        builder.firstModel(firstModel);
      }

      final Set<String> branchLeaderTypeSet = new HashSet<>();
      // Branch leader types are only checked for existence; unlike stop types, interfaces are not
      // expanded to their subtypes.
      for (String type : branchLeaderTypes) {
        if (dataCatTypeRegistry.getTypeDefinition(type) == null) {
          throw new IllegalArgumentException("Branch leader type " + type + " is not defined in data catalog schema");
        }
        branchLeaderTypeSet.add(type);
      }
      builder.branchLeaderTypes(branchLeaderTypeSet);

      return builder.build();
    } catch (Exception e) {
      // The message holds the caught exception's text followed by the raw path definition.
      throw new IllegalStateException(e + " - inheritancePathDefinition is: " + pathDefinition);
    }
  }

  /**
   * Dispatches one selection by its kind. fromRoot is true only for the top-level selections of
   * the definition. Any other selection kind, such as a fragment spread, is rejected.
   */
  public void traverse(DataCatTypeDefinition sourceType, Selection selection,
                          PathCollectionDefinition model, String errorMsg, boolean fromRoot, Set<String> stopTypeSet) {
    if (selection instanceof Field) {
      traverseFieldSelection(sourceType, (Field) selection, model, errorMsg, fromRoot, stopTypeSet);
    } else if (selection instanceof InlineFragment) {
      traverseInlineFragmentSelection(sourceType, (InlineFragment) selection, model, errorMsg, fromRoot, stopTypeSet);
    } else {
      // Fragment spread is not supported
      throw new IllegalStateException("Unknown selection type: " + selection);
    }
  }

  private void traverseInlineFragmentSelection(DataCatTypeDefinition sourceType, InlineFragment inlineFragment,
                                               PathCollectionDefinition model, String errorMsg, boolean fromRoot, Set<String> stopTypeSet) {
    final String fragmentName = inlineFragment.getTypeCondition().getName();

    // The type condition is checked against the current source type before it is looked up in the
    // registry.
    Utils.validateFragmentType(sourceType, fragmentName, errorMsg, dataCatTypeRegistry);

    DataCatTypeDefinition targetType = dataCatTypeRegistry.getTypeDefinition(fragmentName);
    final SelectionSet selectionSet = inlineFragment.getSelectionSet();
    // The fragment type counts as a target node when its own selection set includes an id field.
    final boolean isTargetNode = Utils.containsIdFieldSelection(selectionSet);
    // This check comes before the type is added as a target or child, so a stop type leaves no
    // trace in the model.
    if (stopTypeSet.contains(targetType.getTypeName())) {
      return;
    }
    if (isTargetNode) {
      addTargetType(model, targetType);
    }
    // Registers the type switch under the current source, then walks the fragment's selections
    // with the fragment type as the new source.
    model.addInlineFragmentChild(sourceType, targetType, fragmentName, fromRoot, isTargetNode, false);
    for (Selection s : selectionSet.getSelections()) {
      traverse(targetType, s, model, errorMsg, false, stopTypeSet);
    }
  }

  private void traverseFieldSelection(DataCatTypeDefinition sourceType, Field selection,
                                         PathCollectionDefinition model, String errorMsg, boolean root, Set<String> stopTypeSet) {

    final String fieldName = selection.getName();
    final SelectionSet selectionSet = selection.getSelectionSet();

    // leaf fields are skipped
    if (selectionSet == null || CollectionUtils.isEmpty(selectionSet.getSelections())) {
      return;
    }

    // Only persisted edges can be walked. A field not found here fails below.
    PhysicalEdgeDefinition persistedEdge = sourceType.getPersistedEdge(fieldName);
    final boolean isTargetNode = Utils.containsIdFieldSelection(selectionSet);

    if (persistedEdge != null) {
      // The edge's logical target type becomes the source for the nested selections.
      DataCatTypeDefinition target = dataCatTypeRegistry.getTypeDefinition(persistedEdge.getLogicalTargetType());
      if (stopTypeSet.contains(target.getTypeName())) {
        return;
      }
      if (isTargetNode) {
        addTargetType(model, target);
      }
      model.addPhysicalEdgeChild(sourceType, target, persistedEdge, root, isTargetNode,
          false);
      for (Selection s : selection.getSelectionSet().getSelections()) {
        traverse(target, s, model, errorMsg, false, stopTypeSet);
      }
    } else {
      // The string is extended locally; the caller's errorMsg is left unchanged.
      errorMsg += ": Source type " + sourceType.getTypeName() + " does not contain direct edge " + fieldName;
      // special error msg for shortcut definitions
      if (sourceType.getRuntimeShortcutEdge(fieldName) != null || sourceType.getPersistedEdge(fieldName) != null) {
        errorMsg += " shortcut definitions cannot be applied inside inheritance definition";
      }
      throw new IllegalArgumentException(errorMsg);
    }
  }

  /**
   * For interface target Asset with subtypes Table and View, the target set gets Asset, Table and
   * View. The raw set keeps only Asset, the name as written.
   */
  private void addTargetType(PathCollectionDefinition model, DataCatTypeDefinition target) {
    model.getTargetTypeSet().add(target.getTypeName());
    model.getRawTargetTypeSet().add(target.getTypeName());
    if (target.isInterfaceDefinition()) {
      model.getTargetTypeSet().addAll(target.getSubTypeNames());
    }
  }
}
