/*
 * Wraps the list of batch updates in a request body. XML nests each entry as batchUpdateCollection
 * under a batchUpdateCollections wrapper, while JSON is read through
 * BatchUpdateCollectionModelsDeserializer.
 */
package com.vallalor.content.collections.rest.collections.model;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.collect.Lists;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@XmlRootElement(name = "batchUpdateCollectionsRequest")
@JsonDeserialize(using = BatchUpdateCollectionModelsDeserializer.class)
public class BatchUpdateCollectionModels {

    @XmlElementWrapper(name = "batchUpdateCollections")
    @XmlElement(name = "batchUpdateCollection")
    private List<BatchUpdateCollectionModel> batchUpdateCollections;

    public BatchUpdateCollectionModels() {
        // Starts with an empty list so addBatchUpdateCollection works on a fresh instance; the
        // list constructor and setItems store the given list itself.
        this.batchUpdateCollections = Lists.newArrayList();
    }

    public BatchUpdateCollectionModels(List<BatchUpdateCollectionModel> models) {
        this.batchUpdateCollections = models;
    }

    /**
     * Marked transient so that JAXB maps the list only through the annotated field, not a second
     * time through this property.
     */
    @XmlTransient
    public List<BatchUpdateCollectionModel> getItems() {
        return batchUpdateCollections;
    }

    public void setItems(final List<BatchUpdateCollectionModel> items) {
        this.batchUpdateCollections = items;
    }

    public void addBatchUpdateCollection(BatchUpdateCollectionModel element) {
        this.batchUpdateCollections.add(element);
    }
}
