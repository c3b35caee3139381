package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;
import com.vallalor.loom.doc.versioning.DocumentFeatureVersion;

import java.util.Objects;

/**
 * A document feature version for Maestro Doc, including both the version number and a document feature group type.
 *
 */
public class MaestroDocDocumentFeatureVersion extends DocumentFeatureVersion<NumericalVersion> {

    /**
     * The group is part of identity: two versions with the same number but different groups are
     * not equal.
     */
    private final DocumentFeatureGroup featureGroup;

    public MaestroDocDocumentFeatureVersion(NumericalVersion version, DocumentFeatureGroup featureGroup) {
        super(version);
        this.featureGroup = featureGroup;
    }

    public MaestroDocDocumentFeatureVersion(MaestroDocDocumentFeatureVersion other) {
        super(other);
        this.featureGroup = other.featureGroup;
    }

    /**
     * Get the document feature group type corresponding to this document feature version.
     */
    public DocumentFeatureGroup getDocumentFeatureGroup() {
        return featureGroup;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof MaestroDocDocumentFeatureVersion)) {
            return false;
        }

        // DocumentFeatureVersion compares the version number before the groups are compared.
        if (!super.equals(obj)) {
            return false;
        }

        MaestroDocDocumentFeatureVersion other = (MaestroDocDocumentFeatureVersion) obj;
        return this.featureGroup.equals(other.featureGroup);
    }

    @Override
    public int hashCode() {
        // Hashes the same two parts that equals compares, so equal objects get equal hashes.
        return Objects.hash(super.hashCode(), featureGroup);
    }
}
