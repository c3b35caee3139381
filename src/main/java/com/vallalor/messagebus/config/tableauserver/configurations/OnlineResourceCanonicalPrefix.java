/*
 * Builds a pod-specific prefix from the pod universe and pod id, both read once at construction;
 * universe Prod and pod Ab1 give tas-prod-ab1-mb- after lowercasing.
 */
package com.vallalor.messagebus.config.tableauserver.configurations;

class OnlineResourceCanonicalPrefix extends ResourceCanonicalPrefix {
    private final String m_podUniverse;
    private final String m_podName;

    OnlineResourceCanonicalPrefix(AppConfigReader appConfigReader) {
        m_podUniverse = appConfigReader.getPodUniverse();
        m_podName = appConfigReader.getPodName();
    }

    @Override
    String get() {
        return (withHyphen(TAS) + withHyphen(m_podUniverse) + withHyphen(m_podName) + withHyphen(MB)).toLowerCase();
    }
}
