/*
 * Turns the value concepts of one field concept into a list of gRPC upsert requests, one per batch
 * that SemanticsModels.batches makes with BATCH_SIZE. Each request names the field concept uri,
 * and each value concept is converted with that same uri.
 */
package com.vallalor.semantics.service.local.models.requests.valueConceptService;

import com.vallalor.semantics.ValueConceptServiceOuterClass;
import com.vallalor.semantics.api.contract.valueConcept.ValueConcept;
import com.vallalor.semantics.service.local.models.SemanticsModels;

import java.util.List;
import java.util.stream.Collectors;

/** Upserting the value concepts of a field concept, in batches the service takes one at a time. */
public final class UpsertValueConceptsModel {

    /**
     * The batch size passed to SemanticsModels.batches.
     */
    private static final int BATCH_SIZE = 1000;

    private UpsertValueConceptsModel() {
    }

    /**
     * Only builds the requests, in batch order; sending them is left to the caller.
     */
    public static List<ValueConceptServiceOuterClass.UpsertValueConceptsRequest> toGrpcUpsertValueConceptsRequestList(
            String fieldConceptUri, List<ValueConcept> valueConcepts) {
        return SemanticsModels.batches(valueConcepts, BATCH_SIZE).stream()
                .map(batch -> ValueConceptServiceOuterClass.UpsertValueConceptsRequest.newBuilder()
                        .setFieldConceptUri(fieldConceptUri)
                        .addAllValueConcepts(batch.stream()
                                .map(valueConcept -> SemanticsModels.toGrpcValueConcept(fieldConceptUri, valueConcept))
                                .collect(Collectors.toList()))
                        .build())
                .collect(Collectors.toList());
    }
}
