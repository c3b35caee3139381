package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.fileformat.v1.LoadExcelInputUnion;
import com.vallalor.loom.doc.fileformat.v1.LoadFileInputUnion;

/*
* The class is a migrator for LoadExcelInputUnion V1.
* */
public class LoadExcelInputUnionV1Migrator extends NodeMigrator {

    @Override
    public void check(NodeContent content) {
        // Enforced only when assertions are enabled (-ea).
        assert (content.getContent() instanceof LoadExcelInputUnion);
    }

    // The method upgrades FROM 'LoadExcelInputUnion' V1 TO the future version.
    @Override
    public NodeContent upgrade(NodeContent content) {
        check(content);
        LoadExcelInputUnion loadExcelInputUnionV1 = (LoadExcelInputUnion) content.getContent();
        LoadFileInputUnion loadFileInputUnionV2 = new LoadFileInputUnion(loadExcelInputUnionV1);
        // The v1 node passes through LoadFileInputUnion into the future type. The node-level fields
        // (next nodes, name, description, id, serialize) are then copied so the upgraded node keeps
        // its identity and links.
        com.vallalor.loom.doc.fileformat.future.LoadExcelInputUnion loadExcelInputUnionV2 = new com.vallalor.loom.doc.fileformat.future.LoadExcelInputUnion(loadFileInputUnionV2);
        loadExcelInputUnionV2
                .setSheetPattern(loadExcelInputUnionV1.getSheetPattern())
                .setInclusiveSheetPattern(loadExcelInputUnionV1.getInclusiveSheetPattern())
                .setMatchedSheetsAndFiles(loadExcelInputUnionV1.getMatchedSheetsAndFiles())
                .setExcludedSheetsAndFiles(loadExcelInputUnionV1.getExcludedSheetsAndFiles())
                .setTableNameField(loadExcelInputUnionV1.getTableNameField())
                .setRelation(loadExcelInputUnionV1.getRelation())
                .setFileCreationTimeField(null)
                .setNextNodes(loadExcelInputUnionV1.getNextNodes())
                .setName(loadExcelInputUnionV1.getName())
                .setDescription(loadExcelInputUnionV1.getDescription())
                .setId(loadExcelInputUnionV1.getId())
                .setSerialize(loadExcelInputUnionV1.isSerialize());
        return new NodeContent(loadExcelInputUnionV2);
    }

    /**
     * There is nothing below v1: downgrade returns null and canDowngrade returns false.
     */
    @Override
    public NodeContent downgrade(NodeContent content) {
        check(content);
        return null;
    }

    @Override
    public boolean canDowngrade(NodeContent content) {
        check(content);
        return false;
    }
}
