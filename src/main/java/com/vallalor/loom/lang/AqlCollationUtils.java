/*
 * Infers the string collation of compiled expressions and rewrites expressions and entities by
 * wrapping them in two system function calls: a recollate call and a pass-through no-op call.
 * Inference walks the expression tree. Non-string types and literals give "UNKNOWN", an explicitly
 * set collation is taken as is, and identifiers resolve through field lookup maps to physical,
 * mapped, opaque or other fields. Any other node folds its children's collations with
 * CollationUtils.resolveCollation. castCollationToBinary uses the recollate wrapper to replace
 * every string field of one collation with a calculated field collated "binary".
 * wrapEntityFieldInHyperNoOp replaces a single column with a materialized calculated field around
 * the no-op call.
 */
package com.vallalor.loom.lang;

import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.aqlFormat.DataTypeEncodingsEnum;
import com.vallalor.loom.aqlFormat.ShapeTypeEnum;
import com.vallalor.loom.common.CollationUtils;
import com.vallalor.loom.lang.api.CompiledExpression;
import com.vallalor.loom.lang.api.ExpressionTypeProvider;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedEntityBuilder;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedField;
import com.vallalor.loom.lang.api.logicalmodel.CalculationType;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.lang.api.logicalmodel.MappedField;
import com.vallalor.loom.lang.api.logicalmodel.OpaqueField;
import com.vallalor.loom.lang.api.logicalmodel.PhysicalField;
import com.vallalor.loom.lang.api.logicalmodel.SystemField;
import com.vallalor.loom.lang.api.types.BasicType;
import com.vallalor.loom.lang.api.types.TypeRestrictions;
import com.vallalor.loom.lang.backend.LogicalModelCompilerHelpers;
import com.vallalor.loom.lang.expressions.compiledExpressions.CompiledFuncallExpression;
import com.vallalor.loom.lang.expressions.compiledExpressions.CompiledIdentifierExpression;
import com.vallalor.loom.lang.expressions.compiledExpressions.CompiledLiteralExpression;
import com.vallalor.loom.lang.expressions.compiledExpressions.ExpressionWithChildren;
import com.vallalor.loom.lang.expressions.types.LiteralTypeProvider;

import java.util.Map;

/**
 * This is a collection of statically-defined utilities helping with aql collation inference
 */
public class AqlCollationUtils {
    /**
     * Function name written into every funcall built by wrapExpressionInCollationCast.
     */
    public static final String collationFunctionName = "$SYS_RECOLLATE$";
    /**
     * Function name written into every funcall built by wrapExpressionInHyperNoOp.
     */
    public static final String noopFunctionName = "$SYS_NOOP_HYPER$";

    /**
     * @param inputField the LogicalField whose collation we care about
     * @return the collation
     */
    public static String findExpressionCollation(
            LogicalField inputField) {
        // A calculated field is evaluated from its compiled expression against its own lookup
        // fields, with no fallback map. Every other field reports its stored collation, which may
        // be null.
        if (inputField instanceof CalculatedField) {
            CalculatedField calcInputField = (CalculatedField) inputField;
            return findExpressionCollation(calcInputField.getCompiledExpression(), calcInputField.getLookupFields(), null);
        } else {
            return inputField.getCollation();
        }
    }

    /**
     * This function returns the ("resolved") collation type for an expression.
     * Differing child collations are combined with CollationUtils.resolveCollation.
     *
     * @param inputExpression   the expression whose collation type we're looking for
     * @param evaluationContext the fieldlookup from the compilation context
     * @param seenFields        fallback lookup for fields missing from the evaluation context; if null,
     *                          such fields resolve to "UNKNOWN"
     * @return the collation type.
     */
    public static String findExpressionCollation(
            CompiledExpression inputExpression,
            Map<String, LogicalField> evaluationContext,
            Map<String, LogicalField> seenFields) {

        CompiledExpression retVal = inputExpression;

        // Runs first, so non-string expressions, literals and explicitly collated nodes never
        // reach identifier lookup or the child fold.
        String trivialCollation = findTrivialExpressionCollations(retVal);
        if (trivialCollation != null) {
            return trivialCollation;
        }

        // Look for identifiers:
        if (retVal instanceof CompiledIdentifierExpression) {
            CompiledIdentifierExpression identifierExpression = (CompiledIdentifierExpression) retVal;
            String id = identifierExpression.getIdentifier();
            // Both lookup maps are keyed by the unwrapped identifier, so the raw identifier text
            // is never used as a key.
            String unwrappedId = LogicalModelCompilerHelpers.unwrapIdentifier(id);
            LogicalField expression = evaluationContext.get(unwrappedId);
            // The evaluation context takes precedence; seenFields is consulted only when the name
            // is missing there. A name found in neither map gives "UNKNOWN".
            if (expression == null) {
                if (seenFields == null) {
                    return "UNKNOWN";
                }
                expression = seenFields.get(unwrappedId);
                if (expression == null) {
                    return "UNKNOWN";
                }
            }
            // A system field is replaced by the field it stands for before classification, so a
            // system field over a physical field reports that physical field's collation.
            if (expression instanceof SystemField) {
                expression = ((SystemField) expression).getActualField();
            }
            if (expression instanceof PhysicalField) {
                if (expression.getCollation() != null) {
                    return expression.getCollation();
                } else {
                    return "UNKNOWN";
                }
            } else if (expression instanceof MappedField) {
                MappedField mappedField = (MappedField) expression;
                // Resolution continues through the single-argument overload. If the original field
                // is calculated, it is evaluated against its own lookup fields rather than the
                // current context.
                return findExpressionCollation(mappedField.getOriginalField());
            } else if (expression instanceof OpaqueField) {
                OpaqueField opaqueField = (OpaqueField) expression;
                // An opaque field with an empty collation counts as "UNKNOWN". A physical field
                // with an empty collation instead returns the empty string unchanged.
                if (opaqueField.getCollation() != null && !opaqueField.getCollation().isEmpty()) {
                    return opaqueField.getCollation();
                }
                return "UNKNOWN";
            } else {
                // Any other field kind goes through the single-argument overload. That overload
                // evaluates a calculated field's expression and otherwise returns the field's
                // stored collation.
                return findExpressionCollation(expression);

            }
        } else {


            // Fold over the children: the first result is taken as is, and each later differing
            // result is resolved pairwise with the running value. For example, children "A", "A",
            // "B" give resolveCollation("A", "B"). A node without children, or one that is not an
            // ExpressionWithChildren, returns "" rather than "UNKNOWN". An empty child result is
            // simply overwritten by the next child.
            String previousCollation = "";
            if (inputExpression instanceof ExpressionWithChildren) {
                ExpressionWithChildren expressionWithChildren = (ExpressionWithChildren) inputExpression;
                for (CompiledExpression child : expressionWithChildren.getChildren()) {
                    String childCollation = findExpressionCollation(child, evaluationContext, seenFields);
                    if (previousCollation.isEmpty()) {
                        previousCollation = childCollation;
                    } else if (!previousCollation.equals(childCollation)) {
                        previousCollation = CollationUtils.resolveCollation(previousCollation, childCollation);
                    }
                }
            }
            return previousCollation;
        }
    }

    /**
     * Returns the collation when it's already evident from explicit cast or non-string type,
     * or from literals, whose collation can't be determined; otherwise null
     */
    private static String findTrivialExpressionCollations(CompiledExpression expr) {
        // Any type that does not include Str, for example an integer expression, has no meaningful
        // collation.
        if (!expr.getType().isSuperSetOf(BasicType.Str)) {
            return "UNKNOWN";
        }

        // unable to figure out the collation from literals, need to return something rather than null
        if (expr instanceof CompiledLiteralExpression) {
            return "UNKNOWN";
        }

        // Explicit cast....
        if (expr.getCollation() != null && !expr.getCollation().equals("UNKNOWN")) {
            return expr.getCollation();
        }
        // Null tells the caller to keep inspecting the expression's structure.
        return null;
    }

    public static CompiledExpression wrapExpressionInCollationCast(CompiledExpression expr, String coll) {
        // nothing to cast to without a known collation
        if (expr == null || coll == null || coll.isEmpty() || coll.equals("UNKNOWN")) {
            return expr;
        }
        // The call is typed as a string. Its second child is a string literal holding the quoted
        // collation name, so coll "binary" produces a literal with the text "binary" in double
        // quotes.
        ExpressionTypeProvider typeProvider = new LiteralTypeProvider(TypeRestrictions.STRING);
        CompiledFuncallExpression compiledCollationCastExpr = new CompiledFuncallExpression();
        compiledCollationCastExpr.setTypeProvider(typeProvider);
        compiledCollationCastExpr.setFunction(collationFunctionName);
        compiledCollationCastExpr.setShape(ShapeTypeEnum.SCALAR);
        compiledCollationCastExpr.addChildExpression(expr);
        CompiledLiteralExpression compiledLiteralExpression = new CompiledLiteralExpression(
                typeProvider, DataTypeEncodingsEnum.STRING, "\"" + coll + "\"");
        compiledCollationCastExpr.addChildExpression(compiledLiteralExpression);
        // Setting the collation on the wrapper lets findTrivialExpressionCollations report it
        // directly, without walking into the children.
        compiledCollationCastExpr.setCollation(coll);
        return compiledCollationCastExpr;
    }

    public static Entity wrapEntityFieldInHyperNoOp(Entity entity, String columnName) {
        // A null column name, or one the entity does not contain, returns the same entity
        // untouched.
        if (columnName == null || !entity.getFields().containsKey(columnName)) {
            return entity;
        }
        LogicalField fieldToBeWrapped = entity.getFields().get(columnName);
        ExpressionTypeProvider typeProvider = LiteralTypeProvider.STRING;
        // The field's datatype picks the identifier's type. Date, datetime, integer and real are
        // mapped, and every other datatype, boolean included, stays string.
        if (fieldToBeWrapped.getDatatype().equals(DataTypeEncodingsEnum.DATE.value())) {
            typeProvider = LiteralTypeProvider.DATE;
        } else if (fieldToBeWrapped.getDatatype().equals(DataTypeEncodingsEnum.DATETIME.value())) {
            typeProvider = LiteralTypeProvider.DATETIME;
        } else if (fieldToBeWrapped.getDatatype().equals(DataTypeEncodingsEnum.INTEGER.value())) {
            typeProvider = LiteralTypeProvider.INT;
        } else if (fieldToBeWrapped.getDatatype().equals(DataTypeEncodingsEnum.REAL.value())) {
            typeProvider = LiteralTypeProvider.REAL;
        }
        CompiledIdentifierExpression identifierExpression = new CompiledIdentifierExpression();
        // The identifier names the same column, so the wrapper reads the original field through
        // the entity's field map, which is passed below as the lookup fields.
        identifierExpression.setIdentifier(LogicalField.nameToExpression(columnName));
        identifierExpression.setTypeProvider(typeProvider);

        CompiledExpression hyperNoOpExpression = wrapExpressionInHyperNoOp(identifierExpression);
        // The new field keeps the name, datatype, node id and ordinal of the original field, and
        // its collation argument is null. Its field id joins node id and column name, so node "n1"
        // and column "Sales" give "n1Sales".
        CalculatedField hyperNoOpField = new CalculatedField(
                columnName,
                fieldToBeWrapped.getDatatype(),
                null,
                false,
                null,
                fieldToBeWrapped.getNodeId(),
                fieldToBeWrapped.getNodeId() + columnName,
                hyperNoOpExpression,
                String.format("HyperNoOp(%s)", columnName),
                entity.getFields(),
                CalculationType.materialize,
                fieldToBeWrapped.getNodeId(),
                fieldToBeWrapped.getOriginalOrdinal(),
                false,
                null,
                ImmutableMap.of());
        CalculatedEntityBuilder ceb = new CalculatedEntityBuilder(entity);
        // copy the existing fields first so the wrapped field keeps its place
        ceb.setFields(entity.getFields());
        ceb.addField(columnName, hyperNoOpField);
        return ceb.build();
    }

    public static CompiledExpression wrapExpressionInHyperNoOp(CompiledExpression expr) {
        if (expr == null) {
            return expr;
        }
        ExpressionTypeProvider typeProvider;
        // Checks run in a fixed order and the first supertype match wins. A type that includes
        // both REAL and INT therefore gets REAL, and a type matching none of them falls back to
        // STRING.
        if (expr.getType().isSuperSetOf(TypeRestrictions.BOOLEAN)) {
            typeProvider = new LiteralTypeProvider(TypeRestrictions.BOOLEAN);
        } else if (expr.getType().isSuperSetOf(TypeRestrictions.DATE)) {
            typeProvider = new LiteralTypeProvider(TypeRestrictions.DATE);
        } else if (expr.getType().isSuperSetOf(TypeRestrictions.DATETIME)) {
            typeProvider = new LiteralTypeProvider(TypeRestrictions.DATETIME);
        } else if (expr.getType().isSuperSetOf(TypeRestrictions.STRING)) {
            typeProvider = new LiteralTypeProvider(TypeRestrictions.STRING);
        } else if (expr.getType().isSuperSetOf(TypeRestrictions.REAL)) {
            typeProvider = new LiteralTypeProvider(TypeRestrictions.REAL);
        } else if (expr.getType().isSuperSetOf(TypeRestrictions.INT)) {
            typeProvider = new LiteralTypeProvider(TypeRestrictions.INT);
        } else {
            typeProvider = new LiteralTypeProvider(TypeRestrictions.STRING);
        }
        CompiledFuncallExpression compiledNoopWrapperExpression = new CompiledFuncallExpression();
        compiledNoopWrapperExpression.setTypeProvider(typeProvider);
        compiledNoopWrapperExpression.setFunction(noopFunctionName);
        compiledNoopWrapperExpression.setShape(ShapeTypeEnum.SCALAR);
        compiledNoopWrapperExpression.addChildExpression(expr);
        // Copying the child's collation lets inference treat the no-op wrapper like the expression
        // it wraps.
        compiledNoopWrapperExpression.setCollation(expr.getCollation());
        return compiledNoopWrapperExpression;
    }

    public static Entity castCollationToBinary(Entity entity, String sourceCollation) {
        // The builder starts from the entity, and every field is re-added in the map's iteration
        // order, either unchanged or replaced.
        CalculatedEntityBuilder calculatedEntityBuilder = new CalculatedEntityBuilder(entity);

        for (LogicalField logicalField : entity.getFields().values()) {
            // Only fields whose datatype is exactly "string" and whose collation equals
            // sourceCollation are replaced. A null field collation simply fails to match, but
            // sourceCollation itself must be non-null.
            if (logicalField.getDatatype().equals("string") && sourceCollation.equals(logicalField.getCollation())) {
                CompiledExpression identifierExpression = LogicalModelCompilerHelpers.createIdentifier(logicalField.getName(), logicalField.getDatatype());
                CompiledExpression fieldWithCollationCast = wrapExpressionInCollationCast(identifierExpression, "binary");
                // The replacement keeps the name, node id, field id, original node id, ordinal,
                // error flag and semantic role, so it stands in the same place as the original
                // field. Its collation is "binary".
                LogicalField newField = new CalculatedField(
                        logicalField.getName(),
                        "string",
                        "binary",
                        true,
                        null,
                        logicalField.getNodeId(),
                        logicalField.getFieldId(),
                        fieldWithCollationCast,
                        "",
                        entity.getFields(),
                        CalculationType.materialize,
                        logicalField.getOriginalNodeId(),
                        logicalField.getOriginalOrdinal(),
                        logicalField.isErrorField(),
                        logicalField.getSemanticRole(),
                        ImmutableMap.of());
                calculatedEntityBuilder.addField(logicalField.getName(), newField);
            } else {
                calculatedEntityBuilder.addField(logicalField.getName(), logicalField);
            }
        }
        return calculatedEntityBuilder.build();
    }

    public static Entity changeRootCollationsToBinary(Entity entity) {
        // Replaces every string field collated "LROOT" with a calculated field recollated to
        // "binary".
        return castCollationToBinary(entity, "LROOT");
    }

    public static Entity castBinaryCollationsToBinary(Entity entity) {
        // Fields already collated "binary" are still replaced, so each one gains an explicit
        // recollate call around it.
        return castCollationToBinary(entity, "binary");
    }

}
