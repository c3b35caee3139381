/*
 * Fetches permission sets, owner ids, site settings and user authorization from a remote
 * permission service through a proxy built once in the constructor. Most public methods forward
 * straight to that proxy. The exception is the permissions lookup, which maps the local
 * authorizable type to its gRPC enum, fetches permission sets and then owner ids, and merges them
 * into one Permissions value. A flag chosen by the public entry point controls whether owner ids
 * and downstream set ids are kept apart or merged, and whether an older server without the newer
 * owner call is tolerated.
 */
package com.vallalor.permissions;

import com.vallalor.grpc.clientbuilder.ProxyClientFactory;
import com.vallalor.microservices.status.client.RemoteOperationNotImplementedException;
import com.vallalor.permissions.models.AuthorizableType;
import com.vallalor.permissions.models.Owners;
import com.vallalor.permissions.models.PermissionSets;
import com.vallalor.permissions.models.Permissions;
import com.vallalor.permissions.models.SiteSettings;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import lombok.extern.slf4j.Slf4j;

@Slf4j
public class PermissionsServiceGrpcClient implements PermissionsClient {
  private final IPermissionService service;

  public PermissionsServiceGrpcClient(ProxyClientFactory proxyClientFactory) {
    // Every remote call on this client goes through this single proxy instance.
    service = proxyClientFactory.createClient(IPermissionService.class);
  }

  /**
   * @deprecated For datacatalog, use newer getPermissionSetsV2
   */
  @Deprecated
  @Override
  public PermissionSets getPermissionSets(String siteLuid, String userLuid) {
    return service.getPermissionSets(siteLuid, userLuid);
  }

  @Override
  public List<Integer> getPermissionSetsV2(String luid, String userLuid) {
    return service.getPermissionSetsV2(luid, userLuid);
  }

  @Override
  public UserAuthorization getUserAuthorization(String luid) {
    return service.getUserAuthorization(luid);
  }

  @Override
  public boolean isUserLicensedHigherThanViewer(String userId) {
    // Each check makes a fresh remote call through getUserAuthorization and reads one flag from
    // the result.
    return getUserAuthorization(userId).isLicensedHigherThanViewer();
  }

  @Override
  public boolean isSiteDerivedPermissionsEnabled(String siteLuid) {
    return service.isSiteDerivedPermissionsEnabled(siteLuid);
  }

  @Override
  public SiteSettings getSiteSettings(String siteLuid) {
    return service.getSiteSettings(siteLuid);
  }

  /**
   * @deprecated For data catalog use newer getPermissionsV2 method. Getting owner ids in separate groups.
   */
  @Deprecated
  @Override
  public Permissions getPermissions(
      String siteLuid, AuthorizableType authorizableType, String luid) {
    // Passes false, so derived owners are folded into the direct owner ids, and a server without
    // the newer owner call is tolerated.
    return getPermissions(siteLuid, authorizableType, luid, false);
  }

  @Override
  public Permissions getPermissionsV2(
      String siteLuid, AuthorizableType authorizableType, String luid) {
    // Passes true, so an older server that lacks the newer owner call causes a failure instead of
    // a fallback.
    return getPermissions(siteLuid, authorizableType, luid, true);
  }

  private com.vallalor.datacatalogpermission.v1.AuthorizableType getGrpcAuthorizableType(
      AuthorizableType authorizableType) {
    // A null type throws NullPointerException from the switch itself. The default branch only
    // fires if a constant is added to the local enum without a matching case here.
    switch (authorizableType) {
      case FLOW:
        return com.vallalor.datacatalogpermission.v1.AuthorizableType.FLOW;
      case DATABASE:
        return com.vallalor.datacatalogpermission.v1.AuthorizableType.DATABASE;
      case TABLE:
        return com.vallalor.datacatalogpermission.v1.AuthorizableType.TABLE;
      case WORKBOOK:
        return com.vallalor.datacatalogpermission.v1.AuthorizableType.WORKBOOK;
      case VIEW:
        return com.vallalor.datacatalogpermission.v1.AuthorizableType.VIEW;
      case DATASOURCE:
        return com.vallalor.datacatalogpermission.v1.AuthorizableType.DATASOURCE;
      case VIRTUALCONNECTION:
        return com.vallalor.datacatalogpermission.v1.AuthorizableType.VIRTUALCONNECTION;
      case VIRTUALCONNECTIONTABLE:
        return com.vallalor.datacatalogpermission.v1.AuthorizableType.VIRTUALCONNECTIONTABLE;
      case LENS:
        return com.vallalor.datacatalogpermission.v1.AuthorizableType.LENS;
      default:
        throw new IllegalArgumentException();
    }
  }

  private PermissionSets getPermissionSetsForAuthorizable(
      String siteLuid,
      com.vallalor.datacatalogpermission.v1.AuthorizableType grpcAuthorizableType,
      String luid) {
    return service.getPermissionSetsForAuthorizable(siteLuid, grpcAuthorizableType, luid);
  }

  private Owners getOwnersForAuthorizableV2(
      com.vallalor.datacatalogpermission.v1.AuthorizableType authorizableType, String luid) {
    return service.getOwnerIdsForAuthorizableV2(authorizableType, luid);
  }

  private Permissions getPermissions(
      String siteLuid,
      AuthorizableType authorizableType,
      String luid,
      boolean splitOwnerIds) {

    // The type is converted before any remote call, so an unmapped type fails without touching the
    // network.
    com.vallalor.datacatalogpermission.v1.AuthorizableType grpcAuthorizableType =
        getGrpcAuthorizableType(authorizableType);

    PermissionSets permissionSets =
        getPermissionSetsForAuthorizable(siteLuid, grpcAuthorizableType, luid);

    Owners owners;
    // Older monolith servers may not implement getOwnerIdsForAuthorizableV2; fall back to the
    // older call unless split owner ids were requested.
    try {
      // Permission sets were already fetched at this point. Any exception other than
      // RemoteOperationNotImplementedException propagates unchanged.
      owners = getOwnersForAuthorizableV2(grpcAuthorizableType, luid);
    } catch (RemoteOperationNotImplementedException e) {
      if (splitOwnerIds) {
        log.error(
            "Owner ids were requested to be split but monolith do not support it yet. Failing.");
        throw e;
      }
      log.warn(
          "getOwnerIdsForAuthorizableV2 method is not implemented on server, switching to older getOwnerIdsForAuthorizable");
      // Passing null for derived owners makes Owners hold an empty derived set, so the merging
      // below still works.
      owners =
          new Owners(
              service.getOwnerIdsForAuthorizable(grpcAuthorizableType, luid),
              null /* No derived owners */);
    }

    // All four sets start empty and are always passed to the builder. derivedOwnerIds stays empty
    // except for DATABASE or TABLE with splitting on.
    Set<Integer> allowedSetIds = new HashSet<>();
    Set<Integer> allowedDownstreamSetIds = new HashSet<>();
    Set<Integer> directOwnerIds = new HashSet<>();
    Set<Integer> derivedOwnerIds = new HashSet<>();

    switch (authorizableType) {
      case FLOW:
      case WORKBOOK:
      case VIEW:
      case DATASOURCE:
      case VIRTUALCONNECTION:
      case VIRTUALCONNECTIONTABLE:
      case LENS:
        // Owner ids are never split for these: direct and derived owners both count as direct.
        // When splitting, downstream set ids are merged into the allowed set ids.
        directOwnerIds.addAll(owners.getDirectOwnerIds());
        directOwnerIds.addAll(owners.getDerivedOwnerIds());

        // Example for WORKBOOK with splitting on: permission sets {3} and downstream {7} give
        // allowedSetIds {3,7} and an empty allowedDownstreamSetIds.
        if (splitOwnerIds) {
          allowedSetIds.addAll(permissionSets.getPermissionSetIds());
          allowedSetIds.addAll(permissionSets.getDownstreamPermissionSetIds());
        } else {
          allowedSetIds.addAll(permissionSets.getPermissionSetIds());
          allowedDownstreamSetIds.addAll(permissionSets.getDownstreamPermissionSetIds());
        }
        break;
      case DATABASE:
      case TABLE:
        // Allowed and downstream set ids are always kept apart.
        // When splitting, direct and derived owner ids are kept apart as well.
        allowedSetIds.addAll(permissionSets.getPermissionSetIds());
        allowedDownstreamSetIds.addAll(permissionSets.getDownstreamPermissionSetIds());

        // Example for TABLE: direct {1} and derived {2} give directOwnerIds {1} and
        // derivedOwnerIds {2} when splitting. Without splitting they give directOwnerIds {1,2} and
        // an empty derivedOwnerIds.
        if (splitOwnerIds) {
          directOwnerIds.addAll(owners.getDirectOwnerIds());
          derivedOwnerIds.addAll(owners.getDerivedOwnerIds());
        } else {
          directOwnerIds.addAll(owners.getDirectOwnerIds());
          directOwnerIds.addAll(owners.getDerivedOwnerIds());
        }
        break;
      default:
        // Unreachable for the current constants, because getGrpcAuthorizableType already rejects
        // unknown types.
        throw new IllegalArgumentException();
    }

    // allOwnerIds is always the union of direct and derived owners, whatever the type or flag. In
    // the TABLE example it is {1,2} either way.
    Set<Integer> ownerIds = new HashSet<>();
    ownerIds.addAll(owners.getDirectOwnerIds());
    ownerIds.addAll(owners.getDerivedOwnerIds());

    return Permissions.builder()
        .allowedSetIds(allowedSetIds)
        .allowedDownstreamSetIds(allowedDownstreamSetIds)
        .directOwnerIds(directOwnerIds)
        .derivedOwnerIds(derivedOwnerIds)
        .allOwnerIds(ownerIds)
        .build();
  }
}
