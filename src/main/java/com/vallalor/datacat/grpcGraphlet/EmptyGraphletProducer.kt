/*
 * Provides a graphlet producer that yields nothing: both its node and edge sequences are always
 * empty.
 */
package com.vallalor.datacat.grpcGraphlet

import com.vallalor.datacat.graphletprovider.v2.ContentNode
import com.vallalor.datacat.graphletprovider.v2.Edge

object EmptyGraphletProducer : IGraphletProducer {
    override fun nodeSequence(): Sequence<ContentNode> = emptySequence()

    override fun edgeSequence(): Sequence<Edge> = emptySequence()
}
