/*
 * Packages the files behind a Loom document's file-based SQL connections into a zip, and relinks
 * them when the package is unpacked. On packaging, updateLoomDocForPackagingInternal first visits
 * LoadInputUnion nodes and then packageable SqlConnections. It collects the file paths for each
 * connection id, rewrites the connection attributes to relative paths or bare file names, and
 * marks the connections as packaged. updateLoomDocForPackaging then writes each collected file
 * under Data/<connection id>/<relative path>. On unpacking, updateLoomDocForUnpackaging points
 * each connection at its file under <target>/Data/<id>, checks that the path stays inside that
 * directory, and then relinks union inputs against the rewritten connection directories.
 * Connection attribute maps are changed in place by getUpdatedConnectionAttrs, so the order of
 * these passes matters.
 */
package com.vallalor.loom.doc.maestrodocument.connectionpackager;

import com.google.common.base.Preconditions;
import com.vallalor.loom.doc.LoomDocWalker;
import com.vallalor.loom.doc.exceptions.FileNotFoundLoomException;
import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;
import com.vallalor.loom.doc.exceptions.InvalidRelativePathException;
import com.vallalor.loom.doc.exceptions.LoomIOException;
import com.vallalor.loom.doc.fileformat.DataConnection;
import com.vallalor.loom.doc.fileformat.InputNode;
import com.vallalor.loom.doc.fileformat.LoomDoc;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.v1.InputUnionInput;
import com.vallalor.loom.doc.fileformat.v1.LoadInputUnion;
import com.vallalor.loom.doc.fileformat.v1.SqlConnection;
import com.vallalor.loom.doc.maestrodocument.FileUtils;
import com.vallalor.loom.doc.maestrodocument.IPackager;
import com.vallalor.loom.doc.maestrodocument.MaestroDocument;
import com.vallalor.loom.doc.maestrodocument.MaestroDocumentHandler;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Keeps no per-instance state; every pass reads and mutates the LoomDoc and the maps it is given.
 */
public class ConnectionPackager implements IPackager {

	private static Logger LOGGER = LoggerFactory
			.getLogger(ConnectionPackager.class);
	/**
	 * Serves as the zip entry prefix when packaging and as the subfolder of the target directory
	 * when unpacking, so both sides agree on the layout.
	 */
	private static final String MAESTRO_PACKAGED_DOCUMENT_DATA_DIR_NAME = "Data";

	@Override
	public String getDirectory() {
		return ConnectionPackager.MAESTRO_PACKAGED_DOCUMENT_DATA_DIR_NAME;
	}


	@Override
	public void updateLoomDocForUnpackaging(LoomDoc loomDoc,
			File targetDirectory,
			Map<String, List<String>> idToFilePathsMap, boolean isTflx)
			throws LoomIOException, IOException, InvalidMaestroDocumentException {

		// Canonicalizing once gives the relinked file paths and the containment check the same
		// resolved root, with ".." and symlinks removed.
		final String canonicalizedTargetDir = targetDirectory.getCanonicalPath();


		// With nothing to relink, the method returns before the union pass, and the caller's
		// idToFilePathsMap is left untouched.
		if (loomDoc == null || loomDoc.getConnections() == null
				|| loomDoc.getConnections().size() == 0) {
			LOGGER.info(
					"Loom document is null or does not have connections, skip parsing further.");
			return;
		}


		final Map<String, DataConnection> loomDocConnections = loomDoc.getConnections();
		// Ids in the map that the document has no connection for are ignored, and so are
		// connections that are not SqlConnections.
		for (Map.Entry<String, List<String>> mapEntry : idToFilePathsMap.entrySet()) {
			if (loomDocConnections.containsKey(mapEntry.getKey())) {
				DataConnection connection = loomDocConnections.get((mapEntry.getKey()));
				if (connection instanceof SqlConnection) {
					SqlConnection sqlConnection = ((SqlConnection) connection);
					Map<String, String> connectionAttrs = sqlConnection.getConnectionAttributes(loomDoc.getParameters());

					Path connectionPath = Paths.get(ConnectionUtils.getConnectionFilePath(connectionAttrs));
					// An absolute stored path keeps only its file name, while a relative one keeps
					// its subfolders. For example, "/home/u/sales.xlsx" gives "sales.xlsx", and
					// "q1/sales.xlsx" gives "q1/sales.xlsx", placed under <target>/Data/<id>/.
					String relativePath = connectionPath.isAbsolute() ?
							connectionPath.getFileName().toString() :
							connectionPath.toString();

					File connectionDataFile = new File(canonicalizedTargetDir + '/' +
							ConnectionPackager.MAESTRO_PACKAGED_DOCUMENT_DATA_DIR_NAME + '/' +
							mapEntry.getKey() + '/' +
							relativePath);
					// This throws LoomIOException if the relative path or the id climbs out of the
					// Data folder, for example with "../../x".
					ensureInsideDirectory(connectionDataFile, new File(canonicalizedTargetDir + '/' +
							ConnectionPackager.MAESTRO_PACKAGED_DOCUMENT_DATA_DIR_NAME));
					// For file classes this sets the full new path, or the file name plus the new
					// parent directory for stat and OGR, and sets dbname for hyper. Other classes
					// pass through unchanged.
					sqlConnection.setConnectionAttributes(
							getUpdatedConnectionAttrs(connectionAttrs,
									connectionDataFile.getAbsolutePath()));
					// For tflx documents the connection stays marked as packaged. Otherwise the
					// flag is cleared, and the union predicate below then skips unions on these
					// connections.
					if(!isTflx)
						sqlConnection.setIsPackaged(false);
				}
			}
		}

		// union nodes requires different handling
		final Predicate<Node> nodesOfInterest = getNodeUnpackagerPredicate(loomDocConnections);

		// This pass runs after the connection loop, so each union visitor reads a connection
		// directory that already points into the unpacked Data folder.
		for (Node node : loomDoc.getAllNodes().values()) {
			if (nodesOfInterest.test(node)) {
				Map<String, List<String>> idToFilePathsMapTmp =
						getNodeUnpackagerVisitor(loomDocConnections,
								node, loomDoc.getParameters());
				// The caller's map is mutated, and putAll replaces any existing list stored under
				// the same union connection id.
				idToFilePathsMap.putAll(idToFilePathsMapTmp);
			}
		}
	}


	@Override
	public void updateLoomDocForPackaging(LoomDoc loomDoc, ZipOutputStream zipOutput)
			throws InvalidRelativePathException, FileNotFoundLoomException, IOException, InvalidMaestroDocumentException {


		// The directory map is read before the internal pass rewrites the attributes, because that
		// pass replaces the directory and filename values it depends on.
		final Map<String, DataConnection> loomDocConnections = loomDoc.getConnections();
		final Map<String, String> connIdToDirMap = ConnectionUtils
				.getConnectionIdToDirMap(loomDoc.getParameters(), loomDocConnections);
		// 1. Go through all connections and relink to new locations.
		// Keep and return a mapping from connection IDs to file paths.

		final Map<String, List<String>> idToFileNamesMap =
				updateLoomDocForPackagingInternal(loomDoc);

		// 2. Write the required files to the package.
		// For each file in data file paths look up the corresponding connection id,
		// compute its relative path and write to the Data/<Connection ID> location.

		for (Map.Entry<String, List<String>> idToFileNamesEntry : idToFileNamesMap
				.entrySet()) {
			// Paths are deduplicated per connection after separator normalization. The same file
			// can be listed by both the union and the connection visitor, and ZipOutputStream
			// throws ZipException on a duplicate entry name.
			Set<String> entries = new HashSet<>();
			for (String dataFilePath : idToFileNamesEntry.getValue()) {
				String normalizedPath = FilenameUtils.separatorsToSystem(dataFilePath);
				if (!entries.contains(normalizedPath)) {
					File dataFile = new File(dataFilePath);
					// The path inside the package comes from the connection's directory, as
					// recorded before relinking, and the file's absolute path.
					String relativePath = FileUtils.getRelativePath(
							connIdToDirMap.get(idToFileNamesEntry.getKey()),
							dataFile.getAbsolutePath());
					// New entry for the target file
					zipOutput.putNextEntry(new ZipEntry(
							getDirectory() + "/" + idToFileNamesEntry.getKey() + "/" + relativePath));
					// Write the file
					try (FileInputStream in = new FileInputStream(dataFile)) {
						FileUtils.writeFileToZipOutputStream(in, zipOutput);
						// Close this entry
						zipOutput.closeEntry();
						// A path is marked as written only after its bytes are copied and the
						// entry is closed.
						entries.add(normalizedPath);
					} catch (IOException ex) {
						// A missing file becomes FileNotFoundLoomException naming that file, and
						// any other IOException is rethrown unchanged.
						if (ex instanceof FileNotFoundException) {
							throw new FileNotFoundLoomException(
									new ServerStatusInfo(
											new TableauErrorCode(-606601249),
											TableauErrorSource.Client,
											TableauStatusCode.NOT_FOUND),
									dataFile);
						}
						throw ex;
					}
				}
			}
		}

	}


	/**
	 * Returns a map from connection id to the absolute file paths to package, and mutates the
	 * document's attributes on the way. Union nodes are visited first because they derive their
	 * connection directory from the connection's own directory or filename, which the later
	 * connection pass replaces with a bare file name.
	 */
	Map<String, List<String>> updateLoomDocForPackagingInternal(final LoomDoc loomDoc)
			throws InvalidRelativePathException, InvalidMaestroDocumentException {
		Map<String, List<String>> idToFilePathMap = new HashMap<>();

		// With no connections, an empty mutable map is returned and nothing is written to the zip.
		if (loomDoc == null || loomDoc.getConnections() == null
				|| loomDoc.getConnections().size() == 0) {
			LOGGER.info(
					"Loom document is null or does not have connections, skip parsing further.");
			return idToFilePathMap;
		}

		final LoomDocWalker<Map<String, List<String>>> docWalker = new LoomDocWalker<>(loomDoc);

		// union nodes requires different handling
		final Predicate<Node> nodesOfInterest = getNodePackagerPredicate();

		for (Node node : loomDoc.getAllNodes().values()) {
			if (nodesOfInterest.test(node)) {
				// Each union visitor returns a fresh map, which the walker merges into the running
				// result.
				idToFilePathMap = docWalker.mergeMetadata(idToFilePathMap, getNodePackagerVisitor(loomDoc.getConnections(),
						node, loomDoc.getParameters()));
			}
		}

		// Visits the data connections selected by the packager predicate, threading the
		// accumulated map through getConnectionPackagerVisitor.
		idToFilePathMap = docWalker.walkDataConnections(idToFilePathMap,
				getConnectionPackagerPredicate(),
				ConnectionPackager::getConnectionPackagerVisitor);

		return idToFilePathMap;
	}


	/**
	 * Returns true at the first SqlConnection whose class is packageable. Other connection types
	 * are ignored, and an empty connection map yields false.
	 */
	@Override
	public boolean loomDocHasPackageableAttributes(LoomDoc loomDoc){
		final Map<String, DataConnection> loomDocConnections = loomDoc.getConnections();
		for (DataConnection connection : loomDocConnections.values()) {
			if (connection instanceof SqlConnection) {
				if (ConnectionUtils.isConnectionPackageable(((SqlConnection) connection).getConnectionClass())) return true;
			}
		}
		return false;
	}

	@Override
	public boolean docHasPackagedAttributes(MaestroDocument maestroDoc) {
		return ConnectionUtils.docHasPackagedConnections(maestroDoc);
	}

	/**
	 * Mutates and returns the map it is given, not a copy. A null new path means packaging: the
	 * file name is reduced to its bare name and directory is removed, so "/data/sales.xlsx"
	 * becomes filename "sales.xlsx". A non-null path means unpacking. Classes outside the
	 * file-based list and hyper come back unchanged, as do those with no file path.
	 */
	private static Map<String, String> getUpdatedConnectionAttrs(
			Map<String, String> connectionAttrs,
			String newConnectionFilePath) {
		Map<String, String> newConnectionAttrs = connectionAttrs;
		String connectionFilePathStr = ConnectionUtils.getConnectionFilePath(connectionAttrs);
		String connectionClass = connectionAttrs.get("class");
		if (connectionClass.equals("excel-direct") ||
				connectionClass.equals("textscan") ||
				connectionClass.equals("ogrdirect") ||
				connectionClass.equals("stat-direct") ||
				connectionClass.equals("pdf") ||
				connectionClass.equals("msaccess")) {
			if (StringUtils.isEmpty(connectionFilePathStr)) {
				LOGGER.info(
						"There is no fileName attribute in this connection, skip parsing further.");
				return newConnectionAttrs;
			} else if (newConnectionFilePath == null) {
				Path connectionFilePath = Paths.get(connectionFilePathStr);
				String connFileName = connectionFilePath.getFileName().toString();
				newConnectionAttrs.put("filename", connFileName);
				newConnectionAttrs.remove("directory");
			} else {
				// Stat and OGR connections keep only the file name and point
				// the directory at the new location; others use the full new path.
				boolean statOrOgr = connectionClass.equals("stat-direct") ||
						connectionClass.equals("ogrdirect");
				// With "/t/Data/c1/s.sav", stat and OGR keep filename as the original file's name
				// and set directory to "/t/Data/c1".
				if (statOrOgr) {
					Path connectionFilePath = Paths.get(connectionFilePathStr);
					String connFileName = connectionFilePath.getFileName().toString();
					newConnectionAttrs.put("filename", connFileName);
					newConnectionAttrs.put("directory",
							(new File(newConnectionFilePath)).getParent());
				} else {
					newConnectionAttrs.put("filename",
							newConnectionFilePath);
					newConnectionAttrs.put("directory",
							(new File(newConnectionFilePath)).getParent());
				}
			}
		} else if (connectionAttrs.get("class")
				.equals("hyper")) {
			// Hyper stores its file in dbname rather than filename and directory.
			if (StringUtils.isEmpty(connectionFilePathStr)) {
				LOGGER.info(
						"There is no DbName attribute in this connection, skip parsing further.");
				return newConnectionAttrs;
			} else {
				// Packaging keeps the bare database file name, while unpacking stores the full new
				// path.
				if (newConnectionFilePath == null) {
					Path connectionFilePath = Paths.get(connectionFilePathStr);
					String connFileName = connectionFilePath.getFileName().toString();
					newConnectionAttrs.put("dbname", connFileName);
				} else {
					newConnectionAttrs.put("dbname",
							newConnectionFilePath);
				}
			}
		}
		return newConnectionAttrs;
	}

	/**
	 * Selects SqlConnections with a packageable class. The instanceof check runs first so the cast
	 * never sees another connection type.
	 */
	private Predicate<DataConnection> getConnectionPackagerPredicate() {
		return connection -> {
			boolean isSqlConnection = connection instanceof SqlConnection;
			boolean connectionIsPackageable = isSqlConnection &&
					ConnectionUtils.isConnectionPackageable(((SqlConnection) connection).getConnectionClass());
			return isSqlConnection && connectionIsPackageable;
		};
	}


	/**
	 * Accepts every union node. The visitor itself filters out unions whose connection is missing,
	 * not packageable, or lacks an existing directory.
	 */
	private Predicate<Node> getNodePackagerPredicate() {
		return node -> node instanceof LoadInputUnion ;
	}


	/**
	 * Only unions whose connection is still marked as packaged are relinked. The connection is
	 * cast to SqlConnection.
	 */
	private Predicate<Node> getNodeUnpackagerPredicate(
			final Map<String, DataConnection> loomDocConnections) {
		return node -> {
			if (node instanceof LoadInputUnion) {
				SqlConnection sqlConnection = (SqlConnection)loomDocConnections
						.get(((LoadInputUnion) node)
								.getConnectionId());
				return sqlConnection.getIsPackaged();
			}
			return false;
		};
	}



	/**
	 * Finds the connection directory, rewrites the node's directory and each packageable input's
	 * filename relative to it, and records each input's absolute path under the union's connection
	 * id. For example, with connDir "/data", the input "/data/2021/jan.csv" gets filename
	 * "2021/jan.csv".
	 */
	private Map<String, List<String>> getNodePackagerVisitor(
			final Map<String, DataConnection> connectionsMap,
			final Node node,
			final ParameterScope parameterScope)
			throws InvalidRelativePathException, InvalidMaestroDocumentException {
		final Map<String, List<String>> idToFilePathsMap = new HashMap<>();
		LoadInputUnion inputUnion = (LoadInputUnion) node;
		final String unionConnectionId = inputUnion.getConnectionId();
		SqlConnection sqlConnection = (SqlConnection)connectionsMap.get(unionConnectionId);
		if (sqlConnection == null) {
			return idToFilePathsMap;
		}
		// Cache the connection attributes, these are used more than once.
		final Map<String, String> unionConnectionAttrs =
				sqlConnection.getConnectionAttributes(parameterScope);
		if (!ConnectionUtils.isConnectionPackageable(unionConnectionAttrs.get(
				"class"))) {
			return idToFilePathsMap;
		}
		String connDir =
				unionConnectionAttrs.get("directory");
		// Falls back to the parent of filename, so "/data/sales.csv" gives "/data".
		if (connDir == null || connDir.isEmpty()) {
			connDir = (new File(unionConnectionAttrs.get("filename")))
					.getParent();
		}


		// When the directory is absent or does not exist on disk, nothing is recorded and the
		// node's attributes stay unchanged.
		if (connDir == null || connDir.isEmpty() || !(new File(connDir)).exists()) {
			return idToFilePathsMap;
		}

		// Make the node's directory attribute relative to the connection
		// directory, or drop it if no relative path can be computed.
		Map<String, String> unionNodeConnectionAttrs =
				inputUnion.getConnectionAttributes(parameterScope);
		// If no relative path can be computed, the directory attribute is removed instead of being
		// left absolute.
		if (unionNodeConnectionAttrs.containsKey("directory")) {
			try {
				String relativeDirPath = FileUtils.getRelativePath(connDir,
						unionNodeConnectionAttrs.get("directory"));
				unionNodeConnectionAttrs.put("directory", relativeDirPath);
			} catch (InvalidRelativePathException e) {
				unionNodeConnectionAttrs.remove("directory");
			}
		}

		// Modify each of the generated inputs with the computed relative path
		// from the connection folder.
		List<InputUnionInput> generatedInputs = inputUnion.getGeneratedInputs();

		for (InputUnionInput unionInput : generatedInputs) {
			InputNode inputNode = unionInput.inputNode;
			// Cache the connection attributes, these are used more than once.
			final Map<String, String> connectionAttrs = inputNode.getConnectionAttributes(parameterScope);

			String connectionClass = connectionAttrs
					.get("class");

			// Inputs with a non-packageable class are skipped and left exactly as they were.
			if(!ConnectionUtils.isConnectionPackageable(connectionClass)){
				continue;
			}

			final String absoluteFilePath = ConnectionUtils
					.getConnectionFilePath(connectionAttrs);
			// An InvalidRelativePathException here is not caught, so it propagates and stops the
			// packaging.
			final String relativeFilePath = FileUtils
					.getRelativePath(connDir, absoluteFilePath);

			// The list is created only when the first packageable input is found, so a union with
			// none adds no key.
			if (!idToFilePathsMap.containsKey(unionConnectionId)) {
				idToFilePathsMap.put(unionConnectionId, new ArrayList<>());
			}
			idToFilePathsMap.get(unionConnectionId).add(absoluteFilePath);

			// Replace the filename with the new relative path
			connectionAttrs.put("filename", relativeFilePath);
			// Removing directory leaves the relative filename as the only locator for the input.
			if (connectionAttrs.containsKey("directory")) {
				connectionAttrs.remove("directory");
			}

			// Update the input node
			inputNode.setConnectionAttributes(connectionAttrs);
		}

		return idToFilePathsMap;
	}



	/**
	 * Relinks the generated inputs of a {@link LoadInputUnion} node to the unpackaged
	 * files under the connection directory.
	 *
	 * @param connectionsMap            The map of connections
	 * @param node           node of {@link LoadInputUnion} type
	 * @param parameterScope scope used to resolve connection attributes
	 * @return A map from the union's connection id to the packaged file names of its inputs.
	 */
	private Map<String, List<String>> getNodeUnpackagerVisitor(
			final Map<String, DataConnection> connectionsMap,
			final Node node,
			final ParameterScope parameterScope)
			throws LoomIOException, IOException, InvalidMaestroDocumentException {
		final Map<String, List<String>> idToFilePathsMap = new HashMap<>();
		LoadInputUnion inputUnion = (LoadInputUnion) node;
		final String unionConnectionId = inputUnion.getConnectionId();
		SqlConnection sqlConnection = (SqlConnection)connectionsMap.get(unionConnectionId);
		if (sqlConnection == null) {
			return idToFilePathsMap;
		}
		// Cache the connection attributes, these are used more than once.
		final Map<String, String> globalConnectionAttrs = sqlConnection.getConnectionAttributes(parameterScope);
		if (!ConnectionUtils.isConnectionPackageable(globalConnectionAttrs.get(
				"class"))) {
			return idToFilePathsMap;
		}
		// At this point the connection's attributes have already been rewritten by the unpacking
		// loop, so connDir is normally the folder under <target>/Data/<id>.
		String connDir = globalConnectionAttrs.get("directory");
		if (connDir == null || connDir.isEmpty()) {
			connDir = (new File(globalConnectionAttrs
					.get("filename")))
					.getParent();
		}
		List<String> filesInUnion = new ArrayList<>();

		List<InputUnionInput> generatedInputs = inputUnion.getGeneratedInputs();
		for (InputUnionInput unionInput : generatedInputs) {

			InputNode inputNode = unionInput.inputNode;
			// Cache the connection attributes, these are used more than once.
			Map<String, String> connectionAttrs = inputNode.getConnectionAttributes(parameterScope);
			// The input's packaged relative filename is resolved under connDir, then checked
			// against connDir only when a directory is known.
			File newFilePath = new File(connDir + '/' + connectionAttrs.
					get("filename"));
			if (connDir != null) {
				ensureInsideDirectory(newFilePath, new File(connDir));
			}
			String canonicalFilePath = newFilePath.getCanonicalPath();
			// Each file's parent folder is collected so that a common folder can replace an
			// absolute union search directory later.
			filesInUnion.add(Paths.get(canonicalFilePath).toFile().getParent());
			if (!idToFilePathsMap.containsKey(unionConnectionId)) {
				idToFilePathsMap.put(unionConnectionId, new ArrayList<>());
			}
			// Records the stored packaged filename, not the new absolute path.
			idToFilePathsMap.get(unionConnectionId).add(
					connectionAttrs.get("filename"));

			// The canonical path becomes the input's filename, or its name plus parent directory
			// for stat and OGR, or dbname for hyper.
			connectionAttrs = getUpdatedConnectionAttrs(connectionAttrs, canonicalFilePath);

			String connectionClass = connectionAttrs
					.get("class");
			// Stat and OGR connections keep their directory; others drop it.
			boolean statOrOgr = connectionClass.equals("stat-direct") ||
					connectionClass.equals("ogrdirect");
			if (!statOrOgr) {
				connectionAttrs.remove("directory");
			}

			// Update the input node
			inputNode.setConnectionAttributes(connectionAttrs);
		}

		// The union node's own search directory is rewritten only when it has one.
		Map<String, String> unionNodeConnectionAttrs =
				inputUnion.getConnectionAttributes(parameterScope);
		if (unionNodeConnectionAttrs.containsKey("directory")) {
			String unionSearchDirectory =
					unionNodeConnectionAttrs.get("directory");
			// Make sure that any file separators are normalized for the target
			// environment.
			unionSearchDirectory = FilenameUtils.separatorsToSystem(unionSearchDirectory);
			// If the search directory is relative, then rejoin it with the
			// connection directory and canonicalize it.
			if (!Paths.get(unionSearchDirectory).isAbsolute()) {
				// A relative directory is joined to connDir, so "2021" under "/t/Data/c1" becomes
				// "/t/Data/c1/2021". A canonicalization failure is logged and rethrown as
				// LoomIOException.
				try {
					unionSearchDirectory =
							Paths.get(connDir, unionSearchDirectory).toFile().getCanonicalPath();
				} catch (IOException ex) {
					ServerStatusInfo serverStatusInfo = new ServerStatusInfo(
							new TableauErrorCode(586588614),
							TableauErrorSource.Configuration, TableauStatusCode.ABORTED);
					LOGGER.error("{} ({})", String.format(
									MaestroDocumentHandler.READ_MAESTRO_DOCUMENT_FAILURE_MSG,
									ex.getMessage()), serverStatusInfo,
							ex);
					throw new LoomIOException(serverStatusInfo, "PackagedFilesExceptionMsg");
				}
			} else {
				// If an absolute path is found, then use the common path of the
				// files in the union instead of using the actual path.
				// If the common path cannot be found, then use the search
				// directory if the connection directory starts with it,
				// otherwise simply the connection directory.
				String commonPathFromFiles = null;
				// Any failure to find a common path is ignored, and the fallbacks on the following
				// lines are used instead.
				if (!filesInUnion.isEmpty()) {
					try {
						commonPathFromFiles = FileUtils.commonPath(filesInUnion, File.separator);
					}
					catch (Exception ignored) {/* Connection dir will be preferred. */ }
				}
				// Prefers the common parent of the union's files, then the stored directory if
				// connDir lies beneath it, and otherwise connDir itself.
				unionSearchDirectory = StringUtils.isNotEmpty(commonPathFromFiles) ? commonPathFromFiles
						: connDir.startsWith(unionSearchDirectory) ? unionSearchDirectory
						: connDir;
			}
			// Throws IllegalArgumentException rather than storing an empty search directory.
			Preconditions.checkArgument(StringUtils.isNotEmpty(unionSearchDirectory));
			unionNodeConnectionAttrs.put("directory",
					unionSearchDirectory);
			inputUnion.setConnectionAttributes(unionNodeConnectionAttrs);
		}
		return idToFilePathsMap;
	}

	/**
	 * Both paths are canonicalized, so ".." and symlinks are resolved before the comparison.
	 * Path.startsWith compares whole name elements, so "/t/Data2/x" is not inside "/t/Data".
	 */
	private static void ensureInsideDirectory(File file, File baseDirectory)
			throws IOException, LoomIOException {
		Path basePath = baseDirectory.getCanonicalFile().toPath();
		Path filePath = file.getCanonicalFile().toPath();
		if (!filePath.startsWith(basePath)) {
			ServerStatusInfo serverStatusInfo = new ServerStatusInfo(
					new TableauErrorCode(586588614),
					TableauErrorSource.Configuration, TableauStatusCode.ABORTED);
			LOGGER.error("Packaged file path {} is outside of {} ({})",
					file.getPath(), basePath, serverStatusInfo);
			throw new LoomIOException(serverStatusInfo, "PackagedFilesExceptionMsg");
		}
	}

	/**
	 * Records each connection's file path under its id, together with any support files the first
	 * time that path is seen. It then reduces the attributes to a bare file name and marks the
	 * connection as packaged.
	 */
	private static Map<String, List<String>> getConnectionPackagerVisitor(
			final Map<String, List<String>> idToFilePathsMap,
			final ConnectionParamScopePair pair) {
		final DataConnection connection = pair.getDataConnection();
		SqlConnection sqlConnection = (SqlConnection)connection;
		final Map<String, String> connectionAttrs;
		// A checked InvalidMaestroDocumentException is rethrown wrapped in an unchecked
		// RuntimeException.
		try {
			connectionAttrs = sqlConnection.getConnectionAttributes(pair.getParameterScope());
		} catch (InvalidMaestroDocumentException e) {
			throw new RuntimeException(e);
		}
		if (!idToFilePathsMap.containsKey(sqlConnection.getId())) {
			idToFilePathsMap.put(sqlConnection.getId(), new ArrayList<>());
		}
		String connectionFilePath =
				ConnectionUtils.getConnectionFilePath(connectionAttrs);
		// The contains check keeps a path, and its support files, from being listed twice for the
		// same id.
		if(!idToFilePathsMap.get(sqlConnection.getId()).contains(connectionFilePath)) {
			idToFilePathsMap
					.get(sqlConnection.getId())
					.add(connectionFilePath);

			List<String> supportFilePaths = ConnectionUtils
					.getConnectionSupportFilePaths(connectionAttrs);
			if (supportFilePaths != null && !supportFilePaths.isEmpty()) {
				idToFilePathsMap.get(sqlConnection.getId())
						.addAll(supportFilePaths);
			}
		}

		// The attributes are rewritten even when the path was already recorded, so every visited
		// connection ends up relinked.
		sqlConnection.setConnectionAttributes(
				getUpdatedConnectionAttrs(connectionAttrs, null));

		sqlConnection.setIsPackaged(true);

		return idToFilePathsMap;
	}

}
