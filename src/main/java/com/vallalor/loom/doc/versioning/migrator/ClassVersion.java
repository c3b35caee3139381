/*
 * Wraps a Class as a Version whose identity is the wrapped class alone, so two instances built
 * from the same class compare and hash as equal.
 */
package com.vallalor.loom.doc.versioning.migrator;

import java.util.Objects;

public class ClassVersion extends Version {
    private final Class classType;

    public ClassVersion(Class classType) {
        this.classType = classType;
    }

    public ClassVersion(ClassVersion other) {
        this.classType = other.classType;
    }

    public Class getClassType() {
        return classType;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof ClassVersion)) {
            return false;
        }

        ClassVersion other = (ClassVersion)obj;
        return this.classType.equals(other.classType);
    }

    @Override
    public int hashCode() {
        // Hashes only classType, matching equals, so versions that are equal land in the same hash
        // bucket.
        return Objects.hash(classType);
    }
}
