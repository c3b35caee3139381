/*
 * Builds a CacheResource by hand from three parts. The first is a caching materialization manager
 * with in-memory caches, whose entity cache maps the flow hash "flow1" to a logical model of the
 * orders table. The second is a LoomEngineImpl whose query executor runs on the native query API.
 * @BeforeAll seeds four rows, initializes the engine, JAXB contexts, compiler functions and
 * analyzer registry, and @AfterAll drops the schema. Each test parses request JSON in the editor's
 * shape, calls one resource method with a mock servlet request, and checks the results or error
 * info.
 */
package com.vallalor.loom.rest.resources;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.analyzers.api.AnalysisResult;
import com.vallalor.loom.analyzers.api.MinMaxColumnAnalysisResult;
import com.vallalor.loom.analyzers.api.RowResult;
import com.vallalor.loom.cache.CachingMaterializationManager;
import com.vallalor.loom.cache.EntityCacheInMemory;
import com.vallalor.loom.cache.MaterializationCacheInMemory;
import com.vallalor.loom.cache.policy.ConstantScoreCachePolicy;
import com.vallalor.loom.common.security.EmptyAppContext;
import com.vallalor.loom.execution.engine.impl.LoomEngineImpl;
import com.vallalor.loom.evaluators.aql.AqlQueryExecutor;
import com.vallalor.loom.lang.LoomCompiler;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.api.logicalmodel.PhysicalEntity;
import com.vallalor.loom.lang.api.logicalmodel.PhysicalField;
import com.vallalor.loom.lang.api.physicalmodel.Connection;
import com.vallalor.loom.lang.api.physicalmodel.PhysicalModel;
import com.vallalor.loom.lang.api.physicalmodel.TableRelation;
import com.vallalor.loom.nativeapi.NativeApiLoader;
import com.vallalor.loom.nativeapi.NativeEngineForTests;
import com.vallalor.loom.rest.AnalyzerRegistry;
import com.vallalor.loom.rest.api.ErrorSanitizer;
import com.vallalor.loom.rest.api.analyzerRequest.AnalyzerCacheRequest;
import com.vallalor.loom.rest.api.analyzerRequest.AnalyzerRequestResponse;
import com.vallalor.loom.rest.api.analyzerRequest.CompositeAnalyzerRequest;
import com.vallalor.loom.rest.api.cacheRequest.CacheRequestMsg;
import com.vallalor.loom.rest.api.cacheRequest.CacheRequestResponse;
import com.vallalor.loom.runtime.AqlRunnerImpl;
import com.vallalor.loom.runtime.Evaluator;
import com.vallalor.loom.runtime.ThreadPoolExecutorAsync;
import com.vallalor.loom.utils.FederatedFunctionLoader;

import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;

/**
 * Analyzers run on a flow's cached result through the cache resource, as the flow editor asks for
 * them: the request's descriptor builds the analyzer through the registry, and the engine's query
 * path runs its query on the native engine's stand-in (PostgreSQL).
 */
class CacheResourceTest {
  private static final ObjectMapper MAPPER = new ObjectMapper();
  /**
   * Logical model of the orders input: two fields of step in1, keyed by name, with the field ids
   * in1Region and in1Sales that field-id descriptors refer to. Its physical model points at the
   * seeded table through a postgres connection.
   */
  private static final LogicalModel ORDERS = new LogicalModel(new PhysicalEntity("orders", ImmutableMap.of(
      "Region", new PhysicalField("Region", "string", null, true, null, "in1", "in1Region",
          "orders", "in1", 0, ImmutableMap.<String, String>of()),
      "Sales", new PhysicalField("Sales", "real", null, true, null, "in1", "in1Sales",
          "orders", "in1", 1, ImmutableMap.<String, String>of())),
      new PhysicalModel(new Connection(false, "postgres.1", "test", ImmutableMap.of("class", "postgres")),
          TableRelation.builder("orders").setTable("[cacheresource_test].[orders]").build(), null),
      null, null, null, ImmutableList.of("in1"), null));

  private static CacheResource resource;

  @BeforeAll
  static void start() throws Exception {
    try (java.sql.Connection db = DriverManager.getConnection(NativeEngineForTests.DB); Statement s = db.createStatement()) {
      // CASCADE removes the schema with its table, so each run starts from a fresh table. The
      // quoted column names keep the capitalization that the field names use.
      s.execute("DROP SCHEMA IF EXISTS cacheresource_test CASCADE");
      s.execute("CREATE SCHEMA cacheresource_test");
      s.execute("CREATE TABLE cacheresource_test.orders (\"Region\" text, \"Sales\" double precision)");
      // Region is West once, East twice and null once; Sales is 2, 10, 5 and 1. Every bin, min-max
      // and count assertion traces back to these rows.
      s.execute("INSERT INTO cacheresource_test.orders VALUES ('West', 2), ('East', 10), ('East', 5), (NULL, 1)");
    }
    NativeEngineForTests.engine();
    Evaluator.initializeJaxbContexts();
    LoomCompiler.init(FederatedFunctionLoader.loadFunctions("default-functions"));
    // The registry is static, so init runs only when it is not already initialized in this JVM.
    if (!AnalyzerRegistry.isInitialized()) {
      AnalyzerRegistry.init();
    }
    CachingMaterializationManager materializationManager = new CachingMaterializationManager(null,
        new MaterializationCacheInMemory(new ConstantScoreCachePolicy(0), NativeApiLoader.loadQueryApi()),
        new EntityCacheInMemory());
    // Every request that names flow hash "flow1" resolves to this entry; any other hash finds no
    // entry.
    materializationManager.getEntityCache().set("flow1", ORDERS, null);
    ThreadPoolExecutorAsync pool = new ThreadPoolExecutorAsync(new ConcurrentHashMap<>(), 2, 4, 1000, 100);
    LoomEngineImpl engine = new LoomEngineImpl(pool, null, materializationManager, null,
        LoomCompiler.getFederationCompiler(),
        new AqlQueryExecutor(pool, new AqlRunnerImpl(NativeApiLoader.loadQueryApi())), null);
    resource = new CacheResource(materializationManager, null, engine, () -> null,
        new ErrorSanitizer.SecretMasking(), new EmptyAppContext());
  }

  @AfterAll
  static void dropTable() throws Exception {
    try (java.sql.Connection db = DriverManager.getConnection(NativeEngineForTests.DB); Statement s = db.createStatement()) {
      s.execute("DROP SCHEMA IF EXISTS cacheresource_test CASCADE");
    }
  }

  @Test
  void runsTheAnalyzerOfTheRequestsDescriptorOnTheCachedFlow() throws Exception {
    AnalyzerCacheRequest request = MAPPER.readValue("{\"uuid\":\"u1\",\"flowHash\":\"flow1\",\"analyzerDescriptor\":"
        + "{\"name\":\"minMaxColumnAnalyzerDescriptor\",\"minMaxColumnAnalyzerContext\":{\"columnName\":\"Sales\"}}}",
        AnalyzerCacheRequest.class);

    // Sales min is 1.0, from the null-region row, and max is 10.0, from an East row.
    AnalyzerRequestResponse response = resource.runAnalyzerOnCacheRequest(request, new MockHttpServletRequest());

    MinMaxColumnAnalysisResult minMax = (MinMaxColumnAnalysisResult) response.getResults().get("minMaxColumnAnalyzerDescriptor");
    assertEquals(Arrays.asList(1.0, 10.0), Arrays.asList(minMax.getMinValue(), minMax.getMaxValue()));
  }

  @Test
  void runsTheAnalyzersOfACompositeRequestUnderTheirKeys() throws Exception {
    CompositeAnalyzerRequest request = MAPPER.readValue("{\"uuid\":\"u2\",\"flowHash\":\"flow1\",\"analyzerDescriptors\":{"
        + "\"bins\":{\"name\":\"binV2AnalyzerDescriptor\",\"fieldId\":\"in1Region\","
        + "\"binStrategy\":{\"binStrategy\":\"UnknownDomainBinStrategy\"}},"
        + "\"rows\":{\"name\":\"totalRowCountAnalyzerDescriptor\",\"totalRowCountAnalyzerContext\":{}},"
        + "\"values\":{\"name\":\"distinctValueListAnalyzerDescriptorV2\","
        + "\"distinctValueListContext\":{\"columnName\":\"Region\"}}}}", CompositeAnalyzerRequest.class);

    // Results come back in one map under the keys that the request gave its descriptors.
    Map<String, AnalysisResult> results = resource.runCompositeAnalyzerRequest(request, new MockHttpServletRequest())
        .getResults();

    // Region bins: null once, East twice and West once, matching the seeded rows.
    assertEquals(Arrays.asList("null:1", "East:2", "West:1"), bins(MAPPER.valueToTree(results.get("bins"))));
    // The row count is the four seeded rows, in a single one-column row.
    assertEquals(List.of(List.of(4L)), ((RowResult) results.get("rows")).getRowValues());
    // The distinct regions come back as null, East and West, each in its own one-column row.
    assertEquals(Arrays.asList(Arrays.asList((Object) null), List.of("East"), List.of("West")),
        ((RowResult) results.get("values")).getRowValues());
  }

  @Test
  void answersACacheRequestWithTheBinsOfTheFlowsColumns() throws Exception {
    CacheRequestMsg request = MAPPER.readValue("{\"flowHash\":\"flow1\",\"analyzerDescriptor\":{\"name\":"
        + "\"binAnalyzerDescriptor\",\"binSelector\":{\"binSelector\":\"BinAllColumns\"},\"binStrategies\":{}}}",
        CacheRequestMsg.class);

    CacheRequestResponse response = resource.cacheRequest(request, new MockHttpServletRequest());

    // The bin results sit under flowState/domain/columnRanges, keyed by column name.
    JsonNode columns = MAPPER.valueToTree(response).at("/flowState/domain/columnRanges");
    assertEquals(Arrays.asList("null:1", "East:2", "West:1"), bins(columns.get("Region")));
    // Each Sales value occurs once, so there are four bins with a count of 1.
    assertEquals(Arrays.asList("1.0:1", "2.0:1", "5.0:1", "10.0:1"), bins(columns.get("Sales")));
  }

  @Test
  void answersAMultiRowCalcRequestWithoutItsContextWithNoResults() throws Exception {
    AnalyzerCacheRequest request = MAPPER.readValue("{\"uuid\":\"u4\",\"flowHash\":\"flow1\",\"analyzerDescriptor\":"
        + "{\"name\":\"fixedLODCalcAnalyzerDescriptor\"}}", AnalyzerCacheRequest.class);

    AnalyzerRequestResponse response = resource.runAnalyzerOnCacheRequest(request, new MockHttpServletRequest());

    // A missing context yields an empty results map and no general errors, unlike an unknown flow.
    assertEquals(Map.of(), response.getResults());
    assertEquals(List.of(), response.getErrorInfo().generalErrors);
  }

  @Test
  void answersAnUnknownFlowWithAnErrorAndNoResults() throws Exception {
    AnalyzerCacheRequest request = MAPPER.readValue("{\"uuid\":\"u3\",\"flowHash\":\"no-such-flow\",\"analyzerDescriptor\":"
        + "{\"name\":\"totalRowCountAnalyzerDescriptor\",\"totalRowCountAnalyzerContext\":{}}}",
        AnalyzerCacheRequest.class);

    AnalyzerRequestResponse response = resource.runAnalyzerOnCacheRequest(request, new MockHttpServletRequest());

    // For an unknown hash, results are null and exactly one general error is reported.
    assertNull(response.getResults());
    assertEquals(1, response.getErrorInfo().generalErrors.size());
  }

  /** The bins of a binning result, each as its value and count. */
  private static List<String> bins(JsonNode binningResult) {
    List<String> bins = new ArrayList<>();
    // Each bin becomes its minVal as text and its count as a long; a JSON null minVal prints as
    // null.
    binningResult.get("bins").forEach(bin -> bins.add(bin.get("minVal").asText() + ":" + bin.get("count").asLong()));
    return bins;
  }
}
