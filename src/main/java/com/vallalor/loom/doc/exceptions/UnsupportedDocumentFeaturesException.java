package com.vallalor.loom.doc.exceptions;

import com.vallalor.loom.doc.versioning.DocumentFeature;
import com.vallalor.loom.doc.versioning.MaestroSoftwareVersion;
import com.elverel.server.status.reporting.ServerStatusInfo;

import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Nonnull;

/** A flow document uses features that a software version does not support. */
public class UnsupportedDocumentFeaturesException extends MaestroDocumentException {
    private final Set<DocumentFeature> unsupportedDocumentFeatures;

    /** The ids of the features and the version string are the parameters of the message. */
    public UnsupportedDocumentFeaturesException(@Nonnull ServerStatusInfo serverStatusInfo,
            Set<DocumentFeature> unsupportedDocumentFeatures, MaestroSoftwareVersion softwareVersion) {
        super(serverStatusInfo, "loomDocFmtResourceBundle", "UnsupportedDocumentFeaturesExceptionMsg",
            unsupportedDocumentFeatures.stream().map(DocumentFeature::getId).sorted().collect(Collectors.joining(", ")),
            softwareVersion.getVersionString());
        this.unsupportedDocumentFeatures = unsupportedDocumentFeatures;
    }

    public Set<DocumentFeature> getUnsupportedDocumentFeatures() {
        return unsupportedDocumentFeatures;
    }
}
