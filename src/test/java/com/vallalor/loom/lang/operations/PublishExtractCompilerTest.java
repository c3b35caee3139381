/*
 * Checks that an incremental PublishExtract step in a conductor-scheduled run signs in through the
 * publisher that the run's authentication was set up with. The test overrides the publisher's
 * authenticate to record each call and then fail. It builds the conductor authentication from no
 * builder authentication, user 7 and a map from node id to server. The frontend pass is run with a
 * run-to entry marking publish1 as incremental. The test expects one sign-in as user 7 at the
 * mapped server, and no recorded errors even though that sign-in fails.
 */
package com.vallalor.loom.lang.operations;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.lang.api.FlowNodeProperties;
import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.vallalor.loom.lang.api.logicalmodel.DisplayProps;
import com.vallalor.loom.lang.api.runto.RunToNode;
import com.vallalor.loom.lang.api.runto.RunType;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.api.types.TypeNamespace;
import com.vallalor.loom.lang.api.types.TypeRestrictions;
import com.vallalor.loom.runtime.Authentication;
import com.vallalor.loom.vizportal.DatasourcePublisher;
import com.vallalor.loom.vizportal.exceptions.VizportalAuthenticationException;
import com.vallalor.maestro.vizportal.VizportalAuthInfo;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.junit.jupiter.api.Test;

/**
 * An incremental publish-extract step of a run the conductor schedules signs in to the node's
 * publishing server as the flow's user, through the publisher the run was set up with.
 */
class PublishExtractCompilerTest {
  /**
   * The node's id "publish1" is the key used in the server map and in the run-to entry below; its
   * own serverUrl differs from the mapped one.
   */
  private static final String NODE = "{\"nodeType\":\".v1.PublishExtract\",\"id\":\"publish1\",\"name\":\"Out\","
      + "\"serverUrl\":\"https://127.0.0.1\",\"projectName\":\"Default\",\"datasourceName\":\"Orders\",\"datasourceDescription\":\"\"}";

  @Test
  void aConductorRunSignsInThroughItsPublisher() throws Exception {
    // Each call is recorded as "user@server", so the test can check both who signed in and where.
    List<String> signIns = new ArrayList<>();
    // An anonymous subclass, so that authenticate can be observed without reaching a real server.
    DatasourcePublisher publisher = new DatasourcePublisher(true, 1, null) {
      @Override
      public VizportalAuthInfo authenticate(long userId, String serverUrl) throws VizportalAuthenticationException {
        signIns.add(userId + "@" + serverUrl);
        // Every sign-in fails with an unauthenticated status, so the test also shows that a failed
        // sign-in is not recorded as a node error.
        throw new VizportalAuthenticationException(new ServerStatusInfo(new TableauErrorCode(1),
            TableauErrorSource.Client, TableauStatusCode.UNAUTHENTICATED), new IllegalStateException("signed out"));
      }
    };
    // With no builder authentication, this sets up conductor authentication from the publisher,
    // user 7 and the server map for publish1.
    Optional<Authentication> conductor = Authentication.setupConductorAuthIfNoBuilderAuth(Optional.empty(), publisher,
        Optional.of(7L), Map.of("publish1", "https://127.0.0.1:8443"), null);
    TypeEnvironment input = new TypeEnvironment(false);
    input.addNewType(new FieldType("Sales", TypeRestrictions.REAL, null, OutputEndpoint.of("in1", "Default")));
    List<NodePropertyError> errors = new ArrayList<>();

    // The run-to list marks publish1 as an incremental run, which is the case in which this
    // compile signs in.
    new PublishExtractCompiler(new DisplayProps(), conductor, null).frontendCompile(new FrontendCompileContext(
        new TypeNamespace(new ParameterScope(), input), new ObjectMapper().readValue(NODE, Node.class),
        new FlowNodeProperties(), null, errors, List.of(new RunToNode("publish1").setRunType(RunType.INCREMENTAL)), null), null);

    // Exactly one sign-in was made, as user 7, at the mapped address on port 8443 rather than the
    // node's serverUrl.
    assertEquals(List.of("7@https://127.0.0.1:8443"), signIns);
    assertTrue(errors.isEmpty(), errors.toString());
  }
}
