package com.vallalor.datacat.query.graphql.datafetcher.pagination.model;

import com.vallalor.datacat.commons.db.IParentData;
import com.vallalor.datacat.commons.graphql.ConnectionNodeAttributeStrings;
import com.vallalor.datacat.query.graphql.datafetcher.model.PaginatedListQueryArguments;
import com.vallalor.datacat.query.graphql.datafetcher.permissions.ObfuscateProperties;

import graphql.schema.DataFetchingEnvironment;
import graphql.schema.GraphQLType;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import lombok.Builder;
import lombok.Getter;

/**
 * The value of a connection field (for example "tablesConnection"): the rows of one page, one more
 * than the page size when a next page exists, and the total count when it was selected. The
 * nodes and pageInfo fetchers read it as their source.
 */
@Getter
@Builder
public class Connection {
    private final GraphQLType type;
    private final PaginatedListQueryArguments arguments;
    @Builder.Default
    private final Optional<ParentData> parentData = Optional.empty();
    private final Long totalCount;
    private final int effectiveQuerySize;
    private final List<Map<String, Object>> data;

    /**
     * "tablesConnection" gives "tables"; a name without the suffix is returned as it is.
     */
    public static String removeConnectionFromName(String name) {
        final String suffix = ConnectionNodeAttributeStrings.CONNECTION.getAttribute();
        return name.endsWith(suffix) ? name.substring(0, name.length() - suffix.length()) : name;
    }

    /**
     * The node a nested field is fetched from: its type, id, the field asked for (without the
     * "Connection" suffix), and whether the node was obfuscated or is a wrapper of linked results.
     */
    @Getter
    @Builder
    public static class ParentData implements IParentData {
        private final String parentType;
        private final String parentId;
        private final String parentField;
        private final boolean obfuscated;
        private final boolean wrapper;

        /**
         * Empty when the field's source is no node (a field of Query).
         */
        public static Optional<ParentData> fromEnvironment(DataFetchingEnvironment environment) {
            if (!(environment.getSource() instanceof Map)) {
                return Optional.empty();
            }
            final Map<String, Object> source = environment.getSource();
            return Optional.of(ParentData.builder()
                    .parentType((String) source.get("_type"))
                    .parentId(source.get("id") == null ? null : String.valueOf(source.get("id")))
                    .parentField(removeConnectionFromName(environment.getField().getName()))
                    .obfuscated(Boolean.TRUE.equals(source.get(ObfuscateProperties.OBFUSCATION_MARKER)))
                    .wrapper(Boolean.TRUE.equals(source.get("_isWrapper")))
                    .build());
        }
    }
}
