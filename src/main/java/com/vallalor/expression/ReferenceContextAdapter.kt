/*
 * Wraps each of the three reference contexts behind one sealed type that exposes the full
 * reference text, the name with surrounding square brackets removed, and the token holding the
 * name; the namespace variant also exposes its namespace the same way. Callers pick the subclass
 * matching the context they hold.
 */
package com.vallalor.expression

import com.vallalor.expression.gen.TableauExpressionParser.NameReferenceContext
import com.vallalor.expression.gen.TableauExpressionParser.NamespaceReferenceContext
import com.vallalor.expression.gen.TableauExpressionParser.ReferenceContext
import com.vallalor.expression.gen.TableauExpressionParser.SimpleReferenceContext
import org.antlr.v4.runtime.Token

sealed class ReferenceContextAdapter(context: ReferenceContext) {
    abstract val nameProper: String

    abstract val nameToken: Token

    val text: String = context.text

    class NameReferenceContextAdapter(context: NameReferenceContext) : ReferenceContextAdapter(context) {
        /**
         * removeSurrounding strips only a matching pair, so "[Sales]" becomes "Sales" while
         * "[Sales" stays as it is.
         */
        override val nameProper: String = context.text.removeBrackets()

        override val nameToken: Token = context.NAME().symbol
    }

    class NamespaceReferenceContextAdapter(context: NamespaceReferenceContext) :
        ReferenceContextAdapter(context) {
        val namespaceProper: String = context.namespace.text.removeBrackets()
        val namespaceToken: Token = context.namespace

        override val nameProper: String = context.name.text.removeBrackets()
        override val nameToken: Token = context.name
    }

    class SimpleReferenceContextAdapter(context: SimpleReferenceContext) : ReferenceContextAdapter(context) {
        /**
         * Simple references keep their whole text, with no bracket stripping.
         */
        override val nameProper: String = context.text

        override val nameToken: Token = context.IDENTIFIER().symbol
    }

    companion object {

        private fun String.removeBrackets(): String {
            return removeSurrounding("[", "]")
        }
    }
}
