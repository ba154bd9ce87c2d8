package com.base.mesh.api.model;

import com.base.mesh.api.BaseMeshApp;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/** Keeps the running device-distributed firmware update (as JSON in the app's files folder). */
public final class FUCacheService {
    private static final FUCacheService instance = new FUCacheService();
    private static final String FILE_NAME = "fu_cache.json";

    private FUCache cache;

    private FUCacheService() {
    }

    public static FUCacheService getInstance() {
        return instance;
    }

    public FUCache get() {
        if (cache == null && file().exists()) {
            try (FileReader reader = new FileReader(file())) {
                cache = new Gson().fromJson(reader, FUCache.class);
            } catch (IOException | JsonParseException ignored) {
                // nothing usable was saved
            }
        }
        return cache;
    }

    public void save(FUCache cache) {
        this.cache = cache;
        try (FileWriter writer = new FileWriter(file())) {
            writer.write(new Gson().toJson(cache));
        } catch (IOException ignored) {
            // the update still runs; only a restart would lose track of it
        }
    }

    public void clear() {
        cache = null;
        file().delete();
    }

    private File file() {
        return new File(BaseMeshApp.getInstance().getFilesDir(), FILE_NAME);
    }
}
