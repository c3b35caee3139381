/*
 * Computes the matches for a single input-union node and returns the matched node serialised as
 * JSON text. The handler sanitises the node and its connection attributes with an empty parameter
 * scope, looks up the node's loader, asks the loader for matches and writes the result out. A
 * static switch can turn the endpoint into one that returns null for all later calls. The
 * controller is registered only under EnableRestApiCondition.
 */
package com.vallalor.loom.rest.resources;

import com.codahale.metrics.annotation.Timed;
import com.google.common.base.Preconditions;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.common.helpers.MaestroDocumentSanitizer;
import com.vallalor.loom.doc.LoomLoader;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.v1.LoadInputUnion;
import com.vallalor.loom.nodeLoaders.LoadInputUnionDefaultLoader;
import com.vallalor.loom.nodeLoaders.NodeLoaders;
import com.vallalor.loom.rest.api.nodeRequest.NodeRequestParams;
import com.vallalor.loom.rest.spring.EnableRestApiCondition;
import com.elverel.instrumentation.Instrumented;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.media.Content;
import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.responses.ApiResponses;
import io.swagger.v3.oas.annotations.tags.Tag;

import java.util.HashMap;

import org.springframework.context.annotation.Conditional;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@Tag(name = "inputUnion",
        description = "Input Union API")
@RequestMapping(value = InputUnionResource.PATH)
@RestController
@Conditional(EnableRestApiCondition.class)
public class InputUnionResource {
    /**
     * Path to this resource.
     */
    public static final String PATH = "/api/inputUnion";

    /**
     * Static, so the switch affects every instance in the JVM. No method shown here sets it back
     * to true once disable has run.
     */
    private static boolean enabled = true;

    /**
     * Once called, every later request returns null before its parameters are even checked.
     */
    public static void disable() {
        enabled = false;
    }

    /**
     * Gets the node matches for the given node or spec.
     *
     * @param params the input union node parameters
     * @return the matched node as JSON, or null when this resource is disabled
     * @throws LoomException if the matches cannot be computed
     */
    @Timed
    @Operation(summary = "getMatches",
                operationId = "getMatches")
    @ApiResponses(@ApiResponse(content = @Content(mediaType = "application/json",
                            schema = @Schema(implementation = Node.class)), responseCode = "200", description = "successful operation"))
    @RequestMapping(value = "/matches", method = RequestMethod.POST, produces = "application/json; charset=UTF-8")
    @Instrumented("matches.getMatches")
    public String getInputUnionMatches(@Parameter(description = "node")
                                       @RequestBody NodeRequestParams params) throws LoomException {
        // The enabled check comes before the null check, so a disabled endpoint returns null even
        // for a null body.
        if (!enabled) {
            return null;
        }
        Preconditions.checkNotNull(params);

        // The node is sanitised in place before it is cast and read, using an empty scope so no
        // flow parameters are resolved.
        MaestroDocumentSanitizer.sanitize(params.getNode(), ParameterScope.EMPTY);
        // A node that is not a LoadInputUnion fails here with a ClassCastException.
        LoadInputUnion inputUnionNode = (LoadInputUnion)params.getNode();
        // The connection attributes are resolved with the same empty scope and then sanitised, and
        // the sanitised map is what the loader receives.
        HashMap<String, String> connectionAttrs = MaestroDocumentSanitizer.sanitize(params.getConnectionAttrs(ParameterScope.EMPTY));

        // The loader is chosen by the node's runtime class and must be a
        // LoadInputUnionDefaultLoader, or the cast throws.
        LoadInputUnionDefaultLoader loader = (LoadInputUnionDefaultLoader) NodeLoaders.getLoader(inputUnionNode.getClass());
        // The empty scope is passed again, and the final argument is null.
        Node node = loader.getMatches(inputUnionNode, ParameterScope.EMPTY, connectionAttrs, null);

        // The node that getMatches returns, not the request's node, is serialised as the response
        // body.
        return LoomLoader.writeNodeAsString(node);
    }
}
