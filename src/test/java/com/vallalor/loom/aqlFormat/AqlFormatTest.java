/*
 * Builds one logical query from a single input table with one calculated field, then checks how it
 * is written as AQL along two paths. The first path converts the query to an external tree and
 * serializes it to XML text. The second marshals the query with JAXB and reads it back. Each test
 * that needs the query calls calculatedColumnQuery afresh, so no state is shared between tests.
 * Two smaller tests check node equality under cached hash codes and the join lookup attribute.
 */
package com.vallalor.loom.aqlFormat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.lang.api.CompiledExpression;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedEntity;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedEntityBuilder;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedField;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.lang.api.logicalmodel.PhysicalEntity;
import com.vallalor.loom.lang.api.logicalmodel.PhysicalField;
import com.vallalor.loom.lang.api.physicalmodel.Connection;
import com.vallalor.loom.lang.api.physicalmodel.PhysicalModel;
import com.vallalor.loom.lang.api.physicalmodel.TableRelation;
import com.vallalor.loom.lang.api.types.ExpressionFunction;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.api.types.TypeRestrictions;
import com.vallalor.loom.lang.backend.LogicalModelAqlCompiler;
import com.vallalor.loom.lang.backend.LogicalQueryCompilationContext;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.expressions.ExpressionType;
import com.vallalor.loom.lang.expressions.NodeProperty;
import com.vallalor.loom.lang.operationHelpers.ClosedOperationTypeProvider;
import com.vallalor.loom.utils.JaxbMarshallerFactory;
import com.elverel.maestro.logicalQuery.xmlSerializer.LogicalQueryXmlSerializer;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;

import org.junit.jupiter.api.Test;

/** A calculated column over an input table, written as AQL the two ways the runner writes it. */
class AqlFormatTest {

  /**
   * Builds the query from scratch. A type environment declares Sales as real on endpoint
   * input1/Default. The compiler knows exactly one function, "*" on two reals, so it can compile
   * "[Sales] * 2" for node calc1. The physical entity "orders" reads table [Orders$] through the
   * connection. The calculated entity adds Bonus over that entity, and generateAql turns the whole
   * entity into the query tree.
   */
  private static LogicalQueryType calculatedColumnQuery() throws Exception {
    OutputEndpoint input = OutputEndpoint.of("input1", "Default");
    TypeEnvironment env = new TypeEnvironment(false);
    env.addNewType(new FieldType("Sales", TypeRestrictions.REAL, null, input));
    ExpressionCompiler compiler = new ExpressionCompiler(ImmutableListMultimap.of("*",
        new ExpressionFunction("*", "operator", "real", List.of("real", "real"), false, false,
            false, false)));
    // The empty ArrayList passed last is a fresh list, so nothing from an earlier compile reaches
    // this one.
    CompiledExpression bonus = compiler.compileExpression("[Sales] * 2",
        new NodeProperty("calc1", "/expression"), new ClosedOperationTypeProvider(input, env),
        ExpressionType.Scalar, new ArrayList<>());

    // The same fields map serves two purposes: it is the physical entity's columns and it is
    // Bonus's lookup fields, so [Sales] in the expression resolves against the column declared
    // here.
    ImmutableMap<String, LogicalField> fields = ImmutableMap.of("Sales", new PhysicalField("Sales",
        "real", null, true, null, "input1", "input1Sales", "orders", "input1", 0,
        ImmutableMap.of()));
    Connection connection = new Connection(false, "excel-direct.1", "orders.xlsx",
        ImmutableMap.of("class", "excel-direct"));
    PhysicalEntity orders = new PhysicalEntity("orders", fields, new PhysicalModel(connection,
        TableRelation.builder("orders").setTable("[Orders$]").build(), null), null, null, null,
        ImmutableList.of("input1"), null);
    CalculatedEntityBuilder builder = CalculatedEntity.builder(orders);
    builder.addField("Bonus", CalculatedField.builder().setName("Bonus").setDatatype("real")
        .setNodeId("calc1").setFieldId("calc1Bonus").setCompiledExpression(bonus)
        .setExpression("[Sales] * 2").setLookupFields(fields).build());
    Entity entity = builder.build();
    return LogicalModelAqlCompiler.generateAql(entity, null, new LogicalQueryCompilationContext());
  }

  @Test
  void calculatedColumnIsWrittenAsAql() throws Exception {
    LogicalQueryType query = calculatedColumnQuery();
    // Caches hash codes throughout the tree before conversion, so conversion and serialization are
    // exercised on nodes whose hashes are already cached.
    HashCodeCacher.cacheHashCodes(query);

    String aql = new LogicalQueryXmlSerializer(
        QueryConverter.convertToExternalRepresentation(query, false), true).serialize();

    // The literal 2 keeps datatype integer in the output even though the only "*" overload is
    // declared as real × real. The assertion text must match the serializer's attribute order and
    // spacing exactly, and a failure prints the whole AQL.
    assertTrue(aql.contains("<binding name=\"[Bonus]\"><funcallExp function=\"*\" shape=\"scalar\""
        + " collation=\"UNKNOWN\"><identifierExp identifier=\"[Sales]\"/>"
        + "<literalExp value=\"2\" datatype=\"integer\"/></funcallExp></binding>"), aql);
    // This relation comes from TableRelation.builder("orders").setTable("[Orders$]") in
    // calculatedColumnQuery.
    assertTrue(aql.contains("<relation table=\"[Orders$]\" name=\"orders\" type=\"table\"/>"), aql);
  }

  @Test
  void aqlWrittenWithJaxbReadsBack() throws Exception {
    JAXBContext context = JAXBContext.newInstance(LogicalQueryType.class);
    StringWriter aql = new StringWriter();
    // wrapLogicalQuery supplies the root element the marshaller needs. For the same reason the
    // unmarshalled result is read as a JAXBElement and unwrapped with getValue below.
    JaxbMarshallerFactory.createFormattedMarshaller(context)
        .marshal(LogicalModelAqlCompiler.wrapLogicalQuery(calculatedColumnQuery()), aql);

    LogicalQueryType read = (LogicalQueryType) ((JAXBElement<?>) context.createUnmarshaller()
        .unmarshal(new StringReader(aql.toString()))).getValue();

    // The selects list the calculated field first and then the physical one: [Bonus] before
    // [Sales].
    assertEquals(List.of("[Bonus]", "[Sales]"), read.getSelects().getField());
    // The top logical operator is expected to be a project; the cast fails with ClassCastException
    // if it is not.
    ProjectType project = (ProjectType) read.getLogicalOp();
    // Finds the binding by name. If no [Bonus] binding exists, get() on the empty Optional throws,
    // failing the test.
    FuncallType bonus = (FuncallType) project.getExpressions().getBinding().stream()
        .filter(b -> b.getName().equals("[Bonus]")).findFirst().get().getLogicalExp();
    assertEquals("*", bonus.getFunction());
  }

  /**
   * With cached hash codes, equal hashes must not imply equality. "Aa" hashes to 65·31+97 = 2112
   * and "BB" to 66·31+66 = 2112, so equals has to compare the field lists. It must also return
   * false for null.
   */
  @Test
  void cachedNodesWithTheSameHashAreComparedByTheirFields() {
    SelectsType aa = new SelectsType();
    aa.getField().add("Aa");
    SelectsType bb = new SelectsType();
    bb.getField().add("BB");  // "Aa" and "BB" have the same String hash
    aa.cacheHashCode();
    bb.cacheHashCode();

    assertEquals(aa.hashCode(), bb.hashCode());
    assertNotEquals(aa, bb);
    assertFalse(aa.equals(null));
  }

  @Test
  void joinKeepsItsLookupRelation() {
    JoinType join = new JoinType();
    join.setLookup("orders");

    // The converted join has to carry the lookup relation name as its "lookup" attribute.
    assertEquals("orders", QueryConverter.convertToExternalRepresentation(join).getAttribute("lookup"));
  }
}
