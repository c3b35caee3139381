/*
 * Request body listing item reorderings, read and written in JSON under the single key
 * "itemOrderings". Jackson builds it through the no-argument constructor and the setter; code
 * builds it through the Builder.
 */
package com.vallalor.content.collections.rest.collections.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Represents a list of reordered items.
 */
public class ReorderItemListModel
{
    private static final String ORDERINGS = "itemOrderings";
    private List<ReorderItemModel> itemOrderings;

    public ReorderItemListModel()
    { }

    private ReorderItemListModel(final List<ReorderItemModel> itemOrderings)
    {
        this.itemOrderings = itemOrderings;
    }

    /**
     * The setter's name differs from the getter's, so the JsonProperty annotation on each is what
     * ties both to the same "itemOrderings" key.
     */
    @JsonProperty(ORDERINGS)
    public void setItems(List<ReorderItemModel> itemOrderings)
    {
        this.itemOrderings = itemOrderings;
    }

    @JsonProperty(ORDERINGS)
    public List<ReorderItemModel> getItemOrderings()
    {
        return itemOrderings;
    }

    /**
     * Builder to build {@link ReorderItemListModel}.
     */
    public static class Builder
    {
        private List<ReorderItemModel> itemOrderings;

        public ReorderItemListModel build()
        {
            return new ReorderItemListModel(itemOrderings);
        }

        /**
         * Stores the list reference; a builder where this is never called builds a model whose
         * list is null.
         */
        public Builder withItemOrderings(final List<ReorderItemModel> itemOrderings)
        {
            this.itemOrderings = itemOrderings;
            return this;
        }
    }
}
