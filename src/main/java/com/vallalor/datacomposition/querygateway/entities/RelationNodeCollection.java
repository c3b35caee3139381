/*
 * Ordered, growable holder of relation nodes; each method forwards to one ArrayList, and the
 * mutators return this so calls can be chained. The list is an instance field of a Spring
 * component, so every holder of the same instance sees and changes the same nodes.
 */
package com.vallalor.datacomposition.querygateway.entities;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Spliterator;
import java.util.function.Consumer;
import java.util.function.UnaryOperator;

import org.springframework.stereotype.Component;

/**
 * A pass through wrapper around {@link List<RelationNode>}.
 */
@Component
public class RelationNodeCollection implements Iterable<RelationNode> {

	// Internal list that contains the relation nodes.
	private final List<RelationNode> relations = new ArrayList<>();

	public RelationNodeCollection add(RelationNode node) {
		this.relations.add(node);
		return this;
	}

	public RelationNodeCollection addAll(Collection<? extends RelationNode> collection) {
		this.relations.addAll(collection);
		return this;
	}

	/**
	 * Replaces each node in place with the operator's result, keeping order and size unchanged.
	 */
	public RelationNodeCollection replaceAll(UnaryOperator<RelationNode> operator) {
		this.relations.replaceAll(operator);
		return this;
	}

	public RelationNode get(int index) {
		// Throws IndexOutOfBoundsException for any index outside 0 to size() minus 1.
		return this.relations.get(index);
	}

	public int size() {
		return this.relations.size();
	}

	@Override
	public Iterator<RelationNode> iterator() {
		// The iterator comes straight from the ArrayList and is fail-fast, so adding nodes during
		// iteration raises ConcurrentModificationException.
		return this.relations.iterator();
	}

	@Override
	public void forEach(Consumer<? super RelationNode> action) {
		this.relations.forEach(action);
	}

	@Override
	public Spliterator<RelationNode> spliterator() {
		return this.relations.spliterator();
	}
}
