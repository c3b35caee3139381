package com.vallalor.loom.doc.versioning.operator;

import com.vallalor.loom.doc.exceptions.MaestroDocumentException;
import com.vallalor.loom.doc.versioning.DocumentFeature;
import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;
import com.vallalor.loom.doc.versioning.DocumentFeatureManager;
import com.vallalor.loom.doc.versioning.MaestroSoftwareVersion;

import java.util.Set;

/**
 * {@code Operator} is an abstract class that models behavior for upgrading, downgrading, and processing document
 * features from a given document. It also exposes methods for retrieving info about a document such as the minimum
 * software version the document supports.
 *
 * @see com.vallalor.loom.doc.versioning.DocumentFeature DocumentFeature
 * @see com.vallalor.loom.doc.versioning.DocumentFeatureManager DocumentFeatureManager
 */

public abstract class Operator<T> {

    /**
     * Upgrade a document using the supported {@link DocumentFeature}(s).
     *
     * @param document The model to upgrade.
     * @param supportedDocumentFeatures The features of the document to support
     * @return The upgraded model.
     * @throws MaestroDocumentException If the document cannot be upgraded.
     */
    public abstract T upgrade(T document, Set<DocumentFeature> supportedDocumentFeatures) throws MaestroDocumentException;

    /**
     * Downgrade a document to the supported {@link DocumentFeature}(s).
     *
     * @param document The model to downgrade.
     * @param supportedDocumentFeatures The features of the document to support
     * @return The downgraded model.
     * @throws MaestroDocumentException If the document cannot be downgraded.
     */
    public abstract T downgrade(T document, Set<DocumentFeature> supportedDocumentFeatures) throws MaestroDocumentException;

    /**
     * Force downgrade a document to a targeted older software version. Unlike {@link Operator#downgrade}, this may
     * drop features that the target software version does not support.
     *
     * @param document The model to downgrade.
     * @param targetSoftwareVersion The targeted software version to downgrade to.
     * @param supportedDocumentFeatures The features of the document to support
     * @return The downgraded model.
     * @throws MaestroDocumentException If the document cannot be downgraded.
     */
    public abstract T forceDowngrade(T document, MaestroSoftwareVersion targetSoftwareVersion, Set<DocumentFeature> supportedDocumentFeatures)
            throws MaestroDocumentException;

    /**
     * Get the minimum software version that the provided document supports.
     * @param document The document to operate on.
     * @return The minimum software version that the document supports.
     * @throws MaestroDocumentException If the document is not in a valid state.
     */
    public abstract MaestroSoftwareVersion getMinimumSoftwareVersion(T document) throws MaestroDocumentException;

    /**
     * Find the document feature of the given feature group with the highest first supported software version
     * among the provided documentFeatures.
     * @param featureGroup The feature group to retrieve the highest version of.
     * @param documentFeatures The set of document features to operate on.
     * @return The document feature with the highest first version, or null if none belongs to the group.
     */
    protected DocumentFeature findHighestVersionDocumentFeatureByKnownGroup(DocumentFeatureGroup featureGroup, Set<DocumentFeature> documentFeatures) {
        // Stays null when the set is empty or holds no feature of the group, and that null is
        // returned to the caller.
        DocumentFeature targetDocumentFeature = null;
        // Every feature is classified through DocumentFeatureManager by its ID, so the feature's
        // own group is never consulted directly.
        for (DocumentFeature supportDocFeature : documentFeatures) {
            // Determine the feature group by its ID
            DocumentFeatureGroup supportFeatureGroup = DocumentFeatureManager.getDocumentFeatureGroup(supportDocFeature.getId());

            if (supportFeatureGroup.equals(featureGroup)) {
                // The strict less-than keeps the feature already found when versions tie, so on a
                // tie the set's iteration order decides which one wins. For example, with features
                // first supported in versions A < B, the one from B is returned.
                if (targetDocumentFeature == null ||
                        targetDocumentFeature.getFirstSoftwareVersionSupportedIn().compareTo(supportDocFeature.getFirstSoftwareVersionSupportedIn()) < 0) {
                    targetDocumentFeature = supportDocFeature;
                }
            }
        }
        return targetDocumentFeature;
    }

}
