package com.vallalor.loom.rest.impl;

import com.vallalor.loom.rest.services.ILocaleService;

/** The locale service; the formatters' locale is kept in the application settings. */
public class LocaleService implements ILocaleService {
}
