/*
 * Base of the draft write requests: it holds the draft version and document, and
 * PublishDraftRequest and PublishDraftAsRequest extend it.
 */
package com.vallalor.loom.floweditor.resources.model.drafts;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.maestrodocument.MaestroDocument;

/** Saves a draft's document over the version the client last read. */
public class SaveDraftRequest {
    private final String draftVersion;
    private final MaestroDocument doc;

    /**
     * Missing properties become null; the constructor stores both values as given, without checks.
     */
    @JsonCreator
    public SaveDraftRequest(@JsonProperty("draftVersion") String draftVersion,
                            @JsonProperty("doc") MaestroDocument doc) {
        this.draftVersion = draftVersion;
        this.doc = doc;
    }

    public String getDraftVersion() {
        return draftVersion;
    }

    public MaestroDocument getDoc() {
        return doc;
    }
}
