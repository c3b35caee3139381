package com.vallalor.loom.common;

import com.google.common.base.Preconditions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.UUID;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Helpers for locating test resources and per-run result directories under Gradle or Bazel.
 */
public class TestFileUtils {

    public static final String runId;
    private static final Path installCsvResources = Paths.get("install-csv");
    private static final Path testResults;

    private static final Logger logger = LoggerFactory.getLogger(TestFileUtils.class);

    public final static String BASE_PACKAGE = "com/vallalor/loom";

    static {
        // A new UUID per JVM, so each run writes to its own build/testData/runId_<uuid> folder and
        // never overwrites an earlier run.
        runId = "runId_" + UUID.randomUUID().toString();
        testResults = Paths.get("build", "testData", runId);
    }

    public enum BuildSystem {
        Gradle,
        Bazel
    }

    /**
     * Bazel sets TEST_UNDECLARED_OUTPUTS_DIR. Its absence is taken to mean Gradle.
     */
    public static BuildSystem getBuildSystem() {
        // TEST_UNDECLARED_OUTPUTS_DIR is an environment variable that will be set in Bazel
        // environments
        if (System.getenv("TEST_UNDECLARED_OUTPUTS_DIR") != null) {
            return TestFileUtils.BuildSystem.Bazel;
        }
        return TestFileUtils.BuildSystem.Gradle;
    }

    /**
     * Find the resource file with the give name
     * @param resourceName relative name of the resource
     * @return the file with the resource
     * @exception IllegalStateException if the file cannot be found
     */
    public static File installCsvResource(String resourceName) {
        ClassLoader cl = TestFileUtils.class.getClassLoader();
        // Looked up from the classpath root, e.g. "install-csv/x.csv".
        String fileName = installCsvResources.resolve(resourceName).toString();
        URL result = cl.getResource(fileName);
        try {
            Preconditions.checkState(result != null,
                    "The resource file doesn't exist " + fileName);
            // The URI path decodes escapes such as %20, so the File names the real on-disk path.
            return new File(result.toURI().getPath());
        } catch (URISyntaxException e1) {
            throw new RuntimeException(e1);
        }
    }

    /**
     * Get the directory where the test results should be written and ensure that it exists.
     * @param resultDir the name of the test result directory
     * @return directory where test results can be written
     */
    public static File testResultDir(String resultDir) throws IOException {
        // Under Gradle the result is build/testData/<runId>/<resultDir>. forceMkdir creates
        // parents and throws if a plain file is in the way. Under Bazel the result is
        // <TEST_UNDECLARED_OUTPUTS_DIR>/<resultDir>.
        if (getBuildSystem() == BuildSystem.Gradle) {
            File retVal = testResults.resolve(resultDir).toFile();
            FileUtils.forceMkdir(retVal);
            return retVal;
        }
        File retVal = Paths.get(System.getenv("TEST_UNDECLARED_OUTPUTS_DIR"), resultDir).toFile();
        FileUtils.forceMkdir(retVal);
        return retVal;
    }

    /**
     * Get the test result file path for the result dir and file name
     * @param resultDir the name of the test result directory
     * @param fileName the name of the test result file
     */
    public static File testResultFile(String resultDir, String fileName) throws IOException {
        return new File(testResultDir(resultDir), fileName);
    }

    /**
     * Generates a resource path from the components.
     * @param args the piece of the path to join with '/'
     * @return  String that contains the resource path.
     */
    public static String resourcePath(String... args) {
        return String.join("/", args);
    }

    /**
     * Generates a resource path for the package of the class. This is used so that
     * the data files can be put in a different directory from the source and allow
     * different projects to have a test data directory that the resource files can be
     * found in if the project root directories are layed out similarly.
     * @param cls the class to use get test resources for
     * @return  String that contains the resource path.
     */
    public static String resourcePathFromClass(Class cls) {
        return pathFromClass(cls, "/testData");
    }

    public static String testDataPathFromClass(Class cls) {
        return pathFromClass(cls, "/testResults");
    }

    /**
     * Example: com.vallalor.loom.foo.BarTest with "/testData" gives "/testData/foo/BarTest".
     * org.x.Y gives "/testData/org/x/Y". The leading slash makes the name absolute for
     * getResourceAsStream. A nested class maps to Outer/Inner because the canonical name uses
     * dots.
     */
    private static String pathFromClass(Class cls, String base) {
        String baseStr = cls.getCanonicalName().replace('.', '/');
        if (baseStr.startsWith(BASE_PACKAGE)) {
            baseStr = base + baseStr.substring(BASE_PACKAGE.length());
        } else {
            baseStr = base + '/' + baseStr;
        }
        return baseStr;
    }

    /**
     * Load a test resource file for the given test class and dataFileName
     * @param testClass the class to use to associate a 'test' resource
     * @param dataFileName the name of the resource file
     * is relative to the root of the classpath.
     * @return InputStream to access the contents of the resource
     * @exception  IOException IOException
     */
    public static InputStream loadTestDataResource(Class testClass, String dataFileName) throws IOException {
        String resourceName = resourcePathFromClass(testClass) + '/' + dataFileName;
        // The name starts with '/', so it resolves from the classpath root and not from
        // testClass's package.
        InputStream is = testClass.getResourceAsStream(resourceName);
        if (is == null) {
            throw new IOException("Could not load resource for " + resourceName);
        }
        return is;
    }

    public static File copyTestDataResourceToResultsDir(Class testClass, String dataFileName)
            throws IOException {
        String resourceName = resourcePathFromClass(testClass) + '/' + dataFileName;
        // The results subdirectory is named after the fully qualified test class name.
        return copyResourceToResultsDir(testClass.getName(), dataFileName, resourceName);
    }

    public static InputStream loadTestResultsResource(Class testClass, String dataFileName) throws IOException {
        String resourceName = testDataPathFromClass(testClass) + '/' + dataFileName;
        InputStream is = testClass.getResourceAsStream(resourceName);
        if (is == null) {
            throw new IOException("Could not load resource for " + resourceName);
        }
        return is;
    }

    /**
     * Load a test resource file as a string for the given test class and dataFileName
     * @param testClass the class to use to associate a 'test' resource
     * @param dataFileName the name of the resource file
     * is relative to the root of the classpath.
     * @exception  IOException IOException
     */
    public static String testDataResourceToString(Class testClass, String dataFileName)
            throws IOException {
        InputStream is = loadTestDataResource(testClass, dataFileName);
        try {
            // The stream is closed here even when reading fails. Bytes are decoded as UTF-8.
            return IOUtils.toString(is, StandardCharsets.UTF_8);
        } finally {
            IOUtils.closeQuietly(is);
        }
    }

    /**
     * Copy a test resource to the test results directory.
     * @param resultDir the name of the test result directory to have a copy of this test data
     * @param resultName the name to use in the results directory for the output
     * @param resourceName the name of the resource to be copied to the results dir
     * @exception  IOException if copy of resource fails.
     */
    public static File copyResourceToResultsDir(String resultDir, String resultName, String resourceName)
            throws IOException {
        File resourceDir = testResultDir(resultDir);
        File resultFile = new File(resourceDir, resultName);
        if (resultFile.exists()) {
            // A failed delete is only logged. FileOutputStream then overwrites the file anyway.
            deleteIgnoreError(resultFile);
        }
        // Resolved relative to this class's package unless resourceName starts with '/'.
        InputStream is = TestFileUtils.class.getResourceAsStream(resourceName);
        if (is == null) {
            throw new IOException("No resource " + resourceName + " was found.");
        }
        FileOutputStream fos = new FileOutputStream(resultFile);
        IOUtils.copy(is, fos);
        fos.close();
        is.close();
        return resultFile;
    }

    /**
     * Remove all the files in the given test directory.
     * @param resultDir the test directory.
     */
    public static void deleteAllFilesInResultDir(String resultDir)
            throws IOException {
        File resourceDir = testResultDir(resultDir);
        // listFiles returns null if the path is not a readable directory, and then nothing is
        // deleted.
        File[] files = resourceDir.listFiles();
        if (files == null) {
            return;
        }
        for(File file : files) {
            // Subdirectories and their contents are kept.
            if (!file.isDirectory()) {
                deleteIgnoreError(file);
            }
        }
    }

    /**
     * Failures are logged and never thrown, so cleanup does not fail a test.
     */
    private static void deleteIgnoreError(File file) {
        try {
            FileUtils.forceDelete(file);
        } catch (Exception ex) {
            logger.error("Error deleting directory. Ignoring error.", ex);
        }
    }
}
