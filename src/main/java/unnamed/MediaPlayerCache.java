/*
 * Keeps a process-wide cache of MediaPlayer instances keyed by URL, created and prepared ahead of
 * use, and forwards disk-cache and download work to DownloadCacheManager. preload builds a player,
 * sets its audio attributes and data source, and starts asynchronous preparation. It stores the
 * player in the players map and posts an ExpiryTask to the main thread. A consumer then calls take
 * to claim the player, or the expiry task calls remove to release it after the delay. getInstance
 * must supply the instance before any other method is used.
 */
package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class MediaPlayerCache {
    public static final String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Created lazily by the first getInstance call; every later call returns the same object.
     */
    private static MediaPlayerCache instance;
    /**
     * Delay before an unclaimed preloaded player is released: 5 × 60 × 1000 = 300000 ms, i.e. five
     * minutes.
     */
    public static final int expireDelay = 5 * 60 * 1000;
    private File cacheDir;
    /**
     * Maps a URL to a player that has been handed to prepareAsync and not yet claimed; an entry
     * leaves only through take, remove or ExpiryTask.
     */
    private Map<String, MediaPlayer> players;

    /**
     * Only the first caller's context is used, to locate the cache directory; contexts passed on
     * later calls are ignored.
     */
    public static MediaPlayerCache getInstance(Context context) {
        // Every method here times itself the same way and prints the elapsed milliseconds only
        // when they exceed the fixed threshold.
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            instance = new MediaPlayerCache(context);
        }
        MediaPlayerCache result = instance;
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1679038284670L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private MediaPlayerCache(Context context) {
        String cacheDirPath = context.getCacheDir().getAbsolutePath();
        // The subdirectory sits under the app's own cache directory and is created below if
        // absent.
        this.cacheDir = new File(cacheDirPath, StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        // 确保缓存目录存在
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        
        // 初始化缓存集合
        this.players = new HashMap<>();
    }

    /**
     * 检查文件是否已缓存（在内存中）
     */
    public boolean isCached(String url) {
        long startTime = System.currentTimeMillis();
        // Reflects memory only: true from a successful preload until take, remove or expiry; false
        // when setDataSource failed.
        boolean result = players.containsKey(url);
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1679038284670L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 检查文件是否已缓存（在磁盘中）
     */
    public boolean isFileCached(String url) {
        long startTime = System.currentTimeMillis();
        // A file counts as cached only if it both exists and is readable at the path
        // DownloadCacheManager derives from the URL.
        String filePath = DownloadCacheManager.getCachePathForUrl(url);
        File file = new File(filePath);
        boolean result = file.exists() && file.canRead();
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1679038284670L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 获取缓存文件路径
     */
    public String getCachePath(String url) {
        long startTime = System.currentTimeMillis();
        String result = DownloadCacheManager.getCachePathForUrl(url);
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1679038284670L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void clearCache() {
        long startTime = System.currentTimeMillis();
        // Logs a warning and calls snapshotActiveTasks; the players map is left untouched.
        Logger2.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        DownloadCacheManager.snapshotActiveTasks();
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1679038284670L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void purgeCache() {
        long startTime = System.currentTimeMillis();
        // Logs a warning and calls resumePendingDownloads; in-memory players are not affected.
        Logger2.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        DownloadCacheManager.resumePendingDownloads();
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1679038284670L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 异步预加载
     */
    public void preload(Context context, String url) {
        // A second preload for the same URL replaces the map entry. The first ExpiryTask then
        // removes and releases the newer player when its own five minutes end.
        long startTime = System.currentTimeMillis();
        
        // 使用BufferedMediaPlayer预加载
        MediaPlayer mediaPlayer = new BufferedMediaPlayer();
        
        // 设置音频属性
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and later, audio is described with AudioAttributes as movie content; older
            // releases fall back to the music stream type.
            AudioAttributes.Builder builder = new AudioAttributes.Builder();
            builder.setContentType(AudioAttributes.CONTENT_TYPE_MOVIE);
            mediaPlayer.setAudioAttributes(builder.build());
        } else {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }

        // 设置数据源
        boolean dataSourceSet = false;
        try {
            Uri parse = Uri.parse(url);
            Log.i(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + parse);
            // Only IOException is caught; when it occurs, dataSourceSet stays false and the player
            // is neither prepared nor stored.
            mediaPlayer.setDataSource(context, parse);
            dataSourceSet = true;
        } catch (IOException e) {
            e.printStackTrace();
            dataSourceSet = false;
        }

        // 如果数据源设置成功，异步预加载
        if (dataSourceSet) {
            // 异步准备，避免阻塞
            mediaPlayer.prepareAsync();
            
            // 缓存预加载的player实例，等待消费者取
            players.put(url, mediaPlayer);
            
            // 到期后移除缓存的实例
            ThreadHandlers.postToMainDelayed(new ExpiryTask(url), expireDelay);
        }
        
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1679038284670L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Ownership passes to the caller, who must release the player; the pending ExpiryTask later
     * finds no entry and does nothing. Returns null for an unknown or expired URL.
     */
    public MediaPlayer take(String url) {
        long startTime = System.currentTimeMillis();
        MediaPlayer player;
        // containsKey guards the removal; preload only ever stores non-null players, so a hit
        // always yields a player.
        if (this.players.containsKey(url)) {
            player = this.players.remove(url);
            long endTime = System.currentTimeMillis();
            long elapsedTime = endTime - startTime;
            if (elapsedTime > 1679038284670L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return player;
        } else {
            long endTime = System.currentTimeMillis();
            long elapsedTime = endTime - startTime;
            if (elapsedTime > 1679038284670L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }

    public void remove(String url) {
        long startTime = System.currentTimeMillis();
        // Removing first and releasing afterwards keeps the map from ever holding a released
        // player; an absent key is a no-op.
        MediaPlayer player = this.players.remove(url);
        if (player != null) {
            player.release();
        }
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1679038284670L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 触发下载任务
     */
    public void download(String url) {
        long startTime = System.currentTimeMillis();
        Logger2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
        
        // 使用DownloadCacheManager进行下载
        String cacheFileName = DownloadCacheManager.buildCacheFileName(url);
        // The lambda routes the finished task to onDownloadComplete.
        DownloadCacheManager.startDownload(url, cacheFileName, task -> 
            onDownloadComplete(task)
        );
        
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1679038284670L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 下载完成回调
     */
    private static void onDownloadComplete(com.liulishuo.filedownloader.BaseDownloadTask task) {
        // Performs nothing beyond the shared timing check, so download completion changes no state
        // here.
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1679038284670L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * Inner class, so run can reach the owning cache through MediaPlayerCache.this; it holds only
     * the URL key captured at preload time.
     */
    private final class ExpiryTask implements Runnable {
        private final String key;

        public ExpiryTask(String key) {
            this.key = key;
            Logger2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        @Override
        public void run() {
            long startTime = System.currentTimeMillis();
            Logger2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Delegates to remove, so a player already claimed by take is left alone and an
            // unclaimed one is released.
            MediaPlayerCache.this.remove(this.key);
            long endTime = System.currentTimeMillis();
            long elapsedTime = endTime - startTime;
            if (elapsedTime > 1679038284669L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
