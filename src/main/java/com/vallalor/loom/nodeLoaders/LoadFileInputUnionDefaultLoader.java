/*
 * Abstract base for loaders of file-based input unions: it resolves a root directory from the
 * connection attributes and checks that location against the configured allowed input locations.
 * It then walks that directory, optionally breadth-first into subdirectories, and keeps the files
 * whose extension is in the subclass's set and whose name passes a case-insensitive pattern that
 * either includes or excludes. Control runs from enumerateMatchedFiles(inputUnion, ...) through
 * getSourceDirectory, then the string overload, then enumerateFiles. Static helpers add or remove
 * a file-creation-time field when the current and cached unions disagree, and call union methods
 * by name through reflection.
 */
package com.vallalor.loom.nodeLoaders;

import com.google.common.base.Preconditions;
import com.vallalor.loom.common.ConfigUtils;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.doc.exceptions.LoomIOException;
import com.vallalor.loom.doc.exceptions.MaestroDocumentException;
import com.vallalor.loom.doc.fileformat.parameters.BoolParameter;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;
import com.vallalor.loom.doc.fileformat.v1.FieldParameter;
import com.vallalor.loom.doc.fileformat.v1.LoadFileInputUnion;
import com.vallalor.loom.doc.fileformat.v1.LoadInputUnion;
import com.vallalor.loom.exceptions.frontend.NoFileMatchedException;
import com.vallalor.loom.lang.api.exceptions.LangUserException;
import com.vallalor.loom.lang.api.types.BasicType;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base loader class for file based input unions.
 */
public abstract class LoadFileInputUnionDefaultLoader extends LoadInputUnionDefaultLoader
{
    private static Logger s_logger = LoggerFactory.getLogger(LoadFileInputUnionDefaultLoader.class);

    // Maximum number of threads used for fetching metadata in parallel
    protected static final int numOfMaxThreads = 5;
    /**
     * Lower bound on files each parallel metadata thread should handle; used only by
     * getNumOfThreads.
     */
    private static final int minFilesPerThread = 20;

    /**
     * Return file extensions supported by subclass, lower case and without the dot.
     * For example, "txt", "csv", "tsv"
     */
    protected abstract Set<String> getFileExtensions();

    /**
     * Return the optimal number of threads to launch.
     * The number of threads launched is capped at numOfMaxThreads=5
     * and each thread will take at least minFilesPerThread files.
     */
    public int getNumOfThreads(int numOfFiles)
    {
        // Integer division rounds down, and the max keeps at least one thread: 0 to 39 files give
        // 1 thread, 45 files give 2, and 200 files give 10, which the next line caps to 5.
        int numThreads = Math.max(1, numOfFiles / minFilesPerThread);
        return Math.min(numThreads, numOfMaxThreads);
    }

    @Override
    protected void checkUnionConnectionAttributes(ParameterScope parameterScope, Map<String, String> connectionAttributes)
                    throws LoomException
    {
        // A missing "directory" entry stays null here, so the file-path branch below is taken.
        String sourceDirectoryPath = FilenameUtils.separatorsToSystem(connectionAttributes.get("directory"));

        //  Only validate file if not setting directory
        if(StringUtils.isNotEmpty(sourceDirectoryPath))
        {
            File sourceDirectory = new File(sourceDirectoryPath);
            // A path that is not an existing directory falls back to its parent; a bare name with
            // no parent yields null, and checkArgument then throws IllegalArgumentException.
            String rootDirectory = sourceDirectory.isDirectory() ? sourceDirectory.getAbsolutePath() : sourceDirectory.getParent();
            Preconditions.checkArgument(StringUtils.isNotEmpty(rootDirectory));
            return;
        }

        // No directory given, so the root is derived from the source file path in the attributes
        // instead.
        final String sourceFileName = DefaultLoaderUtils.getSourceFileAbsolutePathStringFromAttrs(connectionAttributes);
        File sourceFile = new File(sourceFileName);
        String rootDirectory = sourceFile.isDirectory() ? sourceFile.getAbsolutePath() : sourceFile.getParent();
        Preconditions.checkArgument(StringUtils.isNotEmpty(rootDirectory));
    }

    protected String getSourceDirectory(ParameterScope parameterScope, Map<String, String> connectionAttributes)
            throws LoomException
    {
        Preconditions.checkArgument(connectionAttributes != null, "Connection Attributes should not be null");

        // Only the presence of the key is tested here; if the directory helper returns an empty
        // string, the check below still falls back to the source file path.
        Object dataSourceFileName = connectionAttributes.get("directory");

        // we use directory if it exists, otherwise strip off the basename of the file given for source file
        String sourceDirectoryName = null;

        if(dataSourceFileName != null)
        {
            sourceDirectoryName = DefaultLoaderUtils.getSourceDirectoryAbsolutePathStringFromAttrs(connectionAttributes);
        }

        if(StringUtils.isEmpty(sourceDirectoryName))
        {
            sourceDirectoryName = DefaultLoaderUtils.getSourceFileAbsolutePathStringFromAttrs(connectionAttributes);
        }

        File sourceDirectory = new File(sourceDirectoryName);
        // A file path contributes its parent folder, so "…/data/sales.csv" resolves to "…/data".
        String rootDirectory = sourceDirectory.isDirectory() ? sourceDirectory.getAbsolutePath() : sourceDirectory.getParent();

        // The allowed-location check runs on the derived root, not on the raw attribute, so every
        // file later enumerated under it is covered by this one check.
        boolean isFileLocationAllowed = ConfigUtils.isInputFileLocationAllowed(rootDirectory);

        if (!isFileLocationAllowed)
        {
            // Rejection is reported as PERMISSION_DENIED, passing the root and the application
            // config text as message arguments.
            throw new LoomIOException(new ServerStatusInfo(
                    new TableauErrorCode(-1613195413),
                    TableauErrorSource.Configuration, TableauStatusCode.PERMISSION_DENIED),
                    "LoomIOAccessDeniedMsg",
                    new Object[] { rootDirectory, ConfigUtils.getAppConfig().toStr() });
        }

        return rootDirectory;
    }

    /**
     * A null parameter or an unset native value both mean subdirectories are not searched.
     */
    protected boolean isSubDirectoryIncluded(BoolParameter includeSubDirectory)
    {
        if (includeSubDirectory != null && includeSubDirectory.getNativeVal() != null)
        {
            return includeSubDirectory.getNativeVal();
        }

        return false;
    }

    @Override
    protected void addTableNameAndPathFieldsImpl(LoadInputUnion loadInputUnion)
            throws LangUserException, MaestroDocumentException
    {
        // The base class adds the path field and returns its name, which is recorded on the union;
        // the cast requires the argument to be a LoadFileInputUnion at runtime.
        String pathNameFieldName = addPathField(loadInputUnion);

        LoadFileInputUnion fileInputUnion = (LoadFileInputUnion)loadInputUnion;
        fileInputUnion.setPathNameField(pathNameFieldName);
    }

    /**
     * Attach the file creation time field to the table on the loadInput.
     * @param loadInputUnion
     * @throws LangUserException
     * @throws MaestroDocumentException
     */
    protected static void addFileCreationTimeField(LoadFileInputUnion loadInputUnion)
            throws LangUserException, MaestroDocumentException
    {
        // The Datetime field is added first and the name returned by addNewField is what gets
        // recorded, so the union stores the name the table actually holds; the cast below needs
        // the future-format union at runtime.
        final String newFieldName = addNewField(loadInputUnion, "File Creation Date", BasicType.Datetime.loomTypeStr);
        com.vallalor.loom.doc.fileformat.future.LoadFileInputUnion fileInputUnion = (com.vallalor.loom.doc.fileformat.future.LoadFileInputUnion)loadInputUnion;
        fileInputUnion.setFileCreationTimeField(newFieldName);
    }

    /**
     * Remove the file creation time field, as named by the cached union, from the table on the loadInput.
     * @param loadInputUnion
     * @param cached
     * @throws MaestroDocumentException
     */
    protected static void removeFileCreationTimeField(LoadFileInputUnion loadInputUnion, LoadFileInputUnion cached)
            throws MaestroDocumentException
    {
        com.vallalor.loom.doc.fileformat.future.LoadFileInputUnion fileInputUnion = (com.vallalor.loom.doc.fileformat.future.LoadFileInputUnion)loadInputUnion;
        com.vallalor.loom.doc.fileformat.future.LoadFileInputUnion cachedUnion = (com.vallalor.loom.doc.fileformat.future.LoadFileInputUnion)cached;

        // The name to remove comes from the cached union because, on the path from
        // updateFileCreationTimeForInputUnion, the current union no longer records one.
        List<FieldParameter> fields = fileInputUnion.getFields();

        // This is the field name
        StringParameter fileCreationTimeName = new StringParameter(cachedUnion.getFileCreationTimeField());

        // Find the field to be deleted
        for (FieldParameter field : fields) {
            StringParameter fieldName = field.getName();
            if (fieldName.equals(fileCreationTimeName)) {
                // Only the first field with that name is removed, and the loop stops at once,
                // because continuing a for-each over a list just changed this way would throw
                // ConcurrentModificationException on fail-fast lists.
                fields.remove(field);
                break;
            }
        }
    }

    /**
     * Returns true only when a field was added or removed: current set and cached unset adds the
     * field, current unset and cached set removes it, and both set or both unset change nothing.
     */
    public static boolean updateFileCreationTimeForInputUnion(LoadFileInputUnion current, LoadFileInputUnion cached) throws
            LoomException
    {
        com.vallalor.loom.doc.fileformat.future.LoadFileInputUnion currentUnion = (com.vallalor.loom.doc.fileformat.future.LoadFileInputUnion)current;
        com.vallalor.loom.doc.fileformat.future.LoadFileInputUnion cachedUnion = (com.vallalor.loom.doc.fileformat.future.LoadFileInputUnion)cached;

        if(currentUnion.getFileCreationTimeField() != null && cachedUnion.getFileCreationTimeField() == null)
        {
            addFileCreationTimeField((com.vallalor.loom.doc.fileformat.future.LoadFileInputUnion)current);
            return true;
        }

        if(currentUnion.getFileCreationTimeField() == null && cachedUnion.getFileCreationTimeField() != null)
        {
            removeFileCreationTimeField(current, cached);
            return true;
        }

        return false;
    }

    protected List<String> enumerateMatchedFiles(LoadFileInputUnion inputUnion, ParameterScope parameterScope,
                                               Map<String, String> connectionAttributes) throws LoomException
    {
        // Re-find potential matched files.
        String rootDirectory = getSourceDirectory(parameterScope, connectionAttributes);

        // The pattern and its include/exclude mode both come from the union's inclusive-pattern
        // setting via base-class helpers.
        String filePattern = getMatchingPattern(inputUnion.getFilePattern(),  inputUnion.getInclusiveFilePattern());
        boolean isInclusiveFilePattern = isInclusivePattern(
                inputUnion.getInclusiveFilePattern());

        boolean includeSubDirectory = isSubDirectoryIncluded(inputUnion.getIncludeSubDirectory());

        try
        {
            List<String> matchedFiles = enumerateMatchedFiles(rootDirectory, filePattern, isInclusiveFilePattern,
                    includeSubDirectory);
            return matchedFiles;
        }
        catch (LangUserException e)
        {
            // The LangUserException is rethrown unchanged, so callers see the same exception as
            // without the try block.
            throw e;
        }
    }

    protected List<String> enumerateMatchedFiles(String directoryPath, String filePattern, Boolean isInclusiveFilePattern,
                                                   Boolean searchSubDirectory) throws LoomException
    {
        List<String> matchedFiles = new ArrayList<>();

        // Paths arrive already ordered by enumerateFiles, and that order is kept in the result.
        List<String> fileAbstractPaths = enumerateFiles(directoryPath, searchSubDirectory);

        Pattern compiledPattern = PatternUtils.buildCaseInsensitivePattern(filePattern);

        Set<String> fileExtensions = getFileExtensions();

        for (String filePath : fileAbstractPaths)
        {
            String fileName = FilenameUtils.getName(filePath);
            String fileExtension = FilenameUtils.getExtension(fileName);

            // The extension filter runs before the pattern and is case-insensitive: "Sales.CSV"
            // yields "csv"; a name with no dot yields "" and passes only if the set contains "".
            if (fileExtensions.contains(fileExtension.toLowerCase()))
            {
                Matcher matcher = compiledPattern.matcher(fileName);
                // The pattern is matched against the bare file name, never the directory part; in
                // exclusive mode a file is kept only when its name does not match.
                boolean matched = isInclusiveFilePattern ? matcher.matches() : !matcher.matches();

                if (matched)
                {
                    matchedFiles.add(filePath);
                }
            }
        }

        // An empty result is an error rather than an empty list: it is logged at info level and
        // raised as NoFileMatchedException with NOT_FOUND status.
        if (matchedFiles.isEmpty())
        {
            ServerStatusInfo serverStatusInfo = new ServerStatusInfo(
                    new TableauErrorCode(98585289),
                    TableauErrorSource.Content, TableauStatusCode.NOT_FOUND);

            String errorMsg = String.format("No file matched in the directory: %s, using given pattern %s.",
                    directoryPath, filePattern);
            s_logger.info("{} ({})", errorMsg, serverStatusInfo);

            throw new NoFileMatchedException(serverStatusInfo, new File(directoryPath), filePattern);
        }

        return matchedFiles;
    }

    protected List<String> enumerateFiles(String initialDirectoryPath, boolean includeSubDirectory)
        throws LoomException
    {
        // FIFO queue gives breadth-first order: every directory's files are appended before those
        // of directories found after it.
        Queue<String> directories = new LinkedList<>();
        directories.add(initialDirectoryPath);

        List<String> fileAbsolutePaths = new ArrayList<>();

        while (!directories.isEmpty())
        {
            try
            {
                String directoryPath = directories.remove();
                File directory = new File(directoryPath);

                // listFiles returns null for a non-directory or an I/O failure; such entries are
                // skipped silently rather than failing the walk.
                File[] listOfFiles = directory.listFiles();

                if (listOfFiles == null)
                {
                    continue; // not a directory
                }

                List<String> filePaths = new ArrayList<>();

                for (File tmpFile : listOfFiles)
                {
                    if (tmpFile.isFile())
                    {
                        filePaths.add(tmpFile.getAbsolutePath());
                    } else if (tmpFile.isDirectory() && includeSubDirectory)
                    {
                        // Subdirectories are queued only when searching recursively; otherwise
                        // only the starting directory's own files are listed.
                        directories.add(tmpFile.getAbsolutePath());
                    }
                }

                // Sorting is per directory, so files sort case-insensitively within a folder while
                // folder order follows discovery order.
                Collections.sort(filePaths, String.CASE_INSENSITIVE_ORDER);
                fileAbsolutePaths.addAll(filePaths);
            }
            catch (Exception e)
            {
                // Any exception is logged at warn level and rethrown unchanged, ending the walk.
                s_logger.warn(e.getMessage());
                throw e;
            }
        }

        return fileAbsolutePaths;
    }

    public static Object invokeInputUnionMethod(LoadFileInputUnion fileInputUnion, String methodName, Object parameter)
    {
        Method method;
        try
        {
            // getMethod needs exact declared parameter types, so lookup uses the argument's
            // runtime class; ArrayList is mapped to List.class so methods declared with List are
            // found.
            if (parameter != null )
            {
                if(parameter instanceof ArrayList)
                {
                    method = fileInputUnion.getClass().getMethod(methodName, List.class);
                }
                else
                {
                    method = fileInputUnion.getClass().getMethod(methodName, parameter.getClass());
                }
            }
            else
            {
                // A null parameter selects the no-argument overload, so a one-argument method
                // can't be called with null through this helper.
                method = fileInputUnion.getClass().getMethod(methodName);
            }

            Preconditions.checkArgument(method != null);

            if(parameter != null)
            {
                return method.invoke(fileInputUnion, parameter);
            }

            return method.invoke(fileInputUnion);
        }
        catch(NoSuchMethodException | InvocationTargetException | IllegalAccessException exception)
        {
            s_logger.info("Invalid function call");
            return null;
        }
    }

    public static Object invokeInputUnionMethod(LoadFileInputUnion fileInputUnion, String methodName)
    {
        // Shorthand for no-argument calls such as getters.
        return invokeInputUnionMethod(fileInputUnion, methodName, null);
    }
}
