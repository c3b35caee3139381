/*
 * Defines a producer of graphlet nodes and edges as sequences, from which responses and lists are
 * derived.
 */
package com.vallalor.datacat.grpcGraphlet

import com.vallalor.datacat.graphletprovider.v2.ContentNode
import com.vallalor.datacat.graphletprovider.v2.Edge
import com.vallalor.datacat.graphletprovider.v2.GetGraphletResponse

interface IGraphletProducer {

    fun nodeSequence(): Sequence<ContentNode>

    fun edgeSequence(): Sequence<Edge>

    /**
     * The iterator here, contains all the nodes and edges in that order
     */
    fun toGraphletResponseStream(): Iterator<GetGraphletResponse> =
            iterator {
                // Each node becomes its own response, and every node response comes before any
                // edge response.
                yieldAll(nodeSequence().map { content -> GetGraphletResponse.newBuilder().setContent(content).build() })
                // Each edge gets a separate response with unset content, so hasNode reads false.
                yieldAll(edgeSequence().map { edge -> GetGraphletResponse.newBuilder().addEdges(edge).build() })
            }

    fun nodesAsList(): List<ContentNode> = nodeSequence().toList()

    fun edgesAsList(): List<Edge> = edgeSequence().toList()
}
