package com.vallalor.loom.lang.operationHelpers;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.lang.api.CompiledExpression;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedEntity;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedEntityBuilder;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedField;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedFieldBuilder;
import com.vallalor.loom.lang.api.logicalmodel.CalculationType;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.Join;
import com.vallalor.loom.lang.api.logicalmodel.JoinType;
import com.vallalor.loom.lang.api.logicalmodel.JoinedEntity;
import com.vallalor.loom.lang.api.logicalmodel.JoinedEntityBuilder;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModelNamespace;
import com.vallalor.loom.lang.api.logicalmodel.Relationship;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.api.utils.SystemUseUtils;
import com.vallalor.loom.lang.expressions.compiledExpressions.CompiledIdentifierExpression;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Helper functions for building joined entities from compiled join conditions.
 */
public class JoinConditionsBackendCompilerHelpers {

    /**
     * Returns the entity which results from joining the left entity with the right entity on
     * the given join conditions. Join expressions which are not identifiers are added as
     * temporary calculated fields.
     *
     * @param nodeId Node ID that this join originated from.
     * @param joinType join type
     * @param joinConditions join conditions used for the join.
     * @param logicalModelNamespace Logical model namespace which includes the left and right inputs.
     * @param outputTypes output types passed on to the join.
     * @param shouldAddPreJoinNameTag Whether a pre-join name tag is added.
     * @param isEmptyJoin If true, the resulting entity is limited to zero rows.
     * @param renamesFromFeCompile Renames from the front-end compile, passed on to the join.
     *
     * @return new {@link Entity} which is the output of the join.
     */
    public static Entity createJoinedEntity(String nodeId,
            JoinType joinType,
            List<CompiledJoinCondition> joinConditions,
            LogicalModelNamespace logicalModelNamespace,
            TypeEnvironment outputTypes,
            boolean shouldAddPreJoinNameTag,
            boolean isEmptyJoin,
            ImmutableMap<String, String> renamesFromFeCompile) {

        // The namespace must hold entries named "Left" and "Right". A missing one fails here with
        // an exception.
        Entity originalLeftModel = logicalModelNamespace.get("Left").getEntity();
        Entity originalRightModel = logicalModelNamespace.get("Right").getEntity();

        List<Relationship.Condition> conditions = new ArrayList<>();
        List<CalculatedField> fieldsToAddToLeft = new ArrayList<>();
        List<CalculatedField> fieldsToAddToRight = new ArrayList<>();

        // build the conditions, collecting temporary fields for non-identifier expressions
        for(CompiledJoinCondition compiledJoinCondition : joinConditions) {
            // Each side collects its own temp fields, because they are added to different
            // entities. Conditions keep the order of joinConditions.
            String leftFieldName = calcFieldName(nodeId,
                    originalLeftModel,
                    compiledJoinCondition.leftExpression,
                    compiledJoinCondition.compiledLeftExpression,
                    fieldsToAddToLeft);

            String rightFieldName = calcFieldName(nodeId,
                    originalRightModel,
                    compiledJoinCondition.rightExpression,
                    compiledJoinCondition.compiledRightExpression,
                    fieldsToAddToRight);

            Relationship.Condition condition = new Relationship.Condition(leftFieldName,
                    rightFieldName, compiledJoinCondition.conditionType);
            conditions.add(condition);
        }

        // create the models with the updated fields.
        Entity newLeftModel = addTempFields(originalLeftModel, fieldsToAddToLeft);
        Entity newRightModel = addTempFields(originalRightModel, fieldsToAddToRight);

        // The right model becomes the relationship target, and the left model is the base of the
        // joined entity.
        Relationship relationship = new Relationship(newRightModel, ImmutableList.copyOf(conditions));
        Join join = new Join(relationship, joinType);

        JoinedEntity joinedEntity =
                JoinedEntity.builder(newLeftModel)
                        .addJoin(join, nodeId, outputTypes, renamesFromFeCompile, shouldAddPreJoinNameTag)
                        .addAssociatedNodeId(nodeId)
                        .build();

        // Temp fields exist only to evaluate conditions and are dropped after the join so they
        // never reach the output. HWM fields are stripped too, even when there are no temp fields.
        Entity returnEntity = removeTempFields(joinedEntity, fieldsToAddToLeft, fieldsToAddToRight);

        // Applied after stripping, so the output keeps its schema but yields zero rows.
        if(isEmptyJoin) {
            returnEntity = returnEntity.toBuilder().setRowLimit(0L).build();
        }

        return returnEntity;
    }

    /**
     * Helper method for creating a calculated fields for expressions which are not simply identifier expressions.
     * If expression is a simple identifier expression, then simply add that to join conditions.
     * If expression is not a simple identifier expression, create a fake name for that expression,
     * and add a calculated field to calculate the field values.
     *
     * @param nodeId the node id
     * @param entity the original model
     * @param expressionString the expression string
     * @param expression the expression parsed from that string
     * @param fieldsToAdd List holding fields to add to model
     *
     * @return the calculated field name to use in the join conditions
     */
    private static String calcFieldName(String nodeId,
                                        Entity entity,
                                        String expressionString,
                                        CompiledExpression expression,
                                        List<CalculatedField> fieldsToAdd) {
        String fieldName;
        // Plain identifiers join on the existing field directly and need no calculated field.
        if(expression instanceof CompiledIdentifierExpression) {
            CompiledIdentifierExpression identifierExpression =
                    (CompiledIdentifierExpression) expression;
            fieldName = LogicalField.expressionToName(identifierExpression.getIdentifier());
        }
        else {
            // The random UUID keeps names unique across conditions and both sides, even for
            // identical expressions, but differs on every compile. Both sides use this same
            // prefix.
            fieldName = "LeftJoinField-" + UUID.randomUUID().toString();

            String dataType = expression.getType().coerceToBasicType().loomTypeStr;

            // Evaluated inline against the input entity's own fields and marked as possibly
            // containing nulls.
            CalculatedField newField = CalculatedField.builder()
                    .setNodeId(nodeId)
                    .setCalculationType(CalculationType.inline)
                    .setCompiledExpression(expression)
                    .setExpression(expressionString)
                    .setLookupFields(entity.getFields())
                    .setDatatype(dataType)
                    .setContainsNulls(true)
                    .setName(fieldName)
                    .setFieldId(fieldName)
                    .build();
            fieldsToAdd.add(newField);
        }

        return fieldName;
    }

    /**
     * adding the temporary fields to a model. if a list is empty, then we
     * skip this step.
     * @param entity original entity
     * @param fieldsToAdd calculated fields to add to the entity
     * @return return the entity with the added calculated fields.
     */
    private static Entity addTempFields(Entity entity, List<CalculatedField> fieldsToAdd) {
        // With nothing to add, the entity is returned unchanged rather than rebuilt.
        if(fieldsToAdd.isEmpty()) {
            return entity;
        }

        CalculatedEntityBuilder builder = CalculatedEntity.assureCalculatedBuilder(entity);
        for(CalculatedField field : fieldsToAdd) {
            builder.addField(field.getName(), field);
        }
        return builder.build();
    }

    /**
     * Removes temporary calculated fields added to each side of the join.
     * Also removes additional hwm-related fields if necessary.
     * @param entity joined entity
     * @param addedFieldsLeft list of fields added for left side of join
     * @param addedFieldsRight list of fields added for right side of join
     * @return resulting entity without these temporary fields or the hwm fields.
     */
    private static Entity removeTempFields(JoinedEntity entity,
                                           List<CalculatedField> addedFieldsLeft,
                                           List<CalculatedField> addedFieldsRight) {
        // With no temp fields, only the HWM stripping is needed.
        if (addedFieldsLeft.isEmpty() && addedFieldsRight.isEmpty()) {
            return SystemUseUtils.stripHwmFields(entity);
        }

        CalculatedEntityBuilder builder = CalculatedEntity.builder(entity);
        SystemUseUtils.stripHwmFields(entity, builder);
        // Removal is by name, which matches the name the field was added under in addTempFields.
        for (CalculatedField calculatedField : addedFieldsLeft) {
            builder.removeField(calculatedField.getName());
        }
        for (CalculatedField calculatedField : addedFieldsRight) {
            builder.removeField(calculatedField.getName());
        }
        return builder.build();
    }
}
