package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.versioning.DocumentFeatureVersion;

/**
 * Defines a specific version of a Connection document feature.
 */
public class ConnectionDocumentFeatureVersion extends DocumentFeatureVersion<ClassVersion> {
    /**
     * Connection feature versions are identified by a Java class, not by a version number.
     */
    public ConnectionDocumentFeatureVersion(ClassVersion version) {
        super(version);
    }

    public ConnectionDocumentFeatureVersion(ConnectionDocumentFeatureVersion other) {
        super(other);
    }
}
