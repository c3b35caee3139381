/*
 * Pairs a content ID with a page token as a resume position; Lombok supplies accessors,
 * constructors and a builder.
 */
package com.vallalor.datacat.commons.metadata;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.RequiredArgsConstructor;

@Data
@AllArgsConstructor
@RequiredArgsConstructor
@Builder
public class ContentIdPair {
    private final String contentId;
    private final String pageToken;
    /**
     * Builds that don't set it get false.
     */
    @Builder.Default
    private boolean idContainsLuids = false;
}
