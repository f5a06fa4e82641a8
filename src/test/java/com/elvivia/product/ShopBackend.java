package com.elvivia.product;

import android.os.Looper;
import android.view.View;

import com.elvivia.product.app.MyApplication;

import org.json.JSONObject;
import org.junit.rules.ExternalResource;

import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.Callable;

import shopbackend.ShopServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test rule: starts the shop backend stand-in in-process on a free port and points the app at it
 * (the shop.homepage setting that RetrofitManager reads).
 */
public class ShopBackend extends ExternalResource {
    public static final String USER = "sales";
    public static final String PASSWORD = "123456";
    private ShopServer server;
    private HttpServer broken;

    @Override
    protected void before() throws Throwable {
        // Port 0 lets the system pick a free port, so tests never collide on one.
        server = ShopServer.start(0, "stubs/shop-data.json");
        // Set before any activity starts, since the app reads this setting to find the backend.
        System.setProperty("shop.homepage", server.baseUrl());
    }

    @Override
    protected void after() {
        // Cleared so a later test cannot reach a server that is already stopped.
        System.clearProperty("shop.homepage");
        server.stop();
        if (broken != null) {
            broken.stop(0);
        }
    }

    /** Points the app at a backend that answers every request with this body, as a broken one would. */
    public void answerAllWith(String body) throws Exception {
        broken = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        broken.createContext("/", ex -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, bytes.length);
            ex.getResponseBody().write(bytes);
            ex.close();
        });
        broken.start();
        System.setProperty("shop.homepage", "http://127.0.0.1:" + broken.getAddress().getPort() + "/");
    }

    /** Posts a form to a path of the stand-in and returns the reply as JSON. */
    public JSONObject post(String path, String token, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (token != null) {
            c.setRequestProperty("token", token);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // \A makes the whole body one token. An empty body gives "", which JSONObject rejects.
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return new JSONObject(s.hasNext() ? s.next() : "");
        }
    }

    /** Logs the data file's salesperson in and stores the token in the app, as LoginActivity does. */
    public String login() throws Exception {
        String token = post("account/login", null, "username=" + USER + "&password=" + PASSWORD)
                .getJSONObject("data").getString("token");
        MyApplication.getInstance().setToken(token);
        return token;
    }

    /**
     * Taps a view and runs the main looper, which also lets ButterKnife's click debouncing (a
     * static flag reset from the looper) take the next tap, in this test or a later one.
     */
    public static void click(View view) {
        view.performClick();
        // idle() runs only tasks already due. Delayed ones need idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (a reply has come in), or fails after 10 s. */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        // Wall-clock time, because replies come from other threads. The short sleep gives them
        // time between looper runs.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            // Exceptions from the condition, such as a list with no adapter yet, end the wait and
            // fail the test.
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the app");
            }
            Thread.sleep(20);
        }
    }
}
