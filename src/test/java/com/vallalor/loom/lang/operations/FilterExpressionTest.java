/*
 * Checks how filter expressions are type-checked against their input columns.
 * CompilerUtilities.compileFilterExpression returns a boolean-typed compiled expression for a
 * comparison. For a non-boolean expression it both records a FilterMustBeBoolean error and throws
 * an ExpressionError that carries the expression text. FilterCompiler.compileFilter records the
 * same error but returns a compiled literal holding FALSE_FILTER_EXPR instead of throwing.
 */
package com.vallalor.loom.lang.operations;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.collect.ImmutableListMultimap;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.doc.fileformat.v1.FilterOperation;
import com.vallalor.loom.exceptions.frontend.ExpressionError;
import com.vallalor.loom.exceptions.frontend.FilterMustBeBoolean;
import com.vallalor.loom.lang.api.CompiledExpression;
import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.vallalor.loom.lang.api.types.ExpressionFunction;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.api.types.TypeRestrictions;
import com.vallalor.loom.lang.api.types.TypeUnion;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.expressions.compiledExpressions.CompiledLiteralExpression;
import com.vallalor.loom.lang.operationHelpers.ClosedOperationTypeProvider;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** A filter step's expression is type-checked against its input: it must be boolean. */
class FilterExpressionTest {

  /**
   * The same endpoint tags the input columns and is passed as the filter's endpoint, and its id
   * "filter1" is reused as the filter node's id in the last test.
   */
  private final OutputEndpoint input = OutputEndpoint.of("filter1", "Default");
  /**
   * ">" returns boolean and "*" returns real, and both are declared over two reals. Qty is INT,
   * yet "[Qty] > 10" compiles with no errors, so an int column is accepted in a real argument
   * position.
   */
  private final ExpressionCompiler compiler = new ExpressionCompiler(ImmutableListMultimap.of(
      ">", new ExpressionFunction(">", "operator", "boolean", List.of("real", "real"), false, false, false, false),
      "*", new ExpressionFunction("*", "operator", "real", List.of("real", "real"), false, false, false, false)));

  /**
   * Wraps a fresh Sales (REAL) and Qty (INT) environment in a closed type provider for the
   * endpoint, building it anew for each call so that no test sees another's columns.
   */
  private ClosedOperationTypeProvider inputColumns() {
    TypeEnvironment env = new TypeEnvironment(false);
    env.addNewType(new FieldType("Sales", TypeRestrictions.REAL, null, input));
    env.addNewType(new FieldType("Qty", TypeRestrictions.INT, null, input));
    return new ClosedOperationTypeProvider(input, env);
  }

  @Test
  void booleanFilterCompiles() throws Exception {
    List<NodePropertyError> errors = new ArrayList<>();
    CompiledExpression filter = CompilerUtilities.compileFilterExpression(
        compiler, "[Qty] > 10", inputColumns(), errors, input);
    // The comparison's result type is checked against the boolean union, which is what a valid
    // filter must have.
    assertTrue(filter.getType().isSameType(TypeUnion.BOOL_UNION));
    assertTrue(errors.isEmpty());
  }

  @Test
  void nonBooleanFilterIsRecordedAndRejected() {
    List<NodePropertyError> errors = new ArrayList<>();
    // The expression type-checks as real through "*", so it is refused as a filter.
    ExpressionError thrown = assertThrows(ExpressionError.class, () ->
        CompilerUtilities.compileFilterExpression(compiler, "[Sales] * 2", inputColumns(), errors, input));
    // The exception keeps the exact source text that failed.
    assertEquals("[Sales] * 2", thrown.getExpression());
    // The error is recorded in the list as well as thrown, so callers that catch the exception
    // still find the reason in the list.
    assertEquals(1, errors.size());
    assertInstanceOf(FilterMustBeBoolean.class, errors.get(0));
  }

  @Test
  void filterStepWithANonBooleanCalculationCompilesTheFalseFilter() throws Exception {
    List<NodePropertyError> errors = new ArrayList<>();
    // The node needs only an id here, since the filter text and the input types are passed to
    // compileFilter directly.
    FilterOperation node = new FilterOperation();
    node.setId("filter1");
    TypeEnvironment inputTypes = new TypeEnvironment(false);
    inputTypes.addNewType(new FieldType("Sales", TypeRestrictions.REAL, null, input));

    // compileFilter takes the expression, the input types, an empty second environment, the error
    // list and the node, and exposes its compiled expression as a field.
    CompiledExpression filter = new FilterCompiler(compiler)
        .compileFilter("[Sales] * 3", inputTypes, new TypeEnvironment(false), errors, node).compiledFilterExpression;
    // The non-boolean expression is replaced by a compiled literal whose value is
    // FALSE_FILTER_EXPR, which is why this call returns instead of throwing.
    assertEquals(FilterCompiler.FALSE_FILTER_EXPR, ((CompiledLiteralExpression) filter).getValue());
    // The failure is still recorded as the first error, even though a usable filter is returned.
    assertInstanceOf(FilterMustBeBoolean.class, errors.get(0));
  }
}
