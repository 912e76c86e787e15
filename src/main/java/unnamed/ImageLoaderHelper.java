package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.syvetor.vipgift.StringDecoder;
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
    private static final com.nostra13.universalimageloader.core.c defaultOptions = new com.nostra13.universalimageloader.core.c.a().d(true).b(true).d();

    public static com.nostra13.universalimageloader.core.c getDefaultOptions() {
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
        com.nostra13.universalimageloader.core.d.a().a(
                new ImageLoaderConfiguration.Builder(context)
                        // 通知UIL保存缓存文件到缓存目录
                        .b(new FileDiskCache(new File(PathConfig.IMAGE_CACHE_PATH), null, new CacheFileNameGenerator() {
                            @Override
                            public String generate(String imageUri) {
                                long a = System.currentTimeMillis();
                                if (imageUri == null || TextUtils.isEmpty(imageUri)) {
                                    String imageUri1 = StringDecoder.decode(new byte[]{}, new byte[]{});
                                    long b = System.currentTimeMillis();
                                    long dTime = b - a;
                                    if (dTime > 1679038284593L)
                                        System.out.println(dTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    return imageUri1;
                                }
                                String fileName = Uri.parse(imageUri).getLastPathSegment();
                                if (fileName != null) {
                                    String extension = FileUtils.getFileExtension(fileName);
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
                        .a(new BaseImageDownloader(context) {// 自定义实现ImageDownLoader
                            @Override
                            protected InputStream d(String imageUri, Object extra) throws IOException {
                                long a = System.currentTimeMillis();
                                try {
                                    InputStream i = super.d(imageUri, extra);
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
                        .c());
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
