/*
 * Response for adding or removing items, where the inherited response value is the number of items
 * updated, sent alongside the per-item errors.
 */
package com.vallalor.content.collections.rest.collections.model;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Response model for adding or removing collection items, announced as 'addRemoveCollectionItemResponse'.
 */
@XmlRootElement(name = "addRemoveCollectionItemResponse")
public class AddRemoveCollectionItemResponseModel extends ModifyCollectionResponseModel<Integer> {

    public AddRemoveCollectionItemResponseModel() {
    }

    public AddRemoveCollectionItemResponseModel(final Integer response, final List<CollectionError> errors) {
        super(response, errors);
    }

    /**
     * Overridden only to give the inherited value the XML element name response.
     */
    @XmlElement(name = "response")
    @Override
    public Integer getResponse() {
        return this.response;
    }
}
