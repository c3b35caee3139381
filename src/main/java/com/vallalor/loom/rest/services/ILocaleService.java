package com.vallalor.loom.rest.services;

/** The locale the service formats values in (the formatters' locale of the application settings). */
public interface ILocaleService {
}
