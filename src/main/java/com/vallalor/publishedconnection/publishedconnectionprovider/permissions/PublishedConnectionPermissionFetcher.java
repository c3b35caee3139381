/*
 * Fetches permissions for a published connection, or for one of its tables, from the permissions
 * client and converts them into the graphlet Permissions message. Each public method builds a site
 * URI and a full resource URI from the ids. It passes both, with the matching authorizable type,
 * to getPermissionsV2 and hands the result to a shared converter.
 */
package com.vallalor.publishedconnection.publishedconnectionprovider.permissions;

import com.vallalor.datacat.graphletprovider.v2.Permissions;
import com.vallalor.permissions.PermissionsClient;
import com.vallalor.permissions.models.AuthorizableType;

import org.springframework.stereotype.Component;

@Component
public class PublishedConnectionPermissionFetcher {
  private static final String SITE_URI_FORMAT = "sites/%s";
  /**
   * These resource formats start with a slash, unlike the site format, because they are appended
   * to the site URI; for example, site "s1" and connection "c9" give
   * "sites/s1/virtualconnections/c9".
   */
  private static final String PUBLISHED_CONNECTION_URI_FORMAT = "/virtualconnections/%s";
  private static final String PUBLISHED_CONNECTION_TABLE_URI_FORMAT = "/virtualconnectiontables/%s";

  private final PermissionsClient permissionsClient;

  public PublishedConnectionPermissionFetcher(PermissionsClient permissionsClient) {
    this.permissionsClient = permissionsClient;
  }

  public Permissions getPublishedConnectionPermissions(
      String vizportalSiteId, String publishedConnectionId) {
    return convertPermissionsForGraphletNode(
        permissionsClient.getPermissionsV2(
                getSiteUri(vizportalSiteId),
                AuthorizableType.VIRTUALCONNECTION,
                getFullPublishedConnectionUri(vizportalSiteId, publishedConnectionId)));
  }

  /**
   * Mirrors the connection lookup, but the type and the URI must both name the table, as
   * "sites/s1/virtualconnectiontables/t4".
   */
  public Permissions getPublishedConnectionTablePermissions(
      String vizportalSiteId, String publishedConnectionTableId) {
    return convertPermissionsForGraphletNode(
        permissionsClient.getPermissionsV2(
                getSiteUri(vizportalSiteId),
                AuthorizableType.VIRTUALCONNECTIONTABLE,
                getFullPublishedConnectionTableUri(vizportalSiteId, publishedConnectionTableId)));
  }

  private String getSiteUri(String vizportalSiteId) {
    return String.format(SITE_URI_FORMAT, vizportalSiteId);
  }

  private String getFullPublishedConnectionUri(String vizportalSiteId, String publishedConnectionId) {
    return getSiteUri(vizportalSiteId)
        + String.format(PUBLISHED_CONNECTION_URI_FORMAT, publishedConnectionId);
  }

  private String getFullPublishedConnectionTableUri(String vizportalSiteId, String publishedConnectionTableId) {
    return getSiteUri(vizportalSiteId)
    + String.format(PUBLISHED_CONNECTION_TABLE_URI_FORMAT, publishedConnectionTableId);
  }

  /**
   * Copies the four id lists into the builder field by field; a null response gives the default
   * empty instance, so callers never receive null.
   */
  private Permissions convertPermissionsForGraphletNode(com.vallalor.permissions.models.Permissions permissions) {
    if (permissions != null) {
      return Permissions.newBuilder()
          .addAllAllowedDirectOwnerIds(permissions.getDirectOwnerIds())
          .addAllAllowedDerivedOwnerIds(permissions.getDerivedOwnerIds())
          .addAllAllowedSetIds(permissions.getAllowedSetIds())
          .addAllAllowedDownstreamSetIds(permissions.getAllowedDownstreamSetIds())
          .build();
    }
    return Permissions.getDefaultInstance();
  }
}
