/*
 * One page of signals plus the token for the next page. In pages built by SignalsDeserializer, an
 * empty token means the last page.
 */
package com.vallalor.datamonitoring.insight.entities;

import java.util.List;

public class SignalsResponsePage {
    public final List<Signal> m_signals;
    public final String m_nextPageToken;


    public SignalsResponsePage(List<Signal> signals, String nextPageToken) {
        m_signals = signals;
        m_nextPageToken = nextPageToken;
    }
}
