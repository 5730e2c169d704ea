package com.caldenex.lashou;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import standin.BackendServer;

/**
 * The host's part, for the tests and the start example: the backend stand-in on 127.0.0.1 as the
 * app's http and https proxy, the data file's user signed in as the app keeps it, and its IM
 * messages delivered.
 */
public final class Host {

    public static BackendServer start() throws IOException {
        BackendServer server = BackendServer.start(new FileInputStream(BackendServer.DEFAULT_DATA));
        server.useAsProxy();
        System.setProperty("https.proxyHost", "127.0.0.1"); // the collector's tunnel
        System.setProperty("https.proxyPort", String.valueOf(server.port()));
        RuntimeEnvironment.getApplication().getSharedPreferences("login_info", Context.MODE_PRIVATE)
                .edit().putString("login_info", server.loginInfo()).commit();
        EMClient.getInstance().chatManager().getAllConversations().clear();
        List<EMMessage> messages = new ArrayList<>();
        for (JsonElement element : server.imMessages()) {
            JsonObject m = element.getAsJsonObject();
            EMMessage message = EMMessage.createReceiveMessage();
            message.setFrom(m.get("from").getAsString());
            message.setMsgTime(m.get("time").getAsLong());
            for (Map.Entry<String, JsonElement> a : m.getAsJsonObject("attributes").entrySet()) {
                message.setAttribute(a.getKey(), a.getValue().getAsString());
            }
            messages.add(message);
        }
        EMClient.getInstance().chatManager().importMessages(messages);
        return server;
    }

    /** Waits for the app's requests and runs what they hand to the main thread, until all is quiet. */
    public static void settle() throws InterruptedException {
        boolean busy = true;
        while (busy) {
            busy = false;
            for (Thread t : Thread.getAllStackTraces().keySet()) {
                if (t.getName().startsWith("FinalHttp")) {
                    t.join(10000);
                    busy = true;
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A server in the backend's place (as the app's proxy) that answers every request with body once go is open. */
    public static HttpServer answering(String body, CountDownLatch go) throws IOException {
        HttpServer other = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        other.createContext("/", e -> {
            try {
                go.await();
            } catch (InterruptedException ignored) {
            }
            byte[] bytes = body.getBytes("UTF-8");
            e.sendResponseHeaders(200, bytes.length);
            e.getResponseBody().write(bytes);
            e.close();
        });
        other.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(other.getAddress().getPort()));
        return other;
    }
}
