package com.vallalor.loom.tcrm.service.impl;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.google.common.base.Preconditions;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.lang.api.publishmodel.tcrm.InsightsExternalDataModel;
import com.vallalor.loom.lang.api.publishmodel.tcrm.InsightsExternalDataPartModel;
import com.vallalor.loom.lang.api.publishmodel.tcrm.PublishToTcrmModel;
import com.vallalor.loom.lang.api.utils.LoomFileUtils;
import com.vallalor.loom.salesforce.security.SalesforceCredentialsProvider;
import com.vallalor.loom.salesforce.security.model.SalesforceConnectionKey;
import com.vallalor.loom.salesforce.security.model.SalesforceCredentials;
import com.vallalor.loom.tcrm.service.TcrmIntegrationService;
import com.vallalor.loom.tcrm.utils.TcrmIntegrationUtils;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.tomcat.util.codec.binary.Base64;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

public class TcrmIntegrationServiceImpl implements TcrmIntegrationService {

  /**
   * Key of the new record's id in the JSON map returned by the InsightsExternalData POST.
   */
  public static final String INSIGHTS_EXTERNAL_DATA_ID = "id";
  public static final String INSIGHTS_EXTERNAL_DATA_PART_URL = "/services/data/v53.0/sobjects/InsightsExternalDataPart";
  public static final String INSIGHTS_EXTERNAL_DATA_URL = "/services/data/v53.0/sobjects/InsightsExternalData/";
  /**
   * Action value sent in the PATCH body to start processing of the uploaded parts.
   */
  public static final String TCRM_PATCH_ACTION = "Process";
  /**
   * Every endpoint is built as this prefix, then getInstanceUrl, then a path, so the instance URL
   * must be a bare host name without a scheme.
   */
  private static final String HTTPS_PREFIX = "https://";

  /**
   * Used only by getTcrmAccessToken; the upload methods take the token as an argument.
   */
  private final SalesforceCredentialsProvider credentialsProvider;

  public TcrmIntegrationServiceImpl(SalesforceCredentialsProvider credentialsProvider) {
    this.credentialsProvider = credentialsProvider;
  }

  @Override
  public boolean uploadCsv(File localDatasetCsv, String metadataJson, PublishToTcrmModel publishToTcrmModel
      , String accessToken, FlowEditSession flowEditSession){
    // These checks sit before the try block, so a null argument throws NullPointerException to the
    // caller rather than returning false. metadataJson is not checked; a null value fails at
    // getBytes below, is caught and gives false.
    Preconditions.checkNotNull(publishToTcrmModel, "publishToTcrmModel is required.");
    Preconditions.checkNotNull(localDatasetCsv, "localDatasetCsv is required.");
    Preconditions.checkNotNull(accessToken, "accessToken is required.");
    Preconditions.checkNotNull(flowEditSession, "flowEditSession is required.");

    try {
      // The steps run in this order because the part upload, the PATCH and the polling all need
      // the header id returned here.
      String insightsExternalDataId = getInsightsExternalDataId(metadataJson.getBytes(), accessToken, publishToTcrmModel);
      uploadDataInParts(localDatasetCsv, accessToken, insightsExternalDataId, publishToTcrmModel, flowEditSession);
      processData(insightsExternalDataId, accessToken, publishToTcrmModel);
      // Polls every 500 ms with no attempt limit. The loop ends when the status leaves New,
      // InProgress and Queued, or when isUploadCompleted throws for Failed, NotProcessed or a
      // missing status.
      while (! isUploadCompleted(accessToken, insightsExternalDataId, publishToTcrmModel)) {
        Thread.sleep(500);
      }
    } catch (IOException | RuntimeException | URISyntaxException | InterruptedException e) {
      // Any failure in the sequence is printed and turned into false, including HTTP errors thrown
      // by RestTemplate and an interrupt during the sleep.
      e.printStackTrace();
      return false;
    }
    return true;
  }

  @Override
  public String getInsightsExternalDataId(byte[] binaryData, String accessToken, PublishToTcrmModel publishToTcrmModel)
      throws URISyntaxException, IOException {
    String serverUrl = HTTPS_PREFIX +
        publishToTcrmModel.getInstanceUrl() +
        INSIGHTS_EXTERNAL_DATA_URL;
    URI uri = new URI(serverUrl);
    String encUrl = URLEncoder.encode(serverUrl, StandardCharsets.UTF_8.toString());
    HttpHeaders headers = TcrmIntegrationUtils.getHttpHeadersForTcrm(accessToken);
    // The metadata JSON bytes travel Base64-encoded inside the request model built next.
    String encodedData = Base64.encodeBase64String(binaryData);

    InsightsExternalDataModel requestModel = TcrmIntegrationUtils.populatePublishToTcrmRequestModel(
        publishToTcrmModel,
        encodedData);

    String requestJson = TcrmIntegrationUtils.getRequestJson(requestModel);

    RestTemplate restTemplate = new RestTemplate();
    HttpEntity<String> request = new HttpEntity<>(requestJson, headers);
    // RestTemplate's default error handler throws on 4xx and 5xx responses, so the check below
    // only catches a null result or another non-2xx status such as 3xx.
    ResponseEntity<Object> result = restTemplate.postForEntity(uri, request, Object.class);

    if (Objects.isNull(result) || !result.getStatusCode().is2xxSuccessful()) {
      throw new RuntimeException("Error in getting InsightsExternalData from TCRM.");
    }

    // The JSON body arrives as a generic map. Its "id" value is the header id that the part
    // uploads, the PATCH and the status polls refer to, and a body without "id" yields null.
    return (String)
        ((Map)
            result.getBody())
            .get(INSIGHTS_EXTERNAL_DATA_ID);
  }

  @Override
  public void uploadDataInParts(File file,
                                String accessToken,
                                String insightsExternalDataId,
                                PublishToTcrmModel publishToTcrmModel,
                                FlowEditSession flowEditSession)
      throws IOException, URISyntaxException {

    LinkedList<String> insightsExternalDataIdList = new LinkedList<>();
    // splitFile returns the parts keyed by part number. Each part is posted with its own key as
    // the part number, in the map's key iteration order.
    Map<Integer, File> fileParts =
        LoomFileUtils.splitFile(file, flowEditSession, LoomFileUtils.FILE_SPLIT_DEFAULT_BUFFER_SIZE);

    for (Integer partNumber : fileParts.keySet()) {
      HttpHeaders headers = TcrmIntegrationUtils.getHttpHeadersForTcrm(accessToken);
      MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();

      // Each part is read fully into memory and Base64-encoded, which grows it by a third: 3 bytes
      // become 4 characters. The split buffer size therefore bounds the memory used per request.
      byte [] binaryData = FileUtils.readFileToByteArray(fileParts.get(partNumber));
      String encodedData = Base64.encodeBase64String(binaryData);

      InsightsExternalDataPartModel requestModel = new InsightsExternalDataPartModel();
      requestModel.setEncodedDataFile(encodedData);
      requestModel.setInsightsExternalDataId(insightsExternalDataId);
      requestModel.setPartNumber(partNumber);

      String requestJson = TcrmIntegrationUtils.getRequestJson(requestModel);

      HttpEntity<MultiValueMap<String, Object>> partialFileRequest = new HttpEntity<>(map, headers);

      URI uri = new URI(
          HTTPS_PREFIX +
          publishToTcrmModel.getInstanceUrl() +
          INSIGHTS_EXTERNAL_DATA_PART_URL);

      RestTemplate restTemplate = new RestTemplate();
      HttpEntity<String> request = new HttpEntity<>(requestJson, headers);

      // Parts are posted one at a time. The first failed post stops the loop, leaving the earlier
      // parts uploaded under the same header id.
      ResponseEntity<Object> result = restTemplate.postForEntity(uri, request, Object.class);

      if (Objects.isNull(result) || !result.getStatusCode().is2xxSuccessful()) {
        throw new RuntimeException("Error in uploading the data to TCRM.");
      }
    }
  }

  @Override
  public void processData(String insightsExternalDataId, String accessToken, PublishToTcrmModel publishToTcrmModel)
      throws URISyntaxException, JsonProcessingException {

    String serverUrl = HTTPS_PREFIX +
        publishToTcrmModel.getInstanceUrl() +
        INSIGHTS_EXTERNAL_DATA_URL +
        insightsExternalDataId;

    RestTemplate restTemplate = new RestTemplate();
    HttpClient httpClient = HttpClientBuilder.create().build();
    // The Apache HttpComponents request factory is set because the default JDK
    // HttpURLConnection-based factory cannot send PATCH.
    restTemplate.setRequestFactory( new HttpComponentsClientHttpRequestFactory( httpClient ) );

    HttpHeaders reqHeaders = TcrmIntegrationUtils.getHttpHeadersForTcrm(accessToken);

    InsightsExternalDataModel requestModel = new InsightsExternalDataModel();
    // The body carries the Process action, which asks TCRM to start assembling and loading the
    // uploaded parts.
    requestModel.setAction(TcrmIntegrationServiceImpl.TCRM_PATCH_ACTION);
    String requestJson = TcrmIntegrationUtils.getRequestJson(requestModel);
    HttpEntity<String> requestEntity = new HttpEntity<String>(requestJson, reqHeaders);

    ResponseEntity<Object> result = restTemplate.exchange(serverUrl,
        HttpMethod.PATCH,
        requestEntity,
        Object.class);

    if (Objects.isNull(result) || !result.getStatusCode().is2xxSuccessful()) {
      throw new RuntimeException("Error in making the patch call to TCRM.");
    }
  }

  @Override
  public boolean isUploadCompleted(String accessToken, String insightsExternalDataId, PublishToTcrmModel publishToTcrmModel)
                                                          throws URISyntaxException {

    String serverUrl = HTTPS_PREFIX +
        publishToTcrmModel.getInstanceUrl() +
        INSIGHTS_EXTERNAL_DATA_URL +
        insightsExternalDataId;

    URI uri = new URI(serverUrl);
    HttpHeaders headers = TcrmIntegrationUtils.getHttpHeadersForTcrm(accessToken);
    RestTemplate restTemplate = new RestTemplate();
    HttpEntity<String> request = new HttpEntity<>(headers);

    // The GET returns the header record as JSON; its Status field decides the outcome below.
    ResponseEntity<Object> result = restTemplate.exchange(uri, HttpMethod.GET, request, Object.class);

    // A null result gives an empty status, and a body without Status gives null.
    String status = Objects.nonNull(result)?
        (String) ((Map) result.getBody()).get("Status") : "";


    // Because isEmpty is tested first, a null result throws here before getStatusCode is reached.
    // Throwing rather than returning false makes the caller's poll loop stop.
    if (StringUtils.isEmpty(status) || !result.getStatusCode().is2xxSuccessful()) {
      throw new RuntimeException("Error in getting file upload process status from TCRM.");
    }

    // matches tests the whole string, so "Failed" matches but "FailedX" does not. The record's
    // StatusMessage becomes the exception message.
    if (status.matches("Failed|NotProcessed")){
      throw new RuntimeException((String)((Map)result.getBody()).get("StatusMessage"));
    }

    // New, InProgress and Queued mean still running; any other non-empty status counts as
    // finished.
    if (status.matches("New|InProgress|Queued")) {
      return false;
    } else {
      return true;
    }
  }

  @Override
  public String getTcrmAccessToken(String connectionId, String userName, String serverUrl) {
    // connectionId together with these two attributes forms the key looked up in the credentials
    // provider.
    Map<String, String> connectionAttributes = new LinkedHashMap<>();
    connectionAttributes.put("username", userName);
    connectionAttributes.put("server", serverUrl);

    SalesforceConnectionKey key = new SalesforceConnectionKey(connectionId, connectionAttributes);
    SalesforceCredentials credentials = credentialsProvider.getCurrentCredentials(key);
    // Returns null when the provider has no credentials for the key; a null token passed on to
    // uploadCsv fails its accessToken check with NullPointerException.
    return credentials != null ? credentials.getAccessToken() : null;
  }
}
