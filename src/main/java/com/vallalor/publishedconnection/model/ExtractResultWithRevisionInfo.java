/*
 * An extract result that also names its extract object and the site it belongs to.
 */
package com.vallalor.publishedconnection.model;

import java.util.UUID;

public interface ExtractResultWithRevisionInfo extends ExtractResult {

    String getExtractObjectId();

    UUID getSiteLuid();
}
