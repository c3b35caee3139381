/*
 * Assembles the connection attributes used to open an extract file with Hyper. The file path is
 * resolved through SosRegistry from the site, the SOS id and the relative path, then combined with
 * fixed credential, read-only access, class and protocol-role attributes, plus an optional
 * encryption key.
 */
package com.vallalor.extract.engine.util;

import com.vallalor.extract.engine.db.hyper.HyperConnectionManager;
import com.vallalor.extract.engine.sos.SosRegistry;
import com.vallalor.extract.entity.ConnectionAttribute;
import com.vallalor.extract.entity.Site;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class HyperConnectionUtils {
    public static final String CONNECTION_NAME = "extractHyperConnection";

    private final SosRegistry sosRegistry;

    private static final String ENCRYPTION_KEY_ATTR = "encryption-key";

    @Autowired
    public HyperConnectionUtils(SosRegistry sosRegistry) {
        this.sosRegistry = sosRegistry;
    }

    /**
     * Credential attributes are flagged secured and the rest are not. The list is a mutable
     * ArrayList so the encryption key can be appended; a null key adds no encryption attribute.
     */
    public List<ConnectionAttribute> buildHyperConnection(Site site,
                                                          String sosId,
                                                          String relativePath,
                                                          byte[] encryptionKey) {
        String path = sosRegistry.getExtractFilePath(site, sosId, relativePath);
        List<ConnectionAttribute> connectionAttributes = new ArrayList<>(Arrays.asList(
                new ConnectionAttribute("username", "tableau_internal_user", true),
                new ConnectionAttribute("password","", true),
                new ConnectionAttribute("access_mode", "readonly", false),
                new ConnectionAttribute("dbname", path, false),
                new ConnectionAttribute("class", "hyper", false),
                new ConnectionAttribute("prep-protocol-role", ":prep-protocol-reader", false)
        ));

        // The raw key bytes are turned into text by HyperConnectionManager.formatEncryptionKey and
        // the attribute is marked secured.
        if (encryptionKey != null) {
            connectionAttributes.add(new ConnectionAttribute(ENCRYPTION_KEY_ATTR, HyperConnectionManager.formatEncryptionKey(encryptionKey), true));
        }

        return connectionAttributes;
    }
}
