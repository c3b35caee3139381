/*
 * Lists the site's data roles page by page and turns each into a FieldConcept. Each page URL asks
 * for 1000 items, can carry the page token from the previous page, and can filter on the first
 * requested field concept URI. beforeRequest copies the request's needIndexStatus flag into the
 * runner. toFieldConcept then fetches each data role's indexing status with one more request, if
 * that flag is set, before building the server info. getResult flattens all pages, in page order,
 * into one response.
 */
package com.vallalor.maestro.vizportal.restApi.v34.semanticserviceapiwrappers;

import com.vallalor.maestro.vizportal.VizportalAuthInfo;
import com.vallalor.maestro.vizportal.restApi.shared.HttpVerb;
import com.vallalor.maestro.vizportal.restApi.shared.VizportalRestApiHttpRequestHandler;
import com.vallalor.maestro.vizportal.restApi.shared.VizportalRestApiResponseInfo;
import com.vallalor.maestro.vizportal.restApi.v34.DataRoleType;
import com.vallalor.maestro.vizportal.restApi.v34.ListDataRolesType;
import com.vallalor.maestro.vizportal.restApi.v34.ProjectType;
import com.vallalor.maestro.vizportal.restApi.v34.TsResponse;
import com.vallalor.maestro.vizportal.restApi.v34.VizportalRestApiClientV34;
import com.vallalor.maestro.vizportal.restApi.v34.types.FieldConceptModel;
import com.vallalor.maestro.vizportal.restApi.v34.types.ProjectModel;
import com.vallalor.maestro.vizportal.restApi.v34.types.SiteModel;
import com.vallalor.semantics.api.contract.fieldConceptService.FieldConcept;
import com.vallalor.semantics.api.contract.fieldConceptService.ListFieldConceptsRequest;
import com.vallalor.semantics.api.contract.fieldConceptService.ListFieldConceptsResponse;
import com.vallalor.semantics.api.contract.fieldConceptService.dataRoleServerInfo.DataRoleServerInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.ws.rs.core.UriBuilder;

public class ListFieldConceptsApiRunner extends RemoteSemanticServiceApiRunnerImpl<
        ListFieldConceptsRequest, ListFieldConceptsResponse, ListDataRolesType> {
    /**
     * Page size sent with every request, whatever the filter.
     */
    private static int PAGE_SIZE = 1000;

    /**
     * Set for each request by beforeRequest and read by toFieldConcept, so it must be set before
     * getResult converts the pages.
     */
    private boolean needIndexStatus = false;

    public ListFieldConceptsApiRunner(
            VizportalRestApiHttpRequestHandler vizportalRestApiHttpRequestHandler,
            VizportalAuthInfo authInfo,
            Map<String, ProjectType> projects) {
        super(vizportalRestApiHttpRequestHandler, authInfo, HttpVerb.GET);
    }

    @Override
    protected String creatRequestUrl(ListFieldConceptsRequest request, String pageToken) {
        // owner.fullName is requested besides the default fields because toFieldConcept reads each
        // owner's full name.
        UriBuilder builder = VizportalRestApiClientV34.getApiUriBuilder(authInfo.getInternalServerHost())
                .path("sites/{siteId}/dataroles")
                .queryParam("fields", "_default_,owner.fullName")
                .queryParam("pageSize", PAGE_SIZE);

        // A null token leaves the parameter out, while an empty token is still sent.
        if (pageToken != null) {
            builder.queryParam("pageToken", pageToken);
        }

        // Empty filter parameter goes last so the filter expression can be appended to the built URL
        builder.queryParam("filter", "");

        String filter = null;
        // With no filter or no URIs the URL still ends in an empty filter=. When several URIs are
        // given only the first is used, so URI X gives ...&filter=fieldConceptURIs:eq:X.
        if (request.fieldConceptFilter != null
                && request.fieldConceptFilter.fieldConceptUris != null
                && !request.fieldConceptFilter.fieldConceptUris.isEmpty()) {
            filter = "fieldConceptURIs:eq:" + request.fieldConceptFilter.fieldConceptUris.get(0);
        }

        String url = builder.build(authInfo.getSiteLuid()).toString();

        if (filter != null) {
            url += filter;
        }

        return url;
    }

    @Override
    protected ListDataRolesType getResponse(VizportalRestApiResponseInfo<TsResponse> responseInfo) {
        return responseInfo.getUnmarshalledResponse().getListDataRoles();
    }

    @Override
    protected String getNextPageToken(ListDataRolesType response) {
        return response.getNextPageToken();
    }

    @Override
    protected ListFieldConceptsResponse getResult(List<ListDataRolesType> responses) {
        List<FieldConcept> resultFields = new ArrayList<>();

        for (ListDataRolesType listDataRolesType : responses) {
            // The parallel stream still keeps each page's order in the collected list; with
            // needIndexStatus set, the status requests for one page can run concurrently.
            List<FieldConcept> fields = listDataRolesType.getDataRoles().parallelStream()
                    .map(field -> toFieldConcept(field)).collect(Collectors.toList());
            resultFields.addAll(fields);
        }
        return new ListFieldConceptsResponse(resultFields);
    }

    @Override
    protected void beforeRequest(ListFieldConceptsRequest request) {
        needIndexStatus = request.needIndexStatus;
    }

    private FieldConcept toFieldConcept(DataRoleType dataRole) {
        IndexingStatusApiRunner.IndexingStatus fcIndexingStatus = null;
        if (needIndexStatus) {
            // A field concept whose indexing status can't be fetched is listed without it
            try {
                fcIndexingStatus = Utils.getFieldConceptStatus(dataRole.getFieldConcept().getUri(),
                        vizportalRestApiHttpRequestHandler, authInfo);
            } catch (Exception e) {
            }
        }
        // Completion and version are null, rather than false or 0, when the status wasn't
        // requested or its fetch failed.
        DataRoleServerInfo serverInfo =
                new DataRoleServerInfo(SiteModel.toSite(dataRole.getSite()),
                        ProjectModel.toProject(dataRole.getProject()), dataRole.getUrl(),
                        fcIndexingStatus != null ? fcIndexingStatus.isIndexingComplete() : null,
                        fcIndexingStatus != null ? fcIndexingStatus.getIndexVersion() : null);
        // Each data role must carry an owner, as its full name is read without a null check.
        return FieldConceptModel.toFieldConcept(dataRole.getName(), dataRole.getFieldConcept(), serverInfo,
                dataRole.getOwner().getFullName());
    }
}
