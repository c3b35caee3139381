/*
 * Translates between the plain contract classes and the generated protobuf messages. Values, data
 * types, field concepts and value concepts each have a toGrpc and a toApi method, and the per-call
 * request models build on these. Going out, a null uri or name is left unset; coming back,
 * protobuf defaults fill what the message lacked. The batches and pageSize helpers split work for
 * calls that send or fetch many items.
 */
package com.vallalor.semantics.service.local.models;

import com.vallalor.semantics.FieldConceptOuterClass;
import com.vallalor.semantics.SemanticsService;
import com.vallalor.semantics.ValueConceptOuterClass;
import com.vallalor.semantics.api.contract.fieldConcept.DataType;
import com.vallalor.semantics.api.contract.fieldConcept.ValueSource;
import com.vallalor.semantics.api.contract.fieldConceptService.FieldConcept;
import com.vallalor.semantics.api.contract.value.SemanticsValue;
import com.vallalor.semantics.api.contract.valueConcept.ValueConcept;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Converts the values, field concepts and value concepts of the semantic service's contract to
 * and from their protobuf form, for the request and response models of each call.
 */
public final class SemanticsModels {

    private SemanticsModels() {
    }

    /** The first set field of the value; a value with none set has no protobuf form. */
    public static SemanticsService.Value toGrpcValue(SemanticsValue value) {
        // The check order decides ties: a value holding both a string and a number is sent as the
        // string only. A null value throws NullPointerException at the first check.
        SemanticsService.Value.Builder builder = SemanticsService.Value.newBuilder();
        if (value.getStringValue() != null) {
            builder.setStringValue(value.getStringValue());
        } else if (value.getNumberValue() != null) {
            builder.setNumberValue(value.getNumberValue());
        } else if (value.getTimeValue() != null) {
            builder.setTimeValue(value.getTimeValue());
        } else if (value.isBoolValue() != null) {
            builder.setBoolValue(value.isBoolValue());
        }
        return builder.build();
    }

    public static SemanticsValue toApiValue(SemanticsService.Value value) {
        switch (value.getValueCase()) {
            case NUMBER_VALUE:
                return new SemanticsValue(value.getNumberValue(), null, null, null);
            case STRING_VALUE:
                return new SemanticsValue(null, value.getStringValue(), null, null);
            case TIME_VALUE:
                return new SemanticsValue(null, null, value.getTimeValue(), null);
            case BOOL_VALUE:
                return new SemanticsValue(null, null, null, value.getBoolValue());
            default:
                return new SemanticsValue(null, null, null, null);
        }
    }

    public static SemanticsService.DataType toGrpcDataType(DataType dataType) {
        // The two enums are matched by constant name, so every contract DataType needs a
        // same-named protobuf constant or valueOf throws IllegalArgumentException.
        return dataType == null ? SemanticsService.DataType.DATA_TYPE_UNSPECIFIED : SemanticsService.DataType.valueOf(dataType.name());
    }

    public static DataType toApiDataType(SemanticsService.DataType dataType) {
        // UNRECOGNIZED, which protobuf uses for numbers it does not know, has no contract
        // counterpart, so it is mapped to DATA_TYPE_UNSPECIFIED before the name lookup.
        return dataType == SemanticsService.DataType.UNRECOGNIZED ? DataType.DATA_TYPE_UNSPECIFIED : DataType.valueOf(dataType.name());
    }

    /** The field concept without its values, which go to the service as value concepts. */
    public static FieldConceptOuterClass.FieldConcept toGrpcFieldConcept(FieldConcept fieldConcept) {
        FieldConceptOuterClass.FieldConcept.Builder builder = FieldConceptOuterClass.FieldConcept.newBuilder()
                .setDataType(toGrpcDataType(fieldConcept.dataType));
        // Protobuf setters reject null, so uri and name are set only when present; an unset uri
        // reads back as an empty string.
        if (fieldConcept.uri != null) {
            builder.setUri(fieldConcept.uri);
        }
        if (fieldConcept.name != null) {
            builder.setName(fieldConcept.name);
        }
        return builder.build();
    }

    public static FieldConcept toApiFieldConcept(FieldConceptOuterClass.FieldConcept fieldConcept) {
        // Unset protobuf strings come back as empty strings rather than null; the value source is
        // empty and dataRoleServerInfo stays null.
        return new FieldConcept(fieldConcept.getUri(), fieldConcept.getName(), toApiDataType(fieldConcept.getDataType()),
                new ValueSource());
    }

    public static ValueConceptOuterClass.ValueConcept toGrpcValueConcept(String fieldConceptUri, ValueConcept valueConcept) {
        // fieldConceptUri must be non-null and synonyms must be a list; each synonym goes through
        // toGrpcValue, so the same check order applies.
        ValueConceptOuterClass.ValueConcept.Builder builder = ValueConceptOuterClass.ValueConcept.newBuilder()
                .setFieldConceptUri(fieldConceptUri)
                .setValue(toGrpcValue(valueConcept.value))
                .addAllSynonyms(valueConcept.synonyms.stream().map(SemanticsModels::toGrpcValue).collect(Collectors.toList()));
        if (valueConcept.uri != null) {
            builder.setUri(valueConcept.uri);
        }
        return builder.build();
    }

    public static ValueConcept toApiValueConcept(ValueConceptOuterClass.ValueConcept valueConcept) {
        return new ValueConcept(valueConcept.getUri(), toApiValue(valueConcept.getValue()),
                valueConcept.getSynonymsList().stream().map(SemanticsModels::toApiValue).collect(Collectors.toList()));
    }

    /** The list cut into batches of at most batchSize, in order; an empty list gives no batch. */
    public static <T> List<List<T>> batches(List<T> items, int batchSize) {
        List<List<T>> batches = new ArrayList<>();
        // With five items and batchSize 2, the loop takes [0,2), [2,4) and [4,5), the last cut
        // short by Math.min. Each batch is a subList view of items, and batchSize must be at least
        // 1 for start to advance.
        for (int start = 0; start < items.size(); start += batchSize) {
            batches.add(items.subList(start, Math.min(items.size(), start + batchSize)));
        }
        return batches;
    }

    /** A page size for a list call that has remainSize items left to fetch. */
    public static long pageSize(long remainSize, long maxPageSize) {
        // With a cap of 1000 and remainSize passed as 2500, 1500, then 500, the pages ask for
        // 1000, 1000, then 500.
        return Math.min(remainSize, maxPageSize);
    }
}
