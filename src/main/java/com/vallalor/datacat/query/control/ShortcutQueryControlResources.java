/*
 * Exposes an experimental POST endpoint, registered only when its enabling property is set, that
 * parses a shortcut query sent as the request body and can run it from one starting vertex. The
 * handler resolves both type names through the type registry and parses the body into a path
 * collection definition; it stops there unless a source id is given. With an id, it runs inside
 * the graph source's transaction handling: it finds the start vertex in the caller's scope, walks
 * the parsed path under node and time limits, and turns the reached vertices into property maps.
 * Failures surface as a 400 through BadRequestExcpetion.
 */
package com.vallalor.datacat.query.control;

import com.google.common.io.ByteStreams;
import com.vallalor.datacat.commons.IQueryLimits;
import com.vallalor.datacat.commons.db.GraphTransactionManager;
import com.vallalor.datacat.commons.db.IGraphSource;
import com.vallalor.datacat.commons.db.QueryUtils;
import com.vallalor.datacat.commons.graph.path.PathCollectionDefinition;
import com.vallalor.datacat.commons.graph.path.PathVertexCalculator;
import com.vallalor.datacat.commons.schema.DataCatTypeDefinition;
import com.vallalor.datacat.commons.schema.DataCatTypeRegistry;
import com.vallalor.datacat.commons.scope.ScopeHelper;
import com.vallalor.datacat.commons.shortcuts.ShortcutQueryParser;
import com.vallalor.datacat.commons.vertex.VertexTypeFilter;
import com.vallalor.datacat.query.graphql.NodePropertyCreator;
import com.vallalor.datacat.query.graphql.QueryLimitsFactory;
import com.vallalor.domain.content.v1.UserOuterClass;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.servlet.http.HttpServletRequest;

import lombok.AllArgsConstructor;

import org.apache.commons.lang3.BooleanUtils;
import org.apache.http.annotation.Experimental;
import org.apache.tinkerpop.gremlin.structure.Vertex;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * A placeholder for trying out control stuff.
 */
@Controller
@RequestMapping(path = "/control/query/shortcut")
@ConditionalOnProperty(name = "metadata.query.shortcut_control.enabled")
@AllArgsConstructor
@Experimental
public class ShortcutQueryControlResources {
    private final ShortcutQueryParser parser;
    private final DataCatTypeRegistry dataCatTypeRegistry;
    private final PathVertexCalculator pathVertexCalculator;
    private final IGraphSource graphSource;
    private final VertexTypeFilter vertexTypeFilter;
    private final NodePropertyCreator nodePropertyCreator;
    private final QueryLimitsFactory queryLimitsFactory;
    private final ScopeHelper scopeHelper;

    /**
     * Invokes the shortcut query control resource.
     *
     * @param sourceType of the shortcut query.
     * @param targetType of the shortcut query.
     * @param sourceId of the shortcut query.
     * @param debug true if debug is enabled.
     * @param data data encoded in the call.
     * @param servletRequest servlet request associated
     * @return list of property maps.
     * @throws IOException if data retrieval fails.
     */
    @RequestMapping(value = "/run", method = RequestMethod.POST, produces = {"application/json;charset=UTF-8"})
    @ResponseBody
    public List<Map<String, Object>> parseAndRunShortcut(@RequestParam(name = "sourceType") String sourceType,
                                                         @RequestParam(name = "targetType") String targetType,
                                                         @RequestParam(name = "sourceId", required = false) String sourceId,
                                                         @RequestParam(name = "debug", required = false) String debug,
                                                         InputStream data,
                                                         HttpServletRequest servletRequest) throws IOException {
        // Both lookups run before either check, and the source type is checked first, so when both
        // names are unknown only the source type is reported.
        DataCatTypeDefinition sourceTypeDef = dataCatTypeRegistry.getTypeDefinition(sourceType);
        DataCatTypeDefinition targetTypeDef = dataCatTypeRegistry.getTypeDefinition(targetType);

        if (sourceTypeDef == null) {
            throw new BadRequestExcpetion("Invalid sourceType: " + sourceType);
        }

        if (targetTypeDef == null) {
            throw new BadRequestExcpetion("Invalid targetType: " + targetType);
        }

        // The whole body is read into memory and decoded as UTF-8 before parsing.
        String shortcutQueryString = new String(ByteStreams.toByteArray(data), StandardCharsets.UTF_8);
        PathCollectionDefinition tree;
        try {
            tree = parser.parseShortcutQuery(sourceTypeDef, targetTypeDef, "__testing", shortcutQueryString, false);
        } catch (Exception e) {
            // Any parse failure, checked or unchecked, becomes a 400 carrying the parser's
            // message.
            throw new BadRequestExcpetion("Failure parsing shortcut query: " + e.getMessage());
        }

        // Without a source id the call only validates the query: a successful parse returns null
        // rather than results.
        if (sourceId == null) {
            return null;
        }

        UserOuterClass.User user = (UserOuterClass.User) servletRequest.getAttribute("authenticatedUser");
        // Requests with no authenticated user attribute run with an empty scope string instead of
        // a scope derived from the user.
        String scope = user != null ? scopeHelper.getScopeFromAuthenticatedUser(user) : "";
        try {
            // Any exception from the traversal is rewrapped as a 400 with its message, including
            // the missing start vertex case thrown in runShortcut.
            return GraphTransactionManager.runWithTransactionHandling(graphSource,
                    "parseAndRunShortcut",
                    () -> this.runShortcut(sourceType, sourceId, tree, scope, BooleanUtils.toBoolean(debug)));
        } catch (Exception e) {
            throw new BadRequestExcpetion("Failure running shortcut query: " + e.getMessage());
        }
    }

    /**
     * Finds the start vertex by type, id and scope, picks limits, and converts the vertices
     * reached along the parsed path into property maps. Debug is true only for strings
     * BooleanUtils accepts, such as "true", "yes" or "on" in any case; null or any other value
     * gives false.
     */
    private List<Map<String, Object>> runShortcut(String sourceType, String sourceId, PathCollectionDefinition tree, String scope, boolean debug) {
        Optional<Vertex> vertex = QueryUtils.getVertex(graphSource.getGraph(), vertexTypeFilter, sourceType, sourceId, scope);
        if (!vertex.isPresent()) {
            throw new RuntimeException("No vertex found for source " + sourceType + "." + sourceId);
        }

        // Debug runs use limits that never run out, Integer.MAX_VALUE nodes and a Long.MAX_VALUE
        // deadline, so the traversal is not cut short. Otherwise the factory supplies fresh limits
        // for this call.
        IQueryLimits limits = debug ? new IQueryLimits() {
            @Override
            public int getRemainingNodes() {
                return Integer.MAX_VALUE;
            }

            @Override
            public long getTimeDeadline() {
                return Long.MAX_VALUE;
            }
        } : queryLimitsFactory.newLimits();

        Collection<Vertex> resultVertices = pathVertexCalculator.calculateTargetVertices(vertex.get(), tree, null, limits).getVertices();
        return nodePropertyCreator.createNodePropertyMaps(resultVertices);
    }
}
