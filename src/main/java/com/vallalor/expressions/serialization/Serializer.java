package com.vallalor.expressions.serialization;

import com.vallalor.expressions.aqlFormat.LogicalQueryType;
import com.vallalor.expressions.lang.expressions.api.CompiledExpression;

/** Writes logical queries and compiled expressions as XML. */
public interface Serializer {
    String serialize(LogicalQueryType query);

    String serialize(CompiledExpression expression);
}
