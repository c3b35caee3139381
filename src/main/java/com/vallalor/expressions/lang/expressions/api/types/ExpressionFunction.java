/*
 * Describes one overload of an expression-language function: its name, group, return and parameter
 * types, and four flags. The Jackson constructor turns the type names from a function list into
 * BasicType values, while the second constructor takes values that are already typed. Equality and
 * hashing cover all eight fields, so two overloads differ when any one field differs, but toString
 * prints only the name.
 */
package com.vallalor.expressions.lang.expressions.api.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.Objects;

import javax.annotation.concurrent.Immutable;

/**
 * Information about a particular function from the expression compilers function DB.
 *
 * <p>This represents a SINGLE overload for that function, not the entire set of overloads for that
 * function as an entire function.
 */
@Immutable
public class ExpressionFunction {
    public final String name;
    public final String group;
    public final BasicType returnType;
    public final ImmutableList<BasicType> paramTypes;
    public final boolean isAggregate;
    public final boolean isTableCalc;
    public final boolean isAnalytic;
    public final boolean isVarArgs;

    /** Creates a new instance of {@link ExpressionFunction}. */
    @JsonCreator
    public ExpressionFunction(
            @JsonProperty("name") String name,
            @JsonProperty("group") String group,
            @JsonProperty("returnType") String returnType,
            @JsonProperty("paramTypes") List<String> paramTypes,
            @JsonProperty("isAggregate") boolean isAggregate,
            @JsonProperty("isTableCalc") boolean isTableCalc,
            @JsonProperty("isAnalytic") boolean isAnalytic,
            @JsonProperty("isVarArgs") boolean isVarArgs) {
        this.name = name;
        this.group = group;
        // A type name matches a BasicType's constant name or its printed name, ignoring case, so
        // "Str" and "string" both give Str. Any other name throws IllegalArgumentException, and
        // the function is not built.
        this.returnType = BasicType.fromExpressionType(returnType);
        // Each parameter name is converted the same way, in list order, and collected into a new
        // immutable list.
        this.paramTypes =
                ImmutableList.copyOf(
                        paramTypes.stream().map(BasicType::fromExpressionType).iterator());
        this.isAggregate = isAggregate;
        this.isTableCalc = isTableCalc;
        this.isAnalytic = isAnalytic;
        this.isVarArgs = isVarArgs;
    }

    public ExpressionFunction(
            String name,
            String group,
            BasicType returnType,
            ImmutableList<BasicType> paramTypes,
            boolean isAggregate,
            boolean isTableCalc,
            boolean isAnalytic,
            boolean isVarArgs) {
        this.name = name;
        this.group = group;
        this.returnType = returnType;
        // The list is stored as given, with no conversion; its ImmutableList type keeps the
        // overload unmodifiable.
        this.paramTypes = paramTypes;
        this.isAggregate = isAggregate;
        this.isTableCalc = isTableCalc;
        this.isAnalytic = isAnalytic;
        this.isVarArgs = isVarArgs;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof ExpressionFunction)) {
            return false;
        }

        ExpressionFunction that = (ExpressionFunction) obj;
        // The enum returnType can be compared by identity, while name, group and the list go
        // through Objects.equals, so null values compare equal to null.
        return this.isAggregate == that.isAggregate
                && this.isTableCalc == that.isTableCalc
                && this.isAnalytic == that.isAnalytic
                && this.isVarArgs == that.isVarArgs
                && Objects.equals(this.name, that.name)
                && Objects.equals(this.group, that.group)
                && this.returnType == that.returnType
                && Objects.equals(this.paramTypes, that.paramTypes);
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields that equals compares, keeping the two consistent when
        // overloads are used as map keys or set members.
        return Objects.hash(
                name, group, returnType, paramTypes, isAggregate, isTableCalc, isAnalytic, isVarArgs);
    }

    @Override
    public String toString() {
        // Only the name, so different overloads of one function print alike.
        return name;
    }
}
