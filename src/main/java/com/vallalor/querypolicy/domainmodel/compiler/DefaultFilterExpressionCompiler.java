/*
 * Adapts the expression library's compiler to the FilterExpressionCompiler interface for policy
 * filter expressions. Each method builds a fresh ExpressionCompiler from the same function table
 * and compiles the text as a scalar expression. The checks turn collected compiler errors into
 * ErrorCheck issues with the INVALID_EXPRESSION code and source locations. The untyped check
 * compiles without field context. The typed check declares the expected fields with their types
 * and also requires a Boolean result. getReferencedFieldNames reads the field dependencies from a
 * contextless compile.
 */
package com.vallalor.querypolicy.domainmodel.compiler;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableListMultimap;
import com.vallalor.expressions.lang.expressions.ExpressionCompiler;
import com.vallalor.expressions.lang.expressions.ExpressionType;
import com.vallalor.expressions.lang.expressions.api.CompiledExpression;
import com.vallalor.expressions.lang.expressions.api.exceptions.ExpressionError;
import com.vallalor.expressions.lang.expressions.api.exceptions.ExpressionPropertyError;
import com.vallalor.expressions.lang.expressions.api.types.ExpressionFunction;
import com.vallalor.expressions.lang.expressions.api.types.ExpressionSourceInfo;
import com.vallalor.expressions.lang.expressions.api.types.FieldType;
import com.vallalor.expressions.lang.expressions.api.types.TypeEnvironment;
import com.vallalor.expressions.lang.expressions.api.types.TypeRestrictions;
import com.vallalor.expressions.lang.expressions.api.utils.OpenOperationTypeProvider;
import com.vallalor.querypolicy.domainmodel.DataType;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

public class DefaultFilterExpressionCompiler implements FilterExpressionCompiler {
  /**
   * Function-name-to-overloads table passed to every ExpressionCompiler this class creates; fixed
   * at construction.
   */
  private final ImmutableListMultimap<String, ExpressionFunction> supportedFunctions;

  public DefaultFilterExpressionCompiler(ImmutableListMultimap<String, ExpressionFunction> supportedFunctions) {
    Preconditions.checkNotNull(supportedFunctions);
    this.supportedFunctions = supportedFunctions;
  }

  @Override
  public ImmutableListMultimap<String, ExpressionFunction> getSupportedFunctions() {
    return supportedFunctions;
  }

  @Override
  public Set<String> getReferencedFieldNames(String expression) {
    Preconditions.checkNotNull(expression);
    try {
      ExpressionCompiler expressionCompiler = new ExpressionCompiler(supportedFunctions);
      List<ExpressionPropertyError> errors = new ArrayList<>();
      CompiledExpression compiledExpression = expressionCompiler.contextlessCompile(expression,
              ExpressionType.Scalar, errors);

      return compiledExpression.getFieldDependencies();
    } catch (ExpressionError e) {
      // Rethrown as an unchecked exception with the ExpressionError as its cause, so callers see a
      // RuntimeException.
      throw new RuntimeException(e);
    }
  }

  @Override
  public List<ErrorCheck.Issue> checkExpressionUntyped(String expression) {
    Preconditions.checkNotNull(expression);
    List<ExpressionPropertyError> compilerErrors = new ArrayList<>();

    try {
      ExpressionCompiler expressionCompiler = new ExpressionCompiler(supportedFunctions);
      expressionCompiler.contextlessCompile(
              expression, ExpressionType.Scalar, compilerErrors);
    } catch (ExpressionError e) {
      // Errors are expected, so don't do anything about them;
      // they are collected in compilerErrors
    }

    // Messages are rendered in Locale.US here, while checkExpressionTyped uses the locale the
    // caller passes.
    List<ErrorCheck.Issue> issues =
            compilerErrors
                    .stream()
                    .map(x -> convertError(x, Locale.US))
                    .collect(Collectors.toList());
    return issues;
  }

  @Override
  public List<ErrorCheck.Issue> checkExpressionTyped(
          String expression, List<ExpressionField> expectedFields, Locale locale) {
    Preconditions.checkNotNull(expression);
    Preconditions.checkNotNull(expectedFields);
    // The input environment declares each expected field with its mapped type, so field references
    // in the expression resolve during compilation.
    TypeEnvironment inTypeEnv = new TypeEnvironment(false);
    List<FieldType> fieldTypes =
            expectedFields
                    .stream()
                    .map(DefaultFilterExpressionCompiler::convertExpressionField)
                    .collect(Collectors.toList());
    fieldTypes.forEach(inTypeEnv::addNewType);
    // The cast selects the constructor overload that takes a parent TypeEnvironment and passes no
    // parent.
    TypeEnvironment outTypeEnv = new TypeEnvironment(false, (TypeEnvironment) null);
    OpenOperationTypeProvider provider = new OpenOperationTypeProvider(inTypeEnv, outTypeEnv);
    List<ExpressionPropertyError> compilerErrors = new ArrayList<>();
    List<ErrorCheck.Issue> issues = new ArrayList<>();
    ExpressionCompiler expressionCompiler = new ExpressionCompiler(supportedFunctions);
    try {
      CompiledExpression compiledExpression =
              expressionCompiler.compileWithTypeEnvironment(
                      expression, ExpressionType.Scalar, compilerErrors, provider);
      // The result type is checked only when compilation returns normally; a thrown
      // ExpressionError skips this and leaves only the collected compiler errors.
      Optional<ErrorCheck.Issue> typeIssue =
              validateExpressionType(compiledExpression, expression);
      typeIssue.ifPresent(issues::add);
    } catch (ExpressionError e) {
      // Errors are expected, so don't do anything about them;
      // they are collected in compilerErrors
    }

    // Compiler errors are appended after the type issue, so a non-Boolean type issue, when
    // present, is first in the list.
    issues.addAll(compilerErrors.stream().map(x -> convertError(x, locale)).collect(Collectors.toList()));
    return issues;
  }

  private static Optional<ErrorCheck.Issue> validateExpressionType(
          CompiledExpression compiledExpression, String expression) {
    // Any result type other than BOOLEAN gives a single issue whose location spans the whole
    // expression.
    if (!compiledExpression.getType().isSameType(TypeRestrictions.BOOLEAN)) {
      String message =
              String.format("Policy expression '%s' does not return Boolean value.", expression);
      ErrorCheck.Issue.Details.Expression issueDetails =
              new ErrorCheck.Issue.Details.Expression(message, wholeExpressionLocation(expression));
      ErrorCheck.Issue invalidExpression =
              new ErrorCheck.Issue(ErrorCheck.Issue.Code.INVALID_EXPRESSION, issueDetails);
      return Optional.of(invalidExpression);
    }

    return Optional.empty();
  }

  private static ErrorCheck.Issue.Details.Expression.ExpressionLocation wholeExpressionLocation(
          String expression) {
    String[] lines = expression.split("\n");
    int endLine = lines.length;
    int endOffset = lines[lines.length - 1].length() - 1;
    return new ErrorCheck.Issue.Details.Expression.ExpressionLocation(0, 1, endOffset, endLine);
  }

  // converts compiler errors to an internal wrapper class
  private static ErrorCheck.Issue convertError(ExpressionPropertyError from, Locale locale) {
    // Copies the compiler's start and end offsets and lines unchanged, and tags every converted
    // error INVALID_EXPRESSION whatever its cause.
    String message = from.getMessage(locale);
    ExpressionSourceInfo sourceInfo = from.getExpressionSourceInfo();
    ErrorCheck.Issue.Details.Expression.ExpressionLocation location =
            new ErrorCheck.Issue.Details.Expression.ExpressionLocation(
                    sourceInfo.getStartOffset(),
                    sourceInfo.getStartline(),
                    sourceInfo.getEndOffset(),
                    sourceInfo.getEndLine());
    ErrorCheck.Issue.Details.Expression issueDetails =
            new ErrorCheck.Issue.Details.Expression(message, location);
    ErrorCheck.Issue issue =
            new ErrorCheck.Issue(ErrorCheck.Issue.Code.INVALID_EXPRESSION, issueDetails);
    return issue;
  }

  private static FieldType convertExpressionField(ExpressionField from) {
    TypeRestrictions typeRestrictions = mapTypeRestrictions(from.types);
    return new FieldType(from.name, typeRestrictions, null);
  }

  /**
   * A DataType without a case here maps to EMPTY instead of failing, while a null type throws
   * NullPointerException at the switch.
   */
  private static TypeRestrictions mapTypeRestrictions(DataType type) {
    switch (type) {
      case Boolean:
        return TypeRestrictions.BOOLEAN;
      case String:
        return TypeRestrictions.STRING;
      case Integer:
        return TypeRestrictions.INT;
      case Real:
        return TypeRestrictions.REAL;
      case DateTime:
        return TypeRestrictions.DATETIME;
      case Date:
        return TypeRestrictions.DATE;
      default:
        return TypeRestrictions.EMPTY;
    }
  }
}
