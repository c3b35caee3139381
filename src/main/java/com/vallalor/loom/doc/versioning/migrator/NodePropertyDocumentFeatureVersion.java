/*
 * Node property counterpart of the node feature version, which holds a ClassVersion in
 * DocumentFeatureVersion and adds only a value constructor and a copy constructor.
 */
package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.versioning.DocumentFeatureVersion;

/**
 * Document feature version for node properties.
 *
 */
public class NodePropertyDocumentFeatureVersion extends DocumentFeatureVersion<ClassVersion> {

    public NodePropertyDocumentFeatureVersion(ClassVersion version) {
        super(version);
    }

    public NodePropertyDocumentFeatureVersion(NodePropertyDocumentFeatureVersion other) {
        super(other);
    }
}
