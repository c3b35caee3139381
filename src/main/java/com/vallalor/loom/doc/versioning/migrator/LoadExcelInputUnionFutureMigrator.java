/*
 * Converts a future-format LoadExcelInputUnion node back to the v1 format and builds nothing on
 * upgrade, where it returns null. Every public method first runs check, which uses Guava's
 * Preconditions to throw IllegalArgumentException when the content is not the future type.
 * canDowngrade defers to the node's own isDowngradable answer.
 */
package com.vallalor.loom.doc.versioning.migrator;

import com.google.common.base.Preconditions;
import com.vallalor.loom.doc.fileformat.future.LoadExcelInputUnion;
import com.vallalor.loom.doc.fileformat.v1.LoadFileInputUnion;

public class LoadExcelInputUnionFutureMigrator extends NodeMigrator {

    @Override
    public void check(NodeContent content) {
        Preconditions.checkArgument(content.getContent() instanceof LoadExcelInputUnion);
    }

    @Override
    public NodeContent upgrade(NodeContent content) {
        check(content);
        return null;
    }

    // Downgrades the future version to v1; canDowngrade() tells whether the node is downgradable.
    @Override
    public NodeContent downgrade(NodeContent content) {
        check(content);
        com.vallalor.loom.doc.fileformat.future.LoadExcelInputUnion threeTwo = (com.vallalor.loom.doc.fileformat.future.LoadExcelInputUnion) content.getContent();
        // The v1 result is constructed from a v1 LoadFileInputUnion built from the future node.
        // The chained setters then copy the sheet pattern, inclusive flag, matched and excluded
        // lists, table name field and relation one by one.
        LoadFileInputUnion loadFileInputUnion = new LoadFileInputUnion(threeTwo);
        com.vallalor.loom.doc.fileformat.v1.LoadExcelInputUnion result = new com.vallalor.loom.doc.fileformat.v1.LoadExcelInputUnion(loadFileInputUnion);
        result.setSheetPattern(threeTwo.getSheetPattern())
                .setInclusiveSheetPattern(threeTwo.getInclusiveSheetPattern())
                .setMatchedSheetsAndFiles(threeTwo.getMatchedSheetsAndFiles())
                .setExcludedSheetsAndFiles(threeTwo.getExcludedSheetsAndFiles())
                .setTableNameField(threeTwo.getTableNameField())
                .setRelation(threeTwo.getRelation());
        return new NodeContent(result);
    }

    @Override
    public boolean canDowngrade(NodeContent content) {
        check(content);
        com.vallalor.loom.doc.fileformat.future.LoadExcelInputUnion ms = (com.vallalor.loom.doc.fileformat.future.LoadExcelInputUnion) content.getContent();
        return ms.isDowngradable();
    }
}
