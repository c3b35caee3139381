package com.vallalor.datacat.commons.providerconfig;

import java.util.List;

/**
 * Supplies the configurations of the enabled content (provider) services.
 */
public interface IContentServiceConfigurationSupplier {
    List<ContentServiceConfiguration> getConfigs();
}
