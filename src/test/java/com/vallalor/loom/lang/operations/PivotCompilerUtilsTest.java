/*
 * Checks how PivotCompilerUtils.updateOutputFields shapes a pivot entity built over an orders
 * entity with Region, Category and Sales columns. The call is given the new columns to add and the
 * pivoted and aggregated columns to remove. The built entity keeps only the untouched Region
 * column, followed by the new Furniture column, which is stamped with the pivot node's id.
 * updateOutputFields must run on the builder before build() for the output fields to change.
 */
package com.vallalor.loom.lang.operations;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.lang.api.logicalmodel.PhysicalEntity;
import com.vallalor.loom.lang.api.logicalmodel.PhysicalField;
import com.vallalor.loom.lang.api.logicalmodel.PivotEntity;
import com.vallalor.loom.lang.api.logicalmodel.PivotEntityBuilder;
import com.vallalor.loom.lang.api.physicalmodel.Connection;
import com.vallalor.loom.lang.api.physicalmodel.PhysicalModel;
import com.vallalor.loom.lang.api.physicalmodel.TableRelation;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.lang.api.types.TypeRestrictions;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** The pivot step's output: the untouched input columns, then one column per pivoted value. */
class PivotCompilerUtilsTest {

  @Test
  void pivotReplacesThePivotAndAggregateColumnsWithTheNewColumns() {
    // The source entity has three string or real columns; Category plays the pivoted column and
    // Sales the aggregated one.
    Entity orders = new PhysicalEntity("orders",
        ImmutableMap.of("Region", field("Region", "string", 0), "Category", field("Category", "string", 1),
            "Sales", field("Sales", "real", 2)),
        new PhysicalModel(new Connection(false, "excel-direct.1", "orders.xlsx", ImmutableMap.of("class", "excel-direct")),
            TableRelation.builder("orders").setTable("[Orders$]").build(), null),
        null, null, null, ImmutableList.of("orders1"), null);
    // A LinkedHashMap keeps the new columns in insertion order, which sets their order in the
    // output.
    Map<String, FieldType> newColumns = new LinkedHashMap<>();
    newColumns.put("Furniture", new FieldType("Furniture", TypeRestrictions.REAL, null, OutputEndpoint.of("pivot1", "Default")));

    // The builder starts from the source entity under the name "Pivot".
    PivotEntityBuilder builder = PivotEntity.builder("Pivot", orders);
    // Passes the pivot node's id, the new columns, and the columns the new ones replace: Category
    // and Sales.
    PivotCompilerUtils.updateOutputFields("pivot1", builder, newColumns, ImmutableList.of("Category", "Sales"));
    PivotEntity pivot = builder.build();

    // The kept column comes first, in its source order, and is followed by the new columns, so the
    // list is Region, Furniture.
    assertEquals(ImmutableList.of("Region", "Furniture"), pivot.getFields().keySet().asList());
    // The new field records the id of the node that created it rather than the source's "orders1".
    assertEquals("pivot1", pivot.getFields().get("Furniture").getNodeId());
  }

  /**
   * Builds a nullable field of the given datatype at the given ordinal, returned as a LogicalField
   * so that it fits the entity's field map.
   */
  private static LogicalField field(String name, String datatype, int ordinal) {
    return new PhysicalField(name, datatype, null, true, null, "orders1", "orders1" + name, "orders", "orders1",
        ordinal, ImmutableMap.of());
  }
}
