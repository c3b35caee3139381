/*
 * Turns a Page of source items into a PageOf, applying the mapping function to each item in
 * iteration order.
 */
package com.vallalor.content.collections.rest.model;

import com.google.common.collect.Lists;
import com.vallalor.voltron.expressions.model.Page;

import java.util.List;
import java.util.function.Function;

public class Paginator <TData, TRepresentation> {
  private Function<TData, TRepresentation> representOne;

  public Paginator(Function<TData, TRepresentation> representOne) {
    this.representOne = representOne;
  }

  public PageOf<TRepresentation> represent(Page<TData> page) {
    final List<TRepresentation> items = Lists.newArrayList();
    page.forEach(data -> items.add(representOne.apply(data)));

    final int totalItems = new Long(page.totalItems()).intValue();
    // More pages exist while index plus size stays below the total: index 20, size 10, total 35
    // gives true; total 30 gives false.
    final boolean moreItems = page.index() + page.size() < page.totalItems();

    return new PageOf<>(items, totalItems, moreItems);
  }
}
