package com.vallalor.loom.lang.backend;

import com.vallalor.loom.aqlFormat.ConditionType;
import com.vallalor.loom.aqlFormat.ConditionsType;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.lang.api.logicalmodel.Relationship;

import java.util.List;
import java.util.Map;

/** Compiles the conditions of a join relationship to AQL join conditions. */
public final class JoinConditionAqlCompiler {

  private JoinConditionAqlCompiler() {
  }

  /**
   * One AQL condition per relationship condition. An equality compares the left hand field (a
   * field of the join) with the right hand field (a field of the right side); a condition on all
   * rows has no operands.
   */
  public static ConditionsType compileJoinConditions(List<Relationship.Condition> conditions,
      Map<String, LogicalField> leftFields, Map<String, LogicalField> rightFields) {
    ConditionsType retVal = new ConditionsType();
    for (Relationship.Condition condition : conditions) {
      ConditionType aqlCondition = new ConditionType();
      aqlCondition.setOp(condition.getType().str);
      if (condition.getType() == com.vallalor.loom.lang.api.logicalmodel.ConditionType.cEq) {
        aqlCondition.getLogicalExp().add(identifier(leftFields, condition.getLeftHandField()));
        aqlCondition.getLogicalExp().add(identifier(rightFields, condition.getRightHandField()));
      }
      retVal.getCondition().add(aqlCondition);
    }
    return retVal;
  }

  private static com.vallalor.loom.lang.api.CompiledExpression identifier(
      Map<String, LogicalField> fields, String name) {
    LogicalField field = fields.get(name);
    if (field == null) {
      throw new IllegalArgumentException("Join condition names an unknown field: " + name);
    }
    return LogicalModelCompilerHelpers.createIdentifier(field.getName(), field.getDatatype());
  }
}
