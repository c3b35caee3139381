package com.vallalor.extract.engine;

import com.vallalor.extract.engine.model.TransactionLevel;
import com.vallalor.extract.entity.Command;
import com.vallalor.extract.entity.CommandStatus;
import com.vallalor.extract.entity.Connection;
import com.vallalor.extract.entity.ExtractableResourceObject;
import com.vallalor.extract.entity.Site;
import com.vallalor.extract.entity.User;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

/**
 * Extract service interface.
 * Defines high level APIs to submit and manage extract commands.
 */
public interface ExtractService {

    /**
     * Submit an extract command request to create a new extract.
     * @param object the ExtractableResourceObject
     * @param startingItems items which the extract command should include.
     * @param transactionLevel specifices the transaction level for this command. Transaction the
     *        extract command's final result data update should be commit, should be CATALOG or
     *        DATABASE.
     * @param user user who initiated the command.
     * @param caller caller at Tableau when submits this request.
     * @return new Command object that was created.
     */
    public Command createExtract(ExtractableResourceObject object, List<String> startingItems,
                          TransactionLevel transactionLevel, User user, String caller);


    /**
     * Submit an extract command request to issue a full refresh to an existing extract.
     * @param object the ExtractableResourceObject
     * @param startingItems list of startingItems
     * @param transactionLevel specifices the transaction level for this command. Transaction the
     *        extract command's final result data update should be commit, should be CATALOG or
     *        DATABASE.
     * @param user user who initiated the command.
     * @param caller caller at Tableau when submits this request.
     * @return new Command object that was created.
     */
    public Command fullRefreshExtract(ExtractableResourceObject object, List<String> startingItems,
                          TransactionLevel transactionLevel, User user, String caller);


    /**
     * Submit an extract command request to issue an incremental refresh to an existing extract.
     * @param object the ExtractableResourceObject
     * @param startingItems list of startingItems
     * @param transactionLevel specifices the transaction level for this command. Transaction the
     *        extract command's final result data update should be commit, should be CATALOG or
     *        DATABASE.
     * @param user user who initiated the command.
     * @param caller caller at Tableau when submits this request.
     * @return new Command object that was created.
     */
    public Command incrementalRefreshExtract(ExtractableResourceObject object,
            List<String> startingItems, TransactionLevel transactionLevel, User user,
            String caller);

    /**
     * Returns a list of current or active extract commands for the given object.
     * @param object the ExtractableResourceObject
     * @param user user who initiated the command.
     * @param caller caller at Tableau when submits this request.
     * @return a list of active commands
     */
    public List<Command> getCurrentExtractCommands(ExtractableResourceObject object, User user,
            String caller);

    /**
     * Attempt to cancel all current or active extract commands for the given object.
     * @param object the ExtractableResourceObject
     * @param reason reason of cancel command
     * @param user user who initiated the command.
     * @param caller caller at Tableau when submits this request.
     * @return a list of removed commands
     */
    public List<Command> cancelExtractCommands(ExtractableResourceObject object, String reason,
            User user, String caller);

    /**
     * Attempt to cancel a command by commandId.  A successful cancel will return a Command object
     * with state = CANCELED.
     * @param commandId The commandId of the command to cancel.
     * @param reason cancel reason
     * @param user user who initiated the command.
     * @param caller caller at Tableau when submits this request.
     * @return the canceled Command if successful.
     */
    public Command cancelExtractCommand(UUID commandId, String reason, User user, String caller);

    /**
     * Returns the status of a command.
     * @param commandId commands uuid
     * @param user user who initiated the command.
     * @param caller caller at Tableau when submits this request.
     * @return command status
     */
    public CommandStatus getCurrentExtractCommandStatus(UUID commandId, User user, String caller);

    /**
     * Gets information about the current extract packaged as a Tableau Connection object. This
     * contains a hyper connection needed to read the data contained in the extract.
     * @param object the ExtractableResourceObject
     * @param user user who initiated the command.
     * @param caller caller at Tableau when submits this request.
     * @return a completable future that will complete when connection info for the extract is
     * available
     */
    public CompletableFuture<Connection> getExtractInfo(
            ExtractableResourceObject object, User user, String caller);

    /**
     * Returns a list of all historical extract commands for the given object.
     * @param object the ExtractableResourceObject
     * @param user user who initiated the command.
     * @param caller caller at Tableau when submits this request.
     * @return a list of historical commands
     */
    public List<Command> getExtractCommandHistory(ExtractableResourceObject object, User user,
            String caller);

    /**
     * Removes an active extract associated with the given ExtractableResourceObject. This will
     * issue a delete command for the object which will cleanup all active extracts.
     * @param object the ExtractableResourceObject
     * @param user user who initiated the command.
     * @param caller caller at Tableau when submits this request.
     * @return the delete Command object
     */
    public Command deleteExtract(ExtractableResourceObject object, User user, String caller);

    /**
     * Removes an active extract associated with given extractId and objectefor the given site. This
     * will issue a delete command for the object which will cleanup all active extracts with given
     * extractId.
     * @param object the ExtractableResourceObject
     * @param extractId extractId of the extract which is about to be deleted
     * @param user user who initiated the command.
     * @param caller caller at Tableau when submits this request.
     * @return the delete Command object
     */
     public Command deleteExtractByExtractId(ExtractableResourceObject object, UUID extractId,
             User user, String caller);

     /** Rekeys all extracts for a Site. A rekey command is submitted for each object in the
     * given site, unless commands are already waiting for that object.
     * This call will return immediately and the rekey commands will be issued in background.
     * @param site a Tableau site
     * @param user user who initiated the command.
     * @param caller caller at Tableau when submits this request.
     */
    public void rekeySite(Site site, User user, String caller);
}
