package com.vallalor.datacat.grpcGraphlet

import com.vallalor.datacat.graphletprovider.v2.ContentNode
import com.vallalor.datacat.graphletprovider.v2.Edge
import com.vallalor.datacat.graphletprovider.v2.GetGraphletResponse
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.util.stream.Stream

/**
 * A Java Stream can be consumed only once, so visit or collect works once per traverser; a second
 * call throws IllegalStateException.
 */
class GraphletTraverser(val graphlet: Stream<GetGraphletResponse>) {

    constructor(graphlet: Iterator<GetGraphletResponse>) : this(graphlet.asStream())

    /**
     * Enumerates over the graphlet stream invoking nodeVisitor for every Node encountered
     * and edgeVisitor for every Edge encountered
     */
    fun visit(nodeVisitor: (ContentNode) -> Unit, edgeVisitor: (Edge) -> Unit) {
        graphlet.forEach { response ->
            if (response.hasNode) {
                // A response whose content equals the default instance is treated as having no
                // node and is skipped.
                nodeVisitor(response.content)
            }
            // Edges are visited even when the same response also carried a node, node first.
            response.edgesList.forEach { edgeVisitor(it) }
        }
    }

    /**
     * Method that terminates the stream and collects the node and edge visits in 2 List<T> objects
     * Note: The returned tuple is immutable
     */
    fun collect(): Pair<List<ContentNode>, List<Edge>> {
        val nodes = mutableListOf<ContentNode>()
        val edges = mutableListOf<Edge>()
        visit(
            { node ->
                nodes.add(node)
            },
            { edge ->
                edges.add(edge)
            }
        )
        return Pair(nodes, edges)
    }

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(javaClass.simpleName)!!
    }
}
