/*
 * Looks up the view LUIDs affected by a change: either the sheets and dashboards in a workbook, or
 * those downstream of a published data source. It does this by running catalog queries with a
 * site-id header built from the numeric site id. One catalog client is built lazily on first use
 * and reused by every query. Query and parse failures are thrown to the caller rather than handled
 * here.
 */
package com.elverel.domain.datamonitoring.notifications;

import com.elverel.catalog.CatalogApolloClient;
import com.elverel.catalog.GetViewsDependentOnDatasourceQuery;
import com.elverel.catalog.GetViewsInWorkbookQuery;
import com.elverel.datacatalogclient.DataCatalogClientFactory;
import com.elverel.datacatalogclient.DataCatalogClientFactoryException;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Runs queries using the CatalogApolloClient in order to retrieve LUIDs of other resources
 * (Worksheets, Dashboards). Wraps a {@link CatalogApolloClient} and maintains a single instance of it.
 */
@Component
public class DataCatalogQueryRunner {

  /**
   * Number of downstream sheets asked for per request; the data source query pages by this step
   * until the first page's total count is reached.
   */
  private static final int DEFAULT_PAGE_SIZE = 1000;

  private DataCatalogClientFactory m_dataCatalogClientFactory;
  /**
   * Created on the first call to getCatalogApolloClient and shared afterwards; only read and
   * written under that method's lock.
   */
  private CatalogApolloClient m_catalogApolloClient;

  @Autowired
  public DataCatalogQueryRunner(DataCatalogClientFactory dataCatalogClientFactory) {
    m_dataCatalogClientFactory = dataCatalogClientFactory;
  }

  /**
   * Synchronized so concurrent callers build at most one client; if creation throws, the field
   * stays null and the next call tries again.
   */
  public synchronized CatalogApolloClient getCatalogApolloClient()
      throws DataCatalogClientFactoryException {
    if (m_catalogApolloClient == null) {
      m_catalogApolloClient = createCatalogApolloClient();
    }
    return m_catalogApolloClient;
  }

  public Set<UUID> getViewLuidsInWorkbook(String workbookLuid, int siteId)
      throws Exception {
    CatalogApolloClient client = getCatalogApolloClient();
    Map<String, String> headers = new HashMap<>();
    headers.put("site-id", Integer.toString(siteId));
    // Only the first workbook in the query result is read.
    GetViewsInWorkbookQuery.Workbook workbook = client.getViewsInWorkbook(headers, workbookLuid).get(0);
    List<GetViewsInWorkbookQuery.View> views = workbook.views();
    // Views that are neither sheets nor dashboards yield an empty string and are dropped before
    // parsing; a non-empty value that is not a valid UUID makes UUID.fromString throw, failing the
    // whole call.
    Set<UUID> viewLuids = views.stream()
      .map(this::getLuidFromView)
      .filter((luidString) -> !isStringEmpty(luidString))
      .map(UUID::fromString)
      .collect(Collectors.toSet());
    return viewLuids;
  }

  private String getLuidFromView(GetViewsInWorkbookQuery.View view) {
    // The GraphQL __typename picks the concrete subtype, so each cast matches the type name just
    // checked.
    if (view.__typename().equals("Sheet")) {
      GetViewsInWorkbookQuery.AsSheet sheet = (GetViewsInWorkbookQuery.AsSheet) view;
      return sheet.luid();
    }
    if (view.__typename().equals("Dashboard")) {
      GetViewsInWorkbookQuery.AsDashboard dashboard = (GetViewsInWorkbookQuery.AsDashboard) view;
      return dashboard.luid();
    }
    // Any other view type maps to an empty string, which the caller filters out.
    return "";
  }

  /**
   * Retrieve viewLuids dependent on the datasource in scope for the job. Uses offset pagination.
   */
  public Set<UUID> getViewsDependentOnDatasource(String datasourceLuid, int siteId)
      throws Exception {
    CatalogApolloClient client = getCatalogApolloClient();

    Map<String, String> headers = new HashMap<>();
    headers.put("site-id", Integer.toString(siteId));
    int offset = 0;

    GetViewsDependentOnDatasourceQuery.PublishedDatasource publishedDatasource =
        client.getViewsDependentOnDatasource(
            headers, datasourceLuid, DEFAULT_PAGE_SIZE, offset).get(0);

    Set<UUID> viewLuids = getViewLuidsFromDatasource(publishedDatasource);

    // The total comes from the first page only. Example: with a total of 2500, requests run at
    // offsets 0, 1000 and 2000; a total of 1000 or less needs only the first request.
    int totalCount = publishedDatasource.downstreamSheetsConnection().totalCount();

    // Fetch the remaining pages, if any.
    for (offset = DEFAULT_PAGE_SIZE; offset < totalCount; offset += DEFAULT_PAGE_SIZE) {
      GetViewsDependentOnDatasourceQuery.PublishedDatasource paginatedPublishedDatasource =
          client.getViewsDependentOnDatasource(
              headers, datasourceLuid, DEFAULT_PAGE_SIZE, offset).get(0);
      // Results are merged into one set, so a view returned on more than one page is kept once.
      viewLuids.addAll(getViewLuidsFromDatasource(paginatedPublishedDatasource));
    }
    return viewLuids;
  }

  private Set<UUID> getViewLuidsFromDatasource(GetViewsDependentOnDatasourceQuery.PublishedDatasource datasource)
      throws NullPointerException {
    GetViewsDependentOnDatasourceQuery.DownstreamSheetsConnection downstreamSheetsConnection =
        datasource.downstreamSheetsConnection();

    // Collects each downstream sheet's own LUID, skipping null or empty ones.
    Set<UUID> viewLuids =
        downstreamSheetsConnection
            .nodes()
            .stream()
            .map(GetViewsDependentOnDatasourceQuery.Node::luid)
            .filter((luid) -> !isStringEmpty(luid))
            .map(UUID::fromString)
            .collect(Collectors.toSet());

    // Adds the dashboards that contain those sheets; a dashboard holding several affected sheets
    // appears once because the results are sets.
    Set<UUID> dashboardLuids =
        downstreamSheetsConnection
            .nodes()
            .stream()
            .map(this::getDashboardLuidFromNode)
            .flatMap(Collection::stream)
            .collect(Collectors.toSet());

    viewLuids.addAll(dashboardLuids);

    return viewLuids;
  }

  private Set<UUID> getDashboardLuidFromNode(GetViewsDependentOnDatasourceQuery.Node node) {
    // A node with no dashboard list contributes nothing rather than failing the stream.
    if (node.containedInDashboards() == null) {
      return Collections.emptySet();
    }
    return node.containedInDashboards()
        .stream()
        .map(GetViewsDependentOnDatasourceQuery.ContainedInDashboard::luid)
        .filter((luid) -> !isStringEmpty(luid))
        .map(UUID::fromString)
        .collect(Collectors.toSet());
  }

  private Boolean isStringEmpty(String luidCandidate) {
    // Treats null and the empty string alike; whitespace-only values are not considered empty.
    return luidCandidate == null || luidCandidate.equals("");
  }

  private CatalogApolloClient createCatalogApolloClient()
      throws DataCatalogClientFactoryException {
    // The key names and client id passed to the factory are fixed constants; only the factory
    // itself comes from instance state.
    CatalogApolloClient catalogApolloClient =
        m_dataCatalogClientFactory
            .createCatalogApolloClient(DataCatalogClientConstants.RECOMMENDATIONS_CERT,
                DataCatalogClientConstants.RECOMMENDATIONS_KEY_FILE,
                DataCatalogClientConstants.RECOMMENDATIONS_KEY_PASSWORD,
                DataCatalogClientConstants.RECOMMENDATIONS_KEY_ALIAS,
                DataCatalogClientConstants.DATA_CATALOG_CLIENT_ID);
    return catalogApolloClient;
  }
}
