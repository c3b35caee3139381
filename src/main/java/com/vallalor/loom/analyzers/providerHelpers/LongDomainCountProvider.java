package com.vallalor.loom.analyzers.providerHelpers;

import com.vallalor.loom.lang.api.model.providers.LongColumnProvider;

/**
 * Domain counts over an integer column.
 */
public class LongDomainCountProvider extends LongDomainCountProviderBase<LongColumnProvider> {
}
