/*
 * Checks that an AddColumn step computing a new Total column from two real input columns, Sales
 * and Qty, compiles to a typed column. The node's compiler comes from the static registry of
 * compiler factories and is checked to be an AddColumnCompiler. The compile helper runs the
 * frontend pass, which fills the output types, the change info and the shared error list. The
 * first test then runs the backend pass on the returned results against a logical model of an
 * orders sheet. The compile helper must run before any use of the compiler field, because that
 * field is only assigned there.
 */
package com.vallalor.loom.lang.operations;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.parameters.StringExpressionParameter;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;
import com.vallalor.loom.doc.fileformat.v1.AddColumn;
import com.vallalor.loom.lang.api.FlowNodeProperties;
import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModelNamespace;
import com.vallalor.loom.lang.api.logicalmodel.PhysicalEntity;
import com.vallalor.loom.lang.api.logicalmodel.PhysicalField;
import com.vallalor.loom.lang.api.physicalmodel.Connection;
import com.vallalor.loom.lang.api.physicalmodel.PhysicalModel;
import com.vallalor.loom.lang.api.physicalmodel.TableRelation;
import com.vallalor.loom.lang.api.types.ExpressionFunction;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.api.types.TypeNamespace;
import com.vallalor.loom.lang.api.types.TypeRestrictions;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.frontend.FrontendResults;
import com.vallalor.loom.lang.operationRegistry.InstanceBasedNodeCompilerFactory;
import com.vallalor.loom.lang.operationRegistry.NodeCompilerRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.junit.jupiter.api.Test;

/** An AddColumn step over an input with Sales and Qty, compiled frontend then backend by its registered compiler. */
class CalculatedColumnCompilerTest {
  /**
   * Every input field type is tagged with this endpoint, and its id "orders1" is also the source
   * id carried by each physical field built in orders(), so the type environment and the logical
   * model describe the same input.
   */
  private static final OutputEndpoint INPUT = OutputEndpoint.of("orders1", "Default");

  /**
   * "*" is the only function this expression compiler is given: it takes two reals and returns a
   * real, so "[Sales] * [Qty]" type-checks as REAL.
   */
  private final ExpressionCompiler expressionCompiler = new ExpressionCompiler(ImmutableListMultimap.of("*",
      new ExpressionFunction("*", "test", "real", List.of("real", "real"), false, false, false, false)));
  /**
   * Frontend compilation appends its property errors here rather than throwing. JUnit makes a new
   * test instance for each test method, so each test starts with an empty list.
   */
  private final List<NodePropertyError> errors = new ArrayList<>();

  /** The AddColumn node's compiler, as the registry of node compilers hands it out. */
  private NodeCompiler compiler;

  /**
   * Builds the input environment, the node and its compiler on each call, then runs only the
   * frontend pass and returns its results for the tests to inspect or hand to the backend.
   */
  private FrontendResults<CalculatedColumnCompiler.InternalStructure> compile(String expression) throws Exception {
    TypeEnvironment input = new TypeEnvironment(false);
    input.addNewType(new FieldType("Sales", TypeRestrictions.REAL, null, INPUT));
    input.addNewType(new FieldType("Qty", TypeRestrictions.REAL, null, INPUT));
    // "Total" is the name of the new column, and the expression parameter holds the formula that
    // computes it.
    AddColumn node = new AddColumn(new StringParameter("Total"), new StringExpressionParameter(expression));
    node.setId("calc1");
    // The factory resolves the compiler from the node's type alone; the null and empty arguments
    // are not needed to choose a compiler for this node.
    compiler = new InstanceBasedNodeCompilerFactory(NodeCompilerRegistry.getStaticCompilerFactories())
        .createNodeCompiler(node, expressionCompiler, null, null, Optional.empty());
    // Guards the registry mapping, so a change to which compiler serves AddColumn fails here
    // rather than in the assertions below.
    assertInstanceOf(AddColumnCompiler.class, compiler);
    // The type namespace pairs an empty parameter scope with the input environment. The shared
    // errors list is passed in so that the tests can read what the frontend recorded.
    return compiler.frontendCompile(new FrontendCompileContext(new TypeNamespace(new ParameterScope(), input),
        node, new FlowNodeProperties(), null, errors, null, null), null);
  }

  @Test
  void theCalculationAddsATypedColumnToTheTypesAndTheModel() throws Exception {
    FrontendResults<CalculatedColumnCompiler.InternalStructure> results = compile("[Sales] * [Qty]");

    FieldType total = results.outputTypes.getDefault().getType("Total");
    // The column is REAL because it takes the return type of the "*" function declared above.
    assertTrue(total.typeRestrictions.isSameType(TypeRestrictions.REAL));
    assertFalse(total.getHasError());
    // The change info names Total as a changed column, which is how the frontend marks the column
    // the step adds.
    assertTrue(results.nodeChangeInfo.getChangedColumn().contains("Total"));
    assertTrue(errors.isEmpty());

    // The backend pass needs the frontend results, so it can only run after compile has returned
    // them.
    LogicalModelNamespace output = compiler.backendCompile(new LogicalModelNamespace(orders()), results, null);
    // The new column is appended after the input columns, which keep their order: Sales (ordinal
    // 0), Qty (ordinal 1), then Total.
    assertEquals(ImmutableList.of("Sales", "Qty", "Total"), output.getDefault().getEntity().getFields().keySet().asList());
  }

  @Test
  void aCalculationOnAMissingColumnGivesAnErrorField() throws Exception {
    // Cost is not in the input environment, so the expression refers to an unknown field.
    FrontendResults<CalculatedColumnCompiler.InternalStructure> results = compile("[Cost] * [Qty]");

    assertFalse(errors.isEmpty());
    // Compilation still returns results, with the node flagged as having an error field and the
    // Total type marked as an error, instead of throwing.
    assertTrue(results.nodeInfo.errorField);
    assertTrue(results.outputTypes.getDefault().getType("Total").getHasError());
  }

  /**
   * A one-entity logical model over the "[Orders$]" table of orders.xlsx, holding the same two
   * columns as the type environment used in compile.
   */
  private static LogicalModel orders() {
    return new LogicalModel(new PhysicalEntity("orders",
        ImmutableMap.of("Sales", field("Sales", 0), "Qty", field("Qty", 1)),
        new PhysicalModel(new Connection(false, "excel-direct.1", "orders.xlsx", ImmutableMap.of("class", "excel-direct")),
            TableRelation.builder("orders").setTable("[Orders$]").build(), null),
        null, null, null, ImmutableList.of("orders1"), null));
  }

  /**
   * Builds a nullable real field; the ordinal sets its position, and the second id is the source
   * id followed by the name, e.g. "orders1Sales".
   */
  private static PhysicalField field(String name, int ordinal) {
    return new PhysicalField(name, "real", null, true, null, "orders1", "orders1" + name, "orders", "orders1",
        ordinal, ImmutableMap.of());
  }
}
