/*
 * Publishes permission-change notifications for assets that depend on a changed resource, and
 * parses incoming permission-changed messages into PermissionChangedParsedMessage. The publish
 * methods turn databases, tables and data connections into PermissionChangeSubscriberMetadata with
 * READ capability and pass each one to PermissionChangeSubscriberSupport; when that support is
 * absent, both methods do nothing. Static helpers map AuthorizableType to ContentType or
 * SourceType and tell which types get owner-change notifications. Another method records
 * monitoring attributes on the current transaction.
 */
package com.elverel.domain.content.common.permission.helper;

import com.google.protobuf.InvalidProtocolBufferException;
import com.vallalor.authorization.v2.Capability;
import com.vallalor.common.resource.v1.TableauResourceIdentifier;
import com.vallalor.core.config.IAppConfig;
import com.vallalor.featureflag.IFeatureFlagService;
import com.vallalor.messagebus.client.shared.models.Message;
import com.vallalor.messagebus.permissionchanged.v1.PermissionChanged;
import com.elverel.domain.authorization.AuthorizableType;
import com.elverel.domain.authorization.PermissionNotificationEnabledResourceType;
import com.elverel.domain.content.ContentType;
import com.elverel.domain.content.databases.IDatabase;
import com.elverel.domain.content.databases.IDatabaseService;
import com.elverel.domain.content.databases.SourceType;
import com.elverel.domain.content.dataconnections.IDataConnection;
import com.elverel.domain.content.dataconnections.IDataConnectionService;
import com.elverel.domain.content.tables.ITable;
import com.elverel.domain.user.IAuthenticatedUser;
import com.elverel.frameworks.monitoringshim.Monitoring;
import com.elverel.messagebus.observers.permission.subscriber.IPermissionChangeSubscriberMetadata;
import com.elverel.messagebus.utils.MessageBusUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.tuple.Pair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/** Contains helper methods for sending notifications from different services. */
@Component
public class PermissionNotificationHelper {

  private final Logger m_logger = LoggerFactory.getLogger(PermissionNotificationHelper.class);
  private final IAppConfig m_app;
  private final PermissionChangeSubscriberSupport m_permissionChangeSubscriberSupport;
  private final IDatabaseService m_databaseService;
  private final IDataConnectionService m_dataConnectionService;
  private final IFeatureFlagService m_featureFlagService;

  /**
   * Eight types get owner-change notifications; types not listed here, such as METRIC or DATAROLE,
   * do not.
   */
  private static final List<AuthorizableType> OWNER_CHANGE_NOTIFICATION_ENABLED_AUTHORIZABLES = Arrays
      .asList(AuthorizableType.PROJECT, AuthorizableType.WORKBOOK, AuthorizableType.VIEW,
          AuthorizableType.DATABASE,
          AuthorizableType.TABLE, AuthorizableType.DATASOURCE, AuthorizableType.FLOW,
          AuthorizableType.FLOW_DRAFT);

  @Autowired
  public PermissionNotificationHelper(IAppConfig app,
      @Autowired(required = false) PermissionChangeSubscriberSupport permissionChangeSubscriberSupport,
      IDatabaseService databaseService, IDataConnectionService dataConnectionService,
      IFeatureFlagService featureFlagService) {
    m_app = app;
    m_permissionChangeSubscriberSupport = permissionChangeSubscriberSupport;
    m_databaseService = databaseService;
    m_dataConnectionService = dataConnectionService;
    m_featureFlagService = featureFlagService;
  }

  /**
   * valueOf requires the message's resource-type string to match an enum constant name exactly,
   * otherwise it throws IllegalArgumentException. It is evaluated twice, once for the log line and
   * once for the result. A payload that cannot be parsed surfaces as
   * InvalidProtocolBufferException to the caller.
   */
  public PermissionChangedParsedMessage parseMessage(Message message)
      throws InvalidProtocolBufferException {

    final PermissionChanged payload = MessageBusUtils
        .readMessagePayload(message, PermissionChanged.class, PermissionChanged.parser());
    TableauResourceIdentifier resourceIdentifier = payload.getResource();
    m_logger.info(
        "Received authorizable={} with authorizable Luid={}, site Luid={}, isEventPropagatedFromParent={}",
        PermissionNotificationEnabledResourceType.valueOf(resourceIdentifier.getResourceType()),
        resourceIdentifier.getResourceLuid(), resourceIdentifier.getSiteLuid(),
        payload.getIsPropagatedFromParent());

    return new PermissionChangedParsedMessage(resourceIdentifier.getSiteLuid(),
        resourceIdentifier.getResourceLuid(),
        PermissionNotificationEnabledResourceType.valueOf(resourceIdentifier.getResourceType()),
        payload.getIsPropagatedFromParent(), payload.getCapabilitiesList(),
        payload.getHasRoleChanged());
  }

  public int publishExternalAssetPermissionChangeEvents(IAuthenticatedUser user, String siteLuid,
      Map<SourceType, Set<Integer>> sourceMap, Boolean isEmbeddedFilter, Boolean hasRoleChanged) {
    if (m_permissionChangeSubscriberSupport == null) {
      return 0;
    }

    // Sets merge databases and tables returned for more than one source, so each equal item is
    // published once.
    Set<IDatabase> databases = new HashSet<>();
    Set<ITable> tables = new HashSet<>();

    for (Map.Entry<SourceType, Set<Integer>> source : sourceMap.entrySet()) {
      // Sources with no ids are skipped without calling the database service.
      if (source.getValue().isEmpty()) {
        continue;
      }

      Pair<List<IDatabase>, List<ITable>> databaseAndTables = m_databaseService
          .getDatabaseAndTablesForSources(user,
              source.getValue(), source.getKey(), isEmbeddedFilter);
      databases.addAll(databaseAndTables.getLeft());
      tables.addAll(databaseAndTables.getRight());
    }

    for (IDatabase database : databases) {
      IPermissionChangeSubscriberMetadata metadata = new PermissionChangeSubscriberMetadata(
          siteLuid, database.getLuid(),
          PermissionNotificationEnabledResourceType.DATABASE, database.getId(),
          Collections.singleton(Capability.READ), true, hasRoleChanged);
      m_permissionChangeSubscriberSupport.publish(metadata);
    }

    for (ITable table : tables) {
      IPermissionChangeSubscriberMetadata metadata = new PermissionChangeSubscriberMetadata(
          siteLuid, table.getLuid(),
          PermissionNotificationEnabledResourceType.TABLE, table.getId(),
          Collections.singleton(Capability.READ), true, hasRoleChanged);
      m_permissionChangeSubscriberSupport.publish(metadata);
    }

    // The count covers distinct items collected, including items whose publish was dropped because
    // the notification flag was off. For example, sources giving databases {A, B} and {B} plus one
    // table T return 3.
    return databases.size() + tables.size();
  }

  public void publishDataConnectionPermissionChangeEvents(IAuthenticatedUser user,
      ContentType contentType, final int contentId, String siteLuid, Boolean hasRoleChanged) {
    if (m_permissionChangeSubscriberSupport == null) {
      return;
    }
    // A second flag guards this path. The support's own flag is also checked on each publish, so
    // both must be on for observers to be called.
    if (m_featureFlagService
        .isEnabledForServer("PermissionChangeNotificationDataConnection")) {
      List<IDataConnection> dataConnections = m_dataConnectionService.findByOwnerId(user, contentId,
          contentType);
      // A null result is treated as having no data connections.
      if (dataConnections != null) {
        for (IDataConnection dataConnection : dataConnections) {
          IPermissionChangeSubscriberMetadata metadata = new PermissionChangeSubscriberMetadata(
              siteLuid, dataConnection.getLuid(),
              PermissionNotificationEnabledResourceType.DATACONNECTION, dataConnection.getId(),
              Collections.singleton(Capability.READ), false, hasRoleChanged);
          m_permissionChangeSubscriberSupport.publish(metadata);
        }
      }
    }
  }

  /**
   * Reads the same server flag that PermissionChangeSubscriberSupport checks before publishing.
   */
  public boolean isPermissionChangeNotificationEnabled() {
    return m_featureFlagService
        .isEnabledForServer("PermissionChangeNotification");
  }

  /**
   * Sets attributes on the current monitored transaction describing one permission change.
   * resourceType must be non-null because toString is called on it.
   */
  public void addNewRelicTransaction(final int siteId, final int resourceId,
      final String resourceLuid, final PermissionNotificationEnabledResourceType resourceType,
      final int totalContentItems) {
    Monitoring.setAttribute("permissionTransactionName",
        "component.messabebussubscribers.publishPermissionChangeEvents");
    Monitoring.setAttribute("siteId", siteId);
    Monitoring.setAttribute("authorizableId", resourceId);
    Monitoring.setAttribute("authorizableLuid", resourceLuid);
    Monitoring.setAttribute("authorizableType", resourceType.toString());
    Monitoring.setAttribute("totalContentItems", totalContentItems);
  }

  public static ContentType getContentTypeFromAuthorizableType(
      final AuthorizableType authorizableType) {
    // Only six types map to a content type. Any other type, including PROJECT, VIEW, DATABASE and
    // TABLE, throws IllegalArgumentException, and a null argument throws NullPointerException from
    // the switch.
    switch (authorizableType) {
      case WORKBOOK:
        return ContentType.WORKBOOK;
      case DATASOURCE:
        return ContentType.DATASOURCE;
      case METRIC:
        return ContentType.METRIC;
      case FLOW:
        return ContentType.FLOW;
      case FLOW_DRAFT:
        return ContentType.FLOW_DRAFT;
      case DATAROLE:
        return ContentType.DATAROLE;
      default:
        throw new IllegalArgumentException(
            "Unexpected authorizable type " + authorizableType
        );
    }
  }

  public static SourceType getSourceTypeFromAuthorizableType(
      final AuthorizableType authorizableType) {
    // Unlike the content-type mapping, unsupported types return null instead of throwing, so
    // callers must check the result. A null argument still throws NullPointerException.
    switch (authorizableType) {
      case WORKBOOK:
        return SourceType.Workbook;
      case DATASOURCE:
        return SourceType.Datasource;
      case FLOW:
        return SourceType.Flow;
      default:
        return null;
    }
  }

  public static boolean isOwnerChangeNotificationEnabled(final  AuthorizableType authorizableType) {
    // A null type returns false, since the list holds no null element.
    return OWNER_CHANGE_NOTIFICATION_ENABLED_AUTHORIZABLES.contains(authorizableType);
  }
}
