/*
 * Carries the parameters of a table data query as a plain bean: table and connection identifiers,
 * a page size, an optional policy revision and impersonated user, the column schemas to read, and
 * connection details. Jackson binds each field to the JSON key named in its @JsonProperty. Bean
 * Validation reads the constraints placed on the getters, and @Valid cascades the checks into each
 * ColumnSchema and into the ConnectionDetail. Values can be set through the plain setters or
 * through the fluent methods, which return this so calls chain. equals, hashCode and toString all
 * cover the same eight fields.
 */
package com.vallalor.dataprofiling.restservice.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

public class InOutVisualizationDataQueryRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("tableId")
    private String tableId;

    @JsonProperty("pageSize")
    private Integer pageSize;

    @JsonProperty("pconnId")
    private String pconnId;

    @JsonProperty("pconnRevisionId")
    private String pconnRevisionId;

    @JsonProperty("policyRevision")
    private String policyRevision;

    @JsonProperty("impersonatedUser")
    private String impersonatedUser;

    @JsonProperty("columns")
    @Valid
    private List<ColumnSchema> columns = new ArrayList<>();

    @JsonProperty("connectionDetail")
    private ConnectionDetail connectionDetail;

    /**
     * Fluent form of setTableId: it assigns the value and returns this, so a request can be built
     * in one expression such as new
     * InOutVisualizationDataQueryRequest().tableId("t1").pageSize(50); every other single-value
     * fluent method in the class works the same way.
     */
    public InOutVisualizationDataQueryRequest tableId(String tableId) {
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

    public InOutVisualizationDataQueryRequest pageSize(Integer pageSize) {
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
        // @NotNull only rejects a missing value, so zero or a negative page size still passes
        // validation here.
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public InOutVisualizationDataQueryRequest pconnId(String pconnId) {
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

    public InOutVisualizationDataQueryRequest pconnRevisionId(String pconnRevisionId) {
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

    public InOutVisualizationDataQueryRequest policyRevision(String policyRevision) {
        this.policyRevision = policyRevision;
        return this;
    }

    /**
     * Get policyRevision
     * @return policyRevision
     **/
    @ApiModelProperty(value = "")
    public String getPolicyRevision() {
        // Has no @NotNull, unlike the identifiers, so a request without policyRevision passes
        // validation and this getter then returns null.
        return policyRevision;
    }

    public void setPolicyRevision(String policyRevision) {
        this.policyRevision = policyRevision;
    }

    public InOutVisualizationDataQueryRequest impersonatedUser(String impersonatedUser) {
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

    /**
     * Stores the given list reference itself, so later addColumnsItem calls append to the caller's
     * list; if null is passed, a later addColumnsItem throws NullPointerException.
     */
    public InOutVisualizationDataQueryRequest columns(List<ColumnSchema> columns) {
        this.columns = columns;
        return this;
    }

    /**
     * Appends to whichever list is current, which is the initial empty ArrayList unless columns or
     * setColumns replaced it.
     */
    public InOutVisualizationDataQueryRequest addColumnsItem(ColumnSchema columnsItem) {
        this.columns.add(columnsItem);
        return this;
    }

    /**
     * Get columns
     * @return columns
     **/
    @ApiModelProperty(required = true, value = "")
    @NotNull
    @Valid
    public List<ColumnSchema> getColumns() {
        // Returns the stored list itself, so changes made through it alter this request, including
        // its equals and hashCode results.
        return columns;
    }

    public void setColumns(List<ColumnSchema> columns) {
        this.columns = columns;
    }

    public InOutVisualizationDataQueryRequest connectionDetail(ConnectionDetail connectionDetail) {
        this.connectionDetail = connectionDetail;
        return this;
    }

    /**
     * Get connectionDetail
     * @return connectionDetail
     **/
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
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Compares with getClass rather than instanceof, so an instance of a subclass is never
        // equal to an instance of this class even when all fields match.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        InOutVisualizationDataQueryRequest inOutVisualizationDataQueryRequest = (InOutVisualizationDataQueryRequest) o;
        // Objects.equals counts two nulls as equal, so two requests with every field unset are
        // equal; columns are compared element by element through List.equals.
        return Objects.equals(this.tableId, inOutVisualizationDataQueryRequest.tableId) &&
                Objects.equals(this.pageSize, inOutVisualizationDataQueryRequest.pageSize) &&
                Objects.equals(this.pconnId, inOutVisualizationDataQueryRequest.pconnId) &&
                Objects.equals(this.pconnRevisionId, inOutVisualizationDataQueryRequest.pconnRevisionId) &&
                Objects.equals(this.policyRevision, inOutVisualizationDataQueryRequest.policyRevision) &&
                Objects.equals(this.impersonatedUser, inOutVisualizationDataQueryRequest.impersonatedUser) &&
                Objects.equals(this.columns, inOutVisualizationDataQueryRequest.columns) &&
                Objects.equals(this.connectionDetail, inOutVisualizationDataQueryRequest.connectionDetail);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal requests always produce equal hash
        // codes, as hash-based collections require.
        return Objects.hash(tableId, pageSize, pconnId, pconnRevisionId, policyRevision, impersonatedUser, columns, connectionDetail);
    }

    @Override
    public String toString() {

        // Builds one line per field under a class header, for example "    pageSize: 50", and
        // closes the block with a brace.
        StringBuilder sb = new StringBuilder();
        sb.append("class InOutVisualizationDataQueryRequest {\n");

        sb.append("    tableId: ").append(toIndentedString(tableId)).append("\n");
        sb.append("    pageSize: ").append(toIndentedString(pageSize)).append("\n");
        sb.append("    pconnId: ").append(toIndentedString(pconnId)).append("\n");
        sb.append("    pconnRevisionId: ").append(toIndentedString(pconnRevisionId)).append("\n");
        sb.append("    policyRevision: ").append(toIndentedString(policyRevision)).append("\n");
        sb.append("    impersonatedUser: ").append(toIndentedString(impersonatedUser)).append("\n");
        sb.append("    columns: ").append(toIndentedString(columns)).append("\n");
        sb.append("    connectionDetail: ").append(toIndentedString(connectionDetail)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(Object o) {
        // Prints the text "null" instead of calling toString on a missing value.
        if (o == null) {
            return "null";
        }
        // Indents every line after the first so multi-line nested values stay under their field
        // name: "a\nb" becomes "a\n    b".
        return o.toString().replace("\n", "\n    ");
    }
}
