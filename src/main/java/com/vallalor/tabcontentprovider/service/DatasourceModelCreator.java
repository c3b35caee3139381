package com.vallalor.tabcontentprovider.service;

import com.google.common.base.Strings;
import com.google.protobuf.ByteString;
import com.vallalor.cms.metrics.timers.ISimpleMetricTimer;
import com.vallalor.cms.metrics.timers.MetricsContext;
import com.vallalor.cms.stream.IInputStreamFactory;
import com.vallalor.contentmodel.model.DatasourceModel;
import com.vallalor.contentmodel.xmlparser.IDatasourceParser;
import com.vallalor.domain.content.v1.DatasourceServiceOuterClass;
import com.vallalor.tabcontentprovider.grpc.clients.DatasourceServiceClient;
import com.vallalor.tabcontentprovider.uri.DatasourceUri;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.function.Function;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/** Constructs a {@link DatasourceModel} for a given {@link DatasourceUri} */
@Component
public class DatasourceModelCreator {

    private final IInputStreamFactory inputStreamFactory;
    private final DatasourceServiceClient datasourceServiceClient;
    private final IDatasourceParser datasourceParser;

    // Converts each fetched page into a read-only ByteBuffer view.
    private final Function<ByteString, ByteBuffer> byteStringConverter =
            ByteString::asReadOnlyByteBuffer;

    /**
     * Constructs the datasource model creator
     *
     * @param inputStreamFactory A factory for datasource input streams
     * @param datasourceServiceClient The client to the datasource service
     * @param datasourceParser The parser for datasource stream and returns datasource model
     */
    @Autowired
    public DatasourceModelCreator(
            IInputStreamFactory inputStreamFactory,
            DatasourceServiceClient datasourceServiceClient,
            IDatasourceParser datasourceParser) {
        this.inputStreamFactory = inputStreamFactory;
        this.datasourceServiceClient = datasourceServiceClient;
        this.datasourceParser = datasourceParser;
    }

    /**
     * Construct a TDS document using the datasource service and use that to generate a datasource
     * model
     *
     * @param datasourceUri The datasource URI
     * @param metricsContext The metrics context
     * @return The datasource model
     */
    public DatasourceModel create(DatasourceUri datasourceUri, MetricsContext metricsContext) {
        // The parser later reads documentIsFromArchive from this same iterator, so it must be the
        // instance handed to the stream factory. The flag holds whatever the most recently fetched
        // page reported.
        DocumentPageIterator documentPageIterator = new DocumentPageIterator(datasourceUri);
        InputStream datasourceInputStream;

        ISimpleMetricTimer datasourceDocumentTimer =
                metricsContext.createAndStartMetricTimer("getDatasourceDocument");
        try {
            datasourceInputStream =
                    inputStreamFactory.createStreamFromPages(
                            documentPageIterator, byteStringConverter, true);
        } catch (IOException e) {
            // The IO failure's message is recorded under "getDatasourceDocument.errorMessage" and
            // then rethrown unchecked. The finally still ends the fetch timer on this path.
            metricsContext.addProperty(
                    "getDatasourceDocument" + ".errorMessage", e.getMessage());
            // Rethrow the exception instead of handling it here
            throw new RuntimeException(e);
        } finally {
            datasourceDocumentTimer.end();
        }

        ISimpleMetricTimer parseDatasourceTimer =
                metricsContext.createAndStartMetricTimer("parseDatasourceDocument");
        DatasourceModel datasourceModel =
                datasourceParser.parse(
                        datasourceInputStream,
                        documentPageIterator.documentIsFromArchive);
        parseDatasourceTimer.end();
        return datasourceModel;
    }

    /**
     * An iterator for streaming pages of a datasource document.
     *
     * <p>The hasNext() function checks if the most recently fetched page indicated a next page, from
     * which we can fetch the next file page, or if the indicated file page was null (empty string in
     * proto), in which case there are no more file pages.
     *
     * <p>The next() function fetches the next stream page of the datasource document for a given token
     * from the response, if present, and returns it.
     */
    private final class DocumentPageIterator implements Iterator<ByteString> {
        final String datasourceUri;
        String currentPageToken;
        boolean documentIsFromArchive;

        /**
         * An empty token requests the first page, and null later means no pages remain. Because
         * the token starts non-null, hasNext() is true before any fetch.
         */
        private DocumentPageIterator(DatasourceUri datasourceUri) {
            currentPageToken = "";
            documentIsFromArchive = false;
            this.datasourceUri = datasourceUri.toString();
        }

        @Override
        public boolean hasNext() {
            // The first iteration will have the current page token be empty string
            return currentPageToken != null;
        }

        @Override
        public ByteString next() {
            DatasourceServiceOuterClass.GetDatasourceDocumentResponse datasourcePageResponse =
                    datasourceServiceClient.getDatasourceDocumentPage(datasourceUri, currentPageToken);
            this.currentPageToken = datasourcePageResponse.getNextToken();
            // Proto strings are never null, so an empty next token marks the last page. Mapping it
            // to null ends iteration. For example, "" fetches page one and returns "t2", then "t2"
            // fetches page two and returns "", so two pages are yielded.
            if (Strings.isNullOrEmpty(currentPageToken)) {
                currentPageToken = null;
            }
            // This is overwritten on every page, so the last page fetched decides the value the
            // parser sees.
            this.documentIsFromArchive = datasourcePageResponse.getIsFromArchive();
            return datasourcePageResponse.getData();
        }
    }
}
