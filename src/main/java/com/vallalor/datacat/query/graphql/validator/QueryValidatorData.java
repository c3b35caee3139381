package com.vallalor.datacat.query.graphql.validator;

import com.vallalor.datacat.query.graphql.datafetcher.model.SortOrder;
import com.vallalor.datacat.query.graphql.datafetcher.permissions.PermissionMode;

import java.util.Map;

import lombok.Data;

/**
 * The arguments of a list query as the validators see them. A validator may replace the filter,
 * the sort order or the permission mode; the query arguments are built from what it leaves here.
 */
@Data
public class QueryValidatorData {
    private PermissionMode permissionMode;
    private Map<String, Object> filter;
    private SortOrder orderBy;
    private String after;
    private Integer first;
    private Integer offset;
}
