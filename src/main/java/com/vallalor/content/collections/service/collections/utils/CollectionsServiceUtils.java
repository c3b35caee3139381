package com.vallalor.content.collections.service.collections.utils;

import com.vallalor.content.collections.persistence.entity.AssetList;
import com.vallalor.voltron.types.ISearchableContent;
import com.vallalor.voltron.types.ISearchableUnifiedDatasource;
import com.vallalor.voltron.types.fieldsets.IUseTableauIdentifiers;

import java.util.List;

public class CollectionsServiceUtils {
    /**
     * Returns a name that is not colliding with the collection names given in collectionsStartingWithDesiredName.
     * Example: desiredName = "X", collectionsStartingWithDesiredName = ["X"] => returns "X 1"
     * Example 2: desiredName = "X", collectionsStartingWithDesiredName = ["X", "X 1"] => returns "X 2"
     * @param desiredName the original desired name for a collection that we are trying to generate a non-colliding name
     * @param collectionsStartingWithDesiredName collections that were found in the database starting with desiredName
     * @return desiredName, or desiredName followed by the lowest number that doesn't collide (ignoring case)
     */
    public static String getNonCollidingName(String desiredName, List<AssetList> collectionsStartingWithDesiredName) {
        // A null list means no known collisions, so the desired name is returned unchanged.
        if (collectionsStartingWithDesiredName == null) {
            return desiredName;
        }
        int count = 0;
        String potentialName = desiredName;
        boolean nameExists = true;
        // Suffixes are tried from 1 upward, ignoring case. For example, "X" with ["x", "X 1"]
        // gives "X 2".
        while (nameExists) {
            String finalPotentialName = potentialName;
            nameExists = collectionsStartingWithDesiredName.stream().anyMatch(assetList -> assetList.getName().equalsIgnoreCase(finalPotentialName));
            if (nameExists) {
                potentialName = desiredName + " " + ++count;
            }
        }
        return potentialName;
    }

    public static String getLuidFromSearchableContent(ISearchableContent content) {
        // The match on "unifieddatasource" is exact and case-sensitive. Any other type must
        // implement IUseTableauIdentifiers, or the cast throws ClassCastException.
        if (content.getContentType().equals("unifieddatasource")) {
            ISearchableUnifiedDatasource searchableDS = (ISearchableUnifiedDatasource) content;
            return searchableDS.getDatasourceLuid();
        } else {
            IUseTableauIdentifiers contentWithLuid = (IUseTableauIdentifiers) content;
            return contentWithLuid.getLuid();
        }
    }
}
