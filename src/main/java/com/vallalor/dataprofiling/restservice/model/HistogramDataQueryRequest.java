/*
 * Carries the body that starts a histogram query as a JSON bean. It holds the table, page size,
 * pconn id and revision, policy settings, an impersonated user, the columns and the connection
 * detail. @NotNull on the getters makes tableId, pageSize, pconnId, pconnRevisionId, columns and
 * connectionDetail required. @Valid on columns and connectionDetail carries the check into each
 * ColumnSchema and into the ConnectionDetail. applyPolicy, policyRevision and impersonatedUser are
 * optional. Fluent setters chain, and toString prints every field with nested models indented.
 */
package com.vallalor.dataprofiling.restservice.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

/**
 * Starts a histogram query over the given columns of a table.
 */
public class HistogramDataQueryRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("tableId")
    private String tableId;

    @JsonProperty("pageSize")
    private Integer pageSize;

    /**
     * Required together with pconnRevisionId; neither string gets a format check here.
     */
    @JsonProperty("pconnId")
    private String pconnId;

    @JsonProperty("pconnRevisionId")
    private String pconnRevisionId;

    @JsonProperty("applyPolicy")
    private Boolean applyPolicy;

    /**
     * Not tied to applyPolicy: the class accepts a revision while applyPolicy is false or null.
     */
    @JsonProperty("policyRevision")
    private String policyRevision;

    @JsonProperty("impersonatedUser")
    private String impersonatedUser;

    @JsonProperty("columns")
    @Valid
    private List<ColumnSchema> columns;

    @JsonProperty("connectionDetail")
    @Valid
    private ConnectionDetail connectionDetail;

    public HistogramDataQueryRequest tableId(String tableId) {
        this.tableId = tableId;
        return this;
    }

    @ApiModelProperty(required = true, value = "")
    @NotNull
    public String getTableId() {
        return tableId;
    }

    public void setTableId(String tableId) {
        this.tableId = tableId;
    }

    public HistogramDataQueryRequest pageSize(Integer pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    @ApiModelProperty(required = true, value = "")
    @NotNull
    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public HistogramDataQueryRequest pconnId(String pconnId) {
        this.pconnId = pconnId;
        return this;
    }

    @ApiModelProperty(required = true, value = "")
    @NotNull
    public String getPconnId() {
        return pconnId;
    }

    public void setPconnId(String pconnId) {
        this.pconnId = pconnId;
    }

    public HistogramDataQueryRequest pconnRevisionId(String pconnRevisionId) {
        this.pconnRevisionId = pconnRevisionId;
        return this;
    }

    @ApiModelProperty(required = true, value = "")
    @NotNull
    public String getPconnRevisionId() {
        return pconnRevisionId;
    }

    public void setPconnRevisionId(String pconnRevisionId) {
        this.pconnRevisionId = pconnRevisionId;
    }

    public HistogramDataQueryRequest applyPolicy(Boolean applyPolicy) {
        this.applyPolicy = applyPolicy;
        return this;
    }

    @ApiModelProperty(value = "")
    public Boolean getApplyPolicy() {
        return applyPolicy;
    }

    public void setApplyPolicy(Boolean applyPolicy) {
        this.applyPolicy = applyPolicy;
    }

    public HistogramDataQueryRequest policyRevision(String policyRevision) {
        this.policyRevision = policyRevision;
        return this;
    }

    @ApiModelProperty(value = "")
    public String getPolicyRevision() {
        return policyRevision;
    }

    public void setPolicyRevision(String policyRevision) {
        this.policyRevision = policyRevision;
    }

    public HistogramDataQueryRequest impersonatedUser(String impersonatedUser) {
        this.impersonatedUser = impersonatedUser;
        return this;
    }

    @ApiModelProperty(value = "")
    public String getImpersonatedUser() {
        return impersonatedUser;
    }

    public void setImpersonatedUser(String impersonatedUser) {
        this.impersonatedUser = impersonatedUser;
    }

    /**
     * Stores the given list itself, not a copy.
     */
    public HistogramDataQueryRequest columns(List<ColumnSchema> columns) {
        this.columns = columns;
        return this;
    }

    @ApiModelProperty(required = true, value = "")
    @NotNull
    @Valid
    public List<ColumnSchema> getColumns() {
        return columns;
    }

    public void setColumns(List<ColumnSchema> columns) {
        this.columns = columns;
    }

    public HistogramDataQueryRequest connectionDetail(ConnectionDetail connectionDetail) {
        this.connectionDetail = connectionDetail;
        return this;
    }

    @ApiModelProperty(required = true, value = "")
    @NotNull
    @Valid
    public ConnectionDetail getConnectionDetail() {
        return connectionDetail;
    }

    public void setConnectionDetail(ConnectionDetail connectionDetail) {
        this.connectionDetail = connectionDetail;
    }

    @Override
    public String toString() {
        // Nested columns and connectionDetail print their own blocks, shifted four spaces by
        // toIndentedString.
        return "class HistogramDataQueryRequest {\n"
                + "    tableId: " + toIndentedString(tableId) + "\n"
                + "    pageSize: " + toIndentedString(pageSize) + "\n"
                + "    pconnId: " + toIndentedString(pconnId) + "\n"
                + "    pconnRevisionId: " + toIndentedString(pconnRevisionId) + "\n"
                + "    applyPolicy: " + toIndentedString(applyPolicy) + "\n"
                + "    policyRevision: " + toIndentedString(policyRevision) + "\n"
                + "    impersonatedUser: " + toIndentedString(impersonatedUser) + "\n"
                + "    columns: " + toIndentedString(columns) + "\n"
                + "    connectionDetail: " + toIndentedString(connectionDetail) + "\n"
                + "}";
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(Object o) {
        // null prints as the word null, so a request lacking required fields still prints.
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }
}
