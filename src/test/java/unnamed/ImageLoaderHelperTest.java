/*
 * Checks that ImageLoaderHelper.initImageLoader initialises the shared ImageLoader singleton with
 * a disk cache rooted at PathConfig.IMAGE_CACHE_PATH, and that this directory exists afterwards.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telmeno.core.base.common.path.PathConfig;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderHelperTest {

    @Test
    public void initSetsUpTheLoaderWithItsDiskCacheFolder() {
        ImageLoaderHelper.initImageLoader(RuntimeEnvironment.getApplication());
        ImageLoader loader = ImageLoader.getInstance();
        assertTrue(loader.isInited());
        File cacheDir = loader.getDiskCache().getDirectory();
        assertEquals(new File(PathConfig.IMAGE_CACHE_PATH), cacheDir);
        assertTrue(cacheDir.isDirectory());
        // Destroying the singleton leaves it uninitialised, so a later test in the same process
        // can initialise it again.
        loader.destroy();
    }
}
