package net.torsania.crm.backend;

/*
 * Stand-in for the CRM backend (not the real server): the records it keeps in memory.
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Named collections of JSON records. A collection is loaded from the class path resource
 * "seed/&lt;name&gt;.json" (a JSON array) on first use, or starts empty when there is none.
 * The text "{server}" in seed strings becomes this server's root URL ("http://127.0.0.1:port/").
 * Records with an "id" are found by it; add() gives new records the next free number.
 * reset() drops every change: collections load again from the seeds, uploaded files are gone.
 */
public class Store {

    public static final int PAGE_SIZE = 10;

    private final Map<String, List<JsonObject>> collections = new HashMap<>();
    private final Map<String, StoredFile> files = new HashMap<>();
    private String root = "";

    public static class StoredFile {
        public final byte[] data;
        public final String contentType;

        public StoredFile(byte[] data, String contentType) {
            this.data = data;
            this.contentType = contentType;
        }
    }

    void setRoot(String root) {
        this.root = root;
    }

    /** The server's root URL, ending in "/". */
    public String root() {
        return root;
    }

    public synchronized void reset() {
        collections.clear();
        files.clear();
    }

    /** The live list of a collection; changes to it are kept until reset(). */
    public synchronized List<JsonObject> list(String name) {
        List<JsonObject> list = collections.get(name);
        if (list == null) {
            list = load(name);
            collections.put(name, list);
        }
        return list;
    }

    /** A copy of the list, for filtering and sorting. */
    public synchronized List<JsonObject> copy(String name) {
        return new ArrayList<>(list(name));
    }

    public synchronized JsonObject find(String name, String id) {
        return findBy(name, "id", id);
    }

    public synchronized JsonObject findBy(String name, String field, String value) {
        for (JsonObject record : list(name)) {
            if (value != null && value.equals(str(record, field))) {
                return record;
            }
        }
        return null;
    }

    public synchronized List<JsonObject> where(String name, String field, String value) {
        return filter(list(name), field, value);
    }

    /** Adds the record, giving it the next id when it has none, and returns it. */
    public synchronized JsonObject add(String name, JsonObject record) {
        if (str(record, "id").isEmpty()) {
            record.addProperty("id", nextId(name));
        }
        list(name).add(record);
        return record;
    }

    /** Copies the given fields into the record with this id; null when there is none. */
    public synchronized JsonObject edit(String name, String id, Map<String, String> fields) {
        JsonObject record = find(name, id);
        if (record != null) {
            for (Map.Entry<String, String> e : fields.entrySet()) {
                record.addProperty(e.getKey(), e.getValue());
            }
        }
        return record;
    }

    public synchronized boolean delete(String name, String id) {
        JsonObject record = find(name, id);
        return record != null && list(name).remove(record);
    }

    public synchronized String nextId(String name) {
        long max = 0;
        for (JsonObject record : list(name)) {
            try {
                max = Math.max(max, Long.parseLong(str(record, "id")));
            } catch (NumberFormatException ignored) {
            }
        }
        return String.valueOf(max + 1);
    }

    public synchronized void putFile(String path, byte[] data, String contentType) {
        files.put(path, new StoredFile(data, contentType));
    }

    /** An uploaded file, else a seed file under "seed/files/"; null when neither exists. */
    public synchronized StoredFile file(String path) {
        StoredFile file = files.get(path);
        if (file == null && path.startsWith("files/") && !path.contains("..")) {
            byte[] data = resource("seed/" + path);
            if (data != null) {
                file = new StoredFile(data, java.net.URLConnection.guessContentTypeFromName(path));
            }
        }
        return file;
    }

    private List<JsonObject> load(String name) {
        List<JsonObject> list = new ArrayList<>();
        byte[] data = resource("seed/" + name + ".json");
        if (data != null) {
            String text = new String(data, StandardCharsets.UTF_8).replace("{server}", root);
            JsonArray array = JsonParser.parseString(text).getAsJsonArray();
            for (JsonElement element : array) {
                list.add(element.getAsJsonObject());
            }
        }
        return list;
    }

    private static byte[] resource(String path) {
        InputStream in = Store.class.getClassLoader().getResourceAsStream(path);
        if (in == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + path, e);
        }
    }

    // ---- helpers for routes: fields, filtering, search, sorting, paging ----

    /** A field as text, "" when absent or null. */
    public static String str(JsonObject record, String field) {
        JsonElement e = record.get(field);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The records whose field equals value; all of them when value is empty. */
    public static List<JsonObject> filter(List<JsonObject> records, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject record : records) {
            if (value == null || value.isEmpty() || value.equals(str(record, field))) {
                out.add(record);
            }
        }
        return out;
    }

    /** The records where any of the fields contains the text (ignoring case); all when empty. */
    public static List<JsonObject> search(List<JsonObject> records, String text, String... fields) {
        List<JsonObject> out = new ArrayList<>();
        String needle = text == null ? "" : text.trim().toLowerCase();
        for (JsonObject record : records) {
            boolean hit = needle.isEmpty();
            for (int i = 0; i < fields.length && !hit; i++) {
                hit = str(record, fields[i]).toLowerCase().contains(needle);
            }
            if (hit) {
                out.add(record);
            }
        }
        return out;
    }

    /** Sorts in place by a field, numbers by value, other text in text order. */
    public static List<JsonObject> sort(List<JsonObject> records, final String field, final boolean descending) {
        Collections.sort(records, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                String x = str(a, field);
                String y = str(b, field);
                int c;
                try {
                    c = Double.compare(Double.parseDouble(x), Double.parseDouble(y));
                } catch (NumberFormatException e) {
                    c = x.compareTo(y);
                }
                return descending ? -c : c;
            }
        });
        return records;
    }

    /**
     * One page as the app asks for it: "page" counts from 1, the size is "rows" or "limit" when
     * the call sends one, else PAGE_SIZE (the app stops loading more on a page shorter than 10).
     */
    public static <T> List<T> page(List<T> records, Request req) {
        int page = Math.max(1, req.intParam("page", 1));
        int size = req.intParam("rows", req.intParam("limit", PAGE_SIZE));
        if (size <= 0) {
            size = PAGE_SIZE;
        }
        int from = Math.min(records.size(), (page - 1) * size);
        int to = Math.min(records.size(), from + size);
        return new ArrayList<>(records.subList(from, to));
    }

    /** A JSON array of the records, for answers that wrap a list. */
    public static JsonArray array(List<JsonObject> records) {
        JsonArray array = new JsonArray();
        for (JsonObject record : records) {
            array.add(record);
        }
        return array;
    }

    /** A copy of the record without the named fields (e.g. a password). */
    public static JsonObject without(JsonObject record, String... fields) {
        JsonObject copy = record.deepCopy();
        for (String field : fields) {
            copy.remove(field);
        }
        return copy;
    }

    /** Now in seconds, as the app's time fields are (it appends "000" to make milliseconds). */
    public static JsonPrimitive now() {
        return new JsonPrimitive(String.valueOf(System.currentTimeMillis() / 1000));
    }
}
