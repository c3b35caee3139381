/*
 * Local-profile counterpart to the database configuration. It uses the same scans, data source
 * import and transaction settings, and adds properties from application.local.properties. It
 * supplies a stub "tdsXmlAccess" bean. The stub's only working behaviour is to return a fixed
 * publish.tds file from copyFile(String) and a fixed id from putFile. Every other method of the
 * stub returns null, false or an empty array, or does nothing.
 */
package com.vallalor.tdsservice.spring;

import com.vallalor.tdsservice.repository.sos.TdsXmlSosType;
import com.elverel.db.annotations.Features;
import com.elverel.db.annotations.ImportDataSourceConfiguration;
import com.elverel.sos.CloneResult;
import com.elverel.sos.IAccess;
import com.elverel.sos.Injection;
import com.elverel.sos.interfaces.ISosSiteContext;

import java.io.File;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.AdviceMode;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Profile;
import org.springframework.context.annotation.PropertySource;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.transaction.annotation.EnableTransactionManagement;

@Configuration
@ConditionalOnProperty(LocalPlaygroundConfiguration.PERSISTENCE_ENABLED_PROPERTY_NAME)
@ActiveProfiles("local")
@Profile("local")
@ComponentScan(
    basePackages = {
      "com.vallalor.siteisolation",
      "com.elverel.blobstorage",
      "com.elverel.model.repository",
      "com.elverel.sos",
      "com.elverel.tdfs"
    })
@ImportDataSourceConfiguration(
    features = Features.HIBERNATE_AND_TX,
    txAdviceMode = AdviceMode.ASPECTJ)
@EnableTransactionManagement
@PropertySource("classpath:/application.local.properties")
@Slf4j
public class LocalPlaygroundConfiguration {

  // Both classes depend on this same property. Under the local profile the other class's
  // tdsXmlAccess is excluded by its "!local" profile, so this class provides that bean.
  public static final String PERSISTENCE_ENABLED_PROPERTY_NAME =
      "tdsservice.persistence.enabled";
  public static final String AUTO_PERSISTENCE_UNIT_NAME = "workgroup";
  private static final String BLOB_STORAGE_SERVICE_CONFIG = "blobstorage.type";

  private static final Set<String> PACKAGES_TO_SCAN =
      new HashSet<>(
          Arrays.asList("com.vallalor.tdsservice.repository", "com.elverel.model.repository"));

  // Read from the local properties file. It is joined directly to "publish.tds", so it needs a
  // trailing separator: "/tmp/tds/" gives "/tmp/tds/publish.tds", while "/tmp/tds" gives
  // "/tmp/tdspublish.tds".
  @Value("${file.path.tds}")
  private String tdsFilePath;

  // As in the non-local configuration, the bean exists only when a TdsXmlSosType bean is present.
  @Bean("tdsXmlAccess")
  @ConditionalOnBean(TdsXmlSosType.class)
  public IAccess getTdsXmlAccess() {
    // Anonymous stub with no state of its own; it depends only on tdsFilePath.
    return new IAccess() {
      public File getFile(String s) {
        return null;
      }

      @Override
      /** Always returns publish.tds from the configured tds file path. */
      public File copyFile(String fileLocation) {
        // Ignores fileLocation and builds a new File on each call, so every location maps to the
        // same path. The file is not checked for existence.
        return new File(tdsFilePath + "publish.tds");
      }

      public boolean copyFile(String s, File file) {
        return false;
      }

      public List<String> copyFilesFromFolder(String s, List<String> list, File file) {
        return null;
      }

      public CloneResult cloneFolder(String s, List<String> list) {
        return null;
      }

      public File getFolder(String s) {
        return null;
      }

      public File copyFolder(String s) {
        return null;
      }

      public boolean copyFolder(String s, File file) {
        return false;
      }

      public byte[] getBytes(String s) {
        // Returns an empty array rather than null, so callers get zero bytes instead of having to
        // handle null.
        return new byte[0];
      }

      public String getString(String s) {
        return null;
      }

      public boolean operateOnFile(String s, Consumer<File> consumer) {
        return false;
      }

      @Override
      public String putFile(File file) {
        // Returns the same id for any file; the file is neither read nor kept, so a later lookup
        // by this id finds nothing.
        return "test-luid";
      }

      public String putFolder(File file) {
        return null;
      }

      public String putBytes(byte[] bytes) {
        return null;
      }

      public String putString(String s) {
        return null;
      }

      public Injection injectFile() {
        return null;
      }

      public Injection injectFolder() {
        return null;
      }

      @Override
      public void delete(String s) {}

      // Does nothing with the injection passed in.
      public void upload(Injection injection) {}

      public List<String> listFilesInFolder(String s) {
        return null;
      }

      public File getVirtualFolder(int i, String s) {
        return null;
      }

      public File getVirtualFolder(String s) {
        return null;
      }

      public Date copyVirtualFolder(int i, String s, File file, Date date) {
        return null;
      }

      public Date copyVirtualFolder(String s, File file, Date date) {
        return null;
      }

      public boolean copyVirtualFolder(int i, String s, File file) {
        return false;
      }

      public boolean copyVirtualFolder(String s, File file) {
        return false;
      }

      public File copyVirtualFolder(int i, String s) {
        return null;
      }

      public File copyVirtualFolder(String s) {
        return null;
      }

      public String putVirtualFolder(int i, File file) {
        return null;
      }

      public String putVirtualFolder(File file) {
        return null;
      }

      public boolean updateVirtualFolder(
          int i, String s, List<Path> list, Map<Path, File> map) {
        return false;
      }

      public boolean updateVirtualFolder(String s, List<Path> list, Map<Path, File> map) {
        return false;
      }

      public boolean deleteVirtualFolder(int i, String s) {
        return false;
      }

      public boolean deleteVirtualFolder(String s) {
        return false;
      }

      // Export and import calls return null whatever the item type or site context.
      public File exportItem(int i, String s, ItemType itemType) {
        return null;
      }

      public File exportItemWithSiteContext(
          ISosSiteContext iSosSiteContext, String s, ItemType itemType) {
        return null;
      }

      public String importItem(int i, File file, ItemType itemType) {
        return null;
      }

      public String importItemWithSiteContext(
          ISosSiteContext iSosSiteContext, File file, ItemType itemType) {
        return null;
      }

      // Location resolution returns null for any input.
      public String resolveFolderLocation(String s) {
        return null;
      }

      public String resolveFileLocation(String s) {
        return null;
      }
    };
  }
}
