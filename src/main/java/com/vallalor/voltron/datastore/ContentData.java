/*
 * Represents one content document as read from or written to the datastore: its id, score, type,
 * field values, version, owner ids and collapse count. Instances are made only through the nested
 * Builder or the from factory, and both fill a single mutable object. The from factory and the
 * two-argument withUri turn a stored path into an id through an IUriProvider, while the
 * one-argument withUri stores the value exactly as given.
 */
package com.vallalor.voltron.datastore;

import com.vallalor.voltron.location.IUriProvider;
import com.vallalor.voltron.types.mapping.MappingResult;
import com.vallalor.voltron.types.registration.ContentType;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ContentData {
    private String uri;
    private float score;
    private ContentType type;
    private Map<String, Object> fieldData;

    private int contentVersion;
    /**
     * Starts as an empty set, so getOwners returns null only if setOwners was given null.
     */
    private Set<Long> owners = new HashSet<>();
    /**
     * Boxed so it can be null; from and the builder pass a null through unchanged.
     */
    private Long collapseCount;

    private ContentData() { }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public ContentType getType() {
        return type;
    }

    public void setType(ContentType type) {
        this.type = type;
    }

    public int getContentVersion() {
        return contentVersion;
    }

    public void setContentVersion(int contentVersion) {
        this.contentVersion = contentVersion;
    }

    public Long getCollapseCount() {
        return collapseCount;
    }

    public void setCollapseCount(Long collapseCount) {
        this.collapseCount = collapseCount;
    }

    public Map<String, Object> getFieldData() {
        return fieldData;
    }

    public void setFieldData(Map<String, Object> fieldData) {
        this.fieldData = fieldData;
    }

    public Set<Long> getOwners() {
        return owners;
    }

    public void setOwners(Set<Long> owners) {
        this.owners = owners;
    }

    /**
     * Leaves score at 0.0 and owners empty, because this factory sets neither of them.
     */
    public static ContentData from(final String uri, final Map<String, Object> fieldData,
                                   final ContentType contentType, final int contentVersion,
                                   final IUriProvider uriProvider, final Long collapseCount) {
        return new Builder().withUri(uri, uriProvider)
                .withContentType(contentType)
                .withContentVersion(contentVersion)
                .withFieldData(fieldData)
                .withCollapseCount(collapseCount)
                .build();
    }

    public static class Builder {
        /**
         * The builder wraps one instance, so build() returns the same object every time, and later
         * with calls change a result that was already built.
         */
        private ContentData contentData = new ContentData();

        public ContentData.Builder withUri(final String uri) {
            contentData.setUri(uri);
            return this;
        }

        public ContentData.Builder withScore(final float score) {
            contentData.setScore(score);
            return this;
        }

        public ContentData.Builder withUri(final String uri, final IUriProvider uriProvider) {
            // A null uri stays null and the provider is not consulted; otherwise the id that the
            // provider extracts from the path is stored as the uri.
            final String id = (uri != null) ? uriProvider.getIdFromPath(uri) : null;
            contentData.setUri(id);
            return this;
        }

        public ContentData.Builder withContentType(final ContentType contentType) {
            contentData.setType(contentType);
            return this;
        }

        public ContentData.Builder withCollapseCount(final Long collapseCount) {
            contentData.setCollapseCount(collapseCount);
            return this;
        }

        public ContentData.Builder withContentVersion(final int version) {
            contentData.setContentVersion(version);
            return this;
        }

        /**
         * Copies type, field data and version from the mapping result; a later call that sets any
         * of these overwrites it.
         */
        public ContentData.Builder withMappingResult(final MappingResult mappingResult) {
            withContentType(mappingResult.getContentType());
            withFieldData(mappingResult.getFieldData());
            withContentVersion(mappingResult.getContentVersion());
            return this;
        }

        public ContentData.Builder withFieldData(final Map<String,Object> fieldData) {
            contentData.setFieldData(fieldData);
            return this;
        }

        /**
         * Replaces the default set rather than adding to it.
         */
        public ContentData.Builder withOwners(final Set<Long> owners) {
            contentData.setOwners(owners);
            return this;
        }

        public ContentData build() {
            return contentData;
        }
    }
}
