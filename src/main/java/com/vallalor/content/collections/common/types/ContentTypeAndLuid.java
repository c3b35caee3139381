/*
 * Pairs a content type with a content UUID and has no setters. Equality and hashing cover both
 * fields, so instances work as map keys and set elements.
 */
package com.vallalor.content.collections.common.types;

import java.util.Objects;
import java.util.UUID;

public class ContentTypeAndLuid implements IContentTypeAndLuid {

    private final UseableType contentType;
    private final UUID contentLuid;

    public ContentTypeAndLuid(final UseableType contentType, final UUID contentLuid) {
        this.contentType = contentType;
        this.contentLuid = contentLuid;
    }

    @Override
    public UseableType getContentType() {
        return contentType;
    }

    @Override
    public UUID getContentLuid() {
        return contentLuid;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // The exact-class check means a subclass instance never equals a plain one, even with the
        // same fields.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final ContentTypeAndLuid other = (ContentTypeAndLuid) o;
        // Enum constants are singletons, so == suffices for the type. Objects.equals keeps a null
        // LUID from throwing.
        return contentType == other.contentType && Objects.equals(contentLuid, other.contentLuid);
    }

    @Override
    public int hashCode() {
        return Objects.hash(contentType, contentLuid);
    }
}
