/*
 * Gathers FieldOrder entries into a mutable list and freezes them into an Order at build time.
 */
package com.vallalor.loom.lang.api.logicalmodel;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

public class OrderBuilder {
    private List<FieldOrder> fieldOrders;

    public OrderBuilder() {
        this.fieldOrders = new ArrayList<FieldOrder>();
    }

    /**
     * Keeps the caller's list itself, so later adds change that list too; an ImmutableList is
     * swapped for a mutable copy the first time getFieldOrders runs.
     */
    public OrderBuilder(List<FieldOrder> fieldOrders) {
        this.fieldOrders = fieldOrders;
    }

    public List<FieldOrder> getFieldOrders() {
        if (fieldOrders instanceof ImmutableList) {
            this.fieldOrders = new ArrayList<>(this.fieldOrders);
        }
        return fieldOrders;
    }

    public OrderBuilder setFieldOrders(List<FieldOrder> fieldOrders) {
        this.fieldOrders = fieldOrders;
        return this;
    }

    public OrderBuilder addFieldOrder(FieldOrder fieldOrder) {
        assert fieldOrder != null;
        getFieldOrders().add(fieldOrder);
        return this;
    }

    public Order build() {
        // Copies a snapshot, so adds made after build don't reach the built Order.
        return new Order(ImmutableList.copyOf(fieldOrders));
    }
}
