/*
 * Holds an immutable, builder-created record of one searchable property of a source type, with the
 * paths along which it is searched.
 */
package com.vallalor.datacat.commons.schema.search;

import java.util.List;

import lombok.Builder;
import lombok.Getter;

@Builder
@Getter
public class Term {
    private final String sourceType;
    private final String propertyName;
    private final List<PathDefinition> pathsToSearchableType;
}
