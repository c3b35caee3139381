package com.vallalor.expressions.lang.expressions.api;

import com.vallalor.expressions.extension.LogicalOpExtension;
import com.vallalor.expressions.lang.expressions.api.exceptions.ConflictingExpressionType;
import com.vallalor.expressions.lang.expressions.api.exceptions.ConflictingParameterTypes;
import com.vallalor.expressions.lang.expressions.api.exceptions.ConflictingReturnType;
import com.vallalor.expressions.lang.expressions.api.types.TypeRestrictions;
import com.vallalor.expressions.lang.expressions.compiledExpressions.Expression;
import com.vallalor.expressions.lang.expressions.visitor.ExpressionVisitor;

import java.util.HashSet;
import java.util.Set;

import javax.xml.bind.annotation.XmlTransient;

/**
 * Compiled expression consists of a typeProvider, the set of field
 * dependencies and the set of field outputs.
 *
 * The typeProvider provides information about the type of the expression
 * and performs type refinement.
 */
public class CompiledExpression extends LogicalOpExtension implements Expression {

    /**
     * HashSets collapse duplicates and have no defined order. The getters return these live sets,
     * so changes made by callers alter this expression.
     */
    final Set<String> fieldDependencies = new HashSet<>();
    final Set<String> fieldOutputs = new HashSet<>();

    /**
     * Stays null after the no-arg constructor until setTypeProvider is called. getType, getTypeStr
     * and refine throw NullPointerException before then.
     */
    ExpressionTypeProvider typeProvider;

    protected String collation;

    public CompiledExpression() {}

    public CompiledExpression(ExpressionTypeProvider typeProvider) {
        this.typeProvider = typeProvider;
    }

    /**
     * Returns the current type.
     *
     * @return the current type.
     */
    public TypeRestrictions getType() {
        return typeProvider.getType();
    }

    /**
     * Returns the type string of the current type coerced to a basic type.
     *
     * @return string representation of the expression's output type.
     */
    public String getTypeStr() {
        return getType().coerceToBasicType().typeStr;
    }

    /**
     * Refine the expression typing to be no wider than typeRestrictions.
     *
     * @param typeRestrictions the refinement to perform
     * @return true if anything changed, false if not
     * @throws ConflictingExpressionType if the previous type does not overlap with
     *                                                 the new wanted type.
     */
    public boolean refine(TypeRestrictions typeRestrictions) throws
            ConflictingExpressionType,
            ConflictingParameterTypes,
            ConflictingReturnType {
        return typeProvider.refine(typeRestrictions);
    }

    /**
     * Gets the set of (single) field references this expression directly depends on
     *
     * @return set of field references
     */
    public Set<String> getFieldDependencies() {
        return fieldDependencies;
    }

    /**
     * Add a field dependency to this expression
     */
    public void addFieldDependency(String expr) {
        fieldDependencies.add(expr);
    }

    /**
     * Gets the set of output (single) field the expression compiles to
     */
    public Set<String> getFieldOutputs() {
        return fieldOutputs;
    }

    /**
     * Add a field output to this expression
     */
    public void addFieldOutputs(String expr) {
        fieldOutputs.add(expr);
    }

    /**
     * Sets the type provider; it must not have been set before.
     */
    public void setTypeProvider(ExpressionTypeProvider newTypeProvider) {
        // The assert only runs when assertions are enabled with -ea. Without it, a second call
        // silently replaces the provider.
        assert typeProvider == null;
        this.typeProvider = newTypeProvider;
    }

    @Override
    public <T, Context> T accept(ExpressionVisitor<T, Context> visitor, Context context) {
        return visitor.dispatchVisit(this, context);
    }

    @XmlTransient
    public ExpressionTypeProvider getTypeProvider() {
        return typeProvider;
    }

    @XmlTransient
    public String getCollation() { return collation; }

    public void setCollation(String value) { collation = value; }

    /**
     * Copies the compiled expression; each expression type must override this.
     */
    public CompiledExpression copy() {
        // The base class always throws, so copy() works only on subclasses that override it.
        throw new UnsupportedOperationException("MUST override this method for each expresion type");
    }
}
