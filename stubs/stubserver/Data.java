// Part of the stand-in for the app's backend (see StubServer): what only the backend's staff make
// (the launch ad, the update offer, tags, areas and the like), read once from the plain data file
// data.json beside this class when the server starts. Each key of the file is one such list.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Map;

final class Data {

    private Data() {
    }

    /** Reads data.json into Store.staff, the launch ad and update offer into their fields, the live tags into Store.liveTags. */
    static void load() {
        try (Reader in = new InputStreamReader(Data.class.getResourceAsStream("data.json"), "UTF-8")) {
            Store.staff = new JsonParser().parse(in).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("data.json", e);
        }
        Store.launchAd = Store.staff.getAsJsonObject("launchAd");
        Store.update = Store.staff.getAsJsonObject("update");
        for (Map.Entry<String, JsonElement> tag : Store.staff.getAsJsonObject("liveTags").entrySet()) {
            Store.liveTags.put(tag.getKey(), tag.getValue().getAsString());
        }
    }
}
