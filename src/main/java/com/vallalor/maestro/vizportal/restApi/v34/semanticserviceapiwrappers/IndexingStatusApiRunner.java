/*
 * Fetches the indexing status of one field concept, given its URI, with a GET on
 * dataRoles/<key>:indexingstatus. The URI is turned into a key for the path, and the single status
 * in the response is wrapped in IndexingStatus. That wrapper answers whether indexing finished,
 * whether it failed, and which value concept version was indexed.
 */
package com.vallalor.maestro.vizportal.restApi.v34.semanticserviceapiwrappers;

import com.google.common.base.Preconditions;
import com.vallalor.maestro.vizportal.VizportalAuthInfo;
import com.vallalor.maestro.vizportal.restApi.shared.HttpVerb;
import com.vallalor.maestro.vizportal.restApi.shared.VizportalRestApiHttpRequestHandler;
import com.vallalor.maestro.vizportal.restApi.shared.VizportalRestApiResponseInfo;
import com.vallalor.maestro.vizportal.restApi.v34.IndexingStatusType;
import com.vallalor.maestro.vizportal.restApi.v34.TsResponse;
import com.vallalor.maestro.vizportal.restApi.v34.VizportalRestApiClientV34;

import java.util.List;

import javax.ws.rs.core.UriBuilder;

public class IndexingStatusApiRunner extends RemoteSemanticServiceApiRunnerImpl<
        String, IndexingStatusApiRunner.IndexingStatus, IndexingStatusType> {

    /**
     * An inner class, not a static one, so each instance holds a reference to the runner that
     * created it.
     */
    class IndexingStatus {
        public IndexingStatus(IndexingStatusType indexingStatus) {
            this.indexingStatus = indexingStatus;
        }

        private final IndexingStatusType indexingStatus;

        public boolean isIndexingComplete() {
            return indexingStatus.getIndexingStatusCode().equals("INDEXING_COMPLETE");
        }

        /**
         * True for any error code other than INDEXING_NO_ERROR, including codes not known here.
         */
        public boolean hasError() {
            return !indexingStatus.getIndexingErrorCode().equals("INDEXING_NO_ERROR");
        }

        /**
         * The value concept version that has been indexed; ListFieldConceptsApiRunner passes it on
         * into the server info of each field concept.
         */
        public long getIndexVersion() {
            return indexingStatus.getIndexedValueConceptVersion();
        }
    }

    public IndexingStatusApiRunner(
            VizportalRestApiHttpRequestHandler vizportalRestApiHttpRequestHandler,
            VizportalAuthInfo authInfo) {
        super(vizportalRestApiHttpRequestHandler, authInfo, HttpVerb.GET);
    }

    @Override
    protected String creatRequestUrl(String FieldConceptUri, String pageToken) {
        // A null or empty URI fails with IllegalArgumentException before any URL is built.
        Preconditions.checkArgument(FieldConceptUri != null && !FieldConceptUri.isEmpty());
        String fieldConceptKey = Utils.getFieldConceptKeyFromUri(FieldConceptUri);

        UriBuilder builder = VizportalRestApiClientV34.getApiUriBuilder(authInfo.getInternalServerHost())
                .path("sites/{siteId}/dataRoles/" + fieldConceptKey + ":indexingstatus");
        String url = builder.build(authInfo.getSiteLuid()).toString();
        return url;
    }

    @Override
    protected IndexingStatusType getResponse(VizportalRestApiResponseInfo<TsResponse> responseInfo) {
        return responseInfo.getUnmarshalledResponse().getGetIndexingStatus();
    }

    @Override
    protected IndexingStatus getResult(List<IndexingStatusType> responses) {
        // There is only expected to be one indexing status in vizportal REST API index status arg
        Preconditions.checkArgument(responses != null && responses.size() == 1);
        IndexingStatusType indexingStatusType = responses.get(0);

        return new IndexingStatus(indexingStatusType);
    }
}
