/*
 * Shows a collapsible action bar over page content: bindTitleAndCallback supplies the title and
 * callback, applyConfig reads a JSON config to show or hide the bar and pick its style, and
 * onScroll fades the bar in as content scrolls. Style and scroll position are shared through
 * transparentStyle, fadeEnabled, scrollRange and scrollAlpha. The callback receives visibility and
 * status bar mode changes, and the bar starts fully transparent.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvetor.base.utils.DisplayUtils;
import com.syvetor.business.R;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.DeviceUtils;

import org.json.JSONObject;

import com.syvetor.vipgift.StringDecoder;

/**
 * 通用 ActionBar 容器
 */
public class CommonCoveredActionBar extends FrameLayout {

    /**
     * ActionBar 状态回调
     */
    public interface ActionBarCallback {

        /**
         * ActionBar 显示时回调
         *
         * @param visibility 可见性取值，如 {@link android.view.View#GONE}
         */
        void onBarVisibilityChanged(int visibility);

        /**
         * 状态栏样式变化
         *
         * @param darkMode true 表示深色模式
         */
        void onStatusBarDarkChanged(boolean darkMode);

        /**
         * ActionBar 隐藏时回调
         */
        void onBarHidden(int height);

    }

    /**
     * Bound once in initViews from the inflated layout; most setters below use them without null
     * checks, and only setBackClickListener checks backButton.
     */
    private RelativeLayout contentLayout;
    private ImageView backgroundImage;
    private View statusBarView;
    private TextView titleView;
    private ImageView backButton;
    private LinearLayout menuContainer;

    /**
     * applyConfig and applyStyle call this without a null check, and updateStatusBarMode does too
     * once fade is enabled, so bindTitleAndCallback must run before applyConfig.
     */
    private ActionBarCallback callback;

    /**
     * 当前滚动位置对应的 alpha
     */
    private float scrollAlpha;

    /**
     * alpha 超过该值时切换状态栏样式
     */
    private float CHANGE_STATUS_BAR_TO_LIGHT_THRESHOLD = 0.6f;

    /**
     * alpha 从 0 变为 1 所需的滚动距离
     */
    private int scrollRange;

    /**
     * ActionBar 高度（含状态栏）
     */
    private int actionBarHeight;

    /**
     * 透明主题
     */
    private boolean transparentStyle;

    /**
     * 滚动时是否根据 alpha 切换状态栏样式
     */
    private boolean fadeEnabled;

    public CommonCoveredActionBar(Context context) {
        this(context, null);
    }

    public CommonCoveredActionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonCoveredActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.business_common_covered_actionbar_layout, this);
        initViews();
    }

    private void initViews() {
        contentLayout = (RelativeLayout) findViewById(R.id.rl_content);
        backgroundImage = (ImageView) findViewById(R.id.iv_bg);
        statusBarView = findViewById(R.id.view_status_bar);
        titleView = (TextView) findViewById(R.id.tv_title);
        backButton = findViewById(R.id.iv_back);
        menuContainer = findViewById(R.id.ll_menu_container);

        DeviceUtils.applyStatusBarHeight(AppHelper.getApp(), statusBarView);
        // The bar starts invisible; onScroll raises its alpha as content scrolls.
        setAlpha(0f);
        // Default fade distance in pixels. applyConfig replaces it only with a positive value, so
        // onScroll never divides by zero.
        scrollRange = 200;
        // This is the status bar height plus the bar height. It sizes the background image and is
        // subtracted from the configured scroll threshold.
        actionBarHeight = DeviceUtils.getStatusBarHeight(getContext())
                + getResources().getDimensionPixelSize(R.dimen.business_common_actionbar_height);
    }

    public LinearLayout getMenuContainer() {
        return menuContainer;
    }

    private void setTitle(String title) {
        // A null or empty title keeps the current text, so a config without a title leaves the one
        // from bindTitleAndCallback.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    private void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setBackClickListener(OnClickListener listener) {
        if (backButton != null) {
            backButton.setOnClickListener(listener);
        }
    }

    public void showBackButton() {
        ViewUtils.show(backButton);
    }

    private void hideBackButton() {
        ViewUtils.hide(backButton);
    }

    private void setContentBackgroundColor(int backgroundColor) {
        contentLayout.setBackgroundColor(backgroundColor);
    }

    private void loadBackgroundImage(String url) {
        // Sizes the image to cover both the status bar and the bar before Glide loads into it.
        backgroundImage.getLayoutParams().height = actionBarHeight;
        Glide.with(getContext()).load(url).into(backgroundImage);
        backgroundImage.setVisibility(View.VISIBLE);
    }

    public void bindTitleAndCallback(String title, ActionBarCallback callback) {
        setTitle(title);
        this.callback = callback;
    }

    /**
     * Reads the show status, title, colors, background image URL, style and scroll threshold from
     * json under decoded keys. A missing key takes its default: title color 0, background color
     * -1, style 1 and threshold 0.
     */
    public void applyConfig(JSONObject json) {
        int showStatus = json.optInt(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        String title = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int color = json.optInt(StringDecoder.decode(new byte[]{},
                new byte[]{}), 0);
        int contentBackgroundColor = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}),
                -1);
        String backgroundImageUrl = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int style = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);

        int threshold = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        // The threshold is given in dp. For example, with actionBarHeight 200 px and a converted
        // threshold of 900 px, scrollRange becomes 700. At or below 200 px, the previous
        // scrollRange is kept.
        threshold = DisplayUtils.dpToPx(threshold);

        int scrollShowDistance = actionBarHeight;
        if (threshold - scrollShowDistance > 0) {
            scrollRange = threshold - scrollShowDistance;
        }

        // 显示 ActionBar
        if (showStatus == 1) {
            // Status 1 passes GONE to the callback, shows this bar and applies the style; style is
            // applied only on this path.
            callback.onBarVisibilityChanged(View.GONE);
            setVisibility(View.VISIBLE);
            applyStyle(style);
        }
        // 隐藏 ActionBar
        else if (showStatus == 2) {
            // Status 2 reports height 0 to the callback before hiding. Any other status hides the
            // bar without calling the callback.
            callback.onBarHidden(0);
            setVisibility(View.GONE);
        }
        // 其余情况隐藏 ActionBar
        else {
            setVisibility(View.GONE);
        }

        // 设置 ActionBar 标题
        setTitle(title);

        // 强制设置标题文字颜色
        if (color != 0) {
            // A color of 0, which is also the default when the key is missing, keeps the title
            // color set by applyStyle.
            setTitleColor(color);
        }

        // 设置 ActionBar 背景
        // 无背景图时使用背景颜色
        if (TextUtils.isEmpty(backgroundImageUrl)) {
            // Without an image URL, the content background takes the configured color, which is -1
            // when absent.
            setContentBackgroundColor(contentBackgroundColor);
        }
        // 有背景图时加载图片
        else {
            loadBackgroundImage(backgroundImageUrl);
        }
    }

    /**
     * Maps the style to flags and a title color. Style 2 is opaque, without fade, with a white
     * title. Style 3 is transparent, with fade, with a white title. Style 4 is transparent,
     * without fade, with a dark title. Any other value, including the default 1, is opaque, with
     * fade, with a dark title. It then sends the status bar mode before any scroll: dark for
     * opaque styles, non-dark for transparent ones.
     */
    private void applyStyle(int style) {

        //标题颜色，默认为黑色
        boolean whiteTitle = false;
        switch (style) {
            case 2:
                transparentStyle = false;
                fadeEnabled = false;
                whiteTitle = true;
                break;
            case 3:
                transparentStyle = true;
                fadeEnabled = true;
                whiteTitle = true;
                break;
            case 4:
                transparentStyle = true;
                fadeEnabled = false;
                break;
            default:
                transparentStyle = false;
                fadeEnabled = true;
                break;

        }

        //1. 设置状态栏样式
        callback.onStatusBarDarkChanged(transparentStyle ? false : true);

        //2. 设置标题字体颜色
        int titleColor = whiteTitle ? Color.WHITE : getResources().getColor(R.color.color_222222);
        setTitleColor(titleColor);

        //3. 设置返回按钮
        //只有当返回按钮显示时才切换返回图标
        if (backButton.getVisibility() == View.VISIBLE) {
            // White-title styles use the action bar back icon and the others use the common one. A
            // button that is not visible keeps its current icon.
            int backIcon = whiteTitle ? R.drawable.business_common_action_bar_back : R.drawable.business_common_back_icon;
            backButton.setImageResource(backIcon);
        }

    }


    /**
     * Alpha grows linearly with scrollY over scrollRange. With the default 200, scrollY 100 gives
     * 0.5 and scrollY 150 gives 0.75, which passes the 0.6 threshold. No clamping happens here, so
     * scrolling past scrollRange gives a value above 1.
     */
    public void onScroll(int scrollY) {
        //不同状态下的statusBar设置逻辑不同
        scrollAlpha = scrollY / (float) (scrollRange);

        setAlpha(scrollAlpha);

        updateStatusBarMode(scrollAlpha);
    }

    public void refreshScrollState() {
        // Re-sends the status bar mode for the last computed alpha without changing the bar's
        // alpha.
        updateStatusBarMode(scrollAlpha);
    }

    private void updateStatusBarMode(float changeStatusAlpha) {
        // Styles 2 and 4 disable fade, so their status bar mode stays as applyStyle set it.
        if (!fadeEnabled) {
            return;
        }
        if (transparentStyle) {
            // Transparent styles turn dark once alpha passes 0.6 and opaque styles turn non-dark.
            // The comparison is strict, so at exactly 0.6 neither style flips.
            if (changeStatusAlpha > CHANGE_STATUS_BAR_TO_LIGHT_THRESHOLD) {
                callback.onStatusBarDarkChanged(true);
            } else {
                callback.onStatusBarDarkChanged(false);
            }
        } else {
            if (changeStatusAlpha > CHANGE_STATUS_BAR_TO_LIGHT_THRESHOLD) {
                callback.onStatusBarDarkChanged(false);
            } else {
                callback.onStatusBarDarkChanged(true);
            }
        }
    }


}
