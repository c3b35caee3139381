/*
 * Chooses the page size as the smallest of the remaining node budget, the configured maximum page
 * size, and the requested size, or the configured default when none was requested. For example,
 * remaining 40, maximum 100 and no request with default 25 give 25. Lombok's @NonNull makes a null
 * limits or config throw NullPointerException.
 */
package com.vallalor.datacat.query.graphql.datafetcher.pagination;

import com.vallalor.datacat.query.configuration.QueryServiceConfig;
import com.vallalor.datacat.query.graphql.QueryLimits;

import java.util.Optional;
import java.util.stream.IntStream;

import lombok.NonNull;

public class PaginationUtils {
    public static int pageSize(@NonNull QueryLimits limits,
                               @NonNull QueryServiceConfig queryServiceConfig,
                               Integer requestedPageSize) {
        final IntStream pageSizes = IntStream.of(limits.getRemainingNodes(),
                queryServiceConfig.getMaxPageSize(),
                Optional.ofNullable(requestedPageSize).orElse(queryServiceConfig.getDefaultPageSize()));
        return pageSizes
                .min()
                .getAsInt();
    }

}
