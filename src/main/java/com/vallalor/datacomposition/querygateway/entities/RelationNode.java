/*
 * Tracks one relate operation through resolution: it keeps the original operation with its
 * ancestor pair and, when available, the resolved relate operation. A node starts unresolved
 * unless the two-argument constructor receives a non-null resolved operation.
 * setResolvedRelationOp can later fill or clear that value, and isResolved reports whether one is
 * present. The connection name always comes from the original operation.
 */
package com.vallalor.datacomposition.querygateway.entities;

import com.google.common.base.Preconditions;
import com.vallalor.datacomposition.logicalop.RelateType;
import com.vallalor.datacomposition.querygateway.logicalop.visitors.RelationAncestorPair;

import java.util.Optional;

/**
 * Contains information about a RelateType operation.
 */
public class RelationNode {
	/**
	 * The original RelateType operation's information.
	 */
	private RelationAncestorPair originalRelationPair;

	/**
	 * The resolved RelateType operation.
	 * Only present once the original relate op has been resolved.
	 */
	private Optional<RelateType> resolvedRelationOp = Optional.empty();

	public RelationNode(RelationAncestorPair originalRelationPair) {
		// A null pair fails here with NullPointerException, which lets every getter dereference
		// the pair without further checks.
		Preconditions.checkNotNull(originalRelationPair);
		this.originalRelationPair = originalRelationPair;
	}

	public RelationNode(RelationAncestorPair originalRelationPair, RelateType resolvedRelationOp) {
		this(originalRelationPair);
		// ofNullable means a null resolved operation leaves the node unresolved instead of
		// failing.
		this.resolvedRelationOp = Optional.ofNullable(resolvedRelationOp);
	}

	public RelateType getOriginalRelationOp() {
		return this.originalRelationPair.getElement();
	}

	public String getConnectionName() {
		// Reads the connection from the original relate operation even after a resolved one has
		// been set.
		return this.originalRelationPair.getElement().getConnection();
	}

	public RelationAncestorPair getOriginalRelationPair() {
		return this.originalRelationPair;
	}

	public Optional<RelateType> getResolvedRelationOp() {
		return this.resolvedRelationOp;
	}

	public void setResolvedRelationOp(RelateType resolvedRelationOp) {
		this.resolvedRelationOp = Optional.ofNullable(resolvedRelationOp);
	}

	public boolean isResolved() {
		return this.resolvedRelationOp.isPresent();
	}
}
