/*
 * Builds an aqlFormat RelateType describing where a table's rows come from. The
 * PhysicalResourceFunction interface selects the overload for a physical table or for custom SQL.
 * Both overloads take the connection name from the generation info, and only the custom-SQL one
 * reads the table metadata.
 */
package com.vallalor.publishedconnection.controllers.extract;

import com.vallalor.expressions.aqlFormat.Cols;
import com.vallalor.expressions.aqlFormat.RelateType;
import com.vallalor.expressions.aqlFormat.RelationType;
import com.vallalor.publishedconnection.functions.PhysicalResourceFunction;
import com.vallalor.publishedconnection.logicalops.ExpressionEncoder;
import com.vallalor.publishedconnection.model.CustomSql;
import com.vallalor.publishedconnection.model.TablePhysicalIdentifier;
import com.vallalor.publishedconnection.model.metadata.ColumnMetadata;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class RelateTypeGenerator
        implements PhysicalResourceFunction<RelateTypeGenerationInfo, RelateType> {

    private final ExpressionEncoder expressionEncoder;

    /**
     * These two strings are the relation type values written by the two overloads: one for a plain
     * table, one for SQL text.
     */
    private static final String RELATION_TABLE = "table";
    private static final String RELATION_CUSTOMSQL = "text";

    @Autowired
    public RelateTypeGenerator(ExpressionEncoder expressionEncoder) {
        this.expressionEncoder = expressionEncoder;
    }

    @Override
    public RelateType apply(TablePhysicalIdentifier physicalIdentifier, RelateTypeGenerationInfo relateTypeGenerationInfo) {
        return new RelateType()
                .withName(physicalIdentifier.getQualifiedName())
                .withConnection(relateTypeGenerationInfo.getConnectionName())
                .withRelation(new RelationType()
                        .withName(physicalIdentifier.getCaption())
                        .withType(RELATION_TABLE))
                .withCols(new Cols());
    }

    @Override
    public RelateType apply(CustomSql customSql, RelateTypeGenerationInfo relateTypeGenerationInfo) {
        String alias = relateTypeGenerationInfo.getTableMetadata().getAlias();
        return new RelateType()
                .withName(expressionEncoder.nameToExpression(alias))
                .withConnection(relateTypeGenerationInfo.getConnectionName())
                .withRelation(new RelationType()
                .withName(alias)
                        .withType(RELATION_CUSTOMSQL)
                        .withValue(customSql.getQuery()))
                .withCols(getCols(alias, relateTypeGenerationInfo.getTableMetadata().getColumnsMetadata()));
    }

    /**
     * Each column maps its encoded physical name to the encoded relation name plus "." plus that
     * key. For alias A and column c, the key is enc(c) and the value is enc(A) + "." + enc(c).
     * Entries follow list order, and duplicate physical names yield duplicate entries.
     */
    private Cols getCols(String relationName, List<ColumnMetadata> columnsMetadata) {
        Cols cols = new Cols();
        columnsMetadata.forEach(field -> {
            String key = expressionEncoder.nameToExpression(field.getPhysicalColumnName());
            String val = expressionEncoder.nameToExpression(relationName) + "." + key;

            Cols.Map map = new Cols.Map();
            map.setKey(key);
            map.setValue(val);
            cols.getMap().add(map);
        });
        return cols;
    }
}
