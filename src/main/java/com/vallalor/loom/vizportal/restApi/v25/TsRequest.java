/*
 * Root element of the client's publish request. The empty type name makes the type anonymous, and
 * the client sets exactly one datasource on it before marshalling.
 */
package com.vallalor.loom.vizportal.restApi.v25;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request body of the 2.5 calls: the datasource to publish.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"datasource"})
@XmlRootElement(name = "tsRequest")
public class TsRequest {

    protected DataSourceType datasource;

    public DataSourceType getDatasource() {
        return datasource;
    }

    public void setDatasource(DataSourceType value) {
        this.datasource = value;
    }
}
