/*
 * Part of the stand-in for the app's cloud server (see LorretoServer): the catalogues, read from
 * the data files in data/ ({"timestamp": version, "data": ...}, where {server} stands for this
 * server's URL), and what users keep beside them: shared scenes, colour pickers, favourite scenes
 * (and the older screens' favourites, kept under numeric ids) and videos, video likes and counts.
 */
package com.lorreto.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class Catalogues {
    private final LorretoServer server;
    private final Map<String, JsonObject> files = new ConcurrentHashMap<>();
    /** Shared scenes by id; per account: colour pickers, favourite and liked videos. */
    private final Map<String, JsonObject> scenes = new ConcurrentHashMap<>();
    private final Map<String, JsonArray> pickers = new ConcurrentHashMap<>();
    private final Map<String, Set<Integer>> favouriteVideos = new ConcurrentHashMap<>();
    private final Map<String, Set<Integer>> likedVideos = new ConcurrentHashMap<>();
    /** The older screens' favourite scenes per account, each with its numeric sceneId. */
    private final Map<String, JsonArray> favourites = new ConcurrentHashMap<>();
    private final java.util.concurrent.atomic.AtomicInteger nextFavourite = new java.util.concurrent.atomic.AtomicInteger(1);
    /** Video counters by video id then name (likeCount, forwardCount, displayCount, ...). */
    private final Map<Integer, Map<String, Integer>> counts = new ConcurrentHashMap<>();

    Catalogues(LorretoServer s) {
        server = s;
        s.on("GET", "/lorreto/api/lang-v2/app/dictionary", c -> whole("dictionary"));
        s.on("GET", "/lorreto/api/productV2/app/multi-product", c -> whole("motion"));
        s.on("GET", "/lorreto/api/motorized-fresnel/app/list", c -> s.ok(data("motion").getAsJsonObject().get("fresnelList"), timestamp("motion")));
        s.on("GET", "/godox/api/productV2/getProduct", c -> whole("product"));
        s.on("POST", "/godox/api/colorConfig/getColorV5", c -> whole("colorchips"));
        s.on("POST", "/godox/api/colorConfig/getColorV3", c -> whole("colorchips"));
        s.on("GET", "/lorreto/api/waiting-animation/app/list", c -> whole("wait-animation"));
        s.on("GET", "/lorreto/api/img/app/banner/advertisement", c -> whole("advertisement"));
        s.on("GET", "/lorreto/api/sys-profile/app/list", c -> whole("profile"));
        s.on("GET", "/lorreto/api/video/getType", c -> s.ok(data("videos").getAsJsonObject().get("types")));
        s.on("GET", "/lorreto/api/img/header/{size}", c -> {
            JsonArray shown = new JsonArray();
            for (JsonElement e : data("carousel").getAsJsonArray()) {
                if (e.getAsJsonObject().get("type").getAsString().equals(c.var("size"))) shown.add(e);
            }
            return s.ok(shown);
        });
        s.on("GET", "/lorreto/api/release/app/last-lang/{platform}/{appName}", c -> {
            JsonObject found = first("app-version", e -> c.var("platform").equals(str(e, "platform")) && c.var("appName").equals(str(e, "appName")));
            return found == null ? s.fail(404, "no release of " + c.var("appName")) : s.ok(found);
        });
        s.on("GET", "/lorreto/api/firmware/{appName}/{category}/{paVersion}", c -> {
            JsonObject found = firmware(c.var("category"), c.var("paVersion"), c.query("radioId"));
            return found == null ? s.fail(404, "no firmware for " + c.var("category")) : s.ok(found);
        });
        s.on("POST", "/lorreto/api/firmware/last/batch-list/LorretoLight", c -> {
            JsonArray found = new JsonArray();
            for (JsonElement e : c.json().getAsJsonArray()) {
                JsonObject f = firmware(str(e, "category"), str(e, "paVersion"), str(e, "radioId"));
                if (f != null) found.add(f);
            }
            return s.ok(found);
        });
        s.on("GET", "/lorreto/api/light-diagram/last-package", c -> diagramFile("diagram_icon.zip"));
        s.on("GET", "/lorreto/api/light-diagram/last-data", c -> diagramFile("diagram_config.json"));
        s.on("POST", "/lorreto/api/scene/v2/save-oss", c -> {
            JsonObject user = s.accounts.user(c);
            if (user == null) return s.accounts.expired();
            JsonObject scene = c.obj().deepCopy();
            if (s.object(str(scene, "sceneDataPath")) == null) return s.fail(400, "the scene's data is not on the file store");
            String id = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
            scene.addProperty("sceneId", id);
            scene.addProperty("owner", user.get("accountId").getAsString());
            scenes.put(id, scene);
            JsonObject result = new JsonObject();
            result.addProperty("sceneId", id);
            return s.ok(result);
        });
        s.on("GET", "/lorreto/api/scene/add-get/{sceneId}", c -> {
            if (s.accounts.user(c) == null) return s.accounts.expired();
            JsonObject scene = scenes.get(c.var("sceneId"));
            if (scene == null) return s.fail(404, "no shared scene " + c.var("sceneId"));
            JsonObject answer = scene.deepCopy();
            answer.remove("owner");
            byte[] data = s.object(str(scene, "sceneDataPath"));
            if (data != null) answer.add("sceneData", JsonParser.parseString(new String(data, StandardCharsets.UTF_8)));
            return s.ok(answer);
        });
        s.on("GET", "/lorreto/api/favorites/add/{sceneId}", c -> {
            JsonObject user = s.accounts.user(c);
            if (user == null) return s.accounts.expired();
            JsonObject shared = scenes.get(c.var("sceneId"));
            if (shared == null) return s.fail(404, "no shared scene " + c.var("sceneId"));
            // the shared scene joins the account's favourites, under a favourite's numeric id
            JsonObject scene = shared.deepCopy();
            scene.remove("owner");
            scene.addProperty("sceneId", nextFavourite.getAndIncrement());
            JsonArray list = favourites.computeIfAbsent(id(user), k -> new JsonArray());
            synchronized (list) {
                list.add(scene);
            }
            return s.ok(null);
        });
        s.on("GET", "/lorreto/api/colorPicker/list", c -> {
            JsonObject user = s.accounts.user(c);
            return user == null ? s.accounts.expired() : s.ok(pickers.getOrDefault(id(user), new JsonArray()));
        });
        s.on("POST", "/lorreto/api/colorPicker/upload", c -> {
            JsonObject user = s.accounts.user(c);
            if (user == null) return s.accounts.expired();
            JsonArray list = pickers.computeIfAbsent(id(user), k -> new JsonArray());
            synchronized (list) {
                for (int i = list.size() - 1; i >= 0; i--) {
                    if (list.get(i).getAsJsonObject().get("code").equals(c.obj().get("code"))) list.remove(i);
                }
                list.add(c.obj());
            }
            return s.ok(null);
        });
        s.on("DELETE", "/lorreto/api/colorPicker/delete/{code}", c -> {
            JsonObject user = s.accounts.user(c);
            if (user == null) return s.accounts.expired();
            JsonArray list = pickers.getOrDefault(id(user), new JsonArray());
            synchronized (list) {
                for (int i = list.size() - 1; i >= 0; i--) {
                    if (c.var("code").equals(str(list.get(i), "code"))) list.remove(i);
                }
            }
            return s.ok(null);
        });
        s.on("GET", "/lorreto/api/favorites/list", c -> {
            JsonObject user = s.accounts.user(c);
            return user == null ? s.accounts.expired() : s.ok(favourites.getOrDefault(id(user), new JsonArray()));
        });
        s.on("POST", "/lorreto/api/favorites/upload", c -> saveFavourite(c, false));
        s.on("POST", "/lorreto/api/favorites/save-oss", c -> saveFavourite(c, true));
        s.on("PUT", "/lorreto/api/favorites/update", c -> {
            JsonObject user = s.accounts.user(c);
            if (user == null) return s.accounts.expired();
            JsonObject scene = favourite(user, c.obj().get("id").getAsInt());
            if (scene == null) return s.fail(404, "no favourite " + c.obj().get("id"));
            scene.add("sceneName", c.obj().get("sceneName"));
            scene.add("deviceNum", c.obj().get("deviceNum"));
            return s.ok(null);
        });
        s.on("DELETE", "/lorreto/api/favorites/delete/{sceneId}", c -> {
            JsonObject user = s.accounts.user(c);
            if (user == null) return s.accounts.expired();
            JsonObject scene = favourite(user, Integer.parseInt(c.var("sceneId")));
            if (scene == null) return s.fail(404, "no favourite " + c.var("sceneId"));
            JsonArray list = favourites.get(id(user));
            synchronized (list) {
                list.remove(scene);
            }
            return s.ok(null);
        });
        s.on("GET", "/lorreto/api/favorites/check-name", c -> {
            JsonObject user = s.accounts.user(c);
            if (user == null) return s.accounts.expired();
            for (JsonElement e : favourites.getOrDefault(id(user), new JsonArray())) {
                if (String.valueOf(c.query("sceneName")).equals(str(e, "sceneName"))) return s.fail(400, "a favourite is already named " + c.query("sceneName"));
            }
            return s.ok(null);
        });
        s.on("GET", "/lorreto/api/video/page/{typeId}", c -> {
            JsonArray records = new JsonArray();
            for (JsonElement e : videos()) {
                // type 0 is the guide's list of every video
                if ("0".equals(c.var("typeId")) || str(e, "typeId").equals(c.var("typeId"))) records.add(video(e.getAsJsonObject(), s.accounts.user(c)));
            }
            return s.ok(page(records, c));
        });
        s.on("GET", "/lorreto/api/video/get/{id}", c -> {
            for (JsonElement e : videos()) {
                if (str(e, "id").equals(c.var("id"))) return s.ok(video(e.getAsJsonObject(), s.accounts.user(c)));
            }
            return s.fail(404, "no video " + c.var("id"));
        });
        s.on("GET", "/lorreto/api/video/my-favorites", c -> {
            JsonObject user = s.accounts.user(c);
            if (user == null) return s.accounts.expired();
            JsonArray records = new JsonArray();
            Set<Integer> mine = favouriteVideos.getOrDefault(id(user), Set.of());
            for (JsonElement e : videos()) {
                if (mine.contains(e.getAsJsonObject().get("id").getAsInt())) records.add(video(e.getAsJsonObject(), user));
            }
            return s.ok(page(records, c));
        });
        s.on("PUT", "/lorreto/api/video/favorites/{videoId}/{isFavorites}", c -> {
            JsonObject user = s.accounts.user(c);
            if (user == null) return s.accounts.expired();
            int video = Integer.parseInt(c.var("videoId"));
            Set<Integer> mine = favouriteVideos.computeIfAbsent(id(user), k -> ConcurrentHashMap.newKeySet());
            if (Boolean.parseBoolean(c.var("isFavorites")) ? mine.add(video) : mine.remove(video)) {
                count(video, "favoritesCount", Boolean.parseBoolean(c.var("isFavorites")) ? 1 : -1);
            }
            return s.ok(null);
        });
        s.on("PUT", "/lorreto/api/video/{operate}/{videoId}", c -> {
            int video = Integer.parseInt(c.var("videoId"));
            JsonObject user = s.accounts.user(c);
            Set<Integer> liked = user == null ? null : likedVideos.computeIfAbsent(id(user), k -> ConcurrentHashMap.newKeySet());
            switch (c.var("operate")) {
                case "share": count(video, "forwardCount", 1); break;
                case "redis_views": count(video, "displayCount", 1); break;
                case "like": if (liked != null && liked.add(video)) count(video, "likeCount", 1); break;
                case "cancel_like": if (liked != null && liked.remove(video)) count(video, "likeCount", -1); break;
                default: count(video, c.var("operate"), 1);
            }
            return s.ok(null);
        });
    }

    /** Keeps a favourite of the older screens under a new id; from the OSS store, its data file must be there. */
    private LorretoServer.Reply saveFavourite(LorretoServer.Call c, boolean onStore) {
        JsonObject user = server.accounts.user(c);
        if (user == null) return server.accounts.expired();
        JsonObject scene = c.obj().deepCopy();
        if (onStore && server.object(str(scene, "sceneDataPath")) == null) return server.fail(400, "the scene's data is not on the file store");
        scene.addProperty("sceneId", nextFavourite.getAndIncrement());
        JsonArray list = favourites.computeIfAbsent(id(user), k -> new JsonArray());
        synchronized (list) {
            list.add(scene);
        }
        JsonObject result = new JsonObject();
        result.add("sceneId", scene.get("sceneId"));
        return server.ok(result);
    }

    private JsonObject favourite(JsonObject user, int sceneId) {
        for (JsonElement e : favourites.getOrDefault(id(user), new JsonArray())) {
            if (e.getAsJsonObject().get("sceneId").getAsInt() == sceneId) return e.getAsJsonObject();
        }
        return null;
    }

    /** A data file: its data, with {server} replaced by this server's URL. */
    JsonElement data(String name) throws IOException {
        return file(name).get("data");
    }

    private long timestamp(String name) throws IOException {
        return file(name).get("timestamp").getAsLong();
    }

    private JsonObject file(String name) throws IOException {
        JsonObject cached = files.get(name);
        if (cached != null) return cached;
        String text = new String(Files.readAllBytes(new File(server.dataDir, name + ".json").toPath()), StandardCharsets.UTF_8);
        JsonObject parsed = JsonParser.parseString(text.replace("{server}", server.url())).getAsJsonObject();
        files.put(name, parsed);
        return parsed;
    }

    private LorretoServer.Reply whole(String name) throws IOException {
        return server.ok(data(name), timestamp(name));
    }

    private JsonObject first(String name, java.util.function.Predicate<JsonElement> test) throws IOException {
        for (JsonElement e : data(name).getAsJsonArray()) if (test.test(e)) return e.getAsJsonObject();
        return null;
    }

    /** The newest firmware of a category, for the radio module and board version when given. */
    private JsonObject firmware(String category, String paVersion, String radioId) throws IOException {
        JsonObject newest = null;
        for (JsonElement e : data("firmware").getAsJsonArray()) {
            JsonObject f = e.getAsJsonObject();
            if (!category.equals(str(f, "category"))) continue;
            if (paVersion != null && !paVersion.equals(str(f, "paVersion"))) continue;
            if (radioId != null && !radioId.isEmpty() && !radioId.equals(str(f, "radioId"))) continue;
            if (newest == null || f.get("versionCode").getAsInt() > newest.get("versionCode").getAsInt()) newest = f;
        }
        return newest;
    }

    private LorretoServer.Reply diagramFile(String file) throws IOException {
        JsonObject data = new JsonObject();
        data.addProperty("url", server.url() + "/files/" + file);
        data.addProperty("timestamp", timestamp("diagram"));
        return server.ok(data);
    }

    /** The diagram icon package: a plain SVG and PNG icon for each code of the diagram catalogue. */
    byte[] diagramIcons() throws IOException {
        Map<String, byte[]> entries = new LinkedHashMap<>();
        addIcons(JsonParser.parseString(new String(Files.readAllBytes(new File(server.dataDir, "files/diagram_config.json").toPath()),
                StandardCharsets.UTF_8)), entries);
        return LorretoServer.zip(entries);
    }

    private void addIcons(JsonElement e, Map<String, byte[]> entries) throws IOException {
        if (e.isJsonArray()) {
            for (JsonElement child : e.getAsJsonArray()) addIcons(child, entries);
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("code")) {
                String code = o.get("code").getAsString();
                String colour = String.format("#%06X", code.hashCode() & 0xffffff);
                entries.put("light-diagram/" + code + ".svg", ("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"64\" height=\"64\">"
                        + "<rect width=\"64\" height=\"64\" fill=\"" + colour + "\"/></svg>").getBytes(StandardCharsets.UTF_8));
                entries.put("light-diagram/" + code + ".png", server.png(code, 64, 64));
            }
            if (o.has("children")) addIcons(o.get("children"), entries);
        }
    }

    private JsonArray videos() throws IOException {
        return data("videos").getAsJsonObject().getAsJsonArray("records");
    }

    /** A video with its counts, and for a user whether they like and keep it. */
    private JsonObject video(JsonObject v, JsonObject user) {
        JsonObject out = v.deepCopy();
        int id = v.get("id").getAsInt();
        JsonObject preference = new JsonObject();
        for (String n : new String[]{"replyCount", "forwardCount", "displayCount", "favoritesCount", "likeCount"}) {
            preference.addProperty(n, counts.getOrDefault(id, Map.of()).getOrDefault(n, 0));
        }
        preference.addProperty("isFavorites", user != null && favouriteVideos.getOrDefault(id(user), Set.of()).contains(id));
        preference.addProperty("isLike", user != null && likedVideos.getOrDefault(id(user), Set.of()).contains(id));
        out.add("preference", preference);
        return out;
    }

    private void count(int video, String name, int by) {
        counts.computeIfAbsent(video, k -> new ConcurrentHashMap<>()).merge(name, by, Integer::sum);
    }

    /** One page of records: query current (from 1) and size. */
    private static JsonObject page(JsonArray records, LorretoServer.Call c) {
        int size = c.query("size") == null ? 10 : Math.max(1, Integer.parseInt(c.query("size")));
        int current = c.query("current") == null ? 1 : Math.max(1, Integer.parseInt(c.query("current")));
        JsonArray shown = new JsonArray();
        for (int i = (current - 1) * size; i < Math.min(records.size(), current * size); i++) shown.add(records.get(i));
        JsonObject page = new JsonObject();
        page.addProperty("total", records.size());
        page.addProperty("pages", (records.size() + size - 1) / size);
        page.add("records", shown);
        return page;
    }

    private static String id(JsonObject user) {
        return user.get("accountId").getAsString();
    }

    private static String str(JsonElement e, String field) {
        JsonElement v = e.getAsJsonObject().get(field);
        return v == null || v.isJsonNull() ? null : v.getAsString();
    }
}
