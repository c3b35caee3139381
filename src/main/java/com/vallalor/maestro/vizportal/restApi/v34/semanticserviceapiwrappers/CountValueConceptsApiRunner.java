/*
 * Counts the value concepts of one field concept with a GET on the valueconcepts:count endpoint.
 * The request's first field concept URI becomes a filter expression appended to the built URL.
 * Each response page yields a count object, and getResult adds these into one total.
 */
package com.vallalor.maestro.vizportal.restApi.v34.semanticserviceapiwrappers;

import com.google.common.base.Preconditions;
import com.vallalor.maestro.vizportal.VizportalAuthInfo;
import com.vallalor.maestro.vizportal.restApi.shared.HttpVerb;
import com.vallalor.maestro.vizportal.restApi.shared.VizportalRestApiHttpRequestHandler;
import com.vallalor.maestro.vizportal.restApi.shared.VizportalRestApiResponseInfo;
import com.vallalor.maestro.vizportal.restApi.v34.TsResponse;
import com.vallalor.maestro.vizportal.restApi.v34.ValueConceptCountType;
import com.vallalor.maestro.vizportal.restApi.v34.VizportalRestApiClientV34;
import com.vallalor.semantics.api.contract.valueConceptService.CountValueConceptsRequest;
import com.vallalor.semantics.api.contract.valueConceptService.CountValueConceptsResponse;

import java.util.List;

import javax.ws.rs.core.UriBuilder;

public class CountValueConceptsApiRunner extends RemoteSemanticServiceApiRunnerImpl<
        CountValueConceptsRequest, CountValueConceptsResponse, ValueConceptCountType> {
    public CountValueConceptsApiRunner(
            VizportalRestApiHttpRequestHandler vizportalRestApiHttpRequestHandler,
            VizportalAuthInfo authInfo) {
        super(vizportalRestApiHttpRequestHandler, authInfo, HttpVerb.GET);
    }

    @Override
    protected String creatRequestUrl(CountValueConceptsRequest request, String pageToken) {
        // Fails with IllegalArgumentException unless the filter holds at least one field concept
        // URI, and only the first one is used.
        Preconditions.checkArgument(request.valueConceptFilter != null && request.valueConceptFilter.fieldConceptUris != null && request.valueConceptFilter.fieldConceptUris.size() > 0);
        String filter = "fieldConceptURIs:eq:" + request.valueConceptFilter.fieldConceptUris.get(0);

        UriBuilder builder = VizportalRestApiClientV34.getApiUriBuilder(authInfo.getInternalServerHost())
                .path("sites/{siteId}/ontologies/-/valueconcepts:count");
        // The empty filter parameter is added so the built URL ends in filter=, and the expression
        // is then appended as plain text, giving for example ...?filter=fieldConceptURIs:eq:<uri>.
        builder.queryParam("filter", "");
        // {siteId} is filled with the site LUID.
        String url = builder.build(authInfo.getSiteLuid()).toString();
        url += filter;
        return url;
    }

    @Override
    protected ValueConceptCountType getResponse(VizportalRestApiResponseInfo<TsResponse> responseInfo) {
        return responseInfo.getUnmarshalledResponse().getValueConceptCount();
    }

    @Override
    protected CountValueConceptsResponse getResult(List<ValueConceptCountType> responses) {
        // Pages with counts 3 and 4 give a total of 7, and an empty list of pages gives 0.
        long count = 0;
        for (ValueConceptCountType conceptCountType : responses) {
            count += conceptCountType.getCount();
        }

        return new CountValueConceptsResponse(count);
    }
}
