/*
 * Contract for one piece of a flow graph that exposes its content nodes and edges as streams.
 */
package com.vallalor.flowprovider.grpc.graphlets;

import com.vallalor.datacat.graphletprovider.v2.ContentNode;
import com.vallalor.datacat.graphletprovider.v2.Edge;

import java.util.stream.Stream;

public interface ISubgraphlet {
    Stream<ContentNode> getNodeStream();

    Stream<Edge> getEdgeStream();
}
