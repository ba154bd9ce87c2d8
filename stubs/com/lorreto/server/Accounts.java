/*
 * Part of the stand-in for the app's cloud server (see LorretoServer): accounts, their passwords,
 * profiles and identity choices, login tokens, verification codes (printed to the log, where a
 * tester reads them) and the slider captcha. Third-party sign-in only binds a platform id to an
 * account; the platforms themselves stay with the ShareSDK stand-in.
 */
package com.lorreto.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

final class Accounts {
    /** The key the app's AesUtils encrypts a code's receiver with. */
    static final String RECEIVER_KEY = "LorretoReceiver1";
    private static final int PUZZLE_WIDTH = 310, PUZZLE_HEIGHT = 155, PIECE = 47, TOLERANCE = 8;
    private static final long CODE_LIFE = 5 * 60_000L, RESEND_WAIT = 60_000L;

    private final LorretoServer server;
    private final SecureRandom random = new SecureRandom();
    /** Accounts by phone ("86-5550100") or email, and the same by id and by login token. */
    final Map<String, JsonObject> byAccount = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> byToken = new ConcurrentHashMap<>();
    /** Codes sent, by captchaKey; the last send per receiver; provisional tokens by receiver. */
    private final Map<String, String[]> codes = new ConcurrentHashMap<>();
    private final Map<String, Long> lastSend = new ConcurrentHashMap<>();
    private final Map<String, String> provisional = new ConcurrentHashMap<>();
    /** Slider puzzles by token: {x, secretKey}; verifications a passed puzzle may be used for. */
    private final Map<String, String[]> puzzles = new ConcurrentHashMap<>();
    private final Set<String> passedPuzzles = ConcurrentHashMap.newKeySet();

    Accounts(LorretoServer s) {
        server = s;
        s.on("POST", "/lorreto/api/auth/v2/get-captcha", c -> {
            String receiver = aes(false, c.field("receiver"), RECEIVER_KEY);
            Long last = lastSend.get(receiver);
            // A second request inside the wait asks for the slider puzzle first.
            if (last != null && System.currentTimeMillis() - last < RESEND_WAIT) {
                return s.envelope(202, true, "slide the puzzle first", System.currentTimeMillis(), null);
            }
            return s.ok(captcha(sendCode(receiver)));
        });
        s.on("POST", "/lorreto/api/auth/checkCaptcha", c -> {
            String receiver = receiver(c.obj());
            if (!codeMatches(c.field("captchaKey"), receiver, c.field("code"))) return s.fail(400, "wrong verification code");
            String token = UUID.randomUUID().toString();
            provisional.put(token, receiver);
            JsonObject data = new JsonObject();
            data.addProperty("provisionalToken", token);
            return s.ok(data);
        });
        s.on("GET", "/lorreto/api/auth/blockPuzzle/captcha", c -> s.ok(puzzle()));
        s.on("POST", "/lorreto/api/auth/blockPuzzle/check", c -> {
            String[] p = puzzles.remove(String.valueOf(c.field("token")));
            if (p == null) return s.fail(400, "the puzzle has expired");
            String point = aes(false, c.field("pointJson"), p[1]);
            double x = JsonParser.parseString(point).getAsJsonObject().get("x").getAsDouble();
            if (Math.abs(x - Integer.parseInt(p[0])) > TOLERANCE) return s.fail(400, "the piece is not in place");
            passedPuzzles.add(aes(true, c.field("token") + "---" + point, p[1]));
            return s.ok(null);
        });
        s.on("POST", "/lorreto/api/auth/blockPuzzle/verify", c -> {
            if (!passedPuzzles.remove(String.valueOf(c.field("captchaVerification")))) return s.fail(400, "slide the puzzle first");
            return s.ok(captcha(sendCode(c.field("phone"))));
        });
        s.on("POST", "/lorreto/api/user/register", c -> {
            JsonObject b = c.obj();
            String account = receiver(b);
            if (byAccount.containsKey(account)) return s.fail(400, "the account already exists");
            if (!codeMatches(c.field("captchaKey"), account, c.field("code"))) return s.fail(400, "wrong verification code");
            JsonObject user = create(account);
            user.addProperty("password", c.field("password"));
            return login(user, "registered");
        });
        s.on("POST", "/lorreto/api/user/normalLogin", c -> {
            JsonObject user = byAccount.get(receiver(c.obj()));
            if (user == null || !passwordIs(user, c.field("password"))) {
                return s.fail(400, "wrong account or password");
            }
            return login(user, "success");
        });
        s.on("GET", "/lorreto/api/user/check-token", c -> user(c) == null ? expired() : s.ok(null));
        s.on("GET", "/lorreto/api/user/logout", c -> {
            byToken.remove(String.valueOf(c.header("Authorization")));
            return s.ok(null);
        });
        s.on("PUT", "/lorreto/api/user/logoff", c -> {
            JsonObject user = user(c);
            if (user == null) return expired();
            byAccount.values().removeIf(u -> u == user);
            byToken.values().removeIf(u -> u == user);
            return s.ok(null);
        });
        s.on("PUT", "/lorreto/api/user/resetPassword", c -> {
            String account = receiver(c.obj());
            JsonObject user = byAccount.get(account);
            if (user == null || !account.equals(provisional.remove(String.valueOf(c.field("provisionalToken"))))) {
                return s.fail(400, "verify the code first");
            }
            user.addProperty("password", c.field("password"));
            return s.ok(null);
        });
        s.on("PUT", "/lorreto/api/user/setPassword", c -> {
            JsonObject user = user(c);
            if (user == null) return expired();
            user.addProperty("password", c.field("password"));
            user.addProperty("isDefaultPass", false);
            return s.ok(null);
        });
        s.on("POST", "/lorreto/api/user/updatePassword", c -> {
            JsonObject user = user(c);
            if (user == null) return expired();
            if (!passwordIs(user, c.field("originalPass"))) return s.fail(400, "wrong password");
            user.addProperty("password", c.field("newPassword"));
            return s.ok(null);
        });
        s.on("PUT", "/lorreto/api/user/updateUserInfo", c -> {
            JsonObject user = user(c);
            if (user == null) return expired();
            for (String field : new String[]{"nickName", "sex"}) {
                if (c.obj().has(field)) user.add(field, c.obj().get(field));
            }
            return s.ok(null);
        });
        s.on("POST", "/lorreto/api/user/uploadAvatar", c -> {
            JsonObject user = user(c);
            if (user == null) return expired();
            String key = "light/avatar/" + user.get("accountId").getAsString() + ".png";
            s.objects.put(key, multipartFile(c));
            user.addProperty("avatar", s.url() + "/" + key);
            return s.ok(info(user));
        });
        LorretoServer.Handler receiveMode = c -> {
            JsonObject user = user(c);
            if (user == null) return expired();
            JsonObject b = c.obj();
            String phone = b.has("newPhone") ? c.field("newPhone") : c.field("phone");
            String email = b.has("newEmail") ? c.field("newEmail") : c.field("email");
            String account = phone != null ? phone : email;
            if (!codeMatches(c.field("captchaKey"), account, c.field("code"))) return s.fail(400, "wrong verification code");
            if (byAccount.containsKey(account)) return s.fail(400, "the account is taken");
            JsonElement old = user.get(phone != null ? "phone" : "email");
            if (!old.isJsonNull()) byAccount.remove(old.getAsString());
            user.addProperty(phone != null ? "phone" : "email", account);
            user.addProperty(phone != null ? "isBindPhone" : "isBindEmail", true);
            byAccount.put(account, user);
            return s.ok(info(user));
        };
        s.on("PUT", "/lorreto/api/user/changeReceiveMode", receiveMode);
        s.on("PUT", "/lorreto/api/user/bindReceiveMode", receiveMode);
        s.on("POST", "/lorreto/api/user/oAuthLogin", c -> {
            String uid = c.field("authPlatform") + ":" + c.field("uid");
            for (JsonObject user : byAccount.values()) {
                if (user.getAsJsonObject("oauth").has(uid)) return login(user, "success");
            }
            // Not bound yet: the app registers the platform id with a phone or email next.
            String token = UUID.randomUUID().toString();
            provisional.put(token, uid);
            JsonObject data = new JsonObject();
            data.addProperty("isBindPhone", false);
            data.addProperty("provisionalToken", token);
            return s.ok(data);
        });
        s.on("POST", "/lorreto/api/user/oAuthRegister", c -> {
            String account = receiver(c.obj());
            String uid = provisional.remove(String.valueOf(c.field("provisionalToken")));
            if (uid == null || !codeMatches(c.field("captchaKey"), account, c.field("code"))) return s.fail(400, "verify the code first");
            JsonObject user = byAccount.get(account);
            if (user == null) {
                user = create(account);
                user.addProperty("isDefaultPass", true);
            }
            user.getAsJsonObject("oauth").addProperty(uid, true);
            return login(user, "success");
        });
        s.on("POST", "/lorreto/api/user/bindOAuthUser", c -> {
            JsonObject user = user(c);
            if (user == null) return expired();
            user.getAsJsonObject("oauth").addProperty(c.field("authPlatform") + ":" + c.field("uid"), true);
            return s.ok(null);
        });
        s.on("POST", "/lorreto/api/user/unbindOAuthUser", c -> {
            JsonObject user = user(c);
            if (user == null) return expired();
            user.getAsJsonObject("oauth").entrySet().removeIf(e -> e.getKey().startsWith(c.field("authPlatform") + ":"));
            return s.ok(null);
        });
        s.on("POST", "/lorreto/api/sys-profile/app/save", c -> {
            JsonObject user = user(c);
            if (user == null) return expired();
            JsonObject choice = new JsonObject();
            JsonArray ids = c.obj().getAsJsonArray("ids");
            for (String kind : new String[]{"industry", "occupation"}) {
                JsonArray picked = new JsonArray();
                for (JsonElement e : server.catalogues.data("profile").getAsJsonObject().getAsJsonArray(kind)) {
                    for (JsonElement id : ids) if (e.getAsJsonObject().get("id").getAsLong() == id.getAsLong()) picked.add(e);
                }
                choice.add(kind, picked);
                user.add(kind, picked);
            }
            return s.ok(choice);
        });
    }

    /** The account a login token belongs to, or null (the remote-help relay's check). */
    JsonObject userByToken(String token) {
        return token == null ? null : byToken.get(token);
    }

    /** The account a request's Authorization header logs in, or null. */
    JsonObject user(LorretoServer.Call c) {
        String token = c.header("Authorization");
        return token == null ? null : byToken.get(token);
    }

    /** The answer to a request whose login has expired: code 401 in the envelope. */
    LorretoServer.Reply expired() {
        return server.fail(401, "login expired, please log in again");
    }

    private LorretoServer.Reply login(JsonObject user, String msg) {
        String token = UUID.randomUUID().toString();
        byToken.put(token, user);
        return server.envelope(200, true, msg, System.currentTimeMillis(), info(user)).header("Authorization", token);
    }

    private static boolean passwordIs(JsonObject user, String password) {
        return user.has("password") && user.get("password").getAsString().equals(password);
    }

    private JsonObject create(String account) {
        JsonObject user = new JsonObject();
        String id = String.valueOf(100000 + byAccount.size() + 1);
        user.addProperty("accountId", id);
        user.addProperty("nickName", "user" + id);
        user.addProperty("sex", 2);
        boolean phone = !account.contains("@");
        user.addProperty(phone ? "phone" : "email", account);
        user.add(phone ? "email" : "phone", com.google.gson.JsonNull.INSTANCE);
        user.addProperty(phone ? "isBindPhone" : "isBindEmail", true);
        user.addProperty("isDefaultPass", false);
        user.add("oauth", new JsonObject());
        byAccount.put(account, user);
        return user;
    }

    /** The account as the app's LoginInfo. */
    private JsonObject info(JsonObject user) {
        JsonObject info = user.deepCopy();
        info.remove("password");
        JsonObject oauth = (JsonObject) info.remove("oauth");
        info.addProperty("isBindWeChat", oauth.keySet().stream().anyMatch(k -> k.toUpperCase(java.util.Locale.ROOT).startsWith("WECHAT")));
        info.addProperty("isBindQQ", oauth.keySet().stream().anyMatch(k -> k.startsWith("QQ")));
        return info;
    }

    /** The phone ("countryCode-number") or email a request names. */
    private static String receiver(JsonObject body) {
        JsonElement phone = body.get("phone");
        return phone != null && !phone.isJsonNull() ? phone.getAsString() : body.get("email").getAsString();
    }

    /** Makes a six-digit code for the receiver, prints it, and gives its captchaKey. */
    private String sendCode(String receiver) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        String key = UUID.randomUUID().toString();
        codes.put(key, new String[]{receiver, code, String.valueOf(System.currentTimeMillis() + CODE_LIFE)});
        lastSend.put(receiver, System.currentTimeMillis());
        LorretoServer.log("verification code for " + receiver + ": " + code);
        return key;
    }

    private boolean codeMatches(String key, String receiver, String code) {
        String[] sent = key == null ? null : codes.get(key);
        if (sent == null || !sent[0].equals(receiver) || !sent[1].equals(code)) return false;
        if (Long.parseLong(sent[2]) < System.currentTimeMillis()) return false;
        codes.remove(key);
        // a used code ends the wait before the next one to the same receiver
        lastSend.remove(receiver);
        return true;
    }

    private static JsonObject captcha(String captchaKey) {
        JsonObject data = new JsonObject();
        data.addProperty("captchaKey", captchaKey);
        return data;
    }

    /** A slider puzzle: a background with a hole at a random x and the piece that fills it. */
    private JsonObject puzzle() throws java.io.IOException {
        int x = PIECE + random.nextInt(PUZZLE_WIDTH - 2 * PIECE);
        int y = random.nextInt(PUZZLE_HEIGHT - PIECE);
        BufferedImage back = new BufferedImage(PUZZLE_WIDTH, PUZZLE_HEIGHT, BufferedImage.TYPE_INT_RGB);
        BufferedImage piece = new BufferedImage(PIECE, PUZZLE_HEIGHT, BufferedImage.TYPE_INT_ARGB);
        for (int i = 0; i < PUZZLE_WIDTH; i++) {
            for (int j = 0; j < PUZZLE_HEIGHT; j++) {
                Color color = Color.getHSBColor(i / (float) PUZZLE_WIDTH, 0.4f, 0.6f + 0.3f * j / PUZZLE_HEIGHT);
                boolean hole = i >= x && i < x + PIECE && j >= y && j < y + PIECE;
                back.setRGB(i, j, hole ? Color.DARK_GRAY.getRGB() : color.getRGB());
                if (hole) piece.setRGB(i - x, j, color.getRGB());
            }
        }
        String token = UUID.randomUUID().toString();
        String secretKey = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        puzzles.put(token, new String[]{String.valueOf(x), secretKey});
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.addProperty("secretKey", secretKey);
        data.addProperty("originalImageBase64", base64Png(back));
        data.addProperty("jigsawImageBase64", base64Png(piece));
        return data;
    }

    private static String base64Png(BufferedImage image) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    /** AES/ECB/PKCS5Padding with Base64 text, as the app's AesUtils and AESUtil use it. */
    static String aes(boolean encrypt, String text, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        if (encrypt) return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
    }

    /** The bytes of the first file part of a multipart/form-data body. */
    private static byte[] multipartFile(LorretoServer.Call c) {
        String type = c.header("Content-Type");
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        String text = new String(c.body, StandardCharsets.ISO_8859_1);
        int start = text.indexOf("\r\n\r\n", text.indexOf(boundary)) + 4;
        int end = text.indexOf("\r\n" + boundary, start);
        return text.substring(start, end).getBytes(StandardCharsets.ISO_8859_1);
    }
}
