/*
 * Builds flow operations directly as logical-model entities over one two-field physical input and
 * checks what comes out. That covers the AQL XML generated for a filter, an interaction filter
 * with an aggregation and a data join, and the merging of chained remaps. It also covers the types
 * an open input infers, how InputEntitySamplingUpdater spreads an input's row limit, and the field
 * metadata a cached wrapper keeps. The aql helper is the common path from entity to text: generate
 * the logical query, cache its hash codes, convert it to the external form and serialize it.
 */
package com.vallalor.loom.lang.backend;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.aqlFormat.HashCodeCacher;
import com.vallalor.loom.aqlFormat.LogicalQueryType;
import com.vallalor.loom.aqlFormat.QueryConverter;
import com.vallalor.loom.common.collections.IdentityHashSet;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.doc.fileformat.v2019_3_1.SemanticRole;
import com.vallalor.loom.lang.api.CompiledExpression;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedEntity;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedEntityBuilder;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedField;
import com.vallalor.loom.lang.api.logicalmodel.CalculationType;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.JoinColumnEntry;
import com.vallalor.loom.lang.api.logicalmodel.JoinedDataEntity;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.lang.api.logicalmodel.MappedFieldBuilder;
import com.vallalor.loom.lang.api.logicalmodel.MaterializedEntity;
import com.vallalor.loom.lang.api.logicalmodel.PhysicalEntity;
import com.vallalor.loom.lang.api.logicalmodel.PhysicalField;
import com.vallalor.loom.lang.api.logicalmodel.PivotEntity;
import com.vallalor.loom.lang.api.logicalmodel.RemapEntity;
import com.vallalor.loom.lang.api.logicalmodel.SamplingConfig;
import com.vallalor.loom.lang.api.model.configuration.SamplingLimits;
import com.vallalor.loom.lang.api.utils.EntityWalker;
import com.vallalor.loom.lang.backend.entityTransforms.InputEntitySamplingUpdater;
import com.vallalor.loom.lang.interactionOps.EntityTransformer;
import com.vallalor.loom.lang.interactionOps.InteractionIsNullFilter;
import com.vallalor.loom.lang.interactionOps.InteractionNotFilter;
import com.vallalor.loom.lang.api.logicalmodel.UserFilter;
import com.vallalor.loom.lang.api.physicalmodel.Connection;
import com.vallalor.loom.lang.api.physicalmodel.PhysicalModel;
import com.vallalor.loom.lang.api.physicalmodel.TableRelation;
import com.vallalor.loom.lang.api.types.ExpressionFunction;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.api.types.TypeRestrictions;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.expressions.ExpressionType;
import com.vallalor.loom.lang.expressions.NodeProperty;
import com.vallalor.loom.lang.operationHelpers.ClosedOperationTypeProvider;
import com.vallalor.loom.lang.operationHelpers.OpenOperationTypeProvider;
import com.vallalor.loom.lang.api.types.BasicType;
import com.elverel.maestro.logicalQuery.xmlSerializer.LogicalQueryXmlSerializer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** Flow operations as logical model entities, compiled to the AQL the runner sends. */
class OperationsAqlTest {
  /**
   * Region is a string at ordinal 0 and Sales a real at ordinal 1, both from input1. The same map
   * serves as the input's fields and as the field map handed to filters and joins.
   */
  private static final ImmutableMap<String, LogicalField> FIELDS = ImmutableMap.of(
      "Region", new PhysicalField("Region", "string", null, true, null, "input1", "input1Region",
          "orders", "input1", 0, ImmutableMap.of()),
      "Sales", new PhysicalField("Sales", "real", null, true, null, "input1", "input1Sales",
          "orders", "input1", 1, ImmutableMap.of()));

  private static PhysicalEntity orders() {
    return orders(null);
  }

  /**
   * A null sampling argument means the input carries no sampling config. The tests that pass one
   * see its row limit rewritten by InputEntitySamplingUpdater.
   */
  private static PhysicalEntity orders(SamplingConfig sampling) {
    Connection connection = new Connection(false, "excel-direct.1", "orders.xlsx",
        ImmutableMap.of("class", "excel-direct"));
    return new PhysicalEntity("orders", FIELDS, new PhysicalModel(connection,
        TableRelation.builder("orders").setTable("[Orders$]").build(), null), null, null, sampling,
        ImmutableList.of("input1"), null);
  }

  private static String aql(Entity entity) throws Exception {
    LogicalQueryType query =
        LogicalModelAqlCompiler.generateAql(entity, null, new LogicalQueryCompilationContext());
    // Hash codes are cached on the query before it is converted and serialized; JoinStepTest
    // follows the same order.
    HashCodeCacher.cacheHashCodes(query);
    return new LogicalQueryXmlSerializer(
        QueryConverter.convertToExternalRepresentation(query, false), true).serialize();
  }

  private static RemapEntity remap(Entity input, Map<String, List<String>> values) {
    return RemapEntity.builder(input).setBeforeRemapFieldName("Region").setFieldName("Region")
        .setValues(values).build();
  }

  @Test
  void filterOperationSelectsRows() throws Exception {
    // The filter is compiled against a closed environment that holds only Sales as a real, with >
    // declared as real by real to boolean.
    OutputEndpoint input = OutputEndpoint.of("input1", "Default");
    TypeEnvironment env = new TypeEnvironment(false);
    env.addNewType(new FieldType("Sales", TypeRestrictions.REAL, null, input));
    ExpressionCompiler compiler = new ExpressionCompiler(ImmutableListMultimap.of(">",
        new ExpressionFunction(">", "operator", "boolean", List.of("real", "real"), false, false,
            false, false)));
    CompiledExpression filter = compiler.compileExpression("[Sales] > 100",
        new NodeProperty("filter1", "/filterExpression"),
        new ClosedOperationTypeProvider(input, env), ExpressionType.Scalar, new ArrayList<>());

    CalculatedEntityBuilder builder = CalculatedEntity.builder(orders());
    // The user filter carries both the compiled expression and its source text.
    builder.addFilter(new UserFilter("filter1", filter, "[Sales] > 100", FIELDS));

    String aql = aql(builder.build());
    // The predicate must sit inside selectOp ahead of the relationOp that reads the input. The 100
    // is written as an integer literal even though Sales is real, and > appears escaped as &gt; in
    // the XML.
    assertTrue(aql.contains("<selectOp><predicate>"), aql);
    assertTrue(aql.contains("</predicate><relationOp connection=\"excel-direct.1\""), aql);
    assertTrue(aql.contains("<predicate><funcallExp function=\"&gt;\" shape=\"scalar\""
        + " collation=\"UNKNOWN\"><identifierExp identifier=\"[Sales]\"/>"
        + "<literalExp value=\"100\" datatype=\"integer\"/></funcallExp></predicate>"), aql);
  }

  @Test
  void chainedRemapsOfOneFieldMergeIntoOne() {
    // The first remap turns W and Wst into West; the second turns West into Pacific and E into
    // East.
    RemapEntity first = remap(orders(), Map.of("West", List.of("W", "Wst")));
    RemapEntity second = remap(first, Map.of("Pacific", List.of("West"), "East", List.of("E")));

    // Merging folds the second remap onto the first. Pacific gets West itself plus W and Wst,
    // which the first remap had already turned into West, giving [W, West, Wst], and East keeps
    // [E]. The merged remap reads straight from the physical input, and value lists are sorted
    // before comparison because their order is not what is checked.
    RemapEntity merged = RemapEntityUtils.getMergedRemapEntity(second);

    assertTrue(merged.getInputEntity() instanceof PhysicalEntity);
    assertEquals(ImmutableMap.of("Pacific", List.of("W", "West", "Wst"), "East", List.of("E")),
        ImmutableMap.copyOf(merged.getValues().entrySet().stream().collect(
            java.util.stream.Collectors.toMap(Map.Entry::getKey,
                e -> e.getValue().stream().sorted().collect(java.util.stream.Collectors.toList())))));
    // A remap whose input is not itself a remap comes back as the very same instance.
    assertSame(first, RemapEntityUtils.getMergedRemapEntity(first));
  }

  @Test
  void openInputAssumesReferencedFieldsAndPassesTheirTypesOn() throws Exception {
    OutputEndpoint input = OutputEndpoint.of("input1", "Default");
    // Both environments are open, so the unknown Comment field is recorded as assumed in the input
    // environment instead of failing the compile.
    TypeEnvironment in = new TypeEnvironment(true);
    TypeEnvironment out = new TypeEnvironment(true);
    ExpressionCompiler compiler = new ExpressionCompiler(ImmutableListMultimap.of("UPPER",
        new ExpressionFunction("UPPER", "string", "string", List.of("string"), false, false,
            false, false)));

    compiler.compileExpression("UPPER([Comment])", new NodeProperty("calc1", "/expression"),
        new OpenOperationTypeProvider(input, in, out), ExpressionType.Scalar, new ArrayList<>());

    assertTrue(in.getAssumedFields().contains("Comment"));
    // UPPER takes and returns a string, so the assumed Comment reaches the output environment
    // typed as Str.
    assertEquals(BasicType.Str, out.getType("Comment").typeRestrictions.getBasicType());
  }

  @Test
  void inputSamplingIsCappedAndReachesTheStepsAboveUnlessAFilterSitsThere() {
    // The input asks for 5,000,000 rows while the limits allow 1,000,000.
    Entity calc = CalculatedEntity.builder(orders(new SamplingConfig(5_000_000L, true))).build();

    Entity sampled = EntityWalker.walkEntity(calc,
        new InputEntitySamplingUpdater(new SamplingLimits(1_000_000L)));

    // The capped value of 1,000,000 is set on the input and also on the calculation above it.
    assertEquals(1_000_000L, sampled.getRowLimit());
    assertEquals(1_000_000L, ((CalculatedEntity) sampled).getUnderlyingEntity().getRowLimit());

    CalculatedEntityBuilder filtered = CalculatedEntity.builder(
        orders(new SamplingConfig(5_000_000L, true)));
    // With a filter on the calculation step, the walk leaves the input's row limit null instead of
    // capping it.
    filtered.addFilter(new UserFilter("filter1", null, "[Sales] > 100", FIELDS));
    Entity unsampledInput = ((CalculatedEntity) EntityWalker.walkEntity(filtered.build(),
        new InputEntitySamplingUpdater(new SamplingLimits(1_000_000L)))).getUnderlyingEntity();
    assertEquals(null, unsampledInput.getRowLimit());
  }

  @Test
  void sampledInputUnderAPivotKeepsThePivotsRowLimit() {
    // The input asks for 500 rows, under the 1,000,000 cap, so it keeps 500, and the pivot keeps
    // its own limit of 10 instead of taking the input's.
    Entity pivot = PivotEntity.builder("Pivot", orders(new SamplingConfig(500L, false)))
        .setRowLimit(10L).build();

    Entity sampled = EntityWalker.walkEntity(pivot,
        new InputEntitySamplingUpdater(new SamplingLimits(1_000_000L)));

    assertEquals(500L, ((PivotEntity) sampled).getUnderlyingEntity().getRowLimit());
    assertEquals(10L, sampled.getRowLimit());
  }

  @Test
  void interactionFilterAndAggregationCompileToAql() throws Exception {
    // COUNT is the only function marked as an aggregate, through the fifth constructor argument
    // set to true.
    ExpressionCompiler compiler = new ExpressionCompiler(ImmutableListMultimap.of(
        "ISNULL", new ExpressionFunction("ISNULL", "logical", "boolean", List.of("string"), false,
            false, false, false),
        "!", new ExpressionFunction("!", "operator", "boolean", List.of("boolean"), false, false,
            false, false),
        "COUNT", new ExpressionFunction("COUNT", "aggregate", "integer", List.of("integer"), true,
            false, false, false)));
    OutputEndpoint profile = OutputEndpoint.of("profile1", "Default");

    // A not-is-null filter on Region is added first, then Region is grouped and Rows counted on
    // top of it, both under the profile endpoint.
    Entity known = EntityTransformer.addFilter(profile, orders(),
        new InteractionNotFilter(new InteractionIsNullFilter("Region")), compiler);
    Entity counts = EntityTransformer.addAggregation(profile, known, compiler,
        ImmutableMap.of("Region", "[Region]"), ImmutableMap.of("Rows", "COUNT(1)"));

    String aql = aql(counts);
    assertTrue(aql.contains("<aggregateOp>"), aql);
    assertTrue(aql.contains("<binding name=\"[Rows]\"><funcallExp function=\"COUNT\""
        + " shape=\"aggregate\""), aql);
    // The ! in the predicate is the negation that InteractionNotFilter produces.
    assertTrue(aql.contains("<predicate><funcallExp function=\"!\""), aql);
  }

  @Test
  void dataJoinOnARealColumnRoundsBothSides() throws Exception {
    // Target is a real column of a single inline data row holding 100.0, joined to the real Sales
    // column of the input.
    PhysicalField target = new PhysicalField("Target", "real", null, true, null, "data1",
        "data1Target", "data1", "data1", 0, ImmutableMap.of());
    JoinedDataEntity joined = new JoinedDataEntity("data1", List.of(target), List.of(List.of(100.0)),
        orders(), FIELDS, ImmutableList.of("data1"), List.of(new JoinColumnEntry("Sales", "Target")),
        "inner", false);

    String aql = aql(joined);
    // Splitting with a limit of -1 keeps trailing empty pieces, so the piece count minus one is
    // the number of ROUND calls. Exactly two are expected, one per side of the join column pair.
    assertEquals(2, aql.split("function=\"ROUND\"", -1).length - 1, aql);
  }

  @Test
  void cachedRenamedFieldMarksTheFieldItRenamesSeen() {
    LogicalField sales = FIELDS.get("Sales");
    Entity renamed = CalculatedEntity.builder(orders()).setFields(ImmutableMap.of("Amount",
        new MappedFieldBuilder("Amount", "rename1", "rename1Amount", sales).build())).build();
    Connection cache = new Connection(false, "hyper.1", "cache", ImmutableMap.of("class", "hyper"));
    MaterializedEntity cached = MaterializedEntity.createEntityForEphemeralCache(renamed,
        new PhysicalModel(cache, TableRelation.builder("h1").setTable("[h1]").build(), null), "h1");

    // compileEntity records the fields it visits in an identity set. The assertion needs the very
    // Sales instance from FIELDS, which the cached Amount field renames.
    IdentityHashSet<LogicalField> seen = new IdentityHashSet<>();
    new LogicalModelAqlCompiler(new LogicalQueryCompilationContext()).compileEntity(cached, seen);
    assertTrue(seen.contains(sales));
  }

  @Test
  void cachedRenamedCalculationKeepsItsOriginErrorFlagAndRole() {
    // The calculated field carries an origin node id, an ordinal, an error flag and a semantic
    // role. After it is renamed to Amount and wrapped in an ephemeral cache, the result's Amount
    // field must report all four unchanged.
    CalculatedField twice = CalculatedField.builder().setName("Twice").setDatatype("real").setExpression("[Sales] * 2")
        .setCalculationType(CalculationType.inline).setOriginalNodeId("clean1").setOriginalOrdinal(2)
        .setErrorField(true).setSemanticRole(new SemanticRole("[Geo].[City]", "City")).build();
    Entity renamed = CalculatedEntity.builder(orders()).setFields(ImmutableMap.of("Amount",
        new MappedFieldBuilder("Amount", "rename1", "rename1Amount", twice).build())).build();
    Connection cache = new Connection(false, "hyper.1", "cache", ImmutableMap.of("class", "hyper"));
    LogicalField amount = MaterializedEntity.createEntityForEphemeralCache(renamed,
        new PhysicalModel(cache, TableRelation.builder("h1").setTable("[h1]").build(), null), "h1")
        .getResult().getFields().get("Amount");
    assertEquals(List.of("clean1", 2, true, new SemanticRole("[Geo].[City]", "City")), java.util.Arrays.asList(amount.getOriginalNodeId(),
        amount.getOriginalOrdinal(), amount.isErrorField(), amount.getSemanticRole()));
  }
}
