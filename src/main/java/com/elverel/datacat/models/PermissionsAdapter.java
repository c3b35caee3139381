package com.elverel.datacat.models;

import com.vallalor.datacat.graphletprovider.v2.Permissions;

/**
 * Turns the permissions model into the Permissions message that graph nodes carry.
 */
public final class PermissionsAdapter {

  private PermissionsAdapter() {
  }

  /** Permissions of a node that no permissions were read for. */
  public static Permissions defaultPermissions() {
    return Permissions.getDefaultInstance();
  }

  /** Copies the owner and set id lists; null gives the default permissions. */
  public static Permissions from(com.vallalor.permissions.models.Permissions permissions) {
    if (permissions == null) {
      return defaultPermissions();
    }
    return Permissions.newBuilder()
        .addAllAllowedOwnerIds(permissions.getAllOwnerIds())
        .addAllAllowedDirectOwnerIds(permissions.getDirectOwnerIds())
        .addAllAllowedDerivedOwnerIds(permissions.getDerivedOwnerIds())
        .addAllAllowedSetIds(permissions.getAllowedSetIds())
        .addAllAllowedDownstreamSetIds(permissions.getAllowedDownstreamSetIds())
        .build();
  }
}
