/*
 * Two-way lookup between protobuf join types and the model's JoinType, built once into an
 * EnumBiMap. Constants absent from the table throw UnsupportedOperationException in either
 * direction.
 */
package com.vallalor.datacomposition.queryresolution.api.converters.protobuf;

import com.google.common.collect.BiMap;
import com.google.common.collect.EnumBiMap;
import com.vallalor.datacomposition.queryableresource.v1.QueryFragmentProtobuf;
import com.vallalor.datacomposition.queryresolution.api.model.JoinType;

import java.util.HashMap;
import java.util.Map;

final class JoinTypeConverter {
    private static final BiMap<QueryFragmentProtobuf.JoinType, JoinType> mapping;

    static {
        Map<QueryFragmentProtobuf.JoinType, JoinType> oneDirectional = new HashMap<>();
        oneDirectional.put(QueryFragmentProtobuf.JoinType.JOIN_TYPE_FULL_OUTER, JoinType.FULL);
        oneDirectional.put(QueryFragmentProtobuf.JoinType.JOIN_TYPE_INNER, JoinType.INNER);
        oneDirectional.put(QueryFragmentProtobuf.JoinType.JOIN_TYPE_LEFT, JoinType.LEFT_OUTER);
        oneDirectional.put(QueryFragmentProtobuf.JoinType.JOIN_TYPE_RIGHT, JoinType.RIGHT_OUTER);
        // The pairs must stay one-to-one, since the BiMap rejects a second protobuf type mapped to
        // the same JoinType.
        mapping = EnumBiMap.create(oneDirectional);
    }

    private JoinTypeConverter() {
    }

    /**
     * Any protobuf join type not listed, such as an unset value, throws rather than defaulting.
     */
    public static JoinType convert(QueryFragmentProtobuf.JoinType protobufType) {
        return ConverterUtils.getOrThrow(mapping, protobufType);
    }

    /**
     * Every model JoinType sent over the wire needs a protobuf pair here.
     */
    public static QueryFragmentProtobuf.JoinType convert(JoinType type) {
        return ConverterUtils.getOrThrow(mapping.inverse(), type);
    }
}
