/*
 * Wraps a remote workbook service proxy to list workbooks, read workbook events, count workbooks,
 * and download workbook documents. Downloads go page by page: the inner DocumentPageIterator calls
 * getWorkbookDocumentPage with the current token, follows the next token from each response, and
 * stops once a response carries an empty or null token. getWorkbookDocument hands that iterator to
 * the injected stream factory to obtain one InputStream, and pairs that stream with the archive
 * flag the iterator recorded. Event queries build a filter from an event id or a timestamp and
 * copy the descending flag into a workbook-specific order.
 */
package com.vallalor.tabcontentprovider.grpc.clients;

import com.google.common.base.Strings;
import com.google.protobuf.ByteString;
import com.google.protobuf.Timestamp;
import com.vallalor.cms.stream.IInputStreamFactory;
import com.vallalor.datacat.eventstream.v1.ContentEventService.EventOrder;
import com.vallalor.datacatjavaclientinterfaces.IWorkbookService;
import com.vallalor.grpc.clientbuilder.ProxyClientFactory;
import com.vallalor.tabcontentprovider.uri.WorkbookUri;
import com.vallalor.workbookcontent.protobuf.WorkbookContentServiceOuterClass.GetWorkbookDocumentResponse;
import com.vallalor.workbookcontent.protobuf.WorkbookContentServiceOuterClass.ListWorkbookEventsResponse;
import com.vallalor.workbookcontent.protobuf.WorkbookContentServiceOuterClass.ListWorkbooksResponse;
import com.vallalor.workbookcontent.protobuf.WorkbookContentServiceOuterClass.Workbook;
import com.vallalor.workbookcontent.protobuf.WorkbookContentServiceOuterClass.WorkbookEventFilter;
import com.vallalor.workbookcontent.protobuf.WorkbookContentServiceOuterClass.WorkbookEventOrder;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

import org.apache.commons.lang3.tuple.Pair;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class WorkbookContentServiceClient {

    private final IWorkbookService workbookService;
    private final IInputStreamFactory inputStreamFactory;

    @Autowired
    public WorkbookContentServiceClient(ProxyClientFactory proxyClientFactory, IInputStreamFactory inputStreamFactory) {
        workbookService = proxyClientFactory.createClient(IWorkbookService.class);
        this.inputStreamFactory = inputStreamFactory;
    }

    public ListWorkbooksResponse listWorkbooks(int pageSize, String pageToken) {
        // A null site URI is forwarded unchanged to the three-argument overload.
        return listWorkbooks(pageSize, pageToken, null);
    }

    /**
     * Lists all workbooks for the given site
     *
     * @param pageSize the page size
     * @param pageToken the next page token
     * @param siteUri the site uri
     */
    public ListWorkbooksResponse listWorkbooks(int pageSize, String pageToken, String siteUri) {
        // Guava's nullToEmpty turns a null page token into an empty string before it reaches the
        // service.
        return workbookService.getWorkbooks(pageSize, Strings.nullToEmpty(pageToken), siteUri);
    }

    public Workbook getWorkbook(WorkbookUri uri) {
        return this.workbookService.getWorkbook(uri.toString());
    }

    public ListWorkbookEventsResponse listEventsByEventId(int max, Long lastEventId, EventOrder eventOrder) {
        return listEvents(max, eventIdFilter(lastEventId), eventOrder(eventOrder));
    }

    public ListWorkbookEventsResponse listEventsByTimestamp(int max, Timestamp createdOnOrAfter, EventOrder eventOrder) {
        return listEvents(max, timestampFilter(createdOnOrAfter), eventOrder(eventOrder));
    }

    private ListWorkbookEventsResponse listEvents(int max, WorkbookEventFilter filter, WorkbookEventOrder order) {
        // The page token argument is null on every call, so no token from an earlier response is
        // sent.
        return workbookService.getWorkbookEvents(max, null, filter, order);
    }

    public GetWorkbookDocumentResponse getWorkbookDocumentPage(WorkbookUri uri, String token) {
        return workbookService.getWorkbookDocument(uri.toString(), token);
    }

    public Pair<InputStream, Boolean> getWorkbookDocument(WorkbookUri uri) throws IOException {
        // A new iterator is created on each call and starts from an empty token, so every download
        // begins at the first page with its own paging state.
        DocumentPageIterator iterator = new DocumentPageIterator(uri);
        // Pair.of receives its arguments left to right, so the archive flag is read after
        // createStreamFromPages returns. It holds the value from the last page the iterator had
        // fetched by then, or false if none had been fetched. Each page reaches the factory as a
        // read-only ByteBuffer.
        return Pair.of(
            inputStreamFactory.createStreamFromPages(iterator, ByteString::asReadOnlyByteBuffer, false),
            iterator.documentIsFromArchive
        );
    }

    public int getTotalWorkbookCountForServer() {
        return this.workbookService.getTotalWorkbookCountForServer();
    }

    public int getTotalWorkbookCountForSite(int siteId) {
        return this.workbookService.getTotalWorkbookCountForSite(siteId);
    }

    /**
     * Its state is the token for the next request plus the archive flag of the latest page, and
     * next mutates both.
     */
    private final class DocumentPageIterator implements Iterator<ByteString> {

        private final WorkbookUri workbookUri;
        /**
         * An empty string requests the first page, and null marks that the last page has been
         * read.
         */
        private String currentPageToken = "";
        /**
         * Overwritten by each fetched page, so it reflects only the most recent response.
         */
        private boolean documentIsFromArchive;

        private DocumentPageIterator(WorkbookUri workbookUri) {
            this.workbookUri = workbookUri;
        }

        @Override
        public boolean hasNext() {
            // The token starts as an empty string rather than null, so this is true before any
            // fetch and at least one page is requested.
            return currentPageToken != null;
        }

        @Override
        public ByteString next() {
            GetWorkbookDocumentResponse response = getWorkbookDocumentPage(workbookUri, currentPageToken);
            currentPageToken = response.getNextToken();
            // Empty and null next tokens are normalized to null so that hasNext stops. For a
            // two-page document: the empty token fetches page 1 and returns token t, then t
            // fetches page 2 and returns an empty token, which becomes null and ends iteration.
            if (Strings.isNullOrEmpty(currentPageToken)) {
                currentPageToken = null;
            }
            documentIsFromArchive = response.getIsFromArchive();
            return response.getData();
        }
    }

    private WorkbookEventFilter eventIdFilter(Long eventId) {
        return WorkbookEventFilter.newBuilder().setEventIdFilter(eventId).build();
    }

    private WorkbookEventFilter timestampFilter(Timestamp timestamp) {
        return WorkbookEventFilter.newBuilder().setCreateTimeFilter(timestamp).build();
    }

    private WorkbookEventOrder eventOrder(EventOrder eventOrder) {
        // Only the descending flag is carried over from the shared EventOrder into the
        // workbook-specific order message.
        return WorkbookEventOrder.newBuilder().setDescendingOrder(eventOrder.getDescendingOrder()).build();
    }

}
