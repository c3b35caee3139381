/*
 * Wraps the repeated datasource elements of a list response.
 */
package com.vallalor.loom.vizportal.restApi.v310;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "dataSourceListType", propOrder = {
    "datasource"
})
public class DataSourceListType {

    protected List<DataSourceType> datasource;

    // Never returns null, because the list is created on first call; it returns the live field, so
    // changes to it change this object.
    public List<DataSourceType> getDatasource() {
        if (datasource == null) {
            datasource = new ArrayList<DataSourceType>();
        }
        return this.datasource;
    }

}
