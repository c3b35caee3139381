package com.vallalor.maestro.vizportal.restApi.v310;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A list of favorite ordering items.
 * 
 * <p>Java class for favoriteOrderingListType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "favoriteOrderingListType", propOrder = {
    "favoriteOrdering"
})
public class FavoriteOrderingListType {

    // Filled by field access during unmarshalling. It stays null when there are no
    // favoriteOrdering elements.
    protected List<FavoriteOrderingType> favoriteOrdering;

    /**
     * Gets the value of the favoriteOrdering property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the favoriteOrdering property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getFavoriteOrdering().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link FavoriteOrderingType }
     * 
     * 
     * @return
     *     The value of the favoriteOrdering property.
     */
    public List<FavoriteOrderingType> getFavoriteOrdering() {
        // The list is created lazily so the getter never returns null. List order is the order in
        // which the elements are written out.
        if (favoriteOrdering == null) {
            favoriteOrdering = new ArrayList<FavoriteOrderingType>();
        }
        return this.favoriteOrdering;
    }

}
