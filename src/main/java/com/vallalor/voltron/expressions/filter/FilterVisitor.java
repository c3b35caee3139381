/*
 * Builds a FilterClause tree from the parser's callbacks. It keeps one ClauseGroup.Builder for the
 * group being filled and a stack of the enclosing groups' builders. Criteria and and/or flags go
 * to the current builder, and closing a group builds it and adds it as a clause of its parent.
 */
package com.vallalor.voltron.expressions.filter;

import com.vallalor.voltron.expressions.IVisitor;
import com.vallalor.voltron.expressions.ParserException;
import com.vallalor.voltron.expressions.model.ClauseGroup;
import com.vallalor.voltron.expressions.model.FieldFilterClause;
import com.vallalor.voltron.expressions.model.FilterClause;

import java.util.Stack;

/**
 * {@link IVisitor} implementation for filter expressions.
 *
 */
public class FilterVisitor implements IVisitor<Criterion> {
    /**
     * Holds the outer builders while a parenthesized group is open; when it is empty, the root
     * group is current.
     */
    private Stack<ClauseGroup.Builder> builderStack = new Stack<>();
    private ClauseGroup.Builder currentGroupBuilder = new ClauseGroup.Builder();


    @Override
    public void beginGroup() {
        builderStack.push(currentGroupBuilder);
        currentGroupBuilder = new ClauseGroup.Builder();
    }

    @Override
    public void endGroup() {
        // An endGroup with no open group is ignored rather than failing.
        if (builderStack.empty()) {
            return;
        }

        ClauseGroup.Builder lastBuilder = builderStack.pop();
        lastBuilder.withClause(currentGroupBuilder.build());
        currentGroupBuilder = lastBuilder;
    }

    @Override
    public void or() {
        // Only the current builder is flagged, so operators inside parentheses affect only that
        // group.
        currentGroupBuilder.exclusive(false);
    }

    @Override
    public void and() {
        currentGroupBuilder.exclusive(true);
    }

    @Override
    public void visit(Criterion criterion) {
            currentGroupBuilder.withClause(new FieldFilterClause.Builder()
                .onField(criterion.getFieldName())
                .withComparison(criterion.getComparison().getToken())
                .withValues(criterion.getValues())
                .build()
        );
    }

    public FilterClause getFilter() {
        if (!builderStack.empty()) {
            throw new ParserException("Detected filter expression with unfinished clause group.");
        }

        return currentGroupBuilder.build();
    }

}
