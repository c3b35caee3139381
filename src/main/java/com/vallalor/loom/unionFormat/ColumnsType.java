/*
 * Binds a columns element: a list of column children plus any unknown attributes of the element
 * itself.
 */
package com.vallalor.loom.unionFormat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ColumnsType", propOrder = {
    "column"
})
public class ColumnsType {

    protected List<ColumnType> column;
    @XmlAnyAttribute
    private Map<QName, String> otherAttributes = new HashMap<QName, String>();

    // Creates the list on first access and returns the live list. Because there is no setter,
    // callers add columns by changing this list. An element with no column children reads back as
    // an empty list, not null.
    public List<ColumnType> getColumn() {
        if (column == null) {
            column = new ArrayList<ColumnType>();
        }
        return this.column;
    }

    public Map<QName, String> getOtherAttributes() {
        return otherAttributes;
    }

}
