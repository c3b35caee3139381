package com.elverel.domain.content.flows;

import com.elverel.domain.content.IContentItem;

/**
 * A published flow of a site.
 */
public interface IFlow extends IContentItem {
    /**
     * The kind of the flow's document: a flow alone, or a flow packaged with its files.
     */
    enum FileType {
        TFL("tfl"),
        TFLX("tflx");

        private final String m_value;

        FileType(String value) {
            m_value = value;
        }

        public String getValue() {
            return m_value;
        }
    }

    /**
     * @return the id of the flow's document in the file store
     */
    String getDataId();

    String getDescription();

    FileType getFileType();

    int getContentVersion();
}
