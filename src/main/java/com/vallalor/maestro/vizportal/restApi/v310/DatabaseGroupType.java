package com.vallalor.maestro.vizportal.restApi.v310;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * A list of databases together with a metadata database id.
 * 
 * <p>Java class for databaseGroupType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "databaseGroupType", propOrder = {
    "database"
})
public class DatabaseGroupType {

    // Filled from repeated database elements. It stays null until getDatabase is called when none
    // are present.
    protected List<DatabaseIdType> database;
    // This is an attribute, so it is left out of propOrder, which orders child elements only.
    @XmlAttribute(name = "metadataDatabaseId")
    protected String metadataDatabaseId;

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
        // The list is created lazily so the getter never returns null. It is shared rather than
        // copied, so additions are marshalled.
        if (database == null) {
            database = new ArrayList<DatabaseIdType>();
        }
        return this.database;
    }

    /**
     * Gets the value of the metadataDatabaseId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMetadataDatabaseId() {
        return metadataDatabaseId;
    }

    /**
     * Sets the value of the metadataDatabaseId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMetadataDatabaseId(String value) {
        // This is stored as given. Nothing here links it to the ids in the database list.
        this.metadataDatabaseId = value;
    }

}
