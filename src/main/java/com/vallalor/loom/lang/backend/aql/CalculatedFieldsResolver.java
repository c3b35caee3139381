/*
 * Builds the dependency graph among a calculated entity's fields. Each top-level field is added
 * together with the fields it references that are not in the seen set, recursively, with edges
 * pointing from a field to what it uses. Then every intermediate field that is neither top level,
 * fixed nor analytics and has no fixed field depending on it is extracted, with its dependants
 * rewired to its own dependencies.
 */
package com.vallalor.loom.lang.backend.aql;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.vallalor.loom.common.collections.IdentityHashSet;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedEntity;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedField;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.lang.expressions.aggregations.FixedHelpers;
import com.vallalor.loom.lang.expressions.analytics.AnalyticsHelpers;

import java.util.Collections;
import java.util.Set;

public class CalculatedFieldsResolver {

  private static Set<LogicalField> getTopLevelFields(CalculatedEntity entity) {
    ImmutableMap<String, LogicalField> parentFields = entity.getUnderlyingEntity().getFields();
    // If the entity adds or changes no fields relative to its underlying entity, there are no
    // roots and the graph comes out empty.
    if (parentFields.equals(entity.getFields())) {
      return Collections.emptySet();
    } else {
      return new IdentityHashSet<>(entity.getFields().values());
    }
  }

  private static Set<LogicalField> getUnavailableDependencies(
      LogicalField field, IdentityHashSet<LogicalField> ctx) {
    if (!(field instanceof CalculatedField)) {
      return ImmutableSet.of();
    }

    CalculatedField calculatedField = (CalculatedField) field;
    Set<String> fieldDependencies =
        calculatedField.getCompiledExpression().getFieldDependencies();
    Set<LogicalField> result = new IdentityHashSet<>();
    for (String dependency : fieldDependencies) {
      LogicalField logicalField = calculatedField.getLookupFields().get(dependency);
      // Fields already in the seen set count as available and are left out, which bounds the
      // recursion.
      if (!ctx.contains(logicalField)) {
        result.add(logicalField);
      }
    }
    return result;
  }

  private static void addFieldToGraph(
      Graph<LogicalField> graph, LogicalField field, IdentityHashSet<LogicalField> context) {
    // The contains check stops revisits, so shared or cyclic references add each field once.
    if (graph.contains(field)) {
      return;
    }

    graph.add(field);

    if (!context.contains(field)) {
      for (LogicalField dependency : getUnavailableDependencies(field, context)) {
        addFieldToGraph(graph, dependency, context);
        graph.connect(field, dependency);
      }
    }
  }

  /**
   * True when no field depending on this one is fixed.
   */
  private static boolean hasFixedThatDependOn(LogicalField field, Graph<LogicalField> graph) {
    return graph
        .getDependants(field)
        .stream()
        .noneMatch(FixedHelpers::isFixedField);
  }

  private static void removeInlineable(Graph<LogicalField> graph, Set<LogicalField> rootFields) {
    Set<LogicalField> inlineableFields = new IdentityHashSet<>();
    for (LogicalField f : graph.getNodes()) {
      if (!rootFields.contains(f)
          && !FixedHelpers.isFixedField(f)
          && !AnalyticsHelpers.isAnalyticsField(f)
          && hasFixedThatDependOn(f, graph)) {
        inlineableFields.add(f);
      }
    }

    for (LogicalField f : inlineableFields) {
      // Extraction links each dependant directly to this field's dependencies, so transitive edges
      // survive the removal.
      graph.extract(f);
    }
  }

  public static Graph<LogicalField> getEntityDependencyGraph(CalculatedEntity entity,
                                                             IdentityHashSet<LogicalField> seenFields) {
    Set<LogicalField> rootFields = getTopLevelFields(entity);

    Graph<LogicalField> graph = new Graph<>();
    for (LogicalField field : rootFields) {
      addFieldToGraph(graph, field, seenFields);
    }

    removeInlineable(graph, rootFields);

    return graph;
  }
}
