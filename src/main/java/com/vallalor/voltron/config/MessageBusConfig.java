/*
 * Builds the message bus wiring: two receiver beans, a list of replicated subscriptions, and a
 * MessageBusSubscriber that takes that list. Each subscription pairs a receiver with two names, a
 * gate predicate and a subscriber count. Spring resolves the receivers first, passes them into
 * getSubscriptions, and then hands the finished list to getMessageBusSubscriber. Two boolean
 * properties decide at startup which subscriptions exist.
 */
package com.vallalor.voltron.config;

import com.google.common.collect.ImmutableList;
import com.vallalor.featureflag.IFeatureFlagService;
import com.vallalor.voltron.message.MessageBusSubscriber;
import com.vallalor.voltron.message.PermissionsChangedReceiver;
import com.vallalor.voltron.message.PermissionsSyncReceiver;
import com.vallalor.voltron.message.ReplicatedSubscription;
import com.vallalor.voltron.permissions.PermissionsBroker;
import com.vallalor.voltron.permissions.PermissionsSync;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class MessageBusConfig  {
  /**
   * Both subscriber counts fall back to 3 when their property is absent, and each is passed
   * unchanged as the last ReplicatedSubscription argument.
   */
  @Value("${contentexploration.messagebus.permissionschanged.subscribercount:3}")
  private Integer permissionsChangedSubscriberCount;

  @Value("${contentexploration.messagebus.permissionssync.subscribercount:3}")
  private Integer permissionsSyncSubscriberCount;

  /**
   * These two switches are read once, when getSubscriptions runs, and decide whether each
   * subscription is built at all.
   */
  @Value("${contentexploration.permissions.subscribe_to_changes_enabled:}")
  private Boolean subscribeForPermissionChanges;

  @Value("${contentexploration.permissions.sync.enabled:}")
  private Boolean syncPermisions;

  @Bean
  Iterable<ReplicatedSubscription> getSubscriptions(PermissionsChangedReceiver permissionsChangedReceiver,
                                                    PermissionsSyncReceiver permissionsSyncReceiver,
                                                    IFeatureFlagService featureFlagService) {
    ImmutableList.Builder<ReplicatedSubscription> listBuilder = ImmutableList.builder();

    // the feature flag is read through the subscription's predicate rather than here
    if (syncPermisions) {
      // The gate for the sync subscription calls isEnabledForServer with the flag name and true
      // each time the gate itself is invoked.
      ReplicatedSubscription rs =
        new ReplicatedSubscription("search-permissions-sync", "SyncSearchPermissions",
                                   permissionsSyncReceiver,
                                   () -> featureFlagService.isEnabledForServer("CrassSyncsPermissions",
                                                                               true),
                                   permissionsSyncSubscriberCount);
      listBuilder.add(rs);
    }

    if (subscribeForPermissionChanges) {
      ReplicatedSubscription rs =
        new ReplicatedSubscription("permission-events", "SearchServicePermissionEvents",
                                   permissionsChangedReceiver, () -> {
                                     // This gate always passes, so only
                                     // subscribeForPermissionChanges controls the
                                     // permission-events subscription.
                                     return true;
                                   }, permissionsChangedSubscriberCount);
      listBuilder.add(rs);
    }

    // The sync subscription comes before permission events in the list. If both switches are off,
    // the list is empty and the subscriber receives no subscriptions.
    return listBuilder.build();
  }


  @Bean
  PermissionsChangedReceiver getPermissionsChangedReceiver(AppConfig config, PermissionsBroker broker,
                                                           IFeatureFlagService featureFlagService) {
    return new PermissionsChangedReceiver(config, broker, featureFlagService);
  }

  @Bean
  PermissionsSyncReceiver getPermissionsSyncReceiver(PermissionsSync permissionsSync) {
    return new PermissionsSyncReceiver(permissionsSync);
  }

  /**
   * Spring resolves this parameter by type to the immutable list built by getSubscriptions.
   */
  @Bean
  MessageBusSubscriber getMessageBusSubscriber(Iterable<ReplicatedSubscription> subscriptions) {
    return new MessageBusSubscriber(subscriptions);
  }
}
