/*
 * Part of the replacement server (see StubServer): surefire's run listener, which starts the
 * server once per test JVM, in a JVM of its own, away from the security providers that
 * Robolectric installs, and waits until it answers.
 */
package com.student.app.stubs;

import org.junit.runner.notification.RunListener;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.file.Paths;

public class StubServerListener extends RunListener {

    public StubServerListener() throws Exception {
        Process server = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), StubServer.class.getName()).inheritIO().start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        for (int tries = 0; tries < 100; tries++) {
            try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), 443)) {
                return;
            } catch (IOException notYet) {
                Thread.sleep(100);
            }
        }
        throw new IllegalStateException("the replacement server did not start");
    }
}
