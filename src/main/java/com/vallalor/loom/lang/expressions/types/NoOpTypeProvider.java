package com.vallalor.loom.lang.expressions.types;

import com.vallalor.loom.lang.api.ExpressionTypeProvider;
import com.vallalor.loom.lang.api.types.TypeRestrictions;

/**
 * The type of an expression whose type could not be worked out (an unknown field, a null, a call
 * that failed to type): it may be anything, and refining it changes nothing.
 */
public class NoOpTypeProvider implements ExpressionTypeProvider {

  @Override
  public TypeRestrictions getType() {
    return TypeRestrictions.ANY;
  }

  @Override
  public boolean refine(TypeRestrictions typeRestrictions) {
    return false;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof NoOpTypeProvider;
  }

  @Override
  public int hashCode() {
    return NoOpTypeProvider.class.hashCode();
  }
}
