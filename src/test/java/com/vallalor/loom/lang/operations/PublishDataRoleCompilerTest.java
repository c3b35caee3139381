/*
 * Checks the frontend pass of a PublishDataRole step over a Region string column. The node is read
 * from JSON by Jackson, and the compiler is built with or without an authentication. When signed
 * in, the returned structure is valid and holds the column, the role's name and the hyper support
 * flag. Without authentication, exactly one PublishNodeNotSignedIn error is recorded.
 */
package com.vallalor.loom.lang.operations;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.ImmutableListMultimap;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.exceptions.frontend.PublishNodeNotSignedIn;
import com.vallalor.loom.lang.api.FlowNodeProperties;
import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.vallalor.loom.lang.api.logicalmodel.DisplayProps;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.api.types.TypeNamespace;
import com.vallalor.loom.lang.api.types.TypeRestrictions;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.frontend.FrontendResults;
import com.vallalor.loom.runtime.Authentication;
import com.vallalor.loom.vizportal.VizportalAdaptor;
import com.vallalor.maestro.vizportal.VizportalAuthInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.junit.jupiter.api.Test;

/**
 * A publish-data-role step over a Region column: signed in, it takes the column and the role's
 * names for the publish; signed out, it is refused.
 */
class PublishDataRoleCompilerTest {
  /**
   * The Region type is tagged with this endpoint; the node's columnName points at that column.
   */
  private static final OutputEndpoint INPUT = OutputEndpoint.of("sales1", "Default");
  /**
   * The nodeType value selects the PublishDataRole subtype when the JSON is read as a Node. The
   * server URL here is the same one the signed-in auth info below uses.
   */
  private static final String NODE = "{\"nodeType\":\".v2019_3_1.PublishDataRole\",\"id\":\"publish1\","
      + "\"columnName\":\"Region\",\"serverUrl\":\"https://127.0.0.1\",\"projectName\":\"Default\","
      + "\"dataRoleName\":\"Regions\",\"dataRoleDescription\":\"Sales regions\"}";

  /**
   * Collects frontend errors; the signed-out test expects exactly one.
   */
  private final List<NodePropertyError> errors = new ArrayList<>();

  /**
   * Takes the compiler as an argument so that each test can decide whether it is signed in; the
   * node and the input are rebuilt on every call.
   */
  private FrontendResults<PublishDataRoleCompiler.InternalStructure> compile(PublishDataRoleCompiler compiler)
      throws Exception {
    TypeEnvironment input = new TypeEnvironment(false);
    input.addNewType(new FieldType("Region", TypeRestrictions.STRING, null, INPUT));
    // Reading into the abstract Node type relies on the nodeType field to pick the concrete class.
    Node node = new ObjectMapper().readValue(NODE, Node.class);
    return compiler.frontendCompile(new FrontendCompileContext(new TypeNamespace(new ParameterScope(), input),
        node, new FlowNodeProperties(), null, errors, null, null), null);
  }

  /**
   * Only the authentication differs between tests; the display properties, the empty expression
   * compiler and the adaptor are the same each time.
   */
  private static PublishDataRoleCompiler compiler(Optional<Authentication> authentication) {
    return new PublishDataRoleCompiler(new DisplayProps(), new ExpressionCompiler(ImmutableListMultimap.of()),
        new VizportalAdaptor(), authentication);
  }

  @Test
  void takesTheColumnAndNamesWhenSignedIn() throws Exception {
    // The auth info names the same server as the node's serverUrl.
    VizportalAuthInfo signedIn = new VizportalAuthInfo("https://127.0.0.1", "https://127.0.0.1", "xsrf", "site",
        "session", "site-luid", "user", "user-luid", "SiteAdministrator", null, null, "18.1", true, "site");
    PublishDataRoleCompiler compiler = compiler(Optional.of(new Authentication(signedIn)));
    PublishDataRoleCompiler.InternalStructure publish = compile(compiler).nodeInfo;

    // The error list is given as the failure message, so a failing run shows which errors the
    // frontend recorded.
    assertTrue(errors.isEmpty(), errors.toString());
    // Valid means the frontend found both the column and the role names it needs to publish.
    assertTrue(publish.isValid());
    assertEquals("Regions", publish.getDataRoleName());
    assertEquals("Region", publish.getColumnName());
    // A 18.1 server takes hyper extracts.
    assertTrue(publish.hyperSupportedOnServer);
  }

  @Test
  void isRefusedWhenNotSignedIn() throws Exception {
    // An empty Optional means no authentication, and the error is recorded rather than thrown.
    compile(compiler(Optional.empty()));

    assertEquals(1, errors.size());
    assertTrue(errors.get(0) instanceof PublishNodeNotSignedIn);
  }
}
