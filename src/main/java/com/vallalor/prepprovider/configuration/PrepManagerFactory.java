/*
 * Spring configuration that builds the single PrepManager bean from the field-injected
 * IFlowAuthoringClient.
 */
package com.vallalor.prepprovider.configuration;

import com.vallalor.prepprovider.entities.managers.PrepManager;
import com.elverel.flow.authoring.client.IFlowAuthoringClient;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class PrepManagerFactory {

    @Autowired  IFlowAuthoringClient m_flowAuthoringClient;

    @Bean
    public PrepManager prepManager() {
        // The client is injected into the field before this bean method runs, so the manager
        // receives it ready to use.
        return new PrepManager(m_flowAuthoringClient);
    }

}
