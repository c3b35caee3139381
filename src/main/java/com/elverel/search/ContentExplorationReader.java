/*
 * Turns a ContentExplorationQuery into one search at the content exploration service. runQuery
 * builds a client for each call from configuration and the asking user, and maps domain field
 * names through the query's FieldMapper. It then adds the filter, the sort and the page, and
 * blocks on the future for the results. Every call shares one async HTTP client that is started on
 * first use, and close shuts that client down when the bean is destroyed.
 */
package com.elverel.search;

import com.vallalor.contentexploration.client.ContentExplorationClient;
import com.vallalor.contentexploration.client.ContentFilter;
import com.vallalor.contentexploration.client.ContentSort;
import com.vallalor.contentexploration.client.apache.CompletableAsyncClient;
import com.vallalor.contentexploration.client.data.Search;
import com.vallalor.contentexploration.client.data.SearchResults;
import com.vallalor.core.config.IAppConfig;
import com.elverel.domain.FilterClause;
import com.elverel.domain.FilterParams;
import com.elverel.domain.PagingParams;
import com.elverel.domain.SortOrderClause;
import com.elverel.domain.user.IAuthenticatedUser;

import org.apache.http.impl.nio.client.CloseableHttpAsyncClient;
import org.apache.http.impl.nio.client.HttpAsyncClients;
import org.springframework.stereotype.Component;

import javax.annotation.PreDestroy;

/**
 * Runs a listing at the content exploration service (contentexploration.scheme, host and port) as
 * the user who asks: its filter and order in the service's field names, one page of it.
 */
@Component
public class ContentExplorationReader implements IContentExplorationReader {
    private final IAppConfig m_appConfig;
    /**
     * Created on first use by httpClient and shared by all runQuery calls; it is only touched
     * under this object's lock.
     */
    private CloseableHttpAsyncClient m_httpClient;

    public ContentExplorationReader(IAppConfig appConfig) {
        m_appConfig = appConfig;
    }

    @Override
    public SearchResults runQuery(ContentExplorationQuery query) throws Exception {
        VizportalQuery vizportalQuery = query.getVizportalQuery();
        FieldMapper fieldMapper = query.getContentTypeFieldMapper().getFieldMapper();
        IAuthenticatedUser user = vizportalQuery.getUser();
        // The user counts as admin when any one of system admin, site admin or service process
        // user holds. The user and site ids are sent as text.
        ContentExplorationClient client = new ContentExplorationClient.Builder()
                .withScheme(m_appConfig.getString("contentexploration.scheme"))
                .withHost(m_appConfig.getString("contentexploration.host"))
                .withPort(m_appConfig.getInt("contentexploration.port"))
                .withHttpClient(new CompletableAsyncClient(httpClient()))
                .withRequestSecret(m_appConfig.getString("grpc.request.secret"))
                .withUserId(String.valueOf(user.getUserId()))
                .withSiteId(String.valueOf(user.getSiteId()))
                .withAdmin(user.isSystemAdmin() || user.isSiteAdmin() || user.isServiceProcessUser())
                .build();

        Search search = new Search();
        search.setFilter(filterExpression(vizportalQuery.getFilterParams(), fieldMapper));
        // The sort starts from the first clause, and each later clause is appended, so clause
        // order is priority order. This needs a list rather than null, and an empty list sets no
        // orderBy.
        if (!vizportalQuery.getSortOrderClauses().isEmpty()) {
            ContentSort.IContentSortBuilder sort = null;
            for (SortOrderClause clause : vizportalQuery.getSortOrderClauses()) {
                String field = fieldMapper.map(clause.getField());
                sort = sort == null ? ContentSort.withField(field).direction(clause.isAscending()) : sort.withField(field, clause.isAscending());
            }
            search.setOrderBy(sort.build().toQueryString());
        }
        PagingParams paging = vizportalQuery.getPagingParams();
        search.setLimit(paging.getPageSize());
        // The page number is the start index divided by the page size, rounded down: start 45 with
        // size 20 gives page 2. Math.max keeps a zero page size from dividing by zero, and then
        // start 45 gives page 45.
        search.setPage((long) (paging.getStartIndex() / Math.max(1, paging.getPageSize())));
        // get blocks until the service answers, and a failed request surfaces as the exception get
        // throws, which runQuery passes on.
        return client.search(search).get();
    }

    /**
     * The filter as the service's expression: the clauses joined by and (or, to match any of them);
     * null for no clauses.
     */
    static String filterExpression(FilterParams filterParams, FieldMapper fieldMapper) {
        ContentFilter.IBuildable filter = null;
        for (FilterClause clause : filterParams.getClauses()) {
            // The first clause starts the expression. Each later clause joins with or when
            // matchAny is set and with and otherwise, so clauses a, b and c under matchAny give a
            // or b or c.
            ContentFilter.ITopLevelBuilder next = filter == null ? ContentFilter.start()
                    : filterParams.isMatchAny() ? filter.or() : filter.and();
            ContentFilter.IComparisonBuilder<ContentFilter.IBuildable> field = next.field(fieldMapper.map(clause.getField()));
            switch (clause.getOperator()) {
                case GREATER_THAN:
                    // Comparison operators read only the first value, which must parse as an int;
                    // a value that is not a number throws NumberFormatException.
                    filter = field.greaterThan(Integer.parseInt(clause.getValues().get(0)));
                    break;
                case GREATER_THAN_OR_EQUALS:
                    filter = field.greaterThanOrEqualTo(Integer.parseInt(clause.getValues().get(0)));
                    break;
                // Every other operator is treated as equality. A single value is compared
                // directly, and any other count of values is passed as the whole list.
                default:
                    filter = clause.getValues().size() == 1 ? field.equalTo(clause.getValues().get(0)) : field.equalTo(clause.getValues());
            }
        }
        return filter == null ? null : filter.build().toExpression();
    }

    /**
     * synchronized, so concurrent first calls create and start only one client.
     */
    private synchronized CloseableHttpAsyncClient httpClient() {
        if (m_httpClient == null) {
            m_httpClient = HttpAsyncClients.createDefault();
            m_httpClient.start();
        }
        return m_httpClient;
    }

    /**
     * Called by the container on shutdown; it does nothing if no search ever ran.
     */
    @PreDestroy
    public synchronized void close() throws Exception {
        if (m_httpClient != null) {
            m_httpClient.close();
        }
    }
}
