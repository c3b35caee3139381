/*
 * Lists the value concepts of one field concept page by page, with a GET on valueConcepts filtered
 * by the first requested field concept URI. Pages hold up to 5000 items, or fewer when the request
 * sets a lower responseSize, and paging stops once enough pages for that cap have arrived. For
 * non-sampling requests, beforeRequest first waits for the field concept to be ready and records
 * its version, and checkResponse later confirms the field concept still matches that version.
 * Sampling requests skip both checks. Each page's items are converted and joined into one
 * response.
 */
package com.vallalor.maestro.vizportal.restApi.v34.semanticserviceapiwrappers;

import com.google.common.base.Preconditions;
import com.vallalor.maestro.vizportal.VizportalAuthInfo;
import com.vallalor.maestro.vizportal.restApi.shared.HttpVerb;
import com.vallalor.maestro.vizportal.restApi.shared.VizportalRestApiHttpRequestHandler;
import com.vallalor.maestro.vizportal.restApi.shared.VizportalRestApiResponseInfo;
import com.vallalor.maestro.vizportal.restApi.v34.ListValueConceptsType;
import com.vallalor.maestro.vizportal.restApi.v34.TsResponse;
import com.vallalor.maestro.vizportal.restApi.v34.VizportalRestApiClientV34;
import com.vallalor.maestro.vizportal.restApi.v34.types.ValueConceptModel;
import com.vallalor.semantics.api.contract.valueConcept.ValueConcept;
import com.vallalor.semantics.api.contract.valueConceptService.ListValueConceptsRequest;
import com.vallalor.semantics.api.contract.valueConceptService.ListValueConceptsResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.ws.rs.core.UriBuilder;

public class ListValueConceptsApiRunner extends RemoteSemanticServiceApiRunnerImpl<
        ListValueConceptsRequest, ListValueConceptsResponse, ListValueConceptsType> {
    private static int PAGE_SIZE = 5000;

    public ListValueConceptsApiRunner(
            VizportalRestApiHttpRequestHandler vizportalRestApiHttpRequestHandler,
            VizportalAuthInfo authInfo) {
        super(vizportalRestApiHttpRequestHandler, authInfo, HttpVerb.GET);
    }

    @Override
    protected String creatRequestUrl(ListValueConceptsRequest request, String pageToken) {
        // Needs at least one URI; valueConceptFilter and its URI list must be non-null, since they
        // are read without checks.
        Preconditions.checkArgument(request.valueConceptFilter.fieldConceptUris.size() > 0);
        UriBuilder builder = VizportalRestApiClientV34.getApiUriBuilder(authInfo.getInternalServerHost())
                .path("sites/{siteId}/valueConcepts");

        // A cap of 200 asks for pages of 200, while a cap of 5000 or more, or no cap, asks for
        // 5000.
        if (request.responseSize != null && request.responseSize < PAGE_SIZE) {
            builder.queryParam("pageSize", request.responseSize);
        } else {
            builder.queryParam("pageSize", PAGE_SIZE);
        }

        // Unlike the data role listing, an empty token is also left out.
        if (pageToken != null && !pageToken.isEmpty()) {
            builder.queryParam("pageToken", pageToken);
        }

        // Empty filter parameter goes last so the filter expression can be appended to the built URL
        builder.queryParam("filter", "");

        String url = builder.build(authInfo.getSiteLuid()).toString();
        String filter = "fieldConceptURIs:eq:" + request.valueConceptFilter.fieldConceptUris.get(0);
        url += filter;
        return url;
    }

    @Override
    protected ListValueConceptsType getResponse(VizportalRestApiResponseInfo<TsResponse> responseInfo) {
        return responseInfo.getUnmarshalledResponse().getListValueConcepts();
    }

    @Override
    protected String getNextPageToken(ListValueConceptsType response) {
        return response.getNextPageToken();
    }

    @Override
    protected boolean requestComplete(ListValueConceptsRequest request, String nextPageToken,
                                      int pagesComplete) {
        // Pages are counted at the full page size, so a cap of 200 ends after one page and a cap
        // of 12000 after three. getResult keeps every page whole, so up to 15000 value concepts
        // can come back.
        if (request.responseSize != null && pagesComplete * PAGE_SIZE >= request.responseSize) {
            return true;
        }
        return super.requestComplete(request, nextPageToken, pagesComplete);
    }

    @Override
    protected ListValueConceptsResponse getResult(List<ListValueConceptsType> responses) {

        List<ValueConcept> ret = new ArrayList<>();
        for (ListValueConceptsType listValueConceptsType : responses) {
            List<ValueConcept> vcs = listValueConceptsType.getValueConcepts().stream()
                    .map(f -> ValueConceptModel.toValueConcept(f)).collect(Collectors.toList());
            ret.addAll(vcs);
        }
        return new ListValueConceptsResponse(ret);
    }

    @Override
    protected long getRetryCount() {
        return 3; // 3 Retry for list value concepts
    }

    @Override
    protected void beforeRequest(ListValueConceptsRequest request) {
        String fieldConceptUriToVerify = getFieldConceptUriToVerify(request);
        if (fieldConceptUriToVerify != null) {
            // Waits up to API_TIMEOUT and stores the version that checkResponse compares against
            // after the listing.
            fieldConceptStartVersion =
                    waitUntilFieldConceptIsReady(fieldConceptUriToVerify, API_TIMEOUT);
            // A field concept that isn't ready stops the request with a RuntimeException.
            if (fieldConceptStartVersion == Utils.WRONG_FIELD_CONCEPT_VERSION) {
                throw new RuntimeException(
                        String.format("Field concept %s is not ready to use", fieldConceptUriToVerify));
            }
        }
    }

    @Override
    protected boolean checkResponse(ListValueConceptsResponse response,
                                    ListValueConceptsRequest request) {
        String fieldConceptUriToVerify = getFieldConceptUriToVerify(request);
        if (fieldConceptUriToVerify != null) {
            // True only if the field concept still matches the version recorded in beforeRequest.
            return Utils.hasMatchingFieldConcept(fieldConceptUriToVerify, fieldConceptStartVersion,
                    vizportalRestApiHttpRequestHandler, authInfo);
        }
        return true;
    }

    private String getFieldConceptUriToVerify(ListValueConceptsRequest request) {
        // Null turns off both the readiness wait and the version check; otherwise the first filter
        // URI is the one checked.
        if (request.isSamplingRequest) {
            return null;
        }
        return request.valueConceptFilter.fieldConceptUris.get(0);
    }
}
