package com.vallalor.loom.lang.api.logicalmodel;

/** Builds an {@link ExternalEntity}: the input entity and the schema the external service returns. */
public abstract class ExternalEntityBuilder extends EntityBuilder {
  protected Entity inputEntity;

  public Entity getInputEntity() {
    return inputEntity;
  }

  public ExternalEntityBuilder setInputEntity(Entity inputEntity) {
    this.inputEntity = inputEntity;
    return this;
  }
}
