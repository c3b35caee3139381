/*
 * Immutable pair of permission set id sets; builder fields left unset default to empty sets, not
 * null.
 */
package com.vallalor.permissions.models;

import java.util.HashSet;
import java.util.Set;

import lombok.Builder;
import lombok.Value;

/** DataModel for PermissionSets */
@Value
@Builder
public class PermissionSets {
  @Builder.Default private Set<Integer> permissionSetIds = new HashSet<>();
  @Builder.Default private Set<Integer> downstreamPermissionSetIds = new HashSet<>();
}
