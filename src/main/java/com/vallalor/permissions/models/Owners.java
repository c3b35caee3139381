/*
 * Holds direct and derived owner ids as sets, removing duplicates and turning a null list into an
 * empty set, so the getters never return null.
 */
package com.vallalor.permissions.models;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import lombok.Getter;

/** DataModel for OwnerIds for an authorizable */
@Getter
public class Owners {
  private final Set<Integer> directOwnerIds;
  private final Set<Integer> derivedOwnerIds;

  /**
   * Both lists are copied into new sets, so later changes to the caller's lists don't reach this
   * object.
   */
  public Owners(List<Integer> directOwnerIds, List<Integer> derivedOwnerIds) {
    this.directOwnerIds = new HashSet<>();
    if (directOwnerIds != null) {
      this.directOwnerIds.addAll(directOwnerIds);
    }
    this.derivedOwnerIds = new HashSet<>();
    if (derivedOwnerIds != null) {
      this.derivedOwnerIds.addAll(derivedOwnerIds);
    }
  }
}
