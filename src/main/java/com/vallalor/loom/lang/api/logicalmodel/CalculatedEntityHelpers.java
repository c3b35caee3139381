package com.vallalor.loom.lang.api.logicalmodel;

/** Ways to start a calculated entity on top of an entity. */
public final class CalculatedEntityHelpers {

  private CalculatedEntityHelpers() {
  }

  /** Extends a calculated entity itself, or puts a new calculated layer over any other entity. */
  public static CalculatedEntityBuilder toCalculatedEntityBuilder(Entity entity) {
    return CalculatedEntity.assureCalculatedBuilder(entity);
  }

  /**
   * Always puts a new calculated layer over the entity, so what is added applies after everything
   * the entity already does.
   */
  public static CalculatedEntityBuilder toIsolatedCalculatedEntityBuilder(Entity entity) {
    return CalculatedEntity.builder(entity);
  }
}
