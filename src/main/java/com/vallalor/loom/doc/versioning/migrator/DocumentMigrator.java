package com.vallalor.loom.doc.versioning.migrator;

/** Migrates a document part (the flow, its display settings or metadata) between format versions. */
public class DocumentMigrator<T> extends Migrator<T> {
}
