/*
 * Holds a content filter expression string and builds one through a fluent chain: start() returns
 * a single Builder that each call appends to, and build() wraps its text in a ContentFilter. The
 * interfaces each step returns offer only the calls allowed next, so a term comes before and/or,
 * and through those interfaces build is reachable only after each beginGroup is closed by
 * endGroup. Field comparisons go through CommonTerms, whose ITerm lambdas write their text into
 * the shared StringBuilder when the builder applies them.
 */
package com.vallalor.collections.client;

import com.vallalor.voltron.expressions.utils.FieldFilterEncoder;

import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;

/**
 * A simple filter builder for the collections content filter query parameter.
 */
public class ContentFilter
{
    /**
     * Null when made with the no-argument constructor or unspecified(); otherwise the exact text
     * passed in or built.
     */
    private String expression;

    public ContentFilter() {
    }

    public static ContentFilter unspecified(){
        return new ContentFilter();
    }

    public ContentFilter(String search) {
        this.expression = search;
    }

    /**
     * Null and empty text both count as unspecified, so new ContentFilter("") is unspecified too.
     */
    public boolean isSpecified() {
        return expression != null && expression.length() > 0;
    }

    public String toExpression() {
        return expression;
    }

    public static ITopLevelBuilder start() {
        return new Builder();
    }

    /**
     * One instance serves a whole chain: every method appends to sb and returns this, and it
     * implements the generic interfaces raw, so the generic return types callers see only narrow
     * which calls are offered next. Example:
     * start().field("type").equalTo("x").and().beginGroup().field("size").greaterThan(5).or().field("size").lessThan(2).endGroup().build()
     * gives type:"x" and (size > 5 or size < 2).
     */
    private static final class Builder implements
            IBuildable,
            ITopLevelBuilder,
            IGroupLevelBuilder,
            IEndable,
            IComparisonBuilder
    {
        private StringBuilder sb = new StringBuilder();
        /**
         * Set by field() and read by each comparison method; it stays set until field() is called
         * again.
         */
        private String fieldName;

        @Override
        public Builder and() {
            // The surrounding spaces separate the word from the terms on each side, since terms
            // append no spacing of their own.
            sb.append(" and ");
            return this;
        }

        @Override
        public Builder or() {
            sb.append(" or ");
            return this;
        }

        @Override
        public Builder beginGroup() {
            sb.append("(");
            return this;
        }

        @Override
        public Builder endGroup() {
            sb.append(")");
            return this;
        }

        @Override
        public Builder term(ITerm term) {
            term.apply(sb);
            return this;
        }

        @Override
        public Builder field(String fieldName) {
            this.fieldName = fieldName;
            return this;
        }

        @Override
        public Builder equalTo(String value) {
            return term(CommonTerms.equalTo(fieldName, value));
        }

        @Override
        public Builder startsWith(String value) {
            // The asterisk is joined to the value before equalTo escapes it, so startsWith("ab")
            // appends field:"ab*"; endsWith puts it in front the same way.
            return equalTo(value + "*");
        }

        @Override
        public Builder endsWith(String value) {
            return equalTo("*" + value);
        }

        @Override
        public Builder greaterThan(int value) {
            return term(CommonTerms.greaterThan(fieldName, value));
        }

        @Override
        public Builder lessThan(int value) {
            return term(CommonTerms.lessThan(fieldName, value));
        }

        @Override
        public Builder greaterThanOrEqualTo(int value) {
            return term(CommonTerms.greaterThanOrEqualTo(fieldName, value));
        }

        @Override
        public Builder lessThanOrEqualTo(int value) {
            return term(CommonTerms.lessThanOrEqualTo(fieldName, value));
        }

        @Override
        public Builder greaterThanOrEqualTo(OffsetDateTime value) {
            return term(CommonTerms.greaterThanOrEqualTo(fieldName, value));
        }

        @Override
        public Builder lessThanOrEqualTo(OffsetDateTime value) {
            return term(CommonTerms.lessThanOrEqualTo(fieldName, value));
        }

        @Override
        public ContentFilter build() {
            return new ContentFilter(sb.toString());
        }
    }

    public interface IBuildable {

        ContentFilter build();

        ITopLevelBuilder and();

        ITopLevelBuilder or();
    }

    /**
     * Returned inside a group once it holds a term; TReturn is the type the enclosing level
     * expects back, which is IBuildable for a top-level group and IEndable of the outer type for a
     * nested one, so endGroup calls must match beginGroup calls.
     */
    public interface IEndable<TReturn> {

        TReturn endGroup();

        IGroupLevelBuilder<TReturn> and();

        IGroupLevelBuilder<TReturn> or();
    }

    public interface IComparisonBuilder<TReturn> {

        TReturn equalTo(String value);

        TReturn startsWith(String value);

        TReturn endsWith(String value);

        TReturn greaterThan(int value);

        TReturn lessThan(int value);

        TReturn greaterThanOrEqualTo(int value);

        TReturn lessThanOrEqualTo(int value);

        TReturn greaterThanOrEqualTo(OffsetDateTime value);

        TReturn lessThanOrEqualTo(OffsetDateTime value);
    }

    public interface ITopLevelBuilder {

        IBuildable term(ITerm term);

        IComparisonBuilder<IBuildable> field(String fieldName);

        IGroupLevelBuilder<IBuildable> beginGroup();
    }

    public interface IGroupLevelBuilder<TReturn> {

        IEndable<TReturn> term(ITerm term);

        IComparisonBuilder<IEndable<TReturn>> field(String fieldName);

        IGroupLevelBuilder<IEndable<TReturn>> beginGroup();
    }

    public interface ITerm {

        void apply(StringBuilder sb);
    }

    public static final class CommonTerms {

        private CommonTerms() {
        }

        public static ITerm equalTo(String fieldName, String value) {
            return sb -> {
                sb.append(fieldName);
                sb.append(":");
                sb.append("\"");
                // Embedded double quotes get a backslash so the value stays inside its quotes,
                // e.g. a"b becomes "a\"b", and so does an odd run of backslashes before a quote or
                // the end, e.g. a\ becomes "a\\"; the parser keeps other backslashes as written. A
                // null value is appended by StringBuilder as the text null, inside quotes.
                sb.append(FieldFilterEncoder.escapeFieldFilterValue(value));
                sb.append("\"");
            };
        }

        public static ITerm greaterThan(String fieldName, int value) {
            return buildTerm(fieldName, ">", String.valueOf(value));
        }

        public static ITerm lessThan(String fieldName, int value) {
            return buildTerm(fieldName, "<", String.valueOf(value));
        }

        public static ITerm greaterThanOrEqualTo(String fieldName, int value) {
            return buildTerm(fieldName, ">=", String.valueOf(value));
        }

        public static ITerm lessThanOrEqualTo(String fieldName, int value) {
            return buildTerm(fieldName, "<=", String.valueOf(value));
        }

        public static ITerm greaterThanOrEqualTo(String fieldName, OffsetDateTime dateTime) {
            // Dates are formatted with ISO_DATE_TIME, which includes the offset, and wrapped in
            // double quotes, while int values go through String.valueOf unquoted, e.g. size >= 5.
            String dateTimeString = "\"" + dateTime.format(DateTimeFormatter.ISO_DATE_TIME) + "\"";
            return buildTerm(fieldName, ">=", dateTimeString);
        }

        public static ITerm lessThanOrEqualTo(String fieldName, OffsetDateTime dateTime) {
            String dateTimeString = "\"" + dateTime.format(DateTimeFormatter.ISO_DATE_TIME) + "\"";
            return buildTerm(fieldName, "<=", dateTimeString);
        }

        private static ITerm buildTerm(String fieldName, String comparison, String value) {
            return sb -> {
                sb.append(fieldName);
                // Comparison terms put a space on each side of the operator, unlike equalTo, which
                // joins field and value with a colon.
                sb.append(" " + comparison + " ");
                sb.append(value);
            };
        }

        /**
         * Shortcuts for equalTo on the fields type and id, for use with term().
         */
        public static ITerm typeIs(String type) {
            return equalTo("type", type);
        }

        public static ITerm idIs(String id) {
            return equalTo("id", id);
        }
    }
}
