/*
 * Adapts an AdStyle to AdStyleRender by placing a NativeAdContainer between the style's own
 * container and that container's former parent, so the ad SDK's container type encloses the
 * rendered views. The constructor does this reparenting once. Afterwards every overridden method
 * except getContainer forwards its call straight to the wrapped style, while getContainer hands
 * out the new outer view. Each method also times its own body with System.currentTimeMillis and
 * prints the elapsed milliseconds with a decoded suffix only when that value exceeds a fixed
 * threshold.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.view.style.AdStyle;
import com.telmeno.core.adcore.ad.view.style.AdStyleRender;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

public class AdStyleWrapper implements AdStyleRender {
    /**
     * The style being decorated; its views, context and flags are read from it on each call rather
     * than cached here.
     */
    protected final AdStyle wrapped;
    /**
     * Outer NativeAdContainer created in the constructor; it takes the style container's former
     * slot in the hierarchy and holds that container as the child added here.
     */
    protected final NativeAdContainer containerContainer;
    /**
     * Precondition: style.getContainer() must be non-null, because its context builds the new
     * container and its parent decides whether reparenting happens.
     */
    public AdStyleWrapper(AdStyle style) {
        this.wrapped = style;
        ViewGroup container = style.getContainer();
        containerContainer = new NativeAdContainer(container.getContext());
        // With a parent, the new container must take the old one's exact place. The index is read
        // before removal so siblings keep their order, and the original layout params move to the
        // outer view. Example: a container at index 2 of a LinearLayout leaves index 2, and the
        // NativeAdContainer is inserted at index 2 with the same params.
        if (container.getParent() != null) {
            ViewGroup group = (ViewGroup) container.getParent();
            int index = group.indexOfChild(container);
            // Removal has to come before the addView at the end of the constructor, because
            // Android throws IllegalStateException when adding a view that still has a parent.
            group.removeView(container);
            group.addView(containerContainer, index, container.getLayoutParams());
            // The inner container now fills the outer one, since its old params described the slot
            // in the former parent, not in the NativeAdContainer.
            container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Without a parent the inner container is only nested, and the outer view stays detached
        // until the caller attaches what getContainer returns.
        containerContainer.addView(container);
    }


    /**
     * Accessors like this one return whatever the wrapped style returns, null included, so these
     * are the same view instances that now sit inside the nested container.
     */
    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        TextView returnData = wrapped.getTitleView();
        long realTime = System.currentTimeMillis() - startTime;
        if (realTime > 1679038286665L) {
            System.out.println(realTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnData;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        ImageView returnData = wrapped.getIconView();
        long realTime = System.currentTimeMillis() - startTime;
        if (realTime > 1679038286665L) {
            System.out.println(realTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnData;
    }

    @Override
    public TextView getDescView() {
        long startTime = System.currentTimeMillis();
        TextView returnData = wrapped.getDescView();
        long realTime = System.currentTimeMillis() - startTime;
        if (realTime > 1679038286665L) {
            System.out.println(realTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnData;
    }

    @Override
    public TextView getButtonView() {
        long startTime = System.currentTimeMillis();
        TextView returnData = wrapped.getButtonView();
        long realTime = System.currentTimeMillis() - startTime;
        if (realTime > 1679038286665L) {
            System.out.println(realTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnData;
    }

    @Override
    public View getLogoView() {
        long startTime = System.currentTimeMillis();
        View returnData = wrapped.getLogoView();
        long realTime = System.currentTimeMillis() - startTime;
        if (realTime > 1679038286665L) {
            System.out.println(realTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnData;
    }

    @Override
    public ImageView getImageView() {
        long startTime = System.currentTimeMillis();
        ImageView returnData = wrapped.getImageView();
        long realTime = System.currentTimeMillis() - startTime;
        if (realTime > 1679038286665L) {
            System.out.println(realTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnData;
    }

    @Override
    public int getAdTagResId() {
        long startTime = System.currentTimeMillis();
        int returnData = wrapped.getAdTagResId();
        long realTime = System.currentTimeMillis() - startTime;
        if (realTime > 1679038286665L) {
            System.out.println(realTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnData;
    }

    @Override
    public void setVisible(boolean visible) {
        long startTime = System.currentTimeMillis();
        wrapped.setVisible(visible);
        long realTime = System.currentTimeMillis() - startTime;
        if (realTime > 1679038286665L) {
            System.out.println(realTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the outer NativeAdContainer, not the style's own container, so callers that attach
     * or measure the ad work with the wrapper view. The cast to T is unchecked; a caller binding T
     * to an unrelated ViewGroup subtype gets a ClassCastException at its own assignment.
     */
    @Override
    public <T extends ViewGroup> T getContainer() {
        long startTime = System.currentTimeMillis();
        NativeAdContainer returnData = containerContainer;
        long realTime = System.currentTimeMillis() - startTime;
        if (realTime > 1679038286665L) {
            System.out.println(realTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (T) returnData;
    }

    @Override
    public ImageView getCloseView() {
        long startTime = System.currentTimeMillis();
        ImageView returnData = wrapped.getCloseView();
        long realTime = System.currentTimeMillis() - startTime;
        if (realTime > 1679038286665L) {
            System.out.println(realTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnData;
    }

    @Override
    public Context getContext() {
        long startTime = System.currentTimeMillis();
        Context returnData = wrapped.getContext();
        long realTime = System.currentTimeMillis() - startTime;
        if (realTime > 1679038286665L) {
            System.out.println(realTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnData;
    }

    /**
     * Delegated to the style, so the root view reported here can differ from the outer view
     * returned by getContainer.
     */
    @Override
    public ViewGroup getAdRootView() {
        long startTime = System.currentTimeMillis();
        ViewGroup returnData = wrapped.getAdRootView();
        long realTime = System.currentTimeMillis() - startTime;
        if (realTime > 1679038286665L) {
            System.out.println(realTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnData;
    }

    @Override
    public void setClickable(boolean clickable) {
        long startTime = System.currentTimeMillis();
        wrapped.setClickable(clickable);
        long realTime = System.currentTimeMillis() - startTime;
        if (realTime > 1679038286665L) {
            System.out.println(realTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public View getVideoView() {
        long startTime = System.currentTimeMillis();
        View returnData = wrapped.getVideoView();
        long realTime = System.currentTimeMillis() - startTime;
        if (realTime > 1679038286665L) {
            System.out.println(realTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnData;
    }

    @Override
    public void setFocusable(boolean focusable) {
        long startTime = System.currentTimeMillis();
        wrapped.setFocusable(focusable);
        long realTime = System.currentTimeMillis() - startTime;
        if (realTime > 1679038286665L) {
            System.out.println(realTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The presenter goes to the wrapped style only; this wrapper keeps no reference to it.
     */
    @Override
    public void setAdPresenter(BaseAdPresenter<?> adPresenter) {
        long startTime = System.currentTimeMillis();
        wrapped.setAdPresenter(adPresenter);
        long realTime = System.currentTimeMillis() - startTime;
        if (realTime > 1679038286665L) {
            System.out.println(realTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
