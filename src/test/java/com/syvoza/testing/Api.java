package com.syvoza.testing;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import com.ym.base.bean.RCLogin;
import com.ym.base.user.RCUserClient;

import apiserver.ApiServer;

/** Test support: runs the API stand-in on this machine with the data a test gives, and points the app at it. */
public final class Api {

    private static ApiServer server;

    private Api() {
    }

    /** Starts the stand-in with this JSON data (collection name -> records); call before the app talks to it. */
    public static ApiServer start(String json) {
        // Retrofit hands its answers to the main thread only on Android's VM, which the JVM's name hides here.
        System.setProperty("java.vm.name", "Dalvik");
        try {
            File data = File.createTempFile("api-data", ".json");
            data.deleteOnExit();
            Files.write(data.toPath(), json.getBytes(StandardCharsets.UTF_8));
            int port = 0;
            if (server != null) {
                // The app's HTTP client keeps the first address for the whole process: serve the new data there.
                port = server.port();
                server.stop();
            }
            server = ApiServer.start(data, port);
            System.setProperty("app.server", server.baseUrl());
            return server;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs this user in with this token, as a finished login does. */
    public static void signIn(String userId, String token) {
        RCLogin login = new RCLogin();
        login.setUser_id(userId);
        login.setToken(token);
        RCUserClient.notifyLoginSuccess(login);
    }

    /** The stand-in's answer to a GET of this address, to check what the app left on the server. */
    public static String get(String url) {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
