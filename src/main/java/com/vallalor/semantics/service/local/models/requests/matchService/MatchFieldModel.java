/*
 * Converts a match-field call between the API contract types and the gRPC messages. Each API field
 * becomes a FieldToMatch carrying its name, data type and sample values with frequencies. Each
 * gRPC field match comes back as an API FieldMatch of field name, field concept uri and score.
 */
package com.vallalor.semantics.service.local.models.requests.matchService;

import com.vallalor.semantics.MatchServiceOuterClass;
import com.vallalor.semantics.api.contract.fieldConceptService.Field;
import com.vallalor.semantics.api.contract.matchService.FieldMatch;
import com.vallalor.semantics.api.contract.matchService.MatchFieldRequest;
import com.vallalor.semantics.api.contract.matchService.MatchFieldResponse;
import com.vallalor.semantics.service.local.models.SemanticsModels;

import java.util.stream.Collectors;

/** Matching fields, with their sample values and counts, to field concepts. */
public final class MatchFieldModel {

    private MatchFieldModel() {
    }

    public static MatchServiceOuterClass.MatchFieldRequest toGrpcMatchFieldRequest(MatchFieldRequest request) {
        // Makes one FieldToMatch per API field, keeping the order of the fields.
        return MatchServiceOuterClass.MatchFieldRequest.newBuilder()
                .addAllFields(request.fields.stream().map(MatchFieldModel::toGrpcField).collect(Collectors.toList()))
                .build();
    }

    /**
     * Samples whose value is null are dropped. A null frequency is sent as 0, because unboxing a
     * null Integer would throw. For example, samples ("a", 3), (null, 5) and ("b", null) become
     * two ValueCounts: a with 3 and b with 0.
     */
    private static MatchServiceOuterClass.FieldToMatch toGrpcField(Field field) {
        return MatchServiceOuterClass.FieldToMatch.newBuilder()
                .setName(field.name)
                .setDataType(SemanticsModels.toGrpcDataType(field.dataType))
                .addAllSampleValues(field.sampleValues.stream()
                        .filter(sample -> sample.getValue() != null)
                        .map(sample -> MatchServiceOuterClass.ValueCount.newBuilder()
                                .setValue(SemanticsModels.toGrpcValue(sample.getValue()))
                                .setFrequency(sample.getFrequency() == null ? 0 : sample.getFrequency())
                                .build())
                        .collect(Collectors.toList()))
                .build();
    }

    public static MatchFieldResponse toApiMatchFieldResponse(MatchServiceOuterClass.MatchFieldResponse response) {
        // The matches keep the order of the gRPC reply's list.
        return new MatchFieldResponse(response.getFieldMatchesList().stream()
                .map(match -> new FieldMatch(match.getFieldName(), match.getFieldConceptUri(), match.getScore()))
                .collect(Collectors.toList()));
    }
}
