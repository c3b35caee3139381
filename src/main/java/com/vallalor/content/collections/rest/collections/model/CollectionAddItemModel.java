/*
 * Describes one item to add to a collection by luid, content type and name. Each is serialized
 * under the same property name in JSON and as an attribute in XML. Instances come from the public
 * no-argument constructor with setters, used when reading request bodies, or from the nested
 * Builder.
 */
package com.vallalor.content.collections.rest.collections.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Represents an item to add to a collection.
 */
@XmlRootElement
public class CollectionAddItemModel {

    /**
     * Shared by each getter and setter pair so the JSON property names stay the same for reading
     * and writing.
     */
    private static final String CONTENT_LUID = "contentLuid";
    private static final String CONTENT_TYPE = "contentType";
    private static final String CONTENT_NAME = "contentName";

    @Schema(description = "The id (luid) of the item to add.")
    private String contentLuid;
    @Schema(description = "The content type of the item to add.")
    private String contentType;
    @Schema(description = "The name of the item to add.")
    private String contentName;

    public CollectionAddItemModel() {}

    /**
     * Private, so outside code that wants a filled instance in one step goes through Builder.
     */
    private CollectionAddItemModel(final String contentLuid, final String contentType, final String contentName) {
        this.contentLuid = contentLuid;
        this.contentType = contentType;
        this.contentName = contentName;
    }

    @JsonProperty(CONTENT_LUID)
    public void setContentLuid(String contentLuid) {
        this.contentLuid = contentLuid;
    }

    @JsonProperty(CONTENT_TYPE)
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    @JsonProperty(CONTENT_NAME)
    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    @JsonProperty(CONTENT_LUID)
    @XmlAttribute
    public String getContentLuid() {
        return contentLuid;
    }

    @JsonProperty(CONTENT_TYPE)
    @XmlAttribute
    public String getContentType() {
        return contentType;
    }

    @JsonProperty(CONTENT_NAME)
    @XmlAttribute
    public String getContentName() {
        return contentName;
    }

    /**
     * Builder/Composer for creating instances of {@code CollectionAddItemModel}
     */
    public static class Builder {
        /**
         * Fields stay null until a with method sets them, and build passes whatever is set, so a
         * partly filled item is allowed.
         */
        private String contentLuid;
        private String contentType;
        private String contentName;

        public CollectionAddItemModel build() {
            // Each call creates a new instance, so one builder can produce several independent
            // items.
            return new CollectionAddItemModel(contentLuid, contentType, contentName);
        }

        public Builder withContentLuid(String contentLuid) {
            this.contentLuid = contentLuid;
            return this;
        }

        public Builder withContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder withContentName(String name) {
            this.contentName = name;
            return this;
        }
    }
}
