/*
 * Upgrades a v2020_1_3 MultiRowCalc node to the v2021_4_1 format and offers nothing the other way,
 * since downgrade returns null and canDowngrade returns false. Every method first runs check,
 * which throws IllegalArgumentException for any other content type.
 */
package com.vallalor.loom.doc.versioning.migrator;

import com.google.common.base.Preconditions;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.v2020_1_3.FixedLODCalc;
import com.vallalor.loom.doc.fileformat.v2020_1_3.MultiRowCalc;
import com.vallalor.loom.doc.fileformat.v2020_1_3.RankCalc;
import com.vallalor.loom.doc.fileformat.v2021_4_1.SpecificRowCalc;

public class MultiRowCalcV2020_1_3Migrator extends NodeMigrator {
    @Override
    public void check(NodeContent content) {
        Preconditions.checkArgument(content.getContent() instanceof MultiRowCalc);
    }

    @Override
    public NodeContent upgrade(NodeContent content) {
        check(content);
        MultiRowCalc threeTwo = (MultiRowCalc) content.getContent();

        // This stays null unless the old specific row calc is a v2020_1_3 FixedLODCalc or
        // RankCalc. Any other kind, or none, reaches the new constructor as null.
        SpecificRowCalc upgradeSpecificRowCalc = null;
        if (threeTwo.getSpecificRowCalc() instanceof FixedLODCalc) {
            FixedLODCalc fixedLODCalc = (FixedLODCalc) threeTwo.getSpecificRowCalc();
            upgradeSpecificRowCalc = new com.vallalor.loom.doc.fileformat.v2021_4_1.FixedLODCalc(fixedLODCalc);
        } else if (threeTwo.getSpecificRowCalc() instanceof RankCalc) {
            RankCalc rankCalc = (RankCalc) threeTwo.getSpecificRowCalc();
            upgradeSpecificRowCalc = new com.vallalor.loom.doc.fileformat.v2021_4_1.RankCalc(rankCalc);
        }

        // Only the column name, expression, converted row calc and field id go into the new node.
        // The next nodes, name, description, id and serialize flag are copied afterwards, so the
        // node keeps its links and identity in the graph.
        Node upgradedMultiRowCalc =
            new com.vallalor.loom.doc.fileformat.v2021_4_1.MultiRowCalc(
                threeTwo.getColumnName(),
                threeTwo.getExpression(),
                upgradeSpecificRowCalc,
                threeTwo.getFieldId()
            );
        upgradedMultiRowCalc.setNextNodes(threeTwo.getNextNodes());
        upgradedMultiRowCalc.setName(threeTwo.getName());
        upgradedMultiRowCalc.setDescription(threeTwo.getDescription());
        upgradedMultiRowCalc.setId(threeTwo.getId());
        upgradedMultiRowCalc.setSerialize(threeTwo.isSerialize());

        return new NodeContent(upgradedMultiRowCalc);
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
