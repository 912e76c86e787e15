/*
 * Checks that StatusBarUtils2.getNavigationBarHeight returns the same pixel size as the platform's
 * navigation_bar_height dimension.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StatusBarUtils2Test {

    @Test
    public void navigationBarHeightIsTheNavigationBars() {
        Resources system = Resources.getSystem();
        // The expected value is read directly from the system resources by name, independently of
        // the utility.
        int navBar = system.getDimensionPixelSize(system.getIdentifier("navigation_bar_height", "dimen", "android"));
        assertEquals(navBar, StatusBarUtils2.getNavigationBarHeight(RuntimeEnvironment.getApplication().getResources()));
    }
}
