package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.fileformat.v1.QuickCalcColumn;

/**
 * Upgrades the v1 QuickCalcColumn to v2018_3_3, whose expression types include all of v1's under
 * the same names. There is no older format to downgrade to.
 */
public class QuickCalcColumnV1Migrator extends NodeMigrator {

    @Override
    public void check(NodeContent content) {
        assert content.getContent() instanceof QuickCalcColumn;
    }

    @Override
    public NodeContent upgrade(NodeContent content) {
        check(content);
        QuickCalcColumn v1QuickCalcColumn = (QuickCalcColumn) content.getContent();
        QuickCalcColumn.QuickCalcExpressionType v1Type = v1QuickCalcColumn.getCalcExpressionType();
        com.vallalor.loom.doc.fileformat.v2018_3_3.QuickCalcColumn upgraded =
            new com.vallalor.loom.doc.fileformat.v2018_3_3.QuickCalcColumn(
                v1QuickCalcColumn.getColumnName(),
                v1QuickCalcColumn.getExpression(),
                v1Type == null ? null
                    : com.vallalor.loom.doc.fileformat.v2018_3_3.QuickCalcColumn.QuickCalcExpressionType.valueOf(v1Type.name()));
        copyNodeInformation(v1QuickCalcColumn, upgraded);
        return new NodeContent(upgraded);
    }
}
