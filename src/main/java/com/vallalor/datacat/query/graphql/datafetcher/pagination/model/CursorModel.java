package com.vallalor.datacat.query.graphql.datafetcher.pagination.model;

import com.vallalor.datacat.query.graphql.datafetcher.model.SortOrder;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * What a cursor holds (CursorProvider writes it as JSON): the scope and type it was made for, the
 * parent of a nested connection, and the position of the last row of its page.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class CursorModel {
    private String scope;
    private String type;
    private String parentId;
    private SortOrderValue sortOrderValue;

    /**
     * The last row's value of the sorted field with the sort order, and its id.
     */
    @Data
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    public static class SortOrderValue {
        private Object value;
        private SortOrder sortOrder;
        private String lastId;
    }
}
