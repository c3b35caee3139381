package com.vallalor.datacat.commons.availability;

import com.vallalor.datacat.commons.IPipelineSettings;
import com.vallalor.datacat.commons.auth.ClientSideException;
import com.vallalor.datacat.commons.launchcontrol.OnPremEnvironmentCondition;
import com.vallalor.domain.content.v1.UserOuterClass;

import org.springframework.context.annotation.Conditional;
import org.springframework.stereotype.Component;

/**
 * On-Prem implementation of {@link IDataAvailabilityChecker} which simply checks that the admin has enabled the
 * Metadata API FF.  Therefore launchcontrol is not checked for On-Prem.
 * <p>
 * The user context here is unused since the FF is a global check regardless of the user's site.
 * @see OnPremEnvironmentCondition
 */
@Component
@Conditional(OnPremEnvironmentCondition.class)
public class OnPremAvailabilityChecker implements IDataAvailabilityChecker {

    private final IPipelineSettings pipelineSettings;

    /**
     * Constructor for {@link OnPremAvailabilityChecker}.
     * @param pipelineSettings The pipeline settings used to check the FF
     */
    public OnPremAvailabilityChecker(IPipelineSettings pipelineSettings) {
        this.pipelineSettings = pipelineSettings;
    }

    // NOTE : this must be modified if pipelinesettings becomes an instance/site level setting!
    @Override
    public void checkAvailabilityForUser(final UserOuterClass.User user) {
        // The flag is global, so user is never read and may be null; every user gets the same
        // result.
        if (!pipelineSettings.isMetadataIngestionEnabled()) {
            // Wrapped in ClientSideException carrying the FEATURE_DISABLED error, which tells the
            // admin how to enable the API.
            throw new ClientSideException(new MetadataApiDisabledGraphQLError());
        }
    }
}
