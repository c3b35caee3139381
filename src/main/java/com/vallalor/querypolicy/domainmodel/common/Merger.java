/*
 * Chooses between two Optional values for an update: a present source wins, and otherwise the
 * destination is kept.
 */
package com.vallalor.querypolicy.domainmodel.common;

import com.google.common.base.Preconditions;

import java.util.Optional;

public class Merger {

  public static <T> Optional<T> resolveUpdate(Optional<T> source, Optional<T> destination) {
    Preconditions.checkNotNull(source);
    Preconditions.checkNotNull(destination);
    return source.isPresent() ? source : destination;
  }

  /**
   * Unlike resolveUpdate, a null source means the value is cleared and gives empty, while an empty
   * source keeps the destination.
   */
  public static <T> Optional<T> resolveUpdateForNullable(Optional<T> source,
                                                         Optional<T> destination) {
    Preconditions.checkNotNull(destination);
    return source == null ? Optional.empty() : source.isPresent() ? source : destination;
  }

}
