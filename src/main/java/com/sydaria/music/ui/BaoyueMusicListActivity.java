/*
 * Lists monthly-chart songs for the key_code extra, with the current track shown in a bottom
 * player panel. The first non-empty batch in musicList creates the adapter, the footer and the
 * list binding, and each later batch is appended. The load-more button starts BaoyueCheckTask, and
 * tapping a row hands the adapter's whole list to the shared MusicPlayer under musicCode before
 * playing that position. The panel listener registered in initViews is removed in onDestroy.
 */
package com.sydaria.music.ui;

import android.app.ListActivity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cmsc.cmmusic.common.data.MusicInfo;
import com.sydaria.music.R;
import com.sydaria.music.player.MusicPanelListener;
import com.sydaria.music.player.MusicPlayer;
import com.sydaria.music.util.RingtoneSetter;
import com.sydaria.music.util.ThemeManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the monthly chart ("包月榜") and loads pages with BaoyueMusicListTask off the UI thread.
 */
public class BaoyueMusicListActivity extends ListActivity implements View.OnClickListener {
	
	private String musicName;
	private MusicListAdapter adapter;
	private MusicPlayerPanel playerPanel;
	private Button loadMoreButton;
	private MusicPanelListener playerListener;
	private TextView emptyView;

	/**
	 * 展示包月榜名称的TextView
	 */
	private TextView titleView;

	/**
	 * 包月列表codeId
	 */
    String musicCode;

    /**
	 * UI Handler
	 */
	private Handler uiHandler = new BaoyueMusicListHandler(this);
	
	/**
	 * LoadMore包月列表底部视图
	 */
	LinearLayout footerView;
	/**
	 * Created in initViews, so it is null before onCreate runs.
	 */
	MusicOption musicOption;
	
	/**
	 * Package-private like page and musicList, so other classes in this package can read and set
	 * it.
	 */
	boolean hasMore = false;
	
	/**
	 * 包月列表中音乐选项选择监听器
	 */
	private MusicOptionSelectListener optionListener = new BaoyueOptionListener(this);
	
	/**
	 * 包月中音乐列表
	 */
	List<MusicInfo> musicList = new ArrayList<MusicInfo>();
	
	/**
	 * 滚动监听
	 */
	private AbsListView.OnScrollListener scrollListener = new ListScrollListener(this);

	/**
	 * 初始拉取页数
	 */
	int page = 1;
	
	/**
	 * songNames, singerNames and songIds each hold 22 entries, so any index from 0 to 21 is valid
	 * in all three.
	 */
	final String[] songNames = { "中秋节的心愿             ", "我在倒叙你在继续         ",
			"平安夜的末班车           ", "泡沫编织的童话           ", "当爱只剩下等候           ",
			"爸妈的结婚照             ", "爱是一座空城             ", "爱到绝望被埋葬           ",
			"红线(DJ版)               ", "比从前更爱你(DJ版)       ", "我可以为你放弃我所有(DJ版",
			"刺伤(DJ版)               ", "原来他们说的不是假的(DJ版", "浪费爱情(DJ版)           ",
			"结婚(DJ版)               ", "怎会变这样(DJ版)         ", "一子错(DJ版)             ",
			"快乐到老(DJ版)           ", "想要你知道(DJ版)         ", "没有你还爱你(DJ版)       ",
			"寻找我的爱(DJ版)         ", "幸福的定义(DJ版)         ", };
	final String[] singerNames = { " 夏天 ", "夏天  ", "夏天  ", "夏天  ", "夏天  ",
			"夏天  ", "夏天  ", "夏天  ", "叶世荣", "叶世荣", "叶世荣", "周传桢", "魏沛  ", "魏沛  ",
			"魏沛  ", "叶世荣", "叶世荣", "叶世荣", "叶世荣", "叶世荣", "叶世荣", "叶世荣", };
	
	final String[] songIds = {"60078300466", "60078300465", "60078300464", "60078300463", "60078300461", "60078300460", "60078300459", "60078300458",
			"60078300439", "60078300438", "60078300437", "60078300418", "60078300417", "60078300415", "60078300414", "60078300400", "60078300397",
			"60078300394", "60078300393", "60078300392", "60078300391", "60078300389"};

	/**
	 * 初始化基本View
	 */
	private void initViews() {
		emptyView = (TextView) findViewById(R.id.empty_view);
		titleView = (TextView)findViewById(R.id.music_list_title);
		titleView.setText("包月榜");
		ThemeManager.applyMusicListTitleSplit(findViewById(R.id.title_split));
		playerPanel = (MusicPlayerPanel) findViewById(R.id.bottom_player_panel);
		// Fills the panel immediately, before any player event arrives.
		playerPanel.showMusicInfo(MusicPlayer.getInstance().getCurrentMusic());
		musicOption = new MusicOption(this);
		playerListener = new MusicPanelListener(playerPanel);
		getListView().setOnScrollListener(scrollListener);
		ThemeManager.applyMusicListDivider(getListView());
		// The player keeps this listener until onDestroy removes it.
		MusicPlayer.getInstance().addListener(playerListener);
		// This first page load starts before the load-more button is looked up.
		loadMusic(false);
		loadMoreButton = (Button)findViewById(R.id.load_more);
		loadMoreButton.setOnClickListener(this);
	}
	
	/**
	 * 音乐等待加载
	 * @param more 是否是LoadMore，拉更多
	 */
	final void loadMusic(boolean more) {
		// Each call starts a new task on the shared executor, so several loads can overlap. The
		// more flag separates a further page from the first load.
		new BaoyueMusicListTask(this,more).executeOnExecutor(RingtoneSetter.executor);
	}
	
	/**
	 * 添加底部视图
	 */
	private void addFooter() {
        footerView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.listview_footer, null);
        // updateList calls this before setListAdapter; older ListView versions reject footers
        // added after an adapter is set. The footer is not selectable, so onListItemClick only
        // sees music rows.
        getListView().addFooterView(footerView, null, false);
	}
	
	/**
	 * 更新列表
	 */
	final void updateList() {
		// A null or empty musicList leaves the rows untouched, so the empty view stays visible.
		if (musicList != null && musicList.size() > 0) {
			// The adapter is built only once, on the first non-empty batch; later calls reuse it.
			if (adapter == null) {
				adapter = new MusicListAdapter(this);
				adapter.setOptionListener(optionListener);
				addFooter();
				setListAdapter(adapter);
			}
			emptyView.setVisibility(View.GONE);
			// Appends this batch to the existing rows instead of replacing them, then redraws the
			// list.
			adapter.addMusics(musicList);
			adapter.notifyDataSetChanged();
		}
		if (musicList != null && musicList.size() > 0 && (hasMore || musicList.size() < 30)) {
			getListView().removeFooterView(footerView);
		}
	}
	
	/**
	 * 加载更多
	 */
	private void loadMore() {
		// This check task runs on AsyncTask's default executor, not on RingtoneSetter.executor
		// like the page loads.
		new BaoyueCheckTask(this).execute();
	}
	
	/**
	 * 控件点击事件
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.load_more:
			loadMore();
			break;
		default:
	    }
	}
	
	/**
	 * 返回
	 */
	public void onClickBack(View view) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.music_list);
		// Both extras are read before initViews, which starts the first load.
		musicCode = getIntent().getStringExtra("key_code");
        musicName = getIntent().getStringExtra("key_name");     
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Without this, the shared player would keep updating this finished activity's panel.
		MusicPlayer.getInstance().removeListener(playerListener);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// A list position equals the playlist index because the list has no header and its only
		// extra row is the footer after the songs.
		MusicPlayer.getInstance().setPlaylistWithId(musicCode, adapter.getMusicList());
        ((MusicItem) v).playAt(position);
	}
}
