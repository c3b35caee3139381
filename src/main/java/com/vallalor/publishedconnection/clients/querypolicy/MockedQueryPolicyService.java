/*
 * Serves query policy resolution from query fragments held in memory instead of calling a remote
 * service. loadResolveTableResponse reads a protobuf JSON classpath resource into a QueryFragment
 * and stores it under a key built from the policy and table ids. resolveTablePolicy looks that key
 * up and converts the fragment to a template query. A pair must be loaded before it is resolved,
 * and clearMockData forgets every loaded pair.
 */
package com.vallalor.publishedconnection.clients.querypolicy;

import com.vallalor.datacomposition.queryableresource.v1.QueryFragmentProtobuf;
import com.vallalor.datacomposition.queryresolution.api.converters.protobuf.Converters;
import com.vallalor.datacomposition.queryresolution.api.model.Query;
import com.vallalor.datacomposition.queryresolution.api.model.template.Template;
import com.vallalor.microservices.status.client.RemoteResourceNotFoundException;
import com.vallalor.publishedconnection.clients.mockutil.ProtobufClasspathResourceLoader;
import com.vallalor.publishedconnection.clients.mockutil.StatefulMockedClient;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MockedQueryPolicyService implements QueryPolicyService, StatefulMockedClient {
  private final Logger logger = LoggerFactory.getLogger(MockedQueryPolicyService.class);
  /**
   * Keyed by keyFor(policyLuid, tableLuid); loading the same pair again replaces the earlier
   * fragment.
   */
  private final Map<String, QueryFragmentProtobuf.QueryFragment> responses = new HashMap<>();

  @Override
  public Query<Template> resolveTablePolicy(String policyLuid, String tableLuid) {
    QueryFragmentProtobuf.QueryFragment
        fragment = responses.get(keyFor(policyLuid, tableLuid));
    // An unloaded pair raises not-found, which PConnTableCompiler treats as "no policy" and
    // compiles the table without one.
    if (fragment == null) {
      throw new RemoteResourceNotFoundException.Builder().build();
    } else {
      return Converters.convertTemplate(fragment);
    }
  }

  public QueryFragmentProtobuf.QueryFragment loadResolveTableResponse(
      String policyLuid,
      String tableLuid,
      String resourcePath,
      ClassLoader classLoader) {
    var resourceLoader = new ProtobufClasspathResourceLoader(classLoader);
    var response = resourceLoader.loadProtobufJsonIntoBuilder(
        resourcePath, QueryFragmentProtobuf.QueryFragment.newBuilder()).build();
    logger.info("Loaded mock query fragment for policy {} and table {} from {}: {}", policyLuid, tableLuid, resourcePath, response);
    responses.put(keyFor(policyLuid, tableLuid), response);
    return response;
  }

  @Override
  public void clearMockData() {
    responses.clear();
  }

  private String keyFor(String policyLuid, String tableLuid) {
    // Joins the two ids with '#', so ("p1", "t1") gives "p1#t1"; a null id is formatted as the
    // text "null".
    return String.format("%s#%s", policyLuid, tableLuid);
  }
}
