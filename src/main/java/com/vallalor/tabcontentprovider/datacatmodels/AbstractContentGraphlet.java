/*
 * Adapts a subclass's node and edge collections to the Kotlin Sequence API that IGraphletProducer
 * expects, converting each node to a ContentNode through a stream.
 */
package com.vallalor.tabcontentprovider.datacatmodels;

import com.vallalor.datacat.graphletprovider.v2.ContentNode;
import com.vallalor.datacat.graphletprovider.v2.Edge;
import com.vallalor.datacat.grpcGraphlet.AbstractContentNode;
import com.vallalor.datacat.grpcGraphlet.IGraphletProducer;

import java.util.Collection;
import java.util.Iterator;

import kotlin.sequences.Sequence;

import org.jetbrains.annotations.NotNull;

public abstract class AbstractContentGraphlet implements IGraphletProducer {
    abstract Collection<AbstractContentNode> getNodes();
    abstract Collection<Edge> getEdges();

    @NotNull
    @Override
    public Sequence<ContentNode> nodeSequence() {
        Collection<AbstractContentNode> nodes = getNodes();
        Iterator<ContentNode> iterator = nodes.stream().map(AbstractContentNode::toContentNode).iterator();
        // The Sequence hands out the one iterator built here, so it can be walked only once, and
        // toContentNode runs only as elements are consumed.
        return () -> iterator;
    }

    @NotNull
    @Override
    public Sequence<Edge> edgeSequence() {
        Collection<Edge> edges = getEdges();
        Iterator<Edge> iterator = edges.iterator();
        return () -> iterator;
    }
}
