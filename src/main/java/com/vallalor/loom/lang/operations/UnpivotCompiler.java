/*
 * Builds an unpivot node's output column types and logical model from its settings. feCompile
 * first reduces either saved format to the same shape, a list of rows that are each a list of
 * bindings, through rows or extendedRows. It then walks every binding: literal bindings define
 * text columns, and column bindings are compiled so that each new column's type can be widened
 * across all the columns bound to it. The resulting InternalStructure is the only state passed
 * between the two phases. feCompile also applies it to the output type environment, and beCompile
 * reads it to build an unpivot entity over the input entity.
 */
package com.vallalor.loom.lang.operations;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.SimpleConnectionMetadataProvider;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;
import com.vallalor.loom.doc.fileformat.v1.Unpivot;
import com.vallalor.loom.doc.fileformat.v1.UnpivotBinding;
import com.vallalor.loom.doc.fileformat.v1.UnpivotColumnBinding;
import com.vallalor.loom.doc.fileformat.v1.UnpivotExpression;
import com.vallalor.loom.doc.fileformat.v1.UnpivotGroup;
import com.vallalor.loom.doc.fileformat.v1.UnpivotLiteralBinding;
import com.vallalor.loom.doc.fileformat.v2018_3_4.UnpivotExtended;
import com.vallalor.loom.doc.fileformat.v2018_3_4.UnpivotExtendedColumn;
import com.vallalor.loom.doc.fileformat.v2018_3_4.UnpivotExtendedGroup;
import com.vallalor.loom.doc.fileformat.v2018_3_4.UnpivotExtendedManualBindings;
import com.vallalor.loom.exceptions.frontend.ExpressionError;
import com.vallalor.loom.lang.NodeChangeInfo;
import com.vallalor.loom.lang.api.CompiledExpression;
import com.vallalor.loom.lang.api.FlowNodeProperties;
import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.vallalor.loom.lang.api.logicalmodel.ColumnToRowBinding;
import com.vallalor.loom.lang.api.logicalmodel.ColumnToRowBindingType;
import com.vallalor.loom.lang.api.logicalmodel.ColumnToRowExpression;
import com.vallalor.loom.lang.api.logicalmodel.DisplayProps;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.api.logicalmodel.UnpivotEntity;
import com.vallalor.loom.lang.api.logicalmodel.UnpivotEntityBuilder;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.api.types.TypeRestrictions;
import com.vallalor.loom.lang.api.utils.DataTypeCastUtils;
import com.vallalor.loom.lang.expressions.EnvironmentTypeProvider;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.expressions.ExpressionType;
import com.vallalor.loom.lang.expressions.NodeProperty;
import com.vallalor.loom.lang.interactionOps.InteractionOpSourceInfo;
import com.vallalor.loom.lang.operationHelpers.OneInOneOutNodeCompiler;
import com.vallalor.loom.lang.operationRegistry.CreationFunction;
import com.vallalor.loom.lang.operationRegistry.NodeRegistration;
import com.vallalor.loom.runtime.Authentication;
import com.vallalor.loom.runtime.ConnectionMetadataProvider;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/**
 * Compiles the unpivot step (v1 Unpivot, and UnpivotExtended, which a saved v1 unpivot becomes):
 * each input row becomes one row per name of the step, its literal bindings giving the new
 * columns that name and its column bindings an input column's value; the bound input columns are
 * removed. Built from UnpivotCompilerUtils, as PivotCompiler is from its helpers.
 */
public class UnpivotCompiler extends OneInOneOutNodeCompiler<UnpivotCompiler.InternalStructure> {

    /**
     * Compiles each bound input column's name as a scalar expression against the input types;
     * create passes it in and ignores every other argument.
     */
    final private ExpressionCompiler fedExprCompiler;

    /**
     * Front-end results handed to the back-end compile: the rows' expressions, the new column
     * types, the input columns folded into rows and which of them feed each new column.
     */
    static class InternalStructure {
        /**
         * Id of the unpivoted node; beCompile passes it to the entity builder and to each helper
         * call.
         */
        public final String nodeId;
        /**
         * One entry per row, in row order; filled only after every binding has been read.
         */
        public final List<ColumnToRowExpression> expressions = new ArrayList<>();
        /**
         * New column name to its type, ordered by first binding across all rows; a name bound on
         * several rows keeps one entry.
         */
        public final Map<String, FieldType> newColumns = new LinkedHashMap<>();
        /**
         * Input column name to its expression; a column bound more than once keeps one entry, and
         * these keys are exactly the columns removed from the output.
         */
        public final Map<String, UnpivotCompileColumnUpdates.UnpivotInputColumn> inputColumns = new LinkedHashMap<>();
        /**
         * New column name to the distinct input columns bound to it, in binding order; beCompile
         * uses it to work out the input columns' collations.
         */
        public final Map<String, Set<String>> newColumnInputColumnMapping = new LinkedHashMap<>();

        InternalStructure(String nodeId) {
            this.nodeId = nodeId;
        }
    }

    public UnpivotCompiler(ExpressionCompiler fedExprCompiler) {
        super(true);
        this.fedExprCompiler = fedExprCompiler;
    }

    /**
     * Both node classes map to the same factory, so feCompile has to branch on the node's class
     * itself.
     */
    @NodeRegistration
    public static Map<Class, CreationFunction> register() {
        return ImmutableMap.of(Unpivot.class, UnpivotCompiler::create, UnpivotExtended.class, UnpivotCompiler::create);
    }

    public static UnpivotCompiler create(final Node node, final ExpressionCompiler fedExprCompiler, ConnectionMetadataProvider connectionMetadataProvider, final DisplayProps displayProps, final Optional<Authentication> authentication) {
        return new UnpivotCompiler(fedExprCompiler);
    }

    @Override
    protected InternalStructure feCompile(ParameterScope parameterScope, TypeEnvironment inputTypeEnv, TypeEnvironment outputTypeEnv, NodeChangeInfo nodeChangeInfo, List<NodePropertyError> errors, Node node, Path docPath) throws LoomException {
        FrontendCompilationContext compilationContext = new FrontendCompilationContext(inputTypeEnv, outputTypeEnv, parameterScope, node.getId());
        String nodeId = compilationContext.nodeId;
        // Every new column's FieldType is tied to this node's Default output endpoint.
        OutputEndpoint endpoint = OutputEndpoint.of(nodeId, "Default");
        EnvironmentTypeProvider provider = createTypeProvider(compilationContext.inputTypeEnv,
                compilationContext.outputTypeEnv, endpoint);
        // All expression errors raised here are reported against the /unpivotGroups property,
        // whichever format the node uses.
        NodeProperty nodeProperty = new NodeProperty(nodeId, "/unpivotGroups");
        InternalStructure ret = new InternalStructure(nodeId);

        // Any node that is not UnpivotExtended is cast to Unpivot, so after this point both
        // formats share one path.
        List<List<ColumnToRowBinding>> rows = node instanceof UnpivotExtended
                ? extendedRows((UnpivotExtended) node, parameterScope) : rows((Unpivot) node, parameterScope);
        for (List<ColumnToRowBinding> row : rows) {
            for (ColumnToRowBinding binding : row) {
                String newColumnName = binding.getBoundField();
                if (binding.getBindingType() == ColumnToRowBindingType.LiteralExpression) {
                    // A literal-fed column holds the row's name as text, so it is typed STRING;
                    // putIfAbsent keeps whatever type an earlier binding already gave that name.
                    ret.newColumns.putIfAbsent(newColumnName, new FieldType(newColumnName, null, TypeRestrictions.STRING, null, endpoint, null));
                } else {
                    String columnName = binding.getBoundValue();
                    // The bound value is a column name; it is turned into a field-reference
                    // expression so that it can be compiled against the input types.
                    String columnExpression = LogicalField.nameToExpression(columnName);
                    CompiledExpression compiledColumnExpression;
                    try {
                        compiledColumnExpression = fedExprCompiler.compileExpression(columnExpression, nodeProperty, provider, ExpressionType.Scalar, errors);
                    } catch (ExpressionError e) {
                        // When the column's expression fails to compile, a NULL expression is
                        // compiled in its place, so the column is still recorded and removed and
                        // the new column still gets a type.
                        compiledColumnExpression = fedExprCompiler.compileExpression("NULL", nodeProperty, provider, ExpressionType.Scalar, errors);
                    }
                    ret.inputColumns.put(columnName, new UnpivotCompileColumnUpdates.UnpivotInputColumn(columnExpression, compiledColumnExpression));
                    // The set drops repeats: if input column s1 feeds Value on two rows, s1 is
                    // recorded once.
                    ret.newColumnInputColumnMapping.computeIfAbsent(newColumnName, name -> new LinkedHashSet<>()).add(columnName);
                    // The new column takes the type all the input columns bound to it can be brought
                    // to, as a union's column does; the first one gives its collation.
                    ret.newColumns.merge(newColumnName, new FieldType(newColumnName, compiledColumnExpression.getCollation(),
                            compiledColumnExpression.getType(), null, endpoint, null), (bound, next) -> bound.typeRestrictions.isSameType(next.typeRestrictions)
                            ? bound : new FieldType(newColumnName, bound.collation, TypeRestrictions.fromLoomType(DataTypeCastUtils.reconcileTypes(
                                    bound.typeRestrictions, next.typeRestrictions), new InteractionOpSourceInfo(nodeId)), null, endpoint, null));
                }
            }
        }
        // Each row becomes one immutable expression copied from its binding list.
        for (List<ColumnToRowBinding> row : rows) {
            ret.expressions.add(new ColumnToRowExpression(ImmutableList.copyOf(row)));
        }

        // New columns are added before the bound inputs are removed; for example, rows Q1 and Q2
        // that bind Quarter to a literal and Value to s1 and s2 leave an output with Quarter and
        // Value and without s1 or s2.
        for (FieldType newColumn : ret.newColumns.values()) {
            outputTypeEnv.addNewType(newColumn);
        }
        for (String inputColumnName : ret.inputColumns.keySet()) {
            outputTypeEnv.removeTypeAndMarkNotPresent(inputColumnName);
        }
        return ret;
    }

    /** The rows of a v1 unpivot: the i-th expressions of all its groups make the i-th row. */
    private static List<List<ColumnToRowBinding>> rows(Unpivot unpivotNode, ParameterScope parameterScope) throws LoomException {
        List<List<ColumnToRowBinding>> rows = new ArrayList<>();
        // A missing group list, or a group with no expressions, yields no rows instead of failing.
        List<UnpivotGroup> groups = unpivotNode.getUnpivotGroups() == null ? List.of() : unpivotNode.getUnpivotGroups();
        for (UnpivotGroup group : groups) {
            List<UnpivotExpression> expressions = group.getExpressions() == null ? List.of() : group.getExpressions();
            for (int i = 0; i < expressions.size(); i++) {
                // Rows grow to match the longest group: if group A has 2 expressions and group B
                // has 3, rows 0 and 1 get bindings from both groups and row 2 only from B.
                if (rows.size() <= i) {
                    rows.add(new ArrayList<>());
                }
                // Names are resolved through the parameter scope here; a binding of neither kind
                // adds nothing to the row.
                for (UnpivotBinding binding : expressions.get(i).getBindings()) {
                    String newColumnName = binding.getNewColumnName().getValue(parameterScope);
                    if (binding instanceof UnpivotLiteralBinding) {
                        rows.get(i).add(new ColumnToRowBinding(newColumnName,
                                ((UnpivotLiteralBinding) binding).getGroupName().getValue(parameterScope), ColumnToRowBindingType.LiteralExpression));
                    } else if (binding instanceof UnpivotColumnBinding) {
                        rows.get(i).add(new ColumnToRowBinding(newColumnName,
                                ((UnpivotColumnBinding) binding).getColumnName().getValue(parameterScope), ColumnToRowBindingType.IdentifierExpression));
                    }
                }
            }
        }
        return rows;
    }

    /**
     * The rows of an extended unpivot (as the v1 format is migrated to it): the i-th row binds the
     * i-th name to its literal column and each unpivot column's i-th manual binding to it.
     */
    private static List<List<ColumnToRowBinding>> extendedRows(UnpivotExtended unpivotNode, ParameterScope parameterScope) throws LoomException {
        List<List<ColumnToRowBinding>> rows = new ArrayList<>();
        UnpivotExtendedGroup group = unpivotNode.getUnpivotGroup();
        // Without a group or a literal column there are no rows, so feCompile adds no columns and
        // removes none.
        if (group == null || group.getLiteralColumn() == null) {
            return rows;
        }
        String literalColumnName = group.getLiteralColumn().getLiteralColumnName().getValue(parameterScope);
        List<StringParameter> literals = group.getLiteralColumn().getLiterals();
        // The number of literals sets the number of rows, and each row starts with its literal
        // binding.
        for (int i = 0; i < literals.size(); i++) {
            List<ColumnToRowBinding> row = new ArrayList<>();
            row.add(new ColumnToRowBinding(literalColumnName, literals.get(i).getValue(parameterScope), ColumnToRowBindingType.LiteralExpression));
            // A column whose information is not manual bindings adds nothing to any row.
            for (UnpivotExtendedColumn column : group.getUnpivotColumns()) {
                if (column.getColumnInformation() instanceof UnpivotExtendedManualBindings) {
                    List<String> bindings = ((UnpivotExtendedManualBindings) column.getColumnInformation()).getManualBindings();
                    // With literals Q1 and Q2 and Sales bound to s1, s2 and s3, row 0 is Q1 with
                    // Sales from s1 and row 1 is Q2 with Sales from s2, while s3 goes unused; a
                    // column with fewer bindings than literals is left out of the later rows.
                    if (i < bindings.size()) {
                        row.add(new ColumnToRowBinding(column.getUnpivotColumnName().getValue(parameterScope), bindings.get(i),
                                ColumnToRowBindingType.IdentifierExpression));
                    }
                }
            }
            rows.add(row);
        }
        return rows;
    }

    /**
     * Output types are already set by feCompile, so this always reports no change.
     */
    @Override
    protected boolean refine(TypeEnvironment inputTypeEnv, TypeEnvironment outputTypeEnv, InternalStructure nodeInfo, List<NodePropertyError> errors) throws LoomException {
        return false;
    }

    @Override
    protected FlowNodeProperties refineNodeProperties(final FlowNodeProperties flowNodeProperties, final String nodeId, InternalStructure nodeInfo) {
        // remove all connection meta data
        return flowNodeProperties.removeProperties(nodeId, SimpleConnectionMetadataProvider.keysTypes);
    }

    @Override
    protected LogicalModel beCompile(LogicalModel logicalModelInput, TypeEnvironment outputTypeEnv, InternalStructure internalResults) throws LoomException {
        Entity inputEntity = logicalModelInput.getEntity();
        // Collations for the input columns are worked out from the new columns they feed and the
        // input entity's fields.
        Map<String, String> inputColumnCollationMap = UnpivotCompilerUtils.buildInputColumnCollationMap(
                internalResults.newColumns, internalResults.newColumnInputColumnMapping, inputEntity.getFields());
        // Built from the input entity, the bound input columns with their expressions and those
        // collations.
        Entity underlyingEntity = UnpivotCompilerUtils.buildUnderlyingEntity(inputEntity, internalResults.inputColumns,
                inputColumnCollationMap, internalResults.nodeId);

        UnpivotEntityBuilder entityBuilder = UnpivotEntity.builder("Unpivot", underlyingEntity);
        entityBuilder.addAssociatedNodeId(internalResults.nodeId);
        // Output fields gain the new columns and lose the bound input columns, in first-binding
        // order, matching what feCompile did to the output type environment.
        UnpivotCompilerUtils.updateUnpivotBuilderOutputFields(internalResults.nodeId, entityBuilder, internalResults.newColumns,
                ImmutableList.copyOf(internalResults.inputColumns.keySet()));
        entityBuilder.setExpressions(internalResults.expressions);
        return new LogicalModel(entityBuilder.build());
    }
}
