/*
 * Builds and posts Android notifications through one process-wide instance, and reports each post
 * to PushAutoTrackHelper. On Android O and later it creates or recreates a notification channel
 * before each post. showNotification is the main path: it picks an optional custom sound and fills
 * placeholders in the bottom title and content. It then builds either a custom RemoteViews layout,
 * with an optional picture fetched by Glide (types 1 and 2), or a standard title-and-text
 * notification. For the custom layout it reads the system's default notification text color to
 * decide whether to apply its own colors.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syvetor.business.R;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.utils.ConfigManager;
import com.syvetor.business.utils.DeviceUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.LinkedList;

/**
 * 通知Helper
 */
public class NotificationHelper {
    /**
     * Declared volatile so the double-checked locking in getInstance never hands out a partly
     * constructed instance.
     */
    private static volatile NotificationHelper instance;
    private final NotificationManager notificationManager;

    private NotificationHelper(Context context) {
        notificationManager = context.getSystemService(NotificationManager.class);
    }

    /**
     * Only the context passed on the first call is used to obtain the NotificationManager; later
     * calls ignore their argument.
     */
    public static NotificationHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                if (instance == null) {
                    instance = new NotificationHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * Passes playSound true, so on Android O and later an existing channel with this id is deleted
     * and created again.
     */
    public void createChannel(NotificationConfig config) {
        recreateChannel(config, true, false);
    }

    public void notify(int nid, NotificationConfig config, Notification.Builder builder, boolean playSound, boolean playVibrate) {
        notify(null, nid, config, builder, playSound, playVibrate);
    }

    /**
     * On Android O and later the channel is prepared and the builder bound to config.defaultKey
     * before build(), because notifications without a valid channel are not shown on those
     * versions.
     */
    public void notify(String tag, int nid, NotificationConfig config, Notification.Builder builder, boolean playSound, boolean playVibrate) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            recreateChannel(config, playSound, playVibrate);
            builder.setChannelId(config.defaultKey);
        }
        Notification build = builder.build();
        notificationManager.notify(tag, nid, build);
        PushAutoTrackHelper.onNotify(notificationManager, tag, nid, build);
    }

    public void cancelAll() {
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }

    /**
     * A channel's sound cannot be changed once it exists. So an absent channel is created, and an
     * existing one is deleted and rebuilt only when playSound is true; otherwise it is left
     * unchanged. The id comes from config.defaultKey and the visible name from config.keyBase.
     */
    public void recreateChannel(NotificationConfig config, boolean playSound, boolean playVibrate) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || notificationManager == null) {
            return;
        }
        String channelId = config.defaultKey;
        String channelName = config.keyBase;
        NotificationChannel defaultChannel = notificationManager.getNotificationChannel(channelId);
        if (defaultChannel == null) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            configureChannel(playVibrate, notificationChannel);
            notificationManager.createNotificationChannel(notificationChannel);
        } else if (playSound) {
            notificationManager.deleteNotificationChannel(channelId);
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            configureChannel(playVibrate, notificationChannel);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    /**
     * When the flag is true the channel gets no sound, an empty vibration pattern, and lights and
     * vibration off. When false it gets the system default notification sound and default audio
     * attributes, with lights and vibration on.
     */
    private void configureChannel(boolean playSound, NotificationChannel notificationChannel) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (playSound) {
                notificationChannel.setSound(null, null);
                notificationChannel.setVibrationPattern(new long[]{});
            } else {
                notificationChannel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                notificationChannel.setVibrationPattern(new long[]{});
            }
            notificationChannel.enableLights(!playSound);
            notificationChannel.enableVibration(!playSound);
        }
    }

    private final int typeOne = 1;
    private final int typeTwo = 2;
    private final int typeThree = 3;

    /**
     * Decoded keys compared against soundType in getSoundUri.
     */
    private final String iphoneSoundKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String goldSoundKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Decoded markers that showNotification replaces in the bottom title and content.
     */
    private final String placeholderMarker = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String placeholderText = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Placeholder substitution and the custom layout are used only when both bottomTitle and
     * bottomContent are non-empty. Otherwise title and content go on the standard layout, whatever
     * the type.
     */
    public void showNotification(Context context, NotificationConfig config, int notifyId, PendingIntent pendingIntent, String title, String content, String bottomTitle, String bottomContent, int type, String pictureUrl, String soundType) {
        Uri soundUri = getSoundUri(context, soundType);
        String bottom_title = title;
        String bottom_content = content;
        if (!TextUtils.isEmpty(bottomTitle) && !TextUtils.isEmpty(bottomContent)) {
            // The decoded default user name is replaced by the name saved in ConfigManager when
            // one exists.
            String userName = StringDecoder.decode(new byte[]{}, new byte[]{});
            String saveName = ConfigManager.getInstance().getSavedName();
            if (!TextUtils.isEmpty(saveName)) {
                userName = saveName;
            }
            String name = StringDecoder.decode(new byte[]{}, new byte[]{});
            IAccountService accountService = RouterManager.getInstance().getAccountService();
            // Every occurrence is replaced in both strings: placeholderMarker by the user name and
            // placeholderText by the decoded name.
            if (bottomTitle.contains(placeholderMarker)) {
                bottomTitle = bottomTitle.replace(placeholderMarker, userName);
            }
            if (bottomTitle.contains(placeholderText)) {
                bottomTitle = bottomTitle.replace(placeholderText,name);
            }
            if (bottomContent.contains(placeholderMarker)) {
                bottomContent = bottomContent.replace(placeholderMarker, userName);
            }
            if (bottomContent.contains(placeholderText)) {
                bottomContent = bottomContent.replace(placeholderText,name);
            }
            bottom_title = bottomTitle;
            bottom_content = bottomContent;
            // Types 1 and 2 return here after handing off to the custom layout; other types fall
            // through to the standard builder with the substituted texts.
            if (type == typeOne || type == typeTwo) {
                showCustomNotification(context, config, notifyId, pendingIntent, bottom_title, bottom_content, type, pictureUrl, soundUri);
                return;
            }
        }
        android.app.Notification.Builder builder = createBuilder(context, pendingIntent, soundUri);

        // Both texts are parsed as HTML, so markup in them is rendered rather than shown
        // literally.
        builder.setContentTitle(Html.fromHtml(bottom_title));
        builder.setContentText(Html.fromHtml(bottom_content));

        // 类型 3 时不显示大图标
        if (type != 3) {
            // Only type 3 skips the large icon; every other type reaching this point gets the app
            // icon.
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.business_app_icon);
            builder.setLargeIcon(bitmap);
        }
        // The channel is created and bound before build(), so the built notification carries the
        // channel id.
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        createChannelAndBind(config, soundUri, builder, manager);
        Notification not = builder.build();
        // On ROM_TYPE_BRAND_D devices the notification is also marked ongoing. Assigning flags
        // replaces whatever build() had set rather than adding to it.
        if (DeviceUtils.getRomType() == DeviceUtils.ROM_TYPE_BRAND_D) {
            not.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;
        } else {
            not.flags = Notification.FLAG_AUTO_CANCEL ;
        }
        manager.notify(notifyId, not);
        PushAutoTrackHelper.onNotify(manager, notifyId, not);
    }

    /**
     * Shows the notification on the notification_custom layout. Type 1 puts the picture on the
     * right, type 2 on the left, and any other type hides both image views. When there is a
     * picture, posting waits for Glide to fetch it.
     */
    private void showCustomNotification(Context context, NotificationConfig config, int notifyId, PendingIntent pendingIntent, String title, String content, int type, String pictureUrl, Uri soundUri) {
        final RemoteViews mRemoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_custom);
        mRemoteViews.setTextViewText(R.id.tv_title, Html.fromHtml(title));
        mRemoteViews.setTextViewText(R.id.tv_content, Html.fromHtml(content));

        // Stays 0 for types other than 1 and 2, which later selects the path that posts without
        // fetching a picture.
        int imageId = 0;
        switch (type) {
            case 1:
                imageId = R.id.iv_right;
                mRemoteViews.setViewVisibility(R.id.iv_left, View.GONE);
                mRemoteViews.setViewVisibility(R.id.iv_right, View.VISIBLE);
                break;
            case 2:
                imageId = R.id.iv_left;
                mRemoteViews.setViewVisibility(R.id.iv_left, View.VISIBLE);
                mRemoteViews.setViewVisibility(R.id.iv_right, View.GONE);
                break;
            default:
                mRemoteViews.setViewVisibility(R.id.iv_left, View.GONE);
                mRemoteViews.setViewVisibility(R.id.iv_right, View.GONE);
                break;
        }

        // Failures while reading or applying the colors are only logged, so the notification is
        // still posted with the layout's own colors.
        try {
            if (isLightBackground(context)) {
                mRemoteViews.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.custom_notification_title_color));
                mRemoteViews.setTextColor(R.id.tv_content, context.getResources().getColor(R.color.custom_notification_content_color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        android.app.Notification.Builder builder = createBuilder(context, pendingIntent, soundUri);
        builder.setContent(mRemoteViews);

        NotificationManager manager = context.getSystemService(NotificationManager.class);
        createChannelAndBind(config, soundUri, builder, manager);
        Notification notification = builder.build();
        // Custom notifications are always marked ongoing as well as auto-cancel, on every ROM.
        notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;

        // 有大图，通过Glide异步加载
        if (imageId != 0 && !TextUtils.isEmpty(pictureUrl)) {
            // Copied into a final local because imageId is reassigned in the switch and so cannot
            // be captured by the anonymous listener.
            int imageViewId = imageId;
            ThreadUtils2.post(new Runnable() {
                @Override
                public void run() {
                    Glide.with(context.getApplicationContext())
                            .asBitmap()
                            .load(pictureUrl)
                            .listener(new RequestListener<Bitmap>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                    // A failed load still posts the notification, only without the
                                    // picture; returning false lets Glide continue its normal
                                    // failure handling.
                                    if (manager != null) {
                                        manager.notify(notifyId, notification);
                                        PushAutoTrackHelper.onNotify(manager, notifyId, notification);
                                    }
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                    // The bitmap goes into the same RemoteViews already held by
                                    // the built notification before posting. Returning true tells
                                    // Glide the listener consumed the resource, so the target does
                                    // not receive it.
                                    mRemoteViews.setImageViewBitmap(imageViewId, resource);
                                    if (manager != null) {
                                        manager.notify(notifyId, notification);
                                        PushAutoTrackHelper.onNotify(manager, notifyId, notification);
                                    }
                                    return true;
                                }
                            })
                            .submit();
                }
            });
        } else { // 无大图，直接显示通知
            // No picture to fetch, so the notification is posted at once.
            if (manager != null) {
                manager.notify(notifyId, notification);
                PushAutoTrackHelper.onNotify(manager, notifyId, notification);
            }
        }
    }

    /**
     * Base builder shared by both layouts: max priority, current time shown, auto-cancel, the
     * given content intent and the sound URI. Builder sound applies only before Android O; later
     * versions take sound from the channel. The colored small icon is used where
     * DeviceUtils.isSpecialRomDevice() is true, the white one elsewhere.
     */
    private android.app.Notification.Builder createBuilder(Context context, PendingIntent pendingIntent, Uri soundUri) {


        int smallIcon = DeviceUtils.isSpecialRomDevice() ? R.drawable.business_app_icon_small : R.drawable.business_app_icon_small_white;
        android.app.Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(smallIcon)
                .setSound(soundUri)
                .setPriority(Notification.PRIORITY_MAX)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        // Private visibility hides the notification's content on a secure lock screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setVisibility(Notification.VISIBILITY_PRIVATE);
        }
        return builder;
    }

    /**
     * Unlike recreateChannel, this always calls createNotificationChannel with high importance.
     * For an existing id Android keeps the existing importance and sound, so soundUri only takes
     * effect when the channel is first created.
     */
    private void createChannelAndBind(NotificationConfig config, Uri soundUri, android.app.Notification.Builder builder, NotificationManager manager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = config.defaultKey;
            String channelName = config.keyBase;
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            setChannelSound(soundUri, channel);
            manager.createNotificationChannel(channel);
            builder.setChannelId(config.defaultKey);
        }
    }

    private void setChannelSound(Uri soundUri, NotificationChannel channel) {
        // A null URI leaves the channel's default sound untouched.
        if (soundUri == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channel.setSound(soundUri, new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build());
        }
    }

    /**
     * Concatenates a decoded prefix, the package name, a decoded separator and the raw sound
     * resource id. A soundType matching neither key yields null, meaning no custom sound.
     */
    private Uri getSoundUri(Context context, String soundType) {
        Uri soundUri = null;
        if (soundType.equals(iphoneSoundKey)) {
            soundUri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + R.raw.notify_iphone);
        } else if (soundType.equals(goldSoundKey)) {
            soundUri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + R.raw.notify_gold);
        }
        return soundUri;
    }


    /**
     * 获取通知的前景色判断通知背景颜色
     */
    private boolean isLightBackground(Context context) {
        // True when the system's default notification text color is far from black by the test in
        // isColorSimilar; custom title and content colors are then applied.
        int color = getTextColor(context);
        return !isColorSimilar(Color.BLACK, color);
    }

    /**
     * Builds an empty notification only to get the system's default content layout id: from
     * contentView before Android N, from createContentView() afterwards. It inflates that layout
     * and reads the android.R.id.title text color, scanning the whole tree when that view is
     * absent.
     */
    private int getTextColor(Context context) {
        android.app.Notification.Builder builder = new android.app.Notification.Builder(context);
        Notification notification = builder.build();
        int layoutId;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            layoutId = notification.contentView.getLayoutId();
        } else {
            layoutId = builder.createContentView().getLayoutId();
        }
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, null, false);
        if (viewGroup.findViewById(android.R.id.title) != null) {
            return ((TextView) viewGroup.findViewById(android.R.id.title)).getCurrentTextColor();
        }
        return findTextColor(viewGroup);
    }

    /**
     * Both colors are forced opaque and compared by distance in RGB space. Example: black against
     * 0xFF333333 gives sqrt(3 × 51²) ≈ 88.3, below 180, so similar. Black against 0xFF757575 gives
     * sqrt(3 × 117²) ≈ 202.6, so not similar.
     */
    private boolean isColorSimilar(int color1, int color2) {
        color1 = color1 | 0xFF000000;
        color2 = color2 | 0xFF000000;
        int r = Color.red(color1) - Color.red(color2);
        int g = Color.green(color1) - Color.green(color2);
        int b = Color.blue(color1) - Color.blue(color2);
        double value = Math.sqrt(r * r + g * g + b * b);
        if (value < 180.00000) {
            return true;
        }
        return false;
    }

    /**
     * Breadth-first walk over nested ViewGroups, using the list as a queue. The color of the last
     * qualifying TextView visited wins, and 0 is returned when none qualifies.
     */
    private int findTextColor(ViewGroup viewGroup) {
        int color = 0;
        LinkedList<ViewGroup> viewTree = new LinkedList<>();
        viewTree.add(viewGroup);
        while (viewTree.size() > 0) {
            ViewGroup vg = viewTree.getFirst();
            for (int i = 0; i < vg.getChildCount(); i++) {
                if (vg.getChildAt(i) instanceof ViewGroup) {
                    viewTree.add((ViewGroup) vg.getChildAt(i));
                } else {
                    // A current text color of -1, which is opaque white (0xFFFFFFFF), is skipped.
                    if (vg.getChildAt(i) instanceof TextView && ((TextView) vg.getChildAt(i)).getCurrentTextColor() != -1) {
                        color = ((TextView) vg.getChildAt(i)).getCurrentTextColor();
                    }
                }
            }
            // Removing the processed group after its children are queued advances the queue to the
            // next group.
            viewTree.remove(vg);
        }
        return color;
    }
}
