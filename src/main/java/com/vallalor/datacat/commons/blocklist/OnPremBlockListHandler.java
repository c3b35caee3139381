package com.vallalor.datacat.commons.blocklist;

import com.vallalor.datacat.commons.CommonConfiguration;
import com.vallalor.datacat.commons.launchcontrol.OnPremEnvironmentCondition;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang3.NotImplementedException;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Conditional;
import org.springframework.stereotype.Component;

@Slf4j
@Component
@Conditional(OnPremEnvironmentCondition.class)
public class OnPremBlockListHandler implements IBlockListHandler {

    private Set<String> blockList = new HashSet<>();

    @Autowired
    public OnPremBlockListHandler(final CommonConfiguration commonConfiguration) {
        try {
            String blockListValue = "";
            if (!StringUtils.isEmpty(commonConfiguration.getContentBlockList())) {
                // Every whitespace character is removed before splitting, so "a, b" yields "a" and
                // "b", and spaces inside an entry are removed as well.
                blockListValue = StringUtils.deleteWhitespace(commonConfiguration.getContentBlockList());
                blockList = new HashSet<>(Arrays.asList(blockListValue.split(",")));
            }
            log.info("Successfully updated blocklist to: {}.", blockListValue);
        } catch (Exception e) {
            log.error("Error setting the blocklist.", e);
        }
    }

    /**
     * Checks if the ID is in the blocklist set via config. Returns false when no blocklist is configured.
     *
     * @param id The ID to check.
     * @return A boolean determining if the ID is in the blocklist.
     */
    @Override
    public boolean contains(String id) {
        return this.blockList.contains(id);
    }

    /**
     * This function is unimplemented for on-prem, as the block list is set via config.
     *
     * @param newBlockList The new set of entries.
     */
    @Override
    public void update(Set<String> newBlockList) {
        // Always throws, because on-prem entries are fixed from configuration when this handler is
        // constructed.
        throw new NotImplementedException("Cannot manually update blocklist for on-prem as it is set via config.");
    }

}
