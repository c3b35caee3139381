/*
 * Turns the GraphQL orderBy input map into a sort key and direction for Gremlin traversals.
 * fromMap reads a required field name and direction, decides whether the name means an edge label
 * (sort by edge count) or a property, and maps each direction to a Gremlin Order. A null map
 * yields null, which the list arguments wrap as an empty Optional.
 */
package com.vallalor.datacat.query.graphql.datafetcher.model;

import com.vallalor.datacat.query.graphql.GraphQLArguments;
import com.vallalor.datacat.query.graphql.types.OrderInputDefinitionBuilder;

import java.util.Map;

import javax.annotation.Nullable;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.apache.tinkerpop.gremlin.process.traversal.Order;

@ToString
@EqualsAndHashCode
public class SortOrder {

    @Getter
    public enum Direction {
        ASC (Order.incr),
        DESC(Order.decr);

        private final Order order;

        Direction(Order order) {
            this.order = order;
        }
    }

    public static SortOrder fromMap(@Nullable Map<String, Object> sortOrderMap) {
        if (sortOrderMap == null) {
            return null;
        }
        String field = getRequiredString(sortOrderMap, GraphQLArguments.ORDER_BY_FIELD.getArgument());
        boolean edgeCount = false;
        // Edge-label names set edgeCount, so the sort counts edges with that label; any other name
        // is turned into a property name.
        if (OrderInputDefinitionBuilder.isEnumValueNameForEdgeLabel(field)) {
            field = OrderInputDefinitionBuilder.createEdgeLabelFromEnumValueName(field);
            edgeCount = true;
        }
        else {
            field = OrderInputDefinitionBuilder.createFieldNameFromEnumValueName(field);
        }
        // the id field is sorted on the "_id" property
        if ("id".equals(field)) {
            field = "_id";
        }
        String directionArg = getRequiredString(sortOrderMap, GraphQLArguments.ORDER_BY_DIRECTION.getArgument());
        // valueOf is case-sensitive and throws IllegalArgumentException for anything but "ASC" or
        // "DESC".
        Direction direction = Direction.valueOf(directionArg);
        return SortOrder.builder().field(field).edgeCount(edgeCount).direction(direction).build();
    }

    /**
     * A key that is present but mapped to null fails the instanceof check, so it reports "is not a
     * string" rather than "Missing argument".
     */
    private static String getRequiredString(Map<String, Object> argMap, String argName) {
        if (!argMap.containsKey(argName)) {
            throw new IllegalArgumentException("Missing argument '" + argName + "'");
        }
        Object argObj = argMap.get(argName);
        if (!(argObj instanceof String)) {
            throw new IllegalArgumentException("Argument '" + argName + "' is not a string");
        }
        return (String)argObj;
    }

    @Getter
    @Setter
    private Direction direction;

    /**
     * A property name when edgeCount is false, an edge label when it is true.
     */
    @Getter
    @Setter
    private String field;

    /*
     * Are we sorting based on the number of edges with the given label, rather than based on the value of a field?
     */
    @Getter
    @Setter
    private boolean edgeCount;

    public SortOrder() {
        super();
    }

    @Builder
    public SortOrder(Direction direction, String field, boolean edgeCount) {
        super();
        this.direction = direction;
        this.field = field;
        this.edgeCount = edgeCount;
    }
}
