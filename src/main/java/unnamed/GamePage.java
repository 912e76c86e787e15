/*
 * onCreateView stacks the Cocos GL surface and an ad container in one FrameLayout. Before it binds
 * the bridge, it registers a CocosServiceImpl with RouterManager if none is present. onDestroyView
 * destroys the bridge and recycles the bridge handle before the base teardown. Tasks from the base
 * fragment's postTask run on the GL thread through runOnGLThread.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.syvetor.business.cocos.CocosServiceImpl;
import com.syvetor.business.cocos.bridge.CocosBridgeHandle;
import com.syvetor.business.cocos.bridge_interface.CocosInterfaceImpl;
import com.syvetor.business.fragment.CocosBaseFragment;
import com.syvetor.business.router.cocos.ICocosService;
import com.syvetor.business.view.FeedAdContainerView;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/** The game screen: the engine's view with the ad layer over it, bound to the game's bridge. */
public class GamePage extends CocosBaseFragment {
    private Cocos2dxGLSurfaceView glView;
    private FeedAdContainerView contentView;
    private CocosInterfaceImpl bridge;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order in which views are added sets their drawing order, so the ad layer, added
        // second, draws over the game view.
        FrameLayout root = new FrameLayout(requireContext());
        glView = new Cocos2dxGLSurfaceView(requireContext());
        contentView = new FeedAdContainerView(requireContext());
        root.addView(glView);
        root.addView(contentView);
        // A provider is registered only when missing, so creating the page again does not replace
        // an existing one.
        if (RouterManager.getInstance().getCocosService() == null) {
            RouterManager.getInstance().addProvider(ICocosService.class, new CocosServiceImpl());
        }
        bridge = new CocosInterfaceImpl(this);
        CocosBridgeHandle.bindBridge(bridge, glView);
        return root;
    }

    @Override
    public void onDestroyView() {
        // bridge is set in onCreateView, so this relies on the view having been created.
        bridge.destroy();
        CocosBridgeHandle.recycle();
        super.onDestroyView();
    }

    public FeedAdContainerView getContentView() {
        return contentView;
    }

    public void runOnGLThread(Runnable task) {
        // Before onCreateView, glView is null and the task is dropped, not queued.
        if (glView != null) {
            glView.queueEvent(task);
        }
    }

    @Override
    protected void postTask(Runnable task) {
        // Sends the base fragment's tasks to the GL thread.
        runOnGLThread(task);
    }
}
