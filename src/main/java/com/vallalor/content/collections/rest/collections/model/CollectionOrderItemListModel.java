/*
 * Wraps a list of CollectionOrderItemModel orderings for reordering a collection's items. In XML
 * the list sits in an itemOrderings wrapper with one ordering element per entry; in JSON it is the
 * itemOrderings array. Instances come from Builder or from the no-argument constructor plus
 * setItems.
 */
package com.vallalor.content.collections.rest.collections.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "collectionOrderItemList")
public class CollectionOrderItemListModel {

	private static final String ORDERINGS = "itemOrderings";

	@Schema(description = "A list of item orderings to reorder collection items")
	private List<CollectionOrderItemModel> itemOrderings;

	public CollectionOrderItemListModel() {}

	/**
	 * Stores the caller's list by reference, so the model and the builder's caller share one list.
	 */
	private CollectionOrderItemListModel(final List<CollectionOrderItemModel> itemOrderings) {
		this.itemOrderings = itemOrderings;
	}

    /**
     * Receives the JSON itemOrderings property despite its shorter name, and replaces the whole
     * list.
     */
    @JsonProperty(ORDERINGS)
    public void setItems(List<CollectionOrderItemModel> itemOrderings) {
        this.itemOrderings = itemOrderings;
    }

	/**
	 * Produces an itemOrderings wrapper with one ordering child per entry; a null list produces no
	 * wrapper.
	 */
	@XmlElementWrapper(name = "itemOrderings")
	@XmlElement(name = "ordering")
    @JsonProperty(ORDERINGS)
    public List<CollectionOrderItemModel> getItemOrderings() {
        return itemOrderings;
    }

    private void setItemOrderings(List<CollectionOrderItemModel> itemOrderings) {
        this.itemOrderings = itemOrderings;
    }

    public static class Builder {

        private List<CollectionOrderItemModel> itemOrderings;

        public CollectionOrderItemListModel build() {
            return new CollectionOrderItemListModel(this.itemOrderings);
        }

        public Builder withItemOrderings(List<CollectionOrderItemModel> itemOrderings) {
            this.itemOrderings = itemOrderings;
            return this;
        }
    }
}
