/*
 * Type provider for CASE built from the operand, WHEN and body providers. It stores no type of its
 * own: each getType call derives the result as the intersection of the bodies' types, so any later
 * narrowing of a body shows at once. create does the initial unification, and refine pushes a
 * requested type down into every body.
 */
package com.vallalor.expressions.lang.expressions.types;

import com.vallalor.expressions.lang.expressions.api.ExpressionTypeProvider;
import com.vallalor.expressions.lang.expressions.api.exceptions.ConflictingExpressionType;
import com.vallalor.expressions.lang.expressions.api.exceptions.ConflictingParameterTypes;
import com.vallalor.expressions.lang.expressions.api.exceptions.ConflictingReturnType;
import com.vallalor.expressions.lang.expressions.api.types.TypeRelationships;
import com.vallalor.expressions.lang.expressions.api.types.TypeRestrictions;

import java.util.List;

/**
 * The type of a CASE (and of an IF, a case on true). The values after WHEN must have the type of
 * the case operand; the result has the types all bodies allow, and narrowing it narrows every body.
 */
public class CaseTypeProvider implements ExpressionTypeProvider {
    private final ExpressionTypeProvider caseType;
    private final List<ExpressionTypeProvider> whenTypes;
    private final List<ExpressionTypeProvider> bodyTypes;

    public CaseTypeProvider(ExpressionTypeProvider caseType, List<ExpressionTypeProvider> whenTypes,
                            List<ExpressionTypeProvider> bodyTypes) {
        this.caseType = caseType;
        this.whenTypes = whenTypes;
        this.bodyTypes = bodyTypes;
    }

    /** Makes the operand, the WHEN values and the bodies agree; the provider, and whether that narrowed any. */
    public static Created<CaseTypeProvider> create(ExpressionTypeProvider caseType, List<ExpressionTypeProvider> whenTypes,
                                                   List<ExpressionTypeProvider> bodyTypes)
            throws ConflictingExpressionType, ConflictingParameterTypes, ConflictingReturnType {
        boolean changed = false;
        // Each WHEN is narrowed by the operand, then the operand by that WHEN's narrowed type, so
        // the operand carries earlier WHENs' types into later ones; |= does not short-circuit, so
        // every refine call runs.
        for (ExpressionTypeProvider when : whenTypes) {
            changed |= when.refine(caseType.getType());
            changed |= caseType.refine(when.getType());
        }
        CaseTypeProvider provider = new CaseTypeProvider(caseType, whenTypes, bodyTypes);
        TypeRestrictions resultType = provider.getType();
        // Bodies share no type, for example Int and Str, and the error shows the first and last
        // body types; with no bodies getType is ANY, so get(0) is not reached.
        if (resultType.isEmpty()) {
            throw new ConflictingExpressionType(bodyTypes.get(0).getType(), bodyTypes.get(bodyTypes.size() - 1).getType());
        }
        // Pushes the common type into each body: bodies {Int, Real} and {Real, Str} both become
        // Real, and changed is true.
        changed |= provider.refine(resultType);
        return new Created<>(provider, changed);
    }

    @Override
    public TypeRestrictions getType() {
        // Starting from ANY keeps the bodies' own restrictions and sources in the result.
        TypeRestrictions type = TypeRestrictions.ANY;
        for (ExpressionTypeProvider body : bodyTypes) {
            type = type.refineType(body.getType());
        }
        return type;
    }

    @Override
    public boolean refine(TypeRestrictions typeRestrictions)
            throws ConflictingExpressionType, ConflictingParameterTypes, ConflictingReturnType {
        TypeRestrictions current = getType();
        // When this throws, no body has been refined yet.
        if (current.relationTo(typeRestrictions) == TypeRelationships.Disjoint) {
            throw new ConflictingExpressionType(current, typeRestrictions);
        }
        boolean changed = false;
        for (ExpressionTypeProvider body : bodyTypes) {
            changed |= body.refine(typeRestrictions);
        }
        return changed;
    }
}
