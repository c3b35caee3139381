/*
 * Query wrapper that holds a ContentFilter: both constructors build the filter from the search
 * text, and toQueryString() returns that filter's expression. Its own fluent builder follows the
 * same stage pattern as ContentFilter's, with one Builder appending to a shared StringBuilder. It
 * offers only string equality and integer greater-than/less-than comparisons. build() passes the
 * accumulated text to the string constructor, so the result holds a ContentFilter with the same
 * text.
 */
package com.vallalor.contentexploration.client;

import com.vallalor.voltron.expressions.utils.FieldFilterEncoder;

/**
 * Collection of objects that can be embedded inside of URI query components to search the search service.
 */
@Deprecated
public class ContentQuery {
    /**
     * Wraps a ContentFilter with null text, so toQueryString() returns null.
     */
    public ContentQuery() {
        this.filter = new ContentFilter();
    }

    public ContentQuery(String search) {
        this.filter = new ContentFilter(search);
    }
    public String toQueryString() {
        return this.filter.toExpression();
    }
    /**
     * Returns the held filter instance itself.
     */
    public ContentFilter getFilter() {
        return this.filter;
    }
    private final ContentFilter filter;

    public static ITopLevelBuilder start() {return new Builder();}

    public interface IBuildable {
        ContentQuery build();
        ITopLevelBuilder and();
        ITopLevelBuilder or();
    }

    public interface IComparisonBuilder<TReturn>
    {
        TReturn equalTo(String value);
        TReturn greaterThan(int value);
        TReturn lessThan(int value);
    }

    public interface IEndable<TReturn>
    {
        TReturn endGroup();
        IGroupLevelBuilder<TReturn> and();
        IGroupLevelBuilder<TReturn> or();
    }

    public interface IGroupLevelBuilder<TReturn>
    {
        IEndable<TReturn> term(ITerm term);
        IComparisonBuilder<IEndable<TReturn>> field(String fieldName);
        IGroupLevelBuilder<IEndable<TReturn>> beginGroup();
    }

    public interface ITopLevelBuilder
    {
        IBuildable term(ITerm term);
        IComparisonBuilder<IBuildable> field(String fieldName);
        IGroupLevelBuilder<IBuildable> beginGroup();
    }

    public interface ITerm
    {
        void apply(StringBuilder sb);
    }

    /**
     * One object serves every stage. Each method returns this, and field() stores the name that
     * the next comparison reads.
     */
    private static class Builder implements IBuildable, ITopLevelBuilder, IGroupLevelBuilder, IEndable, IComparisonBuilder {
        private StringBuilder sb = new StringBuilder();
        private String fieldName;

        public Builder and() {
            sb.append(" and ");
            return this;
        }

        public Builder or() {
            sb.append(" or ");
            return this;
        }

        public Builder beginGroup() {
            sb.append("(");
            return this;
        }

        public Builder endGroup() {
            sb.append(")");
            return this;
        }

        public Builder term(ITerm term) {
            term.apply(sb);
            return this;
        }

        public Builder field(String fieldName) {
            this.fieldName = fieldName;
            return this;
        }

        public Builder equalTo(String value) {
            return term(CommonTerms.equalTo(fieldName, value));
        }

        public Builder greaterThan(int value) {
            return term(CommonTerms.greaterThan(fieldName, value));
        }

        public Builder lessThan(int value) {
            return term(CommonTerms.lessThan(fieldName, value));
        }

        @Override
        public ContentQuery build() {
            return new ContentQuery(sb.toString());
        }
    }

    /**
     * Here equalTo takes one value and writes field:"value", with the value escaped and quoted;
     * there is no list form.
     */
    public static final class CommonTerms {
        private CommonTerms() {
        }

        public static ITerm equalTo(String fieldName, String value) {
            return (sb) -> {
                sb.append(fieldName);
                sb.append(":");
                sb.append("\"");
                sb.append(FieldFilterEncoder.escapeFieldFilterValue(value));
                sb.append("\"");
            };
        }

        /**
         * Appends the int directly with a space on each side of the operator, for example size >
         * 5; lessThan gives size < 5.
         */
        public static ITerm greaterThan(String fieldName, int value) {
            return (sb) -> {
                sb.append(fieldName);
                sb.append(" > ");
                sb.append(value);
            };
        }

        public static ITerm lessThan(String fieldName, int value) {
            return (sb) -> {
                sb.append(fieldName);
                sb.append(" < ");
                sb.append(value);
            };
        }

        /**
         * Shortcut for a string equality on the field named type; idIs does the same for id.
         */
        public static ITerm typeIs(String type) {
            return equalTo("type", type);
        }

        public static ITerm idIs(String id) {
            return equalTo("id", id);
        }
    }
}
