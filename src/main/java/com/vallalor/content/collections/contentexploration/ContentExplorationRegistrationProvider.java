package com.vallalor.content.collections.contentexploration;

import com.vallalor.voltron.types.registration.IContentRegistration;
import com.vallalor.voltron.types.registration.ReflectionContentRegistrationFactory;

import org.springframework.context.annotation.Bean;
import org.springframework.stereotype.Component;

/**
 * Provide a voltron content registration
 * to recognize content exploration types.
 */
@Component
public class ContentExplorationRegistrationProvider {

    /**
     * Builds the content registration by reflection over the types under the
     * com.vallalor.voltron.types package.
     */
    @Bean
    public IContentRegistration get() {
        return ReflectionContentRegistrationFactory.create(new String[]{"com.vallalor.voltron.types"});
    }

}
