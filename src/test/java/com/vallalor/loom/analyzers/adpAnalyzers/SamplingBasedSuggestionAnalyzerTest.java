/*
 * Exercises the suggestion analyzer as the registry creates it from a JSON SuggestionContext. A
 * test first generates the union query for the Sales and Quantity fields and reads each branch's
 * Dimension literal as a marker. It then feeds rows keyed by column id and marker and checks the
 * per-field sample counts, cardinality, null count and row count in the node signature. Compiler
 * functions and the registry must be initialised before any analyzer is created.
 */
package com.vallalor.loom.analyzers.adpAnalyzers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.analyzers.api.AnalysisContext;
import com.vallalor.loom.analyzers.api.FieldLookup;
import com.vallalor.loom.aqlFormat.HashCodeCacher;
import com.vallalor.loom.aqlFormat.LogicalQueryType;
import com.vallalor.loom.aqlFormat.QueryConverter;
import com.vallalor.loom.lang.LoomCompiler;
import com.vallalor.loom.lang.SchemaGenerator;
import com.vallalor.loom.lang.api.OutputField;
import com.vallalor.loom.lang.api.Schema;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedEntity;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedField;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.api.logicalmodel.PhysicalEntity;
import com.vallalor.loom.lang.api.logicalmodel.PhysicalField;
import com.vallalor.loom.lang.api.logicalmodel.UnionEntity;
import com.vallalor.loom.lang.api.model.providers.AbstractColumnProvider;
import com.vallalor.loom.lang.api.model.providers.LongColumnProvider;
import com.vallalor.loom.lang.api.model.providers.StringColumnProvider;
import com.vallalor.loom.lang.api.physicalmodel.Connection;
import com.vallalor.loom.lang.api.physicalmodel.PhysicalModel;
import com.vallalor.loom.lang.api.physicalmodel.TableRelation;
import com.vallalor.loom.lang.backend.LogicalModelAqlCompiler;
import com.vallalor.loom.lang.backend.LogicalQueryCompilationContext;
import com.vallalor.loom.rest.AnalyzerRegistry;
import com.vallalor.loom.utils.FederatedFunctionLoader;
import com.elverel.maestro.logicalQuery.xmlSerializer.LogicalQueryXmlSerializer;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A suggestion request over a flow output, resolved through the analyzer registry: the union query
 * the sampling analyzer asks for (sampled values, distinct and null counts per field, the row
 * count), then the node signature it reads from the rows of that query.
 */
class SamplingBasedSuggestionAnalyzerTest {
  /**
   * Parses the suggestion context and serializes signature columns for the string comparisons.
   */
  private static final ObjectMapper MAPPER = new ObjectMapper();
  /**
   * Region is a string field with an extra "binary" argument. Sales is real and Quantity is
   * integer, which is what makes the sampled text come back as 12.5, 7.0 and 3.
   */
  private static final LogicalModel ORDERS = new LogicalModel(new PhysicalEntity("orders", ImmutableMap.of(
      "Region", new PhysicalField("Region", "string", "binary", true, null, "input1", "input1Region",
          "orders", "input1", 0, ImmutableMap.<String, String>of()),
      "Sales", new PhysicalField("Sales", "real", null, true, null, "input1", "input1Sales",
          "orders", "input1", 1, ImmutableMap.<String, String>of()),
      "Quantity", new PhysicalField("Quantity", "integer", null, true, null, "input1", "input1Quantity",
          "orders", "input1", 2, ImmutableMap.<String, String>of())),
      new PhysicalModel(new Connection(false, "excel-direct.1", "orders.xlsx", ImmutableMap.of("class", "excel-direct")),
          TableRelation.builder("orders").setTable("[Orders$]").build(), null), null, null, null,
      ImmutableList.of("input1"), null));

  /**
   * The registry is initialised only if needed, so it is not set up twice when other tests in the
   * same run have already done so.
   */
  @BeforeAll
  static void init() throws Exception {
    LoomCompiler.init(FederatedFunctionLoader.loadFunctions("default-functions"));
    if (!AnalyzerRegistry.isInitialized()) {
      AnalyzerRegistry.init();
    }
  }

  private static SamplingBasedSuggestionAnalyzer<?> analyzer(Schema schema) throws Exception {
    // Asks for Sales and Quantity with at most two sampled values per field.
    SuggestionContext context = MAPPER.readValue("{\"fields\":[\"Sales\",\"Quantity\"],\"sampleSize\":2}",
        SuggestionContext.class);
    // The registry creator is looked up by the context class and cast, since the registry returns
    // a general creator.
    return (SamplingBasedSuggestionAnalyzer<?>) AnalyzerRegistry.lookupCreator(SuggestionContext.class)
        .apply(context, new AnalysisContext(new FieldLookup(schema, "Sales"), null, null));
  }

  /** The Dimension constant each branch of the union tags its row with (none for sampled values). */
  private static List<String> markers(Entity query) {
    // The query is expected to be a calculated entity over a union, and each union input is one
    // branch.
    UnionEntity union = (UnionEntity) ((CalculatedEntity) query).getUnderlyingEntity();
    List<String> markers = new ArrayList<>();
    for (Entity branch : union.getInputEntities()) {
      LogicalField dimension = branch.getFields().get("Dimension");
      // A Dimension that is not a calculated field gives an empty expression, which maps to a null
      // marker.
      String expression = dimension instanceof CalculatedField ? ((CalculatedField) dimension).getExpression() : "";
      // A string literal such as 'x' has its surrounding quotes stripped, and any other expression
      // counts as unmarked.
      markers.add(expression.startsWith("'") ? expression.substring(1, expression.length() - 1) : null);
    }
    return markers;
  }

  /**
   * Returns null if the schema has no field of that name.
   */
  private static OutputField field(Schema schema, String name) {
    return new FieldLookup(schema, name).getCurrentOutputField();
  }

  /**
   * Builds one batch of result rows, where a column id picks the field and Dimension holds either
   * a sampled value or a marker. Nulls in the dimensions array are also flagged in the BitSet, so
   * providers see them as null cells.
   */
  private static AbstractColumnProvider[] rows(long[] columnIds, String[] dimensions, long[] measures) {
    BitSet nullDimensions = new BitSet();
    for (int i = 0; i < dimensions.length; i++) {
      nullDimensions.set(i, dimensions[i] == null);
    }
    return new AbstractColumnProvider[] {
        new LongColumnProvider(SamplingBasedSuggestionAnalyzer.COLUMN_ID, "integer", columnIds.length, new BitSet(),
            columnIds, 0),
        new StringColumnProvider("Dimension", "string", dimensions.length, nullDimensions, dimensions, 0),
        new LongColumnProvider("Measure", "integer", measures.length, new BitSet(), measures, 0)};
  }

  @Test
  void samplesEachFieldAndCountsItsDistinctValuesNullsAndTheRows() throws Exception {
    // A schema built straight from the entity, with no ordering policy.
    Schema schema = SchemaGenerator.generate(ORDERS.getEntity());
    SamplingBasedSuggestionAnalyzer<?> analyzer = analyzer(schema);

    Entity query = analyzer.queryForAnalysis(ORDERS, ORDERS).getEntity();
    LogicalQueryType aql = LogicalModelAqlCompiler.generateAql(query, null, new LogicalQueryCompilationContext());
    HashCodeCacher.cacheHashCodes(aql);
    String xml = new LogicalQueryXmlSerializer(QueryConverter.convertToExternalRepresentation(aql, false), false)
        .serialize();
    // COUNTD in the XML is the distinct-count aggregate behind each cardinality branch.
    assertTrue(xml.contains("COUNTD"), xml);
    // Sales's sample, distinct and null counts, Quantity's, then the row count.
    List<String> markers = markers(query);
    // Two fields with three branches each, plus one row-count branch, gives 7.
    assertEquals(7, markers.size());
    String cardinality = markers.get(1);
    String nulls = markers.get(2);
    String rowCount = markers.get(6);
    assertNull(markers.get(0));
    assertEquals(SamplingBasedSuggestionAnalyzer.ROWS, rowCount);

    // Both were sampled as text (their types differ); the values come back as each field's type.
    analyzer.update(rows(new long[] {0, 0, 0, 0, 1, 1, -1},
        new String[] {"12.5", "7", cardinality, nulls, "3", cardinality, rowCount},
        new long[] {3, 1, 2, 1, 4, 1, 5}));

    var signature = analyzer.nodeSignature;
    assertEquals("{\"sampleDomainCounts\":[{\"domain\":12.5,\"count\":3},{\"domain\":7.0,\"count\":1}],"
        + "\"cardinality\":2,\"nullCount\":1}", MAPPER.writeValueAsString(signature.getColumn(field(schema, "Sales"))));
    analyzer.getResult();
    assertEquals("{\"sampleDomainCounts\":[{\"domain\":3,\"count\":4}],\"cardinality\":1,\"nullCount\":0}",
        MAPPER.writeValueAsString(signature.getColumn(field(schema, "Quantity"))));
    assertTrue(MAPPER.writeValueAsString(signature).contains("\"rowCount\":5"));
  }

  @Test
  void dropsAFieldWhoseSampledValueDoesNotComeBackAsItsType() throws Exception {
    Schema schema = SchemaGenerator.generate(ORDERS.getEntity());
    SamplingBasedSuggestionAnalyzer<?> analyzer = analyzer(schema);
    List<String> markers = markers(analyzer.queryForAnalysis(ORDERS, ORDERS).getEntity());

    // "n/a" cannot be read as a real, so Sales is left out entirely, even though its cardinality
    // row (3) did arrive. Quantity's single sample "3" still counts.
    analyzer.update(rows(new long[] {0, 0, 1},
        new String[] {"n/a", markers.get(1), "3"},
        new long[] {2, 3, 1}));

    assertNull(analyzer.nodeSignature.getColumn(field(schema, "Sales")));
    assertEquals(1, analyzer.nodeSignature.getColumn(field(schema, "Quantity")).getSampleDomainCounts().size());
  }
}
