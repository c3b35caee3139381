/*
 * Serves as the base for responses to collection changes: a typed response payload plus the errors
 * found while applying the change. Jackson writes a "type" property naming the concrete subclass,
 * and reads it back to choose one of the four registered subtypes. Subclasses supply getResponse,
 * so each one can give the payload its own XML mapping.
 */
package com.vallalor.content.collections.rest.collections.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Represents a modified collection result.
 */
@XmlRootElement(name = "modifyCollectionResponse")
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "type")
@JsonSubTypes(
{ @JsonSubTypes.Type(value = UpdateCollectionResponseModel.class, name = "UpdateCollectionResponseModel"),
        @JsonSubTypes.Type(value = AddRemoveCollectionItemResponseModel.class, name = "AddRemoveCollectionItemResponseModel"),
        @JsonSubTypes.Type(value = AddCollectionItemsResponse.class, name = "addCollectionItemsResponse"),
        @JsonSubTypes.Type(value = RemoveCollectionItemsResponse.class, name = "removeCollectionItemsResponse") })
public abstract  class ModifyCollectionResponseModel<T>
{
    private static final String RESPONSE = "response";
    private static final String ERRORS = "errors";

    @Schema(description = "The errors when modifying the collection.")
    private List<CollectionError> errors;

    // Protected, so subclasses can return it from their getResponse overrides.
    @Schema(description = "The response information.")
    protected T response;

    public ModifyCollectionResponseModel()
    {
    }

    public ModifyCollectionResponseModel(final T response, final List<CollectionError> errors)
    {
        this.response = response;
        this.errors = errors;
    }

    // Abstract, so each subclass can attach its own XML annotations to the payload while every
    // subclass keeps the shared "response" JSON name.
    @JsonProperty(RESPONSE)
    public abstract T getResponse();


    @JsonProperty(ERRORS)
    @XmlElementWrapper(name = "errors")
    @XmlElement(name = "error")
    public List<CollectionError> getErrors()
    {
        return this.errors;
    }

    // Prints the raw fields; lists render through their own toString, and null fields print as
    // "null".
    @Override
    public String toString()
    {
        return "ModifyCollectionResponseModel { " + "response=" + response + " errors=" + errors + "}";
    }
}
