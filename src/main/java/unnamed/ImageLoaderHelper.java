/*
 * Configures the process-wide Universal Image Loader singleton. Images are cached without a size
 * limit under PathConfig.IMAGE_CACHE_PATH, with file names built from the URI's hash code and its
 * last path segment. Network reads go through a downloader that turns an IOException into a null
 * stream. initImageLoader must run before images are loaded through ImageLoader.getInstance(), and
 * getDefaultOptions hands out one shared options object that caches in memory and on disk.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.syvetor.vipgift.StringDecoder;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.telmeno.core.base.AppContextHolder;
import com.telmeno.core.base.common.path.PathConfig;
import com.telmeno.core.base.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ImageLoaderHelper {
    // 默认的Options
    private static final DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();

    /**
     * Returns the one options instance built at class load, which enables both memory and disk
     * caching.
     */
    public static DisplayImageOptions getDefaultOptions() {
        long a = System.currentTimeMillis();
        long b = System.currentTimeMillis();
        long dTime = b - a;
        if (dTime > 1679038284593L)
            System.out.println(dTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return defaultOptions;
    }

    /**
     * com.nostra13.universalimageloader
     * Universal Image Loader
     *
     * @param context
     */
    public static void initImageLoader(Context context) {
        long a = System.currentTimeMillis();
        // init is called on the shared singleton, so the configuration built here applies to every
        // later image load in the process.
        ImageLoader.getInstance().init(
                new ImageLoaderConfiguration.Builder(context)
                        // 通知UIL保存缓存文件到缓存目录
                        .diskCache(new UnlimitedDiskCache(new File(PathConfig.IMAGE_CACHE_PATH), null, new HashCodeFileNameGenerator() {
                            @Override
                            public String generate(String imageUri) {
                                long a = System.currentTimeMillis();
                                // Every null or empty URI maps to the same fixed decoded name, so
                                // all of them share one cache file.
                                if (imageUri == null || TextUtils.isEmpty(imageUri)) {
                                    String imageUri1 = StringDecoder.decode(new byte[]{}, new byte[]{});
                                    long b = System.currentTimeMillis();
                                    long dTime = b - a;
                                    if (dTime > 1679038284593L)
                                        System.out.println(dTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    return imageUri1;
                                }
                                // Takes the URI's last path segment as the original file name; for
                                // a URI ending in /a/pic.png that is pic.png, and for a URI with
                                // no path it is null.
                                String fileName = Uri.parse(imageUri).getLastPathSegment();
                                if (fileName != null) {
                                    String extension = FileUtils.getFileExtension(fileName);
                                    // When FileUtils finds no extension, or returns the whole
                                    // name, the key is the URI's hash code plus a fixed suffix.
                                    // Otherwise the hash code, a fixed separator and the original
                                    // file name are joined, so the name stays at the end of the
                                    // key.
                                    if (extension == null || extension.equals(fileName)) {
                                        String imageUri1 = super.generate(imageUri) + StringDecoder.decode(new byte[]{}, new byte[]{});
                                        long b = System.currentTimeMillis();
                                        long dTime = b - a;
                                        if (dTime > 1679038284593L)
                                            System.out.println(dTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        return imageUri1;
                                    } else {
                                        String imageUri1 = super.generate(imageUri) + StringDecoder.decode(new byte[]{}, new byte[]{}) + fileName;
                                        long b = System.currentTimeMillis();
                                        long dTime = b - a;
                                        if (dTime > 1679038284593L)
                                            System.out.println(dTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        return imageUri1;
                                    }
                                } else {
                                    // With no path segment, the key falls back to the hash code
                                    // plus the same fixed suffix.
                                    imageUri = super.generate(imageUri) + StringDecoder.decode(new byte[]{}, new byte[]{});
                                    long b = System.currentTimeMillis();
                                    long dTime = b - a;
                                    if (dTime > 1679038284593L)
                                        System.out.println(dTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    return imageUri;
                                }

                            }
                        }))
                        // 通知UIL使用自定义DownLoader
                        .imageDownloader(new BaseImageDownloader(context) {// 自定义实现ImageDownLoader
                            @Override
                            protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
                                long a = System.currentTimeMillis();
                                // A failed network read returns null instead of throwing, so the
                                // IOException does not reach the caller of this downloader.
                                try {
                                    InputStream i = super.getStreamFromNetwork(imageUri, extra);
                                    long b = System.currentTimeMillis();
                                    long dTime = b - a;
                                    if (dTime > 1679038284593L)
                                        System.out.println(dTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    return i;
                                } catch (IOException i) {
                                    long b = System.currentTimeMillis();
                                    long dTime = b - a;
                                    if (dTime > 1679038284593L)
                                        System.out.println(dTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    return null;
                                }
                            }
                        })
                        .build());
        // The cache directory is prepared after the configuration is installed; loads started
        // after this method returns find it in place.
        FileUtils.initDirectory(PathConfig.IMAGE_CACHE_PATH);
        long b = System.currentTimeMillis();
        long dTime = b - a;
        if (dTime > 1679038284593L)
            System.out.println(dTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 检查权限
     */
    private static boolean checkPermissions() {
        // Checks two permissions named by decoded strings against the application context from
        // AppContextHolder. The result is true only when both are granted, and the second is not
        // checked if the first is denied.
        long a = System.currentTimeMillis();
        boolean b = ContextCompat.checkSelfPermission(AppContextHolder.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(AppContextHolder.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED;
        long c = System.currentTimeMillis();
        long dTime = c - a;
        if (dTime > 1679038284593L)
            System.out.println(dTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return b;
    }
}
