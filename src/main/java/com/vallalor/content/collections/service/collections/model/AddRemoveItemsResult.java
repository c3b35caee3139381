package com.vallalor.content.collections.service.collections.model;

import com.vallalor.content.collections.common.types.ErroredItem;

import java.util.List;

/** The outcome of adding or removing items of a collection: how many were changed, the items that were not, and the collection after the change. */
public class AddRemoveItemsResult {

  private final int numberItemsSuccessfullyUpdated;
  private final List<ErroredItem> erroredItems;
  private final Collection collection;

  public AddRemoveItemsResult(int numberItemsSuccessfullyUpdated, List<ErroredItem> erroredItems, Collection collection) {
    this.numberItemsSuccessfullyUpdated = numberItemsSuccessfullyUpdated;
    this.erroredItems = erroredItems;
    this.collection = collection;
  }

  public int getNumberItemsSuccessfullyUpdated() {
    return this.numberItemsSuccessfullyUpdated;
  }

  public List<ErroredItem> getErroredItems() {
    return this.erroredItems;
  }

  public Collection getCollection() {
    return this.collection;
  }
}
