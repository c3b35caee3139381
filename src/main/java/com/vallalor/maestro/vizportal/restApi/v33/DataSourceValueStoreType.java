/*
 * Holds two optional string child elements, datasourceID and fieldName, which JAXB writes in that
 * order and names after the fields because no element names are given.
 */
package com.vallalor.maestro.vizportal.restApi.v33;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "dataSourceValueStoreType", propOrder = {
    "datasourceID",
    "fieldName"
})
public class DataSourceValueStoreType {

    // Both fields stay null when their element is absent, and nothing checks that they are set
    // together.
    protected String datasourceID;
    protected String fieldName;

    public String getDatasourceID() {
        return datasourceID;
    }

    public void setDatasourceID(String value) {
        this.datasourceID = value;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String value) {
        this.fieldName = value;
    }

}
