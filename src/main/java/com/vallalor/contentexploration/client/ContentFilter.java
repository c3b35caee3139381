/*
 * Builds filter expressions as plain strings through a fluent builder and wraps the finished text
 * in a ContentFilter, whose equality, hash and string form depend only on that text. start() hands
 * out one Builder that implements every stage interface. The return type of each stage only
 * restricts, at compile time, which call may come next, while every call appends to one shared
 * StringBuilder. Field comparisons go through CommonTerms, whose factories check their arguments
 * when called and return ITerm lambdas that write text only when applied. build() copies the
 * accumulated text into a new ContentFilter.
 */
package com.vallalor.contentexploration.client;

import com.google.common.base.Preconditions;
import com.vallalor.voltron.expressions.utils.FieldFilterEncoder;

import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;

public class ContentFilter {
    /**
     * Leaves s null, so isSpecified() is false and toExpression() returns null.
     */
    public ContentFilter() { }

    /**
     * Same as the no-argument constructor, and returns a fresh unspecified filter on each call.
     */
    public static ContentFilter unspecified() {
        return new ContentFilter();
    }

    /**
     * Stores the expression as given, without validation; an empty string also counts as
     * unspecified.
     */
    public ContentFilter(String search) {
        this.s = search;
    }
    /**
     * True only when s is non-null and has at least one character, so both new ContentFilter() and
     * new ContentFilter("") report false.
     */
    public boolean isSpecified() {
        return s != null && s.length() > 0;
    }
    /**
     * Expression text. It is package-private, so other classes in this package can read and assign
     * it directly.
     */
    @Nullable
    String s;

    /**
     * Returns the raw text, which is null for filters made with the no-argument constructor or
     * unspecified().
     */
    public String toExpression() { return s; }

    /**
     * Each call returns a new Builder with empty text. Example:
     * start().field("size").greaterThan(5).and().field("x").isNull().build() yields the expression
     * size > 5 and x null.
     */
    public static ITopLevelBuilder start() {return new Builder();}

    /**
     * Stage reached after a complete top-level term: either finish with build(), or join another
     * term with and()/or(), which return to the top-level stage.
     */
    public interface IBuildable {
        ContentFilter build();
        ITopLevelBuilder and();
        ITopLevelBuilder or();
    }

    /**
     * Comparison stage after field(name). Each method appends one term for that field and returns
     * TReturn, the stage the caller came from, so a comparison inside a group returns an IEndable
     * and one at the top returns an IBuildable.
     */
    public interface IComparisonBuilder<TReturn>
    {
        TReturn equalTo(String value);
        TReturn notEqualTo(String value);

        TReturn equalTo(List<String> value);
        TReturn notEqualTo(List<String> value);

        TReturn equalTo(int value);
        TReturn notEqualTo(int value);

        TReturn equalTo(boolean value);
        TReturn notEqualTo(boolean value);

        TReturn greaterThan(int value);
        TReturn lessThan(int value);

        TReturn greaterThanOrEqualTo(int value);
        TReturn lessThanOrEqualTo(int value);

        TReturn greaterThanOrEqualTo(OffsetDateTime date);
        TReturn lessThanOrEqualTo(OffsetDateTime date);

        TReturn isNull();
        TReturn notNull();

        TReturn tokenStartsWith(String value);
        TReturn tokenEndsWith(String value);
        TReturn tokenContains(String value);
        TReturn notTokenStartsWith(String value);
        TReturn notTokenEndsWith(String value);
        TReturn notTokenContains(String value);
    }

    /**
     * Stage after a term inside a group: endGroup() closes the parenthesis and returns to the
     * enclosing stage TReturn, while and()/or() stay inside the same group.
     */
    public interface IEndable<TReturn>
    {
        TReturn endGroup();
        IGroupLevelBuilder<TReturn> and();
        IGroupLevelBuilder<TReturn> or();
    }

    /**
     * Stage right after an opening parenthesis. A nested beginGroup() wraps TReturn in another
     * IEndable, so each opened group needs its own endGroup() before build() becomes reachable,
     * which keeps parentheses balanced for callers that use only these interfaces.
     */
    public interface IGroupLevelBuilder<TReturn>
    {
        IEndable<TReturn> term(ITerm term);
        IComparisonBuilder<IEndable<TReturn>> field(String fieldName);
        IGroupLevelBuilder<IEndable<TReturn>> beginGroup();
    }

    /**
     * Entry stage returned by start() and by IBuildable.and()/or(); a term, a field comparison or
     * a group must come before build() is available.
     */
    public interface ITopLevelBuilder
    {
        IBuildable term(ITerm term);
        IComparisonBuilder<IBuildable> field(String fieldName);
        IGroupLevelBuilder<IBuildable> beginGroup();
    }

    /**
     * A single condition that writes its text onto the end of the given StringBuilder; it adds no
     * separators or parentheses of its own.
     */
    public interface ITerm
    {
        void apply(StringBuilder sb);
    }

    /**
     * Two filters are equal when their texts are equal, and also when both texts are null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ContentFilter that = (ContentFilter) o;
        return Objects.equals(s, that.s);
    }

    @Override
    public int hashCode() {
        return Objects.hash(s);
    }

    @Override
    public String toString() {
        return "ContentFilter{" +
                "s='" + s + '\'' +
                '}';
    }

    /**
     * A single mutable object stands behind every stage, and each method returns this, so only the
     * interface seen by the caller changes. Calls made after build() keep appending to the same
     * text, and a later build() returns all of it.
     */
    private static class Builder
            implements IBuildable, ITopLevelBuilder, IGroupLevelBuilder, IEndable<IBuildable>, IComparisonBuilder<IBuildable>
    {
        /**
         * Whole expression so far. Operators and parentheses are appended exactly as written, and
         * nothing is inserted between terms automatically.
         */
        private StringBuilder sb = new StringBuilder();
        /**
         * Set by field() and read by every comparison method. It keeps its last value, so a
         * comparison always targets the most recent field() call.
         */
        private String fieldName;

        /**
         * Adds a single space on each side, so a:1, then and(), then b:2 gives a:1 and b:2.
         */
        public Builder and() {
            sb.append(" and ");
            return this;
        }

        public Builder or() {
            sb.append(" or ");
            return this;
        }

        /**
         * Only appends an opening parenthesis; balancing it is left to the stage interfaces.
         */
        public Builder beginGroup() {
            sb.append("(");
            return this;
        }

        public Builder endGroup() {
            sb.append(")");
            return this;
        }

        /**
         * Applies the term immediately, appending its text at the current end of sb.
         */
        public Builder term(ITerm term) {
            term.apply(sb);
            return this;
        }

        public Builder field(String fieldName) {
            this.fieldName = fieldName;
            return this;
        }

        /**
         * Like the other comparisons below, this delegates to the matching CommonTerms factory
         * with the stored fieldName and then appends the result. Argument checks in that factory
         * throw here, before anything is appended.
         */
        @Override
        public Builder equalTo(String value) {
            return term(CommonTerms.equalTo(fieldName, value));
        }

        @Override
        public Builder notEqualTo(String value) {
            return term(CommonTerms.notEqualTo(fieldName, value));
        }

        @Override
        public Builder equalTo(List<String> values) {
            return term(CommonTerms.equalTo(fieldName, values));
        }

        @Override
        public Builder notEqualTo(List<String> values) {
            return term(CommonTerms.notEqualTo(fieldName, values));
        }

        @Override
        public Builder equalTo(int value) {
            return term(CommonTerms.equalTo(fieldName, value));
        }

        @Override
        public Builder notEqualTo(int value) {
            return term(CommonTerms.notEqualTo(fieldName, value));
        }

        @Override
        public Builder equalTo(boolean value) {
            return term(CommonTerms.equalTo(fieldName, value));
        }

        @Override
        public Builder notEqualTo(boolean value) {
            return term(CommonTerms.notEqualTo(fieldName, value));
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
        public Builder notNull() {
            return term(CommonTerms.notNull(fieldName));
        }

        @Override
        public Builder isNull() {
            return term(CommonTerms.isNull(fieldName));
        }

        @Override
        public Builder tokenStartsWith(String value) {
            return term(CommonTerms.tokenStartsWith(fieldName, value));
        }

        @Override
        public Builder tokenEndsWith(String value) {
            return term(CommonTerms.tokenEndsWith(fieldName, value));
        }

        @Override
        public Builder tokenContains(String value) {
            return term(CommonTerms.tokenContains(fieldName, value));
        }

        /**
         * The negated token methods map to the tokenNot* factories, whose operators put ! before
         * the colon.
         */
        @Override
        public Builder notTokenStartsWith(String value) {
            return term(CommonTerms.tokenNotStartsWith(fieldName, value));
        }

        @Override
        public Builder notTokenEndsWith(String value) {
            return term(CommonTerms.tokenNotEndsWith(fieldName, value));
        }

        @Override
        public Builder notTokenContains(String value) {
            return term(CommonTerms.tokenNotContains(fieldName, value));
        }

        /**
         * Copies the current text into a new ContentFilter. An untouched builder gives an empty
         * string, which reports isSpecified() false.
         */
        @Override
        public ContentFilter build() {
            return new ContentFilter(sb.toString());
        }
    }

    /**
     * Static factories for ITerm values, usable directly with term() or through the Builder
     * comparison methods.
     */
    public static final class CommonTerms {
        private CommonTerms() {
        }

        /**
         * Wraps the single value in a one-element list, producing field:"value" with the value
         * escaped.
         */
        public static ITerm equalTo(String fieldName, String value) {
            return equalTo(fieldName, Collections.singletonList(value));
        }

        public static ITerm notEqualTo(String fieldName, String value) {
            return notEqualTo(fieldName, Collections.singletonList(value));
        }

        /**
         * Rejects a null or empty list when the term is created. Each value is escaped by
         * FieldFilterEncoder, quoted and followed by a comma, so two values a and b on field f
         * append f:"a","b", each in its escaped form.
         */
        public static ITerm equalTo(String fieldName, List<String> values) {
            Preconditions.checkNotNull(values);
            Preconditions.checkArgument(!values.isEmpty(), "Can not build equalTo expression with an empty list of values");

            return (sb) -> {
                sb.append(fieldName);
                sb.append(":");
                for (String value : values) {
                    sb.append("\"");
                    sb.append(FieldFilterEncoder.escapeFieldFilterValue(value));
                    sb.append("\"");
                    sb.append(",");
                }
                // The non-empty check guarantees at least one trailing comma here, so this removes
                // exactly the comma after the last value.
                sb.deleteCharAt(sb.length() - 1); //remove last ,
            };
        }

        /**
         * Same layout as the list equalTo, but with the !: operator, for example f!:"a","b".
         */
        public static ITerm notEqualTo(String fieldName, List<String> values) {
            Preconditions.checkNotNull(values);
            Preconditions.checkArgument(!values.isEmpty(), "Can not build notEqualTo expression with an empty list of values");

            return (sb) -> {
                sb.append(fieldName);
                sb.append("!:");
                for (String value : values) {
                    sb.append("\"");
                    sb.append(FieldFilterEncoder.escapeFieldFilterValue(value));
                    sb.append("\"");
                    sb.append(",");
                }
                sb.deleteCharAt(sb.length() - 1); //remove last ,
            };
        }

        /**
         * Token prefix match that appends field@pref@:"value" with the value escaped. A null value
         * fails when the term is created, not when it is applied.
         */
        public static ITerm tokenStartsWith(String fieldName, String value) {
            Preconditions.checkNotNull(value);

            return (sb) -> {
                sb.append(fieldName);
                sb.append("@pref@:");
                sb.append("\"");
                sb.append(FieldFilterEncoder.escapeFieldFilterValue(value));
                sb.append("\"");
            };
        }

        public static ITerm tokenEndsWith(String fieldName, String value) {
            Preconditions.checkNotNull(value);

            return (sb) -> {
                sb.append(fieldName);
                sb.append("@suff@:");
                sb.append("\"");
                sb.append(FieldFilterEncoder.escapeFieldFilterValue(value));
                sb.append("\"");
            };
        }

        public static ITerm tokenContains(String fieldName, String value) {
            Preconditions.checkNotNull(value);

            return (sb) -> {
                sb.append(fieldName);
                sb.append("@cont@:");
                sb.append("\"");
                sb.append(FieldFilterEncoder.escapeFieldFilterValue(value));
                sb.append("\"");
            };
        }

        /**
         * The negated form inserts ! before the colon, giving field@pref@!:"value"; the negated
         * suffix and contains terms follow the same pattern.
         */
        public static ITerm tokenNotStartsWith(String fieldName, String value) {
            Preconditions.checkNotNull(value);

            return (sb) -> {
                sb.append(fieldName);
                sb.append("@pref@!:");
                sb.append("\"");
                sb.append(FieldFilterEncoder.escapeFieldFilterValue(value));
                sb.append("\"");
            };
        }

        public static ITerm tokenNotEndsWith(String fieldName, String value) {
            Preconditions.checkNotNull(value);

            return (sb) -> {
                sb.append(fieldName);
                sb.append("@suff@!:");
                sb.append("\"");
                sb.append(FieldFilterEncoder.escapeFieldFilterValue(value));
                sb.append("\"");
            };
        }

        public static ITerm tokenNotContains(String fieldName, String value) {
            Preconditions.checkNotNull(value);

            return (sb) -> {
                sb.append(fieldName);
                sb.append("@cont@!:");
                sb.append("\"");
                sb.append(FieldFilterEncoder.escapeFieldFilterValue(value));
                sb.append("\"");
            };
        }

        /**
         * Numbers are written without quotes or escaping, so field count with 5 appends count:5,
         * and notEqualTo gives count!:5.
         */
        public static ITerm equalTo(String fieldName, int value) {
            return (sb) -> {
                sb.append(fieldName);
                sb.append(":");
                sb.append(String.valueOf(value));
            };
        }

        public static ITerm notEqualTo(String fieldName, int value) {
            return (sb) -> {
                sb.append(fieldName);
                sb.append("!:");
                sb.append(String.valueOf(value));
            };
        }

        /**
         * Booleans are written as the literal true or false, unquoted.
         */
        public static ITerm equalTo(String fieldName, boolean value) {
            return (sb) -> {
                sb.append(fieldName);
                sb.append(":");
                sb.append(String.valueOf(value));
            };
        }

        public static ITerm notEqualTo(String fieldName, boolean value) {
            return (sb) -> {
                sb.append(fieldName);
                sb.append("!:");
                sb.append(String.valueOf(value));
            };
        }

        /**
         * Appends the field, a space and null, for example x null; notNull writes x !null instead.
         */
        public static ITerm isNull(String fieldName) {
            return (sb) -> {
                sb.append(fieldName);
                sb.append(" null");
            };
        }

        public static ITerm notNull(String fieldName) {
            return (sb) -> {
                sb.append(fieldName);
                sb.append(" !null");
            };
        }

        /**
         * The relational comparisons share buildTerm, giving space-separated text such as size > 5
         * or size <= 10.
         */
        public static ITerm greaterThan(String fieldName, int value) {
            return buildTerm(fieldName, ">", String.valueOf(value));
        }

        public static ITerm lessThan(String fieldName, int value) {
            return buildTerm(fieldName, "<", String.valueOf(value));
        }

        public static ITerm greaterThanOrEqualTo(String fieldName, int value)
        {
            return buildTerm(fieldName, ">=", String.valueOf(value));
        }

        public static ITerm lessThanOrEqualTo(String fieldName, int value)
        {
            return buildTerm(fieldName, "<=", String.valueOf(value));
        }

        /**
         * The date-time is formatted with ISO_DATE_TIME, including its offset, and wrapped in
         * double quotes. Unlike string values, it is not passed through the escaper. A null
         * dateTime throws when the term is created.
         */
        public static ITerm greaterThanOrEqualTo(String fieldName, OffsetDateTime dateTime) {
            String dateTimeString = "\"" + dateTime.format(DateTimeFormatter.ISO_DATE_TIME) + "\"";
            return buildTerm(fieldName, ">=", dateTimeString);
        }

        public static ITerm lessThanOrEqualTo(String fieldName, OffsetDateTime dateTime) {
            String dateTimeString = "\"" + dateTime.format(DateTimeFormatter.ISO_DATE_TIME) + "\"";
            return buildTerm(fieldName, "<=", dateTimeString);
        }

        /**
         * Puts one space on each side of the operator and appends the value verbatim, so any
         * quoting must already be done by the caller, as the date-time overloads do.
         */
        private static ITerm buildTerm(String fieldName, String comparison, String value)
        {
            return (sb) -> {
                sb.append(fieldName);
                sb.append(" " + comparison + " ");
                sb.append(value);
            };
        }

        /**
         * Shortcut for a string equality on the field named type, giving type:"value".
         */
        public static ITerm typeIs(String type) { return equalTo("type", type); }

        /**
         * Shortcut for a string equality on the field named id.
         */
        public static ITerm idIs(String id) {
            return equalTo("id", id);
        }
    }
}
