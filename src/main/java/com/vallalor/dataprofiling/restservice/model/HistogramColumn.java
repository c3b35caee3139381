/*
 * Carries one column's histogram as a JSON bean. It holds the column name, a total domain count,
 * integer min and max, an error message, and a list of domains. No field is required. @Valid on
 * domains makes bean validation descend into each HistogramDomain. Fluent setters return this, and
 * toString prints all six fields with nested domains indented.
 */
package com.vallalor.dataprofiling.restservice.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

import javax.validation.Valid;

/**
 * One column's histogram.
 */
public class HistogramColumn implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("name")
    private String name;

    /**
     * Stored apart from domains, so nothing in this class ties it to the list's size.
     */
    @JsonProperty("totalDomainCount")
    private Integer totalDomainCount;

    /**
     * Boxed, so null stands for a bound that was not given, as for max below.
     */
    @JsonProperty("min")
    private Integer min;

    @JsonProperty("max")
    private Integer max;

    /**
     * Set independently of domains; setting it clears none of the other fields.
     */
    @JsonProperty("errorMessage")
    private String errorMessage;

    @JsonProperty("domains")
    @Valid
    private List<HistogramDomain> domains;

    public HistogramColumn name(String name) {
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

    public HistogramColumn totalDomainCount(Integer totalDomainCount) {
        this.totalDomainCount = totalDomainCount;
        return this;
    }

    @ApiModelProperty(value = "")
    public Integer getTotalDomainCount() {
        return totalDomainCount;
    }

    public void setTotalDomainCount(Integer totalDomainCount) {
        this.totalDomainCount = totalDomainCount;
    }

    public HistogramColumn min(Integer min) {
        this.min = min;
        return this;
    }

    @ApiModelProperty(value = "")
    public Integer getMin() {
        return min;
    }

    public void setMin(Integer min) {
        this.min = min;
    }

    public HistogramColumn max(Integer max) {
        this.max = max;
        return this;
    }

    @ApiModelProperty(value = "")
    public Integer getMax() {
        return max;
    }

    public void setMax(Integer max) {
        this.max = max;
    }

    public HistogramColumn errorMessage(String errorMessage) {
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

    /**
     * Keeps the caller's list itself, so later changes to that list show through this column.
     */
    public HistogramColumn domains(List<HistogramDomain> domains) {
        this.domains = domains;
        return this;
    }

    @ApiModelProperty(value = "")
    @Valid
    public List<HistogramDomain> getDomains() {
        return domains;
    }

    public void setDomains(List<HistogramDomain> domains) {
        this.domains = domains;
    }

    @Override
    public String toString() {
        return "class HistogramColumn {\n"
                + "    name: " + toIndentedString(name) + "\n"
                + "    totalDomainCount: " + toIndentedString(totalDomainCount) + "\n"
                + "    min: " + toIndentedString(min) + "\n"
                + "    max: " + toIndentedString(max) + "\n"
                + "    errorMessage: " + toIndentedString(errorMessage) + "\n"
                + "    domains: " + toIndentedString(domains) + "\n"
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
        // A domain list prints through List.toString, and each domain's own newlines get the extra
        // four spaces here, so domain blocks sit one level under "domains:".
        return o.toString().replace("\n", "\n    ");
    }
}
