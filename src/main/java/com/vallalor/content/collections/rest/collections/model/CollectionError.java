/*
 * Describes one failed action on a collection or item: a numeric code, a message, an optional luid
 * and an optional errored item. These are marshalled as errorCode, errorMessage, luid and
 * erroredItem. Instances are filled through the nested Builder, which also turns a
 * CollectionErrorCode into its number and an ErroredItem into an ErroredItemModel. toJson gives
 * the JSON form for callers that need a string.
 */
package com.vallalor.content.collections.rest.collections.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.vallalor.content.collections.common.types.ErroredItem;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Immutable model class used for representing an error response for action on a specific collection.
 */
@XmlRootElement(name = "collectionError")
public class CollectionError {
    @Schema(description = "The error code.")
    private int code;
    @Schema(description = "The error message.")
    private String message;
    @Schema(description = "The id (luid) of the item that errored. Optional.")
    private String luid;
    @Schema(description = "The item that errored. Optional.")
    private ErroredItemModel item;

    // This method will be called for marshalling
    @JsonProperty(value = "errorCode")
    @XmlAttribute(name = "errorCode")
    public int getCode() {
        return code;
    }

    // This method will be called for marshalling
    @JsonProperty(value = "errorMessage")
    @XmlAttribute(name = "errorMessage")
    public String getMessage() {
        return message;
    }

    // This method will be called for marshalling
    @JsonProperty(value = "luid")
    @XmlAttribute(name = "luid")
    public String getLuid() {
        return luid;
    }

    // This method will be called for marshalling
    @JsonProperty(value = "erroredItem")
    @XmlElement(name = "erroredItem")
    public ErroredItemModel getItem() {
        return item;
    }

    /**
     * Equal when the class matches exactly and code, message, item and luid all match; hashCode
     * uses the same four fields.
     */
    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if ((other == null) || (getClass() != other.getClass())) {
            return false;
        }

        // The casted object
        CollectionError otherError = (CollectionError) other;
        return (code == otherError.code) && Objects.equals(message, otherError.message) &&
                Objects.equals(item, otherError.item) &&
                Objects.equals(luid, otherError.luid);
    }

    @Override
    public int hashCode() {
        return Objects.hash(code, message, item, luid);
    }

    @Override
    public String toString() {
        return "CollectionError [code=" + code + ", item=" + item + ", luid=" + luid + ", message=" + message + "]";
    }

    @JsonIgnore
    public String toJson() {
        // A new default mapper is built on each call, and a serialization failure yields an empty
        // string rather than an exception.
        ObjectMapper mapper = new ObjectMapper();
        try {
            return mapper.writeValueAsString(this);
        } catch (JsonProcessingException e) {
            return "";
        }
    }

    /**
     * Builder/Composer for creating instances of {@code CollectionError}
     */
    public static class Builder {
        /**
         * The builder fills this one instance directly and build returns it itself, so with calls
         * made after build change an error already handed out.
         */
        private CollectionError error;

        public Builder() {
            this.error = new CollectionError();
        }

        public Builder withCode(CollectionErrorCode code) {
            // Stores the enum's number, so UNKNOWN is kept as 450400.
            error.code = code.value();
            return this;
        }

        public Builder withCode(int code) {
            error.code = code;
            return this;
        }

        public Builder withMessage(String message) {
            error.message = message;
            return this;
        }

        public Builder withLuid(String luid) {
            error.luid = luid;
            return this;
        }

        /**
         * Keeps only the content luid, as a string or null, and the content type of the
         * ErroredItem; the item itself must not be null.
         */
        public Builder withItem(ErroredItem item) {
            error.item = new ErroredItemModel(
                    item.getContentLuid() == null ? null : item.getContentLuid().toString(),
                    item.getContentType()
            );

            return this;
        }

        public CollectionError build() {
            return error;
        }
    }
}
