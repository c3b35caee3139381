/*
 * Common StdSerializer parent for the serializers in this package. The no-argument constructor
 * passes null as the handled type.
 */
package com.vallalor.querypolicy.persistence.json.serialization;

import com.fasterxml.jackson.databind.ser.std.StdSerializer;

public abstract class QueryPolicyCollectionSerializerBase<TEntity> extends StdSerializer<TEntity> {
    protected QueryPolicyCollectionSerializerBase() {
        this(null);
    }
    
    protected QueryPolicyCollectionSerializerBase(final Class<TEntity> type) {
        super(type);
    }
}
