/*
 * Wraps a remote datasource service proxy with narrower methods for paging through datasources,
 * reading datasource events, fetching datasource documents page by page, and counting published
 * datasources. Event queries are assembled here: the caller's last event id or timestamp becomes a
 * DatasourceEventFilter, and the descending flag of the shared EventOrder is copied into a
 * DatasourceEventOrder before a single listEvents call. Lookups by URI and by repository URL use
 * the same service operation, with the unused keys set to null.
 */
package com.vallalor.tabcontentprovider.grpc.clients;

import com.google.common.base.Strings;
import com.google.protobuf.Timestamp;
import com.vallalor.datacat.eventstream.v1.ContentEventService.EventOrder;
import com.vallalor.datacatjavaclientinterfaces.IDatasourceService;
import com.vallalor.domain.content.v1.DatasourceEventOuterClass.DatasourceEventFilter;
import com.vallalor.domain.content.v1.DatasourceEventOuterClass.DatasourceEventOrder;
import com.vallalor.domain.content.v1.DatasourceOuterClass.Datasource;
import com.vallalor.domain.content.v1.DatasourceServiceOuterClass.GetDatasourceDocumentResponse;
import com.vallalor.domain.content.v1.DatasourceServiceOuterClass.ListDatasourceEventsResponse;
import com.vallalor.domain.content.v1.DatasourceServiceOuterClass.ListDatasourcesResponse;
import com.vallalor.grpc.clientbuilder.ProxyClientFactory;

import java.util.Collection;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
@Slf4j
public class DatasourceServiceClient {

    private final IDatasourceService datasourceService;

    @Autowired
    public DatasourceServiceClient(ProxyClientFactory proxyClientFactory) {
        datasourceService = proxyClientFactory.createClient(IDatasourceService.class);
    }

    public ListDatasourcesResponse listDatasources(int pageSize, String pageToken) {
        // Delegates with a null site URI, so this class applies no site restriction.
        return listDatasourcesBySiteUri(pageSize, pageToken, null);
    }

    /**
     * Lists all datasources for the given site
     *
     * @param pageSize the page size
     * @param pageToken the next page token
     * @param siteUri the site uri
     */
    public ListDatasourcesResponse listDatasourcesBySiteUri(int pageSize, String pageToken, String siteUri) {
        // Guava's nullToEmpty turns a null page token into an empty string, so the first page can
        // be requested with either null or an empty token. siteUri is forwarded as is, including
        // null.
        return datasourceService.getDatasources(pageSize, Strings.nullToEmpty(pageToken), siteUri);
    }

    public ListDatasourceEventsResponse listEventsByEventId(int max, Long lastEventId, EventOrder eventOrder) {
        // Only the event-id criterion is set on the filter; the timestamp variant below sets the
        // create-time criterion instead.
        return listEvents(max, eventIdFilter(lastEventId), eventOrder(eventOrder));
    }

    public ListDatasourceEventsResponse listEventsByTimestamp(int max, Timestamp createdOnOrAfter, EventOrder eventOrder) {
        return listEvents(max, timestampFilter(createdOnOrAfter), eventOrder(eventOrder));
    }

    private ListDatasourceEventsResponse listEvents(int max, DatasourceEventFilter filter, DatasourceEventOrder order) {
        // The second argument is an empty string on every call, so no page token from an earlier
        // response is ever sent from here.
        return datasourceService.getDatasourceEvents(max, "", filter, order);
    }

    public GetDatasourceDocumentResponse getDatasourceDocumentPage(String datasourceUri, String pageToken) {
        return datasourceService.getDatasourceDocument(datasourceUri, pageToken);
    }

    public Datasource getDatasource(String datasourceUri) {
        // The service operation takes three lookup keys; here only the datasource URI is set and
        // the other two are null.
        return this.datasourceService.getDatasource(datasourceUri, null, null);
    }

    public Datasource getDatasourceByRepositoryUrl(String datasourceRepositoryUrlUri) {
        // Same operation as getDatasource, keyed by repository URL instead, with the first and
        // third keys null.
        return this.datasourceService.getDatasource(null, datasourceRepositoryUrlUri, null);
    }

    public Collection<Datasource> getEmbeddedDatasourcesByWorkbookUri(String workbookUri) {
        return this.datasourceService.getEmbeddedDatasources(workbookUri);
    }

    public int getTotalPublishedDatasourceCountForServer() {
        return this.datasourceService.getTotalPublishedDatasourceCountForServer();
    }

    public int getTotalPublishedDatasourceCountForSite(int siteId) {
        return this.datasourceService.getTotalPublishedDatasourceCountForSite(siteId);
    }

    private DatasourceEventFilter eventIdFilter(Long eventId) {
        return DatasourceEventFilter.newBuilder().setEventIdFilter(eventId).build();
    }

    private DatasourceEventFilter timestampFilter(Timestamp timestamp) {
        return DatasourceEventFilter.newBuilder().setCreateTimeFilter(timestamp).build();
    }

    private DatasourceEventOrder eventOrder(EventOrder eventOrder) {
        // Only the descending flag is carried over from the shared EventOrder into the
        // datasource-specific order message.
        return DatasourceEventOrder.newBuilder().setDescendingOrder(eventOrder.getDescendingOrder()).build();
    }
}
