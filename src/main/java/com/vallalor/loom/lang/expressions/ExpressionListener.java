/*
 * Walks a parsed formula tree through ANTLR listener callbacks and builds a tree of compiled
 * expression nodes, giving each node a type provider so types can be checked and later refined. A
 * composite construct pushes a placeholder node when it is entered. Its operands then push
 * themselves on top of it, and on exit combineFunction or combineCase pops them off and attaches
 * them as children, so a well-formed walk leaves exactly one root node on expressionStack.
 * inFlightExpressionIndexes records where each variable-arity placeholder sits, and
 * expressionTypes tracks the current context (scalar, aggregate or analytic), which decides which
 * function overloads are eligible. Syntax and typing problems are added to the errors list rather
 * than thrown, and refine() can be called after the walk to push type information through the
 * finished tree.
 */
package com.vallalor.loom.lang.expressions;

import static com.vallalor.loom.lang.api.types.TypeRestrictions.ANY;
import static com.vallalor.loom.lang.api.types.TypeUnion.ANY_UNION;
import static com.vallalor.loom.lang.api.types.TypeUnion.BOOL_UNION;
import static com.vallalor.loom.lang.api.types.TypeUnion.INT_REAL_UNION;
import static com.vallalor.loom.lang.api.types.TypeUnion.REAL_UNION;
import static com.vallalor.loom.lang.api.types.TypeUnion.STRING_UNION;
import static com.vallalor.loom.lang.expressions.ExpressionType.Agg;
import static com.vallalor.loom.lang.expressions.ExpressionType.Analytic;
import static com.vallalor.loom.lang.expressions.ExpressionType.Scalar;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ListMultimap;
import com.vallalor.formats.TableauExpressionBaseListener;
import com.vallalor.formats.TableauExpressionParser;
import com.vallalor.loom.aqlFormat.DataTypeEncodingsEnum;
import com.vallalor.loom.aqlFormat.FixedGroupBysType;
import com.vallalor.loom.aqlFormat.FixedType;
import com.vallalor.loom.aqlFormat.FrameType;
import com.vallalor.loom.aqlFormat.FuncallType;
import com.vallalor.loom.aqlFormat.OrderByDirectionEnum;
import com.vallalor.loom.aqlFormat.OrderBysExpressionType;
import com.vallalor.loom.aqlFormat.OrderBysType;
import com.vallalor.loom.aqlFormat.OverExpType;
import com.vallalor.loom.aqlFormat.PartitionBysType;
import com.vallalor.loom.aqlFormat.ShapeTypeEnum;
import com.vallalor.loom.common.CollationUtils;
import com.vallalor.loom.exceptions.frontend.AggregationFunctionNotSupported;
import com.vallalor.loom.exceptions.frontend.CaseStatementMissingCaseExpression;
import com.vallalor.loom.exceptions.frontend.CaseStatementMissingEnd;
import com.vallalor.loom.exceptions.frontend.CaseStatementMissingThen;
import com.vallalor.loom.exceptions.frontend.CaseStatementMissingThenExpression;
import com.vallalor.loom.exceptions.frontend.CaseStatementMissingWhen;
import com.vallalor.loom.exceptions.frontend.CaseStatementMissingWhenExpression;
import com.vallalor.loom.exceptions.frontend.DateLiteralFormatNotSupported;
import com.vallalor.loom.exceptions.frontend.DateLiteralIncomplete;
import com.vallalor.loom.exceptions.frontend.ExpressionPropertyWrapper;
import com.vallalor.loom.exceptions.frontend.ExpressionStackMissingParams;
import com.vallalor.loom.exceptions.frontend.FieldReferenceIncomplete;
import com.vallalor.loom.exceptions.frontend.FunctionCallMissingCloseParen;
import com.vallalor.loom.exceptions.frontend.IfStatementMissingCondition;
import com.vallalor.loom.exceptions.frontend.IfStatementMissingElse;
import com.vallalor.loom.exceptions.frontend.IfStatementMissingElseExpression;
import com.vallalor.loom.exceptions.frontend.IfStatementMissingElseIf;
import com.vallalor.loom.exceptions.frontend.IfStatementMissingElseIfCondition;
import com.vallalor.loom.exceptions.frontend.IfStatementMissingElseIfThen;
import com.vallalor.loom.exceptions.frontend.IfStatementMissingElseIfThenExpression;
import com.vallalor.loom.exceptions.frontend.IfStatementMissingEnd;
import com.vallalor.loom.exceptions.frontend.IfStatementMissingThen;
import com.vallalor.loom.exceptions.frontend.IfStatementMissingThenExpression;
import com.vallalor.loom.exceptions.frontend.LodStatementMissingBrackets;
import com.vallalor.loom.exceptions.frontend.LodStatementMissingColon;
import com.vallalor.loom.exceptions.frontend.LodStatementMissingFixed;
import com.vallalor.loom.exceptions.frontend.LodStatementMissingLeftBracket;
import com.vallalor.loom.exceptions.frontend.LodStatementMissingRightBracket;
import com.vallalor.loom.exceptions.frontend.LodStatementMustBeTopLevel;
import com.vallalor.loom.exceptions.frontend.LodStatementNestedExpressionsNotSupported;
import com.vallalor.loom.exceptions.frontend.NodePropertyWrapper;
import com.vallalor.loom.exceptions.frontend.OrderbyMissingColon;
import com.vallalor.loom.exceptions.frontend.OrderbyMissingEndBracket;
import com.vallalor.loom.exceptions.frontend.OrderbyMissingFunction;
import com.vallalor.loom.exceptions.frontend.OrderbyMissingOrder;
import com.vallalor.loom.exceptions.frontend.OrderbyMissingStartBracket;
import com.vallalor.loom.exceptions.frontend.PartitionMissingColon;
import com.vallalor.loom.exceptions.frontend.PartitionMissingEndBracket;
import com.vallalor.loom.exceptions.frontend.PartitionMissingOrderby;
import com.vallalor.loom.exceptions.frontend.PartitionMissingPartitions;
import com.vallalor.loom.exceptions.frontend.PartitionMissingStartBracket;
import com.vallalor.loom.exceptions.frontend.StringLiteralIncomplete;
import com.vallalor.loom.exceptions.frontend.UnknownFunction;
import com.vallalor.loom.lang.api.CompiledExpression;
import com.vallalor.loom.lang.api.ExpressionTypeProvider;
import com.vallalor.loom.lang.api.exceptions.frontend.ConflictingExpressionType;
import com.vallalor.loom.lang.api.exceptions.frontend.ConflictingParameterTypes;
import com.vallalor.loom.lang.api.exceptions.frontend.ConflictingReturnType;
import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.vallalor.loom.lang.api.exceptions.frontend.UnknownFieldInExpression;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.lang.api.types.BasicType;
import com.vallalor.loom.lang.api.types.ExpressionFunction;
import com.vallalor.loom.lang.api.types.ExpressionSourceInfo;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.lang.api.types.SourceInfo;
import com.vallalor.loom.lang.api.types.TypeRestriction;
import com.vallalor.loom.lang.api.types.TypeRestrictions;
import com.vallalor.loom.lang.api.types.TypeUnion;
import com.vallalor.loom.lang.expressions.compiledExpressions.CompiledCaseExpression;
import com.vallalor.loom.lang.expressions.compiledExpressions.CompiledFixedExpression;
import com.vallalor.loom.lang.expressions.compiledExpressions.CompiledFuncallExpression;
import com.vallalor.loom.lang.expressions.compiledExpressions.CompiledIdentifierExpression;
import com.vallalor.loom.lang.expressions.compiledExpressions.CompiledLiteralExpression;
import com.vallalor.loom.lang.expressions.compiledExpressions.CompiledOverExpression;
import com.vallalor.loom.lang.expressions.types.CaseTypeProvider;
import com.vallalor.loom.lang.expressions.types.FieldTypeProvider;
import com.vallalor.loom.lang.expressions.types.FunctionTypeProvider;
import com.vallalor.loom.lang.expressions.types.LiteralTypeProvider;
import com.vallalor.loom.lang.expressions.types.NoOpTypeProvider;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.time.format.DateTimeFormatter;
import java.time.format.ResolverStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.stream.Collectors;

import javax.annotation.Nonnull;

import org.antlr.v4.runtime.ParserRuleContext;

/**
 * An {@link ExpressionType} specific listener that will walk the parse tree of the formula and
 * compile it into a {@link CompiledExpression}.
 */
public class ExpressionListener extends TableauExpressionBaseListener {

  /**
   * Maps upper-cased operator text to the function name used for lookup, so "=" becomes "==",
   * "and" becomes "&&" and "^" becomes "POWER"; operators not listed here, such as "+", keep their
   * parsed text.
   */
  public static final ImmutableMap<String, String> BINARY_FUNCTION_NAME_MAP = ImmutableMap.<String, String>builder().put("^", "POWER").put("<>", "!=").put("=", "==").put("OR", "||").put("AND", "&&").build();
  /**
   * createDateLiteral tries these, in this order, before ALLOWED_DATE_FORMATS, so any text
   * matching one of them becomes a datetime literal, including a time-only value. STRICT
   * resolution rejects impossible field values such as a month of 13. The patterns use "uuuu"
   * because strict resolution with "yyyy" would also require an era field.
   */
  public static final ImmutableList<DateTimeFormatter> ALLOWED_DATE_TIME_FORMATS = ImmutableList.of(
      DateTimeFormatter.ofPattern("uuuu-MM-dd HH:mm:ss.SSS").withResolverStyle(ResolverStyle.STRICT),
      DateTimeFormatter.ofPattern("uuuu-MM-dd HH:mm:ss").withResolverStyle(ResolverStyle.STRICT),
      DateTimeFormatter.ofPattern("HH:mm:ss").withResolverStyle(ResolverStyle.STRICT),
      DateTimeFormatter.ofPattern("HH:mm:ss.SSS").withResolverStyle(ResolverStyle.STRICT));

  /**
   * Consulted only when no datetime pattern matched; a match here yields a date-only literal.
   */
  public static final ImmutableList<DateTimeFormatter> ALLOWED_DATE_FORMATS = ImmutableList.of(
      DateTimeFormatter.ofPattern("uuuu-MM-dd").withResolverStyle(ResolverStyle.STRICT));

  /**
   * Maps the upper-cased NOT keyword to "!". The minus sign has no entry, so negation keeps "-" as
   * its function name.
   */
  public static final ImmutableMap<String, String> UNARY_FUNCTION_NAME_MAP = ImmutableMap.<String, String>builder().put("NOT", "!").build();

  /**
   * Candidate function overloads keyed by name. combineFunction looks them up with the upper-cased
   * name, so an entry stored under any other casing is never found.
   */
  private final ListMultimap<String, ExpressionFunction> functions;

  /**
   * Supplies the type of each referenced field and is shared with the field type providers created
   * for those references.
   */
  private final EnvironmentTypeProvider environmentTypeProvider;
  /**
   * Every syntax and typing problem found during the walk and during refinement is appended here;
   * callbacks never throw for these, so the walk always runs to the end.
   */
  private final List<NodePropertyError> errors;
  /**
   * Passed into every source-info object and error wrapper, so each reported problem is tied to
   * the node property whose formula is being compiled.
   */
  private final NodeProperty nodeProperty;
  /**
   * Working stack of compiled nodes. Placeholders for operators, calls, conditionals and window or
   * LOD expressions sit beneath the operands pushed after them until their exit callback folds
   * those operands in.
   */
  private final Stack<CompiledExpression> expressionStack = new Stack<>();
  /**
   * Stack positions of the placeholders for function calls and IF or CASE statements, whose
   * operand counts are only known at exit. Each enter pushes an index and the matching exit pops
   * it, so nested constructs are resolved innermost first.
   */
  private final Stack<Integer> inFlightExpressionIndexes = new Stack<>();
  /**
   * This keeps track of when the EnvironmentTypeProvider is changed. This is so we know when there
   * might be an opportunity to refine.
   */
  private boolean wasEnvironmentChanged = false;
  /**
   * combineFunction reads the top of this context stack to filter candidate overloads. The bottom
   * entry is the type given to the constructor, and every construct that pushes a context pops it
   * in its exit callback.
   */
  private final Stack<ExpressionType> expressionTypes = new Stack<>();

  /**
   * Seeds expressionTypes with the requested type, so top-level calls are filtered by it; the
   * other stacks start empty and errors starts as a fresh list.
   */
  public ExpressionListener(ListMultimap<String, ExpressionFunction> functions, EnvironmentTypeProvider environmentTypeProvider, ExpressionType expressionType, NodeProperty nodeProperty) {
    this.functions = functions;
    this.environmentTypeProvider = environmentTypeProvider;
    expressionTypes.push(expressionType);
    this.nodeProperty = nodeProperty;
    this.errors = new ArrayList<>();
  }

  /**
   * Returns the mapped name when the upper-cased operator is in BINARY_FUNCTION_NAME_MAP, and
   * otherwise the text exactly as parsed, so "or" yields "||" but "<=" comes back unchanged.
   */
  public static String lookupBinaryFunctionName(@Nonnull String functionName) {
    String uppercaseFunctionName = functionName.toUpperCase();
    return BINARY_FUNCTION_NAME_MAP.getOrDefault(uppercaseFunctionName, functionName);
  }

  /**
   * This refines the entire tree.
   *
   * <p>If this listener is reused and this method is called more then it has to be this makes sure
   * that it doesn't attempt to refine any more then needed.
   *
   * @return true if any refinement happened
   */
  public boolean refine() {
    // Does nothing when no type provider has reported side effects since the last pass, so
    // repeated calls after the tree has settled cost nothing and return false.
    if (wasEnvironmentChanged) {
      try {
        // Cleared before refining, so a conflict caught below leaves it false and stops further
        // passes.
        wasEnvironmentChanged = false;
        CompiledExpression rootExpression = getRootExpression();
        if (rootExpression != null) {
          // Refines the whole tree from the root using the root's current type. The returned flag
          // says whether that pass changed anything, in which case another call may refine
          // further. When there is no single root, for example because operands were left
          // unattached, nothing is refined.
          wasEnvironmentChanged = rootExpression.refine(rootExpression.getType());
        }
      } catch (ConflictingExpressionType | ConflictingParameterTypes | ConflictingReturnType e) {
        errors.add(NodePropertyWrapper.wrap(nodeProperty, e));
      }
    }
    // True only when this call both ran a pass and that pass reported side effects.
    return wasEnvironmentChanged;
  }

  /**
   * Returns the listener's own list, so errors recorded by later refine() calls also show up in
   * it.
   */
  public List<NodePropertyError> getErrors() {
    return errors;
  }

  public CompiledExpression getRootExpression() {
    // Exactly one node means every operand was folded into its parent. An empty stack, or leftover
    // pieces from an aborted combine, yields null.
    if (expressionStack.size() == 1) {
      return expressionStack.get(0);
    }
    return null;
  }


  /**
   * Shared entry step for every two-operand operator. It pushes a call placeholder under the
   * mapped name, and pushes Scalar so any call nested inside the operands is filtered to plain
   * scalar functions.
   */
  private void enterBinaryOp(String parsedName) {
    String functionName = lookupBinaryFunctionName(parsedName);
    CompiledFuncallExpression functionCall = new CompiledFuncallExpression();
    functionCall.setFunction(functionName);
    expressionStack.push(functionCall);
    expressionTypes.push(Scalar);
  }

  /**
   * Pops the Scalar context before combining, so the operator's own overloads are filtered by the
   * enclosing context rather than by the one its operands used. For "1 + 2" at top level the stack
   * is placeholder, 1, 2, and combineFunction(2) attaches the literals at indexes 1 and 2 to the
   * placeholder at index 0.
   */
  private void exitBinaryOp(ParserRuleContext context, TypeRestrictions returnType) {
    ExpressionType poppedValue = expressionTypes.pop();
    // The assert checks that the enter and exit calls paired up correctly, but only when
    // assertions are enabled; the pop happens either way.
    assert poppedValue == Scalar;
    ExpressionSourceInfo sourceInfo = new ExpressionSourceInfoImpl(nodeProperty, context);
    combineFunction(2, sourceInfo, returnType);
  }

  // Binary Ops
  @Override
  public void enterExponentExpression(TableauExpressionParser.ExponentExpressionContext ctx) {
    enterBinaryOp(ctx.EXPONENT().getText());
  }

  @Override
  public void exitExponentExpression(TableauExpressionParser.ExponentExpressionContext ctx) {
    // Arithmetic operators place no restriction on their result type; the result type comes from
    // whichever overload matches.
    exitBinaryOp(ctx, ANY);
  }

  @Override
  public void enterAddSubExpression(TableauExpressionParser.AddSubExpressionContext ctx) {
    enterBinaryOp(ctx.addSubOps().getText());
  }

  @Override
  public void exitAddSubExpression(TableauExpressionParser.AddSubExpressionContext ctx) {
    exitBinaryOp(ctx, ANY);
  }

  @Override
  public void enterMultDivExpression(TableauExpressionParser.MultDivExpressionContext ctx) {
    enterBinaryOp(ctx.multDivOps().getText());
  }

  @Override
  public void exitMultDivExpression(TableauExpressionParser.MultDivExpressionContext ctx) {
    exitBinaryOp(ctx, ANY);
  }

  @Override
  public void enterComparisonExpression(TableauExpressionParser.ComparisonExpressionContext ctx) {
    enterBinaryOp(ctx.comparisonOps().getText());
  }

  @Override
  public void exitComparisonExpression(TableauExpressionParser.ComparisonExpressionContext ctx) {
    // A comparison restricts its result to boolean, and the restriction points at this comparison
    // in the formula.
    ExpressionSourceInfo sourceInfo = new ExpressionSourceInfoImpl(nodeProperty, ctx);
    exitBinaryOp(ctx, new TypeRestrictions(new TypeRestriction(BOOL_UNION, sourceInfo)));
  }

  // Boolean OPs

  @Override
  public void enterAndExpression(TableauExpressionParser.AndExpressionContext ctx) {
    // AND and OR follow the binary-operator path; their keyword text maps to "&&" and "||"
    // whatever its casing.
    enterBinaryOp(ctx.AND().getText());
  }

  @Override
  public void enterOrExpression(TableauExpressionParser.OrExpressionContext ctx) {
    enterBinaryOp(ctx.OR().getText());
  }

  @Override
  public void exitAndExpression(TableauExpressionParser.AndExpressionContext ctx) {
    ExpressionSourceInfo sourceInfo = new ExpressionSourceInfoImpl(nodeProperty, ctx);
    // As with comparisons, AND and OR results are restricted to boolean.
    exitBinaryOp(ctx, new TypeRestrictions(new TypeRestriction(BOOL_UNION, sourceInfo)));
  }

  @Override
  public void exitOrExpression(TableauExpressionParser.OrExpressionContext ctx) {
    ExpressionSourceInfo sourceInfo = new ExpressionSourceInfoImpl(nodeProperty, ctx);
    exitBinaryOp(ctx, new TypeRestrictions(new TypeRestriction(BOOL_UNION, sourceInfo)));
  }

  // Literals

  @Override
  public void enterDateLiteral(TableauExpressionParser.DateLiteralContext ctx) {
    // Literals are leaves: they are pushed on entry and never combined themselves. An unsupported
    // date format still pushes a null literal, so the stack keeps one entry per operand.
    CompiledExpression dateLiteral = createDateLiteral(ctx.getText(), ctx);
    expressionStack.push(dateLiteral);
  }

  @Override
  public void enterDateLiteralIncomplete(TableauExpressionParser.DateLiteralIncompleteContext ctx) {
    // Error-only callbacks like this one record the problem at its location and push nothing onto
    // the expression stack.
    errors.add(new DateLiteralIncomplete(
        new TableauErrorCode(-1618206079),
        new ExpressionSourceInfoImpl(nodeProperty, ctx)));
  }

  @Override
  public void enterStringLiteral(TableauExpressionParser.StringLiteralContext ctx) {
    // The token text still carries its quotes; createStringLiteral strips them and re-encodes the
    // content.
    CompiledExpression stringLiteral = createStringLiteral(ctx.getText(), ctx);
    expressionStack.push(stringLiteral);
  }

  @Override
  public void enterStringLiteralIncomplete(TableauExpressionParser.StringLiteralIncompleteContext ctx) {
    errors.add(new StringLiteralIncomplete(
        new TableauErrorCode(-1857103164),
        new ExpressionSourceInfoImpl(nodeProperty, ctx)));
  }

  @Override
  public void enterIntegerLiteral(TableauExpressionParser.IntegerLiteralContext ctx) {
    // The literal keeps its digits exactly as written; exitNegationExpression folds a preceding
    // minus sign in later.
    CompiledExpression numberLiteral = createIntLiteral(ctx.getText(), ctx);
    expressionStack.push(numberLiteral);
  }

  @Override
  public void enterFloatLiteral(TableauExpressionParser.FloatLiteralContext ctx) {
    CompiledExpression realLiteral = createRealLiteral(ctx.getText(), ctx);
    expressionStack.push(realLiteral);
  }

  @Override
  public void enterBooleanLiteral(TableauExpressionParser.BooleanLiteralContext ctx) {
    CompiledExpression boolLiteral;
    // Any text other than a case-insensitive match for TRUE yields a false literal.
    if ("TRUE".compareToIgnoreCase(ctx.getText()) == 0) {
      boolLiteral = createTrueLiteral(ctx);
    } else {
      boolLiteral = createFalseLiteral(ctx);
    }
    expressionStack.push(boolLiteral);
  }

  @Override
  public void enterNullLiteral(TableauExpressionParser.NullLiteralContext ctx) {
    // NULL gets a literal with no type constraints, so it can sit beside operands of any type.
    CompiledExpression nullLiteral = createNullLiteral();
    expressionStack.push(nullLiteral);
  }

  // Function
  @Override
  public void enterFunctionCall(TableauExpressionParser.FunctionCallContext ctx) {
    // The call keeps its name as written; combineFunction upper-cases it only for the overload
    // lookup.
    CompiledFuncallExpression functionCall = new CompiledFuncallExpression();
    functionCall.setFunction(ctx.functionName.getText());
    expressionStack.push(functionCall);
    // This Scalar context applies to calls nested in the arguments. exitFunctionCall pops it
    // before this call's own overloads are chosen.
    expressionTypes.push(Scalar);
    // Records the placeholder's position, so exitFunctionCall can count how many arguments were
    // pushed above it, however many there are.
    inFlightExpressionIndexes.push(expressionStack.size() - 1);
  }

  @Override
  public void enterFunctionCallMissingCloseParen(TableauExpressionParser.FunctionCallMissingCloseParenContext ctx) {
    errors.add(new FunctionCallMissingCloseParen(
        new TableauErrorCode(906443564),
        new ExpressionSourceInfoImpl(nodeProperty, ctx)));
  }

  // Window Calculations

  @Override
  public void enterValidAnalyticsExpression(TableauExpressionParser.ValidAnalyticsExpressionContext ctx) {
    // Pushes an over-expression placeholder with empty frame, order-by and partition-by holders.
    // The order-by and partition-by exit callbacks fill the lists, and
    // exitValidAnalyticsExpression attaches the function. No context is pushed here.
    OverExpType overExpression = new CompiledOverExpression();
    overExpression.setFrame(new FrameType());
    overExpression.setOrderbys(new OrderBysType());
    overExpression.setPartitionbys(new PartitionBysType());
    expressionStack.push(overExpression);
  }

  @Override
  public void enterOrderbyAnalyticsFunction(TableauExpressionParser.OrderbyAnalyticsFunctionContext ctx) {
    // Inside this region combineFunction accepts only analytic overloads; the matching exit pops
    // the context again.
    expressionTypes.push(Analytic);
  }

  @Override
  public void exitOrderbyAnalyticsFunction(TableauExpressionParser.OrderbyAnalyticsFunctionContext ctx) {
    ExpressionType poppedValue = expressionTypes.pop();
    assert poppedValue == Analytic;
  }

  @SuppressWarnings("DuplicateThrows")
  @Override
  public void exitOrderbyColumn(TableauExpressionParser.OrderbyColumnContext ctx) {
    // The finished order-by operand is on top of the stack. It is removed so nothing else mistakes
    // it for an argument, and it is wrapped with its direction.
    CompiledExpression orderByStatement = expressionStack.pop();
    OrderBysExpressionType orderByClause = new OrderBysExpressionType();
    orderByClause.setDirection(getOrderDirection(ctx));
    orderByClause.setLogicalExp(orderByStatement);
    // findExpression scans from the bottom of the stack, so the outermost over-expression receives
    // the clause; when there is none, the popped operand is dropped.
    OverExpType rootExpression = findExpression(OverExpType.class);
    if (rootExpression != null) {
      rootExpression.getOrderbys().getExpression().add(orderByClause);
      // The ordering expression's field dependencies are copied up, so the over-expression reports
      // every field it reads.
      rootExpression.getFieldDependencies().addAll(orderByStatement.getFieldDependencies());
    }
  }

  @Override
  public void exitValidAnalyticsExpression(TableauExpressionParser.ValidAnalyticsExpressionContext ctx) {
    // Expects the analytic function's call node on top, directly above the over-expression
    // placeholder. The call is popped and forced to scalar shape, and the placeholder stays on the
    // stack as the result.
    FuncallType aggregateFunction = (FuncallType) expressionStack.pop();
    aggregateFunction.setShape(ShapeTypeEnum.SCALAR);
    OverExpType rootExpression = (OverExpType) expressionStack.peek();
    rootExpression.setFuncallExp(aggregateFunction);
    rootExpression.getFieldDependencies().addAll(aggregateFunction.getFieldDependencies());
    // The over-expression takes its type provider and collation from the wrapped call, so it is
    // typed exactly like that call.
    rootExpression.setTypeProvider(aggregateFunction.getTypeProvider());
    rootExpression.setCollation(aggregateFunction.getCollation());
  }

  @Override
  public void exitPartitionByColumn(TableauExpressionParser.PartitionByColumnContext ctx) {
    // Handled like an order-by column: the partition operand is popped and added to the outermost
    // over-expression, or dropped when there is none.
    CompiledExpression partitionByStatement = expressionStack.pop();
    OverExpType rootExpression = findExpression(OverExpType.class);
    if (rootExpression != null) {
      rootExpression.getPartitionbys().getLogicalExp().add(partitionByStatement);
      rootExpression.getFieldDependencies().addAll(partitionByStatement.getFieldDependencies());
    }
  }


  /**
   * Each of these window-clause callbacks only records its own syntax error with its code and
   * location.
   */
  @Override
  public void enterOrderbyMissingEndBracket(TableauExpressionParser.OrderbyMissingEndBracketContext ctx) {
    errors.add(new OrderbyMissingEndBracket(new TableauErrorCode(-347119326), new ExpressionSourceInfoImpl(nodeProperty, ctx)));
  }

  @Override
  public void enterOrderbyMissingOrder(TableauExpressionParser.OrderbyMissingOrderContext ctx) {
    errors.add(new OrderbyMissingOrder(new TableauErrorCode(-1464543910), new ExpressionSourceInfoImpl(nodeProperty, ctx)));
  }

  @Override
  public void enterOrderbyMissingColon(TableauExpressionParser.OrderbyMissingColonContext ctx) {
    errors.add(new OrderbyMissingColon(new TableauErrorCode(-785746003), new ExpressionSourceInfoImpl(nodeProperty, ctx)));
  }

  @Override
  public void enterOrderbyMissingFunction(TableauExpressionParser.OrderbyMissingFunctionContext ctx) {
    errors.add(new OrderbyMissingFunction(new TableauErrorCode(583080550), new ExpressionSourceInfoImpl(nodeProperty, ctx)));
  }

  @Override
  public void enterOrderbyMissingStartBracket(TableauExpressionParser.OrderbyMissingStartBracketContext ctx) {
    errors.add(new OrderbyMissingStartBracket(new TableauErrorCode(-1536257527), new ExpressionSourceInfoImpl(nodeProperty, ctx)));
  }

  @Override
  public void enterPartitionMissingEndBracket(TableauExpressionParser.PartitionMissingEndBracketContext ctx) {
    errors.add(new PartitionMissingEndBracket(new TableauErrorCode(-970771010), new ExpressionSourceInfoImpl(nodeProperty, ctx)));

  }

  @Override
  public void enterPartitionMissingPartitions(TableauExpressionParser.PartitionMissingPartitionsContext ctx) {
    errors.add(new PartitionMissingPartitions(new TableauErrorCode(-559054889), new ExpressionSourceInfoImpl(nodeProperty, ctx)));
  }

  @Override
  public void enterPartitionMissingColon(TableauExpressionParser.PartitionMissingColonContext ctx) {
    errors.add(new PartitionMissingColon(new TableauErrorCode(-819178996), new ExpressionSourceInfoImpl(nodeProperty, ctx)));
  }

  @Override
  public void enterPartitionMissingOrderby(TableauExpressionParser.PartitionMissingOrderbyContext ctx) {
    errors.add(new PartitionMissingOrderby(new TableauErrorCode(-143004091), new ExpressionSourceInfoImpl(nodeProperty, ctx)));
  }

  @Override
  public void enterPartitionMissingStartBracket(TableauExpressionParser.PartitionMissingStartBracketContext ctx) {
    errors.add(new PartitionMissingStartBracket(new TableauErrorCode(325238915), new ExpressionSourceInfoImpl(nodeProperty, ctx)));
  }

  @SuppressWarnings("DuplicateThrows")
  @Override
  public void exitFunctionCall(TableauExpressionParser.FunctionCallContext ctx) {
    // Pops the Scalar pushed on entry first, so combineFunction filters this call by the enclosing
    // context. SUM directly inside a FIXED statement is therefore checked against aggregate
    // overloads, while the calls among SUM's arguments were checked as scalar.
    ExpressionType poppedValue = expressionTypes.pop();
    assert poppedValue == Scalar;
    ExpressionSourceInfo sourceInfo = new ExpressionSourceInfoImpl(nodeProperty, ctx);
    int index = inFlightExpressionIndexes.pop();
    // The argument count is everything above the recorded placeholder. For SUM([x]) at top level,
    // the placeholder is at index 0 and the field at index 1, so 2 - 0 - 1 gives one argument. The
    // return type is unrestricted.
    combineFunction(expressionStack.size() - index - 1, sourceInfo, new TypeRestrictions(new TypeRestriction(ANY_UNION, sourceInfo)));
  }

  @Override
  public void enterNegationExpression(TableauExpressionParser.NegationExpressionContext ctx) {
    // Negation is built as a one-argument call named by the minus sign, which
    // UNARY_FUNCTION_NAME_MAP leaves as "-".
    CompiledFuncallExpression functionCall = new CompiledFuncallExpression();
    String parsedName = ctx.MINUS().getText();
    String upperCasedParsedName = parsedName.toUpperCase();
    String functionName = UNARY_FUNCTION_NAME_MAP.getOrDefault(upperCasedParsedName, parsedName);
    functionCall.setFunction(functionName);
    expressionStack.push(functionCall);
    expressionTypes.push(Scalar);
  }

  @SuppressWarnings("DuplicateThrows")
  @Override
  public void exitNegationExpression(TableauExpressionParser.NegationExpressionContext ctx) {
    ExpressionSourceInfo sourceInfo = new ExpressionSourceInfoImpl(nodeProperty, ctx);
    CompiledExpression topOfStack = expressionStack.peek();
    // A numeric literal directly above the minus placeholder is folded into a negative literal
    // instead of producing a call. For "-5" the stack ends with the single literal "-5". For "--5"
    // the inner negation folds first; the outer one then sees a value that already starts with "-"
    // and falls through to build a "-" call around "-5".
    if (topOfStack instanceof CompiledLiteralExpression) {
      CompiledLiteralExpression literalExpression = (CompiledLiteralExpression) topOfStack;
      CompiledLiteralExpression newExpression = null;
      // Only REAL and INTEGER literals are folded. String, boolean, date and null literals leave
      // newExpression null and take the normal call path.
      switch (literalExpression.getDatatype()) {
        case REAL:
          if (!literalExpression.getValue().startsWith("-")) {
            newExpression = createRealLiteral("-" + literalExpression.getValue(), ctx);
          }
          break;
        case INTEGER:
          if (!literalExpression.getValue().startsWith("-")) {
            newExpression = createIntLiteral("-" + literalExpression.getValue(), ctx);
          }
          break;
      }
      if (newExpression != null) {
        // We remove the literal that is being negated
        expressionStack.pop();
        // We remove the MINUS function from this expression
        expressionStack.pop();
        // We then push the new negative value in their place
        expressionStack.push(newExpression);
        // This early exit must still pop the Scalar pushed on entry; otherwise the context stack
        // would stay one level deeper than the tree.
        expressionTypes.pop();
        return;
      }
    }

    // For a non-foldable operand, the context is popped before combining, as with binary
    // operators, and the single operand is attached to the "-" placeholder.
    expressionTypes.pop();
    combineFunction(1, sourceInfo, new TypeRestrictions(new TypeRestriction(ANY_UNION, sourceInfo)));
  }

  @Override
  public void enterNotExpression(TableauExpressionParser.NotExpressionContext ctx) {
    // Unlike the other entry callbacks, this one pushes the context before the placeholder; the
    // order has no effect because the two stacks are separate.
    expressionTypes.push(Scalar);
    CompiledFuncallExpression functionCall = new CompiledFuncallExpression();
    String parsedName = ctx.NOT().getText();
    String upperCasedParsedName = parsedName.toUpperCase();
    // "not" in any casing maps to "!"; any other keyword text would be used as the function name
    // unchanged.
    String functionName = UNARY_FUNCTION_NAME_MAP.getOrDefault(upperCasedParsedName, parsedName);
    functionCall.setFunction(functionName);
    expressionStack.push(functionCall);
  }

  @SuppressWarnings("DuplicateThrows")
  @Override
  public void exitNotExpression(TableauExpressionParser.NotExpressionContext ctx) {
    ExpressionSourceInfo sourceInfo = new ExpressionSourceInfoImpl(nodeProperty, ctx);
    expressionTypes.pop();
    combineFunction(1, sourceInfo, new TypeRestrictions(new TypeRestriction(ANY_UNION, sourceInfo)));
  }

  /**
   * Removes one leading "[" and one trailing "]" when present and collapses each escaped "]]" to
   * "]", so "[Sales]" becomes "Sales" and "[a]]b]" becomes "a]b". Text with neither bracket comes
   * back unchanged, escapes included. The argument must be non-empty, because charAt(0) is read
   * first.
   */
  private String unpeelBrackets(String fieldExpression) {
    int start = 0;
    int end = fieldExpression.length();
    boolean needsUnpeeling = false;

    if (fieldExpression.charAt(0) == '[') {
      start = 1;
      needsUnpeeling = true;
    }
    if (fieldExpression.charAt(end - 1) == ']') {
      end--;
      needsUnpeeling = true;
    }

    return needsUnpeeling ?
        fieldExpression.substring(start, end).replaceAll("]]", "]") :
        fieldExpression;
  }

  @SuppressWarnings("DuplicateThrows")
  @Override
  public void enterFieldReference(TableauExpressionParser.FieldReferenceContext ctx) {
    // Field references are leaves that also carry their own type provider, collation and field
    // dependency.
    CompiledIdentifierExpression identifier = new CompiledIdentifierExpression();

    String fieldExpression = ctx.getText();
    String fieldName = unpeelBrackets(fieldExpression);
    ExpressionSourceInfo sourceInfo = new ExpressionSourceInfoImpl(nodeProperty, ctx);
    FieldType fieldType = environmentTypeProvider.lookupType(fieldName, sourceInfo);
    // An unknown field is reported and given an unconstrained type provider. The identifier is
    // still pushed below, so the enclosing operator finds the operand count it expects.
    if (fieldType == null) {
      errors.add(new UnknownFieldInExpression(
          new TableauErrorCode(1096961969),
          sourceInfo,
          fieldName));
      identifier.setTypeProvider(new NoOpTypeProvider());
    } else {
      ExpressionTypeProvider.Created<FieldTypeProvider> typeProvider = FieldTypeProvider.create(
          environmentTypeProvider,
          fieldName,
          sourceInfo);
      // Creating the field's provider can already refine the shared environment; when it does,
      // wasEnvironmentChanged is raised so refine() will run a pass.
      wasEnvironmentChanged = wasEnvironmentChanged || typeProvider.refineHadSideEffects;
      identifier.setTypeProvider(typeProvider.typeProvider);
      // Collation comes from the looked-up field type and stays unset for unknown fields.
      identifier.setCollation(fieldType.collation);
    }
    // The identifier text and the dependency use the unbracketed name, so "[Sales]" is recorded as
    // a dependency on "Sales".
    identifier.setIdentifier(LogicalField.nameToExpression(fieldName));
    identifier.addFieldDependency(fieldName);
    expressionStack.push(identifier);
  }

  @Override
  public void enterFieldReferenceIncomplete(TableauExpressionParser.FieldReferenceIncompleteContext ctx) {
    errors.add(new FieldReferenceIncomplete(
        new TableauErrorCode(1265560927),
        new ExpressionSourceInfoImpl(nodeProperty, ctx)));
  }

  @Override
  public void enterIfStatement(TableauExpressionParser.IfStatementContext ctx) {
    // An IF is compiled as a CASE on TRUE: the placeholder's index is recorded, then a true
    // literal is pushed as the value each condition is compared against. IF a THEN b END therefore
    // builds the stack case, true, a, b, and exitIfStatement adds a null else.
    CompiledCaseExpression caseExpression = new CompiledCaseExpression();
    expressionStack.push(caseExpression);
    inFlightExpressionIndexes.push(expressionStack.size() - 1);
    expressionStack.push(createTrueLiteral(ctx));
    expressionTypes.push(Scalar);
  }

  @Override
  public void enterIfStatementMissingCondition(TableauExpressionParser.IfStatementMissingConditionContext ctx) {
    errors.add(new IfStatementMissingCondition(
        new TableauErrorCode(522254548),
        new ExpressionSourceInfoImpl(nodeProperty, ctx)));
  }

  @Override
  public void enterIfStatementMissingThen(TableauExpressionParser.IfStatementMissingThenContext ctx) {
    errors.add(new IfStatementMissingThen(
        new TableauErrorCode(23621483),
        new ExpressionSourceInfoImpl(nodeProperty, ctx)));
  }

  @Override
  public void enterIfStatementMissingThenExpression(TableauExpressionParser.IfStatementMissingThenExpressionContext ctx) {
    errors.add(new IfStatementMissingThenExpression(
        new TableauErrorCode(948585891),
        new ExpressionSourceInfoImpl(nodeProperty, ctx)));
  }

  @Override
  public void enterIfStatementMissingElseIfCondition(TableauExpressionParser.IfStatementMissingElseIfConditionContext ctx) {
    errors.add(new IfStatementMissingElseIfCondition(
        new TableauErrorCode(1837556985),
        new ExpressionSourceInfoImpl(nodeProperty, ctx)));
  }

  @Override
  public void enterIfStatementMissingElseIfThen(TableauExpressionParser.IfStatementMissingElseIfThenContext ctx) {
    errors.add(new IfStatementMissingElseIfThen(
        new TableauErrorCode(-1796003060),
        new ExpressionSourceInfoImpl(nodeProperty, ctx)));
  }

  @Override
  public void enterIfStatementMissingElseIfThenExpression(TableauExpressionParser.IfStatementMissingElseIfThenExpressionContext ctx) {
    errors.add(new IfStatementMissingElseIfThenExpression(
        new TableauErrorCode(308090409),
        new ExpressionSourceInfoImpl(nodeProperty, ctx)));
  }

  @Override
  public void enterIfStatementMissingElseExpression(TableauExpressionParser.IfStatementMissingElseExpressionContext ctx) {
    errors.add(new IfStatementMissingElseExpression(
        new TableauErrorCode(-950220859),
        new ExpressionSourceInfoImpl(nodeProperty, ctx)));
  }

  @Override
  public void enterIfStatementMissingEnd(TableauExpressionParser.IfStatementMissingEndContext ctx) {
    errors.add(new IfStatementMissingEnd(
        new TableauErrorCode(1797590375),
        new ExpressionSourceInfoImpl(nodeProperty, ctx)));
  }

  @Override
  public void enterIfStatementMissingElse(TableauExpressionParser.IfStatementMissingElseContext ctx) {
    errors.add(new IfStatementMissingElse(
        new TableauErrorCode(-1872146600),
        new ExpressionSourceInfoImpl(nodeProperty, ctx)));
  }

  @Override
  public void enterIfStatementMissingElseIf(TableauExpressionParser.IfStatementMissingElseIfContext ctx) {
    errors.add(new IfStatementMissingElseIf(
        new TableauErrorCode(1268102518),
        new ExpressionSourceInfoImpl(nodeProperty, ctx)));
  }

  @SuppressWarnings("DuplicateThrows")
  @Override
  public void exitIfStatement(TableauExpressionParser.IfStatementContext ctx) {
    // IF and CASE always end with an else entry, a null literal when none was written, because
    // combineCase treats the last entry as the default body.
    if (ctx.elseStatement() == null) {
      expressionStack.push(createNoElseLiteral());
    }
    // Pops the Scalar pushed on entry; combineCase does not read the context stack.
    expressionTypes.pop();
    int index = inFlightExpressionIndexes.pop();
    // Must use the index recorded on entry, since nested conditionals inside the branches have
    // already pushed and popped their own.
    combineCase(index, ctx);
  }

  @Override
  public void enterCaseStatement(TableauExpressionParser.CaseStatementContext ctx) {
    // Unlike IF, nothing is pushed as the subject here. The CASE's own subject expression is
    // entered next and lands at index + 1, where combineCase reads it as the compared value.
    CompiledCaseExpression caseExpression = new CompiledCaseExpression();
    expressionStack.push(caseExpression);
    inFlightExpressionIndexes.push(expressionStack.size() - 1);
    expressionTypes.push(Scalar);
  }

  @Override
  public void enterCaseStatementMissingCaseExpression(TableauExpressionParser.CaseStatementMissingCaseExpressionContext ctx) {
    errors.add(new CaseStatementMissingCaseExpression(
        new TableauErrorCode(-1542486769),
        new ExpressionSourceInfoImpl(nodeProperty, ctx)));
  }

  @Override
  public void enterCaseStatementMissingWhen(TableauExpressionParser.CaseStatementMissingWhenContext ctx) {
    errors.add(new CaseStatementMissingWhen(
        new TableauErrorCode(50312511),
        new ExpressionSourceInfoImpl(nodeProperty, ctx)));
  }

  @Override
  public void enterCaseStatementMissingWhenExpression(TableauExpressionParser.CaseStatementMissingWhenExpressionContext ctx) {
    errors.add(new CaseStatementMissingWhenExpression(
        new TableauErrorCode(-888156406),
        new ExpressionSourceInfoImpl(nodeProperty, ctx)));
  }

  @Override
  public void enterCaseStatementMissingThen(TableauExpressionParser.CaseStatementMissingThenContext ctx) {
    errors.add(new CaseStatementMissingThen(
        new TableauErrorCode(-1736965664),
        new ExpressionSourceInfoImpl(nodeProperty, ctx)));
  }

  @Override
  public void enterCaseStatementMissingThenExpression(TableauExpressionParser.CaseStatementMissingThenExpressionContext ctx) {
    errors.add(new CaseStatementMissingThenExpression(
        new TableauErrorCode(-189038035),
        new ExpressionSourceInfoImpl(nodeProperty, ctx)));
  }

  @Override
  public void enterCaseStatementMissingEnd(TableauExpressionParser.CaseStatementMissingEndContext ctx) {
    errors.add(new CaseStatementMissingEnd(
        new TableauErrorCode(1834563407),
        new ExpressionSourceInfoImpl(nodeProperty, ctx)));
  }

  @SuppressWarnings("DuplicateThrows")
  @Override
  public void exitCaseStatement(TableauExpressionParser.CaseStatementContext ctx) {
    // Mirrors exitIfStatement, so both statement kinds reach combineCase with the same stack
    // layout.
    if (ctx.elseStatement() == null) {
      expressionStack.push(createNoElseLiteral());
    }
    expressionTypes.pop();
    int index = inFlightExpressionIndexes.pop();
    combineCase(index, ctx);
  }

  @Override
  public void exitLodGroupBy(TableauExpressionParser.LodGroupByContext ctx) {
    // Each group-by must compile to a plain identifier; any other node makes this cast throw
    // ClassCastException. The identifier then goes to the outermost FIXED expression, or is
    // dropped when there is none.
    CompiledIdentifierExpression groupByStatement = (CompiledIdentifierExpression) expressionStack.pop();
    FixedType rootExpression = findExpression(FixedType.class);
    if (rootExpression != null) {
      rootExpression.getFixedGroupBys().getLogicalExp().add(groupByStatement);
      rootExpression.getFieldDependencies().addAll(groupByStatement.getFieldDependencies());
    }
  }

  @Override
  public void enterLodStatement(TableauExpressionParser.LodStatementContext ctx) {
    // Pushes a FIXED placeholder with an empty group-by holder and switches the context to Agg, so
    // the call combined inside it is checked against aggregate overloads only.
    FixedType fixedExpression = new CompiledFixedExpression();
    fixedExpression.setFixedGroupBys(new FixedGroupBysType());
    expressionStack.push(fixedExpression);
    expressionTypes.push(Agg);
  }

  @Override
  public void enterLodStatementMissingLeftBracket(TableauExpressionParser.LodStatementMissingLeftBracketContext ctx) {
    errors.add(new LodStatementMissingLeftBracket(
        new TableauErrorCode(593798155),
        new ExpressionSourceInfoImpl(nodeProperty, ctx)));
  }

  @Override
  public void enterLodStatementMissingRightBracket(TableauExpressionParser.LodStatementMissingRightBracketContext ctx) {
    errors.add(new LodStatementMissingRightBracket(
        new TableauErrorCode(236038468),
        new ExpressionSourceInfoImpl(nodeProperty, ctx)));
  }

  @Override
  public void enterLodStatementMissingBrackets(TableauExpressionParser.LodStatementMissingBracketsContext ctx) {
    errors.add(new LodStatementMissingBrackets(
        new TableauErrorCode(1241252592),
        new ExpressionSourceInfoImpl(nodeProperty, ctx)));
  }

  @Override
  public void enterLodStatementMissingFixed(TableauExpressionParser.LodStatementMissingFixedContext ctx) {
    errors.add(new LodStatementMissingFixed(
        new TableauErrorCode(-1897151256),
        new ExpressionSourceInfoImpl(nodeProperty, ctx)));
  }

  @Override
  public void enterLodStatementMissingColon(TableauExpressionParser.LodStatementMissingColonContext ctx) {
    errors.add(new LodStatementMissingColon(
        new TableauErrorCode(-1525108017),
        new ExpressionSourceInfoImpl(nodeProperty, ctx)));
  }

  @Override
  public void enterLodStatementUnsupported(TableauExpressionParser.LodStatementUnsupportedContext ctx) {
    ExpressionSourceInfo sourceInfo = new ExpressionSourceInfoImpl(nodeProperty, ctx);
    // An LOD keyword that the grammar recognises but this listener does not compile is reported as
    // an unknown function named by its text, wrapped with the statement's location.
    errors.add(ExpressionPropertyWrapper.wrap(
        new TableauErrorCode(-1141618210),
        sourceInfo,
        new UnknownFunction(
            new ServerStatusInfo(
                new TableauErrorCode(-459933949),
                TableauErrorSource.Content,
                TableauStatusCode.INVALID_ARGUMENT),
            ctx.lodFunction.getText())));
  }

  @Override
  public void enterLodStatementNotTopLevel(TableauExpressionParser.LodStatementNotTopLevelContext ctx) {
    errors.add(new LodStatementMustBeTopLevel(
        new TableauErrorCode(-1848257197),
        new ExpressionSourceInfoImpl(nodeProperty, ctx)));
  }

  @Override
  public void enterLodStatementNestedExpressions(TableauExpressionParser.LodStatementNestedExpressionsContext ctx) {
    errors.add(new LodStatementNestedExpressionsNotSupported(
        new TableauErrorCode(2028340929),
        new ExpressionSourceInfoImpl(nodeProperty, ctx)));
  }

  @SuppressWarnings("DuplicateThrows")
  @Override
  public void exitLodStatement(TableauExpressionParser.LodStatementContext ctx) {
    // Restores the enclosing context before anything else; the assert checks the pairing only when
    // assertions are enabled.
    ExpressionType poppedValue = expressionTypes.pop();
    assert poppedValue == Agg;
    // By now the group-bys have been moved into the placeholder, so the top entry is the aggregate
    // call with the FIXED node just below it. The call is popped and attached, and the FIXED node
    // stays as the result with the call's type and collation.
    CompiledFuncallExpression aggregateFunction = (CompiledFuncallExpression) expressionStack.pop();
    FixedType rootExpression = (FixedType) expressionStack.peek();
    rootExpression.setFuncallExp(aggregateFunction);
    rootExpression.getFieldDependencies().addAll(aggregateFunction.getFieldDependencies());
    rootExpression.setTypeProvider(aggregateFunction.getTypeProvider());
    rootExpression.setCollation(aggregateFunction.getCollation());
  }

  /**
   * Tries each formatter in order on the text with its first and last characters removed, and
   * returns true at the first one that parses. Any failure moves on to the next formatter; text
   * shorter than two characters throws inside the try and so counts as no match. Returns false
   * when nothing matches or the list is empty.
   */
  private static boolean isValidDateString(String str, List<DateTimeFormatter> formattersToTry) {
    for (DateTimeFormatter formatter : formattersToTry) {
      try {
        // strip the leading and trailing delimiters
        formatter.parse(str.substring(1, str.length() - 1));
        return true;
      } catch (Exception ignore) {
      }
    }
    return false;
  }

  private CompiledLiteralExpression createDateLiteral(String str, ParserRuleContext context) {
    TypeUnion type = null;
    TypeRestrictions dateRestriction = null;

    // Datetime patterns are checked first, so text that matches both sets is typed as a datetime;
    // the date-only pattern is tried, and isDate set, only when none of them fits.
    if (isValidDateString(str, ALLOWED_DATE_TIME_FORMATS)) {
      type = new TypeUnion(BasicType.Datetime);
      dateRestriction = createTypeRestrictions(type, context);
    }

    boolean isDate = false;
    if (type == null && isValidDateString(str, ALLOWED_DATE_FORMATS)) {
      type = new TypeUnion(BasicType.Date);
      dateRestriction = createTypeRestrictions(type, context);
      isDate = true;
    }

    // When neither set matched, the error is recorded and a null literal is returned in place of a
    // date value.
    if (type == null) {
      errors.add(new DateLiteralFormatNotSupported(
          new TableauErrorCode(-1764973844),
          new ExpressionSourceInfoImpl(nodeProperty, context)));
      return createNullLiteral();
    }

    // The stored value is the original text with its delimiters; only the encoding differs between
    // DATE and DATETIME.
    CompiledLiteralExpression literal = new CompiledLiteralExpression(
        new LiteralTypeProvider(dateRestriction),
        isDate ? DataTypeEncodingsEnum.DATE : DataTypeEncodingsEnum.DATETIME,
        str);

    return literal;
  }

  private CompiledLiteralExpression createStringLiteral(String str, ParserRuleContext context) {
    // A single-quoted 'it''s' loses its quotes, the doubled quote collapses to it's, and the
    // stored value becomes "it's" in double quotes. Only the quote character that delimited the
    // literal is un-doubled. Backslashes are doubled afterwards, so a\b is stored as "a\\b".
    TypeRestrictions stringRestriction = createTypeRestrictions(STRING_UNION, context);

    // strip the leading and trailing quotes
    String content = str.substring(1, str.length() - 1);

    // Strip out extra quotes
    if (str.charAt(0) == '\'') {
      content = content.replace("''", "'");
    } else {
      content = content.replace("\"\"", "\"");
    }

    // Escape backslashes
    content = content.replace("\\", "\\\\");

    // surround the string with double quotes
    String value = "\"" + content + "\"";
    CompiledLiteralExpression literal = new CompiledLiteralExpression(
        new LiteralTypeProvider(stringRestriction),
        DataTypeEncodingsEnum.STRING,
        value);

    return literal;
  }

  private CompiledLiteralExpression createIntLiteral(String str, ParserRuleContext context) {
    // Integer literals may resolve to an integer or a real type, so they can mix with real
    // operands, while the encoding stays INTEGER.
    TypeRestrictions intRestriction = createTypeRestrictions(INT_REAL_UNION, context);
    CompiledLiteralExpression literal = new CompiledLiteralExpression(
        new LiteralTypeProvider(intRestriction),
        DataTypeEncodingsEnum.INTEGER,
        str);

    return literal;
  }

  private CompiledLiteralExpression createRealLiteral(String str, ParserRuleContext context) {
    // Real literals are restricted to the real type only.
    TypeRestrictions realRestriction = createTypeRestrictions(REAL_UNION, context);
    CompiledLiteralExpression literal = new CompiledLiteralExpression(
        new LiteralTypeProvider(realRestriction),
        DataTypeEncodingsEnum.REAL,
        str);

    return literal;
  }

  private CompiledLiteralExpression createBoolLiteral(String str, ParserRuleContext context) {
    // Used for the true and false literals, including the subject that enterIfStatement pushes.
    TypeRestrictions boolRestriction = createTypeRestrictions(BOOL_UNION, context);
    CompiledLiteralExpression literal = new CompiledLiteralExpression(
        new LiteralTypeProvider(boolRestriction),
        DataTypeEncodingsEnum.BOOLEAN,
        str);

    return literal;
  }

  private CompiledLiteralExpression createTrueLiteral(ParserRuleContext context) {
    return createBoolLiteral("true", context);
  }

  private CompiledLiteralExpression createFalseLiteral(ParserRuleContext context) {
    return createBoolLiteral("false", context);
  }

  private CompiledLiteralExpression createNullLiteral() {
    // The null literal has no type constraints and UNKNOWN encoding. It is used for NULL in the
    // formula, for a missing ELSE and for an unsupported date literal.
    CompiledLiteralExpression literal = new CompiledLiteralExpression(
        new NoOpTypeProvider(),
        DataTypeEncodingsEnum.UNKNOWN,
        "%null%");
    literal.setCollation("LROOT");

    return literal;
  }

  /**
   * Returns a plain null literal, the same thing createNullLiteral returns.
   */
  private CompiledLiteralExpression createNoElseLiteral() {
    return createNullLiteral();
  }

  /**
   * Pops num entries and fills the array from the back, so operands keep the order they were
   * pushed in: with stack f, a, b and num 2, the result is [a, b] and f is left on top. A num of
   * zero returns an empty array; a negative num fails the precondition with
   * IllegalArgumentException.
   */
  private CompiledExpression[] extractFromStack(int num) {
    Preconditions.checkArgument(num >= 0);
    CompiledExpression[] args = new CompiledExpression[num];
    for (int i = num - 1; i >= 0; i--) {
      args[i] = expressionStack.pop();
    }

    return args;
  }

  /**
   * Any leaves the list unfiltered. Agg, Table and Analytic keep only overloads carrying the
   * matching flag, and every other type, Scalar included, keeps only overloads with none of the
   * three flags. An empty result is passed on unchanged to FunctionTypeProvider.create.
   */
  private List<ExpressionFunction> filterOutWrongExpressionType(List<ExpressionFunction> possibleFunctions, ExpressionType type) {
    switch (type) {
      case Any:
        break;
      case Agg:
        possibleFunctions = possibleFunctions.stream()
            .filter(func -> func.isAggregate)
            .collect(Collectors.toList());
        break;
      case Table:
        possibleFunctions = possibleFunctions.stream()
            .filter(func -> func.isTableCalc)
            .collect(Collectors.toList());
        break;
      case Analytic:
        possibleFunctions = possibleFunctions.stream()
            .filter(func -> func.isAnalytic)
            .collect(Collectors.toList());
        break;
      default:
        possibleFunctions = possibleFunctions.stream()
            .filter(func -> !func.isAggregate && !func.isTableCalc && !func.isAnalytic)
            .collect(Collectors.toList());
    }
    return possibleFunctions;
  }

  /**
   * This takes the top numParams items off {@link #expressionStack}, tries to create the
   * ExpressionTypeProvider for the function expression beneath them and attaches them to it as
   * child expressions.
   */
  private void combineFunction(
      final int numParams,
      ExpressionSourceInfo sourceInfo,
      TypeRestrictions returnType) {
    // The call placeholder must sit below the numParams operands, so the stack needs at least
    // numParams + 1 entries; otherwise the error is recorded and nothing is popped.
    if (numParams >= expressionStack.size()) {
      errors.add(new ExpressionStackMissingParams(new TableauErrorCode(609907580), sourceInfo));
      return;
    }
    // For a stack of size 3 and numParams 2, the placeholder is at index 0.
    int index = expressionStack.size() - numParams - 1;
    CompiledExpression expression = expressionStack.get(index);
    // When that slot is not a call, for example an over or FIXED node, the method returns with the
    // operands still on the stack.
    if (!(expression instanceof CompiledFuncallExpression)) {
      return;
    }
    CompiledFuncallExpression functionStatement = (CompiledFuncallExpression) expression;
    ArrayList<ExpressionTypeProvider> parameters = new ArrayList<>(numParams);
    for (int i = index + 1; i < expressionStack.size(); i++) {
      ExpressionTypeProvider typeProvider = expressionStack.get(i).getTypeProvider();
      // If an operand has no type provider and errors have already been recorded, the combine is
      // aborted and the operands stay unattached, so getRootExpression later returns null. Without
      // earlier errors, the null provider is passed on in the list.
      if (typeProvider == null && errors.size() > 0) {
        return;
      }
      parameters.add(expressionStack.get(i).getTypeProvider());
    }

    // ListMultimap.get returns an empty list, not null, for an unknown name.
    List<ExpressionFunction> possibleFunctions = functions.get(functionStatement.getFunction().toUpperCase());

    // Filtering uses the context now on top of expressionTypes, which every caller has already
    // popped back to the enclosing one.
    possibleFunctions = filterOutWrongExpressionType(possibleFunctions, expressionTypes.peek());

    try {
      // Picks an overload from the filtered candidates using the argument providers and the
      // requested return restriction.
      ExpressionTypeProvider.Created<FunctionTypeProvider> created = FunctionTypeProvider.create(
          functionStatement.getFunction(),
          possibleFunctions,
          sourceInfo,
          returnType,
          parameters);
      // The OR keeps the flag set once any provider has reported side effects during this walk.
      wasEnvironmentChanged = wasEnvironmentChanged || created.refineHadSideEffects;
      functionStatement.setTypeProvider(created.typeProvider);
      // The call's shape is taken from the chosen provider.
      functionStatement.setShape(ShapeTypeEnum.fromValue(created.typeProvider.getShape()));
    } catch (ConflictingExpressionType | ConflictingParameterTypes | ConflictingReturnType | AggregationFunctionNotSupported | UnknownFunction e) {
      errors.add(ExpressionPropertyWrapper.wrap(
          new TableauErrorCode(-819216287),
          sourceInfo,
          e));
      // On a typing conflict, or an unknown or unsupported function, the error is wrapped with
      // this call's location and the call gets an unconstrained provider. The walk then continues
      // and the children are still attached below.
      functionStatement.setTypeProvider(new NoOpTypeProvider());
    }
    // Attaching runs on both paths: it pops the operands and leaves the call placeholder on top as
    // the combined node.
    functionStatement.addChildExpressions(extractFromStack(numParams));
    functionStatement.evaluateCollation();
  }

  /**
   * Above the placeholder at index, index + 1 holds the subject, then condition and body entries
   * alternate, and the last entry is the else body. For IF a THEN b END the stack is case, true,
   * a, b, null with index 0: a at offset 2 is a condition, b at offset 3 is a body, and null at
   * offset 4 is last, so it is a body too. That gives one condition type and two body types.
   */
  private void combineCase(int index, ParserRuleContext context) {
    CompiledCaseExpression caseStatement = (CompiledCaseExpression) expressionStack.get(index);
    ExpressionTypeProvider caseType = expressionStack.get(index + 1).getTypeProvider();
    List<ExpressionTypeProvider> whenTypes = new ArrayList<>();
    List<ExpressionTypeProvider> bodyTypes = new ArrayList<>();
    // Starting value for collation resolution, which is then merged with each body's collation in
    // turn; the conditions and the subject do not affect it.
    String resolvedCollation = "UNKNOWN";

    for (int i = index + 2; i < expressionStack.size(); i++) {
      CompiledExpression expression = expressionStack.get(i);
      ExpressionTypeProvider typeProvider = expression.getTypeProvider();
      if (typeProvider == null && errors.size() > 0) {
        return;
      }

      // Odd offsets from the placeholder are THEN bodies, and the last entry is always the else
      // body even though it sits at an even offset. Only bodies add their field dependencies to
      // the case's field outputs.
      if ((i - index) % 2 == 1) {
        bodyTypes.add(typeProvider);
        resolvedCollation = CollationUtils.resolveCollation(resolvedCollation, expression.getCollation());
        caseStatement.getFieldOutputs().addAll(expression.getFieldDependencies());
      } else if (i == expressionStack.size() - 1) {
        bodyTypes.add(typeProvider);
        resolvedCollation = CollationUtils.resolveCollation(resolvedCollation, expression.getCollation());
        caseStatement.getFieldOutputs().addAll(expression.getFieldDependencies());
      } else {
        // The remaining even offsets are WHEN values or IF conditions.
        whenTypes.add(typeProvider);
      }
    }

    try {
      // Builds the case's provider from the subject, condition and body providers; side effects
      // raise wasEnvironmentChanged just as in combineFunction.
      ExpressionTypeProvider.Created<CaseTypeProvider> providerCreated = CaseTypeProvider.create(caseType, whenTypes, bodyTypes);
      wasEnvironmentChanged = wasEnvironmentChanged || providerCreated.refineHadSideEffects;
      caseStatement.setTypeProvider(providerCreated.typeProvider);
    } catch (ConflictingExpressionType | ConflictingParameterTypes | ConflictingReturnType e) {
      // On a conflict the case node gets an unconstrained provider, and the error is reported at
      // the location of the whole statement.
      caseStatement.setTypeProvider(new NoOpTypeProvider());

      ExpressionSourceInfo sourceInfo = new ExpressionSourceInfoImpl(nodeProperty, context);
      errors.add(ExpressionPropertyWrapper.wrap(
          new TableauErrorCode(-187406231),
          sourceInfo,
          e));
    }

    caseStatement.setCollation(resolvedCollation);
    // Pops everything above the placeholder, subject included, so the case node is left on top as
    // the combined result.
    caseStatement.addChildExpressions(extractFromStack(expressionStack.size() - index - 1));
  }

  /**
   * Wraps a single type union in a restriction list that points at the given parse node, so a type
   * error can be reported at that literal's position.
   */
  private TypeRestrictions createTypeRestrictions(TypeUnion typeUnion, ParserRuleContext context) {
    SourceInfo sourceInfo = new ExpressionSourceInfoImpl(nodeProperty, context);
    return new TypeRestrictions(new TypeRestriction(typeUnion, sourceInfo));
  }

  /**
   * Returns the first node whose class is clazz or a subtype of it, scanning from the bottom of
   * the stack upward, or null when there is none. With nested window or FIXED expressions, this is
   * the outermost one.
   */
  @SuppressWarnings("unchecked")
  private <T> T findExpression(Class<T> clazz) {
    for (CompiledExpression expression : expressionStack) {
      if (clazz.isAssignableFrom(expression.getClass())) {
        return (T) expression;
      }
    }
    return null;
  }

  private OrderByDirectionEnum getOrderDirection(TableauExpressionParser.OrderbyColumnContext ctx) {
    // A column with no direction child sorts descending. Otherwise the second child must be the
    // direction node, and only an explicit ASC gives ascending order.
    if (ctx.children.size() < 2) {
      return OrderByDirectionEnum.DESC;
    }

    TableauExpressionParser.OrderbyDirectionContext typeContext = (TableauExpressionParser.OrderbyDirectionContext) ctx.children.get(1);

    return typeContext.ASC() == null ? OrderByDirectionEnum.DESC : OrderByDirectionEnum.ASC;
  }
}
