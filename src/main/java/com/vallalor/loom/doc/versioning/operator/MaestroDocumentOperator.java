package com.vallalor.loom.doc.versioning.operator;

import com.vallalor.loom.doc.exceptions.InvalidDocumentMigrationException;
import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;
import com.vallalor.loom.doc.exceptions.MaestroDocumentException;
import com.vallalor.loom.doc.fileformat.LoomDoc;
import com.vallalor.loom.doc.maestrodocument.MaestroDocument;
import com.vallalor.loom.doc.maestrodocument.MaestroDocumentDisplaySettings;
import com.vallalor.loom.doc.maestrodocument.MaestroDocumentMetadata;
import com.vallalor.loom.doc.versioning.DocumentFeature;
import com.vallalor.loom.doc.versioning.MaestroSoftwareVersion;

import java.util.Set;

/**
 * {@code MaestroDocumentOperator} is responsible for managing the upgrading and downgrading of a MaestroDocument. It
 * coordinates the individual processes for modifying the internal LoomDoc, MaestroDocumentDisplaySettings, and
 * MaestroDocumentMetadata of a MaestroDocument.
 *
 * <p>See {@link Operator} for more information on what generally happens during an upgrade or downgrade.
 *
 * @see com.vallalor.loom.doc.versioning.DocumentFeatureManager DocumentFeatureManager
 * @see Operator Operator
 */
public class MaestroDocumentOperator {
    /**
     * These operators are static and shared by every call on every document, so any state they
     * hold would leak between documents.
     */
    private static final FlowDocOperator flowOperator = new FlowDocOperator();
    private static final DisplaySettingsDocOperator displaySettingsOperator = new DisplaySettingsDocOperator();
    private static final MetadataDocOperator metadataOperator = new MetadataDocOperator();

    /**
     * Upgrade the MaestroDocument by upgrading its LoomDoc, MaestroDocumentDisplaySettings and
     * MaestroDocumentMetadata with their individual operators.
     * @param maestroDocument The MaestroDocument to operate on.
     * @param supportedDocumentFeatures The features of the MaestroDocument to support
     * @return The upgraded version of maestroDocument.
     * @throws MaestroDocumentException If one of the internal models cannot be upgraded.
     */
    public static MaestroDocument upgrade(MaestroDocument maestroDocument, Set<DocumentFeature> supportedDocumentFeatures)
            throws MaestroDocumentException {

        // The three parts are converted independently and all receive the same feature set; if any
        // operator throws, no new document is built.
        LoomDoc upgradedLoomDoc = flowOperator.upgrade(maestroDocument.getLoomDoc(), supportedDocumentFeatures);
        MaestroDocumentDisplaySettings upgradedDisplaySettings =
                displaySettingsOperator.upgrade(maestroDocument.getDisplaySettings(), supportedDocumentFeatures);
        MaestroDocumentMetadata upgradedMetadata = metadataOperator.upgrade(maestroDocument.getMetadata(), supportedDocumentFeatures);

        // The result is a new MaestroDocument, and the SVG thumbnail is passed through unchanged
        // because no operator handles it.
        return new MaestroDocument(
                upgradedLoomDoc,
                upgradedDisplaySettings,
                upgradedMetadata,
                maestroDocument.getSvgThumbnail());

    }

    /**
     * Downgrade the MaestroDocument by downgrading its LoomDoc, MaestroDocumentDisplaySettings and
     * MaestroDocumentMetadata with their individual operators.
     * @param maestroDocument The MaestroDocument to operate on.
     * @param supportedDocumentFeatures The features of the MaestroDocument to support
     * @return The downgraded version of maestroDocument.
     * @throws MaestroDocumentException If one of the internal models cannot be downgraded.
     */
    public static MaestroDocument downgrade(MaestroDocument maestroDocument, Set<DocumentFeature> supportedDocumentFeatures)
            throws MaestroDocumentException {

        // Same scheme as upgrade: each part is downgraded against the same feature set, and
        // nothing is assembled if one part fails.
        LoomDoc downgradedLoomDoc = flowOperator.downgrade(maestroDocument.getLoomDoc(), supportedDocumentFeatures);
        MaestroDocumentDisplaySettings downgradedDisplaySettings =
                displaySettingsOperator.downgrade(maestroDocument.getDisplaySettings(), supportedDocumentFeatures);
        MaestroDocumentMetadata downgradedMetadata = metadataOperator.downgrade(maestroDocument.getMetadata(), supportedDocumentFeatures);

        // The thumbnail is copied from the input because no operator handles it.
        return new MaestroDocument(
                downgradedLoomDoc,
                downgradedDisplaySettings,
                downgradedMetadata,
                maestroDocument.getSvgThumbnail());

    }

    /**
     * Force downgrade the maestroDocument to the target software version by force downgrading each of its
     * internal models.
     *
     * <p>Please see {@link FlowDocOperator} for more information about potential data loss when force downgrading
     * a document.
     * @param maestroDocument The MaestroDocument to operate on.
     * @param targetSoftwareVersion A MaestroSoftwareVersion to force downgrade the maestroDocument to.
     * @param supportedDocumentFeatures The document features supported by the target software version.
     * @return The force downgraded version of maestroDocument.
     * @throws InvalidDocumentMigrationException If the document cannot be force downgraded.
     */
    public static MaestroDocument forceDowngrade(
            MaestroDocument maestroDocument,
            MaestroSoftwareVersion targetSoftwareVersion,
            Set<DocumentFeature> supportedDocumentFeatures)
            throws InvalidDocumentMigrationException {

        // Every part is forced down to the same target version, so the reassembled document
        // matches that target throughout.
        LoomDoc forceDowngradedLoomDoc = flowOperator.forceDowngrade(maestroDocument.getLoomDoc(), targetSoftwareVersion, supportedDocumentFeatures);
        MaestroDocumentDisplaySettings forceDowngradedDisplaySettings =
                displaySettingsOperator.forceDowngrade(maestroDocument.getDisplaySettings(), targetSoftwareVersion, supportedDocumentFeatures);
        MaestroDocumentMetadata forceDowngradedMetadata = metadataOperator.forceDowngrade(maestroDocument.getMetadata(), targetSoftwareVersion, supportedDocumentFeatures);

        // The thumbnail again passes through unchanged, since force downgrading never touches it.
        return new MaestroDocument(
                forceDowngradedLoomDoc,
                forceDowngradedDisplaySettings,
                forceDowngradedMetadata,
                maestroDocument.getSvgThumbnail());
    }

    /**
     * Get the minimum software version that the MaestroDocument supports by comparing the minimum software version
     * of the LoomDoc, MaestroDocumentDisplaySettings, and MaestroDocumentMetadata.
     * @param maestroDocument The MaestroDocument to operate on.
     * @return The minimum software version that the MaestroDocument supports.
     */
    public static MaestroSoftwareVersion getMinimumSoftwareVersion(MaestroDocument maestroDocument) {
        // An invalid loom document is fatal here, so it is rethrown unchecked.
        MaestroSoftwareVersion flowMinimumSoftwareVersion;
        try {
            // The flow part is the only one whose lookup can throw a checked exception here. The
            // display settings and metadata lookups below do not.
            flowMinimumSoftwareVersion = flowOperator.getMinimumSoftwareVersion(maestroDocument.getLoomDoc());
        } catch(InvalidMaestroDocumentException e) {
            throw new RuntimeException(e);
        }
        MaestroSoftwareVersion displaySettingsMinimumSoftwareVersion =
                displaySettingsOperator.getMinimumSoftwareVersion(maestroDocument.getDisplaySettings());
        MaestroSoftwareVersion metadataMinimumSoftwareVersion =
                metadataOperator.getMinimumSoftwareVersion(maestroDocument.getMetadata());
        // The three versions are folded pairwise, flow with display settings first and then
        // metadata, so the result covers all three parts.
        return MaestroSoftwareVersion.getMinimumSoftwareVersion(
                MaestroSoftwareVersion.getMinimumSoftwareVersion(
                        flowMinimumSoftwareVersion, displaySettingsMinimumSoftwareVersion
                ),
                metadataMinimumSoftwareVersion
        );
    }

}
