/*
 * Checks how flow documents move between format versions and software releases. Most tests build a
 * document from JSON with TestFlows.flow, choosing the format's minor version and the nodes it
 * holds. They then upgrade, downgrade or force-downgrade it, and compare the resulting node
 * classes, format versions, feature ids and minimum software versions. Other tests check that
 * documents or steps needing a newer release are refused with specific exceptions and messages.
 */
package com.vallalor.loom.doc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vallalor.loom.doc.exceptions.IncompatibleSoftwareVersionException;
import com.vallalor.loom.doc.exceptions.InvalidDocumentMigrationException;
import com.vallalor.loom.doc.exceptions.UnsupportedDocumentFeaturesException;
import com.vallalor.loom.doc.fileformat.LoomDoc;
import com.vallalor.loom.doc.fileformat.v2019_1_3.PrimaryKey;
import com.vallalor.loom.doc.fileformat.v2018_3_4.UnpivotExtended;
import com.vallalor.loom.doc.maestrodocument.MaestroDocument;
import com.vallalor.loom.doc.maestrodocument.MaestroDocumentHandler;
import com.vallalor.loom.doc.versioning.DocumentFeature;
import com.vallalor.loom.doc.versioning.DocumentFeatureManager;
import com.vallalor.loom.doc.versioning.MaestroReleasedVersions;
import com.vallalor.loom.doc.versioning.MaestroSoftwareVersion;
import com.vallalor.loom.doc.versioning.operator.FlowDocOperator;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Checking a document's features, migrating it between releases, and refusing newer documents. */
class MaestroDocumentVersionerTest {
    /**
     * A quick calc node in its first format: uppercase of City. The tests reuse it, with different
     * format versions and edits.
     */
    private static final String QUICK_CALC = "\"q1\":{\"nodeType\":\".v1.QuickCalcColumn\",\"id\":\"q1\",\"name\":\"Upper\","
        + "\"baseType\":\"transform\",\"columnName\":\"City\",\"expression\":\"UPPER([City])\",\"calcExpressionType\":\"Uppercase\"}";

    @Test
    void olderDocumentIsUpgradedToTheCurrentReleaseAndDowngradedBack() throws Exception {
        MaestroDocument old = TestFlows.flow(2, QUICK_CALC);
        // A format 1.2 document holding this node needs release 2018.2.3 at minimum.
        assertEquals("2018.2.3", MaestroDocumentVersioner.getMinimumSoftwareVersion(old));

        // A null target upgrades the document to the current release. After that the features must
        // be recomputed into the metadata before ids can list them.
        MaestroDocument current = MaestroDocumentVersioner.upgradeMaestroDocumentToSoftwareVersion(old, (String) null);
        MaestroDocumentVersioner.addDocumentFeaturesToMaestroDocumentMetadata(current);
        assertEquals(7, current.getLoomDoc().getMinorVersion());
        assertInstanceOf(com.vallalor.loom.doc.fileformat.v2018_3_3.QuickCalcColumn.class, current.getLoomDoc().getNodes().get("q1"));
        // ids are sorted, so this order is alphabetical rather than the order in which the
        // features were found.
        assertEquals(List.of("document.v2021_1_3.Flow", "node.v2018_3_3.QuickCalcColumn"), ids(current));

        // Downgrading to 2018.2.1 goes back to format 1.0 and the node's first class.
        MaestroDocument back = MaestroDocumentVersioner.downgradeMaestroDocumentToSoftwareVersion(current, "2018.2.1");
        assertEquals(0, back.getLoomDoc().getMinorVersion());
        assertInstanceOf(com.vallalor.loom.doc.fileformat.v1.QuickCalcColumn.class, back.getLoomDoc().getNodes().get("q1"));
    }

    @Test
    void documentOfANewerReleaseIsRefusedWhenRead(@TempDir Path folder) throws Exception {
        MaestroDocument doc = TestFlows.flow(7, QUICK_CALC);
        // Adds a feature from a release later than the reading software, so that reading the saved
        // file must fail.
        doc.getMetadata().addDocumentFeature(new DocumentFeature("node.v2023_1_1.Forecast", "Forecast",
            MaestroSoftwareVersion.fromVersionString("2023.1.1"), List.of()));
        String file = folder.resolve("newer.tfl").toString();
        MaestroDocumentHandler.save(file, doc, null, null, null);

        UnsupportedDocumentFeaturesException refused =
            assertThrows(UnsupportedDocumentFeaturesException.class, () -> MaestroDocumentHandler.read(file));
        assertEquals("[node.v2023_1_1.Forecast]", refused.getUnsupportedDocumentFeatures().toString());
        // The message names the reading release, 2022.1.1, and the feature it cannot support.
        assertTrue(refused.getMessage().contains("version 2022.1.1 does not support: node.v2023_1_1.Forecast"), refused.getMessage());
    }

    @Test
    void stepWithAFutureOnlyFormatNeedsTheFutureRelease() throws Exception {
        MaestroDocument doc = TestFlows.flow(7, "\"t1\":{\"nodeType\":\".future.WriteToTcrm\",\"id\":\"t1\",\"baseType\":\"output\"}");
        MaestroDocumentVersioner.addDocumentFeaturesToMaestroDocumentMetadata(doc);

        // A node type written only in the future format pins the document to release 2200.1.1, so
        // validating against the current release fails.
        assertEquals("2200.1.1", MaestroDocumentVersioner.getMinimumSoftwareVersion(doc));
        assertThrows(UnsupportedDocumentFeaturesException.class, () -> MaestroDocumentVersioner
            .validateDocumentFeaturesCompatibleWithSoftwareVersion(doc, MaestroReleasedVersions.getCurrentMaestroReleasedVersion()));
    }

    @Test
    void quickCalcTheFirstFormatCannotExpressStaysInItsFormat() throws Exception {
        // The same node in its 2018.3.3 format, with a RemoveExtraSpaces calculation in place of
        // Uppercase.
        MaestroDocument doc = TestFlows.flow(7, QUICK_CALC.replace(".v1.QuickCalcColumn", ".v2018_3_3.QuickCalcColumn")
            .replace("Uppercase", "RemoveExtraSpaces"));

        // The downgrade does not throw. The node stays in its 2018.3.3 class, so the document
        // still needs 2018.3.3, and only the explicit validation against 2018.2.1 fails, with the
        // message below.
        MaestroDocument down = MaestroDocumentVersioner.downgradeMaestroDocumentToSoftwareVersion(doc, "2018.1.1");

        assertInstanceOf(com.vallalor.loom.doc.fileformat.v2018_3_3.QuickCalcColumn.class, down.getLoomDoc().getNodes().get("q1"));
        assertEquals("2018.3.3", MaestroDocumentVersioner.getMinimumSoftwareVersionFromDocument(down).getVersionString());
        assertEquals("The flow needs version 2018.3.3 or later; version 2018.2.1 cannot open it.",
            assertThrows(IncompatibleSoftwareVersionException.class,
                () -> MaestroDocumentVersioner.validateSoftwareVersionCompatibleToMaestroDocument(down, "2018.2.1")).getMessage());
    }

    @Test
    void firstUnpivotFormatIsUpgradedToTheExtendedOne() throws Exception {
        // Two expression groups, each binding a literal Quarter value (Q1 or Q2) and a Sales
        // column (Sales Q1 or Sales Q2).
        MaestroDocument doc = TestFlows.flow(7, "\"u1\":{\"nodeType\":\".v1.Unpivot\",\"id\":\"u1\",\"baseType\":\"transform\","
            + "\"unpivotGroups\":[{\"expressions\":["
            + "{\"bindings\":[{\"bindingType\":\".UnpivotLiteralBinding\",\"newColumnName\":\"Quarter\",\"groupName\":\"Q1\"},"
            + "{\"bindingType\":\".UnpivotColumnBinding\",\"newColumnName\":\"Sales\",\"columnName\":\"Sales Q1\"}]},"
            + "{\"bindings\":[{\"bindingType\":\".UnpivotLiteralBinding\",\"newColumnName\":\"Quarter\",\"groupName\":\"Q2\"},"
            + "{\"bindingType\":\".UnpivotColumnBinding\",\"newColumnName\":\"Sales\",\"columnName\":\"Sales Q2\"}]}]}]}");

        LoomDoc upgraded = MaestroDocumentVersioner.upgradeMaestroDocumentToSoftwareVersion(doc, (String) null).getLoomDoc();

        // The upgrade merges the per-group literal bindings into one literal column named Quarter
        // with the literals in group order, Q1 then Q2. The node keeps its id u1.
        UnpivotExtended unpivot = (UnpivotExtended) upgraded.getNodes().get("u1");
        assertEquals("Quarter", unpivot.getUnpivotGroup().getLiteralColumn().getLiteralColumnName().getNativeParameter());
        assertEquals("[Q1, Q2]", unpivot.getUnpivotGroup().getLiteralColumn().getLiterals().toString());
        assertEquals("u1", unpivot.getId());
    }

    @Test
    void flowOfANewerFormatIsNotUpgradedToAnOlderRelease() throws Exception {
        LoomDoc doc = TestFlows.flow(7, QUICK_CALC).getLoomDoc();

        // Upgrading a format 1.7 document with the features of release 2019.1.1, whose format is
        // 1.3, would go backward, so it fails with a message naming both formats.
        assertEquals("The flow cannot be migrated (LoomDoc upgrading) from format 1.7 to format 1.3.",
            assertThrows(InvalidDocumentMigrationException.class, () -> new FlowDocOperator().upgrade(doc,
                DocumentFeatureManager.getAllDocumentFeaturesSupportedInSoftwareVersion(MaestroReleasedVersions.MAESTRO_2019_1_1)))
            .getMessage());
    }

    @Test
    void forcedDowngradeKeepsTheOnlyPropertyOfANode() throws Exception {
        LoomDoc doc = TestFlows.flow(7, QUICK_CALC).getLoomDoc();
        // Gives q1 a single node property, a primary key on City.
        doc.setNodeProperties(Map.of("q1", Map.of("primaryKey", new PrimaryKey().addFieldName("City"))));
        MaestroSoftwareVersion target = MaestroSoftwareVersion.fromVersionString("2019.1.3");

        // forceDowngrade takes the target release and that release's supported features.
        LoomDoc down = new FlowDocOperator().forceDowngrade(doc, target,
            DocumentFeatureManager.getAllDocumentFeaturesSupportedInSoftwareVersion(target));

        // After the forced downgrade, q1 still has exactly the primaryKey property and no other.
        assertEquals(Set.of("primaryKey"), down.getNodeProperties().get("q1").keySet());
    }

    /**
     * Feature ids of the document's metadata, sorted so that comparisons do not depend on the
     * order in which features were recorded.
     */
    private static List<String> ids(MaestroDocument doc) {
        return doc.getMetadata().getDocumentFeaturesUsedInDocument().stream().map(DocumentFeature::getId).sorted()
            .collect(Collectors.toList());
    }
}
