package com.vallalor.loom.lang.expressions;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.collect.ImmutableListMultimap;
import com.vallalor.formats.TableauExpressionLexer;
import com.vallalor.formats.TableauExpressionParser;
import com.vallalor.loom.common.CollationUtils;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.NodeBaseType;
import com.vallalor.loom.exceptions.frontend.ExpressionError;
import com.vallalor.loom.lang.api.CompiledExpression;
import com.vallalor.loom.lang.api.exceptions.frontend.ExpressionPropertyError;
import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.vallalor.loom.lang.api.types.BasicType;
import com.vallalor.loom.lang.api.types.ExpressionFunction;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.operationHelpers.ClosedOperationTypeProvider;
import com.elverel.server.status.reporting.TableauErrorCode;

import java.util.List;
import java.util.Set;

import org.antlr.v4.runtime.CharStreams;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.RecognitionException;
import org.antlr.v4.runtime.tree.ParseTreeWalker;

/**
 * A compiler for different expression formats (see {@link ExpressionType}). In general usage the
 * {@link ExpressionCompiler#compileExpression(String, NodeProperty, EnvironmentTypeProvider, ExpressionType, List)}
 * method will be used. {@link #contextlessCompile(String, ExpressionType, List)} is available in cases in
 * which there is no context.
 *
 */
public class ExpressionCompiler {
  /**
   * The function table is static, so each constructor that takes functions, and each setFunctions
   * call, replaces it for every instance and for all later compilations.
   */
  private static ImmutableListMultimap<String, ExpressionFunction> s_functions;


  public ExpressionCompiler() {
    // Default constructor.
  }

  /**
   * Assigns the shared static table, not a per-instance copy.
   */
  public ExpressionCompiler(ImmutableListMultimap<String, ExpressionFunction> functions) {
    s_functions = functions;
  }

  /**
   * Allows for the setting of any function multimap.
   * @param functions The functions multimap to be used.
   */
  public void setFunctions(ImmutableListMultimap<String, ExpressionFunction> functions) {
    s_functions = functions;
  }

  /**
   * Compiles an expression based on the type and the context of the Node and NodeProperty.
   * @param expressionStr The expression text.
   * @param nodeProperty An indicator of the node and property involved in the expression.
   * @param typeProvider A way of retrieving input data types for the uncompiled and compiled
   *        dependencies. Cannot be null.
   * @param expressionType The type of expression being compiled.
   * @param errors The errors encountered during compilation. Must be non-null.
   * @return The compiled expression.
   */
  public CompiledExpression compileExpression(String expressionStr, NodeProperty nodeProperty,
      EnvironmentTypeProvider typeProvider, ExpressionType expressionType,
      List<NodePropertyError> errors) throws ExpressionError {
    // The context carries the node, provider, expression type and error list through compilation.
    ExpressionContext context = new ExpressionContext(nodeProperty, typeProvider, expressionType,
        errors);
    CompiledExpression expr = compileExpression(expressionStr, context);
    // doCompile has already set the collation where it could; this pass only acts if the
    // expression still has none.
    expr = setCollation(expr, typeProvider);
    return expr;
  }

  /**
   * Compiles an expression based on the type and the context of the Node and NodeProperty.
   * @param expressionStr The expression text.
   * @param context The dependency context for the expression.
   */
  public CompiledExpression compileExpression(String expressionStr, ExpressionContext context)
      throws ExpressionError {
    return doCompile(expressionStr, context.typeProvider, context.expressionType,
        context.nodeProperty, context.errors);
  }

  /**
   * Compiles an expression without any node/property context based on the type and environment
   * Analysis result.
   * @param expressionStr The expression text.
   * @param expressionType The type of expression being compiled.
   * @param errors the expression errors if any
   * @return CompiledExpression the represent the compiled expression.
   */
  @VisibleForTesting
  public CompiledExpression contextlessCompile(String expressionStr, ExpressionType expressionType,
      List<NodePropertyError> errors) throws ExpressionError {

    // This finds no existing outputs.
    ClosedOperationTypeProvider provider = new ClosedOperationTypeProvider(OutputEndpoint.of("", ""),
        new TypeEnvironment(true, (TypeEnvironment) null));

    // A new transform node gives error reporting and the listener a node id to refer to, with a
    // fixed property name.
    Node node = new Node(NodeBaseType.transform);
    NodeProperty nodeProperty = new NodeProperty(node.getId(), "TestProperty");
    return doCompile(expressionStr, provider, expressionType, nodeProperty, errors);
  }

  /**
   * The actual compilation method. This should also be the only place within {@code
   * ExpressionCompiler} that invokes the {@code ExpressionListener}
   */
  private CompiledExpression doCompile(String expressionStr, EnvironmentTypeProvider provider,
      ExpressionType expressionType, NodeProperty nodeProperty, List<NodePropertyError> errors)
      throws ExpressionError {
    TableauExpressionLexer lexer = new TableauExpressionLexer(CharStreams.fromString(expressionStr));
    TableauExpressionParser parser =
        new TableauExpressionParser(new CommonTokenStream(lexer));

    ExpressionErrorStrategy errorStrategy = new ExpressionErrorStrategy(nodeProperty,
        expressionStr);
    // The custom strategy replaces the parser's default error handling so that syntax errors are
    // collected and can be copied into the caller's error list.
    parser.setErrorHandler(errorStrategy);

    try {
      TableauExpressionParser.ExpressionEOFContext parsedExpression = parser.expressionEOF();
      // Check for non-fatal syntax errors
      List<ExpressionPropertyError> syntaxErrors = errorStrategy.getErrors();
      // Syntax errors the parser recovers from do not throw. They are copied to the caller's list
      // first, so the details survive the single ExpressionError thrown here.
      if (syntaxErrors.size() > 0) {
        errors.addAll(syntaxErrors);
        throw new ExpressionError(new TableauErrorCode(1753360085), nodeProperty.property,
            expressionStr);
      }

      ParseTreeWalker walker = new ParseTreeWalker();
      ExpressionListener expressionListener =
          new ExpressionListener(s_functions, provider, expressionType, nodeProperty);
      // The walk builds the expression tree and records semantic errors. Refinement then repeats
      // until refine() returns false, with no iteration limit.
      walker.walk(expressionListener, parsedExpression);

      // Refine until nothing changes any more.
      while (expressionListener.refine()) {
      }
      // Check for semantic errors
      List<NodePropertyError> semanticErrors = expressionListener.getErrors();
      // Semantic errors are read only after refinement, so errors raised while refining are
      // included.
      if (semanticErrors.size() > 0) {
        errors.addAll(semanticErrors);
        throw new ExpressionError(new TableauErrorCode(1425737282), nodeProperty.property,
            expressionStr);
      }

      CompiledExpression expr = expressionListener.getRootExpression();
      expr = setCollation(expr, provider);
      return expr;
    } catch (RecognitionException e) {
      // Errors collected before the parse failed are still passed to the caller before throwing.
      errors.addAll(errorStrategy.getErrors());
      throw new ExpressionError(new TableauErrorCode(353317539), nodeProperty.property,
          expressionStr);
    }
  }

  /**
   * Only string-capable expressions without a collation are changed. Field outputs are used if
   * there are any, otherwise dependencies; non-string fields are skipped. With no string fields
   * the result stays "UNKNOWN" and no collation is set.
   */
  private CompiledExpression setCollation(CompiledExpression expr,
      EnvironmentTypeProvider provider) {
    if (expr.getType() != null && expr.getType().isSuperSetOf(BasicType.Str)
        && expr.getCollation() == null) {
      // Outputs take precedence; dependencies are used only when the output set is empty.
      boolean hasOutputs = expr.getFieldOutputs().size() > 0;
      Set<String> underlyingFieldNames =
          hasOutputs ? expr.getFieldOutputs() : expr.getFieldDependencies();
      String coll = "UNKNOWN";
      for (String fieldName : underlyingFieldNames) {
        FieldType field = provider.get(fieldName);
        if (field.typeRestrictions.isSuperSetOf(BasicType.Str)) {
          String fieldCollation = provider.get(fieldName).collation;
          coll = CollationUtils.resolveCollation(coll, fieldCollation);
        }
      }
      if (!coll.equals("UNKNOWN")) {
        expr.setCollation(coll);
      }
    }
    return expr;
  }
}
