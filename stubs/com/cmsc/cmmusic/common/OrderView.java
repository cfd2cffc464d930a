// Stand-in for the unavailable music-service SDK (com.cmsc.cmmusic), written for this project.
package com.cmsc.cmmusic.common;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Base of the stand-in order screens: a vertical layout with the song title, the subclass's
 * content (initContentView) and a confirm button that calls sureClicked. The context must be the
 * OrderActivity; the bundle carries the song id (FullSongManagerInterface.EXTRA_MUSIC_ID).
 */
public abstract class OrderView extends LinearLayout {
    private static final String LOG_TAG = "CMMusicStandIn";

    protected OrderActivity mCurActivity;
    protected OrderPolicy policyObj;
    protected OrderType orderType = OrderType.net;
    protected LinearLayout contentView;
    protected TextView specMemInfoView;
    protected String curSongName;
    protected String curSingerName;

    public OrderView(Context context, Bundle bundle) {
        super(context);
        setOrientation(VERTICAL);
        mCurActivity = (OrderActivity) context;
        String musicId = bundle == null ? null : bundle.getString(FullSongManagerInterface.EXTRA_MUSIC_ID);
        Catalogue.Song song = Catalogue.get().song(musicId);
        if (song != null) {
            curSongName = song.name;
            curSingerName = song.singer;
            policyObj = new OrderPolicy(song.bizInfos());
        } else {
            policyObj = new OrderPolicy(null);
        }

        TextView title = new TextView(context);
        title.setText(song == null ? "歌曲不存在" : curSongName + " - " + curSingerName);
        addView(title);

        contentView = new LinearLayout(context);
        contentView.setOrientation(VERTICAL);
        addView(contentView);
        initContentView(contentView);

        Button sureButton = new Button(context);
        sureButton.setText("确认");
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureClicked();
            }
        });
        addView(sureButton);
        updateNetView();
    }

    /** A line showing the member level. */
    protected View getMemInfoView() {
        TextView view = new TextView(mCurActivity);
        String level = policyObj.getMonLevel();
        view.setText(level == null ? "普通用户" : "会员等级：" + level);
        return view;
    }

    /** The member upsell line, created on first use. */
    protected View getSpecMemInfoView() {
        if (specMemInfoView == null) {
            specMemInfoView = new TextView(mCurActivity);
        }
        return specMemInfoView;
    }

    protected void updateSpecMemInfoView(String text) {
        getSpecMemInfoView();
        specMemInfoView.setText(text);
    }

    /** The stand-in has nobody to tell; it only logs the event. */
    protected void notifyEventToApp(int eventCode) {
        Logger.i(LOG_TAG, "notifyEventToApp " + eventCode);
    }

    protected abstract void initContentView(LinearLayout contentView);

    protected abstract void sureClicked();

    protected abstract void updateNetView();
}
