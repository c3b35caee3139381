/*
 * Builds the defaults of a union over statistical data files with the sas7bdat, sav or rdata
 * extensions. It lists files matching the node's file pattern as paths relative to a source
 * directory, then reads each file's fields on a group of worker threads. The workers share one
 * queue of file names and the union node. Once all of them are joined, their per-file inputs and
 * load errors are merged, and the inputs are put back in matched-file order with files that
 * produced no input dropped. A cached node that has fields skips all of this.
 */
package com.vallalor.loom.nodeLoaders;

import com.google.common.base.Preconditions;
import com.google.common.collect.Sets;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.doc.fileformat.InputNode;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.v1.FieldParameter;
import com.vallalor.loom.doc.fileformat.v1.FileInputUnionInput;
import com.vallalor.loom.doc.fileformat.v1.InputUnionInput;
import com.vallalor.loom.doc.fileformat.v1.LoadInputUnion;
import com.vallalor.loom.doc.fileformat.v2019_4_2.LoadStatInputUnion;
import com.vallalor.loom.exceptions.LoadInputUnionInterruptedException;
import com.vallalor.loom.exceptions.frontend.NoFileMatchedException;
import com.vallalor.loom.lang.api.exceptions.LangUserException;
import com.vallalor.loom.nodeCache.InputNodeCacheService;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LoadStatInputUnionDefaultLoader extends LoadFileInputUnionDefaultLoader {
    /**
     * Extensions without a leading dot, returned by getFileExtensions to the inherited file
     * matching.
     */
    public static final Set<String> statFileExtensions = Sets.newHashSet("sas7bdat", "sav", "rdata");

    /**
     * Connection class handed to every field-loading worker.
     */
    public static final String STAT_CONNECTION_CLASS = "stat-direct";

    private static Logger m_logger = LoggerFactory.getLogger(LoadStatInputUnionDefaultLoader.class);

    LoadStatInputUnionDefaultLoader() {}

    @Override
    protected Set<String> getFileExtensions() {
        return statFileExtensions;
    }

    @Override
    protected void checkNode(LoadInputUnion inputUnionNode) {
        // Unlike assert, Preconditions.checkArgument always runs, throwing
        // IllegalArgumentException for a node without a file pattern.
        LoadStatInputUnion statInputUnion = (LoadStatInputUnion) inputUnionNode;
        String filePattern = statInputUnion.getFilePattern();
        Preconditions.checkArgument(filePattern != null);
    }

    @Override
    protected void cleanNode(LoadInputUnion inputUnionNode) {
        super.cleanNode(inputUnionNode);

        LoadStatInputUnion statInputUnion = (LoadStatInputUnion) inputUnionNode;
        // Clearing matched files makes the next fill enumerate files again, since
        // fillOutDefaultsImpl only calls getMatches when the list is null or empty.
        statInputUnion.setMatchedFiles(null);
    }

    @Override
    public Node getMatches(
            Node node,
            ParameterScope parameterScope,
            Map<String, String> connectionAttributes,
            FlowEditSession flowEditSession) throws LoomException {
        LoadStatInputUnion statInputUnion = (LoadStatInputUnion) node;
        // A null node passes the cast, so this check is what rejects it.
        Preconditions.checkArgument(statInputUnion != null);

        List<String> relativeFiles = new ArrayList<>();
        try {
            List<String> matchedFiles = enumerateMatchedFiles(statInputUnion, parameterScope, connectionAttributes);
            String rootDirectory = getSourceDirectory(parameterScope, connectionAttributes);
            // Each match is stored as a path relative to the source directory; the workers'
            // results are later looked up by these relative names.
            for (int i = 0; i < matchedFiles.size(); i++) {
                String relativePath = DefaultLoaderUtils.getFileRelativePath(rootDirectory, matchedFiles.get(i));
                relativeFiles.add(relativePath);
            }
        } catch (LangUserException e) {
            // No match is not an error here: the node gets an empty list and is returned. Any
            // other user error propagates.
            if (e instanceof NoFileMatchedException) {
                statInputUnion.setMatchedFiles(relativeFiles);
                return statInputUnion;
            }

            throw e;
        }

        statInputUnion.setMatchedFiles(relativeFiles);
        return statInputUnion;
    }

    /**
     * Synchronized on this loader instance, so concurrent fills through the same instance,
     * including their worker threads, run one at a time.
     */
    @Override
    protected synchronized LoadInputUnion fillOutDefaultsImpl(LoadInputUnion inputUnionNode, ParameterScope parameterScope, Map<String, String> connectionAttributes, FlowEditSession flowEditSession) throws LoomException {
        LoadStatInputUnion statInputUnion = (LoadStatInputUnion) inputUnionNode;
        Map<String, String> attrsFromConnection = DefaultLoaderUtils.stripLocalFlowFilePathAttribute(connectionAttributes);

        LoadStatInputUnion cached = (LoadStatInputUnion) InputNodeCacheService.getLoadedInputNode(statInputUnion, attrsFromConnection, flowEditSession, parameterScope);
        // A cached node only counts when it has at least one field. On a hit, five derived
        // properties are copied and nothing is cached again.
        if (cached != null && cached.getFields() != null && !cached.getFields().isEmpty()) {
            m_logger.info("Found and used the cached stat input union in building the union node.");
            statInputUnion.setFields(cached.getFields());
            statInputUnion.setGeneratedInputs(cached.getGeneratedInputs());
            statInputUnion.setMatchedFiles(cached.getMatchedFiles());
            statInputUnion.setErrorOnLoadFiles(cached.getErrorOnLoadFiles());
            statInputUnion.setPathNameField(cached.getPathNameField());
            return statInputUnion;
        }

        List<String> matchedFiles;
        // Matches already on the node are reused; only a null or empty list triggers enumeration,
        // so a fill after getMatches does not list the directory again.
        if (statInputUnion.getMatchedFiles() == null || statInputUnion.getMatchedFiles().isEmpty()) {
            statInputUnion = (LoadStatInputUnion) getMatches(statInputUnion, parameterScope, connectionAttributes, flowEditSession);
        }

        matchedFiles = statInputUnion.getMatchedFiles();
        int numMatchedFile = matchedFiles.size();
        // Worker count comes from the inherited getNumOfThreads, based on the number of matched
        // files.
        int numUsedThreads = getNumOfThreads(numMatchedFile);
        m_logger.info(String.format("LoadStatInputUnionDefaultLoader starts to load fields for %d files.", numMatchedFile));

        // A thread-safe queue shared by every worker, which lets them draw file names
        // concurrently.
        ConcurrentLinkedQueue<String> clqFiles = new ConcurrentLinkedQueue<>();
        clqFiles.addAll(matchedFiles);

        // Directory the matched file paths are relative to.
        String rootDirectory = getSourceDirectory(parameterScope, attrsFromConnection);

        List<StatFileFieldsLoader> threads = new ArrayList<>();
        for (int i = 0; i < numUsedThreads; i++) {
            // Every worker gets the same queue, node, attributes and root directory, and is
            // started at once; its results stay inside it until it is joined.
            StatFileFieldsLoader loader = new StatFileFieldsLoader(
                    STAT_CONNECTION_CLASS,
                    clqFiles, statInputUnion,
                    attrsFromConnection, rootDirectory, flowEditSession);
            threads.add(loader);
            loader.start();
        }

        // Joining every worker is needed before their maps are read. An interrupt while waiting
        // aborts the whole fill with a system-side aborted status naming the node.
        for (Thread thread : threads) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                throw new LoadInputUnionInterruptedException(
                        new ServerStatusInfo(new TableauErrorCode(-829445720), TableauErrorSource.System, TableauStatusCode.ABORTED),
                        inputUnionNode.getName());
            }
        }

        Map<String, FileInputUnionInput> statInputUnionInputs = new HashMap<String, FileInputUnionInput>();
        Map<String, String> errorOnLoadFiles = new HashMap<String, String>();
        // Both maps are keyed by relative file name, so the order in which workers are merged does
        // not change the result.
        for (StatFileFieldsLoader thread : threads) {
            statInputUnionInputs.putAll(thread.getStatInputUnionInputs());
            errorOnLoadFiles.putAll(thread.getErrorOnLoadFiles());
        }

        List<String> usedRelativeFiles = new ArrayList<>();
        List<InputUnionInput> statInputs = new ArrayList<InputUnionInput>();
        // Walking matchedFiles rather than the merged map restores match order and drops files
        // that produced no input. Example: matched a.sav, b.sav and c.rdata, with no input for
        // b.sav, gives inputs and used files for a.sav and c.rdata only, in that order.
        for (int i = 0; i < matchedFiles.size(); i++) {
            String relativeFilename = matchedFiles.get(i);
            if (statInputUnionInputs.containsKey(relativeFilename)) {
                statInputs.add(statInputUnionInputs.get(relativeFilename));
                usedRelativeFiles.add(relativeFilename);
            }
        }

        m_logger.info("LoadStatInputUnionDefaultLoader ends to load fields");

        List<FieldParameter> inputUnionFields = buildInputUnionFields(statInputs);
        // The matched list is narrowed to files that loaded, so the node's matched files and
        // generated inputs line up one to one.
        statInputUnion.setMatchedFiles(usedRelativeFiles);
        statInputUnion.setFields(inputUnionFields);
        statInputUnion.setGeneratedInputs(statInputs);
        statInputUnion.setErrorOnLoadFiles(errorOnLoadFiles);

        // Added after fields are set and before caching, so the cached copy already carries the
        // path field.
        addTableNameAndPathFields(statInputUnion);
        cacheLoadInputUnion(statInputUnion, parameterScope, attrsFromConnection, flowEditSession);

        return statInputUnion;
    }
}
