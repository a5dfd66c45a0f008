/*
 * The ad endpoints of the replacement backend (BackendServer), as the app's ad layer calls them
 * (ad/repository/service/AdApiService): the ad switch, the loop-play config, the reporting
 * thresholds and the random local ads come from ad-data.json, kept in data() under "ad"; every
 * call is recorded there in "calls" with its parameters; the local ads' images, video and landing
 * page are tiny placeholder files served here (ad-media/).
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Random;

final class AdRoutes {
    private static final String[] MEDIA = {
            "splash-1.png", "splash-2.png", "splash-3.png", "feed-top.png", "feed-main.png", "feed-bottom.png",
            "insert-top.png", "insert-bottom.png", "reward-bottom.png", "reward.mp4", "landing.html",
    };
    private static final Gson GSON = new Gson();
    private static final Random RANDOM = new Random();

    private AdRoutes() {
    }

    static void install(BackendServer server) {
        JsonObject ad = JsonParser.parseReader(new InputStreamReader(open("ad-data.json"), StandardCharsets.UTF_8))
                .getAsJsonObject();
        ad.add("calls", new JsonArray());
        server.data().add("ad", ad);
        for (String name : MEDIA) {
            try (InputStream in = open("ad-media/" + name)) {
                server.file("/ad/media/" + name, in.readAllBytes());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        recorded(server, ad, "/ad/getAdSwitchV4", call -> ad.get("adSwitch"));
        recorded(server, ad, "/ad/getAdSwitchV5", call -> ad.get("adSwitch"));
        recorded(server, ad, "/app/ad/getShuquAdPlayConfig", call -> ad.get("loopPlay"));
        recorded(server, ad, "/app/ad/randomAdSplash", call -> random(server, ad, "splash"));
        recorded(server, ad, "/app/ad/randomAdInsert", call -> random(server, ad, "insert"));
        recorded(server, ad, "/app/ad/randomAdFeed", call -> random(server, ad, "feed"));
        recorded(server, ad, "/app/ad/randomAdVideo", call -> random(server, ad, "video"));
        recorded(server, ad, "/v3/report/launch", call -> ad.get("reportBehavior"));
        recorded(server, ad, "/v3/report/reportLoadData", call -> new JsonObject());
        recorded(server, ad, "/v3/report/reportCpm", call -> new JsonObject());
        recorded(server, ad, "/v3/report/behavior", call -> new JsonObject());
        recorded(server, ad, "/ad/saveDeviceInfo", call -> new JsonObject());
        // The device's blacklist state is the one the ad switch gives.
        recorded(server, ad, "/ad/oaidOrSerialIdBlack", call -> {
            JsonObject answer = new JsonObject();
            answer.add("isBlack", ad.getAsJsonObject("adSwitch").get("isBlack"));
            return answer;
        });
    }

    private static InputStream open(String name) {
        InputStream in = AdRoutes.class.getResourceAsStream(name);
        if (in == null) {
            throw new IllegalStateException("missing " + name);
        }
        return in;
    }

    private static void recorded(BackendServer server, JsonObject ad, String path, BackendServer.Route route) {
        server.route(path, call -> {
            JsonObject record = new JsonObject();
            record.addProperty("path", path);
            record.add("params", GSON.toJsonTree(call.params));
            synchronized (ad) {
                ad.getAsJsonArray("calls").add(record);
            }
            return route.handle(call);
        });
    }

    /** One of the local ads of this kind, its media addresses on this server. */
    private static JsonElement random(BackendServer server, JsonObject ad, String kind) throws BackendServer.ApiError {
        JsonArray ads = ad.getAsJsonArray(kind);
        if (ads.isEmpty()) {
            throw new BackendServer.ApiError(404, "no " + kind + " ad");
        }
        String one = ads.get(RANDOM.nextInt(ads.size())).toString();
        return JsonParser.parseString(one.replace("{host}", server.address()));
    }
}
