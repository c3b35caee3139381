package com.vallalor.loom.doc.versioning.migrator;

/**
 * What a migrator takes and gives: one part of a flow document (a node, a node property, a
 * connection or a document part) in the format of one feature version.
 */
public class MigratableContent<T> {
    private final T content;

    public MigratableContent(T content) {
        this.content = content;
    }

    public T getContent() {
        return content;
    }
}
