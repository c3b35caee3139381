/*
 * Error body with a message under "error" and a numeric code under "status". Fields are set
 * through chaining calls that return this or through bean setters, and toString prints both.
 */
package com.vallalor.dataprofiling.restservice.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * An error answer: its text and, for most errors, the HTTP status.
 */
public class RequestError implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("error")
    private String error;

    /**
     * A boxed Integer, so status may be left unset and then stays null rather than 0.
     */
    @JsonProperty("status")
    private Integer status;

    /**
     * The fluent calls allow an error to be built in one expression, such as new
     * RequestError().error(text).status(404).
     */
    public RequestError error(String error) {
        this.error = error;
        return this;
    }

    @ApiModelProperty(value = "")
    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public RequestError status(Integer status) {
        this.status = status;
        return this;
    }

    @ApiModelProperty(value = "")
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "class RequestError {\n"
                + "    error: " + toIndentedString(error) + "\n"
                + "    status: " + toIndentedString(status) + "\n"
                + "}";
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(Object o) {
        // A null message or status prints as the text null instead of throwing.
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }
}
