/**
 * Stand-in for the media server (http://media-server.example:20000/): serves the app's API from
 * catalogue.json on port 20000 of the address the hosts file gives media-server.example
 * (127.0.0.1), one page of videos per token ("0" is the first page, the token of page n is "n",
 * nextPageToken is null after the last), and placeholder.png for any /img/ path.
 * Unknown package, tab, video or token: 404.
 */
package com.belnelia.video.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class MediaServer {
    private static HttpServer server;
    private static JsonObject catalogue;
    private static byte[] image;

    /** Starts serving, unless already started. */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        try {
            catalogue = JsonParser.parseReader(new InputStreamReader(
                    MediaServer.class.getResourceAsStream("/catalogue.json"), StandardCharsets.UTF_8)).getAsJsonObject();
            InputStream in = MediaServer.class.getResourceAsStream("/placeholder.png");
            image = in.readAllBytes();
            in.close();
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("media-server.example"), 20000), 0);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                if (path.startsWith("/img/")) {
                    send(exchange, 200, "image/png", image);
                    return;
                }
                JsonObject answer = answer(path);
                if (answer == null) {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
        });
        server.start();
    }

    /** Stops serving. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** The JSON for a path, or null when the path names nothing in the catalogue. */
    private static JsonObject answer(String path) {
        String[] p = path.split("/");
        String pkg = catalogue.get("package").getAsString();
        JsonObject videos = catalogue.getAsJsonObject("videos");
        if (p.length == 4 && path.startsWith("/browser/app/") && p[3].equals(pkg)) {
            List<JsonElement> banners = new ArrayList<JsonElement>();
            for (JsonElement banner : catalogue.getAsJsonArray("banner")) {
                banners.add(banner);
            }
            Collections.sort(banners, new Comparator<JsonElement>() {
                @Override
                public int compare(JsonElement a, JsonElement b) {
                    return sortIndex(a) - sortIndex(b);
                }
            });
            JsonArray sorted = new JsonArray();
            for (JsonElement banner : banners) {
                sorted.add(banner);
            }
            JsonObject answer = new JsonObject();
            answer.add("banner", sorted);
            return answer;
        }
        if (p.length == 5 && path.startsWith("/browser/ytb/init/") && p[4].equals(pkg)) {
            JsonObject answer = new JsonObject();
            for (String key : new String[]{"tabs", "searchkw", "adConf", "adRelatedConf"}) {
                answer.add(key, catalogue.get(key));
            }
            return answer;
        }
        if (p.length == 7 && path.startsWith("/browser/ytb/table/") && p[4].equals(pkg)) {
            return page(videos.getAsJsonArray(p[5]), p[6]);
        }
        if (p.length == 7 && path.startsWith("/browser/ytb/related/") && p[4].equals(pkg)) {
            for (Map.Entry<String, JsonElement> tab : videos.entrySet()) {
                JsonArray others = new JsonArray();
                boolean found = false;
                for (JsonElement video : tab.getValue().getAsJsonArray()) {
                    if (video.getAsJsonObject().get("videoId").getAsString().equals(p[5])) {
                        found = true;
                    } else {
                        others.add(video);
                    }
                }
                if (found) {
                    return page(others, p[6]);
                }
            }
        }
        return null;
    }

    private static int sortIndex(JsonElement banner) {
        return banner.getAsJsonObject().get("sortIndex").getAsInt();
    }

    /** Page number token of the videos, with the next page's token (null after the last). */
    private static JsonObject page(JsonArray videos, String token) {
        int size = catalogue.get("pageSize").getAsInt();
        int n;
        try {
            n = Integer.parseInt(token);
        } catch (NumberFormatException e) {
            return null;
        }
        if (videos == null || n < 0 || n * size >= videos.size()) {
            return null;
        }
        JsonArray items = new JsonArray();
        for (int k = n * size; k < Math.min((n + 1) * size, videos.size()); k++) {
            items.add(videos.get(k));
        }
        JsonObject answer = new JsonObject();
        answer.add("items", items);
        answer.addProperty("nextPageToken", (n + 1) * size < videos.size() ? String.valueOf(n + 1) : null);
        return answer;
    }
}
