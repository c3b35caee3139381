package com.vallalor.tdsservice.service.content;

import com.google.protobuf.ByteString;
import com.newrelic.api.agent.Trace;
import com.vallalor.authorization.v1.AuthorizableType;
import com.vallalor.authorization.v1.AuthorizationServiceGrpc;
import com.vallalor.authorization.v1.Capability;
import com.vallalor.authorization.v1.UserHasCapabilityForResourceRequest;
import com.vallalor.authorization.v1.UserHasCapabilityForResourceResponse;
import com.vallalor.cms.stream.IInputStreamFactory;
import com.vallalor.cms.stream.input.InputStreamFactoryImpl;
import com.vallalor.domain.content.v1.DatasourceOuterClass;
import com.vallalor.domain.content.v1.DatasourceServiceGrpc;
import com.vallalor.domain.content.v1.DatasourceServiceOuterClass;
import com.vallalor.domain.content.v1.SiteOuterClass;
import com.vallalor.domain.content.v1.SiteServiceGrpc;
import com.vallalor.domain.content.v1.SiteServiceOuterClass;
import com.vallalor.grpc.methods.ChannelCacheGrpcMethodFactory;
import com.vallalor.tdsservice.grpc.uri.VizPortalPublishedDataSourceUri;
import com.vallalor.tdsservice.grpc.uri.VizPortalSiteUri;
import com.vallalor.tdsservice.identifier.DataSourceContentAndModelIdentifier;
import com.vallalor.tdsservice.identifier.DataSourceContentIdentifier;
import com.vallalor.tdsservice.identifier.DataSourceContentLuidIdentifier;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.UUID;
import java.util.function.Function;

import lombok.extern.slf4j.Slf4j;

import org.apache.commons.io.FileUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Client for getting data sources from VizPortal via gRPC.
 */
@Service
@Slf4j
class VizportalContentClientService {
    // The code here reads its logger as LOGGER; @Slf4j names its own log.
    private static final org.slf4j.Logger LOGGER = org.slf4j.LoggerFactory.getLogger(VizportalContentClientService.class);
    //Service names used to make grpc calls
    public static final String AUTHORIZATION_SERVICE_NAME = "authorization";
    /**
     * Site lookups, data source lookups and document paging all go to this service name.
     */
    public static final String MONOLITH_SERVICE_NAME = "monolith_grpc";

    /**
     * Turns each gRPC page into the ByteBuffer form the stream factory consumes.
     */
    private static final Function<ByteString, ByteBuffer> BYTE_STRING_CONVERTER =
                                                                ByteString::asReadOnlyByteBuffer;

    private final IInputStreamFactory inputStreamFactory = new InputStreamFactoryImpl();
    private final ChannelCacheGrpcMethodFactory methodFactory;

    @Autowired
    public VizportalContentClientService(ChannelCacheGrpcMethodFactory methodFactory) {
        this.methodFactory = methodFactory;
    }

    /**
     * Get a site's luid from the site id, calling the monolith's site service.
     * @param siteId the site id of the site
     * @return the site's luid
     */
    public String convertSiteIdToSiteLuid(int siteId) {
        final VizPortalSiteUri siteUri = new VizPortalSiteUri(siteId);
        final SiteServiceOuterClass.GetSiteRequest request =
                SiteServiceOuterClass.GetSiteRequest.newBuilder().setUri(siteUri.toString()).build();
        final SiteOuterClass.Site site =
                methodFactory.createMethod(
                        MONOLITH_SERVICE_NAME,
                        SiteServiceGrpc::newBlockingStub,
                        (SiteServiceGrpc.SiteServiceBlockingStub stub, SiteServiceOuterClass.GetSiteRequest message) -> stub.getSite(message)
                ).call(request);

        return site.getLuid();
    }

    /**
     * Get a Data Source's site id and Luid as well as TDS Model's luid from a VizPortal data source ID.
     *
     * @param contentUri the VizPortal data source identifier
     * @return the data source identifier with site id and luid as well as the TDS model's luid (if it even has one)
     */
    public DataSourceContentAndModelIdentifier getDataSourceIds(DataSourceContentIdentifier contentUri) {
        //Get the Site luid that the data source is on along with the tds model luid using grpc calls
        final DatasourceServiceOuterClass.GetDatasourceRequest request =
                DatasourceServiceOuterClass.GetDatasourceRequest.newBuilder()
                        .setUri(new VizPortalPublishedDataSourceUri(contentUri).toString())
                        .build();
        return getDataSourceIds(request);
    }

    /**
     * Get a Data Source's site id and Luid as well as TDS Model's luid from a Luid.
     *
     * @param contentLuid the VizPortal data source Luid for searching the db
     * @return the data source identifier with site id and luid as well as the TDS model's luid (if it even has a model)
     */
    public DataSourceContentAndModelIdentifier getDataSourceIds(DataSourceContentLuidIdentifier contentLuid) {
        //Get the Site luid that the data source is on along with the tds model luid using grpc calls
        final DatasourceServiceOuterClass.GetDatasourceRequest request =
                DatasourceServiceOuterClass.GetDatasourceRequest.newBuilder()
                        .setLuid(contentLuid.getContentDataSourceLuid())
                        .build();
        return getDataSourceIds(request);
    }


    @Trace
    private DataSourceContentAndModelIdentifier getDataSourceIds(DatasourceServiceOuterClass.GetDatasourceRequest request) {
        //Get the Site luid that the data source is on along with the tds model luid using grpc calls
        final DatasourceOuterClass.Datasource contentDs =
                methodFactory.createMethod(
                        MONOLITH_SERVICE_NAME,
                        DatasourceServiceGrpc::newBlockingStub,
                        (DatasourceServiceGrpc.DatasourceServiceBlockingStub stub, DatasourceServiceOuterClass.GetDatasourceRequest message) -> stub.getDatasource(message)
                ).call(request);

        // The site id and data source id come from the URI in the response, so a lookup that
        // started from a luid gets them as well.
        final DataSourceContentIdentifier contentUri = VizPortalPublishedDataSourceUri.parse(contentDs.getUri());

        // Each lookup makes a second gRPC call, this time to the site service.
        final String siteLuid = convertSiteIdToSiteLuid(contentUri.getContentSiteId());
        // An empty model luid string means the data source has no TDS model, so the identifier
        // carries null. Any other value must parse as a UUID, or UUID.fromString throws
        // IllegalArgumentException.
        final UUID tdsLuid = contentDs.getTdsModelLuid().isEmpty() ? null : UUID.fromString(contentDs.getTdsModelLuid());

        return new DataSourceContentAndModelIdentifier(contentUri.getContentSiteId(),
                                                       contentUri.getContentDataSourceId(),
                                                       contentDs.getLuid(),
                                                       siteLuid,
                                                       tdsLuid);
    }

    /**
     * Get an input stream for a data source's TDS file from VizPortal.
     * @param dataSourceUri the VizPortal data source identifier
     * @return the input stream
     * @throws IOException in case of failure reading the bytes from VizPortal
     */
    @Trace
    public InputStream getTdsFileStream(DataSourceContentIdentifier dataSourceUri) throws IOException {
        // Each page the stream factory takes from this iterator costs one gRPC call.
        final DocumentPageIterator pageIterator = new DocumentPageIterator(dataSourceUri);
        return inputStreamFactory.createStreamFromPages(pageIterator,
                                                        BYTE_STRING_CONVERTER,
                                                        true);
    }

    /**
     * Reads a given data source's TDS document content from VizPortal via grpc
     * into a temporary file on the file system.
     *
     * @param dataSourceId The VizPortal data source document to copy.
     * @return A file containing XML data copied from VizPortal.
     * @throws IOException In case of IO error.
     */
    public File getTdsToTemporaryFile(DataSourceContentIdentifier dataSourceId) throws IOException {
        final String tempFilePrefix = "datasource-" + dataSourceId.getContentDataSourceId() + "-";
        // The prefix carries the data source id, so a leftover temp file can be matched to its
        // data source. Nothing here deletes the returned file except the exit hook, so the caller
        // has to delete it.
        final File repositoryFile = File.createTempFile(tempFilePrefix, ".tmp");

        //Delete the file when the JVM exits. Helpful in case the server closes before we delete the file.
        repositoryFile.deleteOnExit();

        // The stream is closed whether or not the copy succeeds. If the copy fails, the partly
        // written temp file is left to the exit hook.
        try (final InputStream is = getTdsFileStream(dataSourceId)) {
            FileUtils.copyInputStreamToFile(is, repositoryFile);
            return repositoryFile;
        }
    }

    /**
     * Probes the authorization service to see if the specified user has write permission on
     * the specified data source.
     *
     * @param datasourceId The VizPortal data source document to check.
     * @param userId The VizPortal user we wish to check permission for.
     * @return True if the user has write permission; false otherwise.
     */
    @Trace
    public boolean hasWritePermission(int datasourceId, int userId) {

        UserHasCapabilityForResourceRequest request = UserHasCapabilityForResourceRequest
                .newBuilder()
                .setUserId(userId)
                .setAuthorizableType(AuthorizableType.DATASOURCE)
                .setResourceId(datasourceId)
                .setCapability(Capability.WRITE).build();

        try {
            final UserHasCapabilityForResourceResponse response =
                    methodFactory.createMethod(
                            AUTHORIZATION_SERVICE_NAME,
                            AuthorizationServiceGrpc::newBlockingStub,
                            (AuthorizationServiceGrpc.AuthorizationServiceBlockingStub stub, UserHasCapabilityForResourceRequest message) -> stub.userHasCapabilityForResource(message)
                    ).call(request);

            return response.getHasPermission();

        } catch (Exception e) {
            LOGGER.warn(
                    "Could not " + "get write permission on data source with ID {} for user ID {}.",
                    datasourceId,
                    userId,
                    e);

            // The failure is logged with both ids and then rethrown, so a gRPC error never becomes
            // a false "no write permission" answer.
            throw e;
        }
    }

    /**
    * Iterator for data source document pages.
    */
    private final class DocumentPageIterator implements Iterator<ByteString> {
        /**
         * Built once, so every page request names the same data source.
         */
        private final String dataSourceUri;

        /**
         * Null means no page has been fetched yet. An empty string means the last page has been
         * read.
         */
        private String currentPageToken = null;

        private DocumentPageIterator(DataSourceContentIdentifier dataSourceId) {
            this.dataSourceUri = new VizPortalPublishedDataSourceUri(dataSourceId).toString();
        }

        @Override
        public boolean hasNext() {
            // The token starts as null, so the first call always fetches a page. Iteration ends
            // once a response hands back an empty next token. next() also sends an empty token for
            // the first page, so null and "" must stay distinct states.
            return !"".equals(currentPageToken);
        }

        @Override
        public ByteString next() {
            final DatasourceServiceOuterClass.GetDatasourceDocumentRequest request =
                    DatasourceServiceOuterClass.GetDatasourceDocumentRequest.newBuilder()
                    .setDatasourceUri(dataSourceUri)
                    .setToken(null == currentPageToken ? "" : currentPageToken)
                    .build();

            try {
                //Uses a sticky method so successive page requests share a channel
                final DatasourceServiceOuterClass.GetDatasourceDocumentResponse response =
                    methodFactory.createStickyMethod(
                            MONOLITH_SERVICE_NAME,
                            DatasourceServiceGrpc::newBlockingStub,
                            (DatasourceServiceGrpc.DatasourceServiceBlockingStub stub, DatasourceServiceOuterClass.GetDatasourceDocumentRequest message) -> stub.getDatasourceDocument(message)
                    ).call(request);

                // The token advances before the data is returned, so hasNext() sees the state
                // after this page. If the call throws, the token is unchanged and another call to
                // next() asks for the same page again.
                currentPageToken = response.getNextToken();
                return response.getData();

            } catch (Exception e) {
                LOGGER.warn("Could not get TDS file from VizPortal for data source with URI {}.", dataSourceUri, e);
                throw e;
            }
        }
    }
}
