/*
 * Builds the protobuf insert request from a contract request and turns the service's reply back
 * into a contract response, both through the SemanticsModels converters.
 */
package com.vallalor.semantics.service.local.models.requests.fieldConceptService;

import com.vallalor.semantics.FieldConceptServiceOuterClass;
import com.vallalor.semantics.api.contract.fieldConceptService.InsertFieldConceptRequest;
import com.vallalor.semantics.api.contract.fieldConceptService.InsertFieldConceptResponse;
import com.vallalor.semantics.service.local.models.SemanticsModels;

/** Inserting a field concept: the field concept goes first, its value concepts after it. */
public final class InsertFieldConceptModel {

    private InsertFieldConceptModel() {
    }

    public static FieldConceptServiceOuterClass.InsertFieldConceptRequest toGrpcInsertFieldConceptRequest(InsertFieldConceptRequest request) {
        // Only the concept's uri, name and data type are sent; its value concepts are left out of
        // this message.
        return FieldConceptServiceOuterClass.InsertFieldConceptRequest.newBuilder()
                .setFieldConcept(SemanticsModels.toGrpcFieldConcept(request.fieldConcept)).build();
    }

    public static InsertFieldConceptResponse toApiInsertFieldConceptResponse(FieldConceptServiceOuterClass.InsertFieldConceptResponse response) {
        // The returned concept always has an empty value source, whatever values the request held.
        return new InsertFieldConceptResponse(SemanticsModels.toApiFieldConcept(response.getFieldConcept()));
    }
}
