/*
 * Shows a chart grid and a five-page banner carousel. When the activity is created, the fragment
 * makes its Handler, starts the chart load on RingtoneSetter's executor and builds the banner.
 * showCharts later fills the grid from the charts field. The banner pager has blank pages at both
 * ends and three clickable images between them, one indicator dot per image, and an auto-scroll
 * task posted through the handler.
 */
package com.sydaria.music.ui;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmsc.cmmusic.common.data.ChartInfo;
import com.sydaria.music.R;
import com.sydaria.music.util.RingtoneSetter;

import java.util.ArrayList;
import java.util.List;

/**
 * 原创歌曲列表界面。此界面主要展示一个音乐排行榜列表。
 */


public class OriginalListFragment extends Fragment {
	private MyGridView chartGrid;
	private TextView emptyView;
	List<ChartInfo> charts;
	
	ViewPager bannerPager;
	/**
	 * Index of the current banner page. It starts at 1, the first real image after the blank head
	 * page.
	 */
	int bannerIndex = 1;
	ImageView[] indicatorDots = null;
	
	private Handler handler = null;
	private TagClickListener bannerClickListener = null;
	/**
	 * Created with the fragment, so stopAutoScroll removes the same instance that startAutoScroll
	 * posted.
	 */
	private Runnable autoScrollRunnable = new AutoScrollTask(this);
	
	public static OriginalListFragment newInstance(){
		return new OriginalListFragment();
	}
	
	final void openUrl(String url){
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		startActivity(intent);
	}

	/** 异步加载排行榜列表。 */
	private void loadCharts() {
		new ChartListTask(this).executeOnExecutor(RingtoneSetter.executor);
	}

	private void initData() {
		Log.d("OriginalListFragmentTAG", "Has been initialized.");
		loadCharts();
		initBanner();
	}

	/** 展示排行榜列表。 */
	final void showCharts() {
		// A null or empty chart list does nothing, so emptyView keeps its current visibility.
		if (charts != null && charts.size() > 0) {
			// A new adapter is built on each call, so a repeated call replaces the grid's contents
			// instead of adding to them.
			ChartAdapter adapter = new ChartAdapter(getActivity());
			adapter.setCharts(charts);

			emptyView.setVisibility(View.GONE);
			chartGrid.setAdapter(adapter);
			chartGrid.setOnItemClickListener(new ChartClickListener(this));
		}
	}
	
	private void initBanner(){
		// Looked up in the activity's layout, not this fragment's root, so the activity's views
		// must already exist, which onActivityCreated ensures.
		ViewGroup imgGroup = (ViewGroup)this.getActivity().findViewById(R.id.viewGroup);		
		bannerClickListener = new TagClickListener(this);
		
		List<ImageView> bannerViews = new ArrayList<ImageView>();
		
		ImageView homeView = new ImageView(this.getActivity());
		homeView.setBackgroundResource(R.drawable.home);
		homeView.setOnClickListener(bannerClickListener);
		homeView.setTag("http://m.10086.cn/wireless/html5/index.html#home");
		
		ImageView vipView = new ImageView(this.getActivity());
		vipView.setBackgroundResource(R.drawable.vip);
		vipView.setOnClickListener(bannerClickListener);
		vipView.setTag("http://m.10086.cn/wireless/html5/index.html#vip");
		
		ImageView ringtoneView = new ImageView(this.getActivity());
		ringtoneView.setBackgroundResource(R.drawable.category);
		ringtoneView.setOnClickListener(bannerClickListener);
		ringtoneView.setTag("");
		
		// 首尾各有一张空白占位图
		ImageView head = new ImageView(this.getActivity());
		ImageView foot = new ImageView(this.getActivity());
		
		/** 把头图、三张横幅图、尾图压入bannerViews中 */
		bannerViews.add(head);
		bannerViews.add(homeView);
		bannerViews.add(vipView);
		bannerViews.add(ringtoneView);
		bannerViews.add(foot);
		
	/** 滑动图片下的点点 */
		indicatorDots = new ImageView[bannerViews.size()-2];
			for (int i = 0; i < bannerViews.size()-2; i++) {
				// Each dot is 20 by 20 pixels with a 50-pixel right margin and is added in order
				// to the view group.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20,20);
				params.setMargins(0, 0, 50, 0);
				indicatorDots[i] = new ImageView(this.getActivity());
				indicatorDots[i].setLayoutParams(params);
				//设置默认图片，第一个为绿色
				if (i == 0) {
					indicatorDots[i].setBackgroundResource(R.drawable.dot_green);
				}else{
					indicatorDots[i].setBackgroundResource(R.drawable.dot_white);
				}
				imgGroup.addView(indicatorDots[i]);
			}
				
		bannerPager = (ViewPager)this.getActivity().findViewById(R.id.bannerPager);
		// A limit of 5 keeps all five pages built, not only the neighbours of the page on screen.
		bannerPager.setOffscreenPageLimit(5);
		bannerPager.setAdapter(new PageAdapter(this,bannerViews));
		bannerPager.setOnPageChangeListener(new PageChangeListener(this));
		bannerPager.setOnTouchListener(new PageTouchListener(this));
		// Opens without animation on page 1, the first real image, which matches bannerIndex.
		bannerPager.setCurrentItem(1, false);
		startAutoScroll();
	}
	
	final void startAutoScroll(){
		// Posts the task to run 5000 ms later. The handler must already exist, so this works only
		// after onActivityCreated.
		handler.postDelayed(autoScrollRunnable, 5000);
	}
	
	final void stopAutoScroll(){
		handler.removeCallbacks(autoScrollRunnable);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Created before initData because initBanner ends by posting the auto-scroll task through
		// this handler.
		handler = new Handler();
		initData();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.myfragment,null);
		emptyView = (TextView) root.findViewById(R.id.tvEmptyInfo);
		chartGrid = (MyGridView) root.findViewById(R.id.gvCharts);
		return root;
	}
}
