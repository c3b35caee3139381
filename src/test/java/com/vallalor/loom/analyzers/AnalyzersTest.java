/*
 * Drives the analyzers through the same two steps a run uses. queryForAnalysis rewrites a flow's
 * logical model into the query an analyzer needs, and update is then fed column batches before
 * getResult is read. Each test builds small Excel-backed physical models and hand-made column
 * providers, then checks the generated query shape and the result. The tests cover the simple row
 * analyzer, the min/max analyzer, field lookup against an ordered schema, and the new-rows
 * analyzer, whose query is also compiled and serialized.
 */
package com.vallalor.loom.analyzers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.analyzers.api.FieldLookup;
import com.vallalor.loom.analyzers.api.MinMaxColumnAnalysisResult;
import com.vallalor.loom.analyzers.api.RowResult;
import com.vallalor.loom.analyzers.api.NewRowsAnalysisResult;
import com.vallalor.loom.analyzers.newRowsAnalyzer.NewRowsAnalyzer;
import com.vallalor.loom.aqlFormat.HashCodeCacher;
import com.vallalor.loom.aqlFormat.LogicalQueryType;
import com.vallalor.loom.aqlFormat.QueryConverter;
import com.vallalor.loom.lang.backend.LogicalModelAqlCompiler;
import com.vallalor.loom.lang.backend.LogicalQueryCompilationContext;
import com.vallalor.loom.lang.api.model.providers.BoolColumnProvider;
import com.vallalor.loom.lang.api.model.providers.LongColumnProvider;
import com.elverel.maestro.logicalQuery.xmlSerializer.LogicalQueryXmlSerializer;
import java.util.Set;
import com.vallalor.loom.analyzers.execution.MinMaxColumnAnalyzer;
import com.vallalor.loom.analyzers.simpleResultAnalyzer.SimpleResultAnalyzer;
import com.vallalor.loom.lang.SchemaGenerator;
import com.vallalor.loom.lang.api.Schema;
import com.vallalor.loom.lang.api.columnordering.ColumnOrderingPolicy;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedField;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.api.logicalmodel.PhysicalEntity;
import com.vallalor.loom.lang.api.logicalmodel.PhysicalField;
import com.vallalor.loom.lang.api.model.providers.AbstractColumnProvider;
import com.vallalor.loom.lang.api.model.providers.DoubleColumnProvider;
import com.vallalor.loom.lang.api.model.providers.StringColumnProvider;
import com.vallalor.loom.lang.api.physicalmodel.Connection;
import com.vallalor.loom.lang.api.physicalmodel.PhysicalModel;
import com.vallalor.loom.lang.api.physicalmodel.TableRelation;
import com.vallalor.loom.lang.interactionOps.EntityTransformHelpers;

import java.util.Arrays;
import java.util.BitSet;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/** Analyzers run over a flow output: the query each one asks for, then the batches it reads. */
class AnalyzersTest {
  /**
   * The field map lists Sales before Region, while the integer argument gives Region 0 and Sales
   * 1. The schema test relies on the ORIGINAL ordering following that integer, while
   * resultColumnIndex follows map order (Region gets 1).
   */
  private static final ImmutableMap<String, LogicalField> FIELDS = ImmutableMap.of(
      "Sales", new PhysicalField("Sales", "real", null, true, null, "input1", "input1Sales",
          "orders", "input1", 1, ImmutableMap.of()),
      "Region", new PhysicalField("Region", "string", null, true, null, "input1", "input1Region",
          "orders", "input1", 0, ImmutableMap.of()));

  /**
   * Returns a new single-table model over FIELDS on each call. The min/max test depends on this
   * when it checks with assertSame that the very instance passed in comes back.
   */
  private static LogicalModel orders() {
    Connection connection = new Connection(false, "excel-direct.1", "orders.xlsx",
        ImmutableMap.of("class", "excel-direct"));
    return new LogicalModel(new PhysicalEntity("orders", FIELDS, new PhysicalModel(connection,
        TableRelation.builder("orders").setTable("[Orders$]").build(), null), null, null, null,
        ImmutableList.of("input1"), null));
  }

  /**
   * One batch of equal-length Sales and Region columns. Each has an empty null BitSet, so no cell
   * is null, and offset 0.
   */
  private static AbstractColumnProvider[] batch(String[] regions, double[] sales) {
    // Result columns may arrive in any order; the analyzer maps them by name.
    return new AbstractColumnProvider[] {
        new DoubleColumnProvider("Sales", "real", sales.length, new BitSet(), sales, 0),
        new StringColumnProvider("Region", "string", regions.length, new BitSet(), regions, 0)};
  }

  @Test
  void simpleResultAnalyzerOrdersByHighWaterMarkAndStopsAtTheLimit() {
    // A row limit of 3 with Sales as the high-water-mark column. The query must both order by it
    // and cap the rows.
    SimpleResultAnalyzer analyzer = new SimpleResultAnalyzer(3, "Sales");

    // The same model is passed for both parameters of queryForAnalysis, and the rewritten entity
    // carries the limit and a single ordering on [Sales].
    Entity query = analyzer.queryForAnalysis(orders(), orders()).getEntity();
    assertEquals(3L, query.getRowLimit());
    assertEquals("[Sales]", EntityTransformHelpers.findOrder(query).get(0).getExpression());

    // Four rows arrive over two batches (Sales 1, 2, then 3, 4). Only the first three are kept, so
    // South with Sales 4 is dropped even though its batch was read.
    analyzer.update(batch(new String[] {"East", "West"}, new double[] {1, 2}));
    analyzer.update(batch(new String[] {"North", "South"}, new double[] {3, 4}));

    RowResult result = (RowResult) analyzer.getResult();
    assertEquals(List.of("Sales", "Region"), result.getColumnNames());
    assertEquals(List.of(Arrays.asList(1.0, "East"), Arrays.asList(2.0, "West"),
        Arrays.asList(3.0, "North")), result.getRowValues());
    // This counts rows kept (3), not rows seen (4).
    assertEquals(3, analyzer.getNumberOfRowsReturned());
  }

  @Test
  void minMaxAnalyzerAsksForBothAggregatesAndReadsThemByName() {
    MinMaxColumnAnalyzer analyzer = new MinMaxColumnAnalyzer("Sales");

    Entity query = analyzer.queryForAnalysis(orders(), orders()).getEntity();
    // The rewritten query replaces the row set with two calculated aggregate fields, whose names
    // minval and maxval are what update later looks up.
    assertEquals("MIN(Sales)", ((CalculatedField) query.getFields().get("minval")).getExpression());
    assertEquals("MAX(Sales)", ((CalculatedField) query.getFields().get("maxval")).getExpression());
    LogicalModel unknownColumn = orders();
    // Profit is not in the model, so the analyzer leaves it alone and returns the identical
    // instance, even with a null second argument.
    assertSame(unknownColumn, new MinMaxColumnAnalyzer("Profit").queryForAnalysis(unknownColumn, null));

    BitSet noNulls = new BitSet();
    BitSet nullRow = new BitSet();
    nullRow.set(0);
    // The columns arrive as maxval then minval, the reverse of how the query lists them. Reading
    // by name still pairs them correctly.
    analyzer.update(new AbstractColumnProvider[] {
        new DoubleColumnProvider("maxval", "real", 1, noNulls, new double[] {42.5}, 0),
        new DoubleColumnProvider("minval", "real", 1, nullRow, new double[] {0}, 0)});

    MinMaxColumnAnalysisResult result = (MinMaxColumnAnalysisResult) analyzer.getResult();
    assertEquals(42.5, result.getMaxValue());
    // Row 0 of minval is flagged in its null BitSet, so the minimum is null even though the array
    // holds 0.
    assertNull(result.getMinValue());
  }

  @Test
  void fieldLookupFindsTheAnalyzedFieldInTheOrderedSchema() {
    Schema schema = SchemaGenerator.generate(orders(), ColumnOrderingPolicy.findOrderingPolicyFromName("ORIGINAL"));

    assertEquals(List.of("Region", "Sales"),
        schema.columnSchema.stream().map(f -> f.name).collect(Collectors.toList()));
    assertEquals(1, schema.columnSchema.get(0).resultColumnIndex);
    // The lookup matches the field id "input1Sales" (the seventh PhysicalField argument), not the
    // display name. An unknown name yields null rather than throwing.
    assertEquals("Sales", FieldLookup.createLookupForFieldId(schema, "input1Sales").getCurrentOutputField().name);
    assertNull(new FieldLookup(schema, "Profit").getCurrentOutputField());
    // An unrecognised policy name gives null, not a default policy.
    assertNull(ColumnOrderingPolicy.findOrderingPolicyFromName("byColor"));
  }

  @Test
  void newRowsAnalyzerPagesTheRowsAndCountsTheGeneratedOnes() throws Exception {
    ImmutableMap<String, LogicalField> fields = ImmutableMap.of(
        "Day", new PhysicalField("Day", "integer", null, true, null, "input1", "input1Day",
            "days", "input1", 0, ImmutableMap.of()),
        "Amount", new PhysicalField("Amount", "real", null, true, null, "input1", "input1Amount",
            "days", "input1", 1, ImmutableMap.of()),
        "IsNew", new PhysicalField("IsNew", "boolean", null, true, null, "input1", "input1IsNew",
            "days", "input1", 2, ImmutableMap.of()));
    Connection connection = new Connection(false, "excel-direct.1", "days.xlsx",
        ImmutableMap.of("class", "excel-direct"));
    LogicalModel days = new LogicalModel(new PhysicalEntity("days", fields, new PhysicalModel(
        connection, TableRelation.builder("days").setTable("[Days$]").build(), null), null, null,
        null, ImmutableList.of("input1"), null));
    // A three-column model (day key, amount, new-row flag). With these arguments the result below
    // holds only the first two of three rows.
    NewRowsAnalyzer analyzer = new NewRowsAnalyzer("Day", "Amount", "IsNew", Set.of("Amount"), 0, 2);

    // The rewritten entity is compiled to AQL, its hash codes cached, and the result converted and
    // serialized to XML. This shows the request aggregates with SUM.
    LogicalQueryType query = LogicalModelAqlCompiler.generateAql(
        analyzer.queryForAnalysis(days, days).getEntity(), null, new LogicalQueryCompilationContext());
    HashCodeCacher.cacheHashCodes(query);
    String aql = new LogicalQueryXmlSerializer(
        QueryConverter.convertToExternalRepresentation(query, false), false).serialize();
    assertTrue(aql.contains("<aggregateOp>"), aql);
    assertTrue(aql.contains("function=\"SUM\""), aql);

    // IsNew is true for rows 1 and 2 (Days 2 and 3), giving 2 generated rows out of 3 in total,
    // while the returned page still holds Days 1 and 2.
    BitSet noNulls = new BitSet();
    BitSet isNew = new BitSet();
    isNew.set(1);
    isNew.set(2);
    analyzer.update(new AbstractColumnProvider[] {
        new LongColumnProvider("Day", "integer", 3, noNulls, new long[] {1, 2, 3}, 0),
        new DoubleColumnProvider("Amount", "real", 3, noNulls, new double[] {10, 0, 0}, 0),
        new BoolColumnProvider("IsNew", "boolean", 3, noNulls, isNew, 0)});

    NewRowsAnalysisResult result = (NewRowsAnalysisResult) analyzer.getResult();
    // The Day position is looked up by name because the test does not fix the result's column
    // order.
    int day = result.getColumnNames().indexOf("Day");
    assertEquals(List.of(1L, 2L), result.getRowValues().stream().map(r -> r.get(day)).collect(Collectors.toList()));
    assertEquals(2, result.getNumRowsGenerated());
    assertEquals(3, result.getNumRowsTotal());
  }
}
