/*
 * Describes one failed content item by error code, LUID and type. There are no setters, so fields
 * are filled only through the nested Builder.
 */
package com.vallalor.content.collections.common.types;

import com.vallalor.content.collections.rest.collections.model.CollectionErrorCode;

public class ErroredItem {

    private CollectionErrorCode code;
    private String contentLuid;
    private String contentType;

    public String getContentLuid() {
        return contentLuid;
    }

    public String getContentType() {
        return contentType;
    }

    public CollectionErrorCode getCode() {
        return code;
    }

    /**
     * Each Builder wraps one instance and build() returns that same object, so a with-method
     * called after build() still alters the item already returned.
     */
    public static class Builder {
        private ErroredItem erroredItem;

        public Builder() {
            erroredItem = new ErroredItem();
        }

        public Builder withCode(CollectionErrorCode code) {
            erroredItem.code = code;
            return this;
        }

        public Builder withContentLuid(String contentLuid) {
            erroredItem.contentLuid = contentLuid;
            return this;
        }

        public Builder withContentType(String contentType) {
            erroredItem.contentType = contentType;
            return this;
        }

        public ErroredItem build() {
            return erroredItem;
        }
    }
}
