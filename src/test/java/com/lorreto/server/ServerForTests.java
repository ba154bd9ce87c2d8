package com.lorreto.server;

import org.junit.runner.notification.RunListener;

import java.io.IOException;

/**
 * Starts the server stand-in once for the whole test run, before any test, and points the app at
 * it, so that no test reaches an address the code names (surefire's JUnit listener).
 */
public class ServerForTests extends RunListener {
    public ServerForTests() throws IOException {
        if (System.getProperty(LorretoServer.SETTING) == null) LorretoServer.startForApp();
    }
}
