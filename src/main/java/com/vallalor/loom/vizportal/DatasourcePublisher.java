/*
 * Authenticates a user against a publish server and publishes a datasource there by completing the
 * caller's parameters and delegating to DatasourcePublishUtil.publish. Whether publishing is
 * possible is fixed at construction: the REST client is created only when the publisher is
 * enabled, and publish refuses otherwise. The retry count and auth helper come in through the
 * constructor and are applied to every publish call.
 */
package com.vallalor.loom.vizportal;

import com.vallalor.loom.vizportal.exceptions.VizportalAuthenticationException;
import com.vallalor.loom.vizportal.exceptions.VizportalPublishDatasourceException;
import com.vallalor.loom.vizportal.exceptions.VizportalQueryException;
import com.vallalor.loom.vizportal.restApi.v23.VizportalRestApiClientV23;
import com.vallalor.maestro.vizportal.VizportalAuthInfo;
import com.elverel.instrumentation.Instrumented;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DatasourcePublisher {
    private static final Logger logger = LoggerFactory.getLogger(DatasourcePublisher.class);

    private final boolean enabled;
    private final VizportalRestApiClientV23 vizportalRestApiClientV23;
    private final TableauServerAuthUtil tableauServerAuthUtil;
    private final int publishDatasourceRetryTimes;

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * When disabled, the REST client stays null; authenticate still works because it uses only the
     * auth helper.
     */
    public DatasourcePublisher(boolean enabled, int publishDatasourceRetryTimes,
            TableauServerAuthUtil tableauServerAuthUtil) {
        this.enabled = enabled;
        if (enabled) {
            this.vizportalRestApiClientV23 = new VizportalRestApiClientV23();
        } else {
            this.vizportalRestApiClientV23 = null;
        }
        this.tableauServerAuthUtil = tableauServerAuthUtil;
        this.publishDatasourceRetryTimes = publishDatasourceRetryTimes;
    }

    @Instrumented(value = "microservices.maestro.vizportal.publisher.publishDataSource")
    public DatasourceMetadata publish(DatasourcePublishParameters publishParameters, long userId,
            String publishServerUrl) throws VizportalAuthenticationException, java.io.FileNotFoundException,
            VizportalPublishDatasourceException, VizportalQueryException {

        {
            // Checked first, so a disabled publisher throws before authenticating or touching any
            // file.
            if (!enabled) {
                logger.error("Cannot publish datasource as DatasourcePublisher is disabled");
                throw new UnsupportedOperationException();
            }

            logger.info("Publishing extract file {} to project {} as datasource named {} for user {}",
                    publishParameters.extractFilePath, publishParameters.projectName, publishParameters.datasourceName,
                    userId);

            // Authentication comes before the file check, so an authentication failure throws
            // before anything is logged about the tds file.
            final VizportalAuthInfo authInfo = tableauServerAuthUtil.authenticate(userId, publishServerUrl);

            // debugging logging
            File tdsFile = new File(publishParameters.tdsFilePath);
            // The existence check only logs, so a missing tds file does not stop the publish; a
            // null path makes the File constructor throw NullPointerException.
            if (!tdsFile.exists()) {
                logger.error("The tds file {} does not exist!", publishParameters.tdsFilePath);
            } else {
                logger.info("The tds file {} exists on file system.", publishParameters.tdsFilePath);
            }

            // The with-methods change the caller's object in place, so the caller's parameters
            // also end up holding this retry count, auth info and client; the reassignment refers
            // to that same object.
            publishParameters = publishParameters.withRetryTimes(publishDatasourceRetryTimes).withAuthInfo(authInfo)
                    .withVizportalRestApiClient(vizportalRestApiClientV23);
            return DatasourcePublishUtil.publish(publishParameters);
        }
    }

    /**
     * Uses the same auth helper as publish, whatever the enabled flag.
     */
    public VizportalAuthInfo authenticate(long userId, String serverUrl)
            throws VizportalAuthenticationException {
        // Authenticates the user against the given server
        return tableauServerAuthUtil.authenticate(userId, serverUrl);
    }

}
