/*
 * Compiles a node that assigns a semantic role to an existing column without changing the column's
 * values. feCompile first brings older node versions to the current form and resolves the role. It
 * validates the column and any custom role id, and for custom roles with the adaptor enabled it
 * checks sign-in and looks the role up on the server, remapping it by field concept key when it is
 * missing. It then overrides the column's type with the role and compiles a pass-through
 * expression that only references the column. beCompile rebuilds that column as a materialized
 * calculated field carrying the role. hasChanges is instance state that feCompile sets and refine
 * reads.
 */
package com.vallalor.loom.lang.operations;

import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.v2019_3_1.ChangeSemanticRole;
import com.vallalor.loom.doc.fileformat.v2019_3_1.SemanticRole;
import com.vallalor.loom.exceptions.frontend.DataRoleNotFoundException;
import com.vallalor.loom.exceptions.frontend.DataRoleNotSignInException;
import com.vallalor.loom.exceptions.frontend.NoFieldException;
import com.vallalor.loom.lang.NodeChangeInfo;
import com.vallalor.loom.lang.api.CompiledExpression;
import com.vallalor.loom.lang.api.FlowNodeProperties;
import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedField;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedFieldBuilder;
import com.vallalor.loom.lang.api.logicalmodel.CalculationType;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModelTransforms;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.expressions.EnvironmentTypeProvider;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.expressions.ExpressionType;
import com.vallalor.loom.lang.expressions.NodeProperty;
import com.vallalor.loom.lang.operationHelpers.OneInOneOutNodeCompiler;
import com.vallalor.loom.semanticservice.MaestroSemanticRoleCategory;
import com.vallalor.loom.semanticservice.MaestroSemanticRoles;
import com.vallalor.loom.semanticservice.MaestroSemanticService;
import com.vallalor.loom.semanticservice.MaestroSemanticServiceFactory;
import com.vallalor.loom.vizportal.VizportalAdaptor;
import com.vallalor.loom.vizportal.exceptions.VizportalAuthenticationException;
import com.elverel.server.status.reporting.TableauErrorCode;

import java.nio.file.Path;
import java.util.List;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The ChangeSemanticRole operation changes the semantic role of a column in the data source. For custom roles the
 * compiler validates the role id and, when Vizportal is enabled, checks the sign-in state and whether the role exists
 * on the server, adding errors to the error list when it does not.
 */
public class ChangeSemanticRoleCompiler extends OneInOneOutNodeCompiler<ChangeSemanticRoleCompiler.InternalStructure> {

    /**
     * When false, feCompile replaces each role with the built-in role of the same name; when true,
     * roles are kept except that an id of none clears them.
     */
    static private boolean isCustomRoleOn = true;

    private static final Logger logger = LoggerFactory.getLogger(ChangeSemanticRoleCompiler.class);

    /**
     * Matched with find, so the id only needs to contain ontologies/, digits, /fieldConcepts/ and
     * one non-whitespace character anywhere in it; x/ontologies/12/fieldConcepts/abc matches.
     */
    private static Pattern dataRoleIdValidPattern = Pattern.compile("ontologies(\\/)\\d+(\\/)fieldConcepts(\\/)\\S");
    /**
     * Any ../ sequence anywhere in the id makes validation fail.
     */
    private static Pattern dataRoleIdInvalidPattern = Pattern.compile("\\.\\.(\\/)");

    private final ExpressionCompiler fedExprCompiler;

    private final VizportalAdaptor vizportalAdaptor;
    /**
     * Starts false and is set true by the first feCompile that reaches the type override; nothing
     * in this class resets it, so it stays true for this compiler instance.
     */
    boolean hasChanges = false;

    public ChangeSemanticRoleCompiler(ExpressionCompiler compiler, VizportalAdaptor vizportalAdaptor) {
        super(true);
        fedExprCompiler = compiler;
        this.vizportalAdaptor = vizportalAdaptor;
    }

    static class InternalStructure {
        final String columnName;
        final SemanticRole semanticRole;
        final CompiledExpression compiledLogicalExpression;
        final boolean errorField;
        /**
         * Taken from the converted node, which carries the id of the node it was built from.
         */
        final String nodeId;

        public InternalStructure(String columnName, SemanticRole semanticRole, CompiledExpression compiledLogicalExpression, boolean errorField, String nodeId) {
            this.columnName = columnName;
            this.semanticRole = semanticRole;
            this.compiledLogicalExpression = compiledLogicalExpression;
            this.errorField = errorField;
            this.nodeId = nodeId;
        }
    }

    @Override
    protected boolean refine(TypeEnvironment inputTypeEnv, TypeEnvironment outputTypeEnv, InternalStructure nodeInfo, List<NodePropertyError> errors) throws LoomException {
        // No type narrowing is done here; the result only reflects whether feCompile has completed
        // a role change on this instance.
        return hasChanges;
    }

    @Override
    protected FlowNodeProperties refineNodeProperties(FlowNodeProperties flowNodeProperties, String nodeId, InternalStructure nodeInfo) {
        return flowNodeProperties;
    }

    /**
     * Both checks run on the whole id. For example, ontologies/3/fieldConcepts/../x passes the
     * first pattern but contains ../, so it returns false.
     */
    private static boolean validateDateRoleId(String dataRoleId) {
        if (!dataRoleIdValidPattern.matcher(dataRoleId).find()) {
            return false;
        }
        if (dataRoleIdInvalidPattern.matcher(dataRoleId).find()) {
            return false;
        }
        return true;
    }

    @Override
    protected InternalStructure feCompile(ParameterScope parameterScope, TypeEnvironment inputTypeEnv, TypeEnvironment outputTypeEnv, NodeChangeInfo nodeChangeInfo, List<NodePropertyError> errors, Node node, Path docPath) throws LoomException {

        ChangeSemanticRole changeSemanticRole = convertToLatestNode(node);

        String columnName = changeSemanticRole.getColumnName();
        SemanticRole semanticRole = changeSemanticRole.getSemanticRole();
        // When custom roles are on, an id of none in any letter case clears the role. When they
        // are off, a name missing from the built-in map also yields null, since a map lookup
        // returns null for an absent key.
        if (semanticRole != null) {
            if (!isCustomRoleOn) {
                semanticRole = MaestroSemanticRoles.getMaestroSemanticRoles(vizportalAdaptor).get(semanticRole.getName());
            } else if (semanticRole.getId().equalsIgnoreCase("none")) {
                semanticRole = null;
            }
        }

        OutputEndpoint endpoint = OutputEndpoint.of(node.getId(), "Default");
        NodeProperty nodeProperty = new NodeProperty(node.getId(), "/expression");

        EnvironmentTypeProvider typeProvider = createTypeProvider(inputTypeEnv, outputTypeEnv, endpoint);

        // A missing column is recorded but does not stop the method, so the role id check below
        // still runs and can add its own error.
        if (!inputTypeEnv.getTypes().containsKey(columnName)) {
            errors.add(new NoFieldException(new TableauErrorCode(1002314002), columnName, "/columnName", node.getId()));
        }

        if (isCustomRole(semanticRole) && !validateDateRoleId(semanticRole.getId())) {
            errors.add(new DataRoleNotFoundException(new TableauErrorCode(-988068), semanticRole.getName(), "/columnName", semanticRole.getServerUrl(), semanticRole.getSiteName()));
        }

        // The check covers the whole list, so entries already present when feCompile was called
        // also trigger the fallback. The fallback returns before the type override, the
        // changed-column report and hasChanges are touched.
        if (!errors.isEmpty()) {
            // on errors, fall back to a NULL expression.
            CompiledExpression compiledExpression = fedExprCompiler.compileExpression("NULL", nodeProperty, typeProvider, ExpressionType.Scalar, errors);
            return new InternalStructure(columnName, semanticRole, compiledExpression, true, changeSemanticRole.getId());
        }

        // Server checks happen only for custom roles with the adaptor enabled. A sign-in or
        // not-found error here does not stop the method, so the stored role is still applied
        // below.
        if (isCustomRole(semanticRole) && VizportalAdaptor.isEnabled()) {
            if (needsSignIn()) {
                errors.add(new DataRoleNotSignInException(new TableauErrorCode(-886346456), semanticRole.getName(), "/columnName", semanticRole.getServerUrl(), semanticRole.getSiteName()));
            } else {
                // A role with no domain values, or whose lookup failed, is remapped by field
                // concept key; when no match is found the original role stays and an error is
                // added.
                if (dataRoleNotFound(semanticRole)) {
                    SemanticRole updatedSemanticRole = updateSemanticRole(semanticRole);
                    if (updatedSemanticRole == null) {
                        errors.add(new DataRoleNotFoundException(new TableauErrorCode(-345056030), semanticRole.getName(), "/columnName", semanticRole.getServerUrl(), semanticRole.getSiteName()));
                    } else {
                        semanticRole = updatedSemanticRole;
                    }
                }
            }
        }

        FieldType newFieldType = outputTypeEnv.getType(columnName);

        // The existing field type is rebuilt with the resolved role, which may be null, and this
        // node's endpoint.
        newFieldType = newFieldType.toBuilderWithLineage()
                .setSemanticRole(semanticRole)
                .setEndpointIntroduced(endpoint)
                .build();
        // now need to update the field type with the new semantic role
        outputTypeEnv.overrideType(newFieldType);

        // now we need to actually get something to give to the
        // backend for adding the column.
        // it should just be like a calculated field, with the expression
        // of the column we're replacing.
        CompiledExpression compiledExpression = fedExprCompiler.compileExpression(LogicalField.nameToExpression(columnName), nodeProperty, typeProvider, ExpressionType.Scalar, errors);
        // Reached only after the override above, so hasChanges means a role was written into the
        // output environment at least once.
        hasChanges = true;
        nodeChangeInfo.addChangedColumn(columnName);
        // compile the columnExpression as a calculated field that's actually just a pointer to the field.
        return new InternalStructure(columnName, semanticRole, compiledExpression, !errors.isEmpty(), changeSemanticRole.getId());
    }

    @Override
    protected LogicalModel beCompile(LogicalModel logicalModelInput, TypeEnvironment outputTypeEnv, InternalStructure internalResults) throws LoomException {
        // Looks the column up in the input model's entity by name.
        LogicalField inputField = logicalModelInput.getEntity().getFields().get(internalResults.columnName);
        if (inputField == null) {
            // If the field no longer exists, then we don't need to add anything to the logical data source.
            return logicalModelInput;
        }
        // The replacement copies datatype, field id, name, original node id and ordinal from the
        // input field, so the column keeps its identity and only gains the role. It stays an error
        // field if either the input field or this node's compile was flagged.
        LogicalField logicalField
                = CalculatedField.builder()
                .setContainsNulls(true)
                .setCalculationType(CalculationType.materialize)
                .setDatatype(inputField.getDatatype())
                .setCompiledExpression(internalResults.compiledLogicalExpression)
                .setExpression(LogicalField.nameToExpression(internalResults.columnName))
                .setFieldId(inputField.getFieldId())
                .setLookupFields(logicalModelInput.getEntity().getFields())
                .setName(inputField.getName())
                .setOriginalNodeId(inputField.getOriginalNodeId())
                .setOriginalOrdinal(inputField.getOriginalOrdinal())
                .setErrorField(inputField.isErrorField() || internalResults.errorField)
                .setSemanticRole(internalResults.semanticRole)
                .build();
        return LogicalModelTransforms.addColumn(logicalModelInput, logicalField.getName(), logicalField, internalResults.nodeId);
    }

    private boolean isCustomRole(SemanticRole semanticRole) {
        // Custom roles always have server urls
        return semanticRole != null && semanticRole.getServerUrl() != null;
    }

    /**
     * Converting to latest node if older node found
     *
     * @param node - change semantic role type node
     * @return Latest change semantic role node
     */
    private ChangeSemanticRole convertToLatestNode(Node node) {

        // An older-format node without a role is given the id none, which feCompile clears to null
        // when custom roles are on. Next nodes, name, description, id and the serialize flag are
        // copied so the converted node keeps its place in the flow.
        if (node instanceof com.vallalor.loom.doc.fileformat.v2018_2_3.ChangeSemanticRole) {
            com.vallalor.loom.doc.fileformat.v2018_2_3.ChangeSemanticRole current = (com.vallalor.loom.doc.fileformat.v2018_2_3.ChangeSemanticRole) node;
            SemanticRole role = new SemanticRole("none", "none");
            if (current.getSemanticRole() != null) {
                role = new SemanticRole(current.getSemanticRole().getId(), current.getSemanticRole().getName());
            }
            ChangeSemanticRole converted = new ChangeSemanticRole(current.getColumnName(), role);
            converted.setNextNodes(current.getNextNodes());
            converted.setName(current.getName());
            converted.setDescription(current.getDescription());
            converted.setId(current.getId());
            converted.setSerialize(current.isSerialize());
            return converted;
        } else {
            return (ChangeSemanticRole) node;
        }
    }

    /**
     * Checks whether server authentication info is available.
     *
     * @return true if the user needs to sign in
     */
    private boolean needsSignIn() {
        // Only the adaptor's authentication exception counts as needing sign-in; any other
        // exception from getServerAuthInfo propagates out of feCompile.
        try {
            vizportalAdaptor.getServerAuthInfo();
            return false;
        } catch (VizportalAuthenticationException e) {
            return true;
        }
    }

    /**
     * Checks whether the data role has no domain values on the server. Any error while querying the
     * semantic service is treated as not found.
     *
     * @param role - the data role to check
     * @return true if the data role has no domain values or the lookup failed
     */
    private boolean dataRoleNotFound(SemanticRole role) {
        try {
            MaestroSemanticService semanticService = MaestroSemanticServiceFactory.getMaestroSemanticService(vizportalAdaptor);
            Long domainCount = semanticService.countDomainValues(role);
            // A null count is treated the same as zero.
            return domainCount == null || domainCount == 0;
        } catch (Exception exception) {
            logger.error("Error while getting semantic roles", exception);
            return true;
        }
    }

    /**
     * Returns the last slash-separated segment, so ontologies/12/fieldConcepts/abc gives abc.
     * Because split drops trailing empty strings, a/b/ gives b; null or empty input gives null.
     */
    private static String getFieldConceptKeyFromUri(String fieldConceptUri) {
        if (fieldConceptUri == null || fieldConceptUri.isEmpty())
            return null;

        String[] parts = fieldConceptUri.split("/");
        return parts[parts.length - 1];
    }

    /**
     * Function which gets the custom {@link SemanticRole} with the same field concept key, regardless of which domain ID it's in.
     */
    private SemanticRole updateSemanticRole(SemanticRole semanticRole) {
        // The factory call sits outside the try, so a failure there propagates. A failure while
        // listing roles is logged and leaves customRoles null, which is reported as no match.
        MaestroSemanticService semanticService = MaestroSemanticServiceFactory.getMaestroSemanticService(vizportalAdaptor);

        List<SemanticRole> customRoles = null;
        try {
            customRoles = semanticService.getSemanticRoles(MaestroSemanticRoleCategory.MaestroSemanticRoleCategoryType.Custom, false, null);
        } catch (Exception exception) {
            logger.error("Error while getting semantic roles", exception);
        }
        if (customRoles == null) {
            return null;
        }
        String uri = semanticRole.getId();
        String customRoleFieldConceptKey = getFieldConceptKeyFromUri(uri);
        // Compares each server role's key with the stored role's key regardless of the ontology
        // number in the id, then returns the first match in the order the service listed the
        // roles.
        List<SemanticRole> newCustomRoles = customRoles.stream().filter(f -> getFieldConceptKeyFromUri(f.getId()).equals(customRoleFieldConceptKey)).collect(Collectors.toList());
        if (newCustomRoles.isEmpty()) {
            return null;
        }
        return newCustomRoles.get(0);
    }
}
