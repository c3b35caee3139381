/*
 * Builds an ExtensibilityResource with one extension key, pythonsupport, and drives it as a client
 * would: update, read back, then inspect the JSON file written in the temp folder. That key maps
 * to a CredentialStore pairing a file-backed store for regular values with an in-memory store for
 * sensitive ones. The unknown-extension calls check that failures come back inside the response
 * object.
 */
package com.vallalor.loom.rest.resources;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.vallalor.loom.extensibility.security.CredentialStore;
import com.vallalor.loom.extensibility.security.FileBackedConfigurationStore;
import com.vallalor.loom.extensibility.security.InMemoryConfigurationStore;
import com.vallalor.loom.rest.api.ErrorSanitizer;
import com.vallalor.loom.rest.api.extensibility.UpdateCredentialsDataRequest;
import com.vallalor.loom.rest.desktop.resources.ExtensibilityResource;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.mock.web.MockHttpServletRequest;

/**
 * The settings of a script extension (TabPy), kept as the desktop app keeps them: regular values
 * in a file under the credentials folder, secrets in memory only.
 */
class ExtensibilityResourceTest {
  @TempDir
  Path dir;

  @Test
  void settingsAreStoredAndSecretsNeverReadBack() throws Exception {
    // The key is lowercase while the calls below use PythonSupport and pythonSupport, so the
    // assertions only hold if the extension lookup ignores case.
    ExtensibilityResource resource = new ExtensibilityResource(Map.of("pythonsupport", new CredentialStore(
        new FileBackedConfigurationStore(dir, "pythonSupport.json"), new InMemoryConfigurationStore())),
        new ErrorSanitizer.SecretMasking());
    UpdateCredentialsDataRequest update = new ObjectMapper().readValue(
        "{\"regular\":{\"host\":\"localhost\",\"port\":\"9004\"},\"sensitive\":{\"password\":\"s3cret\"}}",
        UpdateCredentialsDataRequest.class);

    assertNull(resource.updateCredentials("PythonSupport", update, new MockHttpServletRequest()).getError());
    // Only host and port come back; the password sent under sensitive is absent.
    assertEquals(Map.of("host", "localhost", "port", "9004"), resource.getCredentials("pythonSupport").getRegular());
    assertEquals(Map.of("host", "localhost", "port", "9004"),
        new ObjectMapper().readValue(Files.readString(dir.resolve("pythonSupport.json")), Map.class));

    // An extension the app does not have is reported in the answer, not thrown.
    assertEquals("There are no settings for the extension rsupport.",
        resource.updateCredentials("rsupport", update, new MockHttpServletRequest()).getError().message);
    // Reading an unknown extension gives an empty map rather than null or an error.
    assertEquals(Map.of(), resource.getCredentials("rsupport").getRegular());
  }
}
