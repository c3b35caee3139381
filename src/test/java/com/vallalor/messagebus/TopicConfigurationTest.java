/*
 * Reads topic definitions from YAML files in a directory into a map keyed by topic name. The first
 * test loads the shipped directory and checks the exact set of topic names and the
 * permission-events settings. The second writes one valid file and several that each break a rule
 * into a temporary directory, and expects only the valid topic to be registered. It also expects a
 * blank path to be refused.
 */
package com.vallalor.messagebus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.vallalor.messagebus.assets.ITopicConfigFileReader;
import com.vallalor.messagebus.assets.models.TopicModel;

import java.nio.file.Files;
import java.nio.file.Path;
import java.security.InvalidParameterException;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.beans.factory.annotation.Autowired;

class TopicConfigurationTest extends MessageBusTestSupport {

    @Autowired
    private ITopicConfigFileReader m_reader;

    @Test
    void shippedTopicConfigurationRegistersEveryTopicWithItsScalingGroup() {
        Map<String, TopicModel> topics = m_reader.readTopicConfig("src/main/resources/messagebus-topics");
        // The key set must match exactly, so adding or removing a shipped topic file changes this
        // assertion.
        assertEquals(Set.of("permission-events", "metric-permission-events", "resource-changed-events",
                "sharing-collections-events", "vizportal-workbook-events", "user-notifications-events", "search-permissions-sync",
                "published-connection-events", "async-service-requests", "vizportal-extracts-events", "vizportal-flow-events"),
                topics.keySet());
        TopicModel permissions = topics.get("permission-events");
        // Only the first scaling group the iterator returns is checked.
        assertEquals("search-permissions", permissions.getScalingGroups().iterator().next().getName());
        // isSiteAgnostic returns a Boolean object. Comparing with Boolean.FALSE means a missing
        // value fails the check as well as true does.
        assertEquals(Boolean.FALSE, permissions.isSiteAgnostic());
    }

    @Test
    void filesBreakingTheTopicRulesAreSkipped(@TempDir Path dir) throws Exception {
        // Apart from good.yml, each file differs from a valid one in one field: a name with a
        // space and "!", a team email that is not an address, a session timeout of 50000, a
        // prefixed team tag, or a quoted siteAgnostic.
        write(dir, "good.yml", "good-events", "Platform", "team@example.com", "good-group", "\"30\"");
        write(dir, "name.yml", "bad name!", "Platform", "team@example.com", "name-group", "\"30\"");
        write(dir, "email.yml", "email-events", "Platform", "not-an-email", "email-group", "\"30\"");
        write(dir, "timeout.yml", "timeout-events", "Platform", "team@example.com", "timeout-group", "\"50000\"");
        write(dir, "tag.yml", "tag-events", "aws:Platform", "team@example.com", "tag-group", "\"30\"");
        write(dir, "quoted.yml", "quoted-events", "Platform", "team@example.com", "quoted-group", "\"30\"");
        // Every file quotes the session timeout, "30", and good.yml is still accepted. Quoting
        // siteAgnostic as "false", though, gets the file skipped.
        Files.writeString(dir.resolve("quoted.yml"), Files.readString(dir.resolve("quoted.yml"))
                .replace("siteAgnostic: false", "siteAgnostic: \"false\""));
        // A .yaml file holding only a name is not registered either.
        Files.writeString(dir.resolve("ignored.yaml"), "name: yaml-events\n");

        assertEquals(Set.of("good-events"), m_reader.readTopicConfig(dir.toString()).keySet());
        // A blank path is refused outright with InvalidParameterException rather than yielding an
        // empty map.
        assertThrows(InvalidParameterException.class, () -> m_reader.readTopicConfig(" "));
    }

    /**
     * Builds a topic file whose single scaling group repeats the topic's team name and email. The
     * lines are joined with "\n", and the trailing empty string makes the file end with a newline.
     */
    private static void write(Path dir, String file, String name, String team, String email, String group,
            String sessionTimeout) throws Exception {
        Files.writeString(dir.resolve(file), String.join("\n",
                "name: " + name, "teamName: " + team, "teamEmail: " + email, "description: Test topic",
                "messageType: test.v1.Event", "siteAgnostic: false", "scalingGroups:", "  - name: " + group,
                "    teamName: " + team, "    teamEmail: " + email, "    sessionTimeoutSeconds: " + sessionTimeout, ""));
    }
}
