/*
 * Carries the parameters of a paged table data query: connection and revision identifiers, the
 * table, a session token, an optional policy flag and impersonated user, and a page size. Jackson
 * binds each field to the JSON key named in its @JsonProperty, and Bean Validation checks the
 * @NotNull constraints declared on the getters. Values can be set through plain setters or through
 * fluent methods that return this for chaining. equals, hashCode and toString all cover the same
 * seven fields.
 */
package com.vallalor.dataprofiling.restservice.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

import javax.validation.constraints.NotNull;

public class TableDataQueryRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("pconnId")
    private String pconnId;

    @JsonProperty("pconnRevisionId")
    private String pconnRevisionId;

    @JsonProperty("tableId")
    private String tableId;

    @JsonProperty("sessionToken")
    private String sessionToken;

    /**
     * A Boolean rather than a boolean, so it has three states: true, false, or null when the key
     * is absent from the JSON.
     */
    @JsonProperty("applyPolicy")
    private Boolean applyPolicy;

    @JsonProperty("impersonatedUser")
    private String impersonatedUser;

    @JsonProperty("pageSize")
    private Integer pageSize;

    /**
     * Fluent form of setPconnId: it assigns the value and returns this, so calls such as new
     * TableDataQueryRequest().pconnId("p").tableId("t").pageSize(100) chain; every other fluent
     * method here follows the same pattern.
     */
    public TableDataQueryRequest pconnId(String pconnId) {
        this.pconnId = pconnId;
        return this;
    }

    /**
     * Get pconnId
     * @return pconnId
     **/
    @ApiModelProperty(required = true, value = "")
    @NotNull
    public String getPconnId() {
        return pconnId;
    }

    public void setPconnId(String pconnId) {
        this.pconnId = pconnId;
    }

    public TableDataQueryRequest pconnRevisionId(String pconnRevisionId) {
        this.pconnRevisionId = pconnRevisionId;
        return this;
    }

    /**
     * Get pconnRevisionId
     * @return pconnRevisionId
     **/
    @ApiModelProperty(required = true, value = "")
    @NotNull
    public String getPconnRevisionId() {
        return pconnRevisionId;
    }

    public void setPconnRevisionId(String pconnRevisionId) {
        this.pconnRevisionId = pconnRevisionId;
    }

    public TableDataQueryRequest tableId(String tableId) {
        this.tableId = tableId;
        return this;
    }

    /**
     * Get tableId
     * @return tableId
     **/
    @ApiModelProperty(required = true, value = "")
    @NotNull
    public String getTableId() {
        return tableId;
    }

    public void setTableId(String tableId) {
        this.tableId = tableId;
    }

    public TableDataQueryRequest sessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
        return this;
    }

    /**
     * Get sessionToken
     * @return sessionToken
     **/
    @ApiModelProperty(required = true, value = "")
    @NotNull
    public String getSessionToken() {
        return sessionToken;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public TableDataQueryRequest applyPolicy(Boolean applyPolicy) {
        this.applyPolicy = applyPolicy;
        return this;
    }

    /**
     * Get applyPolicy
     * @return applyPolicy
     **/
    @ApiModelProperty(value = "")
    public Boolean getApplyPolicy() {
        // Not marked @NotNull, so this returns null when the flag was never sent, and callers must
        // handle that case before unboxing.
        return applyPolicy;
    }

    public void setApplyPolicy(Boolean applyPolicy) {
        this.applyPolicy = applyPolicy;
    }

    public TableDataQueryRequest impersonatedUser(String impersonatedUser) {
        this.impersonatedUser = impersonatedUser;
        return this;
    }

    /**
     * Get impersonatedUser
     * @return impersonatedUser
     **/
    @ApiModelProperty(value = "")
    public String getImpersonatedUser() {
        return impersonatedUser;
    }

    public void setImpersonatedUser(String impersonatedUser) {
        this.impersonatedUser = impersonatedUser;
    }

    public TableDataQueryRequest pageSize(Integer pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    /**
     * Get pageSize
     * @return pageSize
     **/
    @ApiModelProperty(required = true, value = "")
    @NotNull
    public Integer getPageSize() {
        // Validation rejects only a missing page size; no range is checked here, so zero or
        // negative values pass.
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Using getClass instead of instanceof means no subclass instance ever compares equal to
        // an instance of this class.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TableDataQueryRequest tableDataQueryRequest = (TableDataQueryRequest) o;
        // Objects.equals treats two nulls as equal, so an unset field on both sides does not break
        // equality.
        return Objects.equals(this.pconnId, tableDataQueryRequest.pconnId) &&
                Objects.equals(this.pconnRevisionId, tableDataQueryRequest.pconnRevisionId) &&
                Objects.equals(this.tableId, tableDataQueryRequest.tableId) &&
                Objects.equals(this.sessionToken, tableDataQueryRequest.sessionToken) &&
                Objects.equals(this.applyPolicy, tableDataQueryRequest.applyPolicy) &&
                Objects.equals(this.impersonatedUser, tableDataQueryRequest.impersonatedUser) &&
                Objects.equals(this.pageSize, tableDataQueryRequest.pageSize);
    }

    @Override
    public int hashCode() {
        // Uses the same seven fields as equals, keeping hash codes consistent for requests stored
        // in sets or used as map keys.
        return Objects.hash(pconnId, pconnRevisionId, tableId, sessionToken, applyPolicy, impersonatedUser, pageSize);
    }

    @Override
    public String toString() {

        // Builds one indented line per field under a class header, for example "    pageSize:
        // 100", then closes with a brace.
        StringBuilder sb = new StringBuilder();
        sb.append("class TableDataQueryRequest {\n");

        sb.append("    pconnId: ").append(toIndentedString(pconnId)).append("\n");
        sb.append("    pconnRevisionId: ").append(toIndentedString(pconnRevisionId)).append("\n");
        sb.append("    tableId: ").append(toIndentedString(tableId)).append("\n");
        sb.append("    sessionToken: ").append(toIndentedString(sessionToken)).append("\n");
        sb.append("    applyPolicy: ").append(toIndentedString(applyPolicy)).append("\n");
        sb.append("    impersonatedUser: ").append(toIndentedString(impersonatedUser)).append("\n");
        sb.append("    pageSize: ").append(toIndentedString(pageSize)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(Object o) {
        // Returns the literal text "null" rather than calling toString on a missing field.
        if (o == null) {
            return "null";
        }
        // Pushes every line after the first four spaces to the right: "x\ny" becomes "x\n    y".
        return o.toString().replace("\n", "\n    ");
    }
}
