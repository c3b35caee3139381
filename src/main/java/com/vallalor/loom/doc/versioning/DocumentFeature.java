package com.vallalor.loom.doc.versioning;

import java.util.Objects;

/**
 * A feature of the flow document format, named by its id (such as "document.v2018_2_2.Flow").
 * Properties marked with SerializeWithDocumentFeature are written only when their feature is
 * enabled.
 */
public class DocumentFeature {
    private final String id;

    public DocumentFeature(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DocumentFeature)) {
            return false;
        }
        return Objects.equals(id, ((DocumentFeature) obj).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }

    @Override
    public String toString() {
        return id;
    }
}
