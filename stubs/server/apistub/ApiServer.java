// Stand-in for the app's API server, in memory on MockWebServer, seeded from a JSON file: for the start and the tests.
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class ApiServer extends Dispatcher {

    public static final int PAGE_SIZE = 4;

    /** courses by course code, refundTip, and discussions (newest first). */
    public final JsonObject data;

    public final MockWebServer server = new MockWebServer();

    private int messageCount;

    public ApiServer(String seedFile) throws IOException {
        data = JsonParser.parseString(Files.readString(Path.of(seedFile))).getAsJsonObject();
        server.setDispatcher(this);
        server.start();
    }

    public String url() {
        return server.url("/").toString();
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        JsonObject body = request.getBodySize() > 0
                ? JsonParser.parseString(request.getBody().clone().readUtf8()).getAsJsonObject() : null;
        switch (url.encodedPath()) {
            case "/curriculum/info":
                return reply(data.getAsJsonObject("courses").get(url.queryParameter("currCode")));
            case "/curriculum/refundTip":
                JsonObject tip = new JsonObject();
                tip.add("descs", data.get("refundTip"));
                return reply(tip);
            case "/discuss/list":
                return reply(page(url));
            case "/discuss/likeEvaluation":
                return reply(like(body, true));
            case "/discuss/likeMessage":
                return reply(like(body, false));
            case "/discuss/message":
                return reply(addMessage(body));
            default:
                return reply(null);
        }
    }

    private JsonArray page(HttpUrl url) {
        int selectType = Integer.parseInt(url.queryParameter("selectType"));
        String contentCode = url.queryParameter("contentCode");
        int skip = (Integer.parseInt(url.queryParameter("pageNum")) - 1) * PAGE_SIZE;
        JsonArray page = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("discussions")) {
            JsonObject item = element.getAsJsonObject();
            if (item.get("currCode").getAsString().equals(url.queryParameter("currCode"))
                    && (selectType == 0 || item.get("dataType").getAsInt() == selectType)
                    && (contentCode == null || contentCode.isEmpty() || item.get("contentCode").getAsString().equals(contentCode))
                    && skip-- <= 0 && page.size() < PAGE_SIZE) {
                page.add(item);
            }
        }
        return page;
    }

    /** status 0 likes the item, 1 takes the like back. */
    private JsonObject like(JsonObject body, boolean evaluation) {
        for (JsonElement element : data.getAsJsonArray("discussions")) {
            JsonObject item = element.getAsJsonObject();
            if (item.get("id").getAsString().equals(body.get("id").getAsString())
                    && (item.get("dataType").getAsInt() == 1) == evaluation) {
                boolean liked = body.get("status").getAsInt() == 0;
                if (item.get("currentUserLikeStatus").getAsBoolean() != liked) {
                    item.addProperty("currentUserLikeStatus", liked);
                    item.addProperty("likeNum", item.get("likeNum").getAsInt() + (liked ? 1 : -1));
                }
                return item;
            }
        }
        return null;
    }

    private JsonObject addMessage(JsonObject body) {
        JsonObject item = JsonParser.parseString(
                "{\"dataType\":2,\"nickName\":\"我\",\"likeNum\":0,\"currentUserLikeStatus\":false}").getAsJsonObject();
        item.addProperty("id", "new" + ++messageCount);
        item.add("currCode", body.get("curriculumCode"));
        item.add("contentCode", body.get("contentCode"));
        item.add("content", body.get("content"));
        data.getAsJsonArray("discussions").asList().add(0, item);
        return item;
    }

    private static MockResponse reply(JsonElement data) {
        JsonObject reply = new JsonObject();
        if (data == null) {
            reply.addProperty("code", 404);
            reply.addProperty("msg", "not found");
        } else {
            reply.addProperty("code", 200);
            reply.add("data", data);
        }
        return new MockResponse().setBody(reply.toString());
    }
}
