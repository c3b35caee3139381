package com.vallalor.loom.lang.api.physicalmodel;

import java.util.HashMap;
import java.util.Map;

/**
 * What the builders of all relations share: the name and the attributes.
 *
 * @param <B> the concrete builder, returned by the setters so that calls chain
 */
public abstract class RelationBuilder<B extends RelationBuilder<B>> {
  protected final String name;
  protected final Map<String, String> attributes = new HashMap<>();

  protected RelationBuilder(String name) {
    this.name = name;
  }

  /** Replaces all attributes; null leaves none. */
  public B setAttributes(Map<String, String> attributes) {
    this.attributes.clear();
    if (attributes != null) {
      this.attributes.putAll(attributes);
    }
    return self();
  }

  public B setAttribute(String key, String value) {
    attributes.put(key, value);
    return self();
  }

  @SuppressWarnings("unchecked")
  private B self() {
    return (B) this;
  }

  public abstract Relation build();
}
