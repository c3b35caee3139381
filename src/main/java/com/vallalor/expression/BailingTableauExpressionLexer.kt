package com.vallalor.expression

import com.vallalor.expression.gen.TableauExpressionLexer
import org.antlr.v4.runtime.CharStream
import org.antlr.v4.runtime.LexerNoViableAltException
import org.antlr.v4.runtime.RecognitionException

/**
 * A basic TableauExpressionLexer that just throws rather than recovering when it runs into errors.
 */
internal class BailingTableauExpressionLexer(input: CharStream) : TableauExpressionLexer(input) {
    /**
     * Rethrows instead of skipping the bad character, so malformed input fails the whole parse. A
     * null exception still fails.
     */
    override fun recover(e: LexerNoViableAltException?) {
        throw e ?: RuntimeException("recognition exception is null")
    }

    /**
     * Same rule for other recognition errors.
     */
    override fun recover(re: RecognitionException?) {
        throw re ?: RuntimeException("recognition exception is null")
    }
}
