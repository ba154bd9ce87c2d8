/*
 * Stands in for the app's remote-help websocket server (ui/remote_help/websocket/WebSocketTool),
 * which can't be had: a relay on the served Java-WebSocket package that pairs the helped app and
 * its helper by a help code and hands each one's messages to the other, in the answers the app's
 * WebSocketModel and close codes expect. It logs nobody in itself: a connection must carry a login
 * token of the server stand-in (LorretoServer's Accounts) as its Authorization header.
 *
 * The app builds the websocket address from the same setting as its REST base, so both share one
 * port: a small front there hands each connection whose request asks for a websocket upgrade to
 * the relay and every other one to LorretoServer. Started beside it by LorretoServer.startForApp.
 *
 * Paths: /api/ws/light-dimming?passivity=<account id>  - the helped side; answered with 800 and a
 *        six-digit operatorCode;
 *        /api/ws/light-dimming?operatorCode=<code>     - the helper; both sides get 802 once
 *        paired (803 for a helper that reconnects with its orgId), then each text a side sends
 *        reaches the other as 200 {data: {text}}. A side that says goodbye (1000) ends the session
 *        and the other side is closed with 1000. Refusals close with 4002 (no login, wrong code),
 *        4003 (the two apps' versions differ) or 4004 (the code already has a helper).
 */
package com.lorreto.server;

import com.google.gson.JsonObject;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class RemoteHelpRelay extends WebSocketServer {
    static final String PATH = "/api/ws/light-dimming";
    static final int GOODBYE = 1000, ERROR = 4002, VERSION_ERROR = 4003, CODE_OCCUPIED = 4004;
    static final int SUCCESS = 200, PASSIVITY_CONNECTED = 800, OPERATOR_CONNECTED = 802, OPERATOR_RECONNECTED = 803;

    /** One help session: the helped side, its code, and the helper once one has come. */
    static final class Session {
        final String code;
        final String id;
        final String passivityAccount;
        WebSocket passivity;
        WebSocket operator;
        String passivityVersion;

        Session(String code, String id, String passivityAccount) {
            this.code = code;
            this.id = id;
            this.passivityAccount = passivityAccount;
        }

        WebSocket partnerOf(WebSocket conn) {
            return conn == passivity ? operator : conn == operator ? passivity : null;
        }
    }

    private final Accounts accounts;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Session> byCode = new ConcurrentHashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "remote-help-front");
        t.setDaemon(true);
        return t;
    });
    private ServerSocket front;

    RemoteHelpRelay(Accounts accounts) {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        this.accounts = accounts;
        setReuseAddr(true);
        setDaemon(true);
    }

    /**
     * Starts the relay and the front on the given port (0: a free one) that shares it with the
     * REST server; returns the address the app's setting is to hold.
     */
    public static String startBeside(LorretoServer server, int port) throws IOException {
        RemoteHelpRelay relay = new RemoteHelpRelay(server.accounts);
        relay.start();
        try {
            if (!relay.started.await(10, TimeUnit.SECONDS)) throw new IOException("remote-help relay did not start");
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        int httpPort = Integer.parseInt(server.url().substring(server.url().lastIndexOf(':') + 1));
        relay.front = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        relay.pool.execute(() -> relay.acceptFront(httpPort));
        return "http://127.0.0.1:" + relay.front.getLocalPort();
    }

    // ------------------------------------------------------------------ the front

    private void acceptFront(int httpPort) {
        while (!front.isClosed()) {
            try {
                Socket client = front.accept();
                pool.execute(() -> route(client, httpPort));
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Reads the request head, then pipes the connection both ways to the relay or the REST server. */
    private void route(Socket client, int httpPort) {
        try (Socket c = client) {
            InputStream in = c.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            int matched = 0;
            while (matched < 4) {
                int b = in.read();
                if (b < 0) return;
                head.write(b);
                matched = b == "\r\n\r\n".charAt(matched) ? matched + 1 : (b == '\r' ? 1 : 0);
            }
            boolean upgrade = head.toString(StandardCharsets.ISO_8859_1).toLowerCase(Locale.ROOT).contains("upgrade: websocket");
            try (Socket back = new Socket(InetAddress.getLoopbackAddress(), upgrade ? getPort() : httpPort)) {
                OutputStream toBack = back.getOutputStream();
                toBack.write(head.toByteArray());
                toBack.flush();
                pool.execute(() -> {
                    try {
                        back.getInputStream().transferTo(c.getOutputStream());
                    } catch (IOException ignored) {
                        // either side went away
                    } finally {
                        closeQuietly(c);
                    }
                });
                in.transferTo(toBack);
                back.shutdownOutput();
            }
        } catch (IOException ignored) {
            // either side went away
        }
    }

    private static void closeQuietly(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }

    // ------------------------------------------------------------------ the relay

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String resource = handshake.getResourceDescriptor();
        int q = resource.indexOf('?');
        // Repeated slashes are merged, as a web front does: the app joins its base and path with two.
        String path = (q < 0 ? resource : resource.substring(0, q)).replaceAll("/{2,}", "/");
        Map<String, String> query = query(q < 0 ? "" : resource.substring(q + 1));
        JsonObject user = accounts.userByToken(handshake.getFieldValue("Authorization"));
        if (!PATH.equals(path)) {
            conn.close(ERROR, "unknown path");
        } else if (user == null) {
            conn.close(ERROR, "Please log in again");
        } else if (query.containsKey("passivity")) {
            openPassivity(conn, query.get("passivity"), handshake.getFieldValue("AppVersion"));
        } else if (query.containsKey("operatorCode")) {
            openOperator(conn, query.get("operatorCode"), handshake.getFieldValue("orgId"),
                    handshake.getFieldValue("AppVersion"), nameOf(user));
        } else {
            conn.close(ERROR, "neither passivity nor operatorCode given");
        }
    }

    private void openPassivity(WebSocket conn, String account, String version) {
        Session session = null;
        // A helped app that reconnects keeps its session and code.
        for (Session s : byCode.values()) {
            if (s.passivityAccount.equals(account)) session = s;
        }
        synchronized (this) {
            if (session == null) {
                String code;
                do {
                    code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
                } while (byCode.containsKey(code));
                session = new Session(code, java.util.UUID.randomUUID().toString(), account);
                byCode.put(code, session);
            }
            session.passivity = conn;
            session.passivityVersion = version;
        }
        conn.setAttachment(session);
        JsonObject data = new JsonObject();
        data.addProperty("operatorCode", session.code);
        data.addProperty("id", session.id);
        send(conn, PASSIVITY_CONNECTED, data);
        LorretoServer.log("remote help: code " + session.code + " waits for a helper");
    }

    private void openOperator(WebSocket conn, String code, String orgId, String version, String name) {
        Session session = byCode.get(code == null ? "" : code);
        if (session == null || session.passivity == null || !session.passivity.isOpen()) {
            conn.close(ERROR, "The help code is wrong or has expired");
            return;
        }
        boolean reconnect = session.id.equals(orgId);
        synchronized (this) {
            if (session.operator != null && session.operator.isOpen() && !reconnect) {
                conn.close(CODE_OCCUPIED, "Someone is already helping with this code");
                return;
            }
            if (session.passivityVersion != null && version != null && !session.passivityVersion.equals(version)) {
                conn.close(VERSION_ERROR, "The other side uses another app version, so remote help can't connect");
                return;
            }
            WebSocket old = session.operator;
            session.operator = conn;
            if (old != null && old != conn) old.setAttachment(null);
        }
        conn.setAttachment(session);
        JsonObject data = new JsonObject();
        data.addProperty("id", session.id);
        data.addProperty("operator", name);
        data.addProperty("operatorCode", session.code);
        if (reconnect) {
            send(conn, OPERATOR_RECONNECTED, data);
        } else {
            send(conn, OPERATOR_CONNECTED, data);
            send(session.passivity, OPERATOR_CONNECTED, data);
        }
        LorretoServer.log("remote help: code " + session.code + " paired");
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        Session session = conn.getAttachment();
        WebSocket partner = session == null ? null : session.partnerOf(conn);
        if (partner != null && partner.isOpen()) {
            JsonObject data = new JsonObject();
            data.addProperty("text", message);
            send(partner, SUCCESS, data);
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        Session session = conn.getAttachment();
        // A connection replaced by a reconnect, or one that dropped without goodbye, leaves the
        // session for its side to come back to.
        if (session == null || code != GOODBYE) return;
        WebSocket partner = session.partnerOf(conn);
        if (conn != session.passivity && conn != session.operator) return;
        byCode.remove(session.code);
        if (partner != null && partner.isOpen()) {
            partner.setAttachment(null);
            partner.close(GOODBYE, "The other side ended remote help");
        }
        LorretoServer.log("remote help: code " + session.code + " ended");
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        LorretoServer.log("remote help: " + ex);
    }

    private void send(WebSocket conn, int code, JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.add("data", data);
        o.addProperty("msg", "");
        o.addProperty("status", true);
        conn.send(o.toString());
    }

    private static String nameOf(JsonObject user) {
        return user.has("nickName") ? user.get("nickName").getAsString() : "";
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> out = new HashMap<>();
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                out.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return out;
    }
}
