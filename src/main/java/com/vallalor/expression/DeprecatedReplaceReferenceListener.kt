/*
 * Replaces, in the shared token stream, each reference whose raw text is a map key with the mapped
 * value; unmatched references stay as they are and are logged at debug level.
 */
package com.vallalor.expression

import com.vallalor.expression.gen.TableauExpressionParser
import org.antlr.v4.runtime.TokenStreamRewriter
import org.slf4j.LoggerFactory

@Deprecated("Use ReplaceReferenceListener instead")
internal class DeprecatedReplaceReferenceListener(
    private val map: Map<String, String>,
    private val rewriter: TokenStreamRewriter,
) : ReferenceBaseListener() {

    override fun enterReference(ctx: TableauExpressionParser.ReferenceContext) {
        // Matching uses the raw text, so a key "[Sales]" matches that reference but a key "Sales"
        // does not.
        if (map.containsKey(ctx.text)) {
            rewriter.replace(ctx.start, ctx.stop, map[ctx.text])
        } else {
            LOGGER.debug("No replacement found for ${ctx.text}, skipping reference")
        }
    }

    companion object {
        private val LOGGER = LoggerFactory.getLogger(DeprecatedReplaceReferenceListener::class.java)
    }
}
