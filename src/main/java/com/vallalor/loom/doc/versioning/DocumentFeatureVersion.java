package com.vallalor.loom.doc.versioning;

import com.vallalor.loom.doc.versioning.migrator.Version;

import java.util.Objects;

/**
 * Each Document Feature Entity is tied to its version defined in this class. It serves as the key for two
 * mapping dictionaries:
 * - map (featureVersion -> documentFeatureId):
 *     It is used in DocumentFeatureManager#getDocumentFeatureId(featureVersion)
 * - map (documentFeatureId -> featureVersion):
 *     It is used in DocumentFeatureManager#getDocumentFeatureVersion(documentFeatureId)
 */
public abstract class DocumentFeatureVersion<T extends Version> {

    // It is generic to support different versions combination
    private final T version;

    public DocumentFeatureVersion(T version) {
        this.version = version;
    }

    /**
     * The new instance shares the other's version object. The unchecked cast assumes the other has
     * a compatible type parameter.
     */
    public DocumentFeatureVersion(DocumentFeatureVersion other) {
        this.version = (T) other.version;
    }

    public T getVersion() {
        return version;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any subclass passes this check, so here only the wrapped version decides equality, and
        // hashCode agrees with that.
        if (!(obj instanceof DocumentFeatureVersion)) {
            return false;
        }
        DocumentFeatureVersion other = (DocumentFeatureVersion) obj;
        // A null version throws NullPointerException here.
        return version.equals(other.version);
    }

    @Override
    public int hashCode() {
        return Objects.hash(version);
    }
}
