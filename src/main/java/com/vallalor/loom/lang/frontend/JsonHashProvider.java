/*
 * Computes SHA-256 hashes of graph nodes from their Jackson JSON form, returned as URL-safe Base64
 * strings, chained with hashes of the enclosing parameter and container scopes. Two stacks,
 * parameterHashScope and containerScope, hold one digest per pushed scope, and each new entry is
 * built from or reuses the entry below it, so a node hash depends on every enclosing scope.
 * hashNode reads the top of parameterHashScope, so a parameter scope must be pushed before any
 * node is hashed, and pushes and pops must pair up. A copied ObjectMapper with mixin filters drops
 * names, descriptions, edges and server publishing fields, so editing them leaves hashes
 * unchanged. hashInteractiveOps derives a further hash from an existing one plus interactive
 * filters and sorts.
 */
package com.vallalor.loom.lang.frontend;

import com.fasterxml.jackson.annotation.JsonFilter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ser.impl.SimpleBeanPropertyFilter;
import com.fasterxml.jackson.databind.ser.impl.SimpleFilterProvider;
import com.google.common.collect.Lists;
import com.google.common.primitives.Bytes;
import com.vallalor.loom.doc.LoomLoader;
import com.vallalor.loom.doc.fileformat.DataConnection;
import com.vallalor.loom.doc.fileformat.InputAnalysisNode;
import com.vallalor.loom.doc.fileformat.InputNode;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.NodeEdge;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.v1.PublishExtract;
import com.vallalor.loom.doc.fileformat.v2019_3_1.PublishDataRole;
import com.vallalor.loom.lang.api.physicalmodel.PhysicalModel;
import com.vallalor.loom.lang.api.runto.RunToSpecifier;
import com.vallalor.loom.lang.interactionOps.InteractionAndFilter;
import com.vallalor.loom.lang.interactionOps.InteractionExpressionFilter;
import com.vallalor.loom.lang.interactionOps.InteractionFilter;
import com.vallalor.loom.lang.interactionOps.InteractionNotFilter;
import com.vallalor.loom.lang.interactionOps.InteractionOrFilter;
import com.vallalor.loom.lang.interactionOps.InteractionSort;
import com.vallalor.loom.lang.operations.NodeCompiler;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;

/**
 * Hash function based on serialized format
 */
public class JsonHashProvider implements NodeHashProvider {

    /**
     * Mixin for Node. Its filter id is bound in the static block to a filter that omits name,
     * description and nextNodes, so renaming a node or changing its outgoing edges does not change
     * its hash.
     */
    @JsonFilter("excludeFromNodes")
    class FilterOutFromNodes {
        @JsonIgnore
        List<NodeEdge> nextNodes;
        @JsonIgnore
        String name;
        @JsonIgnore
        String description;
    }

    /**
     * Mixin for InputAnalysisNode. Its filter omits selectedFields from the hashed JSON.
     */
    @JsonFilter("excludeSelectedFields")
    class FilterOutSelectedFields {
        @JsonIgnore
        String[] selectedFields;
    }

    /**
     * These classes and filters are used to exclude fields from a DataRole document that should not be
     * considered as part of the hash.
     */
    @JsonFilter("excludeDataRoleServerFields")
    class FilterOutDataRoleServerFields {
        @JsonIgnore
        String dataRoleDescription;
        @JsonIgnore
        String dataRoleName;
        @JsonIgnore
        String projectName;
        @JsonIgnore
        String serverUrl;
    }

    /**
     * These classes and filters are used to exclude fields from a Datasource document that should not be
     * considered as part of the hash.
     */
    @JsonFilter("excludeDatasourceServerFields")
    class FilterOutDatasourceServerFields {
        @JsonIgnore
        String datasourceDescription;
        @JsonIgnore
        String datasourceName;
        @JsonIgnore
        String projectName;
        @JsonIgnore
        String serverUrl;
    }

    /**
     * A private copy of the loader's mapper, so the mixins and filter provider added below affect
     * only hashing and not how LoomLoader serializes documents.
     */
    private static final ObjectMapper OBJECT_MAPPER;
    /**
     * Written between chained pieces of digest input, such as a parent hash and the bytes that
     * follow it, so that adjacent values stay delimited.
     */
    public static final byte[] SEPARATOR = new byte[] {0, 0, 0, 0};
    /**
     * Pushed instead of a digest when an outermost scope has no parameters. A nested scope with no
     * parameters reuses the enclosing scope's hash.
     */
    public static final byte[] EMPTY_PARAMS = new byte[] {3, 6, 8, 9};

    public static final Charset UTF8 = Charset.forName("utf-8");
    /**
     * The operator markers are canonical class names in UTF-8, so NOT, OR and AND filters over the
     * same operands feed different bytes into the digest.
     */
    public static final byte[] AND_FILTER_OP = InteractionAndFilter.class.getCanonicalName().getBytes(UTF8);
    public static final byte[] OR_FILTER_OP = InteractionOrFilter.class.getCanonicalName().getBytes(UTF8);
    public static final byte[] NOT_FILTER_OP = InteractionNotFilter.class.getCanonicalName().getBytes(UTF8);
    public static final byte[] EXPRESSION_FILTER_OP = InteractionExpressionFilter.class.getCanonicalName().getBytes(UTF8);
    public static final byte[] SORT_OP = InteractionSort.class.getCanonicalName().getBytes(UTF8);
    public static final byte[] TRUE_BYTES = "True".getBytes(UTF8);
    public static final byte[] FALSE_BYTES = "False".getBytes(UTF8);

    /**
     * Stack of parameter scope digests. The last element is the current scope and is required by
     * hashNode.
     */
    List<byte[]> parameterHashScope = Lists.newArrayList();
    /**
     * Stack of container scope digests. It may be empty, and hashNode then leaves it out.
     */
    List<byte[]> containerScope = Lists.newArrayList();

    static {
        OBJECT_MAPPER = LoomLoader.OBJECT_MAPPER.copy();

        OBJECT_MAPPER.addMixIn(Node.class, FilterOutFromNodes.class);
        OBJECT_MAPPER.addMixIn(InputAnalysisNode.class, FilterOutSelectedFields.class);
        OBJECT_MAPPER.addMixIn(PublishDataRole.class, FilterOutDataRoleServerFields.class);
        OBJECT_MAPPER.addMixIn(PublishExtract.class, FilterOutDatasourceServerFields.class);

        // These names must match the properties declared on the mixins above, and the filter ids
        // registered below must match their @JsonFilter annotations.
        String[] ignoreFieldNamesFromNode = { "name", "description", "nextNodes" };
        String[] ignoreDataRoleFieldNames = { "dataRoleDescription", "dataRoleName", "projectName", "serverUrl" };
        String[] ignoreDatasourceFieldNames = { "datasourceDescription", "datasourceName", "projectName", "serverUrl" };
        SimpleFilterProvider filterProvider = new SimpleFilterProvider()
            .addFilter("excludeFromNodes", SimpleBeanPropertyFilter.serializeAllExcept(ignoreFieldNamesFromNode))
            .addFilter("excludeSelectedFields", SimpleBeanPropertyFilter.serializeAllExcept("selectedFields"))
            .addFilter("excludeDataRoleServerFields", SimpleBeanPropertyFilter.serializeAllExcept(ignoreDataRoleFieldNames))
            .addFilter("excludeDatasourceServerFields", SimpleBeanPropertyFilter.serializeAllExcept(ignoreDatasourceFieldNames));

        OBJECT_MAPPER.setFilterProvider(filterProvider);
    }

    /**
     * A new digest is made for each hash because digest() resets it. SHA-256 is an algorithm every
     * Java platform must provide.
     */
    public MessageDigest createMessageDigest() {
        try {
            return MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException noSuchAlg) {
            throw new RuntimeException(noSuchAlg);
        }
    }

    @Override
    public void pushParameterScope(ParameterScope parameterScope) {
        // An empty scope still pushes one entry, either EMPTY_PARAMS at the outermost level or the
        // parent's hash again, so the matching popParameterScope stays balanced.
        if (parameterScope.size() == 0) {
            parameterHashScope.add(parameterHashScope.isEmpty()
                ? EMPTY_PARAMS : parameterHashScope.get(parameterHashScope.size() - 1));
            return;
        }

        try {
            byte[] bytes = OBJECT_MAPPER.writeValueAsBytes(parameterScope);

            // The result is SHA-256 of the parent hash, then SEPARATOR, then the scope JSON, so
            // the same parameters under different parents give different hashes.
            MessageDigest messageDigest = createMessageDigest();

            // Need to push on the previous hash
            if (!parameterHashScope.isEmpty()) {
                messageDigest.update(parameterHashScope.get(parameterHashScope.size() - 1));
                messageDigest.update(SEPARATOR);
            }

            messageDigest.update(bytes);

            parameterHashScope.add(messageDigest.digest());
        } catch (JsonProcessingException jsonExcption) {
            throw new RuntimeException(jsonExcption);
        }
    }

    @Override
    public void popParameterScope() {
        // Removes the current scope. On an empty stack, remove(-1) throws
        // IndexOutOfBoundsException, so each call must follow a matching push.
        parameterHashScope.remove(parameterHashScope.size() - 1);
    }

    @Override
    public void pushContainerScope(List<String> inputNames,
                                   Map<String, PrecompiledNodeAndNamespace> inputNodesAndNamespaces) {
        // Digest input is the parent container hash and SEPARATOR, then the sorted input nodes
        // with their hashes, then each sorted input name followed by SEPARATOR.
        MessageDigest messageDigest = createMessageDigest();

        if (!containerScope.isEmpty()) {
            messageDigest.update(containerScope.get(containerScope.size() - 1));
            messageDigest.update(SEPARATOR);
        }

        addInputNodesToHash(messageDigest, inputNodesAndNamespaces);

        String[] inputNamesArray = inputNames.toArray(new String[inputNames.size()]);
        // Sorting makes the hash independent of list order: names ["b","a"] and ["a","b"] give the
        // same digest.
        Arrays.sort(inputNamesArray);
        for (int i = 0; i < inputNamesArray.length; i++) {
            messageDigest.update(inputNamesArray[i].getBytes());
            messageDigest.update(SEPARATOR);
        }
        byte[] hash = messageDigest.digest();
        containerScope.add(hash);
    }

    private void addInputNodesToHash(MessageDigest messageDigest, Map<String, PrecompiledNodeAndNamespace> inputNodesAndNamespaces) {
        // Keys are sorted so that map iteration order cannot change the digest. Each entry adds
        // SEPARATOR, its name, SEPARATOR, then that input's precompiled hash string.
        String[] nodeNames = inputNodesAndNamespaces.keySet().toArray(new String[inputNodesAndNamespaces.size()]);
        Arrays.sort(nodeNames);
        for (int i = 0; i < nodeNames.length; i++) {
            messageDigest.update(SEPARATOR);
            messageDigest.update(nodeNames[i].getBytes());
            messageDigest.update(SEPARATOR);
            PrecompiledNodeAndNamespace precompiledNodeAndNamespace = inputNodesAndNamespaces.get(nodeNames[i]);
            messageDigest.update(precompiledNodeAndNamespace.getHash().getBytes());
        }
    }

    @Override
    public void popContainerScope() {
        // Like popParameterScope, this throws on an empty stack, so it must pair with
        // pushContainerScope.
        containerScope.remove(containerScope.size() - 1);
    }

    @Override
    public String hashNode(Node node, Map<String, PrecompiledNodeAndNamespace> inputNodesAndNamespaces,
                           Map<String, DataConnection> connections, NodeCompiler compiler,
                           List<RunToSpecifier> runToSpecifiers) {
        try {
            String valueString = OBJECT_MAPPER.writeValueAsString(node);

            byte[] bytes = valueString.getBytes();

            // If this is an input node, also hash in its data connection information.
            if (node instanceof InputNode) {
                InputNode inputNode = (InputNode) node;
                String connectionId = inputNode.getConnectionId();
                // Only a connection id found in the map is hashed; an unknown id is treated as if
                // the node had no connection.
                if (connections.containsKey(connectionId)) {
                    DataConnection conn = connections.get(connectionId);
                    String connectionValueString = OBJECT_MAPPER.writeValueAsString(conn);
                    byte[] connBytes = connectionValueString.getBytes();
                    bytes = Bytes.concat(bytes, connBytes);
                }
            }

            MessageDigest messageDigest = createMessageDigest();

            // Needs a pushed parameter scope; with an empty stack, get(-1) throws
            // IndexOutOfBoundsException.
            messageDigest.update(parameterHashScope.get(parameterHashScope.size() - 1));
            messageDigest.update(SEPARATOR);

            if (!containerScope.isEmpty()) {
                messageDigest.update(containerScope.get(containerScope.size() - 1));
                messageDigest.update(SEPARATOR);
            }

            messageDigest.update(bytes);

            // Upstream hashes are folded in after the node's own bytes, so a change to any input
            // node changes this hash even when the node JSON is identical.
            addInputNodesToHash(messageDigest, inputNodesAndNamespaces);

            // Lets the compiler add its own state for this node and the run-to specifiers to the
            // same digest before it is finalized.
            compiler.updateHash(messageDigest, node, runToSpecifiers);

            byte[] hash = messageDigest.digest();

            // A 32-byte SHA-256 digest encodes to 44 URL-safe characters, with one '=' of padding.
            return Base64.getUrlEncoder().encodeToString(hash);
        } catch (JsonProcessingException jsonExcption) {
            throw new RuntimeException(jsonExcption);
        }
    }

    /**
     * Hashes only the filtered JSON of the model, with no parameter or container scope chained in.
     */
    public String hashPhysicalModel(PhysicalModel physicalModel) {
        try {
            String valueString = OBJECT_MAPPER.writeValueAsString(physicalModel);

            byte[] bytes = valueString.getBytes();

            MessageDigest messageDigest = createMessageDigest();

            messageDigest.update(bytes);

            byte[] hash = messageDigest.digest();

            return Base64.getUrlEncoder().encodeToString(hash);
        } catch (JsonProcessingException jsonExcption) {
            throw new RuntimeException(jsonExcption);
        }
    }

    @Override
    public String hashInteractiveOps(String originalHash, InteractionFilter filter, List<InteractionSort> sort) {
        // A null sort list and an empty sort list are treated alike.
        boolean hasSort = (sort != null && !sort.isEmpty());

        // If we don't have a filter and we don't have sorting, there is no modification to do
        if (filter == null && !hasSort) {
            return originalHash;
        }

        MessageDigest messageDigest = createMessageDigest();
        // The original hash comes first, so the derived hash differs whenever the base node hash
        // differs.
        messageDigest.update(originalHash.getBytes(UTF8));

        if (filter != null) {
            addFilterToHash(filter, messageDigest);
        }

        if (hasSort) {
            addSortsToHash(sort, messageDigest);
        }

        byte[] hash = messageDigest.digest();

        return Base64.getUrlEncoder().encodeToString(hash);
    }

    /**
     * Each filter adds SEPARATOR and then its operator marker. NOT, OR and AND recurse into their
     * operands, so the nesting shape is captured. An InteractionFilter of any other subtype adds
     * only the separator.
     */
    private void addFilterToHash(InteractionFilter filter, MessageDigest messageDigest) {
        messageDigest.update(SEPARATOR);

        if (filter instanceof InteractionExpressionFilter) {
            InteractionExpressionFilter expressionFilter = (InteractionExpressionFilter) filter;
            messageDigest.update(EXPRESSION_FILTER_OP);
            messageDigest.update(expressionFilter.expression.getBytes(UTF8));

        } else if (filter instanceof InteractionNotFilter) {
            InteractionNotFilter notFilter = (InteractionNotFilter) filter;
            messageDigest.update(NOT_FILTER_OP);
            addFilterToHash(notFilter.operand, messageDigest);

        } else if (filter instanceof InteractionOrFilter) {
            InteractionOrFilter orFilter = (InteractionOrFilter) filter;
            messageDigest.update(OR_FILTER_OP);
            addFiltersToHash(orFilter.filter, messageDigest);

        } else if (filter instanceof InteractionAndFilter) {
            InteractionAndFilter andFilter = (InteractionAndFilter) filter;
            messageDigest.update(AND_FILTER_OP);
            addFiltersToHash(andFilter.filter, messageDigest);
        }
    }

    private void addFiltersToHash(List<InteractionFilter> filters, MessageDigest messageDigest) {
        for (InteractionFilter filter : filters) {
            addFilterToHash(filter, messageDigest);
        }
    }

    private void addSortsToHash(List<InteractionSort> sorts, MessageDigest messageDigest) {
        for (InteractionSort sort : sorts) {
            addSortToHash(sort, messageDigest);
        }
    }

    /**
     * Each sort adds SEPARATOR, SORT_OP, its expression and True or False. Flipping one sort's
     * direction changes the hash, and because the list is not sorted, reordering the sorts also
     * changes it.
     */
    private void addSortToHash(InteractionSort sort, MessageDigest messageDigest) {
        messageDigest.update(SEPARATOR);
        messageDigest.update(SORT_OP);
        messageDigest.update(sort.expression.getBytes(UTF8));
        messageDigest.update(sort.ascending ? TRUE_BYTES : FALSE_BYTES);
    }
}
