package com.vallalor.maestro.vizportal.restApi.shared;

/**
 * The kinds of content that can be certified; the name, lowercased, is the REST path value.
 */
public enum CertifiableContentType {
    DATABASES,
    TABLES,
    DATASOURCES
}
