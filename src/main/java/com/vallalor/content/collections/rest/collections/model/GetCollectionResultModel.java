/*
 * Holds the result of fetching a collection: the collection and a list of errors. Both are set
 * only through the constructor, because the class has no setters.
 */
package com.vallalor.content.collections.rest.collections.model;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "collectionResult")
public class GetCollectionResultModel
{
    @Schema(description = "The collection.")
    private CollectionModel collection;

    @Schema(description = "The errors.")
    private List<CollectionError> errors;

    /**
     * Leaves both fields null, as JAXB needs in order to create instances.
     */
    public GetCollectionResultModel()
    {

    }

    public GetCollectionResultModel(final CollectionModel collection, final List<CollectionError> errors)
    {
        this.collection = collection;
        this.errors = errors;
    }

    @XmlElement(name = "collection")
    public CollectionModel getCollection()
    {
        return collection;
    }

    /**
     * No XmlElement name is given, so each error inside the "errors" wrapper takes JAXB's default
     * element name for the property.
     */
    @XmlElementWrapper(name = "errors")
    public List<CollectionError> getErrors()
    {
        return errors;
    }
}
