/*
 * Sends value-matching calls to the Vizportal REST API for one field concept and merges the
 * results. The request's distinct values are cut into batches of at most RequestBatchSize, each
 * batch becomes a POST to the concept's match-values path, and the value matches of all batches
 * are merged with a match-weighted average. When a field concept URI is given, beforeRequest waits
 * for the concept and stores its version in the inherited fieldConceptStartVersion, and
 * checkResponse compares the concept against that version after the reply.
 */
package com.vallalor.maestro.vizportal.restApi.v34.semanticserviceapiwrappers;

import com.google.common.collect.Lists;
import com.vallalor.maestro.vizportal.VizportalAuthInfo;
import com.vallalor.maestro.vizportal.restApi.shared.HttpVerb;
import com.vallalor.maestro.vizportal.restApi.shared.VizportalRestApiHttpRequestHandler;
import com.vallalor.maestro.vizportal.restApi.shared.VizportalRestApiResponseInfo;
import com.vallalor.maestro.vizportal.restApi.v34.MatchValuesResultType;
import com.vallalor.maestro.vizportal.restApi.v34.ObjectFactory;
import com.vallalor.maestro.vizportal.restApi.v34.TsRequest;
import com.vallalor.maestro.vizportal.restApi.v34.TsResponse;
import com.vallalor.maestro.vizportal.restApi.v34.VizportalRestApiClientV34;
import com.vallalor.maestro.vizportal.restApi.v34.types.DistinctValueModel;
import com.vallalor.maestro.vizportal.restApi.v34.types.ValueMatchModel;
import com.vallalor.semantics.api.contract.matchService.MatchValuesRequest;
import com.vallalor.semantics.api.contract.matchService.MatchValuesResponse;
import com.vallalor.semantics.api.contract.matchService.ValueMatch;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.ws.rs.core.UriBuilder;

public class MatchValuesApiRunner extends RemoteSemanticServiceApiRunnerImpl<MatchValuesRequest, MatchValuesResponse, MatchValuesResultType> {
    private final ObjectFactory objectFactory;

    /**
     * Largest number of distinct values sent in one sub-request.
     */
    private static final int RequestBatchSize = 4000;

    public MatchValuesApiRunner(VizportalRestApiHttpRequestHandler vizportalRestApiHttpRequestHandler,
                                ObjectFactory objectFactory, VizportalAuthInfo authInfo) {
        super(vizportalRestApiHttpRequestHandler, authInfo, HttpVerb.POST);
        this.objectFactory = objectFactory;
    }

    @Override
    protected String creatRequestUrl(MatchValuesRequest request, String pageToken) {
        // The key taken from the URI is spliced straight into the path, so build does not fill it
        // in the way it fills {siteId}.
        String fieldConceptKey = Utils.getFieldConceptKeyFromUri(request.fieldConceptUri);
        final UriBuilder builder =
                VizportalRestApiClientV34.getApiUriBuilder(authInfo.getInternalServerHost())
                        .path("sites/{siteId}/dataRoles/" + fieldConceptKey + ":match-values");
        // includeValueConcepts can only be added when includeValueMatches is, since both hang off
        // matchValuesResponseIncludes.
        if (request.matchValuesResponseIncludes != null) {
            builder.queryParam("includeValueMatches", request.matchValuesResponseIncludes.includeValueMatches);
            if (request.matchValuesResponseIncludes.valueMatchIncludes != null) {
                builder.queryParam(
                        "includeValueConcepts", request.matchValuesResponseIncludes.valueMatchIncludes.includeValueConcepts);
            }
        }
        return builder.build(authInfo.getSiteLuid()).toString();
    }

    @Override
    protected TsRequest createPayload(MatchValuesRequest request, String nextPageToken) {
        final TsRequest requestPayload = objectFactory.createTsRequest();
        // Only the distinct values travel in the body; the field concept is named in the URL.
        requestPayload.setDistinctValues(DistinctValueModel.toDistinctValueListType(request.distinctValues));
        return requestPayload;
    }

    @Override
    protected MatchValuesResultType getResponse(
            VizportalRestApiResponseInfo<TsResponse> responseInfo) {
        return responseInfo.getUnmarshalledResponse().getValueMatches();
    }

    @Override
    protected MatchValuesResponse getResult(List<MatchValuesResultType> responses) {
        List<ValueMatch> valueMatches = new ArrayList<ValueMatch>();
        for (MatchValuesResultType matchValuesResultType : responses) {
            List<ValueMatch> matches = matchValuesResultType.getValueMatches().stream()
                    .map(m -> ValueMatchModel.toValueMatch(m)).collect(Collectors.toList());
            valueMatches.addAll(matches);
        }
        // Each batch result is given an average match weight of 1.0, so the weighted merge below
        // also yields 1.0 whenever any match exists.
        return new MatchValuesResponse(1.0, valueMatches);
    }

    @Override
    protected List<MatchValuesRequest> getSubRequests(MatchValuesRequest request) {
        // Ceiling division: 9000 values give 9000/4000 = 2 with remainder 1000, so 3 sub-requests
        // covering [0,4000), [4000,8000) and [8000,9000).
        int totalSize = request.distinctValues.size();
        int subRequestCount = totalSize / RequestBatchSize;
        if (totalSize % RequestBatchSize != 0) {
            subRequestCount += 1;
        }
        // Exactly one batch reuses the original request; an empty value list gives a count of 0,
        // skips the loop and returns no sub-requests.
        if (subRequestCount == 1) {
            return Lists.newArrayList(request);
        }
        List<MatchValuesRequest> ret = new ArrayList<MatchValuesRequest>();
        for (int i = 0; i < subRequestCount; ++i) {
            int start = i * RequestBatchSize;
            int end = (i == subRequestCount - 1) ? totalSize : (i + 1) * RequestBatchSize;
            // subList is a view backed by the original list, and every sub-request shares the same
            // concept URI, includes and auth info.
            MatchValuesRequest subRequest =
                    new MatchValuesRequest(request.distinctValues.subList(start, end),
                            request.fieldConceptUri,
                            request.matchValuesResponseIncludes,
                            request.getAuthInfo());
            ret.add(subRequest);
        }
        return ret;
    }

    @Override
    protected MatchValuesResponse mergeSubRequestResults(
            List<MatchValuesResponse> subResults) {
        List<ValueMatch> valueMatches = new ArrayList<ValueMatch>();
        double sumAverageMatchWeight = 0;
        for (MatchValuesResponse subResult : subResults) {
            // Weights each batch average by its match count: averages 0.8 over 2 matches and 0.5
            // over 2 matches give (1.6 + 1.0) / 4 = 0.65.
            sumAverageMatchWeight += subResult.averageMatchWeight * subResult.matches.size();
            valueMatches.addAll(subResult.matches);
        }
        // With no matches at all the average is 0, which avoids dividing by zero.
        return new MatchValuesResponse((valueMatches.size() > 0 ? (sumAverageMatchWeight / valueMatches.size()) : 0),
                valueMatches);
    }

    @Override
    protected long getRetryCount() {
        return 3;
    }

    @Override
    protected void beforeRequest(MatchValuesRequest request) {
        final String fieldConceptUriToVerify = request.fieldConceptUri;
        if (fieldConceptUriToVerify != null) {
            // The version seen when the concept becomes ready is kept in shared state that
            // checkResponse later reads for the same request.
            this.fieldConceptStartVersion = waitUntilFieldConceptIsReady(
                    fieldConceptUriToVerify,
                    API_TIMEOUT);
            // The not-ready result aborts with a RuntimeException that names the concept URI.
            if (this.fieldConceptStartVersion == Utils.WRONG_FIELD_CONCEPT_VERSION) {
                throw new RuntimeException(String.format(
                        "Field concept %s is not ready to use",
                        fieldConceptUriToVerify));
            }
        }
    }

    @Override
    protected boolean checkResponse(MatchValuesResponse response, MatchValuesRequest request) {
        final String fieldConceptUriToVerify = request.fieldConceptUri;
        if (fieldConceptUriToVerify != null) {
            // The response counts as valid only if the concept still matches the version recorded
            // in beforeRequest.
            return Utils.hasMatchingFieldConcept(
                    fieldConceptUriToVerify,
                    this.fieldConceptStartVersion,
                    vizportalRestApiHttpRequestHandler, authInfo
            );
        }

        // Without a concept URI there is nothing to compare, so every response is accepted.
        return true;
    }

}
