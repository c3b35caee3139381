/*
 * Builds a DatasourceModel for a datasource URI. It pulls the datasource document page by page
 * from the datasource service, joins the pages into one InputStream and passes that stream to the
 * datasource parser. A private iterator walks the page tokens and records whether the document
 * came from the archive, a flag the parser also receives. Both the stream setup and the parse are
 * timed in the caller's MetricsContext.
 */
package com.vallalor.flowprovider.grpc;

import com.google.common.base.Strings;
import com.google.protobuf.ByteString;
import com.vallalor.cms.metrics.timers.ISimpleMetricTimer;
import com.vallalor.cms.metrics.timers.MetricsContext;
import com.vallalor.cms.stream.IInputStreamFactory;
import com.vallalor.contentmodel.model.DatasourceModel;
import com.vallalor.contentmodel.xmlparser.IDatasourceParser;
import com.vallalor.domain.content.v1.DatasourceServiceOuterClass;
import com.vallalor.flowprovider.grpc.clients.DatasourceServiceClient;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.function.Function;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class DatasourceModelCreator {
    private final IInputStreamFactory inputStreamFactory;
    private final DatasourceServiceClient datasourceServiceClient;
    private final IDatasourceParser datasourceParser;
    /**
     * Exposes each page's bytes as a read-only ByteBuffer for the stream factory, without copying
     * them into a new array.
     */
    private final Function<ByteString, ByteBuffer> byteStringConverter = ByteString::asReadOnlyByteBuffer;

    @Autowired
    public DatasourceModelCreator(IInputStreamFactory inputStreamFactory,
                                  DatasourceServiceClient datasourceServiceClient,
                                  IDatasourceParser datasourceParser) {
        this.inputStreamFactory = inputStreamFactory;
        this.datasourceServiceClient = datasourceServiceClient;
        this.datasourceParser = datasourceParser;
    }

    /**
     * An IOException while building the stream is recorded as a metric property and rethrown
     * unchecked. The finally block ends the download timer in both cases.
     */
    public DatasourceModel createModelForDatasource(String datasourceUri, MetricsContext metricsContext) {
        ISimpleMetricTimer datasourceDocumentTimer = metricsContext.createAndStartMetricTimer("getDatasourceDocument");
        DocumentPageIterator iterator;
        InputStream stream;
        try {
            iterator = new DocumentPageIterator(datasourceUri);
            stream = inputStreamFactory.createStreamFromPages(iterator, byteStringConverter, true);
        } catch(IOException e) {
            metricsContext.addProperty("getDatasourceDocument.errorMessage", e.getMessage());
            throw new RuntimeException(e);
        }
        finally {
            datasourceDocumentTimer.end();
        }

        ISimpleMetricTimer parseDatasourceTimer = metricsContext.createAndStartMetricTimer("parseDatasourceDocument");
        DatasourceModel model = datasourceParser.parse(stream, iterator.documentIsFromArchive());
        parseDatasourceTimer.end();
        return model;
    }

    private final class DocumentPageIterator implements Iterator<ByteString> {
        private final String datasourceUri;
        /**
         * An empty token requests the first page; null marks that the last page has been fetched,
         * which makes hasNext return false.
         */
        private String currentPageToken = "";
        private boolean documentIsFromArchive = false;

        private DocumentPageIterator(String datasourceUri) {
            this.datasourceUri = datasourceUri;
        }

        @Override
        public boolean hasNext() {
            return currentPageToken != null;
        }

        @Override
        public ByteString next() {
            // Each call fetches exactly one page, and an empty or missing next token becomes null.
            // For tokens "" then "p2" then "", two pages are read and iteration stops.
            DatasourceServiceOuterClass.GetDatasourceDocumentResponse response = datasourceServiceClient.getDatasourceDocumentPage(datasourceUri, currentPageToken);
            currentPageToken = response.getNextToken();
            if (Strings.isNullOrEmpty(currentPageToken)) {
                currentPageToken = null;
            }

            // Overwritten on every page, so it holds the value from the most recently fetched
            // page.
            documentIsFromArchive = response.getIsFromArchive();
            return response.getData();
        }

        boolean documentIsFromArchive() {
            return documentIsFromArchive;
        }
    }
}
