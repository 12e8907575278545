/*
 * Shows the main overflow menu under an anchor view, with setting, share and about entries.
 * showPopupWindow builds a focusable popup and attaches a MyOnClickListener to each entry and to
 * the content view. Every click closes the popup first, then opens the chosen screen or the share
 * sheet.
 */
package com.belnelia.video.manager.popup;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.idotools.utils.DensityUtils;
import com.idotools.utils.ShareUtils;
import com.belnelia.video.R;
import com.belnelia.video.activity.AboutActivity;
import com.belnelia.video.activity.SettingActivity;
import com.belnelia.video.utils.ActivityTransitions;
import com.belnelia.video.utils.AppConstants;

public class MainPopupWindow {
	/**
	 * 显示弹出框
	 */
	public static void showPopupWindow(Activity activity, View anchorView) {
		View contentView = LayoutInflater.from(activity).inflate(
				R.layout.layout_main_more, null);
		contentView.getBackground().setAlpha(255);
		PopupWindow popupWindow = new PopupWindow(contentView,
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		// The background drawable together with setOutsideTouchable lets a touch outside close the
		// menu, and the 130 dp width replaces wrap-content.
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow.setWidth(DensityUtils.dp2px(130f));
		popupWindow.setOutsideTouchable(true);
		popupWindow.setAnimationStyle(R.style.style_popup_anim);

		//设置
		contentView.findViewById(R.id.tv_setting)
				.setOnClickListener(new MyOnClickListener(activity, popupWindow));
		//分享
		contentView.findViewById(R.id.tv_share)
				.setOnClickListener(new MyOnClickListener(activity, popupWindow));
		//关于
		contentView.findViewById(R.id.tv_about)
				.setOnClickListener(new MyOnClickListener(activity, popupWindow));
		//取消点击
		contentView
				.setOnClickListener(new MyOnClickListener(activity, popupWindow));
		// Drops the menu below the anchor with no horizontal shift and a 10 dp vertical gap.
		popupWindow.showAsDropDown(anchorView, 0, DensityUtils.dp2px(10f));
	}

	/**
	 * 关闭选项菜单
	 */
	public static void dismissPopup(PopupWindow popupWindow) {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	public static class MyOnClickListener implements OnClickListener {
		private Activity activity;
		private PopupWindow popupWindow;
		public MyOnClickListener(Activity activity, PopupWindow popupWindow) {
			this.activity = activity;
			this.popupWindow = popupWindow;
		}

		@Override
		public void onClick(View view) {
			// Dismissing before the switch means every click closes the menu, including a click on
			// the content view or on an unmatched id.
			dismissPopup(popupWindow);
			switch (view.getId()) {
				case R.id.tv_share:
					ShareUtils.shareText(activity, AppConstants.shareUrl);
					break;
				case R.id.tv_setting:
					// Setting and about follow the same pattern: start the screen, then call
					// ActivityTransitions.slideRightIn on the calling activity.
					activity.startActivity(new Intent(activity, SettingActivity.class));
					ActivityTransitions.slideRightIn(activity);
					break;
				case R.id.tv_about:
					activity.startActivity(new Intent(activity, AboutActivity.class));
					ActivityTransitions.slideRightIn(activity);
					break;
			}
		}
	}

}
