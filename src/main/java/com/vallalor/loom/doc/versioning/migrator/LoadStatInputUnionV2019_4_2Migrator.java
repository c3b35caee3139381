/*
 * Migrator for v2019_4_2 LoadStatInputUnion nodes that overrides only check, which rejects other
 * content with an IllegalArgumentException carrying a message. Upgrade, downgrade and canDowngrade
 * are inherited from NodeMigrator.
 */
package com.vallalor.loom.doc.versioning.migrator;

import com.google.common.base.Preconditions;
import com.vallalor.loom.doc.fileformat.v2019_4_2.LoadStatInputUnion;

/*
* The class is a migrator for LoadStatInputUnion feature group
* */
public class LoadStatInputUnionV2019_4_2Migrator extends NodeMigrator {

    @Override
    public void check(NodeContent content) {
        Preconditions.checkArgument((content.getContent() instanceof LoadStatInputUnion), "Node content must be a LoadStatInputUnion type");
    }

}
