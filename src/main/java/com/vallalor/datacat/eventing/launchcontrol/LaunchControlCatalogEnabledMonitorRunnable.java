/*
 * Each pass lists every site from the site service and decides whether it is both not suspended
 * and has the metadata API flag enabled. It records that decision in the site cache and notifies
 * each site-status observer when the cache reports a change. The set of sites that pass becomes
 * the new backfill queue. When prioritized backfill is on and paid site luids are configured,
 * orderSites first moves those sites to the front so they are checked earlier. Failures outside
 * the per-site check end the pass and are logged in run.
 */
package com.vallalor.datacat.eventing.launchcontrol;

import com.google.common.annotations.VisibleForTesting;
import com.vallalor.datacat.commons.availability.LaunchControlException;
import com.vallalor.datacat.commons.client.SiteServiceClient;
import com.vallalor.datacat.commons.launchcontrol.LaunchControlClient;
import com.vallalor.datacat.commons.launchcontrol.LaunchControlSiteCache;
import com.vallalor.datacat.commons.launchcontrol.OnlineEnvironmentCondition;
import com.vallalor.datacat.eventing.backfill.OverallBackfillProgressMetadataHandler;
import com.vallalor.datacat.eventing.configuration.EventingPipelineProperties;
import com.vallalor.datacat.eventing.sites.ISiteStatusObserver;
import com.vallalor.domain.content.v1.SiteOuterClass;

import java.util.Arrays;
import java.util.Deque;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Conditional;
import org.springframework.stereotype.Component;

/**
 * Scheduled to check feature flag for Tableau metadata API in LaunchControl in configurable
 * interval to keep the in memory cache updated.
 */
@Slf4j
@Component
@Conditional(OnlineEnvironmentCondition.class)
public class LaunchControlCatalogEnabledMonitorRunnable implements Runnable {
  private final LaunchControlClient launchControlClient;
  private final LaunchControlSiteCache launchControlSiteCache;
  private final SiteServiceClient siteServiceClient;
  private final List<ISiteStatusObserver> siteStatusObserverList;
  private final EventingPipelineProperties eventingPipelineProperties;
  private final OverallBackfillProgressMetadataHandler overallBackfillProgressMetadataHandler;
  @Autowired
  public LaunchControlCatalogEnabledMonitorRunnable(
      LaunchControlClient launchControlClient,
      LaunchControlSiteCache launchControlSiteCache,
      SiteServiceClient siteServiceClient,
      List<ISiteStatusObserver> siteStatusObserverList,
      EventingPipelineProperties properties,
      OverallBackfillProgressMetadataHandler overallBackfillProgressMetadataHandler) {
    this.launchControlClient = launchControlClient;
    this.launchControlSiteCache = launchControlSiteCache;
    this.siteServiceClient = siteServiceClient;
    this.siteStatusObserverList = siteStatusObserverList;
    this.eventingPipelineProperties = properties;
    this.overallBackfillProgressMetadataHandler = overallBackfillProgressMetadataHandler;
  }

  @Override
  public void run() {
    try {
      // The iterator is obtained once and consumed by exactly one of the three branches below.
      Iterator<SiteOuterClass.Site> siteIterator = siteServiceClient.getListSitesIterator();
      if (eventingPipelineProperties.getCommonConfiguration().isPrioritizedBackfillEnabled()) {
        String paidSitesString = eventingPipelineProperties.getPaidSites();
        // Null or empty counts as no paid sites; a value such as "," still goes to orderSites,
        // where it splits into no luids and leaves the order unchanged.
        if (paidSitesString == null || paidSitesString.isEmpty()) {
          log.info(
              "PrioritizedBackfill feature flag is enabled, but no sites were specified in config."
                  + "Sites will be processed in arbitrary order.");
          checkSites(siteIterator);
        } else {
          log.info(
              "PrioritizedBackfill feature flag is enabled. The following paid sites will be"
                  + "processed before non-paid sites: {}",
              paidSitesString);
          checkSites(orderSites(siteIterator, paidSitesString));
        }
      } else {
        log.info(
            "PrioritizedBackfill feature flag is disabled. Sites will be processed in arbitrary"
                + " order.");
        checkSites(siteIterator);
      }
    } catch (Exception e) {
      log.warn("Exception while running launch control catalog enabled monitor: ", e);
    }
  }

  /**
   * Builds the set of site URIs that are active and enabled; the flag is looked up by luid, but
   * the cache, the observers and the queue all use the URI.
   */
  private void checkSites(Iterator<SiteOuterClass.Site> siteIterator) {
    Set<String> catalogEnabledSites = new HashSet<>();
    while (siteIterator.hasNext()) {
      SiteOuterClass.Site site = siteIterator.next();
      try {
        String siteLuid = site.getLuid();
        String siteUri = site.getUri();

        // Only SUSPENDED counts as suspended; any other status is treated as active.
        boolean isSuspended = site.getStatus().equals(SiteOuterClass.SiteStatus.SUSPENDED);
        // The flag is fetched even for suspended sites; if it throws LaunchControlException, the
        // rest of this site's handling is skipped, its cache entry stays as it was, and it is left
        // out of this pass's queue.
        boolean isFeatureEnabled = launchControlClient.isDataCatalogMetadataApiEnabledOnSite(siteLuid);
        boolean isActiveAndEnabled = !isSuspended && isFeatureEnabled;
        // Observers are notified only when setStatus returns true, taken here as a change, so
        // repeated passes with the same result do not notify them again.
        if (launchControlSiteCache.setStatus(siteUri, isActiveAndEnabled)) {
          log.info(
              "The status for {} with luid {} has changed, applying corresponding changes",
              siteUri,
              siteLuid);

          if (isSuspended) {
            log.info(
                "The site {} with luid {} is in suspended state. The site will not be added to "
                    + "the backfill queue or removed from the queue if it exists.",
                siteUri,
                siteLuid);
          }

          if (!isFeatureEnabled) {
            log.info(
                "The site {} with luid {} does not have catalog enabled. The site will not "
                    + "be added to the backfill queue or removed from the queue if it exists.",
                siteUri,
                siteLuid);
          }
          siteStatusObserverList.forEach(o -> o.onSiteStatusChange(siteUri, isActiveAndEnabled));
        }
        // Added whether or not the status changed, so the queue reflects the full current set on
        // every pass.
        if (isActiveAndEnabled) {
          catalogEnabledSites.add(siteUri);
        }
      } catch (LaunchControlException lce) {
        log.warn(
            "Error while checking LaunchControl for metadata API enabled flag. Will not update LaunchControlSiteCache.",
            lce);
      }
    }
    // Replaces the queue with this pass's set; sites whose check failed are absent from it.
    overallBackfillProgressMetadataHandler.setBackfillQueue(catalogEnabledSites);
  }

  // Returns an Iterator over the sites from the given iterator with the sites whose luids appear
  // in the comma-separated list moved to the front.
  @VisibleForTesting
  Iterator<SiteOuterClass.Site> orderSites(Iterator<SiteOuterClass.Site> siteIterator, String paidSitesString) {
      // Entries are split on commas without trimming, so "a, b" yields "a" and " b", and the
      // second matches only a luid that starts with a space.
      Set<String> paidSiteLuids = new HashSet<>(Arrays.asList(paidSitesString.split(",")));
      Deque<SiteOuterClass.Site> orderedSites = new LinkedList<>();
      // The loop stops once every paid luid has been found, which avoids testing the remaining
      // sites.
      while (siteIterator.hasNext() && !paidSiteLuids.isEmpty()) {
        SiteOuterClass.Site site = siteIterator.next();
        // Put paid sites in the front of the list
        if (paidSiteLuids.contains(site.getLuid())) {
          // addFirst reverses the order in which paid sites are met: for sites A (paid), B, C
          // (paid), the deque becomes C, A, B.
          orderedSites.addFirst(site);
          // Removing the found luid means a later site with the same luid is placed at the back.
          paidSiteLuids.remove(site.getLuid());
        } else {
          // Put non-paid sites in the back of the list
          orderedSites.addLast(site);
        }
      }
      // Sites not visited by the loop are appended in iterator order.
      siteIterator.forEachRemaining(orderedSites::addLast);
      // Luids still left were never matched by any listed site.
      if (!paidSiteLuids.isEmpty()) {
        log.info(
            "The following site luids are present in the paid sites config, but do not match any"
                + " existing sites: {}",
            String.join(", ", paidSiteLuids));
      }
      return orderedSites.iterator();
  }
}
