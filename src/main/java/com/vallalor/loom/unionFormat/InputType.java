/*
 * Binds one union input: a columns child and four optional string attributes for table, file name,
 * table name and file path. Field access lets JAXB fill the fields directly, and the getters and
 * setters expose them without extra logic.
 */
package com.vallalor.loom.unionFormat;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InputType", propOrder = {
    "columns"
})
public class InputType {

    // Unlike the lists elsewhere, columns is not created lazily, so getColumns returns null until
    // it is set or read from XML.
    @XmlElement(required = true)
    protected ColumnsType columns;
    // Each attribute stays null when it is absent from the XML.
    @XmlAttribute(name = "table")
    protected String table;
    @XmlAttribute(name = "filename")
    protected String filename;
    @XmlAttribute(name = "tablename")
    protected String tablename;
    @XmlAttribute(name = "filepath")
    protected String filepath;

    public ColumnsType getColumns() {
        return columns;
    }

    public void setColumns(ColumnsType value) {
        this.columns = value;
    }

    public String getTable() {
        return table;
    }

    public void setTable(String value) {
        this.table = value;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String value) {
        this.filename = value;
    }

    public String getTablename() {
        return tablename;
    }

    public void setTablename(String value) {
        this.tablename = value;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String value) {
        this.filepath = value;
    }

}
