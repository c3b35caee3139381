package com.vallalor.loom.lang.expressions.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.lang.api.ExpressionTypeProvider;
import com.vallalor.loom.lang.api.TypeRelationships;
import com.vallalor.loom.lang.api.exceptions.frontend.ConflictingExpressionType;
import com.vallalor.loom.lang.api.exceptions.frontend.ConflictingParameterTypes;
import com.vallalor.loom.lang.api.exceptions.frontend.ConflictingReturnType;
import com.vallalor.loom.lang.api.types.TypeRestrictions;
import com.elverel.server.status.reporting.TableauErrorCode;

import java.util.List;

/**
 * The type of a CASE (and of an IF, which is a case on true). The values after WHEN must have the
 * type of the case operand; the result may have any type all the bodies allow, and narrowing the
 * result narrows every body.
 */
public class CaseTypeProvider implements ExpressionTypeProvider {
  @JsonProperty("caseType")
  private final ExpressionTypeProvider caseType;
  @JsonProperty("whenTypes")
  private final List<ExpressionTypeProvider> whenTypes;
  @JsonProperty("bodyTypes")
  private final List<ExpressionTypeProvider> bodyTypes;

  @JsonCreator
  public CaseTypeProvider(@JsonProperty("caseType") ExpressionTypeProvider caseType,
      @JsonProperty("whenTypes") List<ExpressionTypeProvider> whenTypes,
      @JsonProperty("bodyTypes") List<ExpressionTypeProvider> bodyTypes) {
    this.caseType = caseType;
    this.whenTypes = whenTypes;
    this.bodyTypes = bodyTypes;
  }

  /**
   * Creates the provider and makes the operand, WHEN values and bodies agree.
   *
   * @return the provider, and whether that narrowed any of their types
   */
  public static Created<CaseTypeProvider> create(ExpressionTypeProvider caseType,
      List<ExpressionTypeProvider> whenTypes, List<ExpressionTypeProvider> bodyTypes)
      throws ConflictingExpressionType, ConflictingParameterTypes, ConflictingReturnType {
    boolean changed = false;
    for (ExpressionTypeProvider when : whenTypes) {
      changed |= when.refine(caseType.getType());
      changed |= caseType.refine(when.getType());
    }
    CaseTypeProvider provider = new CaseTypeProvider(caseType, whenTypes, bodyTypes);
    TypeRestrictions resultType = provider.getType();
    if (resultType.isEmpty()) {
      throw new ConflictingExpressionType(new TableauErrorCode(-2131262917),
          bodyTypes.get(0).getType(), bodyTypes.get(bodyTypes.size() - 1).getType());
    }
    changed |= provider.refine(resultType);
    return new Created<>(provider, changed);
  }

  /** The types every body allows. */
  @Override
  public TypeRestrictions getType() {
    TypeRestrictions type = TypeRestrictions.ANY;
    for (ExpressionTypeProvider body : bodyTypes) {
      TypeRestrictions bodyType = body.getType();
      if (bodyType != null) {
        type = type.refineType(bodyType);
      }
    }
    return type;
  }

  @Override
  public boolean refine(TypeRestrictions typeRestrictions)
      throws ConflictingExpressionType, ConflictingParameterTypes, ConflictingReturnType {
    TypeRestrictions current = getType();
    if (current.relationTo(typeRestrictions) == TypeRelationships.Disjoint) {
      throw new ConflictingExpressionType(new TableauErrorCode(-1390871213), current,
          typeRestrictions);
    }
    boolean changed = false;
    for (ExpressionTypeProvider body : bodyTypes) {
      changed |= body.refine(typeRestrictions);
    }
    return changed;
  }
}
