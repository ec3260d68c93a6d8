/*
 * Sends the course page's requests through AdvertApi and turns each successful reply into a call
 * on the CurriculumView: the refund tip, a page of discussions, a new message, and likes. Replies
 * arrive as JSON text and are parsed with one shared Gson. A failed request produces no call at
 * all, so the view only ever hears of success.
 */
package com.app.hongxinglin.ui.presenter;

import com.app.hongxinglin.ui.model.entity.AgreementBean;
import com.app.hongxinglin.ui.model.entity.DiscussBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import app.base.core.net.api.AdvertApi;
import h.app.core.mvp.contract.CurriculumView;

public class ColumnSuggestPresenter {

    /**
     * Supplied by FragmentComponent, where the CurriculumView is bound as an instance.
     */
    private final CurriculumView view;

    private final Gson gson = new Gson();

    @Inject
    public ColumnSuggestPresenter(CurriculumView view) {
        this.view = view;
    }

    public void getRefundTip() {
        // Sends an empty parameter map rather than null.
        AdvertApi.get("curriculum/refundTip", new HashMap<>(),
                data -> view.onGetRefundTip(gson.fromJson(data, AgreementBean.class)));
    }

    public void getDiscussList(String currCode, int pageNum, int selectType, String contentCode, int selectSelfTag) {
        // Every value travels as a string, so page 2 is sent as pageNum "2".
        Map<String, String> params = new HashMap<>();
        params.put("currCode", currCode);
        params.put("pageNum", String.valueOf(pageNum));
        params.put("selectType", String.valueOf(selectType));
        params.put("contentCode", contentCode);
        params.put("selectSelfTag", String.valueOf(selectSelfTag));
        // The TypeToken keeps the element type, so Gson builds DiscussBean objects; with a plain
        // List class it would build maps instead.
        AdvertApi.get("discuss/list", params, data ->
                view.onLoadList(gson.fromJson(data, new TypeToken<List<DiscussBean>>() {}.getType())));
    }

    public void addContentMessage(String contentCode, String curriculumCode, String text) {
        // Gson's JsonObject escapes quotes and other special characters in the message text when
        // turned into a string.
        JsonObject body = new JsonObject();
        body.addProperty("contentCode", contentCode);
        body.addProperty("curriculumCode", curriculumCode);
        body.addProperty("content", text);
        // The reply data is ignored; only reaching this callback matters.
        AdvertApi.postJson("discuss/message", body.toString(), data -> view.onAddContentMessageSuccess());
    }

    /**
     * Differs from likeMessage only in the endpoint it posts to.
     */
    public void likeEvaluation(String id, int status, int position) {
        like("discuss/likeEvaluation", id, status, position);
    }

    public void likeMessage(String id, int status, int position) {
        like("discuss/likeMessage", id, status, position);
    }

    /** status: 1 takes a like back, 0 gives one. */
    private void like(String url, String id, int status, int position) {
        JsonObject body = new JsonObject();
        body.addProperty("id", id);
        body.addProperty("status", status);
        // The view receives only the position; this class keeps no row, so updating the count and
        // status is up to the view.
        AdvertApi.postJson(url, body.toString(), data -> view.onEvaluateLikeStatus(position));
    }
}
