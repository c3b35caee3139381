/*
 * Holds table entries. getTable swaps a null field for a new ArrayList and returns it, so callers
 * never see null and build the list by adding to it.
 */
package com.vallalor.maestro.vizportal.restApi.v310;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tableListType", propOrder = {
    "table"
})
public class TableListType {

    protected List<TableType> table;

    public List<TableType> getTable() {
        if (table == null) {
            table = new ArrayList<TableType>();
        }
        return this.table;
    }

}
