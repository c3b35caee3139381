/*
 * Encodes and decodes opaque pagination cursors. generateCursor packs scope, type name, optional
 * parent id and the sort position of one row into a CursorModel, writes it as JSON and
 * Base64-encodes it. getCursorModel reverses both steps. Failures in JSON handling surface as
 * IllegalArgumentException.
 */
package com.vallalor.datacat.query.graphql.datafetcher.pagination;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.vallalor.datacat.query.graphql.datafetcher.model.SortOrder;
import com.vallalor.datacat.query.graphql.datafetcher.pagination.model.Connection;
import com.vallalor.datacat.query.graphql.datafetcher.pagination.model.CursorModel;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class CursorProvider {
    private static final Logger LOGGER = LoggerFactory.getLogger(CursorProvider.class);
    private static final SortOrder ID_SORT_ORDER = SortOrder.builder()
            .direction(SortOrder.Direction.ASC)
            .edgeCount(false)
            .field("_id")
            .build();
    private final Base64.Encoder encoder = Base64.getEncoder();
    private final Base64.Decoder decoder = Base64.getDecoder();
    private final ObjectMapper mapper = new ObjectMapper();

    /**
     * With NON_NULL, fields left unset, such as parentId for root connections or value when there
     * is no orderBy, are left out of the JSON.
     */
    public CursorProvider() {
        mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
    }

    public String generateCursor(Connection connection, String scope, Map<String, Object> vertexProperties) {
        // An absent orderBy becomes null, which makes the cursor store only the last row id.
        final SortOrder sortOrder = connection.getArguments().getOrderBy().orElse(null);
        final CursorModel.SortOrderValue sortOrderValue = convertToSortOrderValues(sortOrder, vertexProperties);
        final CursorModel.CursorModelBuilder cursorModelBuilder = CursorModel.builder()
                .scope(scope)
                .sortOrderValue(sortOrderValue)
                .type(connection.getType().getName());
        // Only nested connections record the parent id.
        if (connection.getParentData().isPresent()) {
            cursorModelBuilder.parentId(connection.getParentData().get().getParentId());
        }
        final CursorModel cursorModel = cursorModelBuilder.build();
        try {
            String jsonCursor = mapper.writeValueAsString(cursorModel);
            return encoder.encodeToString(jsonCursor.getBytes(StandardCharsets.UTF_8));
        } catch (JsonProcessingException e) {
            LOGGER.error("Unable to serialize cursor. " + cursorModel, e);
            throw new IllegalArgumentException("Unable to create a cursor.");
        }
    }

    public CursorModel getCursorModel(String cursor) {
        // The Base64 step is outside the try, so malformed Base64 throws the decoder's own
        // IllegalArgumentException rather than the message below.
        String jsonCursor = new String(decoder.decode(cursor), StandardCharsets.UTF_8);
        try {
            return mapper.readValue(jsonCursor, CursorModel.class);
        } catch (IOException e) {
            LOGGER.error("Unable to deserialize cursor. " + cursor, e);
            throw new IllegalArgumentException("Unable to parse provided cursor.");
        }
    }

    /**
     * Without an orderBy, only lastId is set. Sorting by "_id" reads the row's "id" and stores it
     * as value with no lastId. Sorting by "name" stores the name as value and the id as lastId. A
     * missing "id" becomes the string "null" through String.valueOf.
     */
    private CursorModel.SortOrderValue convertToSortOrderValues(SortOrder sortOrder, Map<String, Object> vertexProperties) {
        final CursorModel.SortOrderValue.SortOrderValueBuilder builder = CursorModel.SortOrderValue.builder();
        final String id = String.valueOf(vertexProperties.get("id"));
        if (sortOrder == null) {
            builder.lastId(id);
        } else {
            String sortOrderField =  sortOrder.getField().equals("_id") ? "id" : sortOrder.getField();
            builder
                    .value(vertexProperties.get(sortOrderField))
                    .sortOrder(sortOrder);
            if (!sortOrderField.equals("id")) {
                builder.lastId(id);
            }
        }
        return builder.build();
    }
}
