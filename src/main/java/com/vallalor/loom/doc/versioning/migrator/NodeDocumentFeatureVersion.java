/*
 * Feature version for a node that wraps a ClassVersion and adds nothing beyond the two
 * constructors that pass it to DocumentFeatureVersion.
 */
package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.versioning.DocumentFeatureVersion;

public class NodeDocumentFeatureVersion extends DocumentFeatureVersion<ClassVersion> {

    public NodeDocumentFeatureVersion(ClassVersion version) {
        super(version);
    }

    public NodeDocumentFeatureVersion(NodeDocumentFeatureVersion other) {
        super(other);
    }
}
