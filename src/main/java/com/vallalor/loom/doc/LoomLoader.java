package com.vallalor.loom.doc;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.guava.GuavaModule;
import com.vallalor.loom.common.ConfigUtils;
import com.vallalor.loom.common.LoomJsonSerialization;
import com.vallalor.loom.doc.exceptions.CorruptLoomFileException;
import com.vallalor.loom.doc.exceptions.FileNotFoundLoomException;
import com.vallalor.loom.doc.exceptions.InvalidLoomDocException;
import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;
import com.vallalor.loom.doc.exceptions.LoomIOException;
import com.vallalor.loom.doc.fileformat.DataConnection;
import com.vallalor.loom.doc.fileformat.LoomContainer;
import com.vallalor.loom.doc.fileformat.LoomDoc;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.v1.Container;
import com.vallalor.loom.doc.fileformat.v1.SqlConnection;
import com.vallalor.loom.doc.serialization.LoomFilterProvider;
import com.vallalor.loom.doc.serialization.LoomJacksonModule;
import com.vallalor.loom.doc.serialization.LoomVersionedJacksonModule;
import com.vallalor.loom.doc.versioning.DocumentFeature;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.zip.ZipOutputStream;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.SystemUtils;
import org.hibernate.validator.HibernateValidator;
import org.hibernate.validator.HibernateValidatorConfiguration;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import static com.vallalor.loom.doc.ConnectionConstants.CLASS_ATTRIBUTE_NAME;
import static com.vallalor.loom.doc.ConnectionConstants.CLOUDFILE_CLASS_PREFIX;
import static com.vallalor.loom.doc.ConnectionConstants.DIRECTORY_ATTRIBUTE_NAME;
import static com.vallalor.loom.doc.ConnectionConstants.EXCEL_CONNECTION_CLASS;
import static com.vallalor.loom.doc.ConnectionConstants.OGR_CONNECTION_CLASS;
import static com.vallalor.loom.doc.ConnectionConstants.STAT_CONNECTION_CLASS;
import static com.vallalor.loom.doc.ConnectionConstants.TEXT_CONNECTION_CLASS;

/**
 * File/stream loader for Loom documents.
 */
public class LoomLoader {
    /**
     * Hibernate validator configuration used to build the document validator.
     */
    public static final HibernateValidatorConfiguration configuration =
            Validation.byProvider(HibernateValidator.class).configure();
    /**
     * Built once and shared by all threads; a Bean Validation Validator is thread-safe.
     */
    public static final Validator validator =
            configuration.buildValidatorFactory().getValidator();

    /**
     * Main object mapper to be used to read and write json.
     */
    public static final ObjectMapper OBJECT_MAPPER = LoomJsonSerialization.OBJECT_MAPPER.copy()
            .registerModule(new LoomJacksonModule()).registerModule(new GuavaModule());
    /**
     * Object mapper to be used to read and write versioned json, with document feature filtering.
     */
    static final ObjectMapper VERSIONED_OBJECT_MAPPER = LoomJsonSerialization.OBJECT_MAPPER.copy()
            .registerModule(new LoomVersionedJacksonModule()).setFilterProvider(new LoomFilterProvider());

    private static final Logger LOGGER = LoggerFactory.getLogger(LoomLoader.class);

    /**
     * A message resource id handed to LoomIOException, not the message text itself.
     */
    private static final String LOOM_IO_EXCEPTION_MSG_RESOURCE_ID = "LoomIOExceptionMsg";

    /**
     * Primary API for loading a loom document.
     *
     * @param is - input stream
     * @param validate - whether to run validation on the document
     * @return the loom doc
     * @throws IOException - if failed to read input stream
     * @throws InvalidMaestroDocumentException
     */
    public static LoomDoc loadDoc(InputStream is, boolean validate, String flowFileName, String fileAttributeName) throws
            IOException, InvalidLoomDocException, InvalidMaestroDocumentException {
        // Reads with the versioned mapper, the same one the writers use, so a file written here
        // reads back with the same feature filtering.
        LoomDoc loomDoc = VERSIONED_OBJECT_MAPPER.readValue(is, LoomDoc.class);
        // Versions are filled in before edge pruning and validation, so both see a fully versioned
        // document.
        loomDoc.setDocsToCurrentVersionsIfMissing();
        // Dangling edges are removed before validation runs, so validation only sees the pruned
        // graph.
        removeInvalidNodeEdges(loomDoc);
        if (validate)
            validate(loomDoc);
        // Path rewriting runs after validation, so validation sees connection attributes as stored
        // in the file.
        overrideRelativePathForConnections(loomDoc, flowFileName, fileAttributeName);
        // Must follow the relative-path override. Only absolute or UNC file names get a directory,
        // and the override is what makes relative names absolute.
        addDirectoryForConnections(loomDoc, fileAttributeName);
        return loomDoc;
    }

    /**
     * Load a loom doc from a flow file
     * @param file - the flow file
     * @param validate - whether to run validation on the document
     * @return the loom doc
     * @throws FileNotFoundLoomException - if file does not exist
     * @throws CorruptLoomFileException - if file is corrupt and can't be read
     * @throws LoomIOException - if file can't be read for IO issues
     * @throws InvalidMaestroDocumentException
     */
    public static LoomDoc loadDoc(File file, boolean validate, String fileAttributeName)
            throws FileNotFoundLoomException, CorruptLoomFileException, LoomIOException,
            InvalidLoomDocException, InvalidMaestroDocumentException {
        try {
            // The absolute path is passed as the flow file name so relative connection paths
            // resolve against this file's folder.
            return loadDoc(new FileInputStream(file), validate, file.getAbsolutePath().toString(),
                    fileAttributeName);
        } catch (FileNotFoundException fnf) {  // if the file doesn't exist
            // FileNotFoundException, JsonParseException and JsonMappingException are all
            // IOException subclasses. They must be caught before the generic IOException clause or
            // they would be reported as plain IO failures.
            throw new FileNotFoundLoomException(new ServerStatusInfo(
                    new TableauErrorCode(-1526883380),
                    TableauErrorSource.Client, TableauStatusCode.NOT_FOUND), file);

        } catch (JsonParseException | JsonMappingException e) {
            throw new CorruptLoomFileException(new ServerStatusInfo(
                            new TableauErrorCode(1781021577),
                            TableauErrorSource.Content, TableauStatusCode.INVALID_ARGUMENT),
                    e,
                    file);
        } catch (IOException ioe) { // caught by the generic IO exception
            throw new LoomIOException(new ServerStatusInfo(
                    new TableauErrorCode(1697294491),
                    TableauErrorSource.Configuration, TableauStatusCode.ABORTED),
                    LOOM_IO_EXCEPTION_MSG_RESOURCE_ID);
        }
    }

    /**
     * Load a loom doc from an inputstream (flow file in a stream)
     * @param is - the flow file as a stream
     * @param validate - whether to run validation on the document
     * @return the loom doc
     * @throws IOException - if the stream can't be read
     * @throws InvalidMaestroDocumentException
     */
    public static LoomDoc loadDoc(InputStream is, boolean validate, String fileAttributeName)
            throws IOException, InvalidLoomDocException, InvalidMaestroDocumentException {
        // A null flow file name makes the relative-path override skip every connection; directory
        // derivation still runs.
        return loadDoc(is, validate, null, fileAttributeName);
    }

    /**
     * Load a loom doc from a flow file and validate
     * @param file - the flow file
     * @return the loom doc
     * @throws FileNotFoundLoomException - if the file does not exist
     * @throws InvalidLoomDocException - if the loom doc is invalid
     * @throws CorruptLoomFileException - if the file is corrupt and can't be read
     * @throws LoomIOException - if there were IO issues reading from the file
     * @throws InvalidMaestroDocumentException
     */
    public static LoomDoc loadDoc(File file, String fileAttributeName)
            throws FileNotFoundLoomException, InvalidLoomDocException, CorruptLoomFileException,
            LoomIOException, InvalidMaestroDocumentException {
        // This overload always validates.
        return loadDoc(file, true, fileAttributeName);
    }

    /**
     * Drops each edge whose nextNodeId is not a key of the node map of the container holding the
     * node, so an edge can only point at a sibling in the same container.
     */
    static void removeInvalidNodeEdges(LoomContainer container) {
        for (Map.Entry<String, Node> entry : container.getNodes().entrySet()) {
            Node node = entry.getValue();
            // Null nodes and nodes with a null edge list are left as they are.
            if (node != null && node.getNextNodes() != null)
                if (!node.getNextNodes().stream().allMatch(e -> container.getNodes().containsKey(e.nextNodeId))) {
                    LOGGER.info(String.format("Removing invalid node edges on node %s", node.getId()));
                    node.setNextNodes(node.getNextNodes().stream()
                            .filter(e -> container.getNodes().containsKey(e.nextNodeId)).collect(Collectors.toList()));
                }
            if (node instanceof Container)
                removeInvalidNodeEdges(((Container)node).getLoomContainer());
        }
    }

    /**
     * Converts relative file name attributes of un-packaged SQL connections into absolute paths,
     * resolved against the directory of the flow file.
     * @param loomDoc
     */
    static void overrideRelativePathForConnections(LoomDoc loomDoc, String flowFileName, String fileAttributeName)
            throws InvalidMaestroDocumentException {
        LOGGER.info("Overriding relative path in the loom document");
        // On Linux the method returns before any check, so relative file names stay relative
        // there.
        if (SystemUtils.IS_OS_LINUX) {
            LOGGER.info("Skip overriding relative paths on Linux PWA");
            return;
        }

        // Covers both null and empty names, such as the stream overload that passes null.
        if (StringUtils.isEmpty(flowFileName)){
            LOGGER.info("Flow file is not passed or does not exist, skip overriding");
            return;
        }

        if (loomDoc == null || loomDoc.getConnections() == null || loomDoc.getConnections().size() == 0){
            LOGGER.info("Loom document is null or does not have connections, skip overriding");
            return;
        }

        for (Map.Entry<String, DataConnection> connectionEntry: loomDoc.getConnections().entrySet()){
            DataConnection connection = connectionEntry.getValue();
            // It is only for un-packaged SQL connections, so skip non-SQL connection
            if (connection instanceof SqlConnection && !connection.getIsPackaged()) {
                SqlConnection sqlConnection = (SqlConnection)connection;
                // Connections whose attributes are parameterized keep their stored values and are
                // not rewritten.
                if (sqlConnection.areAttributesParameterized(loomDoc.getParameters())) {
                    LOGGER.debug("Skip overriding relative path for connection that is parameterized.");
                    continue;
                }
                LOGGER.info(String.format("Processing connection %s to check if there is relative file path",
                        connectionEntry.getKey()));
                // The connection class must be non-null, because equals and startsWith are called
                // on it.
                String connectionClass = sqlConnection.getConnectionClass();
                boolean isStatOrOgr = connectionClass.equals(STAT_CONNECTION_CLASS)
                        || connectionClass.equals(OGR_CONNECTION_CLASS);
                boolean isCloudFile = connectionClass.startsWith(CLOUDFILE_CLASS_PREFIX);
                // skip the conversion for stat-direct, ogrdirect and cloudfile classes
                if (isStatOrOgr || isCloudFile)
                    continue;

                // Attributes are resolved against the document parameters; the resolved value is
                // what gets tested and rewritten.
                Map<String, String> connectionAttrs = sqlConnection.getConnectionAttributes(loomDoc.getParameters());
                convertRelativeFileNameToAbsolute(connectionAttrs, sqlConnection, new File(flowFileName), fileAttributeName);
            }
        }
    }

    /**
     * Makes the file-name attribute absolute by resolving it against the flow file's folder. For
     * example, flow file C:\flows\a.tfl and file name data\x.csv become C:\flows\data\x.csv.
     */
    private static void convertRelativeFileNameToAbsolute(Map<String, String> connectionAttrs,
                                                     SqlConnection sqlConnection, File flowFile, String fileAttributeName) {
        if (connectionAttrs == null || connectionAttrs.size() == 0) {
            LOGGER.info("There are no attributes in this connection, skip further processing.");
            return;
        }

        String connectionFileName = connectionAttrs.get(fileAttributeName);
        if (StringUtils.isEmpty(connectionFileName)) {
            LOGGER.info("There is no fileName attribute in this connection, skip further processing.");
            return;
        }
        // Paths.get throws the unchecked InvalidPathException for a name the platform cannot
        // parse, and it propagates out of loadDoc.
        Path connectionFilePath = Paths.get(connectionFileName);
        // Absolute and UNC names are already usable and are left unchanged.
        if (connectionFilePath.isAbsolute() || ConfigUtils.isUNC(connectionFilePath.toString()))
            return;
        else {
            String flowFileParentDir = flowFile.getParent();
            if (StringUtils.isEmpty(flowFileParentDir)) {
                LOGGER.info("Cannot find the parent directory of the flow file, skip further operations.");
                return;
            } else {
                // If flowFileName was itself relative, toAbsolutePath resolves the result against
                // the process working directory.
                String absoluteConnectionFilePathName = Paths.get(flowFileParentDir, connectionFileName)
                        .toAbsolutePath().toString();
                LOGGER.info(String.format("Converting relative path %s to %s",
                        connectionFileName, absoluteConnectionFilePathName));
                // The local map is updated as well as the connection, so the map the caller holds
                // stays consistent with the connection.
                connectionAttrs.put(fileAttributeName, absoluteConnectionFilePathName);
                sqlConnection.upsertConnectionAttribute(fileAttributeName, absoluteConnectionFilePathName);
            }
        }
    }

    /**
     * Sets the directory attribute, derived from the file name, on un-packaged SQL connections that need it.
     * @param loomDoc
     */
    static void addDirectoryForConnections(LoomDoc loomDoc, String fileAttributeName)
            throws InvalidMaestroDocumentException {
        // Unlike the relative-path override, this runs on every OS and does not need a flow file
        // name.
        if (loomDoc == null || loomDoc.getConnections() == null || loomDoc.getConnections().size() == 0){
            LOGGER.info("Loom document is null or does not have connections, skip further processing");
            return;
        }

        for (Map.Entry<String, DataConnection> connectionEntry: loomDoc.getConnections().entrySet()){
            DataConnection connection = connectionEntry.getValue();
            // It is only for un-packaged SQL connections, so skip non-SQL connection
            if (connection instanceof SqlConnection && !connection.getIsPackaged()) {
                SqlConnection sqlConnection = (SqlConnection)connection;
                if (sqlConnection.areAttributesParameterized(loomDoc.getParameters())) {
                    LOGGER.debug("Skip overriding relative path for connection that is parameterized.");
                    continue;
                }
                Map<String, String> connectionAttrs = sqlConnection.getConnectionAttributes(loomDoc.getParameters());
                // addDirectoryIfNecessary method will verify if connection satisfies the need
                addDirectoryIfNecessary(connectionAttrs, fileAttributeName, sqlConnection);
            }
        }
    }

    /**
     * Only these four classes get a derived directory. Stat and OGR connections are skipped by the
     * relative-path override, so they get one only when their file name is already absolute or
     * UNC.
     */
    private static boolean isDirectoryRequired (String className) {
        if (className.equals(TEXT_CONNECTION_CLASS) || className.equals(EXCEL_CONNECTION_CLASS) ||
                className.equals(OGR_CONNECTION_CLASS) || className.equals(STAT_CONNECTION_CLASS))
            return true;
        return false;
    }

    /**
     * Sets the directory attribute to the parent folder of the file-name attribute, both in
     * connectionAttrs and on the connection. For example, C:\data\sales.xlsx gives C:\data.
     */
    public static void addDirectoryIfNecessary(Map<String, String> connectionAttrs,
                                               String fileAttributeName, SqlConnection connection) {
        Map<String, String> updatedAttrs = connectionAttrs;
        // A missing class attribute becomes the empty string, which is never directory-required,
        // so such a connection is left unchanged.
        String className = updatedAttrs.getOrDefault(CLASS_ATTRIBUTE_NAME, "");
        if (!isDirectoryRequired(className)) {
            LOGGER.info(String.format("The %s property is not required for connector %s",
                    DIRECTORY_ATTRIBUTE_NAME, className));
            return;
        }

        String directory = updatedAttrs.getOrDefault(DIRECTORY_ATTRIBUTE_NAME, "");
        // A non-empty directory that is already present is never overwritten.
        if (StringUtils.isNotEmpty(directory)) {
            LOGGER.info("The directory property exists this connection, skip further processing.");
            return;
        }

        String connectionFileName = updatedAttrs.get(fileAttributeName);
        if (StringUtils.isEmpty(connectionFileName)) {
            LOGGER.info(String.format("There is no %s property in this connection, skip further processing.",
                    fileAttributeName));
            return;
        }
        Path connectionFilePath = Paths.get(connectionFileName);
        // A parent folder is derived only from an absolute or UNC path; relative names are left
        // alone.
        if (!connectionFilePath.isAbsolute() && !ConfigUtils.isUNC(connectionFilePath.toString())) {
            LOGGER.info("File path is not absolute path, skip further processing");
            return;
        }
        // Returns the folder without its trailing separator. A bare name with no folder part
        // yields an empty string, which the next check handles.
        directory =  FilenameUtils.getFullPathNoEndSeparator(connectionFilePath.toString());
        if (StringUtils.isEmpty(directory)) {
            LOGGER.info("Cannot find the parent directory of the file, skip further operations.");
            return;
        }
        LOGGER.info(String.format("Set directory %s to connection attributes", directory));
        updatedAttrs.put(DIRECTORY_ATTRIBUTE_NAME, directory);
        connection.upsertConnectionAttribute(DIRECTORY_ATTRIBUTE_NAME, directory);
    }

    /**
     * Validate the given loom doc
     *
     * @param loomDoc Loom doc to validate.
     * @return same instance of doc as the input.
     * @throws InvalidLoomDocException
     */
    static LoomDoc validate(LoomDoc loomDoc) throws InvalidLoomDocException {
        // Any constraint violation at all fails the whole document; the full violation set goes
        // into the exception.
        Set<ConstraintViolation<LoomDoc>> errors = validator.validate(loomDoc);
        if (!errors.isEmpty()) {
            throw new InvalidLoomDocException(new ServerStatusInfo(
                    new TableauErrorCode(-1545379716),
                    TableauErrorSource.Content, TableauStatusCode.FAILED_PRECONDITION), errors);
        }
        return loomDoc;
    }

    /**
     * Write a loom doc to a string (with validation)
     *
     * @param loomDoc
     * @return string
     * @throws IOException - if there is an issue serializing the doc
     */
    public static String writeDocToString(LoomDoc loomDoc)
            throws IOException, InvalidLoomDocException {
        return writeDocToString(loomDoc, true, null);
    }

    /**
     * Write a loom doc to a string
     *
     * @param loomDoc
     * @param validate
     * @param enabledDocumentFeatures
     * @return the serialized doc
     * @throws IOException
     */
    public static String writeDocToString(LoomDoc loomDoc, boolean validate, Set<DocumentFeature> enabledDocumentFeatures)
            throws IOException, InvalidLoomDocException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        writeDoc(byteArrayOutputStream, loomDoc, validate, enabledDocumentFeatures);
        // Decoded as UTF-8 because Jackson writes UTF-8 by default when given an OutputStream.
        return byteArrayOutputStream.toString(StandardCharsets.UTF_8.name());
    }

    /**
     * Write a loom doc to an output stream (with validation)
     *
     * @param os
     * @param loomDoc
     * @throws IOException             IO exception
     * @throws InvalidLoomDocException - if the document failed validation
     */
    public static void writeDoc(OutputStream os, LoomDoc loomDoc)
            throws IOException, InvalidLoomDocException {
        writeDoc(os, loomDoc, true, null);
    }

    /**
     * Write a loom doc to an output stream
     *
     * @param os
     * @param loomDoc
     * @param validate
     * @throws IOException             IO exception
     * @throws InvalidLoomDocException - if the document failed validation
     */
    public static void writeDoc(OutputStream os, LoomDoc loomDoc, boolean validate)
            throws IOException, InvalidLoomDocException {
        writeDoc(os, loomDoc, validate, null);
    }

    /**
     * Write a loom doc to an output stream
     *
     * @param os                      output stream
     * @param loomDoc                 the doc
     * @param validate                whether to validate or not
     * @param enabledDocumentFeatures version features that are enabled
     * @throws IOException             IO exception
     * @throws InvalidLoomDocException if the document is invalid (failed validation)
     */
    public static void writeDoc(OutputStream os, LoomDoc loomDoc, boolean validate, Set<DocumentFeature> enabledDocumentFeatures)
            throws IOException, InvalidLoomDocException {
        // Validation happens before any bytes are written, so an invalid document leaves the
        // stream untouched.
        if (validate)
            validate(loomDoc);
        // A new filter provider is built on every call from the given feature set. The convenience
        // overloads pass null.
        VERSIONED_OBJECT_MAPPER.writer(new LoomFilterProvider(enabledDocumentFeatures)).writeValue(os, loomDoc);
    }

    /**
     * Write a loom doc to a flow file (with validation turned on)
     *
     * @param file
     * @param loomDoc
     * @throws InvalidLoomDocException - if the loom doc is invalid (failed validation)
     * @throws CorruptLoomFileException - if the doc can't be serialized
     * @throws LoomIOException         - if there is an issue writing to the file
     * @throws IOException             - general IO exception
     */
    public static void writeDoc(File file, LoomDoc loomDoc)
            throws InvalidLoomDocException, CorruptLoomFileException, LoomIOException, IOException {
        writeDoc(file, loomDoc, true, null);
    }

    /**
     * Write a loom doc to a flow file
     *
     * @param file                    the file
     * @param loomDoc                 the doc
     * @param validate                validation flag
     * @param enabledDocumentFeatures document features that are enabled
     * @throws CorruptLoomFileException
     * @throws LoomIOException
     * @throws InvalidLoomDocException
     * @throws IOException
     */
    public static void writeDoc(File file, LoomDoc loomDoc, boolean validate, Set<DocumentFeature> enabledDocumentFeatures)
            throws IOException, CorruptLoomFileException, LoomIOException,
            InvalidLoomDocException {
        try {
            // Inside the try, but InvalidLoomDocException is not an IOException, so it propagates
            // unwrapped.
            if (validate)
                validate(loomDoc);
            // Jackson creates or truncates the target file.
            VERSIONED_OBJECT_MAPPER.writer(new LoomFilterProvider(enabledDocumentFeatures)).writeValue(file, loomDoc);
        } catch (JsonParseException | JsonMappingException e) {
            throw new CorruptLoomFileException(new ServerStatusInfo(
                    new TableauErrorCode(1521838674),
                    TableauErrorSource.Content, TableauStatusCode.INVALID_ARGUMENT),
                    e,
                    file);
        } catch (IOException ioe) { // caught by the generic IO exception
            throw new LoomIOException(new ServerStatusInfo(
                    new TableauErrorCode(-1945103448),
                    TableauErrorSource.Configuration, TableauStatusCode.ABORTED),
                    LOOM_IO_EXCEPTION_MSG_RESOURCE_ID);
        }
    }

    /**
     * Writes the document as UTF-8 JSON into the zip entry the caller has already opened. This
     * method neither opens nor closes an entry.
     */
    public static void writeDoc(LoomDoc loomDoc, ZipOutputStream zipOutputStream, boolean validate,
                                Set<DocumentFeature> documentFeatures) throws InvalidLoomDocException, IOException {
        // Mutates the caller's document, filling in any missing versions before it is serialized.
        loomDoc.setDocsToCurrentVersionsIfMissing();
        if (validate) {
            validate(loomDoc);
        }
        String json = LoomLoader.writeDocToString(loomDoc, validate, documentFeatures);
        byte[] contents = json.getBytes(StandardCharsets.UTF_8);
        zipOutputStream.write(contents, 0, contents.length);
    }

    /**
     * Write a node as a string
     * @param node
     * @return the serialized node
     * @throws LoomIOException
     */
    public static String writeNodeAsString(Node node) throws LoomIOException {
        try {
            // Writing with the Node base type applies the type handling declared on Node, not only
            // that of the runtime subclass.
            return VERSIONED_OBJECT_MAPPER.writerFor(Node.class).writeValueAsString(node);
        } catch (IOException ioe) { // caught by the generic IO exception
            throw new LoomIOException(new ServerStatusInfo(new TableauErrorCode(-1522640092),
                    TableauErrorSource.Configuration, TableauStatusCode.ABORTED), LOOM_IO_EXCEPTION_MSG_RESOURCE_ID);

        }
    }

    /**
     * Clone a node using the object mapper (via serialization/deserialization)
     * @param node the node
     * @return a cloned node
     */
    public static Node cloneNode(Node node){
        try{
            // Uses the unversioned mapper with no feature filter. Only properties that survive a
            // JSON round trip are copied, giving a deep copy of those.
            String json = OBJECT_MAPPER.writerFor(Node.class).writeValueAsString(node);
            return OBJECT_MAPPER.readerFor(Node.class).readValue(json);
        } catch (Exception ex) {
            // Every failure, including serialization errors, yields null, so callers must check
            // the result.
            return null;
        }
    }

    /**
     * Clone a loom document using the object mapper (via serialization deserialization)
     * @param doc
     * @return a cloned document
     */
    public static LoomDoc cloneDoc(LoomDoc doc){
        try{
            String json = OBJECT_MAPPER.writerFor(LoomDoc.class).writeValueAsString(doc);
            return OBJECT_MAPPER.readerFor(LoomDoc.class).readValue(json);
        } catch (Exception ex) {
            // Every failure yields null, so callers must check the result.
            return null;
        }
    }

}
