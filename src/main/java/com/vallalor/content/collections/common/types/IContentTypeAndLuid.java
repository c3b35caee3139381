/*
 * Read-only view of a content type plus its LUID.
 */
package com.vallalor.content.collections.common.types;

import java.util.UUID;

public interface IContentTypeAndLuid {

    UseableType getContentType();

    UUID getContentLuid();

}
