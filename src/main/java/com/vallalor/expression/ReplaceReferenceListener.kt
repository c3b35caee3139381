/*
 * Rewrites the references in a parsed expression by walking its parse tree. Each of the three
 * reference callbacks wraps its context in a ReferenceContextAdapter and hands it to one shared
 * lookup. The lookup searches the Guava table by namespace and name, or by a fixed row key when
 * the reference has no namespace. A hit replaces the name token through the shared
 * TokenStreamRewriter, and a miss is only logged.
 */
package com.vallalor.expression

import com.google.common.collect.Table
import com.vallalor.expression.gen.TableauExpressionBaseListener
import com.vallalor.expression.gen.TableauExpressionParser
import org.antlr.v4.runtime.TokenStreamRewriter
import org.slf4j.LoggerFactory

class ReplaceReferenceListener(
    private val table: Table<String, String, String>,
    private val rewriter: TokenStreamRewriter
) : TableauExpressionBaseListener() {

    private fun String.addBrackets() = "[$this]"

    private fun enterReference(adapter: ReferenceContextAdapter) {
        val replacement = if (adapter is ReferenceContextAdapter.NamespaceReferenceContextAdapter)
            // Guava's Table returns null when no cell matches the row and column pair, which leads
            // to the skip branch below.
            table[adapter.namespaceProper, adapter.nameProper]
        else
            table["", adapter.nameProper]

        if (replacement == null) {
            LOGGER.debug("No replacement found for ${adapter.text}, skipping reference")
        } else {
            // Simple references are replaced as-is; all other references get brackets around the replacement.
            val finalReplacement = if (adapter is ReferenceContextAdapter.SimpleReferenceContextAdapter)
                // For example, a table value Sales is written as Sales for a simple reference and
                // as [Sales] for a name or namespace reference.
                replacement
            else
                replacement.addBrackets()
            // Only the name token is replaced, so any other tokens of the reference stay as they
            // were in the rewriter's output.
            rewriter.replace(adapter.nameToken, finalReplacement)
        }
    }

    override fun enterNameReference(ctx: TableauExpressionParser.NameReferenceContext?) {
        // requireNotNull throws IllegalArgumentException if the walker ever passes a null context.
        enterReference(ReferenceContextAdapter.NameReferenceContextAdapter(requireNotNull(ctx)))
    }

    override fun enterNamespaceReference(ctx: TableauExpressionParser.NamespaceReferenceContext?) {
        enterReference(ReferenceContextAdapter.NamespaceReferenceContextAdapter(requireNotNull(ctx)))
    }

    override fun enterSimpleReference(ctx: TableauExpressionParser.SimpleReferenceContext?) {
        enterReference(ReferenceContextAdapter.SimpleReferenceContextAdapter(requireNotNull(ctx)))
    }

    companion object {
        private val LOGGER = LoggerFactory.getLogger(ReplaceReferenceListener::class.java)
    }
}
