/*
 * Migrator for v1 LoadCsv nodes that offers no conversion either way. Upgrade and downgrade return
 * null and canDowngrade returns false, each after check asserts that the content is a v1 LoadCsv.
 */
package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.fileformat.v1.LoadCsv;

/*
* The class is a migrator for LoadCsv V1.
* */
public class LoadCsvV1Migrator extends NodeMigrator {

    @Override
    public void check(NodeContent content) {
        assert (content.getContent() instanceof LoadCsv);
    }

    @Override
    public NodeContent upgrade(NodeContent content) {
        check(content);
        return null;
    }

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
