package com.vallalor.loom.lang.api;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.ObjectIdGenerators;
import com.vallalor.loom.lang.api.exceptions.frontend.ConflictingExpressionType;
import com.vallalor.loom.lang.api.exceptions.frontend.ConflictingParameterTypes;
import com.vallalor.loom.lang.api.exceptions.frontend.ConflictingReturnType;
import com.vallalor.loom.lang.api.types.TypeRestrictions;

/** Gives the type of a compiled expression, and narrows it when the context asks for less. */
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

  TypeRestrictions getType();

  /**
   * Narrows the type to the given restrictions.
   *
   * @return true if this changed a type anywhere
   */
  boolean refine(TypeRestrictions typeRestrictions) throws ConflictingExpressionType,
      ConflictingParameterTypes,
      ConflictingReturnType;

  /** A new provider, and whether creating it refined some other type. */
  class Created<T extends ExpressionTypeProvider> {
    public final T typeProvider;
    public final boolean refineHadSideEffects;

    public Created(T typeProvider, boolean refineHadSideEffects) {
      this.typeProvider = typeProvider;
      this.refineHadSideEffects = refineHadSideEffects;
    }
  }
}
