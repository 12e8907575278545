/*
 * Shows the per-video menu and carries out its two actions. showPopupWindow takes a snapshot of
 * the favorite state, builds the window, and attaches one MyOnClickListener per clickable view,
 * each holding the activity, window, bean, snapshot and flag. The share text is chosen by
 * comparing AppConstants codes. Favorite taps write through SqliteManager and, from the favorites
 * screen, also call the static listener.
 */
package com.belnelia.video.manager.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewCompat;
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
import com.belnelia.video.bean.RecordsBean;
import com.belnelia.video.bean.VideoBean;
import com.belnelia.video.manager.database.SqliteManager;
import com.belnelia.video.utils.AnalyticsManager;
import com.belnelia.video.utils.AppConstants;
import com.belnelia.video.view.shadow.ShadowProperty;
import com.belnelia.video.view.shadow.ShadowViewDrawable;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * Per-video menu with favorite toggle and share. The FLAG_* values passed as flag select the
 * placement and which analytics events are logged.
 */
public class VideoPopupWindow {
    /**
     * Static, so it is shared by every video popup, now or later. It is read only on the
     * favorite-cancel path.
     */
    private static OnCancelRecordsListener mListener;
    /**
     * Flags are compared by value with ==. Any other int takes the shadowed placement and logs no
     * event.
     */
    public static final int FLAG_VIDEO = 0;
    public static final int FLAG_RECOM_VIDEO = 1;
    public static final int FLAG_FAVOR_VIDEO = 2;
    public static final int FLAG_PLAY_VIDEO = 3;


    /**
     * 显示弹出框
     */
    public static void showPopupWindow(Activity activity, View anchorView,
                                       VideoBean bean, int[] location, int flag) {
        // True when no favorite row has this videoId, meaning the video is not yet favorited. The
        // label and the favorite tap both follow this value, even if the favorites change while
        // the popup is open.
        boolean videoIsExit = SqliteManager.getInstance().searchRecordsBeanByID(bean.videoId);
        View contentView = LayoutInflater.from(activity).inflate(
                R.layout.layout_video_more, null);
        // Makes the inflated background fully opaque. Outside the player this background is
        // replaced further down.
        contentView.getBackground().setAlpha(255);
        PopupWindow popupWindow = new PopupWindow(contentView,
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        // A fully transparent colour as the window background, so only the content view's own
        // background shows.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // 120 dp here, narrower than the 130 dp of the other menus. It replaces the wrap-content
        // width from the constructor.
        popupWindow.setWidth(DensityUtils.dp2px(120f));
        TextView favoriteView = (TextView) contentView.findViewById(R.id.tv_favorite);
        // If the video is already a favorite, the label switches to the favorited text; otherwise
        // the layout's own label stays.
        if (!videoIsExit) {
            favoriteView.setText(R.string.string_favorited);
        }
        favoriteView
                .setOnClickListener(new MyOnClickListener(activity, popupWindow, bean, videoIsExit, flag));
        contentView.findViewById(R.id.tv_share)
                .setOnClickListener(new MyOnClickListener(activity, popupWindow, bean, videoIsExit, flag));
        // The content view's listener matches no case in the switch unless its id equals one of
        // the item ids, so tapping its background leaves the popup open.
        contentView
                .setOnClickListener(new MyOnClickListener(activity, popupWindow, bean, videoIsExit, flag));
        // Set before either show call so that it applies to the first appearance.
        popupWindow.setAnimationStyle(R.style.style_popup_anim);

        // In the player, the window drops below the anchor, shifted by location[0] pixels on x. It
        // keeps the inflated background and logs no analytics.
        if (flag == FLAG_PLAY_VIDEO) {
            popupWindow.showAsDropDown(anchorView, location[0], 0);
        } else {
            // 四边阴影
            ShadowProperty shadowProperty = new ShadowProperty()
                    .setShadowColor(0x25000000)
                    .setShadowDx(UIUtil.dip2px(activity.getApplicationContext(), 0.2))
                    .setShadowRadius(UIUtil.dip2px(activity.getApplicationContext(), 3))
                    .setShadowSide(0x1111);

            // The white shadow drawable replaces the inflated background, so the alpha set on the
            // old background no longer shows in this branch.
            ShadowViewDrawable shadowDrawable = new ShadowViewDrawable(shadowProperty, Color.WHITE, 0.0f, 0.0f);
            ViewCompat.setBackground(contentView, shadowDrawable);
            // Set on the content view before it is shown, so the shadow drawable is drawn in a
            // software layer from the first frame.
            ViewCompat.setLayerType(contentView, View.LAYER_TYPE_SOFTWARE, null);
            // Uses screen coordinates: x is location[0] and y is location[1] plus 30 dp. For
            // example, {40, 300} puts the top-left corner at x 40 and at 300 plus the pixel value
            // of 30 dp.
            popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, location[0],
                    location[1] + DensityUtils.dp2px(30f));
            // Each list screen has its own "more" event; FLAG_PLAY_VIDEO never reaches this point.
            if (flag == FLAG_VIDEO) {
                AnalyticsManager.logEvent("video_tab_more");
            } else if (flag == FLAG_RECOM_VIDEO) {
                AnalyticsManager.logEvent("video_recom_more");
            } else if (flag == FLAG_FAVOR_VIDEO) {
                AnalyticsManager.logEvent("video_favor_more");
            }
        }
    }

    /**
     * 关闭选项菜单
     */
    public static void dismissPopup(PopupWindow popupWindow) {
        // Skips a null or already closed window, so repeated calls after dismissal do nothing.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Despite the name, this registers the cancel-favorite listener. A single static slot holds
     * it, so the last registration wins; only the favorites list's menu calls it.
     */
    public static void setOnRemoveHistoryListener(OnCancelRecordsListener listener) {
        mListener = listener;
    }

    /**
     * One instance per clickable view. All instances for one popup share the same window and
     * snapshot, so any of them can close it.
     */
    public static class MyOnClickListener implements OnClickListener {
        /**
         * One of the FLAG_* values, copied from showPopupWindow. It is used only to pick analytics
         * events and for the listener check.
         */
        private int flag;
        private Activity activity;
        private PopupWindow popupWindow;
        private VideoBean bean;
        /**
         * The snapshot from showPopupWindow. True means the video was not a favorite when the menu
         * opened, so the favorite tap adds it; false means the tap removes it.
         */
        private boolean videoIsExit;

        public MyOnClickListener(Activity activity, PopupWindow popupWindow, VideoBean bean, boolean videoIsExit,
                                 int flag) {
            this.activity = activity;
            this.popupWindow = popupWindow;
            this.bean = bean;
            this.videoIsExit = videoIsExit;
            this.flag = flag;
        }

        @Override
        public void onClick(View view) {
            // There is no default case, so ids other than tv_share and tv_favorite fall through
            // without dismissing the popup.
            switch (view.getId()) {
                case R.id.tv_share:
                    // The branches are checked from code1 to code27, and the first codeN equal to
                    // AppConstants.code0 picks app_nameN. If several are equal, the lowest N wins.
                    // If none matches, nothing is shared, but the analytics and the dismiss below
                    // still run. Each branch sends the title, "is shared from", the chosen app
                    // name, a colon and the watch address ending in videoId. For example, title
                    // Cats, app name Foo and videoId abc give "Cats is shared from Foo: " followed
                    // by the address ending in abc.
                    if (AppConstants.code0 == AppConstants.code1) {
                        ShareUtils.shareText(activity, bean.title + " is shared from "+activity.getResources().getString(R.string.app_name) +
                                ": https://www.youtube.com/watch?v=" + bean.videoId);
                    } else if (AppConstants.code0 == AppConstants.code2) {
                        ShareUtils.shareText(activity, bean.title + " is shared from "+activity.getResources().getString(R.string.app_name2) +
                                ": https://www.youtube.com/watch?v=" + bean.videoId);
                    } else if (AppConstants.code0 == AppConstants.code3) {
                        ShareUtils.shareText(activity, bean.title + " is shared from "+activity.getResources().getString(R.string.app_name3) +
                                ": https://www.youtube.com/watch?v=" + bean.videoId);
                    } else if (AppConstants.code0 == AppConstants.code4) {
                        ShareUtils.shareText(activity, bean.title + " is shared from "+activity.getResources().getString(R.string.app_name4) +
                                ": https://www.youtube.com/watch?v=" + bean.videoId);
                    } else if (AppConstants.code0 == AppConstants.code5) {
                        ShareUtils.shareText(activity, bean.title + " is shared from "+activity.getResources().getString(R.string.app_name5) +
                                ": https://www.youtube.com/watch?v=" + bean.videoId);
                    } else if (AppConstants.code0 == AppConstants.code6) {
                        ShareUtils.shareText(activity, bean.title + " is shared from "+activity.getResources().getString(R.string.app_name6) +
                                ": https://www.youtube.com/watch?v=" + bean.videoId);
                    } else if (AppConstants.code0 == AppConstants.code7) {
                        ShareUtils.shareText(activity, bean.title + " is shared from "+activity.getResources().getString(R.string.app_name7) +
                                ": https://www.youtube.com/watch?v=" + bean.videoId);
                    } else if (AppConstants.code0 == AppConstants.code8) {
                        ShareUtils.shareText(activity, bean.title + " is shared from "+activity.getResources().getString(R.string.app_name8) +
                                ": https://www.youtube.com/watch?v=" + bean.videoId);
                    } else if (AppConstants.code0 == AppConstants.code9) {
                        ShareUtils.shareText(activity, bean.title + " is shared from "+activity.getResources().getString(R.string.app_name9) +
                                ": https://www.youtube.com/watch?v=" + bean.videoId);
                    } else if (AppConstants.code0 == AppConstants.code10) {
                        ShareUtils.shareText(activity, bean.title + " is shared from "+activity.getResources().getString(R.string.app_name10) +
                                ": https://www.youtube.com/watch?v=" + bean.videoId);
                    }else if (AppConstants.code0 == AppConstants.code11) {
                        ShareUtils.shareText(activity, bean.title + " is shared from "+activity.getResources().getString(R.string.app_name11) +
                                ": https://www.youtube.com/watch?v=" + bean.videoId);
                    } else if (AppConstants.code0 == AppConstants.code12) {
                        ShareUtils.shareText(activity, bean.title + " is shared from "+activity.getResources().getString(R.string.app_name12) +
                                ": https://www.youtube.com/watch?v=" + bean.videoId);
                    } else if (AppConstants.code0 == AppConstants.code13) {
                        ShareUtils.shareText(activity, bean.title + " is shared from "+activity.getResources().getString(R.string.app_name13) +
                                ": https://www.youtube.com/watch?v=" + bean.videoId);
                    } else if (AppConstants.code0 == AppConstants.code14) {
                        ShareUtils.shareText(activity, bean.title + " is shared from "+activity.getResources().getString(R.string.app_name14) +
                                ": https://www.youtube.com/watch?v=" + bean.videoId);
                    }else if (AppConstants.code0 == AppConstants.code15) {
                        ShareUtils.shareText(activity, bean.title + " is shared from "+activity.getResources().getString(R.string.app_name15) +
                                ": https://www.youtube.com/watch?v=" + bean.videoId);
                    } else if (AppConstants.code0 == AppConstants.code16) {
                        ShareUtils.shareText(activity, bean.title + " is shared from "+activity.getResources().getString(R.string.app_name16) +
                                ": https://www.youtube.com/watch?v=" + bean.videoId);
                    } else if (AppConstants.code0 == AppConstants.code17) {
                        ShareUtils.shareText(activity, bean.title + " is shared from "+activity.getResources().getString(R.string.app_name17) +
                                ": https://www.youtube.com/watch?v=" + bean.videoId);
                    } else if (AppConstants.code0 == AppConstants.code18) {
                        ShareUtils.shareText(activity, bean.title + " is shared from "+activity.getResources().getString(R.string.app_name18) +
                                ": https://www.youtube.com/watch?v=" + bean.videoId);
                    } else if (AppConstants.code0 == AppConstants.code19) {
                        ShareUtils.shareText(activity, bean.title + " is shared from "+activity.getResources().getString(R.string.app_name19) +
                                ": https://www.youtube.com/watch?v=" + bean.videoId);
                    }else if (AppConstants.code0 == AppConstants.code20) {
                        ShareUtils.shareText(activity, bean.title + " is shared from "+activity.getResources().getString(R.string.app_name20) +
                                ": https://www.youtube.com/watch?v=" + bean.videoId);
                    }else if (AppConstants.code0 == AppConstants.code21) {
                        ShareUtils.shareText(activity, bean.title + " is shared from "+activity.getResources().getString(R.string.app_name21) +
                                ": https://www.youtube.com/watch?v=" + bean.videoId);
                    } else if (AppConstants.code0 == AppConstants.code22) {
                        ShareUtils.shareText(activity, bean.title + " is shared from "+activity.getResources().getString(R.string.app_name22) +
                                ": https://www.youtube.com/watch?v=" + bean.videoId);
                    } else if (AppConstants.code0 == AppConstants.code23) {
                        ShareUtils.shareText(activity, bean.title + " is shared from "+activity.getResources().getString(R.string.app_name23) +
                                ": https://www.youtube.com/watch?v=" + bean.videoId);
                    } else if (AppConstants.code0 == AppConstants.code24) {
                        ShareUtils.shareText(activity, bean.title + " is shared from "+activity.getResources().getString(R.string.app_name24) +
                                ": https://www.youtube.com/watch?v=" + bean.videoId);
                    }
                    else if (AppConstants.code0 == AppConstants.code25) {
                        ShareUtils.shareText(activity, bean.title + " is shared from "+activity.getResources().getString(R.string.app_name25) +
                                ": https://www.youtube.com/watch?v=" + bean.videoId);
                    }
                    else if (AppConstants.code0 == AppConstants.code26) {
                        ShareUtils.shareText(activity, bean.title + " is shared from "+activity.getResources().getString(R.string.app_name26) +
                                ": https://www.youtube.com/watch?v=" + bean.videoId);
                    }
                    else if (AppConstants.code0 == AppConstants.code27) {
                        ShareUtils.shareText(activity, bean.title + " is shared from "+activity.getResources().getString(R.string.app_name27) +
                                ": https://www.youtube.com/watch?v=" + bean.videoId);
                    }
                    // Sharing is logged only from the three list screens; FLAG_PLAY_VIDEO shares
                    // without an event.
                    if (flag == FLAG_VIDEO) {
                        AnalyticsManager.logEvent("video_tab_share");
                    } else if (flag == FLAG_RECOM_VIDEO) {
                        AnalyticsManager.logEvent("video_recom_share");
                    } else if (flag == FLAG_FAVOR_VIDEO) {
                        AnalyticsManager.logEvent("video_favor_share");
                    }
                    dismissPopup(popupWindow);
                    break;
                case R.id.tv_favorite:
                    // Removal is driven by the snapshot taken when the popup opened. Unlike the
                    // history popup, no RxBus event is posted; only the favorites list's own menu
                    // notifies the static listener, which that list set for the row.
                    if (!videoIsExit) {
                        // deleteRecordsBeanByID skips a null or empty videoId, yet the cancel
                        // toast below still shows in that case.
                        SqliteManager.getInstance().deleteRecordsBeanByID(bean.videoId);
                        ToastUtils.show(activity.getApplicationContext(), R.string.string_collection_cancel);
                        // Needs both a registered listener and FLAG_FAVOR_VIDEO. The call carries
                        // no arguments, so the receiver cannot learn the videoId from it.
                        if (mListener != null && flag == FLAG_FAVOR_VIDEO) {
                            mListener.onCancelRecordsListener();
                        }
                        if (flag == FLAG_FAVOR_VIDEO) {
                            AnalyticsManager.logEvent("video_favor_cancel");
                        }
                    } else {
                        // The new favorite copies the image, title and id from the VideoBean and
                        // is stamped with the current time in milliseconds.
                        RecordsBean mRecordsBean = new RecordsBean(bean.img, bean.title, bean.videoId, System.currentTimeMillis());
                        SqliteManager.getInstance().addRecordsBean(mRecordsBean);
                        ToastUtils.show(activity.getApplicationContext(), R.string.string_collection_success);
                        // Adding from the favorites screen or from the player logs no event.
                        if (flag == FLAG_VIDEO) {
                            AnalyticsManager.logEvent("video_tab_favorite");
                        } else if (flag == FLAG_RECOM_VIDEO) {
                            AnalyticsManager.logEvent("video_recom_favorite");
                        }
                    }
                    // Both branches close the popup, so another toggle needs the menu to be
                    // reopened, which takes a fresh snapshot.
                    dismissPopup(popupWindow);
                    break;
            }
        }
    }

    /**
     * Called with no arguments after a favorite is removed from the favorites screen's menu.
     */
    public interface OnCancelRecordsListener {
        void onCancelRecordsListener();
    }
}
