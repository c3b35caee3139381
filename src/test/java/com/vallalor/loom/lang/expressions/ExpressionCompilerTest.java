/*
 * Compiles calculation strings through ExpressionCompiler, using a fixed four-function table and a
 * closed environment with Sales as real, Qty as integer and Region as string. Successful compiles
 * are checked for their result type, field dependencies, literal values and AQL XML. Failures are
 * checked through the message id of the first NodePropertyError collected in the shared list when
 * compileExpression throws ExpressionError, for both syntax and type errors.
 */
package com.vallalor.loom.lang.expressions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableListMultimap;
import com.vallalor.loom.aqlFormat.FixedType;
import com.vallalor.loom.aqlFormat.QueryConverter;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.exceptions.frontend.ExpressionError;
import com.vallalor.loom.lang.api.CompiledExpression;
import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.vallalor.loom.lang.api.types.BasicType;
import com.vallalor.loom.lang.api.types.ExpressionFunction;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.api.types.TypeRestrictions;
import com.vallalor.loom.lang.expressions.compiledExpressions.CompiledLiteralExpression;
import com.vallalor.loom.lang.operationHelpers.ClosedOperationTypeProvider;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** A flow calculation as the flow service compiles it: parsed, type-checked, written as AQL. */
class ExpressionCompilerTest {
  private static final OutputEndpoint INPUT = OutputEndpoint.of("input1", "Default");
  /**
   * Only these four functions exist for the compiler here, and SUM is the single aggregate.
   */
  private static final ImmutableListMultimap<String, ExpressionFunction> FUNCTIONS =
      ImmutableListMultimap.<String, ExpressionFunction>builder()
          .put("*", function("*", "real", false, "real", "real"))
          .put(">", function(">", "boolean", false, "real", "real"))
          .put("UPPER", function("UPPER", "string", false, "string"))
          .put("SUM", function("SUM", "real", true, "real"))
          .build();

  private final ExpressionCompiler compiler = new ExpressionCompiler(FUNCTIONS);
  /**
   * The list compileExpression appends to; firstError clears it before each call so that index 0
   * belongs to the expression under test.
   */
  private final List<NodePropertyError> errors = new ArrayList<>();

  private static ExpressionFunction function(String name, String returnType, boolean aggregate,
      String... params) {
    return new ExpressionFunction(name, "test", returnType, List.of(params), aggregate, false,
        false, false);
  }

  /**
   * A fresh environment is built on each call, so nothing one compile adds carries over into the
   * next.
   */
  private CompiledExpression compile(String expression, ExpressionType type) throws Exception {
    TypeEnvironment env = new TypeEnvironment(false);
    env.addNewType(new FieldType("Sales", TypeRestrictions.REAL, null, INPUT));
    env.addNewType(new FieldType("Qty", TypeRestrictions.INT, null, INPUT));
    env.addNewType(new FieldType("Region", TypeRestrictions.STRING, null, INPUT));
    return compiler.compileExpression(expression, new NodeProperty("calc1", "/expression"),
        new ClosedOperationTypeProvider(INPUT, env), type, errors);
  }

  private String firstError(String expression) {
    errors.clear();
    assertThrows(ExpressionError.class, () -> compile(expression, ExpressionType.Scalar));
    return errors.get(0).getMessageId();
  }

  @Test
  void calculationIsTypedAndWrittenAsAql() throws Exception {
    CompiledExpression compiled =
        compile("IF [Qty] > 10 THEN [Sales] * 2 ELSE [Sales] END", ExpressionType.Scalar);

    assertEquals(BasicType.Real, compiled.getType().getBasicType());
    // Dependencies are sorted before comparison, so only which fields appear is checked.
    assertEquals(ImmutableList.of("Qty", "Sales"),
        ImmutableList.sortedCopyOf(compiled.getFieldDependencies()));
    // An IF becomes a caseExp whose first child is the literal true. The > condition follows,
    // paired with the THEN value Sales * 2, and the ELSE value Sales comes last.
    assertEquals("<caseExp><literalExp value=\"true\" datatype=\"boolean\"/>"
            + "<funcallExp function=\"&gt;\" shape=\"scalar\" collation=\"UNKNOWN\">"
            + "<identifierExp identifier=\"[Qty]\"/><literalExp value=\"10\" datatype=\"integer\"/>"
            + "</funcallExp><funcallExp function=\"*\" shape=\"scalar\" collation=\"UNKNOWN\">"
            + "<identifierExp identifier=\"[Sales]\"/><literalExp value=\"2\" datatype=\"integer\"/>"
            + "</funcallExp><identifierExp identifier=\"[Sales]\"/></caseExp>",
        QueryConverter.convertToExternalRepresentation(compiled).toXml());
  }

  @Test
  void keywordsAndFunctionNamesReadInAnyCase() throws Exception {
    // Each pair holds the same calculation in lower and upper case, and both spellings must give
    // the same type and identical XML.
    for (String[] calc : new String[][] {
        {"if [Qty] > 10 then [Sales] * 2 else [Sales] end", "IF [Qty] > 10 THEN [Sales] * 2 ELSE [Sales] END"},
        {"upper([Region])", "UPPER([Region])"}, {"false", "FALSE"}, {"null", "NULL"}}) {
      CompiledExpression lower = compile(calc[0], ExpressionType.Scalar);
      CompiledExpression upper = compile(calc[1], ExpressionType.Scalar);
      assertEquals(upper.getType(), lower.getType());
      assertEquals(QueryConverter.convertToExternalRepresentation(upper).toXml(),
          QueryConverter.convertToExternalRepresentation(lower).toXml());
    }
  }

  @Test
  void literalsKeepTheirTypesAndSpelling() throws Exception {
    assertEquals(BasicType.Date, compile("#2024-01-31#", ExpressionType.Scalar).getType()
        .getBasicType());
    // A leading minus on a number stays in the literal value as -5.
    CompiledLiteralExpression negative =
        (CompiledLiteralExpression) compile("-5", ExpressionType.Scalar);
    assertEquals("-5", negative.getValue());
    // The doubled quote inside single quotes reads as one apostrophe, and the stored value is
    // wrapped in double quotes.
    CompiledLiteralExpression text =
        (CompiledLiteralExpression) compile("'it''s'", ExpressionType.Scalar);
    assertEquals("\"it's\"", text.getValue());
  }

  @Test
  void levelOfDetailGroupsAnAggregate() throws Exception {
    // The FIXED expression compiles to a FixedType whose function is SUM and whose group-by list
    // holds only Region.
    FixedType fixed = (FixedType) compile("{FIXED [Region] : SUM([Sales])}", ExpressionType.Scalar);
    assertEquals("SUM", fixed.getFuncallExp().getFunction());
    assertEquals(1, fixed.getFixedGroupBys().getLogicalExp().size());
  }

  @Test
  void syntaxErrorsAreReportedAtTheirPlace() {
    // Each case stops the parser at a different point: a trailing operator, an IF without END, a
    // FIXED expression inside a larger one, an unclosed call, an unclosed field bracket, and a
    // CASE with no expression before WHEN.
    assertEquals("ExpressionPropertyErrorMsg", firstError("[Sales] * "));
    assertEquals("IfStatementMissingEndMsg", firstError("IF [Qty] > 1 THEN [Sales]"));
    assertEquals("LodStatementMustBeTopLevelMsg", firstError("1 + {FIXED [Region] : SUM([Sales])}"));
    assertEquals("FunctionCallMissingCloseParenMsg", firstError("UPPER([Region]"));
    assertEquals("FieldReferenceIncompleteMsg", firstError("[Region"));
    assertEquals("CaseStatementMissingCaseExpressionMsg", firstError("CASE WHEN 'a' THEN 1 END"));
  }

  @Test
  void typeErrorsNameTheirCause() {
    // Profit is not in the environment; UPPER wants a string but Sales is real; SUM outside a
    // FIXED expression is refused in a Scalar compile; an integer stands where IF needs a boolean.
    assertEquals("UnknownFieldInExpressionMsg", firstError("[Profit] * 2"));
    assertEquals("ConflictingParameterTypesMsg", firstError("UPPER([Sales])"));
    assertEquals("AggregationFunctionNotSupportedMsg", firstError("SUM([Sales]) * 2"));
    assertEquals("ConflictingExpressionTypeMsg", firstError("IF [Qty] THEN 1 END"));
  }
}
