/*
 * Result of a delete-collections request: the luids of the deleted collections plus the errors
 * reported for the request. Filled instances come from the nested Builder, whose unset lists reach
 * the model as null. The public no-argument constructor leaves both lists null too.
 */
package com.vallalor.content.collections.rest.collections.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Represents the response object containing results for a delete collections request.
 *
 */
@XmlRootElement(name = "collectionDeleteResponse")
public class CollectionDeleteResponseModel {
    private static final String RESPONSE = "response";
    private static final String ERRORS = "errors";

    @Schema(description = "Errors while deleting collections.")
    private List<CollectionError> errors;
    @Schema(description = "A list of the ids (luids) of the successfully deleted collections.")
    private List<String> response;

    public CollectionDeleteResponseModel() {}

    /**
     * Private, so that filled instances come only from Builder.
     */
    private CollectionDeleteResponseModel(
            final List<String> response,
            final List<CollectionError> errors
    ) {
        this.response = response;
        this.errors = errors;
    }

    /**
     * In XML each luid is a response element under a responses wrapper; JSON keeps the flat name
     * response.
     */
    @JsonProperty(RESPONSE)
    @XmlElementWrapper(name = "responses")
    @XmlElement(name = "response")
    public List<String> getResponse() {
        return response;
    }

    /**
     * Errors are error elements inside an errors wrapper in XML, and an errors array in JSON.
     */
    @JsonProperty(ERRORS)
    @XmlElementWrapper(name = "errors")
    @XmlElement(name = "error")
    public List<CollectionError> getErrors() {
        return errors;
    }

    @Override
    public String toString() {
        return "CollectionDeleteResponseModel { "
                +  "response=" + response
                + " errors=" + errors
                + "}";
    }

    /**
     * Builder/Composer for creating instances of {@code CollectionDeleteResponseModel}
     */
    public static class Builder {
        private List<CollectionError> errors;
        private List<String> response;

        /**
         * Passes the lists it holds by reference, so each built model shares them with the
         * builder.
         */
        public CollectionDeleteResponseModel build() {
            return new CollectionDeleteResponseModel(response, errors);
        }

        public Builder withResponse(List<String> response) {
            this.response = response;
            return this;
        }

        public Builder withCollectionErrors(List<CollectionError> errors) {
            this.errors = errors;
            return this;
        }
    }
}
