/*
 * Builds a multimap from namespace to bracket-stripped name for every reference in a walked tree,
 * using the context adapters to pull out the parts; references without a namespace are filed under
 * the empty-string key. Hash-set values drop repeats, so a name seen twice under one namespace
 * appears once.
 */
package com.vallalor.expression

import com.google.common.collect.MultimapBuilder
import com.google.common.collect.SetMultimap
import com.vallalor.expression.ReferenceContextAdapter.NameReferenceContextAdapter
import com.vallalor.expression.ReferenceContextAdapter.NamespaceReferenceContextAdapter
import com.vallalor.expression.ReferenceContextAdapter.SimpleReferenceContextAdapter
import com.vallalor.expression.gen.TableauExpressionBaseListener
import com.vallalor.expression.gen.TableauExpressionParser.NameReferenceContext
import com.vallalor.expression.gen.TableauExpressionParser.NamespaceReferenceContext
import com.vallalor.expression.gen.TableauExpressionParser.SimpleReferenceContext

internal class ReferenceListener : TableauExpressionBaseListener() {
    private val multimap: SetMultimap<String, String> = MultimapBuilder.hashKeys().hashSetValues().build()

    fun getReferences(): SetMultimap<String, String> {
        // Returns a fresh copy, so callers can change the result without touching the listener's
        // own map.
        return MultimapBuilder.hashKeys().hashSetValues().build<String, String>(multimap)
    }

    override fun enterNameReference(ctx: NameReferenceContext?) {
        val adapter = NameReferenceContextAdapter(requireNotNull(ctx))
        multimap.put("", adapter.nameProper)
    }

    override fun enterNamespaceReference(ctx: NamespaceReferenceContext?) {
        val adapter = NamespaceReferenceContextAdapter(requireNotNull(ctx))
        // For a namespace token "[ds]" and name token "[Sales]" this stores ds mapped to Sales.
        multimap.put(adapter.namespaceProper, adapter.nameProper)
    }

    override fun enterSimpleReference(ctx: SimpleReferenceContext?) {
        val adapter = SimpleReferenceContextAdapter(requireNotNull(ctx))
        multimap.put("", adapter.nameProper)
    }
}
