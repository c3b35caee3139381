/*
 * Immutable key pairing a backfill scope with a content type; Lombok supplies equals and hashCode
 * for map lookups.
 */
package com.vallalor.datacat.eventing.backfill;

import com.google.common.base.Strings;

import lombok.Data;

@Data
public class ContentTypeBackfillStateKey {
    private final String backfillScope;
    private final String contentType;

    public ContentTypeBackfillStateKey(String backfillScope, String contentType) {
        // An empty scope is allowed; the content type must be non-empty.
        if (backfillScope == null || Strings.isNullOrEmpty(contentType)) {
            throw new IllegalArgumentException("backfillScope and/or contentType are invalid");
        }
        this.backfillScope = backfillScope;
        this.contentType = contentType;
    }
}
