package com.vallalor.expression

import org.antlr.v4.runtime.BailErrorStrategy
import org.antlr.v4.runtime.Parser
import org.antlr.v4.runtime.RecognitionException

/**
 * A [org.antlr.v4.runtime.ANTLRErrorStrategy] for ANTLR very similar to [BailErrorStrategy],
 * but it doesn't report any errors.
 */
object SilentErrorStrategy : BailErrorStrategy() {
    /**
     * Parsing still stops at the first error with ParseCancellationException; only reporting to
     * listeners is dropped.
     */
    override fun reportError(recognizer: Parser?, e: RecognitionException?) {
        // don't do anything
    }
}
