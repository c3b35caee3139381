/*
 * Builds one protobuf request per page of a field-concept listing and merges the page replies into
 * one contract response. Each page request carries an optional page token, the remaining count
 * capped at MAX_PAGE_SIZE, and the filter's uris.
 */
package com.vallalor.semantics.service.local.models.requests.fieldConceptService;

import com.vallalor.semantics.FieldConceptServiceOuterClass;
import com.vallalor.semantics.api.contract.fieldConceptService.ListFieldConceptsRequest;
import com.vallalor.semantics.api.contract.fieldConceptService.ListFieldConceptsResponse;
import com.vallalor.semantics.service.local.models.SemanticsModels;

import java.util.List;
import java.util.stream.Collectors;

/** Listing field concepts page by page; the pages' concepts are joined in order. */
public final class ListFieldConceptsModel {

    /**
     * No page asks for more than this, whatever remainSize is.
     */
    private static final long MAX_PAGE_SIZE = 1000;

    private ListFieldConceptsModel() {
    }

    public static FieldConceptServiceOuterClass.ListFieldConceptsRequest toGrpcListFieldConceptsRequest(
            ListFieldConceptsRequest request, long remainSize, String pageToken) {
        FieldConceptServiceOuterClass.ListFieldConceptsRequest.Builder builder = FieldConceptServiceOuterClass.ListFieldConceptsRequest.newBuilder()
                .setPageSize(SemanticsModels.pageSize(remainSize, MAX_PAGE_SIZE));
        // Left unset when null, since protobuf setters reject null.
        if (pageToken != null) {
            builder.setPageToken(pageToken);
        }
        // A null filter and an empty uri list both add no uris.
        if (request.fieldConceptFilter != null) {
            builder.addAllFieldConceptUris(request.fieldConceptFilter.fieldConceptUris);
        }
        return builder.build();
    }

    public static ListFieldConceptsResponse toApiListFieldConceptsResponse(List<FieldConceptServiceOuterClass.ListFieldConceptsResponse> responses) {
        // Concepts keep the order of the pages and, within a page, the order the service sent; an
        // empty list of pages gives an empty list.
        return new ListFieldConceptsResponse(responses.stream()
                .flatMap(response -> response.getFieldConceptsList().stream())
                .map(SemanticsModels::toApiFieldConcept)
                .collect(Collectors.toList()));
    }
}
