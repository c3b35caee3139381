/*
 * Checks a request that applies a batch of commands to one query policy collection, and gathers
 * errors rather than stopping at the first. The validate method builds a single ValidationChain in
 * a fixed order: short-circuit presence checks for the collection luid, the etag and the command
 * list, then an etag format check, then checks for each command, chosen by which command the item
 * carries. Nothing runs while the chain is built. All lambdas execute in insertion order inside
 * executeValidationChain, and a failing presence check ends the run, so the items after it are
 * never evaluated.
 */
package com.vallalor.querypolicy.application.validators;

import static com.vallalor.querypolicy.application.validators.SharedValidations.executeValidationChain;
import static com.vallalor.querypolicy.application.validators.SharedValidations.linkEtagValidation;
import static com.vallalor.querypolicy.application.validators.SharedValidations.linkPresenceRequiredValidation;
import static com.vallalor.querypolicy.application.validators.SharedValidations.validateNotEmptyLuid;
import static com.vallalor.querypolicy.application.validators.SharedValidations.validateNotEqual;
import static com.vallalor.querypolicy.application.validators.SharedValidations.validateNotNullOrEmpty;

import com.google.common.base.Strings;
import com.vallalor.querypolicy.requestpipeline.RequestContext;
import com.vallalor.querypolicy.requestpipeline.application.RequestValidator;
import com.vallalor.querypolicy.requestpipeline.validation.ValidationError;
import com.vallalor.querypolicy.requestpipeline.validation.ValidationResult;
import com.vallalor.querypolicy.v1.ModifyQueryPolicyCollectionProtobuf.CommandListItem;
import com.vallalor.querypolicy.v1.ModifyQueryPolicyCollectionProtobuf.CreateEntitlementRelationCommand;
import com.vallalor.querypolicy.v1.ModifyQueryPolicyCollectionProtobuf.CreateQueryPolicyCommand;
import com.vallalor.querypolicy.v1.ModifyQueryPolicyCollectionProtobuf.CreateTableAssociationCommand;
import com.vallalor.querypolicy.v1.ModifyQueryPolicyCollectionProtobuf.DeleteEntitlementRelationCommand;
import com.vallalor.querypolicy.v1.ModifyQueryPolicyCollectionProtobuf.DeleteQueryPolicyCommand;
import com.vallalor.querypolicy.v1.ModifyQueryPolicyCollectionProtobuf.DeleteTableAssociationCommand;
import com.vallalor.querypolicy.v1.ModifyQueryPolicyCollectionProtobuf.ModifyQueryPolicyCollectionRequest;
import com.vallalor.querypolicy.v1.ModifyQueryPolicyCollectionProtobuf.UpdateQueryPolicyCommand;
import com.vallalor.querypolicy.v1.ModifyQueryPolicyCollectionProtobuf.UpdateTableAssociationCommand;
import com.vallalor.querypolicy.v1.QueryPolicyProtobuf.EntitlementRelationOperation;

import java.util.List;

public class ModifyQueryPolicyCollectionRequestValidator implements
        RequestValidator<ModifyQueryPolicyCollectionRequest> {
    @Override
    public ValidationResult validate(ModifyQueryPolicyCollectionRequest request,
            RequestContext<?> requestContext) {
        ValidationChain chain = new ValidationChain();

        // Only the presence of the collection luid is checked here, not its UUID format. Because
        // this item short-circuits, an empty luid is the only error reported and every later item
        // is skipped.
        linkPresenceRequiredValidation(chain, !Strings.isNullOrEmpty(request.getLuid()), "luid");
        // Adds a short-circuit etag presence check and then a format check that does not
        // short-circuit. A present but malformed etag is therefore reported, and validation goes
        // on to the commands.
        linkEtagValidation(chain, request.getEtag(), "etag");

        // Validate that CommandList is present and has at least one command
        linkPresenceRequiredValidation(chain, request.getCommandsCount() > 0, "commands");
        // These checks are appended after all three presence checks, so errors from individual
        // commands are only collected once the luid, the etag and at least one command are
        // present.
        linkCommandListValidation(chain, request.getCommandsList());
        
        // Returns ValidationResult.passed when no item produced an error, and otherwise the
        // collected errors. For example, one item with an empty CreateQueryPolicyCommand.luid and
        // another with no command set give two errors.
        return executeValidationChain(chain);
    }

    private void linkCommandListValidation(ValidationChain chain,
            List<CommandListItem> commandsList) {
        
        for (CommandListItem item : commandsList) {
            linkCommandItemValidations(chain, item);
        }
    }

    private void linkCommandItemValidations(
        ValidationChain chain, CommandListItem item
    ) {
        // Dispatches on the oneof case, so only the populated command message is read. Each branch
        // appends checks that do not short-circuit, so a bad command never hides problems in later
        // ones.
        switch (item.getCommandOptionCase()) {
            case CREATE_QUERY_POLICY:
                linkCreateValidations(chain, item.getCreateQueryPolicy());
                break;
            case UPDATE_QUERY_POLICY:
                linkUpdateValidations(chain, item.getUpdateQueryPolicy());
                break;
            case DELETE_QUERY_POLICY:
                linkDeleteValidations(chain, item.getDeleteQueryPolicy());
                break;
            case CREATE_TABLE_ASSOCIATION:
                linkCreateTableValidations(chain, item.getCreateTableAssociation());
                break;
            case UPDATE_TABLE_ASSOCIATION:
                linkUpdateTableValidations(chain, item.getUpdateTableAssociation());
                break;
            case DELETE_TABLE_ASSOCIATION:
                linkDeleteTableValidations(chain, item.getDeleteTableAssociation());
                break;
            case CREATE_ENTITLEMENT_RELATION:
                linkCreateEntitlementRelationValidation(chain, item.getCreateEntitlementRelation());
                break;
            case DELETE_ENTITLEMENT_RELATION:
                linkDeleteEntitlementRelationValidation(chain, item.getDeleteEntitlementRelation());
                break;
            // An item with no command set adds an error keyed to command_option. It is a plain
            // validation, so the remaining commands are still checked. Execution then falls into
            // the default branch and leaves the switch.
            case COMMANDOPTION_NOT_SET:
                // add validation error that the command option wasn't set
                chain.withValidation(
                    () -> new ValidationError("Oneof was not properly set to valid option.", "command_option")
                );
            default:
                break;
        }
    }

    /**
     * validateNotEmptyLuid reports an empty value as not set and otherwise requires a parseable
     * UUID; for example "abc" produces the Unique ID format error.
     */
    private void linkCreateValidations(ValidationChain chain, CreateQueryPolicyCommand command) {
        chain.withValidation(
            () -> validateNotEmptyLuid(command.getLuid(), "CreateQueryPolicyCommand.luid")
        );
    }

    private void linkUpdateValidations(ValidationChain chain, UpdateQueryPolicyCommand command) {
        chain.withValidation(
            () -> validateNotEmptyLuid(command.getLuid(), "UpdateQueryPolicyCommand.luid")
        );
    }

    private void linkDeleteValidations(ValidationChain chain, DeleteQueryPolicyCommand command) {
        chain.withValidation(
            () -> validateNotEmptyLuid(command.getLuid(), "DeleteQueryPolicyCommand.luid")
        );
    }

    /**
     * Table association commands need both their own luid and the parent luid as UUIDs. These are
     * separate items, so both can be reported for one command.
     */
    private void linkCreateTableValidations(ValidationChain chain, CreateTableAssociationCommand command) {
        chain.withValidation(
            () -> validateNotEmptyLuid(command.getLuid(), "CreateTableAssociationCommand.luid") 
        );
        chain.withValidation(
            () -> validateNotEmptyLuid(command.getParentLuid(), "CreateTableAssociationCommand.parent_luid") 
        );
    }

    private void linkUpdateTableValidations(ValidationChain chain, UpdateTableAssociationCommand command) {
        chain.withValidation(
            () -> validateNotEmptyLuid(command.getLuid(), "UpdateTableAssociationCommand.luid") 
        );
        chain.withValidation(
            () -> validateNotEmptyLuid(command.getParentLuid(), "UpdateTableAssociationCommand.parent_luid")  
        );
    }

    private void linkDeleteTableValidations(ValidationChain chain, DeleteTableAssociationCommand command) {
        chain.withValidation(
            () -> validateNotEmptyLuid(command.getLuid(), "DeleteTableAssociationCommand.luid") 
        );
        chain.withValidation(
            () -> validateNotEmptyLuid(command.getParentLuid(), "DeleteTableAssociationCommand.parent_luid")
        );
    }

    /**
     * The luid, parent luid and group luid must be UUIDs, while the two column luids only need to
     * be non-empty, so any non-empty text passes. The operation is rejected when it equals
     * UNKNOWN_ENTITLEMENT_RELATION_OPERATION.
     */
    private void linkCreateEntitlementRelationValidation(ValidationChain chain, CreateEntitlementRelationCommand command) {
        chain
            .withValidation(()-> validateNotEmptyLuid(command.getLuid(), "CreateEntitlementRelationCommand.luid") )
                    .withValidation( () -> validateNotEmptyLuid(command.getParentLuid(), "CreateEntitlementRelationCommand.parent_luid") )
                    .withValidation( () -> validateNotEmptyLuid(command.getEntitlementRelationGroupLuid(), "CreateEntitlementRelationCommand.entitlement_relation_group_luid ") )
                    .withValidation( () -> validateNotNullOrEmpty(command.getEntitlementTableColumnLuid(),"CreateEntitlementRelationCommand.entitlement_table_column_luid ") )
                    .withValidation( () -> validateNotNullOrEmpty(command.getDataTableColumnLuid(),"CreateEntitlementRelationCommand.data_table_column_luid") )
                    .withValidation( () -> validateNotEqual(command.getOperation(), EntitlementRelationOperation.UNKNOWN_ENTITLEMENT_RELATION_OPERATION, "CreateEntitlementRelationCommand.operation"));
    }

    /**
     * Deletion checks identifiers only: the relation luid, parent luid and group luid must all be
     * UUIDs, and no column or operation fields are read.
     */
    private void linkDeleteEntitlementRelationValidation(ValidationChain chain, DeleteEntitlementRelationCommand command) {
        chain
                .withValidation(()-> validateNotEmptyLuid(command.getLuid(), "DeleteEntitlementRelationCommand.luid") )
                .withValidation( () -> validateNotEmptyLuid(command.getParentLuid(), "DeleteEntitlementRelationCommand.parent_luid") )
                .withValidation( () -> validateNotEmptyLuid(command.getEntitlementRelationGroupLuid(), "DeleteEntitlementRelationCommand.entitlement_relation_group_luid") );
    }
}
