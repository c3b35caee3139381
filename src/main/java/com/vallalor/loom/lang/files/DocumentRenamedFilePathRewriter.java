package com.vallalor.loom.lang.files;

import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;
import com.vallalor.loom.doc.fileformat.InputNode;
import com.vallalor.loom.doc.fileformat.parameters.BoolParameter;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;
import com.vallalor.loom.doc.fileformat.v1.InputUnionInput;
import com.vallalor.loom.doc.fileformat.v1.LoadFileInputUnion;
import com.vallalor.loom.doc.fileformat.v1.LoadInputUnion;
import com.vallalor.loom.doc.fileformat.v1.LoadSql;
import com.vallalor.loom.doc.fileformat.v1.Relation;
import com.vallalor.loom.doc.fileformat.v2019_2_2.ExtensibilityNode;
import com.vallalor.loom.doc.fileformat.v2019_4_2.LoadStatInputUnion;
import com.vallalor.loom.exceptions.frontend.InvalidPrepParameterException;
import com.elverel.server.status.reporting.TableauErrorCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

/**
 * Points file references in connection attributes and input nodes at a renamed file. The attribute
 * that changes depends on the connection class.
 */
public class DocumentRenamedFilePathRewriter {

    /**
     * Both maps are keyed by connection class. A class with no entry leaves connections and nodes
     * unchanged.
     */
    private static final Map<String, List<ConnectionAttributeRewriter>> connectionAttributeRewriters;
    private static final Map<String, List<InputNodeAttributeRewriter>> inputNodeAttributeRewriters;

    private interface ConnectionAttributeRewriter {
        void accept(@Nonnull Map<String, String> connectionAttrs, @Nonnull String renamedFilename);
    }

    private interface InputNodeAttributeRewriter {
        void accept(@Nonnull InputNode inputNode, @Nonnull String originalFilename,
                    @Nonnull String renamedFilename, ParameterScope parameterScope) throws InvalidPrepParameterException;
    }

    private DocumentRenamedFilePathRewriter() {}

    private static Map<String, List<ConnectionAttributeRewriter>> initializeConnectionAttributeRewriters() {
        Map<String, List<ConnectionAttributeRewriter>> map = new HashMap<>();
        // These classes keep the file in "filename", while "hyper" keeps it in "dbname".
        String [] resolveFilenameOnlyClasses = new String[] { "excel-direct", "msaccess", "pdf", "textscan", "stat-direct", "ogrdirect" };
        for (String key: resolveFilenameOnlyClasses) {
            map.computeIfAbsent(key, k -> new ArrayList<>())
                        .add(DocumentRenamedFilePathRewriter::resolveFilenameAttr);
        }
        map.computeIfAbsent("hyper", k -> new ArrayList<>())
           .add(DocumentRenamedFilePathRewriter::resolveDbnameAttr);
        return map;
    }

    private static Map<String, List<InputNodeAttributeRewriter>> initializeInputNodeAttributeRewriters() {
        Map<String, List<InputNodeAttributeRewriter>> map = new HashMap<>();
        String [] resolveFilenameOnlyClasses = new String[] { "excel-direct", "msaccess", "pdf", "textscan" };
        for (String key: resolveFilenameOnlyClasses) {
            map.computeIfAbsent(key, k -> new ArrayList<>())
                    .add(DocumentRenamedFilePathRewriter::resolveNodeFilenameAttr);
        }
        // stat-direct runs both rewriters, filename first and then relation table. ogrdirect runs
        // only the relation rewriter.
        map.computeIfAbsent("stat-direct", k -> new ArrayList<>())
                .addAll(Arrays.asList(DocumentRenamedFilePathRewriter::resolveNodeFilenameAttr,
                                      DocumentRenamedFilePathRewriter::resolveNodeRelationAttr));
        map.computeIfAbsent("ogrdirect", k -> new ArrayList<>())
                .add(DocumentRenamedFilePathRewriter::resolveNodeRelationAttr);
        map.computeIfAbsent("hyper", k -> new ArrayList<>())
                .add(DocumentRenamedFilePathRewriter::resolveNodeDbnameAttr);
        return map;
    }

    static {
        connectionAttributeRewriters = initializeConnectionAttributeRewriters();
        inputNodeAttributeRewriters = initializeInputNodeAttributeRewriters();
    }

    /**
     * Rewrite the connection in place, replacing its file name attribute with the given name.
     *
     * @param connectionAttrs Connection Attributes
     * @param renamedFilename new file name of uploaded file
     */
    public static void rewriteConnection(@Nonnull Map<String, String> connectionAttrs,
                                         @Nonnull String renamedFilename) {
        // A missing or unknown "class" finds no rewriters, so the map is not modified.
        List<ConnectionAttributeRewriter> classRewriters = connectionAttributeRewriters.get(connectionAttrs.get("class"));
        if (classRewriters != null) {
            for (ConnectionAttributeRewriter rewriterFn: classRewriters) {
                rewriterFn.accept(connectionAttrs, renamedFilename);
            }
        }
    }

    public static void rewriteExtensibilityNode(@Nonnull ExtensibilityNode node, @Nonnull String renamedFilename) {
        // Only an existing path is replaced. Node id "abc" and name "out.csv" give "abc/out.csv".
        if (node.getSetupParameters().get("scriptTempRelativePath") != null) {
            node.getSetupParameters().put("scriptTempRelativePath", node.getId() + "/" + renamedFilename);
        }
    }

    /**
     * Rewrite the input node if it has filename or dbname connection attribute
     *
     * @param connectionClass Connection class
     * @param inputNode Input node to rewrite
     * @param originalFilename Original file name
     * @param truncatedFilename The new truncated file name to use instead
     * @param parameterScope Parameters scope
     *
     * @throws InvalidPrepParameterException if we couldn't get the connection attrs from the input node
     */
    public static void rewriteInputNode(String connectionClass, InputNode inputNode, String originalFilename,
            String truncatedFilename, ParameterScope parameterScope) throws InvalidPrepParameterException {
        // Classes without rewriters, including a null class, leave the node unchanged.
        List<InputNodeAttributeRewriter> classRewriters = inputNodeAttributeRewriters.get(connectionClass);
        if (classRewriters != null) {
            // Rewriters run in list order. If one throws, the rest are skipped, and changes
            // already made stay applied.
            for (InputNodeAttributeRewriter rewriterFn: classRewriters) {
                rewriterFn.accept(inputNode, originalFilename, truncatedFilename, parameterScope);
            }
        }
    }

    /**
     * Function to rewrite the filename attribute with the renamed file name
     */
    private static void resolveFilenameAttr(@Nonnull Map<String, String> connectionAttrs,
                                            @Nonnull String renamedFilename) {
        // Only an existing value is replaced, so a connection without a filename never gains one.
        if (connectionAttrs.get("filename") != null) {
            connectionAttrs.put("filename", renamedFilename);
        }
    }

    /**
     * Function to rewrite the filename attribute for the input node and for any subnodes which match the original filename
     */
    private static void resolveNodeFilenameAttr(InputNode inputNode, String originalFilename, String renamedFilename,
                                                ParameterScope parameterScope) throws InvalidPrepParameterException {
        // Get the connection attributes for a node and modify the filename if it is present
        try {
            resolveFilenameAttr(inputNode.getConnectionAttributes(parameterScope), renamedFilename);
        } catch (InvalidMaestroDocumentException e) {
            // Attribute lookup failures are rethrown as parameter errors tagged with the node id.
            throw new InvalidPrepParameterException(new TableauErrorCode(-1470015731), e, "FilepathRewriter",
                    inputNode.getId());
        }

        // For LoadInputUnions, also resolve the subnode attributes if it maches the original filename.
        if (inputNode instanceof LoadInputUnion) {
            // The top-level node is rewritten whatever its file name. Within a union, only
            // generated inputs naming the original file change.
            for (InputUnionInput inputUnionInput: ((LoadInputUnion<?>) inputNode).getGeneratedInputs()) {
                Map<String, String> connectionAttrs;
                try {
                    connectionAttrs = inputUnionInput.inputNode.getConnectionAttributes(parameterScope);
                } catch (InvalidMaestroDocumentException e) {
                    // The error carries the union node's id, not the id of the generated input
                    // that failed.
                    throw new InvalidPrepParameterException(new TableauErrorCode(-899172919), e, "FilepathRewriter",
                            inputNode.getId());
                }
                // Expects every generated input to carry a filename attribute. The match is exact
                // and case-sensitive, so other files in the union keep their names.
                if (connectionAttrs.get("filename").equals(originalFilename)) {
                    resolveFilenameAttr(connectionAttrs, renamedFilename);
                }
            }
        }
    }

    /**
     * Function to rewrite the dbname attribute with the renamed file name
     */
    private static void resolveDbnameAttr(@Nonnull Map<String, String> connectionAttrs,
                                          @Nonnull String renamedFilename) {
        // Only an existing dbname is replaced; an absent one is not added.
        if (connectionAttrs.get("dbname") != null) {
            connectionAttrs.put("dbname", renamedFilename);
        }
    }

    /**
     * Function to rewrite the dbname attribute for the input node
     */
    private static void resolveNodeDbnameAttr(InputNode inputNode, String originalFilename, String renamedFilename,
                                              ParameterScope parameterScope) throws InvalidPrepParameterException {
        // Get the connection attributes for a node and modify the dbname if it is present
        try {
            resolveDbnameAttr(inputNode.getConnectionAttributes(parameterScope), renamedFilename);
        } catch (InvalidMaestroDocumentException e) {
            throw new InvalidPrepParameterException(new TableauErrorCode(1352900168), e, "FilepathRewriter",
                    inputNode.getId());
        }
    }

    /**
     * Function to rewrite the relation table Parameter with the renamed file name
     */
    private static void resolveRelationAttr(Relation relation, String renamedName) {
        // For the document based relations, the renamedName should have been without the file extension.
        // the format for document based relation is [renamedName]
        if (relation.getTable() != null) {
            // The table becomes bracketed, so "sales" becomes "[sales]". A relation with no table
            // is left as it is.
            relation.setTable(new StringParameter(String.format("[%s]", renamedName)));
        }
    }

    /**
     * Function to rewrite the relation table attribute for the input node and for any subnodes which match the original filename
     */
    private static void resolveNodeRelationAttr(InputNode inputNode, String originalFilename, String renamedFilename,
                                                ParameterScope parameterScope) throws InvalidPrepParameterException {
        // For LoadStatInputUnions, also resolve the subnode attributes if it maches the original filename.
        if (inputNode instanceof LoadSql) {
            // A LoadSql node has no generated inputs, so only its own relation is rewritten.
            resolveRelationAttr(((LoadSql) inputNode).getRelation(), renamedFilename);
        } else if (inputNode instanceof LoadStatInputUnion) {
            // The union's own relation is replaced whatever its current table is. Only its
            // generated inputs are filtered by the original name.
            resolveRelationAttr(((LoadStatInputUnion) inputNode).getRelation(), renamedFilename);
            for (InputUnionInput generatedInputUnionInput: ((LoadStatInputUnion) inputNode).getGeneratedInputs()) {
                if (generatedInputUnionInput.inputNode instanceof LoadSql) {
                    Relation relation = ((LoadSql) generatedInputUnionInput.inputNode).getRelation();
                    try {
                        // Generated inputs match only on the bracketed original name. For example,
                        // original "sales" matches table "[sales]". Generated inputs that are not
                        // LoadSql are skipped.
                        if (relation.getTable().getValue(parameterScope).equals(String.format("[%s]", originalFilename))) {
                            resolveRelationAttr(relation, renamedFilename);
                        }
                    } catch (InvalidMaestroDocumentException e) {
                        throw new InvalidPrepParameterException(new TableauErrorCode(-896407304), e, "relation", inputNode.getId());
                    }

                }
            }
        }
    }

    /**
     * Function to set the inclusiveFilePattern attr of a file input union to be all inclusive.
     */
    public static void setNodeFilePatternAttrIncludeAll(InputNode inputNode) {
        // Clears the pattern and marks it inclusive, so every file is included. Other node types
        // are ignored.
        if (inputNode instanceof LoadFileInputUnion) {
            ((LoadFileInputUnion) inputNode).setFilePattern("");
            ((LoadFileInputUnion) inputNode).setInclusiveFilePattern(BoolParameter.TRUE);
        }
    }

}
