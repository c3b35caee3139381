package com.vallalor.loom.doc.versioning;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Objects;

/**
 * A feature of the flow document format, named by its id (such as "document.v2018_2_2.Flow"),
 * with the first release that supports it and its not-supported messages ("locale::text").
 * Properties marked with SerializeWithDocumentFeature are written only when their feature is
 * enabled. Two features are equal when their ids are, so the features a document's metadata
 * records match the registered ones.
 */
public class DocumentFeature {
    private final String id;
    private final String featureName;
    private final MaestroSoftwareVersion firstSoftwareVersionSupportedIn;
    private final List<String> notSupportedMessages;
    private MaestroSoftwareVersion minimumCompatibleSoftwareVersion;

    @JsonCreator
    public DocumentFeature(@JsonProperty("id") String id, @JsonProperty("featureName") String featureName,
            @JsonProperty("firstSoftwareVersionSupportedIn") MaestroSoftwareVersion firstSoftwareVersionSupportedIn,
            @JsonProperty("notSupportedMessages") List<String> notSupportedMessages) {
        this.id = id;
        this.featureName = featureName;
        this.firstSoftwareVersionSupportedIn = firstSoftwareVersionSupportedIn;
        this.notSupportedMessages = notSupportedMessages;
    }

    public String getId() {
        return id;
    }

    public String getFeatureName() {
        return featureName;
    }

    public MaestroSoftwareVersion getFirstSoftwareVersionSupportedIn() {
        return firstSoftwareVersionSupportedIn;
    }

    public List<String> getNotSupportedMessages() {
        return notSupportedMessages;
    }

    /** The lowest release a document using this feature can be downgraded to, once computed. */
    public MaestroSoftwareVersion getMinimumCompatibleSoftwareVersion() {
        return minimumCompatibleSoftwareVersion;
    }

    public void setMinimumCompatibleSoftwareVersion(MaestroSoftwareVersion minimumCompatibleSoftwareVersion) {
        this.minimumCompatibleSoftwareVersion = minimumCompatibleSoftwareVersion;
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
