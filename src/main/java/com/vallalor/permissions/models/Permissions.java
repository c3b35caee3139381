/*
 * Immutable result of a permission lookup: allowed and downstream permission set ids, plus owner
 * ids grouped as direct, derived and combined. Builder fields left unset become empty sets.
 */
package com.vallalor.permissions.models;

import java.util.HashSet;
import java.util.Set;

import lombok.Builder;
import lombok.Value;

/** DataModel for Permissions */
@Value
@Builder
public class Permissions {

  /**
   * @deprecated Should use both direct and derived owner ids.
   */
  @Deprecated @Builder.Default private Set<Integer> allOwnerIds = new HashSet<>();

  /**
   * Whether derived owners land here or in derivedOwnerIds depends on the authorizable type and
   * the split flag used for the lookup.
   */
  @Builder.Default private Set<Integer> directOwnerIds = new HashSet<>();
  @Builder.Default private Set<Integer> derivedOwnerIds = new HashSet<>();

  @Builder.Default private Set<Integer> allowedSetIds = new HashSet<>();
  @Builder.Default private Set<Integer> allowedDownstreamSetIds = new HashSet<>();
}
