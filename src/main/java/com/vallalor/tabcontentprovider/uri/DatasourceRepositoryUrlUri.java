/*
 * Value object naming a datasource by siteLuid and repositoryUrl; toString renders
 * "sites/<site>/datasources/<url>", the same shape DatasourceUri produces, and nothing here parses
 * it back.
 */
package com.vallalor.tabcontentprovider.uri;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;

@AllArgsConstructor
@EqualsAndHashCode
public class DatasourceRepositoryUrlUri {

    private static final String URI_FORMAT = "sites/%s/datasources/%s";

    @Getter
    private final String siteLuid;

    @Getter
    private final String repositoryUrl;

    @Override
    public String toString() {
        return String.format(URI_FORMAT, siteLuid, repositoryUrl);
    }
}
