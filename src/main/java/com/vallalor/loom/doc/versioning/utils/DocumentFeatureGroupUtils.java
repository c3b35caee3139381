package com.vallalor.loom.doc.versioning.utils;

import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;

/** Kinds of feature groups. */
public class DocumentFeatureGroupUtils {
    /** True for the groups of a document's parts (the flow, its display settings and metadata). */
    public static boolean isMaestroDocDocumentFeature(DocumentFeatureGroup featureGroup) {
        return featureGroup == DocumentFeatureGroup.Flow || featureGroup == DocumentFeatureGroup.DisplaySettings
            || featureGroup == DocumentFeatureGroup.Metadata;
    }
}
