/*
 * Holds an expression's current type and narrows it on request. Jackson records each implementing
 * class under "typeProviderType", along with an integer "@id". A provider shared by several
 * expressions is then written once and referenced by id after that. Created pairs a newly built
 * provider with whether refining it during creation changed anything.
 */
package com.vallalor.expressions.lang.expressions.api;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.ObjectIdGenerators;
import com.vallalor.expressions.lang.expressions.api.exceptions.ConflictingExpressionType;
import com.vallalor.expressions.lang.expressions.api.exceptions.ConflictingParameterTypes;
import com.vallalor.expressions.lang.expressions.api.exceptions.ConflictingReturnType;
import com.vallalor.expressions.lang.expressions.api.types.TypeRestrictions;

import javax.annotation.Nonnull;

@JsonTypeInfo(
        use = JsonTypeInfo.Id.MINIMAL_CLASS,
        include = JsonTypeInfo.As.PROPERTY,
        property = "typeProviderType"
)
@JsonIdentityInfo(
        generator = ObjectIdGenerators.IntSequenceGenerator.class,
        property = "@id"
)
public interface ExpressionTypeProvider {
    @Nonnull
    static TypeRestrictions toTypeRestrictions(ExpressionTypeProvider typeProvider) { return typeProvider.getType(); }

    TypeRestrictions getType();
    /**
     * Returns true only if the type actually narrowed. Each exception marks a different kind of
     * conflict.
     */
    boolean refine(TypeRestrictions typeRestrictions) throws ConflictingExpressionType,
            ConflictingParameterTypes,
            ConflictingReturnType;

    class Created<T extends ExpressionTypeProvider> {
        public final T typeProvider;
        /**
         * True when the refinement done while creating the provider changed some type.
         */
        public final boolean refineHadSideEffects;

        public Created(T typeProvider, boolean refineHadSideEffects) {
            this.typeProvider = typeProvider;
            this.refineHadSideEffects = refineHadSideEffects;
        }
    }
}
