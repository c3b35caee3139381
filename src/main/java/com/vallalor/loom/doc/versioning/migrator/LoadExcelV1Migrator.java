package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.fileformat.v1.LoadExcel;

/*
* The class is a migrator for LoadExcel V1.
* */
public class LoadExcelV1Migrator extends NodeMigrator {

    @Override
    public void check(NodeContent content) {
        // Checked only with assertions enabled (-ea). Nothing else is overridden here.
        assert (content.getContent() instanceof LoadExcel);
    }
}
