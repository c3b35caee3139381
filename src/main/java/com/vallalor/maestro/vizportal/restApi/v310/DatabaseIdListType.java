package com.vallalor.maestro.vizportal.restApi.v310;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A list of databases
 * 
 * <p>Java class for databaseIdListType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "databaseIdListType", propOrder = {
    "database"
})
public class DatabaseIdListType {

    // Filled by field access during unmarshalling. It stays null when there are no database
    // elements.
    protected List<DatabaseIdType> database;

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
     * {@link DatabaseIdType }
     * 
     * 
     * @return
     *     The value of the database property.
     */
    public List<DatabaseIdType> getDatabase() {
        // The getter never returns null. The live list is returned, so edits made through it
        // change the marshalled output.
        if (database == null) {
            database = new ArrayList<DatabaseIdType>();
        }
        return this.database;
    }

}
