/*
 * Funnels the three reference rule contexts (name, namespace and simple) into one abstract
 * enterReference, so subclasses handle every reference kind in one method.
 */
package com.vallalor.expression

import com.vallalor.expression.gen.TableauExpressionBaseListener
import com.vallalor.expression.gen.TableauExpressionParser.NameReferenceContext
import com.vallalor.expression.gen.TableauExpressionParser.NamespaceReferenceContext
import com.vallalor.expression.gen.TableauExpressionParser.ReferenceContext
import com.vallalor.expression.gen.TableauExpressionParser.SimpleReferenceContext

internal abstract class ReferenceBaseListener : TableauExpressionBaseListener() {
    internal abstract fun enterReference(ctx: ReferenceContext)

    override fun enterNameReference(ctx: NameReferenceContext?) {
        // requireNotNull throws IllegalArgumentException if the walker ever passes a null context.
        enterReference(requireNotNull(ctx))
    }

    override fun enterNamespaceReference(ctx: NamespaceReferenceContext?) {
        enterReference(requireNotNull(ctx))
    }

    override fun enterSimpleReference(ctx: SimpleReferenceContext?) {
        enterReference(requireNotNull(ctx))
    }
}
