package com.vallalor.loom.analyzers.providerHelpers;

import com.vallalor.loom.lang.api.model.providers.DateTimeColumnProvider;

/**
 * Domain counts over a date or date-time column; the domain values are epoch milliseconds.
 */
public class DateTimeDomainCountProvider extends LongDomainCountProviderBase<DateTimeColumnProvider> {
}
