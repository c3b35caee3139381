/*
 * Immutable holder for an ordered list of field orders, read and written by Jackson under
 * fieldOrders; toBuilder hands the list to an OrderBuilder for changes.
 */
package com.vallalor.loom.lang.api.logicalmodel;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.collect.ImmutableList;

import javax.annotation.concurrent.Immutable;

@Immutable
public class Order {

    @JsonProperty("fieldOrders")
    private final ImmutableList<FieldOrder> fieldOrders;

    @JsonCreator
    public Order(@JsonProperty("fieldOrders") ImmutableList<FieldOrder> fieldOrders) {
        this.fieldOrders = fieldOrders;
    }

    public ImmutableList<FieldOrder> getFieldOrders() {
        return fieldOrders;
    }

    public OrderBuilder toBuilder() {
        return new OrderBuilder(fieldOrders);
    }
}
