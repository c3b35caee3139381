/*
 * Builds the union node for a set of delimited text files matched by a file pattern. It finds the
 * matching files, reads each file's fields in worker threads, merges the results into one field
 * list, and picks shared text properties such as separator and text qualifier. fillOutDefaultsImpl
 * first tries the input node cache and reuses a cached result that has fields. Otherwise it
 * resolves the matched files through getMatches, hands them to up to five TextFileFieldsLoader
 * threads through one shared queue, and stores the merged node back in the cache. The static
 * helpers build per-file LoadCsv nodes that carry the union's text settings, and normalize text
 * properties.
 */
package com.vallalor.loom.nodeLoaders;

import com.google.common.base.Preconditions;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.doc.exceptions.MaestroDocumentException;
import com.vallalor.loom.doc.fileformat.InputNode;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.NodeBaseType;
import com.vallalor.loom.doc.fileformat.future.LoadCsvInputUnion;
import com.vallalor.loom.doc.fileformat.parameters.BoolParameter;
import com.vallalor.loom.doc.fileformat.parameters.CharParameter;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;
import com.vallalor.loom.doc.fileformat.v1.FieldParameter;
import com.vallalor.loom.doc.fileformat.v1.FileInputUnionInput;
import com.vallalor.loom.doc.fileformat.v1.InputUnionInput;
import com.vallalor.loom.doc.fileformat.v1.LoadCsv;
import com.vallalor.loom.doc.fileformat.v1.LoadFileInputUnion;
import com.vallalor.loom.doc.fileformat.v1.LoadInputUnion;
import com.vallalor.loom.exceptions.LoadInputUnionInterruptedException;
import com.vallalor.loom.exceptions.frontend.NoFileMatchedException;
import com.vallalor.loom.lang.api.exceptions.LangUserException;
import com.vallalor.loom.lang.api.types.BasicType;
import com.vallalor.loom.nodeCache.InputNodeCacheService;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LoadCsvInputUnionDefaultLoader extends LoadFileInputUnionDefaultLoader {
  private static Logger s_logger = LoggerFactory.getLogger(LoadCsvInputUnionDefaultLoader.class);
  /**
   * Number of files per worker thread that getNumOfThreads uses to size the pool.
   */
  private static final int minTextFilesPerThread = 100;

  @Override
  protected Set<String> getFileExtensions() {
    return DefaultLoaderUtils.textFileExtensions;
  }

  @Override
  protected void checkNode(LoadInputUnion inputUnionNode) {
    LoadFileInputUnion csvInputUnion = (LoadFileInputUnion)inputUnionNode;
    String filePattern = csvInputUnion.getFilePattern();
    // Checked only when the JVM runs with assertions enabled; otherwise a null pattern passes
    // silently.
    assert filePattern != null;
  }

  @Override
  protected void cleanNode(LoadInputUnion inputUnionNode) {
    super.cleanNode(inputUnionNode);
    LoadFileInputUnion csvInputUnion = (LoadFileInputUnion)inputUnionNode;
    // Setting matched files to null makes a later fillOutDefaultsImpl call run getMatches again
    // instead of reusing the old list.
    invokeInputUnionMethod(csvInputUnion, "setMatchedFiles", null);
  }

  @Override
  public Node getMatches(final Node node, final ParameterScope parameterScope, final Map<String, String> connectionAttributes, FlowEditSession flowEditSession) throws LoomException {
    LoadFileInputUnion csvInputUnion = (LoadFileInputUnion)node;
    Preconditions.checkArgument(csvInputUnion != null);
    List<String> relativeFiles = new ArrayList<>();

    try {
      // Matches come back as absolute paths; NoFileMatchedException is a LangUserException and is
      // handled below.
      List<String> matchedFiles = enumerateMatchedFiles(csvInputUnion, parameterScope, connectionAttributes);
      // Convert the matched absolute paths to paths relative to the source directory.
      String rootDirectory = getSourceDirectory(parameterScope, connectionAttributes);
      for (int i = 0; i < matchedFiles.size(); i++) {
        String absolutePath = matchedFiles.get(i);
        // Relative paths are stored in match order, and fillOutDefaultsImpl later orders the
        // generated inputs by this list.
        String relativePath = DefaultLoaderUtils.getFileRelativePath(rootDirectory, absolutePath);
        relativeFiles.add(relativePath);
      }
    }
    catch (LangUserException e) {
      // Finding no file is not an error here: the node gets an empty matched list and is returned,
      // while any other user error propagates.
      if (e instanceof NoFileMatchedException) {
        invokeInputUnionMethod(csvInputUnion, "setMatchedFiles", relativeFiles);
        return csvInputUnion;
      }
      else {
        throw e;
      }
    }

    // Mutates and returns the same node object that was passed in.
    invokeInputUnionMethod(csvInputUnion, "setMatchedFiles", relativeFiles);
    return csvInputUnion;
  }

  @Override
  public int getNumOfThreads(int numOfFiles) {
    // One thread per full 100 files, with at least one and at most five. For example, 50 files
    // give 1 thread, 250 give 2, and 800 give 8, which is capped to 5; 0 files still give 1.
    int numThreads = (numOfFiles / minTextFilesPerThread < 1) ? 1 : numOfFiles / minTextFilesPerThread;
    return Math.min(numThreads, 5);
  }

  /**
   * Synchronized on the loader instance, so concurrent fills through the same loader run one at a
   * time.
   */
  @Override
  protected synchronized LoadInputUnion fillOutDefaultsImpl(LoadInputUnion inputUnionNode, ParameterScope parameterScope, Map<String, String> connectionAttributes, FlowEditSession flowEditSession) throws LoomException {
    // The cache lookup, the source directory and the cache store all use the attributes without
    // the local flow-file path entry.
    Map<String, String> attrsFromConnection = DefaultLoaderUtils.stripLocalFlowFilePathAttribute(connectionAttributes);
    LoadFileInputUnion csvInputUnion = (LoadFileInputUnion)inputUnionNode;
    LoadFileInputUnion cached = (LoadFileInputUnion)InputNodeCacheService.getLoadedInputNode((InputNode) csvInputUnion, attrsFromConnection, flowEditSession, parameterScope);
    // A cache hit counts only when it has a non-empty field list; anything else falls through to a
    // full load from the files.
    if (cached != null && cached.getFields() != null && !cached.getFields().isEmpty()) {
      s_logger.info("Found and used the cached CsvInputUnion in building the union node.");
      // Copies the cached results onto the caller's node rather than returning the cached object.
      csvInputUnion.setFields(cached.getFields());
      csvInputUnion.setGeneratedInputs(cached.getGeneratedInputs());
      csvInputUnion.setErrorOnLoadFiles(cached.getErrorOnLoadFiles());
      csvInputUnion.setPathNameField(cached.getPathNameField());
      invokeInputUnionMethod(csvInputUnion, "setMatchedFiles", invokeInputUnionMethod(cached, "getMatchedFiles"));
      invokeInputUnionMethod(csvInputUnion, "setExcludedFiles",invokeInputUnionMethod(cached, "getExcludedFiles"));

      // check if the cached record is to be updated;
      if (csvInputUnion instanceof LoadCsvInputUnion) {
        // The cache entry is rewritten only when this update reports a change.
        boolean didFileCreationTimeUpdate = updateFileCreationTimeForInputUnion(csvInputUnion, cached);
        if (didFileCreationTimeUpdate) {
          // update cache with the changed copy of csvinputunion
          cacheLoadInputUnion((LoadInputUnion) csvInputUnion, parameterScope, attrsFromConnection, flowEditSession);
        }
      }
      return (LoadInputUnion) csvInputUnion;
    }

    String rootDirectory = getSourceDirectory(parameterScope, attrsFromConnection);
    Set<String> excludedFiles = new HashSet<>();
    // Excluded files become a set that every worker thread receives.
    List<String> originalExcludedFiles = (List<String>)invokeInputUnionMethod(csvInputUnion, "getExcludedFiles");
    if (originalExcludedFiles != null) {
      excludedFiles.addAll((List<String>)invokeInputUnionMethod(csvInputUnion, "getExcludedFiles"));
    }

    List<String> matchedFiles = (List<String>)invokeInputUnionMethod(csvInputUnion, "getMatchedFiles");
    // A null or empty matched list triggers a new search, so an earlier empty result from
    // getMatches is searched again on every call.
    if (matchedFiles == null || matchedFiles.isEmpty()) {
      csvInputUnion = (LoadFileInputUnion)getMatches(csvInputUnion, parameterScope, attrsFromConnection, flowEditSession);
      matchedFiles = (List<String>)invokeInputUnionMethod(csvInputUnion, "getMatchedFiles");
    }

    int numMatchedFile = matchedFiles.size();
    s_logger.info(String.format("LoadCsvInputUnionDefaultLoader starts to load fields for %d files.", numMatchedFile));
    int numUsedThreads = getNumOfThreads(numMatchedFile);

    // The workers share this one queue of file names.
    ConcurrentLinkedQueue<String> clqFiles = new ConcurrentLinkedQueue<>();
    clqFiles.addAll(matchedFiles);
    List<TextFileFieldsLoader> threads = new ArrayList<>();
    for (int i = 0; i < numUsedThreads; i++) {
      TextFileFieldsLoader loader = new TextFileFieldsLoader(clqFiles, csvInputUnion, rootDirectory, excludedFiles, flowEditSession);
      loader.setName(String.format("TextFileFieldsLoader thread index: %d", i));
      threads.add(loader);
      loader.start();
    }

    for (Thread thread : threads) {
      try {
        // Waits for every worker before any results are read and merged.
        thread.join();
      } catch (InterruptedException e) {
        // An interrupted wait aborts the whole load with an aborted status that names the node.
        throw new LoadInputUnionInterruptedException(
            new ServerStatusInfo(new TableauErrorCode(-568848316), TableauErrorSource.System, TableauStatusCode.ABORTED),
            inputUnionNode.getName()
        );
      }
    }

    List<String> usedRelativeFiles = new ArrayList<>();
    Map<String, FileInputUnionInput> loadFileInputUnionInputs = new HashMap<>();
    Map<String, String> errorOnLoadFiles = new HashMap<>();
    for (TextFileFieldsLoader thread : threads) {
      // Per-thread results are merged into single maps keyed by relative file path.
      loadFileInputUnionInputs.putAll(thread.getLoadFileInputUnionInputs());
      errorOnLoadFiles.putAll(thread.getErrorOnLoadFiles());
    }

    List<InputUnionInput> csvinputUnionInputs = new ArrayList<>();
    // Make sure the order of matchedFiles still consistent with the saved inputUnionInputs.
    for(int i = 0; i < matchedFiles.size(); i++) {
      String relativeFilenamePath = matchedFiles.get(i);
      if (loadFileInputUnionInputs.containsKey(relativeFilenamePath)) {
        usedRelativeFiles.add(relativeFilenamePath);
        csvinputUnionInputs.add((InputUnionInput) loadFileInputUnionInputs.get(relativeFilenamePath));
      }
    }

    s_logger.info("LoadCsvInputUnionDefaultLoader end to load fields");

    List<FieldParameter> inputUnionFields = buildInputUnionFields(csvinputUnionInputs);
    updateUnionTextProperties(csvInputUnion, csvinputUnionInputs);

    // Captured before setFields replaces them, so reserveChangedFields receives the previous list.
    List<FieldParameter> reservedFields = csvInputUnion.getFields();

    // Matched files are narrowed to those that produced an input.
    invokeInputUnionMethod(csvInputUnion, "setMatchedFiles", usedRelativeFiles);
    csvInputUnion.setFields(inputUnionFields);
    csvInputUnion.setGeneratedInputs(csvinputUnionInputs);
    csvInputUnion.setErrorOnLoadFiles(errorOnLoadFiles);
    DefaultLoaderUtils.reserveChangedFields((InputNode) csvInputUnion, parameterScope, reservedFields);
    // Runs after setFields, so the table-name and path fields are added to the new list.
    addTableNameAndPathFields((LoadInputUnion) csvInputUnion);

    // Only a LoadCsvInputUnion can carry a "File Creation Time" field.
    if (csvInputUnion instanceof LoadCsvInputUnion && ((LoadCsvInputUnion)csvInputUnion).getFileCreationTimeField() != null) {
      addFileCreationTimeField((LoadCsvInputUnion)csvInputUnion);
    }
    // Stored under the stripped attributes, the same ones used for the lookup at the start.
    cacheLoadInputUnion((LoadInputUnion) csvInputUnion, parameterScope, attrsFromConnection, flowEditSession);

    return (LoadInputUnion) csvInputUnion;
  }

  /**
   * Replaces an empty separator or text qualifier with the automatic default; null values are left
   * as they are.
   */
  public static void postVerifyTextProperties(LoadCsv loadCsv) {
    if (loadCsv.getSeparator() != null && loadCsv.getSeparator().getNativeParameter().isEmpty()) {
      loadCsv.setSeparator(TextProperties.DEFAULT_AUTOMATIC_SEPARATOR);
    }
    if (loadCsv.getTextQualifier() != null && loadCsv.getTextQualifier().getNativeParameter().isEmpty()) {
      loadCsv.setTextQualifier(TextProperties.DEFAULT_AUTOMATIC_TEXT_QUALIFIER);
    }
  }


  /**
   * Sets only the union properties that are still null, so values already on the union are kept.
   */
  private static void updateUnionTextProperties(LoadFileInputUnion csvInputUnion, List<InputUnionInput> csvinputUnionInputs) {
    if (csvinputUnionInputs.isEmpty()) {
      // arbitrarly set the default as the property for empty union node.
      invokeInputUnionMethod(csvInputUnion, "setSeparator", TextProperties.DEFAULT_AUTOMATIC_SEPARATOR);
      invokeInputUnionMethod(csvInputUnion, "setTextQualifier", TextProperties.DEFAULT_AUTOMATIC_TEXT_QUALIFIER);
      return;
    }
    LoadCsv firstCsvNode = (LoadCsv) csvinputUnionInputs.get(0).inputNode;

    // Shared index; the text-qualifier loop resets it to 1.
    int i = 1;
    if (invokeInputUnionMethod(csvInputUnion, "getSeparator") == null) {
      CharParameter usedSeparator = firstCsvNode.getSeparator();
      // Any separator that differs from the first switches to the automatic default, which then
      // stays; for example, comma, comma, tab gives the default.
      for (; i < csvinputUnionInputs.size(); i++) {
        LoadCsv csvNode = (LoadCsv) csvinputUnionInputs.get(i).inputNode;
        if (!csvNode.getSeparator().equals(usedSeparator)) {
          usedSeparator = TextProperties.DEFAULT_AUTOMATIC_SEPARATOR;
        }
      }
      invokeInputUnionMethod(csvInputUnion, "setSeparator", usedSeparator);
    }

    if (invokeInputUnionMethod(csvInputUnion, "getTextQualifier") == null) {
      StringParameter usedTextQualifier = firstCsvNode.getTextQualifier();
      if (usedTextQualifier != null) {
        for (i = 1; i < csvinputUnionInputs.size(); i++) {
          LoadCsv csvNode = (LoadCsv) csvinputUnionInputs.get(i).inputNode;
          StringParameter textQualifier = csvNode.getTextQualifier();
          // Stops at the first mismatch; a null qualifier on a later file also counts as a
          // mismatch.
          if (!usedTextQualifier.equals(textQualifier)) {
            usedTextQualifier = TextProperties.DEFAULT_AUTOMATIC_TEXT_QUALIFIER;
            break;
          }
        }
      }
      else {
        // A null qualifier on the first file means the automatic default is used without comparing
        // the other files.
        usedTextQualifier = TextProperties.DEFAULT_AUTOMATIC_TEXT_QUALIFIER;
      }
      invokeInputUnionMethod(csvInputUnion, "setTextQualifier", usedTextQualifier);
    }

    // Locale, charset and headers flag come from the first file only, without checking the others.
    if (invokeInputUnionMethod(csvInputUnion, "getLocale") == null) {
      invokeInputUnionMethod(csvInputUnion, "setLocale", firstCsvNode.getLocale());
    }
    if (invokeInputUnionMethod(csvInputUnion, "getCharSet") == null) {
      invokeInputUnionMethod(csvInputUnion, "setCharSet", firstCsvNode.getCharSet());
    }
    if (invokeInputUnionMethod(csvInputUnion, "getContainsHeaders") == null) {
      invokeInputUnionMethod(csvInputUnion, "setContainsHeaders", firstCsvNode.getContainsHeaders());
    }
  }

  /**
   * Adds to the caller's dataTypes map the name and type of each field whose type string contains
   * the datetime type name, with both values resolved in the empty parameter scope.
   */
  public static void buildDateTimeTypes(List<FieldParameter> fields, Map<String, String> dataTypes)
      throws LangUserException, MaestroDocumentException {
    for (FieldParameter fieldParam : fields) {
      String fieldType = fieldParam.getType().getValue(ParameterScope.EMPTY);
      if (fieldType.contains(BasicType.Datetime.loomTypeStr)) {
        String fieldName = fieldParam.getName().getValue(ParameterScope.EMPTY);
        dataTypes.put(fieldName, fieldType);
      }
    }
  }

  /**
   * Builds a one-file node with a random UUID id and the union's name and connection id, pointing
   * at a single file.
   */
  public static LoadCsv createLoadCsvNode(String fileName, LoadFileInputUnion csvInputUnion) {
    // this LoadCsv is only for one file, not the actual LoadCsv node of the union node.
    Node node = new LoadCsv()
        .setId(UUID.randomUUID().toString())
        .setName(csvInputUnion.getName())
        .setBaseType(NodeBaseType.input);

    Map<String, String> connectionAttributes = new HashMap<>();
    connectionAttributes.put("filename", fileName);
    connectionAttributes.put("class", "textscan");

    InputNode inputNode = (InputNode) node;
    inputNode = (InputNode) inputNode.setConnectionId(csvInputUnion.getConnectionId());
    inputNode = (InputNode) inputNode.setConnectionAttributes(connectionAttributes);
    LoadCsv csvNode = (LoadCsv) inputNode;

    // The separator is copied even when null, while the properties below fall back to defaults
    // when the union has none.
    CharParameter separator = (CharParameter) invokeInputUnionMethod(csvInputUnion, "getSeparator");
    csvNode = csvNode.setSeparator(separator);

    StringParameter textQualifier = invokeInputUnionMethod(csvInputUnion, "getTextQualifier") != null ? (StringParameter) invokeInputUnionMethod(csvInputUnion, "getTextQualifier") : TextProperties.DEFAULT_AUTOMATIC_TEXT_QUALIFIER;
    csvNode.setTextQualifier(textQualifier);

    // Locale falls back to en_US when the union has none.
    StringParameter local = invokeInputUnionMethod(csvInputUnion, "getLocale") != null ? (StringParameter) invokeInputUnionMethod(csvInputUnion, "getLocale") : new StringParameter("en_US");
    csvNode = csvNode.setLocale(local);

    StringParameter charSet = invokeInputUnionMethod(csvInputUnion, "getCharSet") != null ? (StringParameter) invokeInputUnionMethod(csvInputUnion, "getCharSet") : TextProperties.DEFAULT_CHARSET;
    csvNode = csvNode.setCharSet(charSet);

    BoolParameter hasHeaders = invokeInputUnionMethod(csvInputUnion, "getContainsHeaders") != null ? (BoolParameter) invokeInputUnionMethod(csvInputUnion, "getContainsHeaders") : TextProperties.DEFAULT_CONTAINSHEADERS;
    csvNode = csvNode.setContainsHeaders(hasHeaders);

    return csvNode;
  }
}
