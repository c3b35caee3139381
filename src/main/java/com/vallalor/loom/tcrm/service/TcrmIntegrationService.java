/*
 * Declares the steps of publishing a local CSV file to TCRM. First, metadata JSON creates an
 * InsightsExternalData header whose id is returned. Next, the file is uploaded in parts against
 * that id, processing is requested, and completion is polled. uploadCsv runs the whole sequence,
 * and getTcrmAccessToken supplies the token the other methods take.
 */
package com.vallalor.loom.tcrm.service;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.lang.api.publishmodel.tcrm.PublishToTcrmModel;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;

public interface TcrmIntegrationService {
  boolean uploadCsv(File localDatasetCsv,
                    String metadataJson,
                    PublishToTcrmModel publishToTcrmRequestModel,
                    String accessToken,
                    FlowEditSession flowEditSession);


  String getInsightsExternalDataId (byte[] metadataJson,
                                    String accessToken,
                                    PublishToTcrmModel publishToTcrmModel)
      throws URISyntaxException, IOException;

  void uploadDataInParts(File file,
                         String accessToken,
                         String insightsExternalDataId,
                         PublishToTcrmModel publishToTcrmModel,
                         FlowEditSession flowEditSession)
      throws IOException, URISyntaxException;

  void processData(String insightsExternalDataId, String accessToken, PublishToTcrmModel publishToTcrmModel)
      throws URISyntaxException, JsonProcessingException;

  /**
   * Returns false while processing is still underway, so callers poll until it returns true.
   */
  boolean isUploadCompleted(String accessToken, String insightsExternalDataId, PublishToTcrmModel publishToTcrmModel)
      throws URISyntaxException;

  String getTcrmAccessToken(String connectionId, String userName, String serverUrl);
}
