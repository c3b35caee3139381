/*
 * Turns each parsed clause into a sort clause made of its field name and a direction from its
 * abbreviation, and gathers them in one builder. Calling getSort afterwards builds the result.
 * Grouping and logical operator callbacks throw instead of building anything.
 */
package com.vallalor.voltron.expressions.sort;

import com.vallalor.voltron.expressions.IVisitor;
import com.vallalor.voltron.expressions.model.Direction;
import com.vallalor.voltron.expressions.model.Sort;
import com.vallalor.voltron.expressions.model.SortClause;

public class SortVisitor implements IVisitor<Clause> {

    /**
     * Holds state across every visit, so one visitor serves a single parse.
     */
    private Sort.Builder sortBuilder = new Sort.Builder();

    @Override
    public void beginGroup() {
        throw new UnsupportedOperationException("Grouping is no longer supported in sort expressions.");
    }

    @Override
    public void endGroup() {
        throw new UnsupportedOperationException("Grouping is no longer supported in sort expressions.");
    }

    @Override
    public void and() {
        throw new UnsupportedOperationException("Logical operators are not supported in sort expressions.");
    }

    @Override
    public void or() {
        throw new UnsupportedOperationException("Logical operators are not supported in sort expressions.");
    }

    @Override
    public void visit(Clause sort) {
        sortBuilder.withClause(new SortClause.Builder()
                .withField(sort.getName())
                .inDirection(Direction.fromAbbrev(sort.getDirection()))
                .build());
    }

    /**
     * Call this only after parsing finishes, so it includes every clause visited.
     */
    public Sort getSort() {
        return sortBuilder.build();
    }

}
