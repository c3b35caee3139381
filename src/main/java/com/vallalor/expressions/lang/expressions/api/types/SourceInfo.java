package com.vallalor.expressions.lang.expressions.api.types;

/** Where a type restriction comes from: a span of an expression, or nothing (null) for the compiler's own. */
public interface SourceInfo {
}
