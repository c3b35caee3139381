/*
 * Migrator for the future-format WriteToTcrm node; it overrides only check, which asserts the
 * content type.
 */
package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.fileformat.future.WriteToTcrm;

public class WriteToTcrmFutureMigrator extends NodeMigrator {

    @Override 
    public void check(NodeContent content) {
        assert content.getContent() instanceof WriteToTcrm;
    }

}
