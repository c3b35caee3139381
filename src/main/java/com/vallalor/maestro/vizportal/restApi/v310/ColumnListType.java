package com.vallalor.maestro.vizportal.restApi.v310;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A list of columns.
 * 
 * <p>Java class for columnListType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "columnListType", propOrder = {
    "column"
})
public class ColumnListType {

    // Filled by field access during unmarshalling. It stays null when the XML has no column
    // elements.
    protected List<ColumnType> column;

    /**
     * Gets the value of the column property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the column property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getColumn().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link ColumnType }
     * 
     * 
     * @return
     *     The value of the column property.
     */
    public List<ColumnType> getColumn() {
        // The getter never returns null. The live list is returned rather than a copy, so adding
        // to it changes what gets marshalled.
        if (column == null) {
            column = new ArrayList<ColumnType>();
        }
        return this.column;
    }

}
