/*
 * Binds a list element to repeated favorite children of the v310 favorite type.
 */
package com.vallalor.maestro.vizportal.restApi.v33;

import com.vallalor.maestro.vizportal.restApi.v310.FavoriteType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "favoriteListType", propOrder = {
    "favorite"
})
public class FavoriteListType {

    protected List<FavoriteType> favorite;

    // Creates the list empty on the first call and returns that same list every time, so edits
    // persist in this object.
    public List<FavoriteType> getFavorite() {
        if (favorite == null) {
            favorite = new ArrayList<FavoriteType>();
        }
        return this.favorite;
    }

}
