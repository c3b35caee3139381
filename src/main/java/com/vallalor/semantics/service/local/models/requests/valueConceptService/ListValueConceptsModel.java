/*
 * Builds one gRPC list request per page and joins the replies into one API response. The caller
 * passes how many concepts it still wants and the token from the previous reply. Each request's
 * page size comes from SemanticsModels.pageSize, given that remaining count and MAX_PAGE_SIZE.
 */
package com.vallalor.semantics.service.local.models.requests.valueConceptService;

import com.vallalor.semantics.ValueConceptServiceOuterClass;
import com.vallalor.semantics.api.contract.valueConceptService.ListValueConceptsRequest;
import com.vallalor.semantics.api.contract.valueConceptService.ListValueConceptsResponse;
import com.vallalor.semantics.service.local.models.SemanticsModels;

import java.util.List;
import java.util.stream.Collectors;

/** Listing the value concepts of field concepts page by page; the pages' concepts are joined in order. */
public final class ListValueConceptsModel {

    /**
     * The upper value passed to SemanticsModels.pageSize for each request.
     */
    private static final long MAX_PAGE_SIZE = 5000;

    private ListValueConceptsModel() {
    }

    public static ValueConceptServiceOuterClass.ListValueConceptsRequest toGrpcListValueConceptsRequest(
            ListValueConceptsRequest request, long remainSize, String pageToken) {
        ValueConceptServiceOuterClass.ListValueConceptsRequest.Builder builder = ValueConceptServiceOuterClass.ListValueConceptsRequest.newBuilder()
                .setPageSize(SemanticsModels.pageSize(remainSize, MAX_PAGE_SIZE))
                .addAllFieldConceptUris(request.valueConceptFilter.fieldConceptUris);
        // A null token means the first page. The token is set only when given, because protobuf
        // setters throw on null.
        if (pageToken != null) {
            builder.setPageToken(pageToken);
        }
        return builder.build();
    }

    /**
     * Concepts come out in the order of the replies in the list, and then in their order within
     * each reply.
     */
    public static ListValueConceptsResponse toApiListValueConceptsResponse(List<ValueConceptServiceOuterClass.ListValueConceptsResponse> responses) {
        return new ListValueConceptsResponse(responses.stream()
                .flatMap(response -> response.getValueConceptsList().stream())
                .map(SemanticsModels::toApiValueConcept)
                .collect(Collectors.toList()));
    }
}
