/*
 * Jackson writes the draft under the keys metadata and doc. Both fields are final and are set only
 * by the constructor.
 */
package com.vallalor.loom.floweditor.services.drafts;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.maestrodocument.MaestroDocument;

/** A draft of a flow: its metadata and its document. */
public class Draft {
    @JsonProperty("metadata")
    private final DraftMetadata metadata;
    @JsonProperty("doc")
    private final MaestroDocument doc;

    /**
     * Neither argument is checked, so a null value is kept and serialized as null.
     */
    public Draft(DraftMetadata metadata, MaestroDocument doc) {
        this.metadata = metadata;
        this.doc = doc;
    }

    public DraftMetadata getMetadata() {
        return metadata;
    }

    public MaestroDocument getDoc() {
        return doc;
    }
}
