package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;

import java.util.Arrays;

/** The format versions (major.minor) of a document part and the migrations between them. */
public abstract class DocumentMigratorManager<T> extends MigratorManager<T, NumericalVersion> {
    public DocumentMigratorManager() {
    }

    public DocumentMigratorManager(DocumentMigratorManager<T> other) {
        super(other);
    }

    protected DocumentMigratorManager(DocumentFeatureGroup documentFeatureGroup, MaestroDocDocumentFeatureEntity... entities) {
        super(documentFeatureGroup, Arrays.asList(entities));
    }
}
