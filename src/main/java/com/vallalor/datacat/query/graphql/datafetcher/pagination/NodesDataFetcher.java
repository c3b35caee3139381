/*
 * Returns a connection's fetched rows with the extra look-ahead row dropped. For example,
 * effectiveQuerySize 31 with 31 rows returns the first 30, while 12 rows return all 12.
 */
package com.vallalor.datacat.query.graphql.datafetcher.pagination;

import com.vallalor.datacat.query.graphql.datafetcher.QueryDataFetcher;
import com.vallalor.datacat.query.graphql.datafetcher.pagination.model.Connection;

import graphql.schema.DataFetchingEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;

import org.springframework.stereotype.Component;

@Component
@AllArgsConstructor
public class NodesDataFetcher implements QueryDataFetcher<List<Map<String, Object>>> {
    @Override
    public List<Map<String, Object>> get(final DataFetchingEnvironment environment) {
        final Connection connection = environment.getSource();
        final int returnMax = Math.min(connection.getData().size(), connection.getEffectiveQuerySize() - 1);
        // subList returns a view over the Connection's list, not a separate copy.
        return connection.getData().subList(0, returnMax);
    }

    @Override
    public List<Map<String, Object>> defaultValue() {
        return Collections.emptyList();
    }

    @Override
    public boolean makesRemoteCall(DataFetchingEnvironment env) {
        return false;
    }
}
