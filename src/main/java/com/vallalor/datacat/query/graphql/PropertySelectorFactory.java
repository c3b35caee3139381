/*
 * Chooses the property selector for a fetch. It returns the GraphQL selection-based selector when
 * property selection is enabled in config, and otherwise SelectAll, which keeps every property.
 */
package com.vallalor.datacat.query.graphql;

import com.vallalor.datacat.commons.schema.DataCatTypeRegistry;
import com.vallalor.datacat.query.configuration.QueryServiceConfig;

import graphql.schema.DataFetchingEnvironment;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Component;

@RequiredArgsConstructor
@Component
public final class PropertySelectorFactory {

  private final DataCatTypeRegistry dataCatTypeRegistry;

  /**
   * keepSortAndFilterProperty is passed only to GraphqlPropertySelector; SelectAll never receives
   * it.
   */
  public IPropertySelector buildPropertySelector(final QueryServiceConfig queryServiceConfig,
                                                 final DataFetchingEnvironment environment,
                                                 final boolean keepSortAndFilterProperty) {
    if (queryServiceConfig.isPropertySelectionEnabled()) {
      return new GraphqlPropertySelector(dataCatTypeRegistry, environment, keepSortAndFilterProperty);
    }
    return new SelectAll();
  }
}
