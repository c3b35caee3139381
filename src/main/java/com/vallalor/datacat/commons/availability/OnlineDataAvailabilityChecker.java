package com.vallalor.datacat.commons.availability;

import com.vallalor.datacat.commons.auth.ClientSideException;
import com.vallalor.datacat.commons.client.SiteServiceClient;
import com.vallalor.datacat.commons.launchcontrol.LaunchControlClient;
import com.vallalor.datacat.commons.launchcontrol.OnlineEnvironmentCondition;
import com.vallalor.domain.content.v1.UserOuterClass;
import com.elverel.instrumentation.Instrumentation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Conditional;
import org.springframework.stereotype.Component;

/**
 * The online implementation of {@link IDataAvailabilityChecker} which checks launchcontrol to see if the site has been
 * enabled for Metadata API.
 */
@Component
@Conditional(OnlineEnvironmentCondition.class)
public class OnlineDataAvailabilityChecker implements IDataAvailabilityChecker {

    private final SiteServiceClient siteServiceClient;
    private final LaunchControlClient launchControlClient;

    /**
     * Constructor for the {@link OnlineDataAvailabilityChecker}.
     * @param siteServiceClient Used to fetch site info for the site id of a user
     * @param launchControlClient Used to query launchcontrol data
     */
    @Autowired
    public OnlineDataAvailabilityChecker(
            final SiteServiceClient siteServiceClient,
            final LaunchControlClient launchControlClient
    ) {
        this.siteServiceClient = siteServiceClient;
        this.launchControlClient = launchControlClient;
    }

    @Override
    public void checkAvailabilityForUser(final UserOuterClass.User user) {

        if(user != null) {
            // Launch control is keyed by the site luid, so the site URI is resolved first; this
            // call is outside the try, so its exceptions are not wrapped.
            final String siteUid = siteServiceClient.getSite(user.getSiteUri()).getLuid();

            try {
                final boolean siteEnabled = launchControlClient.isDataCatalogMetadataApiQueryEnabledOnSite(siteUid);
                if(!siteEnabled){
                    // Metered before throwing so that each disabled-site rejection is counted.
                    Instrumentation.meter("microservice.datacat.LaunchControlChecker.siteDisabled");
                    throw new ClientSideException(new SiteDisabledGraphQLError(siteUid));
                }
            }
            catch (LaunchControlException lce) {
                // A failed lookup becomes unchecked and is not reported as SITE_DISABLED.
                throw new RuntimeException(lce);
            }
        } else {
            // Unlike the on-prem checker, a null user is rejected, since the site must be known.
            throw new RuntimeException("authenticated user object can not be null");
        }
    }
}
