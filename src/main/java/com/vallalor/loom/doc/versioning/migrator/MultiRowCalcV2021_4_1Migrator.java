/*
 * Downgrades a v2021_4_1 MultiRowCalc node to the v2020_1_3 format and performs no upgrade,
 * returning null from upgrade. Upgrade and downgrade first run check, which throws
 * IllegalArgumentException for other content. canDowngrade accepts only a RankCalc or FixedLODCalc
 * specific row calc, which are the two kinds that downgrade converts.
 */
package com.vallalor.loom.doc.versioning.migrator;

import com.google.common.base.Preconditions;
import com.vallalor.loom.doc.fileformat.v2020_1_3.SpecificRowCalc;
import com.vallalor.loom.doc.fileformat.v2021_4_1.FixedLODCalc;
import com.vallalor.loom.doc.fileformat.v2021_4_1.MultiRowCalc;
import com.vallalor.loom.doc.fileformat.v2021_4_1.RankCalc;

public class MultiRowCalcV2021_4_1Migrator extends NodeMigrator {

    @Override
    public void check(NodeContent content) {
        Preconditions.checkArgument(content.getContent() instanceof MultiRowCalc);
    }

    @Override
    public NodeContent upgrade(NodeContent content) {
        check(content);
        return null;
    }

    @Override
    public NodeContent downgrade(NodeContent content) {
        check(content);

        MultiRowCalc upVersionMultiCalc = (MultiRowCalc) content.getContent();
        // Any specific row calc other than a v2021_4_1 RankCalc or FixedLODCalc leaves this null;
        // these are the same cases for which canDowngrade answers false.
        SpecificRowCalc downgradeMultiRowCalc = null;
        if (upVersionMultiCalc.getSpecificRowCalc() instanceof RankCalc) {
            RankCalc upVersionRankCalc = (RankCalc) upVersionMultiCalc.getSpecificRowCalc();
            downgradeMultiRowCalc = new com.vallalor.loom.doc.fileformat.v2020_1_3.RankCalc(upVersionRankCalc);
        } else if (upVersionMultiCalc.getSpecificRowCalc() instanceof FixedLODCalc) {
            FixedLODCalc upVersionFixedLODCalc = (FixedLODCalc) upVersionMultiCalc.getSpecificRowCalc();
            downgradeMultiRowCalc = new com.vallalor.loom.doc.fileformat.v2020_1_3.FixedLODCalc(upVersionFixedLODCalc);
        }

        // The v2020_1_3 constructor takes five arguments and its fourth receives null here. The
        // node-level fields are copied afterwards so the downgraded node keeps its links and id.
        com.vallalor.loom.doc.fileformat.v2020_1_3.MultiRowCalc v2020_1_3_MultiRowCalc =
            new com.vallalor.loom.doc.fileformat.v2020_1_3.MultiRowCalc(
                upVersionMultiCalc.getColumnName(),
                upVersionMultiCalc.getExpression(),
                downgradeMultiRowCalc,
                null,
                upVersionMultiCalc.getFieldId()
            );

        v2020_1_3_MultiRowCalc.setNextNodes(upVersionMultiCalc.getNextNodes());
        v2020_1_3_MultiRowCalc.setName(upVersionMultiCalc.getName());
        v2020_1_3_MultiRowCalc.setDescription(upVersionMultiCalc.getDescription());
        v2020_1_3_MultiRowCalc.setId(upVersionMultiCalc.getId());
        v2020_1_3_MultiRowCalc.setSerialize(upVersionMultiCalc.isSerialize());

        return new NodeContent(v2020_1_3_MultiRowCalc);
    }

    @Override
    public boolean canDowngrade(NodeContent content) {
        // Only rank and fixed LOD row calcs can be downgraded
        MultiRowCalc multiRowCalc = (MultiRowCalc) content.getContent();
        // This method does not call check, so content of another type fails at the cast above with
        // a ClassCastException instead of an IllegalArgumentException.
        com.vallalor.loom.doc.fileformat.v2021_4_1.SpecificRowCalc specificRowCalc = multiRowCalc.getSpecificRowCalc();
        return specificRowCalc instanceof RankCalc || specificRowCalc instanceof FixedLODCalc;
    }
}
