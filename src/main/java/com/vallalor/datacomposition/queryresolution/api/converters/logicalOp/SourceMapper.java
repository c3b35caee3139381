/*
 * Turns leaf sources into AQL relate ops: a Table becomes a table relation, and a CustomSql
 * becomes a text relation that carries its SQL and a column map. Each relation's name is the
 * decimal form of a byte hash of the source id. This is the leaf function LogicalOpsMapper calls
 * for each leaf.
 */
package com.vallalor.datacomposition.queryresolution.api.converters.logicalOp;

import com.google.common.collect.ImmutableSet;
import com.vallalor.datacomposition.queryresolution.api.converters.protobuf.FieldUtils;
import com.vallalor.datacomposition.queryresolution.api.model.schema.Reference;
import com.vallalor.datacomposition.queryresolution.api.model.sources.CustomSql;
import com.vallalor.datacomposition.queryresolution.api.model.sources.Table;
import com.vallalor.datacomposition.queryresolution.api.traversal.SourceFunction;
import com.vallalor.datacomposition.queryresolution.resolution.SourceWriterUtils;
import com.vallalor.expressions.aqlFormat.Cols;
import com.vallalor.expressions.aqlFormat.LogicalOpBase;
import com.vallalor.expressions.aqlFormat.RelateType;
import com.vallalor.expressions.aqlFormat.RelationType;

public final class SourceMapper implements SourceFunction<LogicalOpBase> {

    @Override
    public LogicalOpBase apply(Table table) {
        RelateType relationOperator = new RelateType();
        relationOperator.setConnection(table.getConnectionId());
        relationOperator.setName(table.getName());
        RelationType relation = new RelationType();
        relation.setName(Integer.toString(hashCode(table.getId())));
        relation.setType("table");
        relation.setTable(table.getName());
        relationOperator.setCols(new Cols());
        relationOperator.setRelation(relation);
        return relationOperator;
    }

    @Override
    public LogicalOpBase apply(CustomSql customSql) {
        RelateType relationOperator = new RelateType();
        relationOperator.setConnection(customSql.getConnectionId());
        // Unlike a table, the op name here is derived from the source id, not from a display name.
        relationOperator.setName(FieldUtils.nameToExpression(SourceWriterUtils.getLogicalOpRelationNameFromLuid(customSql.getId())));

        // build relation-type
        RelationType relation = new RelationType();
        // Computed once because the same string must appear both as the relation name and as the
        // prefix of every column value in getCols.
        String relationName = Integer.toString(hashCode(customSql.getId()));
        relation.setName(relationName);
        relation.setType("text");
        relation.setValue(customSql.getQuery());

        // construct columns
        relationOperator.setCols(getCols(relationName, customSql.getColumns()));

        relationOperator.setRelation(relation);
        return relationOperator;
    }

    /**
     * Each column maps its name, as an expression, to the relation name as an expression plus "."
     * plus that key. For example, relation "3105" and column x give key nameToExpression("x") and
     * value nameToExpression("3105") + "." + that key. Entries follow the set's iteration order,
     * and an empty set gives an empty Cols.
     */
    private Cols getCols(String relationName, ImmutableSet<Reference> columns) {
        Cols cols = new Cols();
        columns.forEach(column -> {
            String key = FieldUtils.nameToExpression(column.getName());
            String val = FieldUtils.nameToExpression(relationName) + "." + key;
            Cols.Map map = new Cols.Map();
            map.setKey(key);
            map.setValue(val);
            cols.getMap().add(map);
        });
        return cols;
    }

    /* Hash over the string's bytes, in the style of String.hashCode; null hashes to 0 */
    private static int hashCode(String value) {
        // Int arithmetic wraps on overflow, so the result, and the relation name built from it,
        // can be negative. getBytes uses the platform default charset. Example for "ab": 31*0+97 =
        // 97, then 31*97+98 = 3105.
        int h = 0;
        if (value == null) {
            return h;
        }
        byte val[] = value.getBytes();
        for (byte v : val) {
            h = 31 * h + (v & 0xff);
        }
        return h;
    }
}
