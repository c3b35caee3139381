package com.vallalor.loom.lang.operations;

import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedEntityBuilder;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedEntityHelpers;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.JoinedDataEntity;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Compiles a ValueFilter with many values into an inner join with a table of the listed value
 * combinations instead of one long calculation. The join keeps exactly the rows the filter
 * calculation keeps when the filter keeps (not excludes) rows and lists no null; any other
 * filter is applied as the filter calculation.
 */
public class TempTableBasedValueFilterCompilerImpl extends CalcsBasedValueFilterCompilerImpl {

    private static final String INNER_JOIN = "inner";

    public TempTableBasedValueFilterCompilerImpl(ExpressionCompiler fedExprCompiler) {
        super(fedExprCompiler);
    }

    @Override
    public LogicalModel beCompile(Entity baseEntity, ValueFilterCompiler.InternalStructure internalResults) throws LoomException {
        if (internalResults.exclude) {
            return null;
        }
        for (ValueFilterCompilerUtils.FilterFieldInfo fieldInfo : internalResults.filterFieldsInfo.values()) {
            if (fieldInfo.hasNull || fieldInfo.notNullValues.isEmpty()) {
                return null;
            }
        }

        // The value columns take fresh names so that they cannot clash with the entity's fields.
        Map<String, String> fieldNameMapping = new HashMap<>();
        for (String fieldName : internalResults.filterFieldsInfo.keySet()) {
            fieldNameMapping.put(fieldName, fieldName + "_" + UUID.randomUUID());
        }
        JoinedDataEntity joinedEntity = ValueFilterCompilerUtils.createJoinDataEntity(
                baseEntity, fieldNameMapping, internalResults.filterFieldsInfo, INNER_JOIN);
        if (joinedEntity == null) {
            return null;
        }

        // The value columns are dropped again, so the output has the input's fields.
        CalculatedEntityBuilder ceb = CalculatedEntityHelpers.toIsolatedCalculatedEntityBuilder(joinedEntity);
        for (String valueColumn : fieldNameMapping.values()) {
            ceb.removeField(valueColumn);
        }
        ceb.setName(baseEntity.getName());
        ceb.addAssociatedNodeId(internalResults.nodeId);
        return new LogicalModel(ceb.build());
    }
}
