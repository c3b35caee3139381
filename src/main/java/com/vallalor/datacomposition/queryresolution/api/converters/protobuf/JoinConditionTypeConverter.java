/*
 * Two-way lookup between protobuf join comparison types and the model's ConditionType, backed by
 * one EnumBiMap. The static block fills it once, and each direction throws
 * UnsupportedOperationException for any constant outside the table.
 */
package com.vallalor.datacomposition.queryresolution.api.converters.protobuf;

import com.google.common.collect.BiMap;
import com.google.common.collect.EnumBiMap;
import com.vallalor.datacomposition.queryableresource.v1.QueryFragmentProtobuf;
import com.vallalor.datacomposition.queryresolution.api.model.ConditionType;

import java.util.HashMap;
import java.util.Map;

final class JoinConditionTypeConverter {
    /**
     * A single bidirectional map keeps both directions consistent; inverse() is a view, so the
     * pairs cannot drift apart.
     */
    private static final BiMap<QueryFragmentProtobuf.JoinComparisonType, ConditionType> mapping;

    static {
        Map<QueryFragmentProtobuf.JoinComparisonType, ConditionType> oneDirectional = new HashMap<>();
        oneDirectional.put(QueryFragmentProtobuf.JoinComparisonType.COMPARISON_TYPE_EQ, ConditionType.EQUALS);
        oneDirectional.put(QueryFragmentProtobuf.JoinComparisonType.COMPARISON_TYPE_NOT_EQ, ConditionType.NOT_EQUALS);
        oneDirectional.put(QueryFragmentProtobuf.JoinComparisonType.COMPARISON_TYPE_GREATER, ConditionType.GREATER);
        oneDirectional.put(QueryFragmentProtobuf.JoinComparisonType.COMPARISON_TYPE_GREATER_EQ, ConditionType.GREATER_OR_EQUALS);
        oneDirectional.put(QueryFragmentProtobuf.JoinComparisonType.COMPARISON_TYPE_LESS, ConditionType.LESS);
        oneDirectional.put(QueryFragmentProtobuf.JoinComparisonType.COMPARISON_TYPE_LESS_EQ, ConditionType.LESS_OR_EQUALS);
        // EnumBiMap.create rejects an empty map and, as a BiMap, rejects two protobuf types mapped
        // to the same ConditionType, so every entry must stay one-to-one.
        mapping = EnumBiMap.create(oneDirectional);
    }

    private JoinConditionTypeConverter() {
    }

    /**
     * Protobuf constants absent from the table, such as any unset or unknown comparison, throw
     * through getOrThrow.
     */
    public static ConditionType convert(QueryFragmentProtobuf.JoinComparisonType protobufType) {
        return ConverterUtils.getOrThrow(mapping, protobufType);
    }

    /**
     * Reads the inverse view, so every ConditionType used in a query must have a protobuf pair
     * here or serialization fails.
     */
    public static QueryFragmentProtobuf.JoinComparisonType convert(ConditionType type) {
        return ConverterUtils.getOrThrow(mapping.inverse(), type);
    }
}
