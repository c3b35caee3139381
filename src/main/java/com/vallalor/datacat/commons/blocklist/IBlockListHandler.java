package com.vallalor.datacat.commons.blocklist;

import java.util.Set;

/**
 * Interface that defines the contract for a blocklist handler class.
 */
public interface IBlockListHandler {

    /**
     * Method that checks if an ID is in the blocklist. Contents of the blocklist should have been set previously.
     *
     * @param id The id to check.
     * @return A boolean determining if the ID is in the blocklist.
     */
    boolean contains(String id);

    /**
     * A method that should be called when updating the blocklist to a new set of entries.
     *
     * @param newBlockList The new set of entries.
     */
    void update(Set<String> newBlockList);
}
