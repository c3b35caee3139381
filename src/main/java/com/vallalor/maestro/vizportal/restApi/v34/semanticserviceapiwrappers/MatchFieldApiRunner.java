/*
 * Sends a field-matching call to the Vizportal REST API as a POST and turns the replies into one
 * MatchFieldResponse. The overrides are hooks of RemoteSemanticServiceApiRunnerImpl: the URL
 * carries the site and optional include flags, the payload carries only the request's field, each
 * reply yields its field-match list, and all lists are converted and concatenated in reply order.
 */
package com.vallalor.maestro.vizportal.restApi.v34.semanticserviceapiwrappers;

import com.vallalor.maestro.vizportal.VizportalAuthInfo;
import com.vallalor.maestro.vizportal.restApi.shared.HttpVerb;
import com.vallalor.maestro.vizportal.restApi.shared.VizportalRestApiHttpRequestHandler;
import com.vallalor.maestro.vizportal.restApi.shared.VizportalRestApiResponseInfo;
import com.vallalor.maestro.vizportal.restApi.v34.FieldMatchListType;
import com.vallalor.maestro.vizportal.restApi.v34.ObjectFactory;
import com.vallalor.maestro.vizportal.restApi.v34.TsRequest;
import com.vallalor.maestro.vizportal.restApi.v34.TsResponse;
import com.vallalor.maestro.vizportal.restApi.v34.VizportalRestApiClientV34;
import com.vallalor.maestro.vizportal.restApi.v34.types.FieldMatchModel;
import com.vallalor.maestro.vizportal.restApi.v34.types.FieldModel;
import com.vallalor.semantics.api.contract.matchService.FieldMatch;
import com.vallalor.semantics.api.contract.matchService.MatchFieldRequest;
import com.vallalor.semantics.api.contract.matchService.MatchFieldResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.ws.rs.core.UriBuilder;

public class MatchFieldApiRunner extends RemoteSemanticServiceApiRunnerImpl<MatchFieldRequest, MatchFieldResponse, FieldMatchListType> {

  /**
   * Creates the TsRequest envelope for each payload.
   */
  private final ObjectFactory objectFactory;

  public MatchFieldApiRunner(
      VizportalRestApiHttpRequestHandler vizportalRestApiHttpRequestHandler,
      ObjectFactory objectFactory,
      VizportalAuthInfo authInfo) {
    // Every call of this runner goes out as POST.
    super(vizportalRestApiHttpRequestHandler, authInfo, HttpVerb.POST);
    this.objectFactory = objectFactory;
  }

  @Override
  protected String creatRequestUrl(MatchFieldRequest request, String pageToken) {
    final UriBuilder builder =
        VizportalRestApiClientV34.getApiUriBuilder(authInfo.getInternalServerHost())
            .path("sites/{siteId}/ontologies:match-field");
    // The include flags are added as a pair, and only when fieldMatchIncludes is set; without it
    // the URL has no query parameters.
    if (request.fieldMatchIncludes != null) {
      builder.queryParam(
          "includeFieldConcepts", request.fieldMatchIncludes.includeFieldConcepts);
      builder.queryParam(
          "includeValueMatches", request.fieldMatchIncludes.includeValueMatches);
    }
    // build fills the {siteId} placeholder of the path with the site LUID from authInfo.
    return builder.build(authInfo.getSiteLuid()).toString();
  }

  @Override
  protected TsRequest createPayload(MatchFieldRequest request, String nextPageToken) {
    final TsRequest requestPayload = objectFactory.createTsRequest();
    requestPayload.setField(FieldModel.toFieldType(request.field));
    return requestPayload;
  }

  @Override
  protected FieldMatchListType getResponse(
      VizportalRestApiResponseInfo<TsResponse> responseInfo) {
    // Keeps only the field-match list of the unmarshalled TsResponse; the rest of the envelope is
    // dropped.
    return responseInfo.getUnmarshalledResponse().getFieldMatches();
  }

  @Override
  protected MatchFieldResponse getResult(List<FieldMatchListType> responses) {
    // Matches keep the order of the replies and, within each reply, the order the server sent; no
    // replies give an empty match list.
    List<FieldMatch> ret = new ArrayList<FieldMatch>();
    for (FieldMatchListType fieldMatchListType : responses) {
      List<FieldMatch> matches = fieldMatchListType.getFieldMatch().stream()
          .map(f -> FieldMatchModel.toFieldMatch(f)).collect(Collectors.toList());
      ret.addAll(matches);
    }
    return new MatchFieldResponse(ret);
  }
}
