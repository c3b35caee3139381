/*
 * Returns one static SessionInfoResult built in a static initializer. All three overloads ignore
 * their arguments and return that same object. No adaptor or network call is involved.
 */
package com.vallalor.loom.rest.api.configuration;

import com.vallalor.loom.rest.authentication.AuthenticationInfo;
import com.vallalor.maestro.vizportal.webClientApi.entities.Server;
import com.vallalor.maestro.vizportal.webClientApi.entities.SessionInfoResult;
import com.vallalor.maestro.vizportal.webClientApi.entities.Site;
import com.vallalor.maestro.vizportal.webClientApi.entities.User;

import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;

public class MockSessionInfoProvider implements SessionInfoProvider {
    /**
     * Static, so every instance and caller shares the same object, and any changes made through
     * its setters are seen by all.
     */
    private static SessionInfoResult testSession;

    // Test data
    static {
        testSession = new SessionInfoResult();

        Server server = new Server();
        server.setFlowInputNodeAllowList(new ArrayList<>());
        server.setFlowInputNodeAllowList(new ArrayList<>());
        server.setFlowOutputNodeAllowList(new ArrayList<>());
        // Server lists are set to empty lists rather than left unset.
        server.setOAuthSettings(new ArrayList<>());

        testSession.setServer(server);

        Site testSite = new Site();
        testSite.setName("testSite");
        testSite.setFlowsOnSiteEnabled(true);
        // A random LUID is made once per class load: it stays the same within a JVM run but
        // differs between runs.
        testSite.setLuid(UUID.randomUUID().toString());

        testSession.setSite(testSite);

        // Only the language and web-edit permission are set on this user.
        User user = new User();
        user.setLanguage("en_US");
        user.setCanWebEditFlow(true);

        testSession.setUser(user);
    }

    public SessionInfoResult getSessionInfo(){return testSession;}
    public SessionInfoResult getSessionInfo(Locale browserRequestLocale){return testSession;}
    public SessionInfoResult getSessionInfo(AuthenticationInfo info, Locale browserRequestLocale){ return testSession; }
}
