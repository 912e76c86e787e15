/*
 * Checks that wrapping a BannerContainerView in AdStyleWrapper puts the wrapper where the style's
 * container sat in the layout, moves the container's weighted layout params to the wrapper and
 * leaves the container matching the wrapper's width.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.telmeno.core.adcore.ad.view.style.BannerContainerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdStyleWrapperTest {

    @Test
    public void wrapperTakesTheContainersPlaceAndSizeInItsLayout() {
        Context context = RuntimeEnvironment.getApplication();
        LinearLayout layout = new LinearLayout(context);
        BannerContainerView style = new BannerContainerView(context, layout);
        style.getContainer().setLayoutParams(new LinearLayout.LayoutParams(0, 120, 1f));
        // A second child follows the container, so finding the wrapper at index 0 shows it
        // replaced the container in place rather than being appended.
        layout.addView(new View(context));
        ViewGroup wrapper = new AdStyleWrapper(style).getContainer();
        assertEquals(0, layout.indexOfChild(wrapper));
        assertEquals(1f, ((LinearLayout.LayoutParams) wrapper.getLayoutParams()).weight, 0f);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, style.getContainer().getLayoutParams().width);
    }
}
