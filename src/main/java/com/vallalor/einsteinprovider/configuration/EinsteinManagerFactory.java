/*
 * Builds the manager objects that call the remote analytics API, one new instance per request for
 * a bean. Every bean method is prototype-scoped and takes an access token, so each lookup, such as
 * getBean(DatasetManager.class, token), yields a fresh manager bound to that token. All managers
 * share the one injected RestTemplate and EinsteinProviderConfig. Only StoryManager also receives
 * the injected ObjectMapper.
 */
package com.vallalor.einsteinprovider.configuration;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.vallalor.einsteinprovider.entities.managers.AnalysesManager;
import com.vallalor.einsteinprovider.entities.managers.DatasetManager;
import com.vallalor.einsteinprovider.entities.managers.ModelManager;
import com.vallalor.einsteinprovider.entities.managers.PredictionDefinitionManager;
import com.vallalor.einsteinprovider.entities.managers.PredictionManager;
import com.vallalor.einsteinprovider.entities.managers.StoryManager;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.config.ConfigurableBeanFactory;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Scope;
import org.springframework.web.client.RestTemplate;

@Configuration
public class EinsteinManagerFactory {

    /**
     * Shared by every manager built here, so its converters and error handler apply to all their
     * calls.
     */
    @Autowired
    RestTemplate m_restTemplate;

    @Autowired
    ObjectMapper m_objectMapper;

    @Autowired
    EinsteinProviderConfig config;

    /**
     * Prototype scope makes Spring call this method on each lookup with the caller's arguments
     * instead of caching one instance, which is what lets the token differ per manager.
     */
    @Bean
    @Scope(value = ConfigurableBeanFactory.SCOPE_PROTOTYPE)
    public DatasetManager datasetManager(String accessToken) {
        return new DatasetManager(accessToken, m_restTemplate, config);
    }

    @Bean
    @Scope(value = ConfigurableBeanFactory.SCOPE_PROTOTYPE)
    public StoryManager storyManager(String accessToken) {
        // StoryManager is the only manager given the ObjectMapper; the others get just the token,
        // client and config.
        return new StoryManager(accessToken, m_restTemplate, m_objectMapper, config);
    }

    @Bean
    @Scope(value = ConfigurableBeanFactory.SCOPE_PROTOTYPE)
    public ModelManager modelManager(String accessToken) {
        return new ModelManager(accessToken, m_restTemplate, config);
    }

    @Bean
    @Scope(value = ConfigurableBeanFactory.SCOPE_PROTOTYPE)
    public PredictionDefinitionManager predictionDefinitionManager(String accessToken) {
        return new PredictionDefinitionManager(accessToken, m_restTemplate, config);
    }

    @Bean
    @Scope(value = ConfigurableBeanFactory.SCOPE_PROTOTYPE)
    public AnalysesManager analysesManager(String accessToken) {
        return new AnalysesManager(accessToken, m_restTemplate, config);
    }

    /**
     * The bean name comes from the method name, so it is the capitalised "WaveQueryManager",
     * unlike the other beans; lookups by name must use that spelling.
     */
    @Bean
    @Scope(value = ConfigurableBeanFactory.SCOPE_PROTOTYPE)
    public com.vallalor.einsteinprovider.entities.managers.WaveQueryManager WaveQueryManager(String accessToken) {
        return new com.vallalor.einsteinprovider.entities.managers.WaveQueryManager(accessToken, m_restTemplate, config);
    }

    @Bean
    @Scope(value = ConfigurableBeanFactory.SCOPE_PROTOTYPE)
    public PredictionManager predictionManager(String accessToken) {
        return new PredictionManager(accessToken, m_restTemplate, config);
    }

}
