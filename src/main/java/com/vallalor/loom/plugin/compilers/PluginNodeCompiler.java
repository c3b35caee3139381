/*
 * Compiles a plug-in step in two passes. feCompile builds columns from the input type environment,
 * asks the executor for its output columns, orders them and updates the output type environment:
 * input columns the executor drops are marked absent, and new ones are added and recorded as
 * changed. beCompile turns the ordered columns into the fields of a PluginEntity, reusing an input
 * field where name and type match and making an opaque field otherwise. InternalStructure carries
 * executor, columns and node id from the first pass to the second; refine reports no change and
 * node properties pass through as they are.
 */
package com.vallalor.loom.plugin.compilers;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.lang.NodeChangeInfo;
import com.vallalor.loom.lang.api.FlowNodeProperties;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.api.logicalmodel.OpaqueFieldBuilder;
import com.vallalor.loom.lang.api.types.BasicType;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.api.types.TypeRestrictions;
import com.vallalor.loom.lang.api.utils.DataTypeCastUtils;
import com.vallalor.loom.lang.operationHelpers.OneInOneOutNodeCompiler;
import com.vallalor.loom.plugin.PluginExecutor;
import com.vallalor.loom.plugin.execution.PluginEntity;
import com.vallalor.loom.plugin.schema.Column;
import com.vallalor.loom.plugin.schema.ColumnType;
import com.vallalor.loom.plugin.schema.Schema;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Compiles a plug-in step (a script or a prediction): its executor gives the output columns from
 * the input columns, and the step becomes a plug-in entity that runs the executor on the rows of
 * its input.
 *
 * @param <T> the node type of the step
 */
public abstract class PluginNodeCompiler<T extends Node> extends OneInOneOutNodeCompiler<PluginNodeCompiler.InternalStructure> {

    /**
     * The step's executor and its output columns, in output order.
     */
    public static class InternalStructure {
        public final PluginExecutor executor;
        /**
         * beCompile makes one field per column, in this set's order.
         */
        public final Set<Column> outputSchema;
        public final String nodeId;

        public InternalStructure(PluginExecutor executor, Set<Column> outputSchema, String nodeId) {
            this.executor = executor;
            this.outputSchema = outputSchema;
            this.nodeId = nodeId;
        }
    }

    public PluginNodeCompiler() {
        super(true);
    }

    protected abstract PluginExecutor getExecutor(T node);

    /**
     * The plug-in the step runs, as its executor names it to the user.
     */
    protected abstract String getPluginName(T node);

    @Override
    @SuppressWarnings("unchecked")
    protected InternalStructure feCompile(ParameterScope parameterScope,
                                          TypeEnvironment inputTypeEnv,
                                          TypeEnvironment outputTypeEnv,
                                          NodeChangeInfo nodeChangeInfo,
                                          List<NodePropertyError> errors,
                                          Node node,
                                          Path docPath) throws LoomException {
        PluginExecutor executor = getExecutor((T) node);
        Set<Column> inputSchema = new LinkedHashSet<>();
        // Each input field becomes a column of its name and mapped type; the LinkedHashSet keeps
        // input order.
        for (FieldType fieldType : inputTypeEnv.getTypes().values()) {
            inputSchema.add(new Column(fieldType.name, columnType(fieldType)));
        }
        Set<Column> outputSchema;
        try {
            outputSchema = executor.getOutputSchema(inputSchema);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException("The " + getPluginName((T) node) + " step gives no output columns", e);
        }
        // Input columns come first, in input order, then the new ones.
        Set<Column> ordered = new LinkedHashSet<>();
        // Kept input columns come in input order, then the executor's new ones in its order: input
        // a, b, c with executor output c, d, a gives a, c, d.
        inputSchema.stream().filter(outputSchema::contains).forEach(ordered::add);
        outputSchema.stream().filter(column -> !inputSchema.contains(column)).forEach(ordered::add);

        // New columns are tagged with an endpoint named Default on this node.
        OutputEndpoint endpoint = OutputEndpoint.of(node.getId(), "Default");
        for (Column column : inputSchema) {
            // Input columns the executor did not return are marked not present in the output.
            if (!ordered.contains(column)) {
                outputTypeEnv.removeTypeAndMarkNotPresent(column.getName());
            }
        }
        for (Column column : ordered) {
            if (!inputSchema.contains(column)) {
                // Any type already under that name is marked not present before the new type is
                // added, and the column is reported as changed.
                outputTypeEnv.removeTypeAndMarkNotPresent(column.getName());
                outputTypeEnv.addNewType(new FieldType(column.getName(),
                        TypeRestrictions.fromLoomTypeStr(column.getType().getValue()), null, endpoint));
                nodeChangeInfo.addChangedColumn(column.getName());
            }
        }
        return new InternalStructure(executor, ordered, node.getId());
    }

    private static ColumnType columnType(FieldType fieldType) {
        // The field's restrictions become a type string and then a basic type; the three Local
        // kinds map to STRING, INT and DECIMAL, and any other type is looked up by its type
        // string.
        BasicType basicType = BasicType.fromLoomType(DataTypeCastUtils.getLoomTypeString(fieldType.typeRestrictions));
        switch (basicType) {
            case Localstr:
                return ColumnType.STRING;
            case Localint:
                return ColumnType.INT;
            case Localreal:
                return ColumnType.DECIMAL;
            default:
                return Schema.typeFromString(basicType.loomTypeStr);
        }
    }

    @Override
    protected boolean refine(TypeEnvironment inputTypeEnv, TypeEnvironment outputTypeEnv,
                             InternalStructure nodeInfo, List<NodePropertyError> errors) {
        // Returns false on every call: nothing of the step is refined after feCompile.
        return false;
    }

    @Override
    protected FlowNodeProperties refineNodeProperties(FlowNodeProperties flowNodeProperties, String nodeId,
                                                      InternalStructure nodeInfo) {
        return flowNodeProperties;
    }

    @Override
    protected LogicalModel beCompile(LogicalModel logicalModelInput, TypeEnvironment outputTypeEnv,
                                     InternalStructure internalResults) {
        Entity input = logicalModelInput.getEntity();
        Map<String, LogicalField> fields = new LinkedHashMap<>();
        for (Column column : internalResults.outputSchema) {
            LogicalField inputField = input.getFields().get(column.getName());
            // An input field is reused only when one of that name exists and its datatype equals
            // the column's type value; otherwise a new opaque field is built.
            if (inputField != null && inputField.getDatatype().equals(column.getType().getValue())) {
                fields.put(column.getName(), inputField);
            } else {
                // The opaque field takes the node id, the node id joined with the column name, and
                // fields.size() as its position, so a column's position is its place in the
                // output.
                fields.put(column.getName(), new OpaqueFieldBuilder(column.getName(), column.getType().getValue(),
                        (String) null, true, internalResults.nodeId, internalResults.nodeId + column.getName(),
                        internalResults.nodeId, fields.size(), ImmutableMap.of()).build());
            }
        }
        // The associated node ids are the input entity's, followed by this node's.
        ImmutableList<String> nodeIds = ImmutableList.<String>builder()
                .addAll(input.getAssociatedNodeIds()).add(internalResults.nodeId).build();
        return new LogicalModel(new PluginEntity(internalResults.nodeId, ImmutableMap.copyOf(fields), input,
                internalResults.executor, nodeIds));
    }
}
