/*
 * Maps a delete call both ways: the request sends only the field concept's uri, and the reply's
 * success flag is copied into the contract's DeleteResponse.
 */
package com.vallalor.semantics.service.local.models.requests.fieldConceptService;

import com.vallalor.semantics.FieldConceptServiceOuterClass;
import com.vallalor.semantics.SemanticsService;
import com.vallalor.semantics.api.contract.fieldConceptService.DeleteFieldConceptRequest;
import com.vallalor.semantics.api.contract.semanticsService.DeleteResponse;

/** Deleting a field concept by its uri. */
public final class DeleteFieldConceptModel {

    private DeleteFieldConceptModel() {
    }

    public static FieldConceptServiceOuterClass.DeleteFieldConceptRequest toGrpcDeleteFieldConceptRequest(DeleteFieldConceptRequest request) {
        // request.fieldConcept and its uri must be non-null; a null uri makes the protobuf setter
        // throw NullPointerException.
        return FieldConceptServiceOuterClass.DeleteFieldConceptRequest.newBuilder().setUri(request.fieldConcept.uri).build();
    }

    public static DeleteResponse toApiDeleteFieldConceptResponse(SemanticsService.DeleteResponse response) {
        return new DeleteResponse(response.getSuccess());
    }
}
