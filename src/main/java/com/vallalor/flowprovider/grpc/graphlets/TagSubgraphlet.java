/*
 * Turns a flow's tag strings into tag nodes and joins each one to the flow node with a "tags"
 * edge. Both are exposed through the ISubgraphlet streams.
 */
package com.vallalor.flowprovider.grpc.graphlets;

import com.google.common.base.Preconditions;
import com.vallalor.datacat.graphletprovider.v2.ContentNode;
import com.vallalor.datacat.graphletprovider.v2.Edge;
import com.vallalor.datacat.grpcGraphlet.AbstractContentNode;
import com.elverel.datacat.models.TagNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.stream.Stream;

class TagSubgraphlet implements ISubgraphlet {
    static final String FLOW_TO_TAGS_EDGE_LABEL = "tags";

    private final Collection<TagNode> tagNodes;
    private final Collection<Edge> flowToTagEdges;

    public TagSubgraphlet(final FlowNode flowNode, final Collection<String> tags) {
        Preconditions.checkNotNull(flowNode);
        Preconditions.checkNotNull(tags);

        final int size = tags.size();
        this.tagNodes = new ArrayList<>(size);
        this.flowToTagEdges = new ArrayList<>(size);

        // Each string builds a new node and edge, so a repeated tag yields repeated entries. The
        // node and edge lists grow together, so the entry at each position in one list belongs to
        // the same tag as in the other.
        for (final String tag : tags) {
            TagNode tagNode = TagNode.builder().name(tag).build();
            this.tagNodes.add(tagNode);
            this.flowToTagEdges.add(flowNode.edgeTo(tagNode, FLOW_TO_TAGS_EDGE_LABEL));
        }
    }

    @Override
    public Stream<ContentNode> getNodeStream() {
        // The nodes are converted to ContentNode again on every call; an empty tag collection
        // yields an empty stream.
        return this.tagNodes.stream().map(AbstractContentNode::toContentNode);
    }

    @Override
    public Stream<Edge> getEdgeStream() {
        return this.flowToTagEdges.stream();
    }
}
