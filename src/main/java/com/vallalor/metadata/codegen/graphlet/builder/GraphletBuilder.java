/*
 * Acts as the root of a graphlet. It walks depth first the builders reachable from itself, turning
 * each into a ContentNode and each outgoing edge into an Edge. The walk feeds two consumers:
 * buildToList collects them into lists, and handleResponse streams them to a gRPC observer.
 */
package com.vallalor.metadata.codegen.graphlet.builder;

import com.vallalor.datacat.graphletprovider.v2.ContentNode;
import com.vallalor.datacat.graphletprovider.v2.Edge;
import com.vallalor.datacat.graphletprovider.v2.GetGraphletResponse;

import io.grpc.stub.StreamObserver;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import javax.annotation.concurrent.NotThreadSafe;

import lombok.NonNull;

/** Starting location for building / serializing an entire graphlet.
 *
 * Implements the traditional builder pattern.  If anything, you're likely to call
 * `handleResponse` to serialize all nodes, or `buildToList` if you want flexibility.
 */
@NotThreadSafe
public class GraphletBuilder extends ContentNodeBuilder {
  public static final Constructor<GraphletBuilder> CONSTRUCTOR;

  static {
    try {
      CONSTRUCTOR = GraphletBuilder.class.getConstructor(String.class, String.class);
    } catch (NoSuchMethodException e) {
      throw new RuntimeException(e);
    }
  }

  public GraphletBuilder(String contentType, String contentId) {
    super(new ContentKey(contentType, contentId));
  }

  public void handleResponse(@NonNull StreamObserver<GetGraphletResponse> responseObserver) {
    GraphletContents graphlet = buildToList();

    // Each node goes out as its own response. All edges then go together in one final response,
    // sent only when there is at least one edge, and onCompleted always follows.
    for (ContentNode n : graphlet.getNodes()) {
      GetGraphletResponse response = GetGraphletResponse.newBuilder().setContent(n).build();

      responseObserver.onNext(response);
    }

    if (!graphlet.getEdges().isEmpty()) {
      GetGraphletResponse response =
          GetGraphletResponse.newBuilder().addAllEdges(graphlet.getEdges()).build();

      responseObserver.onNext(response);
    }

    responseObserver.onCompleted();
  }

  public void build(
      @NonNull Consumer<ContentNode> contentNodeConsumer, @NonNull Consumer<Edge> edgeConsumer) {
    // Holds every key already emitted and is shared across the whole walk.
    Set<ContentKey> consumed = new HashSet<>();

    consume(this, consumed, contentNodeConsumer, edgeConsumer);
  }

  private void consume(
      ContentNodeBuilder root,
      Set<ContentKey> consumed,
      Consumer<ContentNode> contentNodeConsumer,
      Consumer<Edge> edgeConsumer) {
    // A key reached a second time through node edges throws, whether by a cycle or by two edges to
    // builders with the same key. Reference edges are never walked, so they never count.
    if (!consumed.add(root.getContentKey())) {
      throw new IllegalStateException(
          "Graphlet contains a cycle through node " + root.getContentKey());
    }

    // The walk is pre-order: a node comes before its edges, and each edge comes just before its
    // target's subtree. For example, A with a node edge to B and a reference to C gives node A,
    // edge A-B, node B, edge A-C.
    contentNodeConsumer.accept(toContentNode(root));

    for (BuilderEdge e : root.outgoingEdges) {
      edgeConsumer.accept(toEdge(root.getContentKey(), e.getTargetKey(), e.getEdgeLabel()));

      if (e.hasNode()) {
        consume(e.getTargetNode(), consumed, contentNodeConsumer, edgeConsumer);
      }
    }
  }

  private ContentNode toContentNode(ContentNodeBuilder builder) {
    ContentNode.Builder node =
        ContentNode.newBuilder()
            .setKey(builder.getContentKey().getContentNodeKey())
            .setProperties(builder.getProperties());

    // When no permissions were given, the node is built without them.
    if (builder.getPermissions() != null) {
      node.setPermissions(builder.getPermissions());
    }

    return node.build();
  }

  private Edge toEdge(ContentKey from, ContentKey to, String edgeLabel) {
    return Edge.newBuilder()
        .setFromKey(from.getContentNodeKey())
        .setToKey(to.getContentNodeKey())
        .setEdgeLabel(edgeLabel)
        .build();
  }

  public GraphletContents buildToList() {
    List<ContentNode> grpcContentNodes = new ArrayList<>();
    List<Edge> grpcEdges = new ArrayList<>();

    build(grpcContentNodes::add, grpcEdges::add);

    return new GraphletContents(grpcContentNodes, grpcEdges);
  }

  // Nothing to release
  public void close() {}
}
