package com.vallalor.loom.doc.versioning.migrator;

/**
 * Moves content of one feature version to the next version of its feature group (upgrade) or to
 * the one before (downgrade). By default a version has no neighbour to move to: upgrade and
 * downgrade give null and canDowngrade false, so the content stays in its version.
 */
public class Migrator<C> {
    /** Checks that the content is of this migrator's version. */
    public void check(C content) {
    }

    public C upgrade(C content) {
        check(content);
        return null;
    }

    public C downgrade(C content) {
        check(content);
        return null;
    }

    public boolean canDowngrade(C content) {
        check(content);
        return false;
    }
}
