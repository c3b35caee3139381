package com.elverel.domain.content.sharing;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * The sharings of the server repository: each row of shared_actions is one content that one user
 * shared with another.
 */
@Service
public class SharingService implements ISharingService {
    private final JdbcTemplate m_jdbc;

    public SharingService(JdbcTemplate jdbc) {
        m_jdbc = jdbc;
    }

    @Override
    public void deleteSharedActionForDeletedContent(int contentId, String contentType, int siteId) {
        m_jdbc.update("DELETE FROM shared_actions WHERE site_id = ? AND content_type = ? AND content_id = ?", siteId, contentType.toLowerCase(), contentId);
    }
}
