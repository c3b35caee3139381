/*
 * Compiles expressions with one ExpressionCompiler built from the function set that
 * FederatedFunctionLoader loads under default-functions. The result is cast to tree node classes
 * to check function names, operands and literal text. Failure cases go through errors(), which
 * expects ExpressionError and returns the errors the compiler added to the list passed in. Passing
 * an OpenOperationTypeProvider switches to typed compilation against a field environment. The last
 * test captures standard output around Main.main.
 */
package com.vallalor.expressions.lang.expressions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.collect.ImmutableListMultimap;
import com.vallalor.expressions.aqlFormat.CaseExpType;
import com.vallalor.expressions.aqlFormat.FuncallType;
import com.vallalor.expressions.aqlFormat.LiteralExpType;
import com.vallalor.expressions.lang.expressions.api.CompiledExpression;
import com.vallalor.expressions.lang.expressions.api.exceptions.ExpressionError;
import com.vallalor.expressions.lang.expressions.api.exceptions.ExpressionPropertyError;
import com.vallalor.expressions.lang.expressions.api.types.ExpressionFunction;
import com.vallalor.expressions.lang.expressions.api.types.FieldType;
import com.vallalor.expressions.lang.expressions.api.types.TypeEnvironment;
import com.vallalor.expressions.lang.expressions.api.types.TypeRestrictions;
import com.vallalor.expressions.lang.expressions.api.utils.FederatedFunctionLoader;
import com.vallalor.expressions.lang.expressions.api.utils.OpenOperationTypeProvider;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.junit.jupiter.api.Test;

/** The expression compiler on the default function set, and its command line. */
class ExpressionCompilerTest {
    /**
     * JUnit builds a new instance for each test method by default, so the function set is loaded
     * once per test.
     */
    private final ImmutableListMultimap<String, ExpressionFunction> functions = functions();
    private final ExpressionCompiler compiler = new ExpressionCompiler(functions);

    @Test
    void compilesAnExpressionIntoATypedTreeOfItsFields() throws Exception {
        CompiledExpression compiled = compiler.contextlessCompile(
                "IF [Sales] > 100 THEN UPPER([Region]) ELSEIF [Sales] < 0 THEN 'loss' END", ExpressionType.Scalar, new ArrayList<>());

        assertEquals(Set.of("Sales", "Region"), compiled.getFieldDependencies());
        assertEquals("string", compiled.getType().prettyPrint());
        CaseExpType ifExpression = (CaseExpType) compiled;
        // a case on true: the operand, two WHEN/THEN pairs and the ELSE (null)
        assertEquals(6, ifExpression.getLogicalExp().size());
        assertEquals(">", ((FuncallType) ifExpression.getLogicalExp().get(1)).getFunction());
        assertEquals("%null%", ((LiteralExpType) ifExpression.getLogicalExp().get(5)).getValue());
    }

    @Test
    void namesOperatorsAndLiteralsAsTheLogicalQueryDoes() throws Exception {
        // The doubled quote in 'it''s' is one apostrophe, and and, not, = and <> are renamed to
        // &&, !, == and their own operators in the tree.
        FuncallType and = (FuncallType) compiler.contextlessCompile("[a] = 'it''s' and not [b] <> -2", ExpressionType.Scalar, new ArrayList<>());
        assertEquals("&&", and.getFunction());
        FuncallType equals = (FuncallType) and.getLogicalExp().get(0);
        assertEquals("==", equals.getFunction());
        assertEquals("\"it's\"", ((LiteralExpType) equals.getLogicalExp().get(1)).getValue());
        FuncallType not = (FuncallType) and.getLogicalExp().get(1);
        assertEquals("!", not.getFunction());
        // The operand of not is the <> call, whose second operand -2 stays a single literal
        // instead of a negation call.
        assertEquals("-2", ((LiteralExpType) ((FuncallType) not.getLogicalExp().get(0)).getLogicalExp().get(1)).getValue());
    }

    @Test
    void escapesADoubleQuoteInsideAStringLiteral() throws Exception {
        FuncallType equals = (FuncallType) compiler.contextlessCompile("[a] = 'say \"hi\"'", ExpressionType.Scalar, new ArrayList<>());
        // The literal is rewrapped in double quotes, so the inner double quotes are escaped with
        // backslashes.
        assertEquals("\"say \\\"hi\\\"\"", ((LiteralExpType) equals.getLogicalExp().get(1)).getValue());
    }

    @Test
    void typesFieldsFromTheEnvironmentAndRefusesOthers() throws Exception {
        // Only Region is typed, as a string; the second environment passed to the provider is
        // empty.
        TypeEnvironment fields = new TypeEnvironment(false);
        fields.addNewType(new FieldType("Region", TypeRestrictions.STRING, null));
        OpenOperationTypeProvider provider = new OpenOperationTypeProvider(fields, new TypeEnvironment(false));

        assertTrue(compiler.compileWithTypeEnvironment("[Region] = 'East'", ExpressionType.Scalar, new ArrayList<>(), provider)
                .getType().isSameType(TypeRestrictions.BOOLEAN));
        // The whole message text is compared, so any change to its wording breaks this test.
        assertEquals("Function + cannot be called with arguments of types string; integer, real.",
                errors("[Region] + 1", provider).get(0).getMessage(Locale.US));
        assertEquals("Unknown field [Country]", errors("[Country] = 'FR'", provider).get(0).getMessage(Locale.US));
    }

    @Test
    void reportsWhatAndWhereTheErrorsAre() {
        ExpressionPropertyError unknown = errors("1 +\n FOO([x])", null).get(0);
        assertEquals("Unknown function FOO.", unknown.getMessage(Locale.US));
        assertEquals(2, unknown.getExpressionSourceInfo().getStartline());
        assertEquals(1, unknown.getExpressionSourceInfo().getStartOffset());
        assertEquals(8, unknown.getExpressionSourceInfo().getEndOffset());

        // A bare aggregate is refused here, although SUM inside a FIXED expression compiles at
        // 413.
        assertEquals("Aggregations are not supported in this expression.", errors("SUM([Sales]) > 1", null).get(0).getMessage(Locale.US));
        // "[a] +" is five characters long, so the error points just past the plus sign, at the end
        // of the input.
        assertEquals(5, errors("[a] +", null).get(0).getExpressionSourceInfo().getStartOffset());
        assertTrue(errors("[a] [b]", null).get(0).getMessage(Locale.US).startsWith("Unexpected '[b]'"));
        // A day-first date literal is refused, and the message quotes it.
        assertEquals("Unsupported date format #31/01/2024#", errors("#31/01/2024#", null).get(0).getMessage(Locale.US));
    }

    @Test
    void compilesLevelOfDetailExpressionsOfAnAggregate() throws Exception {
        CompiledExpression lod = compiler.contextlessCompile("{FIXED [Region] : SUM([Sales])}", ExpressionType.Scalar, new ArrayList<>());
        assertEquals(Set.of("Region", "Sales"), lod.getFieldDependencies());
        assertEquals("Only FIXED level of detail expressions are supported",
                errors("{INCLUDE [Region] : SUM([Sales])}", null).get(0).getMessage(Locale.US));
    }

    @Test
    void printsTheCompiledExpressionItsFieldsAndItsTypeOnTheCommandLine() throws Exception {
        // Standard output is restored in finally, so later tests keep printing even if main
        // throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            Main.main(new String[] {"LEN([Name]) * 2"});
        } finally {
            System.setOut(out);
        }
        String text = printed.toString();
        assertTrue(text.contains("<funcallExp function=\"*\" shape=\"scalar\""), text);
        assertTrue(text.contains("<identifierExp identifier=\"[Name]\""), text);
        // A space follows each field name before the newline, and the type line comes last with no
        // trailing newline.
        assertTrue(text.contains("Depends on fields: Name \n"), text);
        assertTrue(text.endsWith("Type: integer, real"), text);
    }

    /**
     * A null provider selects contextless compilation. Callers read index 0, so each case must add
     * at least one error before throwing.
     */
    private List<ExpressionPropertyError> errors(String expression, OpenOperationTypeProvider provider) {
        List<ExpressionPropertyError> errors = new ArrayList<>();
        assertThrows(ExpressionError.class, () -> {
            if (provider == null) {
                compiler.contextlessCompile(expression, ExpressionType.Scalar, errors);
            } else {
                compiler.compileWithTypeEnvironment(expression, ExpressionType.Scalar, errors, provider);
            }
        });
        return errors;
    }

    /**
     * Wraps the checked exception, because a field initialiser cannot throw one.
     */
    private static ImmutableListMultimap<String, ExpressionFunction> functions() {
        try {
            return FederatedFunctionLoader.loadFunctions("default-functions");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
