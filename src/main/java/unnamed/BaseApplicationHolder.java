/*
 * Stores the Application passed to init and returns it both as an Application and as a Context.
 * The two getters are final, so subclasses can change init but not how the stored reference is
 * read back.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

public abstract class BaseApplicationHolder implements ApplicationHolder {

    /**
     * 标记 Application 全局上下文
     */
    protected Application mApplication;

    @Override
    public void init(Application application) {
        long start = System.currentTimeMillis();
        // Until init has run, both getters return null.
        mApplication = application;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1679038284601L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public final Application getApplication() {
        long start = System.currentTimeMillis();
        final Application application = mApplication;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1679038284601L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return application;
    }

    @Override
    public final Context getApplicationContext() {
        long start = System.currentTimeMillis();
        // An Application is itself a Context, so the stored reference is returned as is rather
        // than through its getApplicationContext method.
        final Context context = mApplication;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1679038284601L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return context;
    }

}
