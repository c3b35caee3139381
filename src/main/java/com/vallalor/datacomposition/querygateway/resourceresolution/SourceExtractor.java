/*
 * Finds the single Table or CustomSql leaf whose id matches a table id, throwing
 * IllegalArgumentException when none or several match.
 */
package com.vallalor.datacomposition.querygateway.resourceresolution;

import com.vallalor.datacomposition.queryresolution.api.model.Query;
import com.vallalor.datacomposition.queryresolution.api.model.sources.CustomSql;
import com.vallalor.datacomposition.queryresolution.api.model.sources.Source;
import com.vallalor.datacomposition.queryresolution.api.model.sources.Table;

import java.util.Set;
import java.util.stream.Collectors;

public final class SourceExtractor {
    private SourceExtractor() {}

    public static Source extractLeafSource(Query<Source> query, String tableId) {
      // Collected into a Set, so sources equal under Source.equals count once; a null tableId
      // matches nothing and reports not found.
      Set<Source> sources = query.leafNodesStream()
              .filter(s -> ((s instanceof Table) || (s instanceof CustomSql)) && s.getId().equals(tableId))
              .collect(Collectors.toSet());

      if (sources.isEmpty())
      {
          throw new IllegalArgumentException(String.format("Table %s is not in the query", tableId));
      }

      if (sources.size() != 1)
      {
          throw new IllegalArgumentException(String.format("Corrupted query. Table %s has more than one name", tableId));
      }

      return sources.iterator().next();
    }
}
