package com.vallalor.datacat.query.graphql.datafetcher.pagination.model;

import lombok.Builder;
import lombok.Getter;

/**
 * The pageInfo of a connection: whether a next page exists and the cursor to ask for it.
 */
@Getter
@Builder
public class PageInfo {
    private final boolean hasNextPage;
    private final String endCursor;
}
