package com.vallalor.datacat.commons.blocklist;

import com.google.common.collect.Sets;
import com.vallalor.datacat.commons.launchcontrol.OnlineEnvironmentCondition;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.context.annotation.Conditional;
import org.springframework.stereotype.Component;

@Component
@Conditional(OnlineEnvironmentCondition.class)
public class OnlineBlockListHandler implements IBlockListHandler {

    /**
     * A concurrent key set, so contains can run while update is changing the entries.
     */
    private final Set<String> blockList = ConcurrentHashMap.newKeySet();

    /**
     * Method that checks if an ID is in the blocklist. Contents of the blocklist should have been set previously.
     *
     * @param id The id to check.
     * @return A boolean determining if the ID is in the blocklist.
     */
    @Override
    public boolean contains(String id) {
        return blockList.contains(id);
    }

    /**
     * A method that should be called when updating the blocklist to a new set of entries.
     *
     * @param newBlockList The new set of entries.
     */
    @Override
    public void update(Set<String> newBlockList) {
        // Changes are applied in place as differences, so IDs present in both the old and new sets
        // stay blocked during the whole update.
        Sets.SetView<String> toRemove = Sets.difference(blockList, newBlockList);
        Sets.SetView<String> toAdd = Sets.difference(newBlockList, blockList);
        blockList.removeAll(toRemove);
        blockList.addAll(toAdd);
    }

}
