/*
 * Shows one course. On a fresh start it adds the introduction and discussion fragments to their
 * containers. After recreation it finds the ones the FragmentManager restored. It then requests
 * the course info and hands the same parsed object to both fragments. The message control opens
 * the discussion fragment's refund dialog.
 */
package com.app.hongxinglin.ui.curriculum;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.app.hongxinglin.R;
import com.app.hongxinglin.ui.curriculum.fragment.ColumnSuggestFragment;
import com.app.hongxinglin.ui.curriculum.fragment.DiscussListFragment;
import com.app.hongxinglin.ui.model.entity.CurriculumInfosBean;
import com.google.gson.Gson;

import java.util.Collections;

import app.base.core.net.api.AdvertApi;

/** The course page of the course code in the extra "currCode": introduction and discussion. */
public class CurriculumActivity extends FragmentActivity {

    public ColumnSuggestFragment introduceFragment;

    public DiscussListFragment discussFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_curriculum);
        String currCode = getIntent().getStringExtra("currCode");
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Only a fresh start adds fragments; after recreation the FragmentManager has already
        // re-added them, and adding again would stack a second pair.
        if (savedInstanceState == null) {
            introduceFragment = ColumnSuggestFragment.newInstance(currCode, false);
            discussFragment = DiscussListFragment.newInstance(currCode, 0, 0, "");
            // commitNow performs both adds before returning, instead of queueing them the way
            // commit does.
            fragmentManager.beginTransaction()
                    .add(R.id.introduce, introduceFragment)
                    .add(R.id.discuss, discussFragment)
                    .commitNow();
        } else {
            introduceFragment = (ColumnSuggestFragment) fragmentManager.findFragmentById(R.id.introduce);
            discussFragment = (DiscussListFragment) fragmentManager.findFragmentById(R.id.discuss);
        }
        findViewById(R.id.message).setOnClickListener(v -> discussFragment.showRefundDialog());
        // The callback runs later, when the reply arrives. Gson maps its JSON fields onto
        // CurriculumInfosBean by name, and both fragments receive the same instance.
        AdvertApi.get("curriculum/info", Collections.singletonMap("currCode", currCode), data -> {
            CurriculumInfosBean info = new Gson().fromJson(data, CurriculumInfosBean.class);
            introduceFragment.bindCurriculumInfo(info);
            discussFragment.bindCurriculumInfo(info);
        });
    }
}
