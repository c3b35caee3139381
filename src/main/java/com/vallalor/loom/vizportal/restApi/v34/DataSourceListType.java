/*
 * Binds the datasource elements of a dataSourceListType; JAXB fills the field directly by field
 * access, and the getter creates it empty when absent.
 */
package com.vallalor.loom.vizportal.restApi.v34;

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

    public List<DataSourceType> getDatasource() {
        // Never null: a response without data sources gives an empty list.
        if (datasource == null) {
            datasource = new ArrayList<DataSourceType>();
        }
        // Later calls return this same instance, so items added through it are what gets
        // marshalled.
        return this.datasource;
    }

}
