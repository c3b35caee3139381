package com.vallalor.loom.doc.versioning;

import com.vallalor.loom.doc.exceptions.UnsupportedDocumentFeaturesException;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Checks the features a flow document uses (as recorded in its metadata) against those a software
 * version knows, so that a document saved by a newer release is not opened by an older one.
 */
public class MaestroDocumentVersionValidator {
    private static final Logger LOGGER = LoggerFactory.getLogger(MaestroDocumentVersionValidator.class);

    /** Validates the features against the release this software is. */
    public static void validateDocumentFeaturesAgainstCurrentSoftwareVersion(Set<DocumentFeature> documentFeaturesUsedInDocument)
            throws UnsupportedDocumentFeaturesException {
        MaestroSoftwareVersion currentSoftwareVersion = MaestroReleasedVersions.getCurrentMaestroReleasedVersion();
        validateDocumentFeatures(documentFeaturesUsedInDocument,
            DocumentFeatureManager.getAllDocumentFeaturesSupportedInSoftwareVersion(currentSoftwareVersion),
            currentSoftwareVersion);
    }

    /**
     * Throws UnsupportedDocumentFeaturesException, naming the features, if the document uses any
     * feature the software version does not know.
     */
    public static void validateDocumentFeatures(Set<DocumentFeature> documentFeaturesUsedInDocument,
            Set<DocumentFeature> documentFeaturesKnownToSoftwareVersion, MaestroSoftwareVersion softwareVersion)
            throws UnsupportedDocumentFeaturesException {
        Set<DocumentFeature> incompatibleDocumentFeatures = getIncompatibleDocumentFeatures(
            documentFeaturesUsedInDocument, documentFeaturesKnownToSoftwareVersion, softwareVersion);
        if (!incompatibleDocumentFeatures.isEmpty()) {
            ServerStatusInfo serverStatusInfo = new ServerStatusInfo(new TableauErrorCode(1329546071),
                TableauErrorSource.Content, TableauStatusCode.FAILED_PRECONDITION);
            LOGGER.error("Document features {} are not supported in software version {} ({})",
                incompatibleDocumentFeatures, softwareVersion.getVersionString(), serverStatusInfo);
            throw new UnsupportedDocumentFeaturesException(serverStatusInfo, incompatibleDocumentFeatures, softwareVersion);
        }
    }

    /** The features used in the document that are not among those known to the software version. */
    public static Set<DocumentFeature> getIncompatibleDocumentFeatures(Set<DocumentFeature> documentFeaturesUsedInDocument,
            Set<DocumentFeature> documentFeaturesKnownToSoftwareVersion, MaestroSoftwareVersion softwareVersion) {
        Set<DocumentFeature> incompatibleDocumentFeatures = new HashSet<>(documentFeaturesUsedInDocument);
        incompatibleDocumentFeatures.removeAll(documentFeaturesKnownToSoftwareVersion);
        LOGGER.debug("{} of {} document features are unknown to software version {}",
            incompatibleDocumentFeatures.size(), documentFeaturesUsedInDocument.size(), softwareVersion.getVersionString());
        return incompatibleDocumentFeatures;
    }
}
