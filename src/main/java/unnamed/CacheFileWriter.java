/*
 * Appends lines of text to a named file in the app's external files directory, doing the disk work
 * on an IO background thread so that append returns before anything is written. The constructor
 * fixes the file name once. Each append then gets the application Context from the service lookup,
 * resolves the file, deletes it first if it has grown past the size cap, and appends the text plus
 * a newline. All appends made through one instance target the same file.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.base.utils.FileHelper;

import java.io.File;

public class CacheFileWriter {

    private static final String DIR_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * The product is computed in int arithmetic before widening to long: 1024 * 1024 * 256 =
     * 268,435,456 fits in an int, but raising the last factor to 2048 would give 2^31, which
     * overflows to a negative value and would make every non-empty file look oversized.
     */
    private static final long MAX_FILE_SIZE = 1024 * 1024 * 256; // 文件默认最大 1024 * 1024 * 256 B

    /**
     * Set once in the constructor and read on the background thread by every append.
     */
    private final String fileName;

    /**
     * Package-private, so other packages get instances through Logger2.createFileWriter. A null or
     * empty name falls back to a fixed default file name.
     */
    CacheFileWriter(String name) {
        this.fileName = TextUtils.isEmpty(name)?StringDecoder.decode(new byte[]{}, new byte[]{}):name;
    }

    /**
     * Only schedules the write and returns at once, so the caller never sees IO errors. Because of
     * string concatenation, a null text is written as the four characters "null" followed by a
     * newline.
     */
    public void append(final String text) {
        long startTime = System.currentTimeMillis();
        ThreadUtils.executeByIo(new ThreadUtils.Task<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                long startTime = System.currentTimeMillis();
                Context context = ServiceManager.getService(IModuleSceneAdService.class).getApplication();
                // Without an application Context the task ends quietly and this append's text is
                // dropped, not retried.
                if (null == context) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1679038284617L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    return null;
                }

                // The file lives in a subdirectory of the app-specific external files directory.
                // That directory is per app and needs no storage permission.
                File file = new File(context.getExternalFilesDir(StringDecoder.decode(new byte[]{},
                        new byte[]{})), fileName);

                // The size is checked before writing, so a file can end up over the cap by at most
                // one appended line. The comparison is strict: a file of exactly 268,435,456 bytes
                // is kept. At 268,435,466 bytes it is deleted, and the following write recreates
                // it holding only the new line.
                long fileLength = FileHelper.getLength(file);
                if (file.exists() && fileLength > MAX_FILE_SIZE) { // 文件大小超出限制 delete file
                    FileHelper.delete(file.getPath());
                }
                
                // The true flag opens the file in append mode, so earlier lines are kept unless
                // the size check above has just deleted them.
                FileIOUtils.writeFileFromString(file, text + "\n", true);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1679038284617L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                return null;
            }
            @Override
            public void onSuccess(Object data) {
                long currentTimeMillis = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1679038284617L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onCancel() {
                long currentTimeMillis = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1679038284617L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            // An exception thrown in doInBackground, such as a failed write, arrives here and goes
            // no further: it is not rethrown and not logged.
            @Override
            public void onFail(Throwable t) {
                long currentTimeMillis = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1679038284617L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679038284617L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

}
