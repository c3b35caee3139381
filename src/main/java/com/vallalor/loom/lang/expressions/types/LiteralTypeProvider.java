/*
 * Gives a literal a type that never changes. Six shared instances cover the usual literal kinds.
 * refine never narrows: it only throws ConflictingExpressionType when the requested restriction
 * shares nothing with the literal's type, and otherwise reports no change. Equality goes by type
 * alone, so any two providers of the same type are interchangeable.
 */
package com.vallalor.loom.lang.expressions.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.lang.api.ExpressionTypeProvider;
import com.vallalor.loom.lang.api.TypeRelationships;
import com.vallalor.loom.lang.api.exceptions.frontend.ConflictingExpressionType;
import com.vallalor.loom.lang.api.types.TypeRestrictions;
import com.elverel.server.status.reporting.TableauErrorCode;

import java.util.Objects;

/** The type of a literal, which is fixed by its text. */
public class LiteralTypeProvider implements ExpressionTypeProvider {
  /**
   * Shared instances; the type field is final, so sharing them is fine.
   */
  public static final LiteralTypeProvider BOOLEAN =
      new LiteralTypeProvider(TypeRestrictions.BOOLEAN);
  public static final LiteralTypeProvider STRING =
      new LiteralTypeProvider(TypeRestrictions.STRING);
  public static final LiteralTypeProvider INT =
      new LiteralTypeProvider(TypeRestrictions.INT);
  public static final LiteralTypeProvider REAL =
      new LiteralTypeProvider(TypeRestrictions.REAL);
  public static final LiteralTypeProvider DATE =
      new LiteralTypeProvider(TypeRestrictions.DATE);
  public static final LiteralTypeProvider DATETIME =
      new LiteralTypeProvider(TypeRestrictions.DATETIME);

  @JsonProperty("type")
  private final TypeRestrictions type;

  @JsonCreator
  public LiteralTypeProvider(@JsonProperty("type") TypeRestrictions type) {
    this.type = type;
  }

  @Override
  public TypeRestrictions getType() {
    return type;
  }

  /** A literal keeps its type: this only checks that the request allows it. */
  @Override
  public boolean refine(TypeRestrictions typeRestrictions) throws ConflictingExpressionType {
    // An INT literal refined to STRING is disjoint and throws; refined to ANY, or to a set holding
    // INT and REAL, it passes and stays INT.
    if (typeRestrictions.relationTo(type) == TypeRelationships.Disjoint) {
      throw new ConflictingExpressionType(new TableauErrorCode(1667411523), type,
          typeRestrictions);
    }
    // Reporting no change keeps callers such as CaseTypeProvider.create from counting a literal as
    // narrowed.
    return false;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof LiteralTypeProvider && Objects.equals(type, ((LiteralTypeProvider) o).type);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(type);
  }
}
