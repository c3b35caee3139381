/*
 * Holds the outcome of one mapping: the built content, its content type, parsed field values and a
 * content version, or the errors found. Validity depends only on the error list, so a result is
 * valid whenever no error was added, whatever else was set. Instances are filled only through the
 * nested Builder.
 */
package com.vallalor.voltron.types.mapping;

import com.vallalor.voltron.types.ISearchableContent;
import com.vallalor.voltron.types.registration.ContentType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Outcome of mapping a field map: the content, its type and parsed field data, or the errors.
 */
public class MappingResult {
    private ISearchableContent content;
    private ContentType contentType;
    private Map<String, Object> fieldData;
    private int contentVersion;
    private final List<MappingError> mappingErrors = new ArrayList<>();

    /**
     * Checks only the errors; content, type and field data may still be null on a valid result if
     * the builder never set them.
     */
    public boolean isValid() {
        return mappingErrors.isEmpty();
    }

    public ISearchableContent getContent() {
        return content;
    }

    public ContentType getContentType() {
        return contentType;
    }

    public Map<String, Object> getFieldData() {
        return fieldData;
    }

    public int getContentVersion() {
        return contentVersion;
    }

    public List<MappingError> getMappingErrors() {
        // A read-only view of the live list, so callers cannot add errors but do see ones added
        // later.
        return Collections.unmodifiableList(mappingErrors);
    }

    public static class Builder {
        /**
         * Every with call writes into this single result, and build returns it without copying.
         */
        private final MappingResult result = new MappingResult();

        public Builder withContent(ISearchableContent content) {
            result.content = content;
            return this;
        }

        public Builder withContentType(ContentType contentType) {
            result.contentType = contentType;
            return this;
        }

        public Builder withFieldData(Map<String, Object> fieldData) {
            result.fieldData = fieldData;
            return this;
        }

        public Builder withContentVersion(int contentVersion) {
            result.contentVersion = contentVersion;
            return this;
        }

        public Builder withMappingError(MappingError error) {
            // Errors accumulate in order; repeated or duplicate errors are all kept.
            result.mappingErrors.add(error);
            return this;
        }

        public Builder withMappingErrors(List<MappingError> errors) {
            // Appends each given error to those already held; a null list makes addAll throw
            // NullPointerException.
            result.mappingErrors.addAll(errors);
            return this;
        }

        public MappingResult build() {
            return result;
        }
    }
}
