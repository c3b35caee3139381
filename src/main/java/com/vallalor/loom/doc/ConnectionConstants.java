/*
 * Holds shared string constants: keys looked up in a connection's attribute map, values of the
 * class attribute that name connector types, and, for spatial formats, a primary extension paired
 * with the extra files or extensions that go with it. The lists come from Arrays.asList or
 * Collections.singletonList, so none of them can grow or shrink.
 */
package com.vallalor.loom.doc;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Connection names
 *
 */
public class ConnectionConstants {

  /**
   * The loader fills this key with the file's parent path only when it is empty, the class is
   * textscan, excel-direct, ogrdirect or stat-direct, and the file path is absolute or UNC.
   */
  final static public String DIRECTORY_ATTRIBUTE_NAME = "directory";
  final static public String FILE_ATTRIBUTE_NAME = "filename";
  /**
   * The loader compares this key's value with the class constants below; a missing value is read
   * as empty and matches none of them.
   */
  final static public String CLASS_ATTRIBUTE_NAME = "class";
  final static public String DBNAME_ATTRIBUTE_NAME = "dbname";
  final static public String TABLE_NAME_ATTRIBUTE_NAME = "tablename";
  final static public String SERVER_ATTRIBUTE_NAME = "server";
  final static public String PORT_ATTRIBUTE_NAME = "port";
  final static public String USERNAME_ATTRIBUTE_NAME = "username";
  final static public String PASSWORD_ATTRIBUTE_NAME = "password";
  final static public String SERVER_USERID_ATTRIBUTE_NAME = "server-userid";

  // connection types
  final static public String TEXT_CONNECTION_CLASS = "textscan";
  final static public String EXCEL_CONNECTION_CLASS = "excel-direct";
  final static public String OGR_CONNECTION_CLASS = "ogrdirect";
  final static public String CSV_CONNECTION_CLASS = "csv";
  final static public String JSON_CONNECTION_CLASS = "json";
  final static public String HYPER_CONNECTION_CLASS = "hyper";
  final static public String DATAENGINE_CONNECTION_CLASS = "dataengine";
  /**
   * Like ogrdirect, this class is left out of relative-to-absolute path conversion but can still
   * get a derived directory attribute.
   */
  final static public String STAT_CONNECTION_CLASS = "stat-direct";
  final static public String PDF_CONNECTION_CLASS = "pdf";
  final static public String SQLPROXY_CONNECTION_CLASS = "sqlproxy";
  final static public String TABLEAU_SERVER_SITE_CONNECTION_CLASS = "tableau-server-site";
  /**
   * Used as a prefix: any class starting with it is skipped when relative file paths are made
   * absolute.
   */
  final static public String CLOUDFILE_CLASS_PREFIX = "cloudfile:";
  final static public String ACCESS_CONNECTION_CLASS = "msaccess";

  // spatial file formats and their additional files
  final static public String SHP_PRIMARY_EXTENSION = "shp";
  final static public String MAPINFO_PRIMARY_EXTENSION = "tab";
  final static public String MAPINFO_INTERCHANGE_PRIMARY_EXTENSION = "mif";
  final static public String GDB_PRIMARY_FILE = "gdb";
  /**
   * Entries have no leading dot, and shp.xml shows that one entry may itself contain a dot.
   */
  final static public List<String> SHP_SUPPORT_EXTENTIONS = Arrays.asList("shx","dbf","prj","cpg","sbn","shp.xml");
  final static public List<String> MAPINFO_SUPPORT_EXTENTIONS = Arrays.asList("map","dat","dbf","id","ind");
  final static public List<String> MAPINFO_INTERCHANGE_SUPPORT_EXTENTIONS = Collections.singletonList("mid");
  final static public List<String> GDB_SUPPORT_FILES = Collections.singletonList("timestamps");
  final static public List<String> GDB_SUPPORT_EXTENTIONS = Arrays.asList("gdbindexes","gdbtable","gdbtablx","spx","atx","freelist");
}
