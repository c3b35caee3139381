/*
 * The constructor stores both references as given, with no copying or null checks, so the errors
 * list is the caller's own object and either value may be null.
 */
package com.vallalor.content.collections.service.collections.model;

import com.vallalor.content.collections.rest.collections.model.CollectionError;

import java.util.List;

/** A result containing a single collection and any errors. */
public class GetCollectionResult {

  private final Collection collection;
  private final List<CollectionError> errors;

  public GetCollectionResult(Collection collection, List<CollectionError> errors) {
    this.collection = collection;
    this.errors = errors;
  }

  public Collection getCollection() {
    return this.collection;
  }

  public List<CollectionError> getErrors() {
    return this.errors;
  }
}
