package com.vallalor.loom.lang.api;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.lang.api.exceptions.frontend.ConflictingExpressionType;
import com.vallalor.loom.lang.api.types.TypeRestrictions;
import com.elverel.server.status.reporting.TableauErrorCode;

import java.util.Objects;

/** The final type of an expression, taken from its provider once compilation is done. */
public final class ResolvedTypeProvider implements ExpressionTypeProvider {

  @JsonProperty("type")
  private final TypeRestrictions type;

  @JsonCreator
  public ResolvedTypeProvider(@JsonProperty("type") TypeRestrictions type) {
    this.type = type;
  }

  /** A provider holding the current type of the given one; null stays null. */
  public static ResolvedTypeProvider create(ExpressionTypeProvider typeProvider) {
    if (typeProvider == null) {
      return null;
    }
    if (typeProvider instanceof ResolvedTypeProvider) {
      return (ResolvedTypeProvider) typeProvider;
    }
    return new ResolvedTypeProvider(typeProvider.getType());
  }

  @Override
  public TypeRestrictions getType() {
    return type;
  }

  /** A resolved type does not change: a disjoint request is a conflict, any other changes nothing. */
  @Override
  public boolean refine(TypeRestrictions typeRestrictions) throws ConflictingExpressionType {
    if (type != null && type.relationTo(typeRestrictions) == TypeRelationships.Disjoint) {
      throw new ConflictingExpressionType(new TableauErrorCode(-1907348861), type,
          typeRestrictions);
    }
    return false;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof ResolvedTypeProvider && Objects.equals(type, ((ResolvedTypeProvider) o).type);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(type);
  }
}
