package com.vallalor.loom.lang.api;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.vallalor.loom.lang.api.exceptions.frontend.ConflictingExpressionType;
import com.vallalor.loom.lang.api.exceptions.frontend.ConflictingParameterTypes;
import com.vallalor.loom.lang.api.exceptions.frontend.ConflictingReturnType;
import com.vallalor.loom.lang.api.types.TypeRestrictions;
import com.elverel.maestro.logicalQuery.Element;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;
import java.util.Stack;

import javax.xml.bind.annotation.XmlTransient;

/**
 * This control class represents those details standard across all Compiled Expressions
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.MINIMAL_CLASS, include = JsonTypeInfo.As.PROPERTY, property = "compiledExpressionType")
public class CompiledExpression implements Visitable, ExternallyRepresentable {

    // fieldDependencies is a set of all of the fields that this expression relies on
    protected final Set<String> fieldDependencies;

    // fieldOutputs is a set of all of the fields that this expression creates/modifies
     protected final Set<String> fieldOutputs;

    /**
     * May be null; getType and hasResolvedType tolerate that, but refine does not.
     */
    protected ExpressionTypeProvider typeProvider;

    protected String collation;

    public CompiledExpression() {
        this.fieldDependencies = new HashSet<String>();
        this.fieldOutputs = new HashSet<String>();
    }

    public CompiledExpression(ExpressionTypeProvider typeProvider) {
        this.typeProvider = typeProvider;
        this.fieldDependencies = new HashSet<String>();
        this.fieldOutputs = new HashSet<String>();
    }

    /**
     * Used by Jackson. The sets are kept as passed, so a property missing from the JSON leaves its
     * set null, and the matching add method would then fail.
     */
    @JsonCreator
    public CompiledExpression(
        @JsonProperty("fieldDependencies") Set<String> fieldDependencies,
        @JsonProperty("fieldOutputs") Set<String> fieldOutputs,
        @JsonProperty("typeProvider") ExpressionTypeProvider typeProvider,
        @JsonProperty("collation") String collation) {

        this.fieldDependencies = fieldDependencies;
        this.fieldOutputs = fieldOutputs;
        this.typeProvider = typeProvider;
        this.collation = collation;
    }



    /**
     * ask the type provider to return a type
     * @return the type restrictions, or null when there is no type provider
     */
    @JsonIgnore
    public TypeRestrictions getType() {
        return typeProvider == null ? null : typeProvider.getType();
    }

    /**
     * Refine the expression return type by delegating to the type provider.
     *
     * @param refinement
     * @see TypeRestrictions
     * @throws ConflictingParameterTypes
     * @throws ConflictingReturnType
     * @throws ConflictingExpressionType
     */
    public boolean refine(TypeRestrictions refinement) throws ConflictingExpressionType, ConflictingParameterTypes, ConflictingReturnType {
        // Requires a type provider; unlike getType there is no null check here.
        return typeProvider.refine(refinement);
    }

    /**
     * @return Set of fields this expression references (just field, not namespace qualifiers etc.)
     */
    public Set<String> getFieldDependencies() {
        // Both field getters return the live set, not a copy, so callers that change it change
        // this expression.
        return this.fieldDependencies;
    }

    /**
     * Add an expression to the fieldDependencies set
     * @param expr the dependency to add
     */
    public void addFieldDependency(String expr) {
        this.fieldDependencies.add(expr);
    }

    /**
     * @return Set of all fields this expression modifies/creates
     */
    public Set<String> getFieldOutputs() {
        return this.fieldOutputs;
    }

    /**
     * Add an expression to the fieldOutputs set
     * @param expr the output to add
     */
    public void addFieldOutputs(String expr) {
        this.fieldOutputs.add(expr);
    }

    /**
     * Replacing the provider changes what getType, refine and hasResolvedType report.
     */
    public void setTypeProvider(ExpressionTypeProvider myTypeProvider) {
        this.typeProvider = myTypeProvider;
    }

    @XmlTransient
    public ExpressionTypeProvider getTypeProvider() {
        return this.typeProvider;
    }

    @XmlTransient
    public String getCollation() {
        return collation;
    }

    public void setCollation(String collation) {
        this.collation = collation;
    }

    /**
     * <code>copy</code> creates a copy of the expression. Must be overridden by each expression type.
     *
     * @return a copy of this
     *
     */
    public CompiledExpression copy() {
        throw new UnsupportedOperationException("MUST override this method for each expresion type");
    }

    /**
     * returns an instance of the same expression, resolved to
     * the final types. Must be overridden by each expression type.
     */
    public CompiledExpression deepCopyWithResolvedTypes() {
        throw new UnsupportedOperationException("MUST override this method for each expression type");
    }

    public boolean hasResolvedType() {
        // False when no provider is set, since instanceof is false for null.
        return typeProvider instanceof ResolvedTypeProvider;
    }

    @Override
    public Deque<Visitable> children() {
        // Leaf by default. Each call returns a new empty deque, so callers may consume it freely.
        return new ArrayDeque<>();
    }

    @Override
    public void cacheHashCode() {
        // Every concrete expression must override this and createExternalRepresentation; the base
        // versions always throw.
        throw new RuntimeException("Expression missing cacheHashCode.");
    }

    @Override
    public Element createExternalRepresentation(Stack<Element> argumentValues) {
        throw new RuntimeException("Missing external representation.");
    }
}
