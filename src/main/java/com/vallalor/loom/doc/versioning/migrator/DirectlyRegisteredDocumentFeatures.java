/*
 * Builds the list of directly registered document features, each pairing an id from
 * DirectlyRegisteredDocumentFeatureIds with the release in which the feature became supported and
 * a list of localized not-supported messages. Every factory method runs the same two steps.
 * DocumentFeatureMessages.getLocalizedBaseMessages reads the feature's base text for each of the
 * twelve supported locales from the resource bundle keyed by the id. formatMessages then combines
 * each base text with that locale's notSupportMsgFormat pattern and the target version's string.
 * getDocumentFeatures calls all thirteen factories and returns the results, and no state is kept
 * between calls.
 */
package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.versioning.DocumentFeature;
import com.vallalor.loom.doc.versioning.MaestroReleasedVersions;
import com.vallalor.loom.doc.versioning.MaestroSoftwareVersion;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DirectlyRegisteredDocumentFeatures {
    /**
     * Trace for one locale: the en_US base text for this id and the en_US notSupportMsgFormat
     * pattern go through String.format(pattern, baseText, MAESTRO_2020_1_3.getVersionString()).
     * The result is prefixed to become "en_US::" followed by the formatted text, and the same
     * happens for the other eleven locales.
     */
    private static DocumentFeature createInitialSqlFlowNameParameterDocumentFeature() {
        // targetVersion is used twice: it is formatted into each message and stored on the
        // DocumentFeature.
        MaestroSoftwareVersion targetVersion = MaestroReleasedVersions.MAESTRO_2020_1_3;
        Map<String, String> baseMessages =
            DocumentFeatureMessages.getLocalizedBaseMessages(
                DirectlyRegisteredDocumentFeatureIds.V2020_1_3InitialSqlFlowNameParameterId);
        // The list has one "locale::text" entry per key of baseMessages, twelve here, but its
        // order follows HashMap iteration rather than the order in which getLocalizedBaseMessages
        // put the locales.
        List<String> notSupportedMessages = DocumentFeatureMessages.formatMessages(baseMessages, targetVersion);
        // The second constructor argument is an empty string for every feature built in this
        // class.
        return new DocumentFeature(DirectlyRegisteredDocumentFeatureIds.V2020_1_3InitialSqlFlowNameParameterId, "",
            targetVersion, notSupportedMessages);
    }

    private static DocumentFeature createInitialSqlTableauAppParameterDocumentFeature() {
        MaestroSoftwareVersion targetVersion = MaestroReleasedVersions.MAESTRO_2020_1_3;
        Map<String, String> baseMessages =
            DocumentFeatureMessages.getLocalizedBaseMessages(
                DirectlyRegisteredDocumentFeatureIds.V2020_1_3InitialSqlTableauAppParameterId);
        List<String> notSupportedMessages = DocumentFeatureMessages.formatMessages(baseMessages, targetVersion);
        return new DocumentFeature(DirectlyRegisteredDocumentFeatureIds.V2020_1_3InitialSqlTableauAppParameterId, "",
            targetVersion, notSupportedMessages);
    }

    private static DocumentFeature createInitialSqlTableauVersionParameterDocumentFeature() {
        MaestroSoftwareVersion targetVersion = MaestroReleasedVersions.MAESTRO_2020_1_3;
        Map<String, String> baseMessages =
            DocumentFeatureMessages.getLocalizedBaseMessages(
                DirectlyRegisteredDocumentFeatureIds.V2020_1_3InitialSqlTableauVersionParameterId);
        List<String> notSupportedMessages = DocumentFeatureMessages.formatMessages(baseMessages, targetVersion);
        return new DocumentFeature(DirectlyRegisteredDocumentFeatureIds.V2020_1_3InitialSqlTableauVersionParameterId, "",
            targetVersion, notSupportedMessages);
    }

    private static DocumentFeature createLodDocumentFeature() {
        MaestroSoftwareVersion targetVersion = MaestroReleasedVersions.MAESTRO_2020_1_3;
        Map<String, String> baseMessages =
            DocumentFeatureMessages.getLocalizedBaseMessages(
                DirectlyRegisteredDocumentFeatureIds.V2020_1_3LodId);
        List<String> notSupportedMessages = DocumentFeatureMessages.formatMessages(baseMessages, targetVersion);
        return new DocumentFeature(DirectlyRegisteredDocumentFeatureIds.V2020_1_3LodId, "",
            targetVersion, notSupportedMessages);
    }

    /**
     * Tile is tagged with MAESTRO_2021_4_1, matching the v2021_4_1 segment of its id. In every
     * factory here, the version constant and the release segment of the id agree.
     */
    private static DocumentFeature createTileDocumentFeature() {
        MaestroSoftwareVersion targetVersion = MaestroReleasedVersions.MAESTRO_2021_4_1;
        Map<String, String> baseMessages =
            DocumentFeatureMessages.getLocalizedBaseMessages(
                DirectlyRegisteredDocumentFeatureIds.V2021_4_1TileId);
        List<String> notSupportedMessages = DocumentFeatureMessages.formatMessages(baseMessages, targetVersion);
        return new DocumentFeature(DirectlyRegisteredDocumentFeatureIds.V2021_4_1TileId, "",
            targetVersion, notSupportedMessages);
    }

    /**
     * Analytics reuses the MAESTRO_2020_1_3 release of the InitialSql and Lod features, so all
     * five produce messages naming the same version.
     */
    private static DocumentFeature createAnalyticsDocumentFeature() {
        MaestroSoftwareVersion targetVersion = MaestroReleasedVersions.MAESTRO_2020_1_3;
        Map<String, String> baseMessages =
            DocumentFeatureMessages.getLocalizedBaseMessages(
                DirectlyRegisteredDocumentFeatureIds.V2020_1_3AnalyticsId);
        List<String> notSupportedMessages = DocumentFeatureMessages.formatMessages(baseMessages, targetVersion);
        return new DocumentFeature(DirectlyRegisteredDocumentFeatureIds.V2020_1_3AnalyticsId, "",
            targetVersion, notSupportedMessages);
    }

    /**
     * The Salesforce and Ogr connectors use the later releases MAESTRO_2020_2_1 and
     * MAESTRO_2020_4_1, so their messages name those versions.
     */
    private static DocumentFeature createSalesforceConnectorDocumentFeature() {
        MaestroSoftwareVersion targetVersion = MaestroReleasedVersions.MAESTRO_2020_2_1;
        Map<String, String> baseMessages =
            DocumentFeatureMessages.getLocalizedBaseMessages(
                DirectlyRegisteredDocumentFeatureIds.V2020_2_1SalesforceId);
        List<String> notSupportedMessages = DocumentFeatureMessages.formatMessages(baseMessages, targetVersion);
        return new DocumentFeature(DirectlyRegisteredDocumentFeatureIds.V2020_2_1SalesforceId, "",
                targetVersion, notSupportedMessages);
    }

    private static DocumentFeature createOgrConnectorDocumentFeature() {
        MaestroSoftwareVersion targetVersion = MaestroReleasedVersions.MAESTRO_2020_4_1;
        Map<String, String> baseMessages =
            DocumentFeatureMessages.getLocalizedBaseMessages(
                DirectlyRegisteredDocumentFeatureIds.V2020_4_1OgrId);
        List<String> notSupportedMessages = DocumentFeatureMessages.formatMessages(baseMessages, targetVersion);
        return new DocumentFeature(DirectlyRegisteredDocumentFeatureIds.V2020_4_1OgrId, "",
                targetVersion, notSupportedMessages);
    }

    /**
     * The version passed here, MAESTRO_2021_2_1, is the one printed in every localized message for
     * this feature.
     */
    private static DocumentFeature createWriteToBigQueryDocumentFeature() {
        MaestroSoftwareVersion targetVersion = MaestroReleasedVersions.MAESTRO_2021_2_1;
        Map<String, String> baseMessages =
            DocumentFeatureMessages.getLocalizedBaseMessages(
                DirectlyRegisteredDocumentFeatureIds.V2021_2_1WriteToBigQueryParameterId);
        List<String> notSupportedMessages = DocumentFeatureMessages.formatMessages(baseMessages, targetVersion);
        return new DocumentFeature(DirectlyRegisteredDocumentFeatureIds.V2021_2_1WriteToBigQueryParameterId, "",
                targetVersion, notSupportedMessages);
    }

    /**
     * The three write-target features share MAESTRO_2022_1_1 and differ only in the id used for
     * the resource lookup and the DocumentFeature.
     */
    private static DocumentFeature createWriteToGreenPlumDocumentFeature() {
        MaestroSoftwareVersion targetVersion = MaestroReleasedVersions.MAESTRO_2022_1_1;
        Map<String, String> baseMessages =
            DocumentFeatureMessages.getLocalizedBaseMessages(
                DirectlyRegisteredDocumentFeatureIds.V2022_1_1WriteToGreenPlumParameterId);
        List<String> notSupportedMessages = DocumentFeatureMessages.formatMessages(baseMessages, targetVersion);
        return new DocumentFeature(DirectlyRegisteredDocumentFeatureIds.V2022_1_1WriteToGreenPlumParameterId, "",
                targetVersion, notSupportedMessages);
    }

    private static DocumentFeature createWriteToSapHanaDocumentFeature() {
        MaestroSoftwareVersion targetVersion = MaestroReleasedVersions.MAESTRO_2022_1_1;
        Map<String, String> baseMessages =
            DocumentFeatureMessages.getLocalizedBaseMessages(
                DirectlyRegisteredDocumentFeatureIds.V2022_1_1WriteToSapHanaParameterId);
        List<String> notSupportedMessages = DocumentFeatureMessages.formatMessages(baseMessages, targetVersion);
        return new DocumentFeature(DirectlyRegisteredDocumentFeatureIds.V2022_1_1WriteToSapHanaParameterId, "",
                targetVersion, notSupportedMessages);
    }

    private static DocumentFeature createWriteToVerticaDocumentFeature() {
        MaestroSoftwareVersion targetVersion = MaestroReleasedVersions.MAESTRO_2022_1_1;
        Map<String, String> baseMessages =
            DocumentFeatureMessages.getLocalizedBaseMessages(
                DirectlyRegisteredDocumentFeatureIds.V2022_1_1WriteToVerticaParameterId);
        List<String> notSupportedMessages = DocumentFeatureMessages.formatMessages(baseMessages, targetVersion);
        return new DocumentFeature(DirectlyRegisteredDocumentFeatureIds.V2022_1_1WriteToVerticaParameterId, "",
                targetVersion, notSupportedMessages);
    }

    /**
     * Parameters shares MAESTRO_2021_4_1 with Tile but reads its own base messages through the
     * V2021_4_1ParametersId key.
     */
    private static DocumentFeature createParametersDocumentFeature() {
        MaestroSoftwareVersion targetVersion = MaestroReleasedVersions.MAESTRO_2021_4_1;
        Map<String, String> baseMessages = 
            DocumentFeatureMessages.getLocalizedBaseMessages(
                    DirectlyRegisteredDocumentFeatureIds.V2021_4_1ParametersId);
        List<String> notSupportedMessages = DocumentFeatureMessages.formatMessages(baseMessages, targetVersion);
        return new DocumentFeature(DirectlyRegisteredDocumentFeatureIds.V2021_4_1ParametersId, "",
                targetVersion, notSupportedMessages);
    }

    /**
     * Returns a new mutable ArrayList of thirteen features on each call, so a caller's changes do
     * not reach later calls. Each feature costs twenty-four resource bundle helper calls, twelve
     * base messages plus twelve format patterns, so one call makes 312 of them.
     */
    public static List<DocumentFeature> getDocumentFeatures() {
        List<DocumentFeature> documentFeatures = new ArrayList<DocumentFeature>();

        documentFeatures.add(createInitialSqlFlowNameParameterDocumentFeature());
        documentFeatures.add(createInitialSqlTableauAppParameterDocumentFeature());
        documentFeatures.add(createInitialSqlTableauVersionParameterDocumentFeature());
        documentFeatures.add(createLodDocumentFeature());
        // Entries follow this call order, not release order: Tile, tagged MAESTRO_2021_4_1, is
        // added before Analytics, tagged MAESTRO_2020_1_3, and Parameters comes last after the
        // MAESTRO_2022_1_1 writers.
        documentFeatures.add(createTileDocumentFeature());
        documentFeatures.add(createAnalyticsDocumentFeature());
        documentFeatures.add(createSalesforceConnectorDocumentFeature());
        documentFeatures.add(createOgrConnectorDocumentFeature());
        documentFeatures.add(createWriteToBigQueryDocumentFeature());
        documentFeatures.add(createWriteToGreenPlumDocumentFeature());
        documentFeatures.add(createWriteToSapHanaDocumentFeature());
        documentFeatures.add(createWriteToVerticaDocumentFeature());
        documentFeatures.add(createParametersDocumentFeature());

        return documentFeatures;
    }
}
