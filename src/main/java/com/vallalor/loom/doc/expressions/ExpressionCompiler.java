/*
 * Lexes and parses an expression string with the generated grammar, starting from the rule that
 * must consume the whole input. It then walks the parse tree with ExpressionSummaryExtractor and
 * copies the two flags the extractor collected into a new ExpressionSummary.
 */
package com.vallalor.loom.doc.expressions;

import com.vallalor.formats.TableauExpressionLexer;
import com.vallalor.formats.TableauExpressionParser;

import org.antlr.v4.runtime.CharStreams;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.tree.ParseTreeWalker;

public class ExpressionCompiler {
    public static ExpressionSummary compile(String expressionStr) {
        TableauExpressionLexer lexer =
                new TableauExpressionLexer(CharStreams.fromString(expressionStr));
        TableauExpressionParser parser = new TableauExpressionParser(new CommonTokenStream(lexer));

        // Run parser
        TableauExpressionParser.ExpressionEOFContext parsedExpression = parser.expressionEOF();

        ParseTreeWalker walker = new ParseTreeWalker();

        ExpressionSummaryExtractor expressionSummaryExtractor = new ExpressionSummaryExtractor();
        // The walk has to finish before hasLOD and hasAnalytics are read, because the extractor
        // sets them only inside its enter callbacks. With ANTLR's default error handling, syntax
        // errors are reported and recovered from, so a summary is still produced.
        walker.walk(expressionSummaryExtractor, parsedExpression);

        ExpressionSummary expressionSummary =
                new ExpressionSummary(
                        expressionSummaryExtractor.hasLOD(), expressionSummaryExtractor.hasAnalytics());

        return expressionSummary;
    }
}
