/*
 * Exposes the autocomplete-enabled flag read from
 * contentexploration.templates.autocomplete.enabled; the placeholder has no default, so the
 * context fails to start if the property is missing.
 */
package com.vallalor.voltron.config;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Configuration;

@Configuration
@EnableConfigurationProperties
public class AutocompleteConfig
{
    @Value("${contentexploration.templates.autocomplete.enabled}")
    private boolean autocompleteEnabled;

    public boolean getAutocompleteEnabled()
    {
        return this.autocompleteEnabled;
    }
}
