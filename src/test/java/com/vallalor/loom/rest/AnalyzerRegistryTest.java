/*
 * Builds analyzers from JSON-deserialized contexts through the analyzer creators and checks the
 * query each one asks for against a small logical model of an orders sheet with Region and Sales
 * fields. The min/max test reads the calculated minval field of that query. The join-condition
 * test also checks the row limit and field names, then feeds two batches of Region/Count columns
 * through update and reads the chunk the analyzer keeps. The compiler's functions and the registry
 * must be set up before either test, which init does once for the class.
 */
package com.vallalor.loom.rest;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.analyzers.api.Analyzer;
import com.vallalor.loom.analyzers.api.RowResult;
import com.vallalor.loom.analyzers.execution.MinMaxColumnAnalyzerContext;
import com.vallalor.loom.analyzers.joinAnalyzers.JoinConditionAnalyzerContext;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.lang.LoomCompiler;
import com.vallalor.loom.lang.SchemaGenerator;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedField;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.api.logicalmodel.PhysicalEntity;
import com.vallalor.loom.lang.api.logicalmodel.PhysicalField;
import com.vallalor.loom.lang.api.model.providers.AbstractColumnProvider;
import com.vallalor.loom.lang.api.model.providers.LongColumnProvider;
import com.vallalor.loom.lang.api.model.providers.StringColumnProvider;
import com.vallalor.loom.lang.api.physicalmodel.Connection;
import com.vallalor.loom.lang.api.physicalmodel.PhysicalModel;
import com.vallalor.loom.lang.api.physicalmodel.TableRelation;
import com.vallalor.loom.rest.api.analyzerCreator.JoinConditionAnalyzerCreator;
import com.vallalor.loom.rest.api.analyzerCreator.MinMaxColumnAnalyzerCreator;
import com.vallalor.loom.utils.FederatedFunctionLoader;

import java.util.Arrays;
import java.util.BitSet;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Analysis requests resolved through the registry, as the flow service's start fills it. */
class AnalyzerRegistryTest {
  private static final ObjectMapper MAPPER = new ObjectMapper();
  /**
   * A physical entity orders with Sales as real and Region as string, both from input1, read from
   * one sheet of a spreadsheet file connection. The same model is passed as both arguments of
   * queryForAnalysis below.
   */
  private static final LogicalModel ORDERS = new LogicalModel(new PhysicalEntity("orders", ImmutableMap.of(
      "Sales", new PhysicalField("Sales", "real", null, true, null, "input1", "input1Sales",
          "orders", "input1", 1, ImmutableMap.<String, String>of()),
      "Region", new PhysicalField("Region", "string", null, true, null, "input1", "input1Region",
          "orders", "input1", 0, ImmutableMap.<String, String>of())),
      new PhysicalModel(new Connection(false, "excel-direct.1", "orders.xlsx", ImmutableMap.of("class", "excel-direct")),
          TableRelation.builder("orders").setTable("[Orders$]").build(), null), null, null, null,
      ImmutableList.of("input1"), null));

  @BeforeAll
  static void init() throws Exception {
    // Loads the default-functions set into the compiler before any expression such as MIN(Sales)
    // is built.
    LoomCompiler.init(FederatedFunctionLoader.loadFunctions("default-functions"));
    // The registry is static and may already be set up by another test in the same JVM, so it is
    // initialized only when it is not yet.
    if (!AnalyzerRegistry.isInitialized()) {
      AnalyzerRegistry.init();
    }
  }

  @Test
  void minMaxContextResolvesToTheAnalyzerOfItsColumn() throws Exception {
    // Only columnName is set, and the first analyzer built from this context asks for the minimum
    // of that column as the field minval.
    MinMaxColumnAnalyzerContext context = MAPPER.readValue("{\"columnName\":\"Sales\"}", MinMaxColumnAnalyzerContext.class);

    List<Analyzer> analyzers = new MinMaxColumnAnalyzerCreator(context).createAnalyzers(OutputEndpoint.of("out"),
        SchemaGenerator.generate(ORDERS.getEntity()), true, null, null);

    Entity query = analyzers.get(0).queryForAnalysis(ORDERS, ORDERS).getEntity();
    assertEquals("MIN(Sales)", ((CalculatedField) query.getFields().get("minval")).getExpression());
  }

  @Test
  void joinConditionListsTheWantedChunkOfCountedRows() throws Exception {
    // Asks for chunk 1 of size 2 over the Region condition field: rows are counted per Region, and
    // the analyzer keeps rows at positions 2 and 3 counting from zero.
    JoinConditionAnalyzerContext context = MAPPER.readValue("{\"conditionField\":\"Region\",\"chunkIndex\":1,"
        + "\"chunkSize\":2,\"analyzerName\":\"joinLeftConditionAnalyzerDescriptor\",\"binStrategy\":{\"binStrategy\":"
        + "\"JoinConditionBinStrategy\",\"joinColumnsExpressionsUsedInCondition\":[\"Region\"]}}",
        JoinConditionAnalyzerContext.class);
    Analyzer analyzer = new JoinConditionAnalyzerCreator(context).createAnalyzers(OutputEndpoint.of("out"),
        SchemaGenerator.generate(ORDERS.getEntity()), true, null, null).get(0);

    Entity query = analyzer.queryForAnalysis(ORDERS, ORDERS).getEntity();
    // 4 equals (chunkIndex + 1) × chunkSize, that is (1 + 1) × 2, which is just enough rows to
    // reach the end of chunk 1.
    assertEquals(4L, query.getRowLimit());
    // Field names are sorted before the comparison, so the check does not depend on the map's
    // iteration order.
    assertEquals(Arrays.asList("Count", "Region"), query.getFields().keySet().stream().sorted().collect(java.util.stream.Collectors.toList()));

    // Over both batches the rows arrive as East 4, North 3, South 2, West 1. With chunks of two,
    // chunk 0 is East and North and chunk 1 is South and West, the pair the result holds.
    // Splitting the rows over two update calls checks that the position count carries on from one
    // batch to the next.
    analyzer.update(batch(new String[] {"East", "North", "South"}, new long[] {4, 3, 2}));
    analyzer.update(batch(new String[] {"West"}, new long[] {1}));
    assertEquals(Arrays.asList(Arrays.asList("South", 2L), Arrays.asList("West", 1L)),
        ((RowResult) analyzer.getResult()).getRowValues());
  }

  /**
   * Builds one batch of a Region string column and a Count long column, each sized by its array.
   * The two arrays must have the same length for the rows to line up.
   */
  private static AbstractColumnProvider[] batch(String[] regions, long[] counts) {
    return new AbstractColumnProvider[] {
        new StringColumnProvider("Region", "string", regions.length, new BitSet(), regions, 0),
        new LongColumnProvider("Count", "integer", counts.length, new BitSet(), counts, 0)};
  }
}
