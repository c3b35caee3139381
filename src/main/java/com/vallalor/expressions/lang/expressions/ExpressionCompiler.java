/*
 * Turns expression text into a tree of logical-query nodes. ANTLR lexes and parses the text while
 * a listener collects syntax errors. TreeBuilder then walks the parse tree, creating a call,
 * identifier, literal, case or FIXED node per construct and attaching a type provider to each.
 * Creating a provider may narrow types elsewhere; the builder records this in a flag, and the
 * compiler then calls refine on the root until a pass reports no change. Errors from parsing,
 * building and refinement all go into the caller's list and end in an ExpressionError, so a tree
 * is returned only when none occurred.
 */
package com.vallalor.expressions.lang.expressions;

import com.google.common.collect.ImmutableListMultimap;
import com.vallalor.expression.gen.TableauExpressionLexer;
import com.vallalor.expression.gen.TableauExpressionParser;
import com.vallalor.expression.gen.TableauExpressionParser.ExpressionContext;
import com.vallalor.expressions.aqlFormat.CaseExpType;
import com.vallalor.expressions.aqlFormat.DataTypeEncodingsEnum;
import com.vallalor.expressions.aqlFormat.FixedGroupBysType;
import com.vallalor.expressions.aqlFormat.FixedType;
import com.vallalor.expressions.aqlFormat.FuncallType;
import com.vallalor.expressions.aqlFormat.IdentifierType;
import com.vallalor.expressions.aqlFormat.LiteralExpType;
import com.vallalor.expressions.aqlFormat.ShapeTypeEnum;
import com.vallalor.expressions.lang.expressions.api.CompiledExpression;
import com.vallalor.expressions.lang.expressions.api.ExpressionTypeProvider;
import com.vallalor.expressions.lang.expressions.api.exceptions.ExpressionError;
import com.vallalor.expressions.lang.expressions.api.exceptions.ExpressionPropertyError;
import com.vallalor.expressions.lang.expressions.api.exceptions.ExpressionPropertyWrapper;
import com.vallalor.expressions.lang.expressions.api.exceptions.ExpressionUserException;
import com.vallalor.expressions.lang.expressions.api.types.ExpressionFunction;
import com.vallalor.expressions.lang.expressions.api.types.ExpressionSourceInfo;
import com.vallalor.expressions.lang.expressions.api.types.TypeEnvironment;
import com.vallalor.expressions.lang.expressions.api.types.TypeRestriction;
import com.vallalor.expressions.lang.expressions.api.types.TypeRestrictions;
import com.vallalor.expressions.lang.expressions.api.types.TypeUnion;
import com.vallalor.expressions.lang.expressions.api.utils.OpenOperationTypeProvider;
import com.vallalor.expressions.lang.expressions.types.CaseTypeProvider;
import com.vallalor.expressions.lang.expressions.types.FieldTypeProvider;
import com.vallalor.expressions.lang.expressions.types.FunctionTypeProvider;
import com.vallalor.expressions.lang.expressions.types.LiteralTypeProvider;
import com.vallalor.expressions.lang.expressions.types.NoOpTypeProvider;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.antlr.v4.runtime.BaseErrorListener;
import org.antlr.v4.runtime.CharStreams;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.RecognitionException;
import org.antlr.v4.runtime.Recognizer;
import org.antlr.v4.runtime.Token;

/**
 * Compiles expression text into a typed tree of logical expressions (function calls, field
 * identifiers, literals, cases), checking every call against the given function set. Errors are
 * added to the caller's list, and an {@link ExpressionError} is thrown when there is any.
 */
public class ExpressionCompiler {
    /**
     * Value of a null literal. It is used for an explicit null, for a missing ELSE and for a date
     * literal that fails to parse; its null restriction gives it a NoOpTypeProvider.
     */
    private static final String NULL_VALUE = "%null%";
    /**
     * Datetime literals written with a space, e.g. 2024-01-31 10:00:00. Seconds are required here,
     * so 2024-01-31 10:00 does not parse.
     */
    private static final DateTimeFormatter DATE_TIME_WITH_SPACE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /**
     * Token types of operators whose call result is restricted to a boolean; every other binary
     * operator leaves the return type open.
     */
    private static final Set<Integer> BOOLEAN_OPERATORS = Set.of(TableauExpressionParser.AND, TableauExpressionParser.OR,
            TableauExpressionParser.EQ, TableauExpressionParser.EQEQ, TableauExpressionParser.NEQ, TableauExpressionParser.LTGT,
            TableauExpressionParser.LT, TableauExpressionParser.LE, TableauExpressionParser.GT, TableauExpressionParser.GE);

    /**
     * Overloads keyed by name. call() looks up the upper-cased source name, so a key that is not
     * upper case is never matched.
     */
    private final ImmutableListMultimap<String, ExpressionFunction> functions;

    public ExpressionCompiler(ImmutableListMultimap<String, ExpressionFunction> functions) {
        this.functions = functions;
    }

    /**
     * Compiles without knowing the fields: any field may be referenced, and its type is worked out
     * from how the expression uses it.
     */
    public CompiledExpression contextlessCompile(String expressionStr, ExpressionType expressionType,
                                                 List<ExpressionPropertyError> errors) throws ExpressionError {
        // Both environments are built with the same flag; per the method comment, no field name is
        // rejected as unknown in this mode.
        OpenOperationTypeProvider provider = new OpenOperationTypeProvider(new TypeEnvironment(true), new TypeEnvironment(true));
        return compileWithTypeEnvironment(expressionStr, expressionType, errors, provider);
    }

    /** Compiles against the fields the provider knows (and, if its environment is open, any other). */
    public CompiledExpression compileWithTypeEnvironment(String expressionStr, ExpressionType expressionType,
                                                         List<ExpressionPropertyError> errors,
                                                         EnvironmentTypeProvider provider) throws ExpressionError {
        // A new lexer and parser are made for each call, since they hold the state of one input.
        TableauExpressionLexer lexer = new TableauExpressionLexer(CharStreams.fromString(expressionStr));
        TableauExpressionParser parser = new TableauExpressionParser(new CommonTokenStream(lexer));
        List<ExpressionPropertyError> syntaxErrors = new ArrayList<>();
        SyntaxErrorCollector collector = new SyntaxErrorCollector(syntaxErrors);
        // ANTLR's default console listeners are removed, and lexer and parser errors both go into
        // the same collected list.
        lexer.removeErrorListeners();
        lexer.addErrorListener(collector);
        parser.removeErrorListeners();
        parser.addErrorListener(collector);

        // expression() parses one expression and may stop before the end of the input; for "[a]
        // [b]" it returns after [a], leaving [b] as the current token.
        ExpressionContext parsed = parser.expression();
        Token next = parser.getCurrentToken();
        // Leftover text is checked only when parsing found nothing wrong, so one mistake is not
        // also reported as trailing text.
        if (syntaxErrors.isEmpty() && next.getType() != Token.EOF) {
            syntaxErrors.add(new ExpressionPropertyError(sourceInfo(next, next),
                    "Unexpected '" + next.getText() + "' after the end of the expression"));
        }
        // Syntax errors stop compilation before any tree is built; the caller receives every
        // collected error, then the exception.
        if (!syntaxErrors.isEmpty()) {
            errors.addAll(syntaxErrors);
            throw new ExpressionError(expressionStr);
        }

        // A new builder per compilation holds that compilation's errors and its changed flag.
        TreeBuilder builder = new TreeBuilder(provider);
        CompiledExpression root = builder.compile(parsed, expressionType);
        // Narrowing one part of the tree may narrow another (a field used twice), so refinement
        // repeats until nothing changes.
        boolean changed = builder.changed;
        // A user error during refinement ends the loop and is reported against the span of the
        // whole expression.
        try {
            while (changed) {
                // The root's own type is passed as the constraint on each pass, and refine returns
                // whether anything narrowed. If the build narrowed nothing, no pass runs.
                changed = root.refine(root.getType());
            }
        } catch (ExpressionUserException e) {
            builder.errors.add(ExpressionPropertyWrapper.wrap(sourceInfo(parsed), e));
        }
        // Build and refinement errors are reported together; the tree is returned only when there
        // are none.
        if (!builder.errors.isEmpty()) {
            errors.addAll(builder.errors);
            throw new ExpressionError(expressionStr);
        }
        return root;
    }

    /** The span of a parse tree node: its first character to its last. */
    static ExpressionSourceInfo sourceInfo(ParserRuleContext context) {
        // A rule that consumed no token has a null stop, so the span then covers only the start
        // token.
        return sourceInfo(context.getStart(), context.getStop() == null ? context.getStart() : context.getStop());
    }

    private static ExpressionSourceInfo sourceInfo(Token start, Token stop) {
        // The end column is inclusive: a token of length n at column c ends at c + n - 1. For a
        // start at column 4 and the stop token SUM at column 10, the span is columns 4 to 12.
        // Empty or null text counts as one character.
        int stopLength = stop.getText() == null ? 1 : Math.max(1, stop.getText().length());
        return new ExpressionSourceInfo(start.getLine(), start.getCharPositionInLine(),
                stop.getLine(), stop.getCharPositionInLine() + stopLength - 1);
    }

    /** Turns lexer and parser errors into expression errors at the offending character. */
    private static class SyntaxErrorCollector extends BaseErrorListener {
        /**
         * The list shared with the compiler; errors added here are the ones it checks before
         * building.
         */
        private final List<ExpressionPropertyError> errors;

        SyntaxErrorCollector(List<ExpressionPropertyError> errors) {
            this.errors = errors;
        }

        @Override
        public void syntaxError(Recognizer<?, ?> recognizer, Object offendingSymbol, int line, int charPositionInLine,
                                String msg, RecognitionException e) {
            // Width of the offending token, or 1 for EOF and for a symbol that is not a Token. For
            // example, the token abc at column 5 marks columns 5 to 7 on the same line.
            int length = offendingSymbol instanceof Token && ((Token) offendingSymbol).getType() != Token.EOF
                    ? Math.max(1, ((Token) offendingSymbol).getText().length()) : 1;
            errors.add(new ExpressionPropertyError(
                    new ExpressionSourceInfo(line, charPositionInLine, line, charPositionInLine + length - 1), msg));
        }
    }

    /** Builds the compiled tree from the parse tree, one node at a time, collecting errors. */
    private class TreeBuilder {
        /**
         * The provider used to resolve every field reference in this compilation.
         */
        private final EnvironmentTypeProvider environment;
        /**
         * Errors found while building. The compiler reads this list after refinement, which may
         * add one more.
         */
        private final List<ExpressionPropertyError> errors = new ArrayList<>();
        /** Whether creating a type provider narrowed a type elsewhere, so that refinement must run. */
        private boolean changed = false;

        TreeBuilder(EnvironmentTypeProvider environment) {
            this.environment = environment;
        }

        /**
         * @param context the kind of expression this node is, which decides the functions a call
         *                here may be; the arguments of a call are always scalar
         */
        CompiledExpression compile(ExpressionContext ctx, ExpressionType context) {
            // Alternatives are checked in this order. A node matching none of them is an operator
            // node with an op token and one or two operands.
            if (ctx.literal() != null) {
                return literal(ctx.literal());
            } else if (ctx.reference() != null) {
                return field(ctx.reference());
            } else if (ctx.application() != null) {
                TableauExpressionParser.ArgumentsContext arguments = ctx.application().arguments();
                // A call with no arguments, e.g. NOW(), has no arguments context, so an empty list
                // is used.
                List<ExpressionContext> args = arguments == null ? new ArrayList<>() : arguments.expression();
                // The caller's context passes through, so the top call of an Agg expression may be
                // an aggregate while its arguments are compiled as Scalar.
                return call(ctx, ctx.application().IDENTIFIER().getText(), args, TypeRestrictions.ANY, context);
            } else if (ctx.lodExpression() != null) {
                return lod(ctx.lodExpression());
            } else if (ctx.IF() != null || ctx.CASE() != null) {
                return caseExpression(ctx);
            } else if (ctx.LPAREN() != null) {
                // Parentheses add no node; the inner expression is compiled in the same context.
                return compile(ctx.expression(0), context);
            }
            String operator = ctx.op.getText();
            List<ExpressionContext> operands = ctx.expression();
            // One operand means a prefix operator: a minus, or any other prefix token, which is
            // compiled as "!".
            if (operands.size() == 1) {
                if (ctx.op.getType() == TableauExpressionParser.MINUS) {
                    CompiledExpression negated = negativeLiteral(ctx, operands.get(0));
                    // Only a minus directly on a number literal folds into the literal; -[x] and
                    // -(5) stay calls of "-".
                    if (negated != null) {
                        return negated;
                    }
                    return call(ctx, "-", operands, TypeRestrictions.ANY, context);
                }
                return call(ctx, "!", operands, TypeRestrictions.ANY, context);
            }
            // Comparisons and logical operators give a boolean; arithmetic whatever its overload gives.
            return call(ctx, ExpressionUtils.lookupFunctionName(operator), operands,
                    BOOLEAN_OPERATORS.contains(ctx.op.getType()) ? restriction(TypeUnion.BOOL_UNION, ctx) : TypeRestrictions.ANY,
                    context);
        }

        private CompiledExpression call(ExpressionContext ctx, String name, List<ExpressionContext> argumentContexts,
                                        TypeRestrictions returnType, ExpressionType context) {
            // Builds the call node, compiles its arguments, and resolves an overload from the
            // name, the argument providers, the required return type and the context.
            FuncallType funcall = new FuncallType();
            funcall.setFunction(name);
            List<ExpressionTypeProvider> parameters = new ArrayList<>();
            for (ExpressionContext argumentContext : argumentContexts) {
                // Arguments use Scalar context, so a call nested here only has candidates that are
                // not aggregate, table calculation or analytic functions.
                CompiledExpression argument = compile(argumentContext, ExpressionType.Scalar);
                funcall.getLogicalExp().add(argument);
                // Dependencies bubble up, so each node lists every field used anywhere below it.
                funcall.getFieldDependencies().addAll(argument.getFieldDependencies());
                parameters.add(argument.getTypeProvider());
            }
            ExpressionSourceInfo sourceInfo = sourceInfo(ctx);
            // The name is upper-cased for the lookup, so sum and SUM find the same overloads,
            // which are then filtered by context; the resulting list may be empty.
            List<ExpressionFunction> candidates = functions.get(name.toUpperCase()).stream()
                    .filter(function -> fitsContext(function, context))
                    .collect(Collectors.toList());
            // The shape starts as SCALAR, so a node whose resolution fails still has one; on
            // success it is replaced by the provider's shape.
            funcall.setShape(ShapeTypeEnum.SCALAR);
            try {
                ExpressionTypeProvider.Created<FunctionTypeProvider> created =
                        FunctionTypeProvider.create(name, candidates, sourceInfo, returnType, parameters);
                // OR-ed in, so a single narrowing anywhere in the build is enough to start
                // refinement.
                changed |= created.refineHadSideEffects;
                funcall.setTypeProvider(created.typeProvider);
                funcall.setShape(ShapeTypeEnum.fromValue(created.typeProvider.getShape()));
            } catch (ExpressionUserException e) {
                // The error is recorded and a no-op provider attached, so building goes on and
                // later errors are found in the same run.
                errors.add(ExpressionPropertyWrapper.wrap(sourceInfo, e));
                funcall.setTypeProvider(new NoOpTypeProvider());
            }
            return funcall;
        }

        /** Any allows every function; Agg, Table and Analytic only their kind; Scalar none of those. */
        private boolean fitsContext(ExpressionFunction function, ExpressionType context) {
            switch (context) {
                case Any:
                    return true;
                case Agg:
                    return function.isAggregate;
                case Table:
                    return function.isTableCalc;
                case Analytic:
                    return function.isAnalytic;
                // Scalar, and any other context value, admits only functions with none of the
                // three flags.
                default:
                    return !function.isAggregate && !function.isTableCalc && !function.isAnalytic;
            }
        }

        /** IF is a case on true whose WHEN values are the conditions; a missing ELSE gives null. */
        private CompiledExpression caseExpression(ExpressionContext ctx) {
            CaseExpType caseExpression = new CaseExpType();
            boolean isIf = ctx.IF() != null;
            List<CompiledExpression> whens = new ArrayList<>();
            List<CompiledExpression> bodies = new ArrayList<>();
            CompiledExpression operand;
            // IF c1 THEN a ELSEIF c2 THEN b becomes CASE true WHEN c1 THEN a WHEN c2 THEN b, with
            // the operand restricted to boolean.
            if (isIf) {
                operand = literal(DataTypeEncodingsEnum.BOOLEAN, "true", TypeRestrictions.BOOLEAN);
                whens.add(compile(ctx.expression(0), ExpressionType.Scalar));
                bodies.add(compile(ctx.expression(1), ExpressionType.Scalar));
                for (TableauExpressionParser.ElseIfClauseContext elseIf : ctx.elseIfClause()) {
                    whens.add(compile(elseIf.expression(0), ExpressionType.Scalar));
                    bodies.add(compile(elseIf.expression(1), ExpressionType.Scalar));
                }
            } else {
                // CASE x WHEN v THEN r: the operand is compiled once, and each WHEN value and its
                // body are compiled in order.
                operand = compile(ctx.expression(0), ExpressionType.Scalar);
                for (TableauExpressionParser.WhenClauseContext when : ctx.whenClause()) {
                    whens.add(compile(when.expression(0), ExpressionType.Scalar));
                    bodies.add(compile(when.expression(1), ExpressionType.Scalar));
                }
            }
            CompiledExpression elseBody = ctx.elseClause() == null
                    ? literal(DataTypeEncodingsEnum.UNKNOWN, NULL_VALUE, null)
                    : compile(ctx.elseClause().expression(), ExpressionType.Scalar);

            // Children are stored flat as operand, when1, body1, when2, body2, and so on, then
            // else; IF a THEN b ELSE c gives [true, a, b, c].
            caseExpression.getLogicalExp().add(operand);
            for (int i = 0; i < whens.size(); i++) {
                caseExpression.getLogicalExp().add(whens.get(i));
                caseExpression.getLogicalExp().add(bodies.get(i));
            }
            caseExpression.getLogicalExp().add(elseBody);
            // The else body is appended only after the flat list is built, so it appears there
            // once but is still typed together with the other bodies.
            bodies.add(elseBody);
            for (CompiledExpression child : caseExpression.getLogicalExp()) {
                caseExpression.getFieldDependencies().addAll(child.getFieldDependencies());
            }
            try {
                // The operand, the WHEN values and the bodies go in as three separate provider
                // lists.
                ExpressionTypeProvider.Created<CaseTypeProvider> created = CaseTypeProvider.create(
                        operand.getTypeProvider(), providers(whens), providers(bodies));
                changed |= created.refineHadSideEffects;
                caseExpression.setTypeProvider(created.typeProvider);
            } catch (ExpressionUserException e) {
                // The error is reported over the whole IF or CASE expression.
                errors.add(ExpressionPropertyWrapper.wrap(sourceInfo(ctx), e));
                caseExpression.setTypeProvider(new NoOpTypeProvider());
            }
            return caseExpression;
        }

        /** {FIXED [a], [b] : SUM([c])}: the aggregate of the body, per combination of the group-by fields. */
        private CompiledExpression lod(TableauExpressionParser.LodExpressionContext ctx) {
            FixedType fixed = new FixedType();
            // A scope other than FIXED, or none, is rejected before anything inside is compiled,
            // so fields in it are neither checked nor listed as dependencies.
            if (ctx.lodScope() == null || ctx.lodScope().FIXED() == null) {
                errors.add(new ExpressionPropertyError(sourceInfo(ctx), "Only FIXED level of detail expressions are supported"));
                fixed.setTypeProvider(new NoOpTypeProvider());
                return fixed;
            }
            FixedGroupBysType groupBys = new FixedGroupBysType();
            for (TableauExpressionParser.LodFieldDeclarationContext declaration : ctx.lodFieldDeclaration()) {
                // Group-by dimensions are scalar expressions, e.g. [Region] in {FIXED [Region] :
                // SUM([Sales])}.
                CompiledExpression groupBy = compile(declaration.expression(), ExpressionType.Scalar);
                groupBys.getLogicalExp().add(groupBy);
                fixed.getFieldDependencies().addAll(groupBy.getFieldDependencies());
            }
            fixed.setFixedGroupBys(groupBys);
            // The body is compiled in Agg context, so only aggregate functions are candidates for
            // its top call.
            CompiledExpression body = compile(ctx.expression(), ExpressionType.Agg);
            // A bare field or literal body, e.g. {FIXED [a] : [b]}, is not a call and is rejected;
            // a call in parentheses passes, because parentheses add no node.
            if (!(body instanceof FuncallType)) {
                errors.add(new ExpressionPropertyError(sourceInfo(ctx.expression()),
                        "The body of a level of detail expression must be an aggregation"));
                fixed.setTypeProvider(new NoOpTypeProvider());
                return fixed;
            }
            fixed.setFuncallExp((FuncallType) body);
            fixed.getFieldDependencies().addAll(body.getFieldDependencies());
            // The FIXED node shares the body's provider, so it takes the aggregate's type.
            fixed.setTypeProvider(body.getTypeProvider());
            return fixed;
        }

        /** A field: [name], [namespace].[name] (the field name) or a bare name. */
        private CompiledExpression field(TableauExpressionParser.ReferenceContext ctx) {
            String name;
            // For [ns].[name], only the name part names the field; the namespace is dropped.
            if (ctx instanceof TableauExpressionParser.NamespaceReferenceContext) {
                name = unpeelBrackets(((TableauExpressionParser.NamespaceReferenceContext) ctx).name.getText());
            } else {
                name = unpeelBrackets(ctx.getText());
            }
            IdentifierType identifier = new IdentifierType();
            // The identifier text is produced by NamingUtils, while the dependency and the
            // environment lookup use the plain unbracketed name.
            identifier.setIdentifier(NamingUtils.nameToExpression(name));
            identifier.addFieldDependency(name);
            ExpressionTypeProvider.Created<FieldTypeProvider> created =
                    FieldTypeProvider.create(environment, name, sourceInfo(ctx));
            // A null result means the environment does not know the name; the node still gets a
            // no-op provider so building continues.
            if (created == null) {
                errors.add(new ExpressionPropertyError(sourceInfo(ctx), "Unknown field " + NamingUtils.nameToExpression(name)));
                identifier.setTypeProvider(new NoOpTypeProvider());
            } else {
                changed |= created.refineHadSideEffects;
                identifier.setTypeProvider(created.typeProvider);
            }
            return identifier;
        }

        private CompiledExpression literal(TableauExpressionParser.LiteralContext ctx) {
            if (ctx.booleanLiteral() != null) {
                boolean isTrue = ctx.booleanLiteral().TRUE() != null;
                return literal(DataTypeEncodingsEnum.BOOLEAN, isTrue ? "true" : "false", restriction(TypeUnion.BOOL_UNION, ctx));
            } else if (ctx.numericLiteral() != null) {
                return number(ctx.numericLiteral().getText(), ctx);
            } else if (ctx.stringLiteral() != null) {
                return literal(DataTypeEncodingsEnum.STRING, stringValue(ctx.getText()), restriction(TypeUnion.STRING_UNION, ctx));
            } else if (ctx.dateLiteral() != null) {
                return date(ctx);
            }
            return literal(DataTypeEncodingsEnum.UNKNOWN, NULL_VALUE, null);
        }

        /** Integers may also be used as reals; reals are reals. */
        private CompiledExpression number(String text, ParserRuleContext ctx) {
            // Only digits and '-' count as an integer, so 5 and -5 are INTEGER while 5.0 or 1e3
            // are REAL.
            boolean isInteger = text.chars().allMatch(c -> c == '-' || Character.isDigit(c));
            return isInteger
                    ? literal(DataTypeEncodingsEnum.INTEGER, text, restriction(TypeUnion.INT_REAL_UNION, ctx))
                    : literal(DataTypeEncodingsEnum.REAL, text, restriction(TypeUnion.REAL_UNION, ctx));
        }

        /** -5 is the literal -5, not a call of - on 5. */
        private CompiledExpression negativeLiteral(ExpressionContext ctx, ExpressionContext operand) {
            if (operand.literal() != null && operand.literal().numericLiteral() != null) {
                // The minus is joined to the literal's text, so the operand 5 becomes "-5", with
                // the span of the whole unary node.
                return number("-" + operand.getText(), ctx);
            }
            return null;
        }

        /** #2024-01-31# is a date, #2024-01-31 10:00:00# (or with T) a datetime; the value keeps its #s. */
        private CompiledExpression date(TableauExpressionParser.LiteralContext ctx) {
            String text = ctx.getText();
            // The enclosing # characters and surrounding spaces are removed for parsing only; the
            // literal keeps the original text as its value.
            String content = text.substring(1, text.length() - 1).trim();
            try {
                // A plain ISO date such as 2024-01-31 is tried first; anything else falls through
                // to the datetime forms.
                LocalDate.parse(content);
                return literal(DataTypeEncodingsEnum.DATE, text, restriction(TypeUnion.DATE_UNION, ctx));
            } catch (DateTimeParseException notADate) {
                try {
                    // With a T, the ISO form is used (2024-01-31T10:00:00); otherwise the space
                    // pattern, which requires seconds.
                    if (content.contains("T")) {
                        LocalDateTime.parse(content);
                    } else {
                        LocalDateTime.parse(content, DATE_TIME_WITH_SPACE);
                    }
                    return literal(DataTypeEncodingsEnum.DATETIME, text, restriction(TypeUnion.DATETIME_UNION, ctx));
                } catch (DateTimeParseException notADatetime) {
                    // Neither form parsed: an error is recorded and a null literal returned, so
                    // the tree stays complete.
                    errors.add(new ExpressionPropertyError(sourceInfo(ctx), "Unsupported date format " + text));
                    return literal(DataTypeEncodingsEnum.UNKNOWN, NULL_VALUE, null);
                }
            }
        }

        /** @param type null for a null literal, which may have any type */
        private CompiledExpression literal(DataTypeEncodingsEnum datatype, String value, TypeRestrictions type) {
            LiteralExpType literal = new LiteralExpType();
            literal.setDatatype(datatype);
            literal.setValue(value);
            // A null restriction gives a no-op provider; any other restriction is fixed in a
            // LiteralTypeProvider.
            literal.setTypeProvider(type == null ? new NoOpTypeProvider() : new LiteralTypeProvider(type));
            return literal;
        }

        private TypeRestrictions restriction(TypeUnion typeUnion, ParserRuleContext ctx) {
            // The restriction carries the node's span along with the allowed types.
            return new TypeRestrictions(new TypeRestriction(typeUnion, sourceInfo(ctx)));
        }

        private List<ExpressionTypeProvider> providers(List<CompiledExpression> expressions) {
            // The providers keep the input order, so whens and bodies stay paired by index.
            return expressions.stream().map(CompiledExpression::getTypeProvider).collect(Collectors.toList());
        }
    }

    /** [a]]b] is the field a]b; a bare name stays as it is. */
    private static String unpeelBrackets(String reference) {
        // [a]]b] gives a]b: the outer brackets are removed, then each ]] becomes ]. Text without
        // both outer brackets is returned unchanged.
        if (reference.startsWith("[") && reference.endsWith("]")) {
            return reference.substring(1, reference.length() - 1).replace("]]", "]");
        }
        return reference;
    }

    /**
     * A string literal as the logical query writes it: in double quotes, a doubled quote of the
     * literal's own kind made single and backslashes doubled. Example: 'it''s' gives "it's".
     */
    private static String stringValue(String literal) {
        // The first and last characters are removed without checking them; the first one decides
        // which doubled quote is made single.
        String content = literal.substring(1, literal.length() - 1);
        content = literal.charAt(0) == '\'' ? content.replace("''", "'") : content.replace("\"\"", "\"");
        // Backslashes are doubled before quotes are escaped, so the backslashes added for quotes
        // are not doubled again; 'say "hi"' gives "say \"hi\"".
        return "\"" + content.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
