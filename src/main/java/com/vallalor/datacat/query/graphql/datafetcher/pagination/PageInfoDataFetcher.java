/*
 * Builds pageInfo from the Connection its parent fetcher produced. It finds hasNextPage by
 * checking whether the extra look-ahead row came back, and when it did, it encodes the last
 * returned row into an endCursor through CursorProvider.
 */
package com.vallalor.datacat.query.graphql.datafetcher.pagination;

import com.vallalor.datacat.query.graphql.datafetcher.QueryDataFetcher;
import com.vallalor.datacat.query.graphql.datafetcher.pagination.model.Connection;
import com.vallalor.datacat.query.graphql.datafetcher.pagination.model.PageInfo;
import com.vallalor.datacat.query.servlet.QueryServiceGraphQLContext;

import graphql.schema.DataFetchingEnvironment;

import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;

import org.springframework.stereotype.Component;

/**
 * Fetches references for a Connection's PageInfo
 * ex. field Child to get connection {pageInfo {...}}
 */
@Component
@AllArgsConstructor
public class PageInfoDataFetcher implements QueryDataFetcher<PageInfo> {
    private final CursorProvider cursorProvider;

    @Override
    public PageInfo get(final DataFetchingEnvironment environment) {
        final Connection connection = environment.getSource();
        final QueryServiceGraphQLContext context = environment.getContext();
        final List<Map<String, Object>> data = connection.getData();
        final int dataLength = data.size();
        // effectiveQuerySize was set to page size plus one, so this recovers the page size.
        final int desiredPageSize = connection.getEffectiveQuerySize() - 1;
        final PageInfo.PageInfoBuilder pageInfoBuilder = PageInfo.builder();

        // We are always fetching 1 more than the requested size. So dataLength > desiredPageSize means we got the extra
        // result and have a next page.
        final boolean hasNextPage = dataLength > desiredPageSize;
        pageInfoBuilder.hasNextPage(hasNextPage);

        // With a page size of 0 there is no returned row to point at, and data.get(-1) would
        // throw. For example, query size 31 with 31 rows gives page size 30 and a cursor built
        // from data.get(29), the last node that NodesDataFetcher returns.
        if (hasNextPage && desiredPageSize > 0) {
            final String endCursor = cursorProvider.generateCursor(connection, context.getScope(), data.get(desiredPageSize - 1));
            pageInfoBuilder.endCursor(endCursor);
        }
        return pageInfoBuilder.build();
    }

    @Override
    public boolean makesRemoteCall(DataFetchingEnvironment env) {
        return false;
    }

    @Override
    public boolean countForNodes() {
        return false;
    }
}
