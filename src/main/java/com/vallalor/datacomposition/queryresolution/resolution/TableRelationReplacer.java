/*
 * Copies a logical query tree through the inherited cloner and swaps each relation that has a
 * resolved query for that query mapped back into logical-op form.
 */
package com.vallalor.datacomposition.queryresolution.resolution;

import com.vallalor.datacomposition.queryresolution.api.external.ConnectionRelationKey;
import com.vallalor.datacomposition.queryresolution.api.model.Query;
import com.vallalor.datacomposition.queryresolution.api.model.sources.Source;
import com.vallalor.datacomposition.queryresolution.api.traversal.QueryMapper;
import com.vallalor.datacomposition.queryresolution.visitor.LogicalOpCloner;
import com.vallalor.expressions.aqlFormat.LogicalOpBase;
import com.vallalor.expressions.aqlFormat.RelateType;
import com.vallalor.expressions.extension.LogicalOpExtension;

import java.util.Map;

public class TableRelationReplacer extends LogicalOpCloner
{
    private final QueryMapper<Source, LogicalOpBase> queryMapper;
    private final Map<ConnectionRelationKey, Query<Source>> relationsMap;

    public TableRelationReplacer(
        QueryMapper<Source, LogicalOpBase> queryMapper,
        Map<ConnectionRelationKey, Query<Source>> relationsMap)
    {
        this.queryMapper = queryMapper;
        this.relationsMap = relationsMap;
    }

    /**
     * Reached when the cloner dispatches a RelateType item by its runtime class. The relation's
     * connection and name form the lookup key. With no match the relation is cloned as usual;
     * otherwise the mapped resolved query takes its place, so the relation's own children are not
     * visited.
     */
    public LogicalOpExtension visit(RelateType relateType)
    {
        final ConnectionRelationKey connectionRelationKey = new ConnectionRelationKey.Builder()
            .withConnectionName(relateType.getConnection())
            .withRelationId(relateType.getName())
            .build();
        final Query<Source> query = relationsMap.get(connectionRelationKey);
        if (query == null)
        {
            return super.visit(relateType);
        }
        return (LogicalOpExtension) this.queryMapper.map(query);
    }

}
