/*
 * Provides static helpers for the logical model compiler: walking an entity graph to collect
 * physical or materialized entities, normalizing compiled expressions, and building sort, union
 * and incremental-refresh pieces. Normalization is the main path. normalizeExpression recurses
 * through an expression tree and inlines calculated fields found in the lookup map. On the way
 * back up it calls resolveCollationCasts and the SPLIT, collation-cast and REGEX handlers on each
 * rebuilt node. These handlers share state through the LogicalQueryCompilationContext, which
 * tracks the current expression scope and whether a collation cast has been seen, so the order of
 * the calls matters. Nodes are copied only when a child actually changes, so unchanged subtrees
 * keep their identity.
 */
package com.vallalor.loom.lang.backend;

import com.google.common.base.Preconditions;
import com.google.common.base.Predicates;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.vallalor.loom.aqlFormat.DataTypeEncodingsEnum;
import com.vallalor.loom.aqlFormat.FuncallType;
import com.vallalor.loom.aqlFormat.ShapeTypeEnum;
import com.vallalor.loom.common.CollationUtils;
import com.vallalor.loom.common.collections.IdentityHashSet;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.exceptions.frontend.ExpressionError;
import com.vallalor.loom.lang.AqlCollationUtils;
import com.vallalor.loom.lang.api.CompiledExpression;
import com.vallalor.loom.lang.api.logicalmodel.Aggregation;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedEntity;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedEntityBuilder;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedEntityHelpers;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedField;
import com.vallalor.loom.lang.api.logicalmodel.CalculationType;
import com.vallalor.loom.lang.api.logicalmodel.DataEntity;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.EntityGeneratingEntity;
import com.vallalor.loom.lang.api.logicalmodel.Join;
import com.vallalor.loom.lang.api.logicalmodel.JoinedEntity;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.api.logicalmodel.MaterializedEntity;
import com.vallalor.loom.lang.api.logicalmodel.PhysicalEntity;
import com.vallalor.loom.lang.api.logicalmodel.PivotEntity;
import com.vallalor.loom.lang.api.logicalmodel.RemapEntity;
import com.vallalor.loom.lang.api.logicalmodel.SortOrder;
import com.vallalor.loom.lang.api.logicalmodel.SystemField;
import com.vallalor.loom.lang.api.logicalmodel.UnionEntity;
import com.vallalor.loom.lang.api.logicalmodel.UnpivotEntity;
import com.vallalor.loom.lang.api.logicalmodel.UserFilter;
import com.vallalor.loom.lang.api.types.BasicType;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.lang.api.types.SourceInfo;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.api.types.TypeRestrictions;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.expressions.ExpressionType;
import com.vallalor.loom.lang.expressions.NodeProperty;
import com.vallalor.loom.lang.expressions.compiledExpressions.CompiledFuncallExpression;
import com.vallalor.loom.lang.expressions.compiledExpressions.CompiledIdentifierExpression;
import com.vallalor.loom.lang.expressions.compiledExpressions.CompiledLiteralExpression;
import com.vallalor.loom.lang.expressions.compiledExpressions.ExpressionWithChildren;
import com.vallalor.loom.lang.expressions.types.LiteralTypeProvider;
import com.vallalor.loom.lang.interactionOps.InteractionOpSourceInfo;
import com.vallalor.loom.lang.operationHelpers.ClosedOperationTypeProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Contains helpers for the logical model compiler...
 */
public class LogicalModelCompilerHelpers {

    private static Logger logger = LoggerFactory.getLogger(LogicalModelCompilerHelpers.class);

    /**
     * Size limit constant; the methods here do not read it.
     */
    private static final int NORMALIZED_EXPRESSION_CACHE_SIZE_LIMIT = 1000;
    /**
     * Matched case-sensitively with startsWith, so a function named in lower case, such as
     * "regex_match", is not treated as a REGEX function.
     */
    private static String REGEX_FUNCTION_PREFIX = "REGEX";

    /**
     * Collects every PhysicalEntity reachable from entity into results, each under a fresh random
     * UUID key. Because keys never repeat, an entity reached along two paths (for example, the
     * same table on both sides of a join) is stored twice, and existing entries in results are
     * never overwritten.
     */
    public static void findPhysicalEntities(Entity entity, Map<String, PhysicalEntity> results) {
        traverseEntityGraph(entity, (candidateEntity) -> {
            if (candidateEntity instanceof PhysicalEntity) {
                String newName = UUID.randomUUID().toString();
                results.put(newName, (PhysicalEntity) candidateEntity);
            }
            // Returning true lets the walk continue below every entity, including below
            // materialized entities.
            return true;
        });
    }

    /**
     * Appends each reachable MaterializedEntity in walk order but does not descend into it, so a
     * materialized entity nested inside another one's result is not listed.
     */
    public static void findMaterializedEntities(Entity entity, List<MaterializedEntity> materializedEntities) {
        traverseEntityGraph(entity, (Entity candidateEntity) -> {
            if (candidateEntity instanceof MaterializedEntity) {
                materializedEntities.add((MaterializedEntity) candidateEntity);
                // Stops the traversal below this entity; see traverseEntityGraph for how false is
                // handled.
                return false;
            }
            return true;
        });
    }

    /**
     * Returns true when some reachable physical entity has a sampling row limit that is
     * non-negative and exactly equal to rowsTransmitted. For example, a limit of 1000 with 1000
     * rows transmitted gives true; 999 rows, or a limit of -1, gives false for that entity.
     */
    public static boolean isPhysicalEntitySampled(Entity entity, long rowsTransmitted) {
        Map<String, PhysicalEntity> physicalEntities = new HashMap<String, PhysicalEntity>();
        findPhysicalEntities(entity, physicalEntities);
        for (PhysicalEntity physicalEntity : physicalEntities.values()) {
            if (physicalEntity.getSamplingConfig() != null && physicalEntity.getSamplingConfig().getRowLimit() != null
                    && physicalEntity.getSamplingConfig().getRowLimit() > -1
                    && physicalEntity.getSamplingConfig().getRowLimit() == rowsTransmitted) {
                return true;
            }
        }
        return false;
    }

    /**
     * Depth-first pre-order walk: the consumer sees an entity before its inputs, and a false
     * result skips that entity's inputs. The return value is the consumer's result for a joined or
     * union entity and for a leaf. For the single-input kinds it is whatever the recursive call on
     * the input returned, so a false can propagate up through a chain of single-input entities.
     */
    private static boolean traverseEntityGraph(Entity entity, Function<Entity, Boolean> entityConsumer) {
        boolean retVal = entityConsumer.apply(entity);
        if (retVal) {
            if (entity instanceof JoinedEntity) {
                JoinedEntity joinedEntity = (JoinedEntity) entity;
                // Join children are visited base entity first, then the right-hand side of each
                // join relationship in join order; their results are not propagated.
                traverseEntityGraph(joinedEntity.getBaseEntity(), entityConsumer);
                for (Join join : joinedEntity.getJoins()) {
                    traverseEntityGraph(join.getRelationship().getRhs(), entityConsumer);
                }
            } else if (entity instanceof UnionEntity) {
                UnionEntity unionEntity = (UnionEntity) entity;
                for (Entity inputEntity : unionEntity.getInputEntities()) {
                    traverseEntityGraph(inputEntity, entityConsumer);
                }
            } else if (entity instanceof CalculatedEntity) {
                // The order of these instanceof checks decides which input is followed when an
                // entity implements more than one of these types.
                retVal = traverseEntityGraph(((CalculatedEntity) entity).getUnderlyingEntity(), entityConsumer);
            } else if (entity instanceof UnpivotEntity) {
                retVal = traverseEntityGraph(((UnpivotEntity) entity).getUnderlyingEntity(), entityConsumer);
            } else if (entity instanceof MaterializedEntity) {
                retVal = traverseEntityGraph(((MaterializedEntity) entity).getResult(), entityConsumer);
            } else if (entity instanceof DataEntity) {
                retVal = traverseEntityGraph(((DataEntity) entity).getConnectionEntity(), entityConsumer);
            } else if (entity instanceof RemapEntity) {
                retVal = traverseEntityGraph(((RemapEntity) entity).getInputEntity(), entityConsumer);
            } else if (entity instanceof PivotEntity) {
                retVal = traverseEntityGraph(((PivotEntity) entity).getUnderlyingEntity(), entityConsumer);
            } else if (entity instanceof EntityGeneratingEntity) {
                retVal = traverseEntityGraph(((EntityGeneratingEntity) entity).getInputEntity(), entityConsumer);
            } else {
                assert (entity instanceof PhysicalEntity);
                // This is a PhysicalEntity which is a basic leaf entity with no
                // potential children in its structure
            }
        }
        return retVal;
    }

    /**
     * Non-calculated fields become a plain identifier typed from the field's datatype. Calculated
     * fields are expanded through their own compiled expression and lookup fields.
     */
    public static CompiledExpression normalizeField(LogicalField field,
            LogicalQueryCompilationContext queryCompilationContext, IdentityHashSet<LogicalField> seenFields) {
        if (field instanceof CalculatedField) {
            return normalizeExpression((CalculatedField) field, queryCompilationContext, seenFields);
        }
        return createIdentifier(field.getName(), field.getDatatype());
    }

    /**
     * No escaping is done: a str that already contains a double quote yields a string with
     * unbalanced quotes.
     */
    public static String doubleQuoteString(String str) {
        return "\"" + str + "\"";
    }

    /**
     * Best effort check of the SPLIT index argument: if it parses to a value between 0 and 10 or
     * cannot be parsed, the expression is left as is. Otherwise the SPLIT expression is wrapped in
     * a Hyper no-op.
     */
    public static CompiledExpression handleSplitFunction(CompiledExpression inputExpression) {
        // Child 2 is the third argument, the index, which must be a CompiledLiteralExpression
        // here. For example, "3" returns the expression unchanged, "12" or "-1" wraps it, and
        // "abc" fails to parse, so it is returned unchanged.
        if (inputExpression instanceof CompiledFuncallExpression) {
            CompiledFuncallExpression funcallExpression = (CompiledFuncallExpression) inputExpression;
            if (funcallExpression.getFunction().equalsIgnoreCase("SPLIT")) {
                CompiledLiteralExpression splitIndexExpression = (CompiledLiteralExpression) funcallExpression
                        .getChildren().get(2);
                try {
                    String splitValue = splitIndexExpression.getValue();
                    Integer splitIndex = Integer.parseInt(splitValue);
                    if (splitIndex >= 0 && splitIndex <= 10) {
                        return inputExpression;
                    }
                } catch (Exception e) {
                    return inputExpression;
                }
                return AqlCollationUtils.wrapExpressionInHyperNoOp(inputExpression);
            }
        }
        return inputExpression;
    }

    /**
     * Besides possibly wrapping, this has a side effect: any $SYS_RECOLLATE$ call seen while
     * collation casts are not supported under REGEX sets the context's seen-collation-cast flag,
     * which handleRegexFunction reads later.
     */
    public static CompiledExpression handleCollationCastFunction(CompiledExpression inputExpression,
            LogicalQueryCompilationContext queryCompilationContext) {

        // Nothing to do when collation casts are supported under REGEX.
        if (queryCompilationContext.isCollationCastSupportedUnderRegex()) {
            return inputExpression;
        }

        // A collation cast inside a REGEX scope is wrapped in a Hyper no-op.
        if (inputExpression instanceof CompiledFuncallExpression) {
            CompiledFuncallExpression funcallExpression = (CompiledFuncallExpression) inputExpression;

            // The function name is compared case-insensitively here but case-sensitively in
            // resolveCollationCasts.
            if (funcallExpression.getFunction().equalsIgnoreCase("$SYS_RECOLLATE$")) {
                // A collation cast marks the context as having seen a collation cast.
                queryCompilationContext.setSeenCollationCast(true);
                if (queryCompilationContext.inRegexScope()) {
                    return AqlCollationUtils.wrapExpressionInHyperNoOp(inputExpression);
                }
            }
        }

        return inputExpression;
    }

    /**
     * Wraps a REGEX* call in a Hyper no-op only after a collation cast has been recorded in the
     * context. Because children are normalized before their parent, a cast anywhere below this
     * call has already set the flag.
     */
    public static CompiledExpression handleRegexFunction(CompiledExpression inputExpression,
            LogicalQueryCompilationContext queryCompilationContext) {

        // Nothing to do when collation casts are supported under REGEX.
        if (queryCompilationContext.isCollationCastSupportedUnderRegex()) {
            return inputExpression;
        }

        if (inputExpression instanceof CompiledFuncallExpression) {
            CompiledFuncallExpression funcallExpression = (CompiledFuncallExpression) inputExpression;

            if (!funcallExpression.getFunction().startsWith(REGEX_FUNCTION_PREFIX)) {
                // Not a REGEX function..do nothing.
            } else if (queryCompilationContext.seenCollationCast()) {
                return AqlCollationUtils.wrapExpressionInHyperNoOp(inputExpression);
            }
        }

        return inputExpression;
    }

    /**
     * Returns the field's compiled expression with references to calculated fields inlined and
     * collation casts resolved.
     */
    public static CompiledExpression normalizeExpression(CalculatedField field,
            LogicalQueryCompilationContext queryCompilationContext, IdentityHashSet<LogicalField> seenFields) {
        return normalizeExpression(field.getCompiledExpression(), field.getLookupFields(), queryCompilationContext,
                seenFields);
    }

    /**
     * Rewrites inputExpression bottom-up. An identifier that names a calculated field in
     * evaluationContext is replaced by that field's normalized expression, resolved against the
     * field's own lookup fields rather than evaluationContext. Any other node has its children
     * normalized first and is then given collation casts and SPLIT/REGEX handling. The result is
     * the input instance itself when nothing changed.
     */
    public static CompiledExpression normalizeExpression(CompiledExpression inputExpression,
            Map<String, LogicalField> evaluationContext, LogicalQueryCompilationContext queryCompilationContext,
            IdentityHashSet<LogicalField> seenFields) {
        CompiledExpression retVal = inputExpression;
        if (retVal instanceof CompiledIdentifierExpression) {
            CompiledIdentifierExpression identifierExpression = (CompiledIdentifierExpression) retVal;
            String id = identifierExpression.getIdentifier();
            // Identifiers may be written bracketed, such as "[Sales]", while evaluationContext is
            // keyed by the bare name.
            String unwrappedId = unwrapIdentifier(id);
            LogicalField expression = evaluationContext.get(unwrappedId);
            if (expression == null) {
                // Identifiers not in the lookup map, such as physical columns, pass through
                // untouched.
                return identifierExpression;
            }
            // A field that has already been seen is kept as a reference instead of being inlined.
            if (seenFields.contains(expression)) {
                // A seen system field is returned as is, without any collation being attached.
                if (expression instanceof SystemField) {
                    return retVal;
                }

                // If this leaf identifier has collation, use it and return.
                // We can use the identifier's collation in later collation stages.
                if (retVal.getType() != null && retVal.getType().isSuperSetOf(BasicType.Str)) {
                    String expressionCollation = expression.getCollation();
                    if (expressionCollation == null && expression instanceof CalculatedField) {
                        // If field does not have expression collation information passed along, check if
                        // expression collation can be found from the calculated field
                        expressionCollation = getExpressionCollationFromCalculatedField((CalculatedField) expression);
                    }

                    retVal.setCollation(expressionCollation);
                }
                return retVal;
            } else {
                // If this is a SystemField, set identity tracking to the actual field
                if (expression instanceof SystemField) {
                    // Unwrapping a system field lets the actual field, possibly a calculated one,
                    // be inlined below.
                    expression = ((SystemField) expression).getActualField();
                }

                if (expression instanceof CalculatedField) {
                    retVal = normalizeExpression((CalculatedField) expression, queryCompilationContext, seenFields);
                }
            }
        } else {
            // Copy the expression only if any child was replaced
            boolean needCopy = false;
            List<CompiledExpression> fixedContents = new ArrayList<>();
            // Entering the scope before the children are normalized lets inRegexScope and
            // shouldCollationCastBeWrappedInRegex see the enclosing calls while nested nodes are
            // rewritten. It is paired with exitExpressionScope at the end of this branch.
            queryCompilationContext.enterExpressionScope(inputExpression);
            if (inputExpression instanceof ExpressionWithChildren) {
                ExpressionWithChildren expressionWithChildren = (ExpressionWithChildren) inputExpression;
                for (CompiledExpression child : expressionWithChildren.getChildren()) {
                    CompiledExpression fixedChildExpression = normalizeExpression(child, evaluationContext,
                            queryCompilationContext, seenFields);
                    fixedContents.add(fixedChildExpression);
                    // Compares by reference: a child counts as changed only when normalization
                    // returned a different instance.
                    needCopy |= (child != fixedChildExpression);
                }
            }

            if (needCopy) {
                retVal = copyWithNewChildren(inputExpression, fixedContents);
            }

            if (retVal instanceof ExpressionWithChildren) {
                // Runs on the rebuilt node, so collation casts are chosen from the children's
                // normalized collations.
                retVal = resolveCollationCasts(retVal, queryCompilationContext);
                if (retVal instanceof CompiledFuncallExpression) {
                    retVal = handleSplitFunction(retVal);
                    // handleRegexFunction reads the flag that handleCollationCastFunction sets on
                    // the collation casts compiled so far, such as those among this call's children.
                    retVal = handleCollationCastFunction(retVal, queryCompilationContext);
                    retVal = handleRegexFunction(retVal, queryCompilationContext);
                }
            }

            // Exit must mirror the enter above with the same expression, after all rewriting of
            // this node.
            queryCompilationContext.exitExpressionScope(inputExpression);
        }

        return retVal;
    }

    /**
     * Get collation for the CompiledFuncallExpression (which can also be a nested expression). The
     * nested funcalls must be in the same collation to return a collation. Otherwise, this function
     * returns null.
     */
    public static String getCollationFromFuncallExpression(
            CompiledFuncallExpression expr, ImmutableMap<String, LogicalField> lookupFields) {

        // Breadth-first walk: pop takes from the head and add appends to the tail. A funcall that
        // carries its own collation contributes only that value, and its children are not visited.
        // For example, children [a] and [b] whose fields have collations "c1" and "c1" give "c1".
        // If [b]'s field has no collation, null is added as a second distinct set entry, so the
        // result is null.
        LinkedList<CompiledFuncallExpression> funcalls = new LinkedList<>();
        funcalls.add(expr);
        Set<String> collations = new HashSet<>();

        while (!funcalls.isEmpty()) {
            CompiledFuncallExpression subExpr = funcalls.pop();
            if (subExpr.getCollation() != null) {
                collations.add(subExpr.getCollation());
                continue;
            }

            subExpr.getChildren().forEach((childExpr) -> {
                if (childExpr instanceof CompiledFuncallExpression) {
                    funcalls.add((CompiledFuncallExpression)childExpr);
                } else if (childExpr instanceof CompiledIdentifierExpression) {
                    // Literal children and other non-funcall, non-identifier children contribute
                    // nothing.
                    collations.add(getExpressionCollationFromIdentifierExpression((CompiledIdentifierExpression)childExpr, lookupFields));
                }
            });
        }

        // Zero collations, as with a funcall whose only children are literals, also yields null.
        return (collations.size() == 1) ? collations.iterator().next() : null;
    }

    /**
     * Get collation for the expression represented by the CompiledIdentifierExpression.
     */
    public static String getExpressionCollationFromIdentifierExpression(
            CompiledIdentifierExpression expr, ImmutableMap<String, LogicalField> lookupFields) {

        // Returns null both when the name is absent from lookupFields and when the field it names
        // has no collation.
        String id = expr.getIdentifier();
        String unwrappedId = unwrapIdentifier(id);
        if (lookupFields.containsKey(unwrappedId)) {
            return lookupFields.get(unwrappedId).getCollation();
        }

        return null;
    }

    /** Get collation for the CalculatedField that only contains Compiled Identifier Expression. */
    public static String getExpressionCollationFromCalculatedField(CalculatedField expression) {

        // Only a single-identifier expression such as "[Region]" is looked through, and only one
        // level deep; any other expression without a stored collation yields null.
        if (expression.getCollation() != null) {
            // If field has expression collation passed along with it, return passed expression
            // collation.
            return expression.getCollation();
        }

        // If field does not have expression collation information passed along, check if expression
        // collation can be found from its possible identifier field

        CompiledExpression compiledExpression = expression.getCompiledExpression();
        if (compiledExpression instanceof CompiledIdentifierExpression) {
            CompiledIdentifierExpression identifierExpression = (CompiledIdentifierExpression) compiledExpression;
            return getExpressionCollationFromIdentifierExpression(identifierExpression, expression.getLookupFields());
        }

        return null;
    }

    /**
     * Copies the node with copy(), sets the input's collation on the copy, and replaces the copy's
     * children with fixedContents. The input node itself is left unmodified.
     */
    private static CompiledExpression copyWithNewChildren(CompiledExpression inputExpression,
            List<CompiledExpression> fixedContents) {
        CompiledExpression retVal;// Copy the element, its clearly not an identifier element
        retVal = inputExpression.copy();
        retVal.setCollation(inputExpression.getCollation());
        if (retVal instanceof ExpressionWithChildren) {
            ExpressionWithChildren expressionWithChildren = (ExpressionWithChildren) retVal;
            expressionWithChildren.replaceChildren(fixedContents);

        }
        return retVal;
    }

    /**
     * For the given compiled expression, check if its children are of compatible collations. If
     * needed, add collation casts which recasts child expressions to the resolved overall
     * expression.
     */
    protected static CompiledExpression resolveCollationCasts(CompiledExpression inputExpression,
            LogicalQueryCompilationContext queryCompilationContext) {
        // Leaves have no children to reconcile, so they are returned unchanged.
        if (!(inputExpression instanceof ExpressionWithChildren)) {
            return inputExpression;
        }

        // Ignore the RECOLLATE function to avoid it being wrapped with any other collation cast
        if (inputExpression instanceof FuncallType) {
            FuncallType fn = (FuncallType) inputExpression;
            if (fn.getFunction().equals("$SYS_RECOLLATE$")) {
                // A recollate call already fixes its own collation; casting its argument again
                // would nest casts.
                return inputExpression;
            }
        }

        ExpressionWithChildren inputExpressionWithChildren = (ExpressionWithChildren) inputExpression;

        // "UNKNOWN" is the sentinel for "no collation found yet". If it remains after the loop, no
        // child contributed a collation.
        String resolvedCollation = "UNKNOWN";

        List<CompiledExpression> childrenWithNulls = inputExpressionWithChildren.getChildren();
        // Null children are dropped here. When a cast is later added, the rebuilt node receives
        // only the non-null children.
        List<CompiledExpression> children = Lists.newArrayList(Iterables.filter(childrenWithNulls, Predicates.notNull()));
        if (childrenWithNulls.size() > children.size()) {
            logger.warn("The compiled input expression contains null as a child.");
        }

        // The resolved collation is folded across children in order, using
        // CollationUtils.resolveCollation on the previous result and each child's collation.
        for (CompiledExpression child : children) {
            // Collation for literal expression is not yet available.
            if (child.getCollation() != null && !(child instanceof CompiledLiteralExpression)) {
                String expressionCollation =  child.getCollation();

                resolvedCollation = CollationUtils.resolveCollation(resolvedCollation, expressionCollation);
            }
        }

        // Could not resolve children collation. Return default result.
        if (resolvedCollation.equals("UNKNOWN")) {
            return inputExpression;
        }

        List<CompiledExpression> collationCastedChildren = new ArrayList<CompiledExpression>();
        boolean childNeededCollationCast = false;
        for (CompiledExpression child : children) {
            // Don't do anything for non-string type children
            if (child.getType() != null && !child.getType().isSuperSetOf(BasicType.Str)) {
                collationCastedChildren.add(child);
                continue;
            }

            String childCollation = child.getCollation();
            // Don't wrap literal values with collation cast.
            if (child instanceof CompiledLiteralExpression) {
                collationCastedChildren.add(child);
                continue;
            }

            // A string child with no collation, or a different one, gets a cast. For example,
            // children with collations "c1" and null resolving to "c1" leave the first child as is
            // and wrap the second in a cast to "c1".
            if (childCollation != null && childCollation.equals(resolvedCollation)) {
                collationCastedChildren.add(child);
                continue;
            }
            CompiledExpression collationCastedExpression = AqlCollationUtils
                    .wrapExpressionInCollationCast(child, resolvedCollation);

            // The context decides, based on the current scope, whether a newly added cast must
            // also be hidden behind a Hyper no-op.
            if (queryCompilationContext.shouldCollationCastBeWrappedInRegex()) {
                collationCastedExpression = AqlCollationUtils.wrapExpressionInHyperNoOp(collationCastedExpression);
            }

            collationCastedChildren.add(collationCastedExpression);
            childNeededCollationCast = true;
        }

        CompiledExpression retVal = inputExpression;
        // Copying only when a cast was added keeps the original instance, and any null children,
        // when nothing changed.
        if (childNeededCollationCast) {
            retVal = copyWithNewChildren(retVal, collationCastedChildren);

        }

        return retVal;
    }

    /**
     * Strips one pair of enclosing brackets and turns each doubled "]]" back into "]". For
     * example, "[a]]b]" becomes "a]b" and "[]" becomes "". An empty string throws
     * StringIndexOutOfBoundsException at charAt(0).
     */
    public static String unwrapIdentifier(String identifier) {
        if (identifier.charAt(0) == '[' && identifier.charAt(identifier.length() - 1) == ']') {
            return identifier.substring(1, identifier.length() - 1).replace("]]", "]");
        }
        return identifier;
    }

    /**
     * The identifier text is the expression form of the name, while the field dependency records
     * the plain name. The type is fixed by a LiteralTypeProvider built from the model datatype
     * string.
     */
    public static CompiledExpression createIdentifier(String identifier, String type) {
        CompiledIdentifierExpression retVal = new CompiledIdentifierExpression();
        retVal.setIdentifier(LogicalField.nameToExpression(identifier));
        retVal.addFieldDependency(identifier);
        TypeRestrictions restrictions = TypeRestrictions.fromLoomType(type,
                new InteractionOpSourceInfo("Compiler"));
        retVal.setTypeProvider(new LiteralTypeProvider(restrictions));
        return retVal;
    }

    /**
     * Given an entity and the orderby expression Create a sort model based on the underlying entity
     *
     * @param inputModel
     * @param orderbyExpression orderby expression
     * @return model after adding Entity sort
     */
    public static LogicalModel createSortModel(LogicalModel inputModel, String orderbyExpression,
            boolean ascending, ExpressionCompiler exprCompiler) throws ExpressionError {
        // The orderby text is compiled against a type environment built from the input entity's
        // fields, so it can reference any of them by name.
        NodeProperty nodeProperty = new NodeProperty("SortExpressionNode", "/expression");
        OutputEndpoint outputEndpoint = OutputEndpoint.of("SortExpressionEndpoint");

        Map<String, FieldType> inputFields = new HashMap<>();

        SourceInfo sourceInfo = new InteractionOpSourceInfo("Compiler");

        for (Map.Entry<String, LogicalField> originalFieldEntry : inputModel.getEntity().getFields().entrySet()) {
            LogicalField originalField = originalFieldEntry.getValue();

            // Each field keeps its name and collation and gets type restrictions from its datatype
            // string. Every field is attributed to the same synthetic output endpoint.
            FieldType copyField = new FieldType(originalFieldEntry.getKey(),
                    originalFieldEntry.getValue().getCollation(),
                    TypeRestrictions.fromLoomType(originalField.getDatatype(), sourceInfo),
                    null, outputEndpoint, null);

            inputFields.put(originalFieldEntry.getKey(), copyField);
        }

        TypeEnvironment inputTypeEnvironment = new TypeEnvironment(true, inputFields,
                new HashSet<>(),
                new HashSet<>(),
                (TypeEnvironment) null);

        ClosedOperationTypeProvider operationTypeProvider = new ClosedOperationTypeProvider(outputEndpoint,
                inputTypeEnvironment);

        CompiledExpression compiledExpression = exprCompiler.compileExpression(orderbyExpression, nodeProperty,
                operationTypeProvider, ExpressionType.Scalar, new ArrayList<>());

        // The result is a calculated entity over the input entity with the same fields and a sort
        // order list holding only this one SortOrder. The input model is not modified.
        CalculatedEntityBuilder ceb = CalculatedEntityHelpers.toCalculatedEntityBuilder(inputModel.getEntity());

        ceb.setFields(inputModel.getEntity().getFields());
        SortOrder so = new SortOrder(orderbyExpression, compiledExpression, ascending);
        ceb.setSortOrder(ImmutableList.of(so));

        return new LogicalModel(ceb.build());
    }

    /**
     * Determines if the column is an aggregate column (either dimension or measure).
     */
    static boolean isAggregateColumn(Entity entity, CalculatedField column) {
        // The first CalculatedEntity in the chain that has an aggregation decides the answer.
        // Entities without one are skipped, and the walk follows only calculated-entity inputs,
        // stopping with false at any other kind of entity.
        if (!(entity instanceof CalculatedEntity)) {
            return false;
        }

        Aggregation aggregation = ((CalculatedEntity) entity).getAggregation();
        if (aggregation != null) {
            // Membership uses the collections' contains, so the column must match an entry in the
            // dimensions or measures.
            return aggregation.getDimensions().contains(column)
                    || aggregation.getMeasures().contains(column);
        }

        // The aggregation may sit in an underlying calculated entity
        if (((CalculatedEntity) entity).getUnderlyingEntity() instanceof CalculatedEntity) {
            return isAggregateColumn(((CalculatedEntity) entity).getUnderlyingEntity(), column);
        }

        return false;
    }

    /**
     * Wraps every non-aggregate string column of the union inputs with a collation cast to the
     * collation resolved across all inputs.
     */
    static ImmutableList<Entity> applyCollationCastToUnionEntities(ImmutableList<Entity> inputEntities, Map<String, LogicalField> expectedUnionFields) {
        // Only apply the changes when there is at least one text column.
        boolean needsCollationCast = false;
        // Only the datatype string "string" counts as text here.
        for (Map.Entry<String, LogicalField> outputFld : expectedUnionFields.entrySet()) {
            if (outputFld.getValue().getDatatype().equals("string")) {
                needsCollationCast = true;
                break;
            }
        }

        if (!needsCollationCast) {
            return inputEntities;
        }

        // Make a list of entity builders. We make copies of all the entities corresponding to
        // inputEntities and store them in builders. We shall modify the union fields of the
        // builders based on collation resolution later.
        List<CalculatedEntityBuilder> builders = new ArrayList<>();
        for (Entity currInputEntity : inputEntities) {
            // Every input must produce a CalculatedEntityBuilder, otherwise this cast throws
            // ClassCastException. Once at least one string field exists, every input is rebuilt
            // from its builder, even if none of its fields change.
            CalculatedEntityBuilder calcEntityBuilder = (CalculatedEntityBuilder) currInputEntity
                    .toBuilder();
            builders.add(calcEntityBuilder);
        }

        for (Map.Entry<String, LogicalField> outputFld : expectedUnionFields.entrySet()) {
            if (!outputFld.getValue().getDatatype().equals("string")) {
                continue;
            }

            // Per output field, the collation is folded across all inputs. "UNKNOWN" is the seed,
            // replaced by the first input's collation, and later inputs are combined with
            // CollationUtils.resolveCollation.
            String fieldCollation = "UNKNOWN";
            String currFieldName = outputFld.getKey();


            Map<UUID, CompiledExpression> cache = new HashMap<>();

            for (Entity currInputEntity : inputEntities) {
                // Each input must expose the output field under the same name, and it must be a
                // CalculatedField. The assert only runs when assertions are enabled.
                CalculatedField currField = (CalculatedField) currInputEntity.getFields()
                        .get(currFieldName);
                assert (currField != null);
                String currFieldCollation = currField.getCollation();
                // Compute the collation from the expression when it is missing or unknown.
                if (currFieldCollation == null ||
                        currFieldCollation.equals("UNKNOWN")) {
                    // Falls back to deriving the collation from the field's expression when the
                    // field carries none.
                    currFieldCollation = AqlCollationUtils.findExpressionCollation(currField);
                }

                // If the initial resolved collation is unknown, we make the collation of the current
                // field the resolved collation.
                // If the statement below is executed in the first iteration, then
                // resolvedCollation would be equal to currFieldCollation.
                if (fieldCollation != null && fieldCollation.equals("UNKNOWN")) {
                    // For example, with inputs collated "c1", "c1", the first iteration sets "c1"
                    // and the second resolves "c1" with "c1".
                    fieldCollation = currFieldCollation;
                }
                // Else we continue to recompute the new resolved collation between string columns in the
                // current iteration with the previous resolved collation.
                else {
                    fieldCollation =  CollationUtils.resolveCollation(fieldCollation, currFieldCollation);
                }
            }

            // If the field has a valid collation, we add a collation cast expression.
            if (fieldCollation != null && !fieldCollation.equals("UNKNOWN")) {
                for (int i = 0; i < inputEntities.size(); ++i) {
                    Entity currInputEntity = inputEntities.get(i);
                    CalculatedField currField = (CalculatedField) currInputEntity.getFields()
                            .get(outputFld.getKey());
                    // Aggregate columns (dimensions or measures) are left as they are. Only the
                    // other inputs' copies of the field are cast.
                    if (isAggregateColumn(currInputEntity, currField)) {
                        continue;
                    }

                    CompiledExpression fieldWithCollationCast = AqlCollationUtils
                            .wrapExpressionInCollationCast(currField.getCompiledExpression(),
                                    fieldCollation);

                    // The replacement field keeps the original node ids, lookup fields, error flag
                    // and semantic role. It is given the resolved collation, the "string"
                    // datatype, the cast expression, model calculation type and an empty map for
                    // the final argument.
                    LogicalField logicalField = new CalculatedField(currFieldName, "string",
                            fieldCollation, true, null, currField.getNodeId(),
                            null, fieldWithCollationCast, "", currField.getLookupFields(),
                            CalculationType.model, currField.getOriginalNodeId(),
                            currField.getOriginalOrdinal(), currField.isErrorField(),
                            currField.getSemanticRole(), ImmutableMap.of());

                    // builders and inputEntities share indexes, so builder i belongs to input i.
                    builders.get(i).addField(currFieldName, logicalField);
                }
            }
        }

        List<Entity> retList = new ArrayList<Entity>(inputEntities.size());
        for (int i = 0; i < inputEntities.size(); ++i) {
            retList.add(builders.get(i).build());
        }
        return ImmutableList.copyOf(retList);
    }

    /**
     * Creates a filter keeping the rows where the given field is not null and greater than its
     * previous maximum value
     */
    static UserFilter createIncrementalColumnMaxValueFilter(LogicalField field, String maxValue, ImmutableMap<String, LogicalField> lookupFields, Boolean supportsComposableIsNull) {
        // The text and compiled forms are built separately from the same inputs and describe the
        // same condition. The filter gets a fresh random UUID as its id.
        Preconditions.checkNotNull(field, "Field to apply incremental refresh must not be null");

        String rawFilterExpression = createMaxValueExpression(field, maxValue, supportsComposableIsNull);
        CompiledExpression filterExpression = createMaxValueCompiledExpression(field, maxValue, supportsComposableIsNull);
        return new UserFilter(UUID.randomUUID().toString(), filterExpression, rawFilterExpression, lookupFields);
    }

    static String createMaxValueExpression(LogicalField field, String maxValue, Boolean supportsComposableIsNull) {
        // Values of these types are wrapped in single quotes. The value itself is inserted as
        // given, so a quote inside maxValue is not escaped.
        Set<String> QUOTED_DATATYPES = ImmutableSet.of("datetime", "string", "date");
        String quotedValue = QUOTED_DATATYPES.contains(field.getDatatype()) ? '\'' + maxValue + '\'' : maxValue;

        String fieldNameExpression = LogicalField.nameToExpression(field.getName());
        // supportsComposableIsNull is unboxed here, so it must not be null. For an integer field
        // with maxValue "42" and true, the result is "((NOT (ISNULL(f))) AND (f > 42))", where f
        // is the field's expression form.
        String baseString = supportsComposableIsNull ? "((NOT (ISNULL(%s))) AND (%s > %s))" : "((ISNOTNULL(%s)) AND (%s > %s))";
        return String.format(baseString, fieldNameExpression, fieldNameExpression, quotedValue);
    }

    /**
     * Builds && ( NOT(ISNULL(field)) or ISNOTNULL(field), field > maxValue ). The same field
     * identifier instance is the child of both the null check and the comparison.
     */
    static CompiledExpression createMaxValueCompiledExpression(LogicalField field, String maxValue, Boolean supportsComposableIsNull) {
        Preconditions.checkNotNull(field, "Field to apply incremental refresh must not be null");
        Preconditions.checkNotNull(maxValue, "Previous maximum value for incremental refresh must not be null");

        String fieldName = field.getName();
        CompiledExpression fieldExpression = createIdentifier(fieldName, field.getDatatype());

        CompiledLiteralExpression maxValueExpr;
        // Only integer, datetime and date fields are accepted; any other datatype, including
        // "string", throws IllegalStateException. All three literals use the INT type provider and
        // differ only in their encoding.
        switch (field.getDatatype()) {
            case "integer":
                maxValueExpr = new CompiledLiteralExpression(LiteralTypeProvider.INT,
                        DataTypeEncodingsEnum.INTEGER, maxValue);
                break;
            case "datetime":
                maxValueExpr = new CompiledLiteralExpression(LiteralTypeProvider.INT,
                        DataTypeEncodingsEnum.DATETIME, maxValue);
                break;
            case "date":
                maxValueExpr = new CompiledLiteralExpression(LiteralTypeProvider.INT,
                        DataTypeEncodingsEnum.DATE, maxValue);
                break;
            default:
                throw new IllegalStateException("Cannot apply incremental refresh to field type " + field.getDatatype());
        }

        CompiledFuncallExpression nullOrNotNullExpr = null;

        CompiledFuncallExpression nullExpr = new CompiledFuncallExpression();
        nullExpr.setShape(ShapeTypeEnum.SCALAR);
        nullExpr.addChildExpression(fieldExpression);

        // When composable ISNULL is supported, the check is ISNULL wrapped in a "!" call;
        // otherwise the same node becomes a single ISNOTNULL call.
        if (supportsComposableIsNull) {
            nullExpr.setFunction("ISNULL");

            CompiledFuncallExpression notExp = new CompiledFuncallExpression();
            notExp.setFunction("!");
            notExp.addChildExpression(nullExpr);
            notExp.setShape(ShapeTypeEnum.SCALAR);

            nullOrNotNullExpr = notExp;
        } else {
            // else, use isnotnull
            nullExpr.setFunction("ISNOTNULL");
            nullOrNotNullExpr = nullExpr;
        }

        CompiledFuncallExpression greaterThanExpr = new CompiledFuncallExpression();
        greaterThanExpr.setFunction(">");
        greaterThanExpr.setShape(ShapeTypeEnum.SCALAR);
        greaterThanExpr.addChildExpression(fieldExpression);
        greaterThanExpr.addChildExpression(maxValueExpr);

        CompiledFuncallExpression andExpr = new CompiledFuncallExpression();
        andExpr.setFunction("&&");
        andExpr.setShape(ShapeTypeEnum.SCALAR);
        andExpr.addChildExpression(nullOrNotNullExpr);
        andExpr.addChildExpression(greaterThanExpr);

        return andExpr;
    }

    /**
     * Creates an anonymous measure name.
     * @return A unique anonymous measure expression of the form [__measure__GUID]
     */
    public static String generateAnonymousMeasure() {
        // The surrounding brackets make the result a bracketed identifier, which unwrapIdentifier
        // turns into "__measure__" followed by the UUID.
        return "[__measure__" + UUID.randomUUID().toString() + "]";
    }
}
