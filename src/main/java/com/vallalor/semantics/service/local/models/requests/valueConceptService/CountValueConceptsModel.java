/*
 * Maps a count-value-concepts call onto gRPC: the filter's field concept uris go into the request,
 * and the count in the reply becomes the API response.
 */
package com.vallalor.semantics.service.local.models.requests.valueConceptService;

import com.vallalor.semantics.ValueConceptServiceOuterClass;
import com.vallalor.semantics.api.contract.valueConceptService.CountValueConceptsRequest;
import com.vallalor.semantics.api.contract.valueConceptService.CountValueConceptsResponse;

/** Counting the value concepts of field concepts. */
public final class CountValueConceptsModel {

    private CountValueConceptsModel() {
    }

    public static ValueConceptServiceOuterClass.CountValueConceptsRequest toGrpcListValueConceptsRequest(CountValueConceptsRequest request) {
        // Only the field concept uris of the filter are sent; the request carries nothing else.
        return ValueConceptServiceOuterClass.CountValueConceptsRequest.newBuilder()
                .addAllFieldConceptUris(request.valueConceptFilter.fieldConceptUris).build();
    }

    public static CountValueConceptsResponse toApiListValueConceptsResponse(ValueConceptServiceOuterClass.CountValueConceptsResponse response) {
        return new CountValueConceptsResponse(response.getCount());
    }
}
