/*
 * Pairs a relation element with the parent operator that holds it and a parent-specific
 * replacement function, so callers can swap the relation without knowing the parent's type. Each
 * create overload validates both arguments and builds that function for one parent type: most call
 * withRelationOp on the parent with the new relation, while JoinType swaps the entry inside its
 * logical-op list. replaceParentRelation wraps the old and new relation in a
 * RelationReplacementPair and hands it to that function.
 */
package com.vallalor.datacomposition.querygateway.logicalop.visitors;

import com.vallalor.datacomposition.logicalop.AggregateType;
import com.vallalor.datacomposition.logicalop.DomainType;
import com.vallalor.datacomposition.logicalop.JoinType;
import com.vallalor.datacomposition.logicalop.LogicalQueryType;
import com.vallalor.datacomposition.logicalop.LookupExpType;
import com.vallalor.datacomposition.logicalop.OrderType;
import com.vallalor.datacomposition.logicalop.ProjectType;
import com.vallalor.datacomposition.logicalop.RelateType;
import com.vallalor.datacomposition.logicalop.SelectType;
import com.vallalor.datacomposition.logicalop.TopNType;
import com.vallalor.datacomposition.logicalop.TuplesType;
import com.vallalor.datacomposition.logicalop.UnpivotType;
import com.vallalor.datacomposition.logicalop.extension.LogicalOpElement;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;

import org.apache.commons.lang.Validate;

/**
 * Utility class to contain a relation element and it's first ancestor and
 * give functionality to replace the relation in the parent.
 */
public class RelationAncestorPair {
    /**
     * Can be null only through the protected constructor; every create overload rejects a null
     * parent.
     */
    private final LogicalOpElement parent;
    private final RelateType element;
    /**
     * Chosen by the create overload that matched the parent type; it receives both relations so
     * that list-based parents can find the old one.
     */
    private final Consumer<RelationReplacementPair> replaceParentRelation;

    /**
     * Both fields are required to be non-null, so replacement functions can use them without
     * checks.
     */
    private class RelationReplacementPair
    {
        public final RelateType oldRelation;
        public final RelateType newRelation;

        public RelationReplacementPair(RelateType oldRelation, RelateType newRelation) {
            Objects.requireNonNull(oldRelation);
            Objects.requireNonNull(newRelation);
            this.oldRelation = oldRelation;
            this.newRelation = newRelation;
        }
    }

    /**
     * Protected constructor; instances are normally created through the static factory methods.
     * It is required for the caller to provide the correct function to replace the relation for the parent.
     * */
    protected RelationAncestorPair(
            LogicalOpElement parent,
            RelateType element,
            Consumer<RelationReplacementPair> replaceParentRelationFnc)
    {
        // Only the element is checked here; a null parent is accepted and turns
        // replaceParentRelation into a no-op.
        Objects.requireNonNull(element, "Element cannot be null.");
        this.parent = parent;
        this.element = element;
        this.replaceParentRelation = replaceParentRelationFnc;
    }

    public static RelationAncestorPair create(AggregateType parent, RelateType element) {
        // Validate.notNull throws IllegalArgumentException, unlike the NullPointerException from
        // the constructor's own check.
        Validate.notNull(parent);
        Validate.notNull(element);
        return new RelationAncestorPair(parent, element, (pair) -> parent.withRelationOp(pair.newRelation));
    }

    public static RelationAncestorPair create(DomainType parent, RelateType element) {
        Validate.notNull(parent);
        Validate.notNull(element);
        return new RelationAncestorPair(parent, element, (pair) -> parent.withRelationOp(pair.newRelation));
    }

    public static RelationAncestorPair create(JoinType parent, RelateType element) {
        Validate.notNull(parent);
        Validate.notNull(element);

        Consumer<RelationReplacementPair> joinReplacementConsumer = (pair) -> {
            // indexOf matches by equals and takes the first match, so only one occurrence is
            // replaced; example: logical ops [a, b] with old relation b give index 1, and b
            // becomes the new relation in place.
            int index = parent.getLogicalOp().indexOf(pair.oldRelation);
            if (index == -1) {
                // Reached when the join no longer holds the old relation, for example on a second
                // replacement through the same pair, since the pair still names the first element.
                throw new IllegalStateException("Missing oldRelation in parent");
            }
            parent.getLogicalOp().set(index, pair.newRelation);
        };

        return new RelationAncestorPair(parent, element, joinReplacementConsumer);
    }

    public static RelationAncestorPair create(LogicalQueryType parent, RelateType element) {
        Validate.notNull(parent);
        Validate.notNull(element);
        return new RelationAncestorPair(parent, element, (pair) -> parent.withRelationOp(pair.newRelation));
    }

    public static RelationAncestorPair create(LookupExpType parent, RelateType element) {
        Validate.notNull(parent);
        Validate.notNull(element);
        return new RelationAncestorPair(parent, element, (pair) -> parent.withRelationOp(pair.newRelation));
    }

    public static RelationAncestorPair create(OrderType parent, RelateType element) {
        Validate.notNull(parent);
        Validate.notNull(element);
        return new RelationAncestorPair(parent, element, (pair) -> parent.withRelationOp(pair.newRelation));
    }

    public static RelationAncestorPair create(ProjectType parent, RelateType element) {
        Validate.notNull(parent);
        Validate.notNull(element);
        return new RelationAncestorPair(parent, element, (pair) -> parent.withRelationOp(pair.newRelation));
    }

    public static RelationAncestorPair create(SelectType parent, RelateType element) {
        Validate.notNull(parent);
        Validate.notNull(element);
        return new RelationAncestorPair(parent, element, (pair) -> parent.withRelationOp(pair.newRelation));
    }

    public static RelationAncestorPair create(TopNType parent, RelateType element) {
        Validate.notNull(parent);
        Validate.notNull(element);
        return new RelationAncestorPair(parent, element, (pair) -> parent.withRelationOp(pair.newRelation));
    }

    public static RelationAncestorPair create(TuplesType parent, RelateType element) {
        Validate.notNull(parent);
        Validate.notNull(element);
        return new RelationAncestorPair(parent, element, (pair) -> parent.withRelationOp(pair.newRelation));
    }

    public static RelationAncestorPair create(UnpivotType parent, RelateType element) {
        Validate.notNull(parent);
        Validate.notNull(element);
        return new RelationAncestorPair(parent, element, (pair) -> parent.withRelationOp(pair.newRelation));
    }

    /**
     * Empty when the pair was built without a parent.
     */
    public Optional<LogicalOpElement> getParent() {
        return Optional.ofNullable(parent);
    }

    public RelateType getElement() {
        return element;
    }

    /**
     * Replaces this relation element with newRelation in its parent, if there is a parent.
     */
    public void replaceParentRelation(RelateType newRelation) {
        Validate.notNull(newRelation);
        // Without a parent nothing is replaced and no error is raised.
        if(parent != null) {
            // The old relation passed on is always the element stored at construction, even after
            // an earlier replacement.
            this.replaceParentRelation.accept(new RelationReplacementPair(element, newRelation));
        }

    }
}
