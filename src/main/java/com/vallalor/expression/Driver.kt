/*
 * Public entry points that parse an expression string and walk its tree with a listener to answer
 * a question or rewrite the text. Each path builds a BailingTableauExpressionLexer and a
 * TableauExpressionParser with the default error listeners replaced by the silent ones, parses
 * from the expression rule, and walks with ANTLR's non-recursive walker. The rewrite functions
 * share one token stream between parser and rewriter so edits land on the parsed tokens.
 */
package com.vallalor.expression

import com.google.common.collect.SetMultimap
import com.google.common.collect.Table
import com.vallalor.expression.gen.TableauExpressionLexer
import com.vallalor.expression.gen.TableauExpressionParser
import org.antlr.v4.runtime.CharStreams
import org.antlr.v4.runtime.CommonTokenStream
import org.antlr.v4.runtime.TokenStream
import org.antlr.v4.runtime.TokenStreamRewriter
import org.antlr.v4.runtime.tree.IterativeParseTreeWalker

/**
 * Walks the whole tree before reading the listener's flag, so the answer covers every part of the
 * input.
 */
fun hasUserFunction(input: String): Boolean {
    val listener = UserFunctionListener()
    val walker = IterativeParseTreeWalker()
    walker.walk(listener, parseExpression(input))
    return listener.hasUserFunction
}

fun getReferences(input: String): SetMultimap<String, String> {
    val listener = ReferenceListener()
    val walker = IterativeParseTreeWalker()
    walker.walk(listener, parseExpression(input))
    return listener.getReferences()
}

@Deprecated("Use getReferences instead")
fun deprecatedGetReferences(input: String): Set<String> {
    val listener = DeprecatedReferenceListener()
    val walker = IterativeParseTreeWalker()
    walker.walk(listener, parseExpression(input))
    return listener.getReferences()
}

fun replaceReferences(table: Table<String, String, String>, input: String): String {
    // The same stream feeds the rewriter and the parser, so the tokens in parse-tree contexts are
    // the ones the rewriter edits by index.
    val stream = CommonTokenStream(makeLexer(input))

    val rewriter = TokenStreamRewriter(stream)
    val listener = ReplaceReferenceListener(table, rewriter)
    val walker = IterativeParseTreeWalker()
    walker.walk(listener, makeParser(stream).expression())
    // Token text with all queued replacements applied, read after the walk so every edit is
    // included.
    return rewriter.text
}

@Deprecated("Use replaceReferences instead")
fun deprecatedReplaceReferences(map: Map<String, String>, input: String): String {
    val stream = CommonTokenStream(makeLexer(input))

    val rewriter = TokenStreamRewriter(stream)
    val listener = DeprecatedReplaceReferenceListener(map, rewriter)
    val walker = IterativeParseTreeWalker()
    walker.walk(listener, makeParser(stream).expression())
    return rewriter.text
}

internal fun parseExpression(input: String): TableauExpressionParser.ExpressionContext {
    return makeParser(makeLexer(input)).expression()
}

private fun makeLexer(input: String): TableauExpressionLexer {
    return BailingTableauExpressionLexer(CharStreams.fromString(input)).apply {
        // Removing first means ANTLR's default listener, which prints to standard error, no longer
        // reports lexer errors.
        removeErrorListeners()
        addErrorListener(SilentErrorListener)
    }
}

private fun makeParser(lexer: TableauExpressionLexer): TableauExpressionParser {
    return makeParser(CommonTokenStream(lexer))
}

private fun makeParser(stream: TokenStream): TableauExpressionParser {
    return TableauExpressionParser(stream).apply {
        // Error strategy and listeners are set before any rule method runs, since parsing starts
        // only when expression() is called.
        errorHandler = SilentErrorStrategy
        removeErrorListeners()
        addErrorListener(SilentErrorListener)
    }
}
