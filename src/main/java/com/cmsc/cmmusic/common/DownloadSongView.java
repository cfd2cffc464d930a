/*
 * Builds a song-download ordering screen with three hidden quality radio buttons, a member-info
 * view, a price row holding a hidden monthly-subscription button, and a hidden reminder text. When
 * policy data arrives, updateNetView caches the download resource map and calls the subclass's
 * showOrderPolicyView, which can use setupRadioButton to tag and reveal each quality the map
 * offers. On confirm, sureClicked turns the checked button id into a quality code and finds the
 * BizInfo through the button's tag. It then hands both to the subclass's downloadSong.
 * setupRadioButton needs resourceMap to be non-null, so it must run after updateNetView has set
 * it.
 */
package com.cmsc.cmmusic.common;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cmsc.cmmusic.common.data.BizInfo;

import java.util.HashMap;

abstract class DownloadSongView extends OrderView {
    private static final String LOG_TAG = "DownloadSongView";
    /**
     * Holds the buttons with ids 100, 101 and 102; sureClicked reads the checked id from it.
     */
    private RadioGroup rdGroup;
    private TextView txtMonRemind;
	private Button openMonButton;
	/**
	 * Stays null until updateNetView sees non-null bizInfos. Its keys are the resource-type
	 * strings that setupRadioButton stores as button tags.
	 */
	private HashMap<String, BizInfo> resourceMap;

    public DownloadSongView(final Context context, final Bundle bundle) {
        super(context, bundle);

    }

    /**
     * The subscription button starts GONE and setupMonTip sets it GONE again. A click sends the
     * purchase event to the app.
     */
    private LinearLayout getPriceView() {
        LinearLayout priceLayout = new LinearLayout(mCurActivity);
        priceLayout.setOrientation(LinearLayout.HORIZONTAL);
        priceLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        priceLayout.setVisibility(View.VISIBLE);
        openMonButton = new Button(mCurActivity);
        openMonButton.setHeight(30);
        openMonButton.setText("开通包月");
        openMonButton.setGravity(Gravity.CENTER);
        openMonButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        openMonButton.setVisibility(View.GONE);
        openMonButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view)
            {
                notifyEventToApp(Event.EVENT_CODE_Purchase);
            }
        });
        priceLayout.addView(this.openMonButton);
        return priceLayout;
    }

    /**
     * quality is "0", "1" or "2" for the standard, high and lossless buttons, as derived in
     * sureClicked.
     */
    protected abstract void downloadSong(BizInfo bizInfo, String quality);

    protected abstract void showOrderPolicyView();
    /**
     * Returns null before the map is loaded or when the type is absent from it, so callers must
     * check the result.
     */
    protected BizInfo getBizInfoByResource(String resourceType) {
        return resourceMap == null ? null : resourceMap.get(resourceType);
    }
    
    @Override
    protected void initContentView(final LinearLayout contentView) {
        // The ids 100–102 are exactly the values that sureClicked's switch maps to quality codes.
        this.rdGroup = new RadioGroup(mCurActivity);
        RadioButton standardRdButton = new RadioButton(mCurActivity);
        standardRdButton.setText("标清版（40kbps）");
        standardRdButton.setId(100);
        // Standard is checked by default, so getCheckedRadioButtonId yields 100 unless the user
        // picks another button.
        standardRdButton.setChecked(true);
        standardRdButton.setVisibility(View.GONE);
        RadioButton highRdButton = new RadioButton(mCurActivity);
        highRdButton.setText("高清版（128kbps）");
        highRdButton.setId(101);
        highRdButton.setVisibility(View.GONE);
        RadioButton losslessRdButton = new RadioButton(mCurActivity);
        losslessRdButton.setText("杜比高清版");
        losslessRdButton.setId(102);
        losslessRdButton.setVisibility(View.GONE);
        this.rdGroup.addView(standardRdButton);
        this.rdGroup.addView(highRdButton);
        this.rdGroup.addView(losslessRdButton);
        // Views stack in this order: quality options, member info, price row, monthly reminder.
        contentView.addView(this.rdGroup);
        contentView.addView(getMemInfoView());
        contentView.addView(getPriceView());
        this.txtMonRemind = new TextView(mCurActivity);
        this.txtMonRemind.setTextAppearance(mCurActivity, android.R.style.TextAppearance_Medium);
        this.txtMonRemind.setVisibility(View.GONE);
        contentView.addView(txtMonRemind);
    }

    /**
     * Builds the text as product name, remaining count and "首歌曲"; for example "X" and "5" give
     * "X5首歌曲". A null or empty count leaves the reminder hidden and returns early.
     */
    protected void setupMonTip(String productName) {
        String restTimes = policyObj.getRestTimes();
        Logger.i("TAG", "restTimes = " + restTimes);
        if (restTimes == null || "".equals(restTimes)) {
            return;
        }
        txtMonRemind.setText(productName + restTimes + "首歌曲");
        txtMonRemind.setVisibility(View.VISIBLE);
        openMonButton.setVisibility(View.GONE);
    }

    /**
     * The tag is set even when the button stays hidden, so sureClicked can still look it up. The
     * label is the quality name, "/", the formatted sale price and two spaces.
     */
    protected void setupRadioButton(int rdButtonId, String resourceType, String qualityName) {
        RadioButton rdButton = (RadioButton) rdGroup.findViewById(rdButtonId);
        rdButton.setTag(resourceType);
        if (resourceMap.containsKey(resourceType)) {
            BizInfo bizInfo = resourceMap.get(resourceType);
            String priceStr = EnablerInterface.getPriceString(bizInfo.getSalePrice()) + "  ";
            rdButton.setText(qualityName + "/" + priceStr);
            rdButton.setVisibility(View.VISIBLE);
        } else {
            rdButton.setVisibility(View.GONE);
        }
    }

    /**
     * The sms path closes the activity with null and the verifyCode path only logs. Any exception
     * thrown inside is printed and the click then has no further effect.
     */
    @Override
    protected void sureClicked() {    
        Log.d(LOG_TAG, "sure button clicked");
        try {
            switch (orderType) {
                case sms:
                    Log.d(LOG_TAG, "Get download url by sms");
                    this.mCurActivity.closeActivity(null);
                    break;
                case net:
                    int rdButtonId = rdGroup.getCheckedRadioButtonId();
                    // Stays "" for any checked id outside 100–102.
                    String quality = "";
                    switch (rdButtonId) {
                        case 100:
                            quality = "0";
                            break;
                        case 101:
                            quality = "1";
                            break;
                        case 102:
                            quality = "2";
                            break;
                        default:
                            break;
                    }
                    RadioButton selectedButton = (RadioButton) rdGroup.findViewById(rdButtonId);
                    String resourceType = (String) selectedButton.getTag();
                    BizInfo selectedBiz = getBizInfoByResource(resourceType);
                    // A missing or unmapped tag gives null here, and then nothing is downloaded.
                    if (selectedBiz != null) {
                        downloadSong(selectedBiz, quality);
                    }
                    break;
                case verifyCode:
                    Log.d(LOG_TAG, "Get download url by sign code");
                    
                    break;
                default:
                    break;
            }   
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void updateNetView() {
        if (policyObj.getBizInfos() != null) {
        	resourceMap = policyObj.getDownloadResourceMap();
            showOrderPolicyView();
        }

        // Monthly level "3" removes the reminder and the special-member view. Every other level
        // adds that view and fills it with the recommendation text.
        if ("3".equals(policyObj.getMonLevel())) {
            if (this.txtMonRemind != null) {
                txtMonRemind.setVisibility(View.GONE);
                contentView.removeView(this.txtMonRemind);
            }
            if (specMemInfoView != null) {
                specMemInfoView.setVisibility(View.GONE);
                contentView.removeView(specMemInfoView);
            }
        } else {
            contentView.addView(getSpecMemInfoView());
            updateSpecMemInfoView("推荐：开通咪咕特级会员专享0元无限量下载。");
        }
        Log.d(LOG_TAG, "orderType : " +orderType+" , songName : " +curSongName +" , singerName : " +curSingerName);    
    }


}
