package com.elverel.endeavour.client;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** Attributes that describe where trace data comes from (host, product, deployment...). */
public class Resource {
  private final Map<String, String> attributes = new LinkedHashMap<>();

  protected Resource() {}

  protected Resource(Map<String, String> attributes) {
    this.attributes.putAll(attributes);
  }

  protected void put(String key, String value) {
    if (value != null) {
      attributes.put(key, value);
    }
  }

  public Map<String, String> getAttributes() {
    return Collections.unmodifiableMap(attributes);
  }

  /** A new resource holding this resource's attributes plus those of other that this one lacks. */
  public Resource merge(Resource other) {
    Resource merged = new Resource(attributes);
    if (other != null) {
      other.attributes.forEach(merged.attributes::putIfAbsent);
    }
    return merged;
  }
}
