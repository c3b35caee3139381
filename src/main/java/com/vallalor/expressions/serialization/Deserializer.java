package com.vallalor.expressions.serialization;

import com.vallalor.expressions.aqlFormat.LogicalQueryType;
import com.vallalor.expressions.lang.expressions.api.CompiledExpression;

/** Reads logical queries and compiled expressions from XML. */
public interface Deserializer {
    LogicalQueryType deserialize(String xml);

    CompiledExpression deserializeToExpression(String xml);
}
