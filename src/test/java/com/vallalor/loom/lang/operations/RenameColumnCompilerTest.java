/*
 * Checks that a RenameColumn step over Sales and Qty renames a column in both the types and the
 * model. The compile helper builds the input and the node from an old and a new name and runs the
 * frontend pass, which records problems in the shared error list. The first test then hands the
 * frontend results to the backend pass against a logical model of the orders sheet. Renaming a
 * column that is not in the input yields exactly one UnknownFieldInExpression error.
 */
package com.vallalor.loom.lang.operations;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;
import com.vallalor.loom.doc.fileformat.v1.RenameColumn;
import com.vallalor.loom.lang.api.FlowNodeProperties;
import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.vallalor.loom.lang.api.exceptions.frontend.UnknownFieldInExpression;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModelNamespace;
import com.vallalor.loom.lang.api.logicalmodel.PhysicalEntity;
import com.vallalor.loom.lang.api.logicalmodel.PhysicalField;
import com.vallalor.loom.lang.api.physicalmodel.Connection;
import com.vallalor.loom.lang.api.physicalmodel.PhysicalModel;
import com.vallalor.loom.lang.api.physicalmodel.TableRelation;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.api.types.TypeNamespace;
import com.vallalor.loom.lang.api.types.TypeRestrictions;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.frontend.FrontendResults;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** A rename-column step over an input with Sales and Qty, compiled frontend then backend. */
class RenameColumnCompilerTest {
  /**
   * Input types are tagged with this endpoint, whose id matches the "orders1" source id of the
   * model's physical fields.
   */
  private static final OutputEndpoint INPUT = OutputEndpoint.of("orders1", "Default");

  /**
   * Renaming evaluates no expression, so the expression compiler is given no functions.
   */
  private final RenameColumnCompiler compiler = new RenameColumnCompiler(new ExpressionCompiler(ImmutableListMultimap.of()));
  /**
   * Frontend errors land here, and a new list is made for each test instance.
   */
  private final List<NodePropertyError> errors = new ArrayList<>();

  /**
   * Both arguments become string parameters on the node: the column to rename, then its new name.
   */
  private FrontendResults<RenameColumnCompiler.InternalStructure> compile(String column, String rename) throws Exception {
    TypeEnvironment input = new TypeEnvironment(false);
    input.addNewType(new FieldType("Sales", TypeRestrictions.REAL, null, INPUT));
    input.addNewType(new FieldType("Qty", TypeRestrictions.REAL, null, INPUT));
    RenameColumn node = new RenameColumn(new StringParameter(column), new StringParameter(rename));
    node.setId("rename1");
    return compiler.frontendCompile(new FrontendCompileContext(new TypeNamespace(new ParameterScope(), input),
        node, new FlowNodeProperties(), null, errors, null, null), null);
  }

  @Test
  void theColumnTakesTheNewNameInTheTypesAndTheModel() throws Exception {
    FrontendResults<RenameColumnCompiler.InternalStructure> results = compile("Sales", "Revenue");

    TypeEnvironment output = results.outputTypes.getDefault();
    // The old name no longer resolves in the output types.
    assertNull(output.getType("Sales"));
    // The renamed column keeps the REAL type of the column it came from.
    assertTrue(output.getType("Revenue").typeRestrictions.isSameType(TypeRestrictions.REAL));
    assertTrue(errors.isEmpty());

    // The backend pass applies the rename to a model whose fields still use the old names.
    LogicalModelNamespace model = compiler.backendCompile(new LogicalModelNamespace(orders()), results, null);
    // Revenue takes Sales' place at ordinal 0, so the field order is unchanged: Revenue, then Qty.
    assertEquals(ImmutableList.of("Revenue", "Qty"), model.getDefault().getEntity().getFields().keySet().asList());
  }

  @Test
  void renamingAMissingColumnIsAnUnknownFieldError() throws Exception {
    // Cost is not among the input columns, so the rename has no target.
    compile("Cost", "Price");

    assertEquals(1, errors.size());
    // A missing rename target is reported with the same error type as an unknown field in an
    // expression.
    assertTrue(errors.get(0) instanceof UnknownFieldInExpression);
  }

  /**
   * The same orders model as the input environment: two nullable real fields over the "[Orders$]"
   * table.
   */
  private static LogicalModel orders() {
    return new LogicalModel(new PhysicalEntity("orders",
        ImmutableMap.of("Sales", field("Sales", 0), "Qty", field("Qty", 1)),
        new PhysicalModel(new Connection(false, "excel-direct.1", "orders.xlsx", ImmutableMap.of("class", "excel-direct")),
            TableRelation.builder("orders").setTable("[Orders$]").build(), null),
        null, null, null, ImmutableList.of("orders1"), null));
  }

  /**
   * The ordinal sets the field's position, and the second id is the source id followed by the
   * name, e.g. "orders1Qty".
   */
  private static PhysicalField field(String name, int ordinal) {
    return new PhysicalField(name, "real", null, true, null, "orders1", "orders1" + name, "orders", "orders1",
        ordinal, ImmutableMap.of());
  }
}
