package com.vallalor.voltron.resource.queryhandler;

/**
 * The query component which provides customizable handlers that triggers when parsing query params of request to
 * a rest resource.
 * IResourceQueryHandler implementations are invoked by {@link ResourceQueryParser}, once build{type}()
 * called, in which {type} dentones sort or filter, it returns final query object.
 */
public interface IResourceQueryHandler<R, T> {
    /**
     * Called once per filter clause, in query-string order. values has one element unless a
     * bracketed list was given.
     */
    void onFilter(String field, String operator, String[] values);

    void onSort(String sortField, String sortDirection);

    R buildSort();

    T buildFilter();
}
