package com.vallalor.maestro.vizportal.restApi.v310;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A list of databases
 * 
 * <p>Java class for databaseListType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "databaseListType", propOrder = {
    "database"
})
public class DatabaseListType {

    // Filled by field access. It stays null when the XML has no database elements and getDatabase
    // has not run.
    protected List<DatabaseType> database;

    /**
     * Gets the value of the database property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the database property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getDatabase().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link DatabaseType }
     * 
     * 
     * @return
     *     The value of the database property.
     */
    public List<DatabaseType> getDatabase() {
        // The list is created on first access. An empty list writes no database elements, the same
        // as null.
        if (database == null) {
            database = new ArrayList<DatabaseType>();
        }
        return this.database;
    }

}
