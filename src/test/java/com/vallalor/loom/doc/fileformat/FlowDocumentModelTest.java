/*
 * Exercises the flow document model directly. It covers loading from JSON and writing back,
 * dropping a dangling edge inside a group, legacy parameter substitution, and equality of input
 * unions. It also covers grouping outputs into incremental-refresh bundles, flattening a group,
 * and upserting connection attributes. Small builders at the end create bare nodes, outputs and
 * union inputs.
 */
package com.vallalor.loom.doc.fileformat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.vallalor.loom.common.fileformat.InputEndpoint;
import com.vallalor.loom.doc.LoomLoader;
import com.vallalor.loom.doc.fileformat.parameters.BoolParameter;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.parameters.StringExpressionParameter;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;
import com.vallalor.loom.doc.fileformat.v1.LoadSql;
import com.vallalor.loom.doc.fileformat.v1.LoadSqlInputUnion;
import com.vallalor.loom.doc.fileformat.v1.SqlConnection;
import com.vallalor.loom.doc.fileformat.v1.ValueFilter;
import com.vallalor.loom.doc.fileformat.v1.WriteToCsv;
import com.vallalor.loom.doc.fileformat.v2020_3_3.Group;
import com.vallalor.loom.doc.versioning.utils.IncrementalRefreshUtils;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

/** The flow document model: parameter evaluation, node equality and incremental output bundles. */
class FlowDocumentModelTest {

  @Test
  void documentLoadedWrittenAndLoadedAgainKeepsItsNodes() throws Exception {
    String json = "{\"nodes\": {\"filter1\": {\"nodeType\": \".v1.ValueFilter\", \"id\": \"filter1\","
        + " \"baseType\": \"transform\", \"exclude\": true, \"values\": {\"Region\": [\"West\", \"East\"]}}}}";

    LoomDoc loaded = load(json);
    ValueFilter filter = (ValueFilter) loaded.getNodes().get("filter1");
    // ParameterScope.EMPTY is enough here because exclude is a plain boolean with no parameter in
    // it.
    assertEquals(true, filter.getExclude().getValue(ParameterScope.EMPTY));
    assertEquals(ImmutableMap.of(new StringParameter("Region"),
        ImmutableList.of(new StringParameter("West"), new StringParameter("East"))), filter.getValues());

    // Writing the loaded document and loading the text again must give node maps that compare
    // equal, so node equality covers every field that is written.
    assertEquals(loaded.getNodes(), load(LoomLoader.writeDocToString(loaded)).getNodes());
  }

  private static LoomDoc load(String json) throws Exception {
    return LoomLoader.loadDoc(new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8)), true, "filename");
  }

  @Test
  void danglingEdgeInsideAGroupIsDroppedOnLoad() throws Exception {
    // in1 -> g, both valid; inside g, a -> missing.
    String json = "{\"nodes\": {"
        + "\"in1\": {\"nodeType\": \".v1.ValueFilter\", \"id\": \"in1\", \"baseType\": \"transform\","
        + " \"nextNodes\": [{\"nextNodeId\": \"g\"}]},"
        + "\"g\": {\"nodeType\": \".v2020_3_3.Group\", \"id\": \"g\", \"baseType\": \"transform\","
        + " \"loomContainer\": {\"nodes\": {\"a\": {\"nodeType\": \".v1.ValueFilter\", \"id\": \"a\","
        + " \"baseType\": \"transform\", \"nextNodes\": [{\"nextNodeId\": \"missing\"}]}}}}}}";

    // The flag here differs from the load helper's; with it, in1's edge to g survives while a's
    // edge to the absent node is removed.
    LoomDoc loaded = LoomLoader.loadDoc(new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8)), false, "filename");

    assertEquals(ImmutableList.of(new NodeEdge("g")), loaded.getNodes().get("in1").getNextNodes());
    Group group = (Group) loaded.getNodes().get("g");
    assertEquals(ImmutableList.of(), group.getLoomContainer().getNodes().get("a").getNextNodes());
  }

  @Test
  void legacyParameterInExpressionIsReplacedAndEscapedBracesAreKept() throws Exception {
    ParameterScope scope = new ParameterScope();
    scope.addParameterLegacy("region", "West");

    // {region} is replaced by the legacy value West; doubled braces yield the literal text
    // {region} with no substitution.
    assertEquals("West", new StringExpressionParameter("{region}").getValue(scope));
    assertEquals("{region}", new StringExpressionParameter("{{region}}").getValue(scope));
    // An unknown legacy name is left to the expression parser, which keeps the text.
    assertEquals("{city}", new StringExpressionParameter("{city}").getValue(scope));
  }

  @Test
  void inputUnionEqualityIgnoresTheOrderButNotTheCountOfTables() {
    // Unions that list the same tables in a different order are equal, but [orders, orders] and
    // [orders, returns] are not, so duplicates count.
    assertEquals(sqlUnion("orders", "returns"), sqlUnion("returns", "orders"));
    assertNotEquals(sqlUnion("orders", "orders"), sqlUnion("orders", "returns"));
  }

  @Test
  void outputsFedByTheSameIncrementalInputsFormOneBundle() {
    // in1 -> t -> out1, out2; in2 -> out3; in1 and in2 -> out4 (through t2)
    Map<String, Node> nodes = ImmutableMap.<String, Node>builder()
        .put("in1", node("in1", NodeBaseType.input, "t", "t2"))
        .put("in2", node("in2", NodeBaseType.input, "out3", "t2"))
        .put("t", node("t", NodeBaseType.transform, "out1", "out2"))
        .put("t2", node("t2", NodeBaseType.transform, "out4"))
        .put("out1", output("out1"))
        .put("out2", output("out2"))
        .put("out3", output("out3"))
        .put("out4", output("out4"))
        .build();

    // Grouped by the incremental inputs that reach each output: out1 and out2 are reached only
    // from in1 (through t), out3 only from in2, and out4 from both (through t2). That gives three
    // bundles.
    Set<Set<String>> bundles = IncrementalRefreshUtils.findOutputBundles(nodes, ImmutableSet.of("in1", "in2"));

    assertEquals(ImmutableSet.of(ImmutableSet.of("out1", "out2"), ImmutableSet.of("out3"), ImmutableSet.of("out4")),
        bundles);
  }

  @Test
  void ungroupingRedirectsOnlyTheEdgesThatEnterTheGroup() {
    // in1 -> group g, whose Default input leads to a; in2 -> t. All edges use the Default namespace.
    Group group = new Group();
    group.setId("g");
    group.setLoomContainer(new LoomContainer().setNodes(ImmutableMap.of("a", new ValueFilter().setId("a"))))
        .setNamespacesToInput(ImmutableMap.of("Default", new InputEndpoint("a")))
        .setNamespacesToOutput(ImmutableMap.of());
    LoomContainer flow = new LoomContainer().setNodes(ImmutableMap.of(
        "in1", new ValueFilter().setId("in1").setNextNodes(ImmutableList.of(new NodeEdge("g"))),
        "in2", new ValueFilter().setId("in2").setNextNodes(ImmutableList.of(new NodeEdge("t"))),
        "t", new ValueFilter().setId("t"),
        "g", group));

    // Flattening replaces the group with its inner nodes. An edge into g is sent to the node
    // behind g's Default input, which is a.
    Map<String, Node> flattened = flow.getFlattenedNodeMap();

    // in1 pointed at g, so it now points at a; in2 never touched the group, so its edge to t is
    // unchanged.
    assertEquals(ImmutableList.of(new NodeEdge("a")), flattened.get("in1").getNextNodes());
    assertEquals(ImmutableList.of(new NodeEdge("t")), flattened.get("in2").getNextNodes());
  }

  @Test
  void connectionAttributeChangedAfterAReadIsReadBack() throws Exception {
    SqlConnection connection = new SqlConnection()
        .setConnectionAttributes(ImmutableMap.of("class", "textscan", "filename", "old.csv"));
    // Reads the attributes once before the upsert, so the test also covers a read that happens
    // before a change.
    connection.getConnectionAttributes(ParameterScope.EMPTY);

    // The later read must return new.csv, showing that the earlier read left no stale attribute
    // map behind.
    connection.upsertConnectionAttribute("filename", "new.csv");

    assertEquals("new.csv", connection.getConnectionAttributes(ParameterScope.EMPTY).get("filename"));
  }

  @Test
  void connectionAttributeUpsertedIntoANewInputNodeIsReadBack() throws Exception {
    LoadSql input = new LoadSql();
    // A new input node has no attribute map yet; the upsert must create one holding just this key.
    input.upsertConnectionAttribute("dbname", "test");

    assertEquals(Map.of("dbname", "test"), input.getConnectionAttributes(ParameterScope.EMPTY));
  }

  private static LoadSqlInputUnion sqlUnion(String... matchedTables) {
    return new LoadSqlInputUnion()
        .setExclusiveTablePattern("*")
        .setInclusiveTablePattern(new BoolParameter(true))
        .setMatchedTables(ImmutableList.copyOf(matchedTables))
        .setExcludedTables(new ArrayList<>())
        .setTableNameField("Table Names");
  }

  /**
   * A bare node of the given base type with one Default-less edge per next id, in the order given.
   */
  private static Node node(String id, NodeBaseType baseType, String... next) {
    List<NodeEdge> edges = new ArrayList<>();
    for (String nextId : next) {
      edges.add(new NodeEdge(nextId));
    }
    return new Node(baseType).setId(id).setNextNodes(edges);
  }

  private static Node output(String id) {
    // Outputs are WriteToCsv nodes rather than bare nodes, so that they are recognised as output
    // steps.
    return new WriteToCsv().setId(id);
  }
}
