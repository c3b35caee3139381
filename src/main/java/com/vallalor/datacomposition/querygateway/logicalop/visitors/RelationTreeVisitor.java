/*
 * Collects every relation element found under a known parent operator while walking a logical
 * operator tree, recording each one as a RelationAncestorPair that can later replace that relation
 * in its parent. Each visit overload handles one parent type and appends to a single list in call
 * order; pairs with other parent types and the root are only logged at debug level. Callers read
 * the results from getFoundRelations after the walk.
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
import com.vallalor.datacomposition.logicalop.visitor.TreeVisitable;
import com.vallalor.datacomposition.logicalop.visitor.TreeVisitorBase;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

/**
 * Visitor class that accepts and discovers potential relation elements in the logical operator tree.
 * Each found relation is kept together with its parent so it can be replaced in that parent.
 */
@Component
@Scope("prototype")
public class RelationTreeVisitor extends TreeVisitorBase {
    private final Logger logger = LoggerFactory.getLogger(RelationTreeVisitor.class);
    /**
     * Filled in visit order, and nothing in this class clears it, so reusing one instance for a
     * second tree mixes both trees' results; prototype scope gives each container lookup a fresh
     * instance and list.
     */
    protected final List<RelationAncestorPair> foundRelations;

    public RelationTreeVisitor() {
        super();
        foundRelations = new ArrayList<>();
    }

    public void visit(AggregateType parentElement, RelateType element) {
        // Each call adds a pair, so the same relation reached twice under the same parent is
        // recorded twice.
        foundRelations.add(RelationAncestorPair.create(parentElement, element));
    }

    public void visit(DomainType parentElement, RelateType element) {
        foundRelations.add(RelationAncestorPair.create(parentElement, element));
    }

    /**
     * Join parents get the list-based replacement from RelationAncestorPair.create, unlike the
     * other parent types.
     */
    public void visit(JoinType parentElement, RelateType element) {
        foundRelations.add(RelationAncestorPair.create(parentElement, element));
    }

    public void visit(LogicalQueryType parentElement, RelateType element) {
        foundRelations.add(RelationAncestorPair.create(parentElement, element));
    }

    public void visit(LookupExpType parentElement, RelateType element) {
        foundRelations.add(RelationAncestorPair.create(parentElement, element));
    }

    public void visit(OrderType parentElement, RelateType element) {
        foundRelations.add(RelationAncestorPair.create(parentElement, element));
    }

    public void visit(ProjectType parentElement, RelateType element) {
        foundRelations.add(RelationAncestorPair.create(parentElement, element));
    }

    public void visit(SelectType parentElement, RelateType element) {
        foundRelations.add(RelationAncestorPair.create(parentElement, element));
    }

    public void visit(TopNType parentElement, RelateType element) {
        foundRelations.add(RelationAncestorPair.create(parentElement, element));
    }

    public void visit(TuplesType parentElement, RelateType element) {
        foundRelations.add(RelationAncestorPair.create(parentElement, element));
    }

    public void visit(UnpivotType parentElement, RelateType element) {
        foundRelations.add(RelationAncestorPair.create(parentElement, element));
    }

    /**
     * Logs the simple class names of both elements and records nothing.
     */
    protected void visitUnknownPair(TreeVisitable ignoredParent, TreeVisitable ignoredelement) {
        logger.debug("RelationTreeVisitor is ignoring element of type {} with parent of type {}", ignoredelement.getClass().getSimpleName(), ignoredParent.getClass().getSimpleName());
    }

    /**
     * The root has no parent, so it is never recorded even if it is a relation; only its class
     * name is logged.
     */
    public void rootVisit(TreeVisitable rootElement) {
        logger.debug("RelationVisitor is ignoring root element of type {}", rootElement.getClass().getSimpleName());
    }

    /**
     * Returns the live list rather than a copy, so pairs added by later visits on this instance
     * show up in it.
     */
    public Iterable<RelationAncestorPair> getFoundRelations() {
        return foundRelations;
    }
}
