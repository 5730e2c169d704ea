// Stand-in for the app's backend, which can't be had: one small HTTP server on 127.0.0.1 that
// answers every http://api.*.example/1.5/index.interface.php?a=..&m=.. call of the app (all those
// hosts are one backend; see Backend for the calls) and https://collect.example/loginterface/app/collect
// (the statistics SDK's reports). The app reaches it as its HTTP proxy: useAsProxy() sets the JVM's
// http.proxyHost/http.proxyPort, so each request line carries the full URL and the server routes on
// its path and the a/m pair (from the query or the form body, which are merged). As the https proxy
// (https.proxyHost/https.proxyPort, which the host sets) it answers CONNECT, ends the tunnel's TLS
// with the key the build writes to target/standin-tls.p12 (a certificate for collect.example, which
// the tests trust) and serves the request inside as the others.
//
// It reads HTTP/1.1 itself from a ServerSocket rather than using com.sun.net.httpserver, because it
// takes over the socket of a CONNECT for its TLS tunnel, which that server does not hand out.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public final class BackendServer {

    /** The default data file, relative to the project root (the start example uses it). */
    public static final String DEFAULT_DATA = "stubs/standin/data.json";

    /** The TLS key of the tunnelled requests (PKCS12, relative to the project root), made by the build. */
    private static final String TLS_KEYSTORE = "target/standin-tls.p12";
    private static final char[] TLS_PASSWORD = "standin".toCharArray();
    private static SSLContext tls;

    private final Backend backend;
    private final ServerSocket socket;
    private final List<String> collected = Collections.synchronizedList(new ArrayList<String>());

    /** Loads the state from dataJson (see data.json for its shape) and serves it on a free port of 127.0.0.1. */
    public static BackendServer start(InputStream dataJson) throws IOException {
        JsonObject db = JsonParser.parseReader(new InputStreamReader(dataJson, "UTF-8")).getAsJsonObject();
        return new BackendServer(new Backend(db));
    }

    private BackendServer(Backend backend) throws IOException {
        this.backend = backend;
        socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(new Runnable() {
            @Override
            public void run() {
                acceptLoop();
            }
        }, "standin backend " + port());
        accept.setDaemon(true);
        accept.start();
    }

    public int port() {
        return socket.getLocalPort();
    }

    /** Points this JVM's HTTP (HttpURLConnection) at this server. */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
    }

    /** Stops serving; clears the proxy properties if they point here. */
    public void stop() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
        if (String.valueOf(port()).equals(System.getProperty("http.proxyPort"))) {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    /** Every JSON document the collect endpoint received (its data field), in order. */
    public List<String> collected() {
        return collected;
    }

    /** The data file's signed-in user, as the app stores its login info (LoginInfo JSON). */
    public String loginInfo() {
        return backend.db.get("login").toString();
    }

    /** The data file's IM messages: {conversationId, from, time (ms), text, attributes}. */
    public JsonArray imMessages() {
        return backend.db.has("messages") ? backend.db.getAsJsonArray("messages").deepCopy() : new JsonArray();
    }

    /** The live state (the data file's shape), as the calls have changed it. */
    public JsonObject state() {
        return backend.db;
    }

    private void acceptLoop() {
        while (!socket.isClosed()) {
            try {
                final Socket client = socket.accept();
                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        serve(client);
                    }
                }, "standin request");
                t.setDaemon(true);
                t.start();
            } catch (IOException closed) {
                // stop() closed the socket
            }
        }
    }

    /** One request per connection (after CONNECT, the one in its TLS tunnel): request line, headers, a Content-Length body; answered and closed. */
    private void serve(Socket client) {
        try {
            client.setSoTimeout(10000);
            InputStream in = new BufferedInputStream(client.getInputStream());
            String[] requestLine = readLine(in).split(" ");
            int length = 0;
            for (String header = readLine(in); !header.isEmpty(); header = readLine(in)) {
                if (header.toLowerCase().startsWith("content-length:")) length = Integer.parseInt(header.substring(15).trim());
            }
            if (requestLine[0].equals("CONNECT")) {
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes("UTF-8"));
                client.getOutputStream().flush();
                SSLSocket tunnel = (SSLSocket) tls().getSocketFactory().createSocket(client, "127.0.0.1", port(), true);
                tunnel.setUseClientMode(false);
                serve(tunnel);
                return;
            }
            byte[] body = new byte[length];
            for (int n = 0, r; n < length; n += r) {
                if ((r = in.read(body, n, length - n)) < 0) break;
            }
            String target = requestLine.length > 1 ? requestLine[1] : "/";
            if (target.startsWith("http://")) {
                int slash = target.indexOf('/', 7);
                target = slash < 0 ? "/" : target.substring(slash);
            }
            int q = target.indexOf('?');
            Map<String, String> params = new HashMap<String, String>();
            if (q >= 0) parseForm(target.substring(q + 1), params);
            parseForm(new String(body, "UTF-8"), params);
            answer(client.getOutputStream(), q < 0 ? target : target.substring(0, q), params);
        } catch (IOException e) {
            // the client went away
        } finally {
            try {
                client.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static synchronized SSLContext tls() throws IOException {
        if (tls == null) {
            try (InputStream file = new FileInputStream(TLS_KEYSTORE)) {
                KeyStore keys = KeyStore.getInstance("PKCS12");
                keys.load(file, TLS_PASSWORD);
                KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                managers.init(keys, TLS_PASSWORD);
                tls = SSLContext.getInstance("TLS");
                tls.init(managers.getKeyManagers(), null, null);
            } catch (GeneralSecurityException e) {
                throw new IOException(e);
            }
        }
        return tls;
    }

    private void answer(OutputStream out, String path, Map<String, String> params) throws IOException {
        if (path.equals("/loginterface/app/collect") && params.containsKey("data")) {
            collected.add(params.get("data"));
            respond(out, "200 OK", "text/plain", "SUCCESS\n");
            return;
        }
        JsonObject answer = path.endsWith("/index.interface.php") ? backend.call(params) : null;
        if (answer != null) respond(out, "200 OK", "application/json", answer.toString());
        else respond(out, "404 Not Found", "text/plain", "no such call\n");
    }

    private static void respond(OutputStream out, String status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes("UTF-8");
        String head = "HTTP/1.1 " + status + "\r\nContent-Type: " + type + "; charset=UTF-8\r\nContent-Length: "
                + bytes.length + "\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes("UTF-8"));
        out.write(bytes);
        out.flush();
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = in.read(); b >= 0 && b != '\n'; b = in.read()) {
            if (b != '\r') line.write(b);
        }
        return line.toString("UTF-8");
    }

    /** Adds the fields of an application/x-www-form-urlencoded string (UTF-8); a bad escape is kept as written. */
    private static void parseForm(String form, Map<String, String> params) {
        for (String field : form.split("&")) {
            if (field.isEmpty()) continue;
            int eq = field.indexOf('=');
            params.put(decode(eq < 0 ? field : field.substring(0, eq)), eq < 0 ? "" : decode(field.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IllegalArgumentException e) {
            return s;
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
