/*
 * Models a row filter as one of three kinds: the showNothing and showAll constants, which carry no
 * data, or an Expression holding a string.
 */
package com.vallalor.querypolicy.domainmodel;

import static com.google.common.base.Preconditions.checkNotNull;

public abstract class RowFilter {

    public static final RowFilter showNothing = new ShowNothingRowFilter();
    public static final RowFilter showAll = new ShowAllRowFilter();

    /**
     * These classes are private, so the two constants are their only instances.
     */
    private static class ShowNothingRowFilter extends RowFilter {}
    private static class ShowAllRowFilter extends RowFilter {}

    public static class Expression extends RowFilter {

        public final String expression;

        public Expression(String expression) {
            checkNotNull(expression);
            this.expression = expression;
        }
    }
}
