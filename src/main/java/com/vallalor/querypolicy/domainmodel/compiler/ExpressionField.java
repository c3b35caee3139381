package com.vallalor.querypolicy.domainmodel.compiler;

import com.google.common.base.Preconditions;
import com.vallalor.querypolicy.domainmodel.DataType;

/**
 * A pairing of an Expression field name and the data types it supports.
 */
public class ExpressionField {

    public final String name;
    public final DataType types;

    /**
     * Both arguments are required. A null name or null types throws NullPointerException.
     */
    public ExpressionField(String name, DataType types) {
        Preconditions.checkNotNull(name);
        Preconditions.checkNotNull(types);
        this.name = name;
        this.types = types;
    }

}
