/*
 * Reads a JSON feature-flag value and replaces the in-memory blocklist with the set of strings
 * under its "blockList" key. run is the scheduled entry point: it calls updateBlockList and
 * catches every Exception, so a failed pass is only logged. A null flag value leaves the current
 * blocklist as it was. A value without the key throws LaunchControlException before the handler is
 * touched, so the blocklist is again left unchanged.
 */
package com.vallalor.datacat.eventing.launchcontrol;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.vallalor.datacat.commons.availability.LaunchControlException;
import com.vallalor.datacat.commons.blocklist.IBlockListHandler;
import com.vallalor.datacat.commons.launchcontrol.LaunchControlClient;
import com.vallalor.datacat.commons.launchcontrol.OnlineEnvironmentCondition;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Conditional;
import org.springframework.stereotype.Component;

/**
 * Scheduled to check feature flag for Tableau metadata API blocklist in LaunchControl in configurable interval to
 * update in memory blocklist in the cache.
 */
@Slf4j
@Component
@Conditional(OnlineEnvironmentCondition.class)
public class LaunchControlBlocklistEnabledMonitorRunnable implements Runnable {

  private static final String BLOCKLIST_KEY = "blockList";

  private final LaunchControlClient launchControlClient;
  private final IBlockListHandler blockListHandler;
  /**
   * One Gson instance is reused for every pass.
   */
  private Gson gson = new Gson();

  @Autowired
  public LaunchControlBlocklistEnabledMonitorRunnable(
      LaunchControlClient launchControlClient, IBlockListHandler blockListHandler) {
    this.launchControlClient = launchControlClient;
    this.blockListHandler = blockListHandler;
  }

  @Override
  public void run() {
    try {
      updateBlockList();
    } catch (Exception e) {
      log.warn("Exception while running launch control blocklist enabled monitor: ", e);
    }
  }

  public void updateBlockList() throws LaunchControlException {
      final JsonElement featureFlagValue = launchControlClient.getDataCatalogMetadataApiBlockList();
      // A null value skips the update, so the handler keeps its previous blocklist rather than
      // being emptied.
      if (featureFlagValue == null) {
          return;
      }

      final Set<String> newBlockList = deserializeBlockList(featureFlagValue);
      blockListHandler.update(newBlockList);
      log.info("Successfully updated blocklist to: {}", newBlockList.toString());
  }

    private Set<String> deserializeBlockList(JsonElement jsonElement) throws LaunchControlException {
        // Parsed into an untyped map, so the generic types on the left are not checked by Gson;
        // e.g. {"blockList":["a","b","a"]} yields a list [a, b, a] under the key.
        Map<String, ArrayList<String>> map = gson.fromJson(jsonElement, ConcurrentHashMap.class);
        List<String> blockList = map.get(BLOCKLIST_KEY);
        // Only a missing key throws; an explicit empty array gives an empty set, which is passed
        // on to the handler as the new blocklist.
        if (blockList == null) {
            throw new LaunchControlException("The property \"blockList\" is not present in the feature flag json value.");
        }

        // The HashSet drops duplicates and ordering, e.g. [a, b, a] becomes {a, b}.
        return new HashSet<>(blockList);
    }
}
