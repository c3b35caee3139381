/*
 * Response to updating a collection, with a list of strings as its payload plus the inherited
 * errors.
 */
package com.vallalor.content.collections.rest.collections.model;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Response model for updating a collection.
 */
@XmlRootElement(name = "updateCollectionResponse")
public class UpdateCollectionResponseModel extends ModifyCollectionResponseModel<List<String>>
{
    public UpdateCollectionResponseModel()
    {
    }

    public UpdateCollectionResponseModel(final List<String> response, final List<CollectionError> errors)
    {
        super(response, errors);
    }

    /**
     * Writes each string as a "response" element inside a "responses" wrapper; for example,
     * ["a","b"] gives <responses><response>a</response><response>b</response></responses>.
     */
    @Override
    @XmlElementWrapper(name="responses")
    @XmlElement(name = "response")
    public List<String> getResponse()
    {
        return response;
    }
}
