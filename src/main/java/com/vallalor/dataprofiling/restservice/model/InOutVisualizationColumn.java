/*
 * Describes one column of an in/out visualization: its name, two counts, a list of
 * InOutVisibleDomain entries, a list of InOutHiddenDomain entries and an error text, each under
 * the JSON key of the same name. Fields are filled through fluent calls that return this or
 * through bean setters. toString embeds each list's text so that the entries' own multi-line
 * output is indented under the column. The type is the element type of InOutVisualizationSummary's
 * column list and the single value wrapped by InOutVisualizationColumnData.
 */
package com.vallalor.dataprofiling.restservice.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

import javax.validation.Valid;

/**
 * One column's in/out visualization.
 */
public class InOutVisualizationColumn implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("name")
    private String name;

    /**
     * Boxed like cardinality, so an unset count is null rather than 0; no relation between the two
     * counts is checked here.
     */
    @JsonProperty("modeDomainCount")
    private Integer modeDomainCount;

    @JsonProperty("cardinality")
    private Integer cardinality;

    @JsonProperty("visibleDomainsInPolicy")
    @Valid
    private List<InOutVisibleDomain> visibleDomainsInPolicy;

    /**
     * Hidden values go in a separate list of InOutHiddenDomain, which carries one count per value
     * instead of the visible/hidden pair.
     */
    @JsonProperty("hiddenDomainsByPolicy")
    @Valid
    private List<InOutHiddenDomain> hiddenDomainsByPolicy;

    /**
     * A plain string held alongside the data; setting it does not clear the lists, and nothing
     * here requires either the lists or the error to be present.
     */
    @JsonProperty("errorMessage")
    private String errorMessage;

    public InOutVisualizationColumn name(String name) {
        this.name = name;
        return this;
    }

    @ApiModelProperty(value = "")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public InOutVisualizationColumn modeDomainCount(Integer modeDomainCount) {
        this.modeDomainCount = modeDomainCount;
        return this;
    }

    @ApiModelProperty(value = "")
    public Integer getModeDomainCount() {
        return modeDomainCount;
    }

    public void setModeDomainCount(Integer modeDomainCount) {
        this.modeDomainCount = modeDomainCount;
    }

    public InOutVisualizationColumn cardinality(Integer cardinality) {
        this.cardinality = cardinality;
        return this;
    }

    @ApiModelProperty(value = "")
    public Integer getCardinality() {
        return cardinality;
    }

    public void setCardinality(Integer cardinality) {
        this.cardinality = cardinality;
    }

    public InOutVisualizationColumn visibleDomainsInPolicy(List<InOutVisibleDomain> visibleDomainsInPolicy) {
        this.visibleDomainsInPolicy = visibleDomainsInPolicy;
        return this;
    }

    @ApiModelProperty(value = "")
    @Valid
    public List<InOutVisibleDomain> getVisibleDomainsInPolicy() {
        return visibleDomainsInPolicy;
    }

    public void setVisibleDomainsInPolicy(List<InOutVisibleDomain> visibleDomainsInPolicy) {
        this.visibleDomainsInPolicy = visibleDomainsInPolicy;
    }

    public InOutVisualizationColumn hiddenDomainsByPolicy(List<InOutHiddenDomain> hiddenDomainsByPolicy) {
        this.hiddenDomainsByPolicy = hiddenDomainsByPolicy;
        return this;
    }

    @ApiModelProperty(value = "")
    @Valid
    public List<InOutHiddenDomain> getHiddenDomainsByPolicy() {
        return hiddenDomainsByPolicy;
    }

    public void setHiddenDomainsByPolicy(List<InOutHiddenDomain> hiddenDomainsByPolicy) {
        this.hiddenDomainsByPolicy = hiddenDomainsByPolicy;
    }

    public InOutVisualizationColumn errorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
        return this;
    }

    @ApiModelProperty(value = "")
    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        // Each list is printed through toIndentedString, so a multi-line element text such as
        // "class InOutHiddenDomain {\n    name: x" gains four extra spaces on each following line
        // and sits inside this block.
        return "class InOutVisualizationColumn {\n"
                + "    name: " + toIndentedString(name) + "\n"
                + "    modeDomainCount: " + toIndentedString(modeDomainCount) + "\n"
                + "    cardinality: " + toIndentedString(cardinality) + "\n"
                + "    visibleDomainsInPolicy: " + toIndentedString(visibleDomainsInPolicy) + "\n"
                + "    hiddenDomainsByPolicy: " + toIndentedString(hiddenDomainsByPolicy) + "\n"
                + "    errorMessage: " + toIndentedString(errorMessage) + "\n"
                + "}";
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }
}
