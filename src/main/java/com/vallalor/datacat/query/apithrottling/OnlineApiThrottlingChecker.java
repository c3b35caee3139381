package com.vallalor.datacat.query.apithrottling;

import com.vallalor.datacat.commons.auth.ClientSideException;
import com.vallalor.datacat.commons.client.SiteServiceClient;
import com.vallalor.datacat.commons.launchcontrol.OnlineEnvironmentCondition;
import com.vallalor.domain.content.v1.SiteOuterClass.Site;
import com.vallalor.domain.content.v1.UserOuterClass.User;
import com.elverel.instrumentation.Instrumentation;
import com.elverel.tokenbucket.ITokenBucket;
import com.elverel.tokenbucket.ITokenBucketFactory;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Conditional;
import org.springframework.stereotype.Component;

/**
 * Implement API throttling using a per-site token bucket.
 */
@Slf4j
@Component

@Conditional(OnlineEnvironmentCondition.class)//include only when deploying in online environment
public class OnlineApiThrottlingChecker implements IApiThrottlingChecker {

    private static final String TOKEN_BUCKET_NAME = "api.graphql.catalog";

    private static final String RATE_EXCEEDED_MSG =
            "The Metadata API can't process your request because the site has " +
            "exceeded its rate limit. Try again in %d seconds. ";


    private final ITokenBucketFactory bucketFactory;
    private final SiteServiceClient siteServiceClient;

    @Autowired
    public OnlineApiThrottlingChecker(final ITokenBucketFactory bucketFactory,
                                      final SiteServiceClient siteServiceClient) {
        this.bucketFactory = bucketFactory;
        this.siteServiceClient = siteServiceClient;
    }

    /**
     * Checks to see whether a token is available in the bucket. If so, the token is consumed and the method immediately returns. If
     * not, it then calls getTimeToRefill to compute when the next token will be available. It then does some logging and emits a
     * count for use in monitoring.
     */
    @Override
    public void checkRate(final User user) {
        // The site is looked up on every call, before any token check.
        Site site = siteServiceClient.getSite(user.getSiteUri());
        // The bucket is keyed by the fixed name plus the site luid, so all users of one site share
        // one limit.
        ITokenBucket tokenBucket = bucketFactory.bucket(TOKEN_BUCKET_NAME, site.getLuid());

        // A throttled call does not consume a token, so repeated rejected calls do not lengthen
        // the wait.
        if (!tokenBucket.consumeOneTokenIfAvailable()) {
            // getSeconds truncates, so a wait under one second is reported as 0.
            long secondsToWait = tokenBucket.getTimeToRefill(1L).getSeconds();
            LOGGER.info("Throttled: {} site luid:{} for {} seconds",
                    TOKEN_BUCKET_NAME, site.getLuid(), secondsToWait);
            Instrumentation.meter("microservice.datacat.OnlineApiThrottlingChecker.requestThrottled");
            // For example, a wait of 12 produces the message "Try again in 12 seconds."
            throw new ClientSideException(new RateExceededGraphQLError(String.format(RATE_EXCEEDED_MSG,
                    secondsToWait)));
        }
    }
}
