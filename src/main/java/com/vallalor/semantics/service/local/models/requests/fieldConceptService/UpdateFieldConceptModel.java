/*
 * Converts an update-field-concept call between the API contract types and the gRPC messages. The
 * request's field concept goes out through SemanticsModels.toGrpcFieldConcept, and the reply's
 * field concept comes back through SemanticsModels.toApiFieldConcept.
 */
package com.vallalor.semantics.service.local.models.requests.fieldConceptService;

import com.vallalor.semantics.FieldConceptServiceOuterClass;
import com.vallalor.semantics.api.contract.fieldConceptService.UpdateFieldConceptRequest;
import com.vallalor.semantics.api.contract.fieldConceptService.UpdateFieldConceptResponse;
import com.vallalor.semantics.service.local.models.SemanticsModels;

/** Updating a field concept (found by its uri); its value concepts are upserted after it. */
public final class UpdateFieldConceptModel {

    /**
     * Holds only static converters, so it is never instantiated.
     */
    private UpdateFieldConceptModel() {
    }

    public static FieldConceptServiceOuterClass.UpdateFieldConceptRequest toGrpcUpdateFieldConceptRequest(UpdateFieldConceptRequest request) {
        return FieldConceptServiceOuterClass.UpdateFieldConceptRequest.newBuilder()
                .setFieldConcept(SemanticsModels.toGrpcFieldConcept(request.fieldConcept)).build();
    }

    public static UpdateFieldConceptResponse toApiUpdateFieldConceptResponse(FieldConceptServiceOuterClass.UpdateFieldConceptResponse response) {
        // The API response wraps the field concept read from the gRPC reply, not the one that was
        // in the request.
        return new UpdateFieldConceptResponse(SemanticsModels.toApiFieldConcept(response.getFieldConcept()));
    }
}
