/*
 * Shows a small menu for one history row, with remove, share and a favorite toggle, placed below a
 * given screen point. showPopupWindow reads the favorite state once, builds the window, and gives
 * each clickable view its own MyOnClickListener holding the same activity, window, bean and state.
 * Removal is handed to the static listener. Favoriting writes through SqliteManager and posts a
 * RecordsEvent marked "add" or "remove" on RxBus.
 */
package com.belnelia.video.manager.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.idotools.utils.DensityUtils;
import com.idotools.utils.ShareUtils;
import com.idotools.utils.ToastUtils;
import com.belnelia.video.R;
import com.belnelia.video.bean.HistoryBean;
import com.belnelia.video.bean.RecordsBean;
import com.belnelia.video.manager.database.SqliteManager;
import com.belnelia.video.manager.rxbus.RxBus;
import com.belnelia.video.manager.rxbus.event.RecordsEvent;
import com.belnelia.video.utils.AnalyticsManager;

public class HistoryPopupWindow {
	/**
	 * A single static slot shared by all history popups, so the last registration wins. While it
	 * is null, a remove tap only closes the menu.
	 */
	private static OnRemoveHistoryListener mListener;
	/**
	 * 显示弹出框
	 */
	public static void showPopupWindow(Activity activity, View anchorView,
			HistoryBean bean, int[] location) {
		// True when the video is not a favorite. This one snapshot decides both the label and what
		// the favorite tap does.
		boolean videoIsExit = SqliteManager.getInstance().searchRecordsBeanByID(bean.getVideoId());
		View contentView = LayoutInflater.from(activity).inflate(
				R.layout.layout_popup_more_history, null);
		contentView.getBackground().setAlpha(255);
		// The last argument makes the window focusable. The transparent background plus
		// setOutsideTouchable lets a touch outside close it, and the 130 dp width replaces
		// wrap-content.
		PopupWindow popupWindow = new PopupWindow(contentView,
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow.setWidth(DensityUtils.dp2px(130f));
		popupWindow.setOutsideTouchable(true);
		popupWindow.setAnimationStyle(R.style.style_popup_anim);
		TextView favoriteView = (TextView) contentView.findViewById(R.id.tv_favorite);
		if(!videoIsExit){
			favoriteView.setText(R.string.string_favorited);
		}

		//删除
		contentView.findViewById(R.id.tv_remove)
				.setOnClickListener(new MyOnClickListener(activity, popupWindow,bean, videoIsExit));
		//分享
		contentView.findViewById(R.id.tv_share)
				.setOnClickListener(new MyOnClickListener(activity, popupWindow,bean, videoIsExit));
		//收藏
		favoriteView
				.setOnClickListener(new MyOnClickListener(activity, popupWindow,bean, videoIsExit));
		//取消点击
		contentView
				.setOnClickListener(new MyOnClickListener(activity, popupWindow,bean, videoIsExit));
		// Uses screen coordinates: x is location[0] and y is location[1] plus 50 dp. For example,
		// {40, 300} puts the top-left corner at x 40 and at 300 plus the pixel value of 50 dp.
		popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, location[0],
				location[1]+DensityUtils.dp2px(50f));
		AnalyticsManager.logEvent("video_history_more");
	}

	/**
	 * 关闭选项菜单
	 */
	public static void dismissPopup(PopupWindow popupWindow) {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	public static void setOnRemoveHistoryListener(OnRemoveHistoryListener listener) {
		mListener = listener;
	}

	public static class MyOnClickListener implements OnClickListener {
		private Activity activity;
		private PopupWindow popupWindow;
		private HistoryBean bean;
		private boolean videoIsExit;

		public MyOnClickListener(Activity activity, PopupWindow popupWindow,HistoryBean bean,boolean videoIsExit) {
			this.activity = activity;
			this.popupWindow = popupWindow;
			this.bean = bean;
			this.videoIsExit = videoIsExit;
		}

		@Override
		public void onClick(View view) {
			// The switch has no default, so a tap on a view with any other id, such as the content
			// view itself, leaves the popup open.
			switch (view.getId()) {
				case R.id.tv_share:
					ShareUtils.shareText(activity, "Enjoy you great experience at LiveTube");
					AnalyticsManager.logEvent("video_history_share");
					dismissPopup(popupWindow);
					break;
				case R.id.tv_remove:
					// The popup never deletes the history row itself; only the registered listener
					// acts on the bean.
					if(mListener != null){
						mListener.onRemoveHistoryListener(bean);
					}
					dismissPopup(popupWindow);
					break;
				case R.id.tv_favorite:
					// If the video is already a favorite, its row is deleted and the removal is
					// broadcast. Otherwise a new favorite is built from the history bean's image,
					// name and id, stamped with the current time.
					if (!videoIsExit) {
						SqliteManager.getInstance().deleteRecordsBeanByID(bean.getVideoId());
						RxBus.getDefault().post(new RecordsEvent(bean.getVideoId(), "remove"));
						ToastUtils.show(activity.getApplicationContext(), R.string.string_collection_cancel);
					}else{
						RecordsBean mRecordsBean = new RecordsBean(bean.getVideoImgUrl(), bean.getVideoName(),bean.getVideoId(), System.currentTimeMillis());
						SqliteManager.getInstance().addRecordsBean(mRecordsBean);
						RxBus.getDefault().post(new RecordsEvent(bean.getVideoId(), "add"));
						ToastUtils.show(activity.getApplicationContext(), R.string.string_collection_success);
						AnalyticsManager.logEvent("video_history_favorite");
					}
					dismissPopup(popupWindow);
					break;
			}
		}
	}

	public interface OnRemoveHistoryListener{
		void onRemoveHistoryListener(HistoryBean bean);
	}
}
