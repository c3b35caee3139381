/*
 * Checks that a ChangeSemanticRole step sets a data role on the City column. The compile helper
 * builds a one-column string input and runs the frontend pass, which records problems in the
 * shared error list. A built-in role comes through on the output type, and the backend pass then
 * copies it onto the model's physical field. A custom role whose field concept id is null yields
 * exactly one DataRoleNotFoundException.
 */
package com.vallalor.loom.lang.operations;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.v2019_3_1.ChangeSemanticRole;
import com.vallalor.loom.doc.fileformat.v2019_3_1.SemanticRole;
import com.vallalor.loom.exceptions.frontend.DataRoleNotFoundException;
import com.vallalor.loom.lang.api.FlowNodeProperties;
import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModelNamespace;
import com.vallalor.loom.lang.api.logicalmodel.PhysicalEntity;
import com.vallalor.loom.lang.api.logicalmodel.PhysicalField;
import com.vallalor.loom.lang.api.physicalmodel.Connection;
import com.vallalor.loom.lang.api.physicalmodel.PhysicalModel;
import com.vallalor.loom.lang.api.physicalmodel.TableRelation;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.api.types.TypeNamespace;
import com.vallalor.loom.lang.api.types.TypeRestrictions;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.frontend.FrontendResults;
import com.vallalor.loom.vizportal.VizportalAdaptor;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** A change-semantic-role step giving the City column a data role, compiled frontend then backend. */
class ChangeSemanticRoleCompilerTest {
  /**
   * The City type is tagged with this endpoint, whose id matches the "cities1" source id of the
   * physical field in cities().
   */
  private static final OutputEndpoint INPUT = OutputEndpoint.of("cities1", "Default");

  /**
   * The expression compiler has no functions, because setting a role evaluates no expression. The
   * adaptor is handed to the compiler as a constructor argument.
   */
  private final ChangeSemanticRoleCompiler compiler =
      new ChangeSemanticRoleCompiler(new ExpressionCompiler(ImmutableListMultimap.of()), new VizportalAdaptor());
  /**
   * Role lookup failures are recorded here, and a new list is made for each test instance.
   */
  private final List<NodePropertyError> errors = new ArrayList<>();

  /**
   * Builds the input and node for the given role and runs only the frontend pass, so each test can
   * choose whether to continue to the backend.
   */
  private FrontendResults<ChangeSemanticRoleCompiler.InternalStructure> compile(SemanticRole role) throws Exception {
    TypeEnvironment input = new TypeEnvironment(false);
    input.addNewType(new FieldType("City", TypeRestrictions.STRING, null, INPUT));
    // The node names its target column by string, so the column must exist in the input
    // environment built above.
    ChangeSemanticRole node = new ChangeSemanticRole("City", role);
    node.setId("role1");
    return compiler.frontendCompile(new FrontendCompileContext(new TypeNamespace(new ParameterScope(), input),
        node, new FlowNodeProperties(), null, errors, null, null), null);
  }

  @Test
  void theColumnCarriesTheBuiltInRole() throws Exception {
    // A built-in role is given by an id and a name alone, with none of the server details the
    // custom role below carries.
    SemanticRole city = new SemanticRole("builtin/City", "CITY");
    FrontendResults<ChangeSemanticRoleCompiler.InternalStructure> results = compile(city);

    assertTrue(errors.isEmpty());
    // The output type carries a role equal to the one given on the node.
    assertEquals(city, results.outputTypes.getDefault().getType("City").semanticRole);
    // The backend pass runs on the frontend results, so the role it writes comes from those
    // results and not from the node directly.
    LogicalModelNamespace model = compiler.backendCompile(new LogicalModelNamespace(cities()), results, null);
    // The role reaches the physical field of the model as well as the output type.
    assertEquals(city, model.getDefault().getEntity().getFields().get("City").getSemanticRole());
  }

  @Test
  void aCustomRoleWithoutAFieldConceptIdIsNotFound() throws Exception {
    // A custom role with a server and site but a null last argument, which the test name calls the
    // field concept id.
    compile(new SemanticRole("../roles/1", "Region", "https://server", "site", null));

    // Exactly one error is recorded and nothing is thrown, so the test passes the frontend results
    // to nothing further.
    assertEquals(1, errors.size());
    assertTrue(errors.get(0) instanceof DataRoleNotFoundException);
  }

  /**
   * A logical model over the "[Cities$]" table of cities.xlsx, with a single nullable string field
   * at ordinal 0.
   */
  private static LogicalModel cities() {
    return new LogicalModel(new PhysicalEntity("cities",
        ImmutableMap.of("City", new PhysicalField("City", "string", null, true, null, "cities1", "cities1City",
            "cities", "cities1", 0, ImmutableMap.of())),
        new PhysicalModel(new Connection(false, "excel-direct.1", "cities.xlsx", ImmutableMap.of("class", "excel-direct")),
            TableRelation.builder("cities").setTable("[Cities$]").build(), null),
        null, null, null, ImmutableList.of("cities1"), null));
  }
}
