/*
 * Base for Connection wrappers that forwards every JDBC Connection method unchanged to one wrapped
 * connection. A subclass overrides only the calls it needs to alter and inherits the rest. The
 * wrapper keeps no state besides that connection. All session settings, transactions, statements
 * and warnings therefore live on the wrapped object and are shared with anyone else holding it.
 * ConnectionPool's CrossSiteProtectedConnection extends it: it runs a statement at construction
 * and overrides close.
 */
package com.vallalor.datamonitoring.database;

import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

/**
 * Abstract, yet it declares no abstract methods: it is already a complete pass-through, and being
 * abstract only means instances exist through subclasses.
 */
public abstract class AbstractDelegatingConnection implements Connection {
  /**
   * The connection that every call goes to, set once and never replaced. It is protected so
   * subclasses can reach it directly, as CrossSiteProtectedConnection does when it evicts it from
   * the pool.
   */
  protected final Connection m_conn;

  public AbstractDelegatingConnection(Connection conn) {
    // No null check: a null conn is accepted here, and each forwarded call then fails with a
    // NullPointerException.
    m_conn = conn;
  }

  @Override
  public <T> T unwrap(Class<T> iface) throws SQLException {
    // Answered by the wrapped connection alone, so asking for AbstractDelegatingConnection or a
    // subclass does not return this wrapper unless the wrapped connection itself matches.
    return m_conn.unwrap(iface);
  }

  @Override
  public boolean isWrapperFor(Class<?> iface) throws SQLException {
    // Reports only what the wrapped connection wraps; this wrapper's own type is never checked.
    return m_conn.isWrapperFor(iface);
  }

  @Override
  public Statement createStatement() throws SQLException {
    // Statements come from the wrapped connection. Subclasses may call this from their own
    // constructor because m_conn is assigned by super(conn) before any subclass code runs.
    return m_conn.createStatement();
  }

  @Override
  public PreparedStatement prepareStatement(String sql) throws SQLException {
    return m_conn.prepareStatement(sql);
  }

  @Override
  public CallableStatement prepareCall(String sql) throws SQLException {
    return m_conn.prepareCall(sql);
  }

  @Override
  public String nativeSQL(String sql) throws SQLException {
    return m_conn.nativeSQL(sql);
  }

  @Override
  public void setAutoCommit(boolean autoCommit) throws SQLException {
    // Setters change the wrapped connection's session directly and the wrapper records nothing, so
    // each getter always reports the wrapped connection's current value.
    m_conn.setAutoCommit(autoCommit);
  }

  @Override
  public boolean getAutoCommit() throws SQLException {
    return m_conn.getAutoCommit();
  }

  @Override
  public void commit() throws SQLException {
    // Transaction control goes straight through with no bookkeeping, so commit and rollback cover
    // all work done on m_conn, not just work done through this wrapper.
    m_conn.commit();
  }

  @Override
  public void rollback() throws SQLException {
    m_conn.rollback();
  }

  @Override
  public void close() throws SQLException {
    // CrossSiteProtectedConnection overrides this to run its own reset first and then calls
    // super.close(), which ends here and closes the wrapped connection.
    m_conn.close();
  }

  @Override
  public boolean isClosed() throws SQLException {
    // Reflects only the wrapped connection, so a wrapper whose m_conn was closed through another
    // reference reports closed too.
    return m_conn.isClosed();
  }

  @Override
  public DatabaseMetaData getMetaData() throws SQLException {
    return m_conn.getMetaData();
  }

  @Override
  public void setReadOnly(boolean readOnly) throws SQLException {
    m_conn.setReadOnly(readOnly);
  }

  @Override
  public boolean isReadOnly() throws SQLException {
    return m_conn.isReadOnly();
  }

  @Override
  public void setCatalog(String catalog) throws SQLException {
    m_conn.setCatalog(catalog);
  }

  @Override
  public String getCatalog() throws SQLException {
    return m_conn.getCatalog();
  }

  @Override
  public void setTransactionIsolation(int level) throws SQLException {
    m_conn.setTransactionIsolation(level);
  }

  @Override
  public int getTransactionIsolation() throws SQLException {
    return m_conn.getTransactionIsolation();
  }

  @Override
  public SQLWarning getWarnings() throws SQLException {
    // Warnings are read from and cleared on the wrapped connection, so clearing them through one
    // holder clears them for every holder.
    return m_conn.getWarnings();
  }

  @Override
  public void clearWarnings() throws SQLException {
    m_conn.clearWarnings();
  }

  @Override
  public Statement createStatement(int resultSetType, int resultSetConcurrency) throws SQLException {
    // Result-set type, concurrency and holdability constants are passed through unchecked; support
    // for each combination is decided by the driver.
    return m_conn.createStatement(resultSetType, resultSetConcurrency);
  }

  @Override
  public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency) throws SQLException {
    return m_conn.prepareStatement(sql, resultSetType, resultSetConcurrency);
  }

  @Override
  public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency) throws SQLException {
    return m_conn.prepareCall(sql, resultSetType, resultSetConcurrency);
  }

  @Override
  public Map<String, Class<?>> getTypeMap() throws SQLException {
    return m_conn.getTypeMap();
  }

  @Override
  public void setTypeMap(Map<String, Class<?>> map) throws SQLException {
    m_conn.setTypeMap(map);
  }

  @Override
  public void setHoldability(int holdability) throws SQLException {
    m_conn.setHoldability(holdability);
  }

  @Override
  public int getHoldability() throws SQLException {
    return m_conn.getHoldability();
  }

  @Override
  public Savepoint setSavepoint() throws SQLException {
    // Savepoints are created by the wrapped connection, and the Savepoint objects handed back
    // belong to it. The rollback and release calls below pass them back to the same connection.
    return m_conn.setSavepoint();
  }

  @Override
  public Savepoint setSavepoint(String name) throws SQLException {
    return m_conn.setSavepoint(name);
  }

  @Override
  public void rollback(Savepoint savepoint) throws SQLException {
    m_conn.rollback(savepoint);
  }

  @Override
  public void releaseSavepoint(Savepoint savepoint) throws SQLException {
    m_conn.releaseSavepoint(savepoint);
  }

  @Override
  public Statement createStatement(int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
    return m_conn.createStatement(resultSetType, resultSetConcurrency, resultSetHoldability);
  }

  @Override
  public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
    return m_conn.prepareStatement(sql, resultSetType, resultSetConcurrency, resultSetHoldability);
  }

  @Override
  public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
    return m_conn.prepareCall(sql, resultSetType, resultSetConcurrency, resultSetHoldability);
  }

  @Override
  public PreparedStatement prepareStatement(String sql, int autoGeneratedKeys) throws SQLException {
    return m_conn.prepareStatement(sql, autoGeneratedKeys);
  }

  @Override
  public PreparedStatement prepareStatement(String sql, int[] columnIndexes) throws SQLException {
    return m_conn.prepareStatement(sql, columnIndexes);
  }

  @Override
  public PreparedStatement prepareStatement(String sql, String[] columnNames) throws SQLException {
    return m_conn.prepareStatement(sql, columnNames);
  }

  @Override
  public Clob createClob() throws SQLException {
    return m_conn.createClob();
  }

  @Override
  public Blob createBlob() throws SQLException {
    return m_conn.createBlob();
  }

  @Override
  public NClob createNClob() throws SQLException {
    return m_conn.createNClob();
  }

  @Override
  public SQLXML createSQLXML() throws SQLException {
    return m_conn.createSQLXML();
  }

  @Override
  public boolean isValid(int timeout) throws SQLException {
    // The timeout is passed on exactly as given; any range check happens in the driver.
    return m_conn.isValid(timeout);
  }

  @Override
  public void setClientInfo(String name, String value) throws SQLClientInfoException {
    // Only SQLClientInfoException can escape, because the wrapped call declares the same exception
    // type as this interface method.
    m_conn.setClientInfo(name, value);
  }

  @Override
  public void setClientInfo(Properties properties) throws SQLClientInfoException {
    m_conn.setClientInfo(properties);
  }

  @Override
  public String getClientInfo(String name) throws SQLException {
    return m_conn.getClientInfo(name);
  }

  @Override
  public Properties getClientInfo() throws SQLException {
    return m_conn.getClientInfo();
  }

  @Override
  public Array createArrayOf(String typeName, Object[] elements) throws SQLException {
    return m_conn.createArrayOf(typeName, elements);
  }

  @Override
  public Struct createStruct(String typeName, Object[] attributes) throws SQLException {
    return m_conn.createStruct(typeName, attributes);
  }

  @Override
  public void setSchema(String schema) throws SQLException {
    m_conn.setSchema(schema);
  }

  @Override
  public String getSchema() throws SQLException {
    return m_conn.getSchema();
  }

  @Override
  public void abort(Executor executor) throws SQLException {
    // abort and the network-timeout calls act on the wrapped connection; the executor is handed
    // over as received.
    m_conn.abort(executor);
  }

  @Override
  public void setNetworkTimeout(Executor executor, int milliseconds) throws SQLException {
    m_conn.setNetworkTimeout(executor, milliseconds);
  }

  @Override
  public int getNetworkTimeout() throws SQLException {
    return m_conn.getNetworkTimeout();
  }
}
