/*
 * Checks read access and then reads mark data through the database deserializers. The checked
 * lookups resolve access to views: mark ids are mapped to the view ids that hold them, a view LUID
 * is mapped to its view id, or the sheet identifier supplies the server view id. Each view id is
 * then checked for READ through the authorization proxy built in the constructor. A failed check
 * returns an empty map, list or Optional, or null, rather than throwing, so callers see denial the
 * same way as missing data.
 */
package com.vallalor.datamonitoring.data.service;

import com.google.common.annotations.VisibleForTesting;
import com.google.protobuf.Timestamp;
import com.vallalor.datamonitoring.SheetIdentifier;
import com.vallalor.datamonitoring.SiteIdentifier;
import com.vallalor.datamonitoring.data.db.MarkInfoDeserializer;
import com.vallalor.datamonitoring.data.db.MarkValuesDeserializer;
import com.vallalor.datamonitoring.data.db.ViewsDeserializer;
import com.vallalor.datamonitoring.data.entities.MarkInfo;
import com.vallalor.datamonitoring.data.entities.MarkValue;
import com.vallalor.datamonitoring.data.remoteservices.IRemoteAuthorizationService;
import com.vallalor.grpc.clientbuilder.ProxyClient;
import com.vallalor.grpc.clientbuilder.ProxyClientFactory;
import com.elverel.domain.authorization.protobuf.AuthorizableTypeOuterClass;
import com.elverel.domain.authorization.protobuf.CapOuterClass;

import java.sql.SQLException;
import java.time.Instant;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class DataService {
  private static final Logger LOGGER = LoggerFactory.getLogger(DataService.class);

  private final MarkValuesDeserializer m_markValuesDeserializer;
  private final MarkInfoDeserializer m_markInfoDeserializer;
  private final IRemoteAuthorizationService m_authorizationService;
  private final ViewsDeserializer m_viewsDeserializer;

  @Inject
  public DataService(
      MarkValuesDeserializer markValuesDeserializer,
      MarkInfoDeserializer markInfoDeserializer,
      ViewsDeserializer viewsDeserializer,
      ProxyClientFactory clientFactory) {
    m_markValuesDeserializer = markValuesDeserializer;
    m_markInfoDeserializer = markInfoDeserializer;
    m_viewsDeserializer = viewsDeserializer;
    ProxyClient.Parameters<IRemoteAuthorizationService> authParams =
        new ProxyClient.Parameters<>(IRemoteAuthorizationService.class);
    // The proxy is created once from the annotated interface and is used for every capability
    // check.
    m_authorizationService = clientFactory.createClient(authParams);
  }

  public Map<UUID, MarkInfo> getMarkInfo(int userId, SiteIdentifier siteIdentifier, List<UUID> markIds)
      throws SQLException {
    // Authorization runs before the empty-list shortcut, so even an empty request performs the
    // view-id lookup.
    if (!isUserAuthorizedForMarkIds(userId, siteIdentifier.getId(), markIds)) {
      return Collections.emptyMap();
    }

    if (markIds.isEmpty()) {
      return Collections.emptyMap();
    }

    Map<UUID, MarkInfo> marksInfo = m_markInfoDeserializer.readMarksInfo(siteIdentifier, markIds);
    return marksInfo;
  }

  public Double getMarkValue(int userId, int siteId, UUID markId, Timestamp time) throws SQLException {
    if (!isUserAuthorizedForMarkIds(userId, siteId, Collections.singletonList(markId))) {
      return null;
    }

    // Seconds and nanos are joined into an Instant, so nanosecond precision reaches the query; for
    // example, seconds 10 and nanos 5 give 10.000000005 s after the epoch.
    return m_markValuesDeserializer.readMarkValue(siteId, markId,
        java.sql.Timestamp.from(Instant.ofEpochSecond(time.getSeconds(), time.getNanos())));
  }

  /**
   * The sheet identifier already carries the server view id, so the capability check needs no
   * database lookup first.
   */
  public Iterable<MarkValue> getMarkValues(int userId, SheetIdentifier sheetIdentifier) {
    if (!isUserAuthorizedForView(userId, sheetIdentifier.getServerViewId())) {
      return Collections.emptyList();
    } else {
      return m_markValuesDeserializer.readMarkValues(sheetIdentifier);
    }
  }

  /**
   * Reads the same values as the overload above, but with no capability check at all.
   */
  public Iterable<MarkValue> getUnauthenticatedMarkValues(SheetIdentifier sheetIdentifier) {
    return m_markValuesDeserializer.readMarkValues(sheetIdentifier);
  }

  public List<MarkValue> getMarkValues(int userId, SiteIdentifier siteIdentifier, UUID markId) throws SQLException {
    if (!isUserAuthorizedForMarkIds(userId, siteIdentifier.getId(), Collections.singletonList(markId))) {
      return Collections.emptyList();
    }

    return m_markValuesDeserializer.readMarkValues(siteIdentifier, markId);
  }

  public Optional<java.sql.Timestamp> getLastDataFetchTime(int userId, int siteId, UUID viewLuid) throws SQLException {
    if (!isUserAuthorizedForView(userId, siteId, viewLuid)) {
      return Optional.empty();
    }

    return m_viewsDeserializer.fetchLastDataFetchTime(siteId, viewLuid);
  }

  @VisibleForTesting
  protected boolean isUserAuthorizedForMarkIds(int userId, int siteId, List<UUID> markIds) throws SQLException {
    // Marks that span several views need READ on every one of them. allMatch stops at the first
    // denied view and treats an empty set of view ids as authorized.
    Set<Integer> viewIds = m_markInfoDeserializer.fetchViewIdsFromMarkIds(siteId, markIds);
    return viewIds.stream().allMatch(x -> isUserAuthorizedForView(userId, x));
  }

  /**
   * A LUID with no matching view in the site denies access without calling the authorization
   * service.
   */
  private boolean isUserAuthorizedForView(int userId, int siteId, UUID viewLuid) throws SQLException {
    Optional<Integer> viewId = m_viewsDeserializer.fetchViewIdFromViewLuid(siteId, viewLuid);
    if (viewId.isPresent()) {
      return isUserAuthorizedForView(userId, viewId.get());
    }

    return false;
  }

  /**
   * Every check asks for the READ capability on a VIEW resource through the proxy.
   */
  private boolean isUserAuthorizedForView(int userId, int viewId) {
    return m_authorizationService.userHasCapabilityForResource(userId, AuthorizableTypeOuterClass.AuthorizableType.VIEW,
        viewId, CapOuterClass.Cap.READ);
  }
}
