package com.vallalor.expressions.lang.expressions.api.types;

/** How the possible types of one restriction relate to those of another. */
public enum TypeRelationships {
    Equal,
    Subset,
    Superset,
    Intersecting,
    Disjoint
}
