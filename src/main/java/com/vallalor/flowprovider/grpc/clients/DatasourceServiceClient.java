/*
 * Spring component that fetches one page of a datasource document from a remote datasource
 * service, whose proxy it creates once from the injected ProxyClientFactory.
 */
package com.vallalor.flowprovider.grpc.clients;

import com.google.common.base.Strings;
import com.vallalor.datacatjavaclientinterfaces.IDatasourceService;
import com.vallalor.domain.content.v1.DatasourceServiceOuterClass.GetDatasourceDocumentResponse;
import com.vallalor.grpc.clientbuilder.ProxyClientFactory;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Slf4j
@Component
public class DatasourceServiceClient {
  private final IDatasourceService datasourceService;

  @Autowired
  public DatasourceServiceClient(ProxyClientFactory grpcProxyClientFactory) {
    this.datasourceService = grpcProxyClientFactory.createClient(IDatasourceService.class);
  }

  /**
   * A null page token is sent as an empty string, and the datasource URI is passed through without
   * checks.
   */
  public GetDatasourceDocumentResponse getDatasourceDocumentPage(String datasourceUri, String pageToken) {
    if (pageToken == null) {
      pageToken = "";
    }

    return datasourceService
            .getDatasourceDocument(datasourceUri, Strings.nullToEmpty(pageToken));
  }
}
