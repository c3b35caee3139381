package com.vallalor.maestro.vizportal.restApi.v310;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A list of favorites.
 * 
 * <p>Java class for favoriteListType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "favoriteListType", propOrder = {
    "favorite"
})
public class FavoriteListType {

    // Filled by field access. It stays null when there are no favorite elements and the getter has
    // not run.
    protected List<FavoriteType> favorite;

    /**
     * Gets the value of the favorite property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the favorite property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getFavorite().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link FavoriteType }
     * 
     * 
     * @return
     *     The value of the favorite property.
     */
    public List<FavoriteType> getFavorite() {
        // The list is created on first access so the getter never returns null. Edits to it change
        // the marshalled output.
        if (favorite == null) {
            favorite = new ArrayList<FavoriteType>();
        }
        return this.favorite;
    }

}
