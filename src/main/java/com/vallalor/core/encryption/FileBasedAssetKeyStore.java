/*
 * Keeps asset keys in a text file, one id:Base64 line per key, and serves them from an in-memory
 * map loaded at construction. Reads try the map first and reload the whole file on a miss before
 * failing, so keys added to the file after loading still become visible. addKey appends a line
 * with an id above every id in the file and the id passed in, while insertKey rewrites the whole
 * file. The inner reader owns all file access and rebuilds its map from disk on each read instead
 * of sharing the outer cache.
 */
package com.vallalor.core.encryption;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class FileBasedAssetKeyStore implements IAssetKeyStore {
    private final Logger m_logger = LoggerFactory.getLogger(this.getClass());
    /**
     * Cache of id to key bytes, replaced wholesale by a fresh file read whenever it may be stale.
     */
    private Map<Integer, byte[]> m_assetKeyPairs = new HashMap<Integer, byte[]>();
    private AssetKeyFileReader m_fileReader;
    /**
     * Lowest id handed out: with an empty file and a database maximum of 999 or less, addKey
     * returns exactly 1000.
     */
    protected static final int INITIAL_ID_VALUE = 1000;

    public FileBasedAssetKeyStore(File assetKeyFile) {
        m_fileReader = new AssetKeyFileReader(assetKeyFile);
        m_assetKeyPairs = m_fileReader.getAllKeys();
    }

    /**
     * If the new id is already cached, the cache no longer matches the file, so it is reloaded
     * before the put; either way the returned id then maps to these bytes.
     */
    public synchronized int addKey(byte[] assetKey, Integer maxDBKeyId) {
        int assetKeyID = m_fileReader.addKey(assetKey, maxDBKeyId);
        if (m_assetKeyPairs.containsKey(assetKeyID)) {
            m_assetKeyPairs = m_fileReader.getAllKeys();
        }
        m_assetKeyPairs.put(assetKeyID, assetKey);
        return assetKeyID;
    }

    /**
     * Updates the cache, then rewrites the file; an existing id is overwritten in both.
     */
    public void insertKey(byte[] assetKey, int assetKeyID) {
        m_assetKeyPairs.put(assetKeyID, assetKey);
        m_fileReader.insertKey(assetKeyID, assetKey);
    }

    @Override
    public byte[] getKey(int assetKeyID) throws AssetKeyStoreException {
        if (m_assetKeyPairs.containsKey(assetKeyID)) {
            return m_assetKeyPairs.get(assetKeyID);
        }

        m_assetKeyPairs = m_fileReader.getAllKeys();
        if (m_assetKeyPairs.containsKey(assetKeyID)) {
            return m_assetKeyPairs.get(assetKeyID);  
        }
        throw new AssetKeyStoreException("No asset key found under that id");
    }

    // the default implementation of AssetKeyFileReader that reads the file that contains all AssetKeys on server
    private class AssetKeyFileReader {
        /**
         * Base64 output never contains a colon, so each well-formed line splits into exactly two
         * tokens.
         */
        private static final String SEPERATOR = ":";
        private File m_assetKeyFile;
        public static final String STORED_FORMAT = "UTF-8";

        public AssetKeyFileReader(File encryptedFile) {
            m_assetKeyFile = encryptedFile;
        }

        /**
         * Creates an empty file if needed, then scans for the highest id, starting the scan at 999
         * so the result is at least 1000. File ids 1000 and 1003 with maxDBKeyId 1005 give 1006;
         * with maxDBKeyId 900 they give 1004. The line is appended without touching earlier lines,
         * and I/O errors surface as RuntimeException.
         */
        public synchronized int addKey(byte[] assetKey, Integer maxDBKeyId) {
            try {
                if (!m_assetKeyFile.exists()) {
                    FileWriter writer = new FileWriter(m_assetKeyFile);
                    writer.close();
                }
                Map<Integer, byte[]> keychainPairs = getAllKeys();
                int newId = INITIAL_ID_VALUE;
                Integer maxFileKeyId = 999;
                for (Integer key : keychainPairs.keySet()) {
                    if (maxFileKeyId.compareTo(key) < 0) {
                        maxFileKeyId = key;
                    }
                }
                newId = Math.max(maxDBKeyId, maxFileKeyId) + 1;
                if (newId == -1) {
                    newId = INITIAL_ID_VALUE;
                }
                BufferedWriter fileWriter = new BufferedWriter(new FileWriter(m_assetKeyFile, true));
                fileWriter.write(newId + SEPERATOR + Base64.getEncoder().encodeToString(assetKey) + '\n');
                fileWriter.close();
                return newId;
            } catch (IOException e) {
                throw new RuntimeException("Error adding asset key to the existing asset key file", e);
            }
        }

        /**
         * Reads all keys, replaces or adds this id, then truncates and rewrites the file in the
         * map's order, so existing lines keep their place and a new id goes last. Lines that
         * getAllKeys skipped are not written back.
         */
        public synchronized void insertKey(int assetKeyID, byte[] assetKey) {
            try {
                if (!m_assetKeyFile.exists()) {
                    FileWriter writer = new FileWriter(m_assetKeyFile);
                    writer.close();
                }
                Map<Integer, byte[]> assetKeyPairs = getAllKeys();
                assetKeyPairs.put(assetKeyID, assetKey);
                BufferedWriter fileWriter = new BufferedWriter(new FileWriter(m_assetKeyFile));
                for (int key : assetKeyPairs.keySet()) {
                  fileWriter.write(key + SEPERATOR + Base64.getEncoder().encodeToString(assetKeyPairs.get(key)) + '\n');
                }
                fileWriter.close();
            } catch (IOException e) {
                throw new RuntimeException("Error adding asset key to the existing asset key file", e);
            }
        }

        /**
         * A missing file yields an empty map. Blank lines are ignored; lines without exactly two
         * colon-separated tokens or with a non-integer id are logged and skipped. A repeated id
         * keeps its first position but takes the later bytes, and invalid Base64 or any read error
         * is rethrown as RuntimeException.
         */
        public synchronized Map<Integer, byte[]> getAllKeys() {
            String line = "";
            Map<Integer, byte[]> assetKeyPairs = new LinkedHashMap<Integer, byte[]>();
            if (m_assetKeyFile.exists()) {
                try (BufferedReader reader = new BufferedReader(new FileReader(m_assetKeyFile))) {
                    int lineNumber = 0;
                    while ((line = reader.readLine()) != null) {
                        lineNumber++;
                        if (!line.isEmpty()) {
                            String[] result = line.split(SEPERATOR);
                            try {
                                int assetKeyID = Integer.parseInt(result[0]);
                                if (result.length == 2) {
                                    // Trimming lets trailing spaces or a carriage return pass,
                                    // since the basic Base64 decoder rejects whitespace.
                                    assetKeyPairs.put(assetKeyID, Base64.getDecoder().decode(result[1].trim()));        
                                } else {
                                    m_logger.info(String.format("Line number [%d] was invalid."
                                               + " Found [%d] tokens, when 2 were expected.",
                                               lineNumber, result.length));
                                }
                            } catch (NumberFormatException ex) {
                                m_logger.info(
                                        String.format("Error while parsing line number [%d]. "
                                                      + "First token was not a valid integer.",
                                                      lineNumber));
                            }
                        }
                    }
                } catch (Exception e) {
                    throw new RuntimeException(
                            "File containing asset keys cannot be found/has not been initialized " + e, e); 
                }
            }
            return assetKeyPairs;
        }
    }
}
