package com.vallalor.maestro.vizportal;

import com.vallalor.maestro.vizportal.exceptions.VizportalPublishDatasourceException;
import com.vallalor.maestro.vizportal.exceptions.VizportalQueryException;
import com.vallalor.maestro.vizportal.restApi.v23.VizportalRestApiClientV23;

import java.io.FileNotFoundException;

/**
 * The server a semantic service publishes to: a site signed in to through the REST API.
 */
public class SemanticServiceVizportalAdaptor {
    private final VizportalAuthInfo authInfo;
    private final VizportalRestApiClientV23 client;

    public SemanticServiceVizportalAdaptor(VizportalAuthInfo authInfo, VizportalRestApiClientV23 client) {
        this.authInfo = authInfo;
        this.client = client;
    }

    /**
     * Publishes the .tds packaged with its data file into the named project of the site, and
     * returns the id of the published datasource.
     */
    public String publishDataSource(String projectName, String datasourceName, String tdsFilePath, String dataFilePath,
                                    String description)
            throws FileNotFoundException, VizportalPublishDatasourceException, VizportalQueryException {
        return DatasourcePublishUtil.publish(projectName, datasourceName, tdsFilePath, dataFilePath, description, 0,
                authInfo, client);
    }
}
