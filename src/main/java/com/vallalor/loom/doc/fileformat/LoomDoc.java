/*
 * Extends the container with document-level data: a selection list, major and minor format
 * versions, a document id and one more id string, all mapped to JSON by Jackson.
 * setDocsToCurrentVersionsIfMissing fills in the version constants when a document arrives with
 * none. getDocumentId creates and keeps a random UUID the first time it is read while unset.
 * Equality adds selection and documentId to the container's fields, and toString renders the
 * document as JSON through the loader's shared mapper.
 */
package com.vallalor.loom.doc.fileformat;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.LoomLoader;
import com.vallalor.loom.doc.maestrodocument.VersionedMaestroDocument;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import javax.validation.Valid;

public class LoomDoc extends LoomContainer implements VersionedMaestroDocument {
    // Current document format version, used when a document has no version set.
    public static final int CURRENT_MAJOR_VERSION=1;
    public static final int CURRENT_MINOR_VERSION=7;

    List<String> selection = new ArrayList<>();

    // Major, Minor and Document Ids for ease of versioning and file tracking
    @JsonProperty("majorVersion")
    int majorVersion;

    @JsonProperty("minorVersion")
    int minorVersion;

    @JsonProperty("documentId")
    String documentId;

    @JsonProperty("obfuscatorId")
    String obfuscatorId;

    @Valid
    @JsonProperty
    public List<String> getSelection() {
        return selection;
    }

    public LoomDoc setSelection(List<String> selection) {
        this.selection = selection;
        return this;
    }

    @Override
    public int getMajorVersion() {
        return majorVersion;
    }

    public LoomDoc setMajorVersion(@JsonProperty("majorVersion") int majorVersion) {
        this.majorVersion = majorVersion;
        return this;
    }

    @Override
    public int getMinorVersion() {
        return minorVersion;
    }

    public LoomDoc setMinorVersion(@JsonProperty("minorVersion") int minorVersion) {
        this.minorVersion = minorVersion;
        return this;
    }

    public String getDocumentId() {
        // A new id is generated on first read when none is set.
        if (documentId == null || documentId.equals("")) {
            // The generated id is stored, so later reads and serialization see the same value;
            // null and an empty string both count as unset.
            documentId = UUID.randomUUID().toString();
        }
        return documentId;
    }

    public LoomDoc setDocumentId(@JsonProperty("documentId") String documentId) {
        this.documentId = documentId;
        return this;
    }

    public String getObfuscatorId() {
        return obfuscatorId;
    }

    public LoomDoc setObfuscatorId(@JsonProperty("obfuscatorId") String obfuscatorId) {
        this.obfuscatorId = obfuscatorId;
        return this;
    }

    public void setDocsToCurrentVersionsIfMissing() {
        // Treats 0.0 as missing: for example 0.0 becomes 1.7, while 0.4 or 2.0 are left as they
        // are because only one of the two fields is zero.
        if (majorVersion == 0 && minorVersion == 0) {
            majorVersion = CURRENT_MAJOR_VERSION;
            minorVersion = CURRENT_MINOR_VERSION;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoomDoc)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        LoomDoc loomDoc = (LoomDoc) obj;
        return Objects.equals(selection, loomDoc.selection) &&
                Objects.equals(documentId, loomDoc.documentId);
    }

    @Override
    public int hashCode() {
        // Leaves out documentId, which equals compares; equal objects still hash alike because the
        // hashed fields are a subset of the compared ones.
        return Objects.hash(super.hashCode(), selection);
    }


    @Override
    public String toString() {
        try {
            // Falls back to the inherited identity string when Jackson serialization throws.
            return LoomLoader.OBJECT_MAPPER.writeValueAsString(this);
        } catch (Exception e) {
            return super.toString();
        }
    }
}
