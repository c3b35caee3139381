package com.vallalor.maestro.vizportal.restApi.v34.semanticserviceapiwrappers;

import com.google.common.base.Preconditions;
import com.vallalor.maestro.vizportal.VizportalAuthInfo;
import com.vallalor.maestro.vizportal.restApi.shared.HttpVerb;
import com.vallalor.maestro.vizportal.restApi.shared.VizportalRestApiHttpRequestHandler;
import com.vallalor.maestro.vizportal.restApi.shared.VizportalRestApiResponseInfo;
import com.vallalor.maestro.vizportal.restApi.v34.FieldConceptType;
import com.vallalor.maestro.vizportal.restApi.v34.TsResponse;
import com.vallalor.maestro.vizportal.restApi.v34.VizportalRestApiClientV34;
import com.vallalor.semantics.api.contract.fieldConceptService.DeleteFieldConceptRequest;
import com.vallalor.semantics.api.contract.semanticsService.DeleteResponse;

import java.util.List;

import javax.ws.rs.core.UriBuilder;

/**
 * Deletes one field concept with a DELETE on dataRoles, addressed by the key of the field concept's URI.
 */
public class DeleteFieldConceptApiRunner extends RemoteSemanticServiceApiRunnerImpl<
        DeleteFieldConceptRequest, DeleteResponse, FieldConceptType> {
    public DeleteFieldConceptApiRunner(
            VizportalRestApiHttpRequestHandler vizportalRestApiHttpRequestHandler,
            VizportalAuthInfo authInfo) {
        super(vizportalRestApiHttpRequestHandler, authInfo, HttpVerb.DELETE);
    }

    @Override
    protected String creatRequestUrl(DeleteFieldConceptRequest request, String pageToken) {
        // The path uses the key derived from the URI, as the indexing status call does.
        UriBuilder builder = VizportalRestApiClientV34.getApiUriBuilder(authInfo.getInternalServerHost())
                .path("sites/{siteId}/dataRoles/{fieldConceptKey}");
        return builder.build(authInfo.getSiteLuid(), Utils.getFieldConceptKeyFromUri(request.fieldConcept.uri)).toString();
    }

    @Override
    protected FieldConceptType getResponse(VizportalRestApiResponseInfo<TsResponse> responseInfo) {
        return responseInfo.getUnmarshalledResponse().getFieldConcept();
    }

    @Override
    protected DeleteResponse getResult(List<FieldConceptType> responses) {
        // There is only expected to be one field concept in vizportal REST API delete field concept arg
        Preconditions.checkArgument(responses != null && responses.size() == 1);
        FieldConceptType fc = responses.get(0);

        // Reports success whenever exactly one field concept came back. The returned content does
        // not change the result.
        return new DeleteResponse(true);
    }
}
