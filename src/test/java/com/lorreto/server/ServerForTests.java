package com.lorreto.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import org.junit.runner.notification.RunListener;

import java.io.IOException;

/**
 * Starts the server stand-in once for the whole test run, before any test, and points the app at
 * it, so that no test reaches an address the code names (surefire's JUnit listener).
 */
public class ServerForTests extends RunListener {
    private static LorretoServer server;

    public ServerForTests() throws IOException {
        if (System.getProperty(LorretoServer.SETTING) == null) server = LorretoServer.startForApp();
    }

    /**
     * Adds an entry ({server} for this server's URL) to the run's firmware catalogue, or with null
     * takes the last one out again. Tests run in Robolectric's class loader: they reach the run's
     * server through the system class loader's copy of this class.
     */
    public static void firmware(String entry) throws IOException {
        JsonArray list = server.catalogues.data("firmware").getAsJsonArray();
        if (entry == null) list.remove(list.size() - 1);
        else list.add(JsonParser.parseString(entry.replace("{server}", server.url())));
    }
}
