/*
 * Collects the raw text of each reference walked, brackets and namespace included, into a set;
 * getReferences returns a copy of that set.
 */
package com.vallalor.expression

import com.vallalor.expression.gen.TableauExpressionParser

@Deprecated("Use ReferenceListener instead")
internal class DeprecatedReferenceListener : ReferenceBaseListener() {

    private val set: MutableSet<String> = HashSet()

    fun getReferences(): Set<String> {
        return HashSet(set)
    }

    override fun enterReference(ctx: TableauExpressionParser.ReferenceContext) {
        set.add(ctx.text)
    }
}
