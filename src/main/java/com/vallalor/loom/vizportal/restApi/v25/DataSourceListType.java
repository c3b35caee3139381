/*
 * Binds the datasource elements of a list response. JAXB fills the field directly, and the getter
 * gives callers a list that is never null, even when the element has no children.
 */
package com.vallalor.loom.vizportal.restApi.v25;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "dataSourceListType", propOrder = {"datasource"})
public class DataSourceListType {

    protected List<DataSourceType> datasource;

    /**
     * The live list, created empty on first use.
     */
    public List<DataSourceType> getDatasource() {
        if (datasource == null) {
            datasource = new ArrayList<>();
        }
        return this.datasource;
    }
}
