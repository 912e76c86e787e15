/*
 * Builds action-bar buttons for a web page from an ActionBarButtonList and runs each button's
 * script in the bound web view when it is tapped. bind either inflates one view per button or, for
 * the more type, a single overflow button that opens an ActionBarButtonWindow listing the buttons,
 * with this controller as its callback. Both paths end in onButtonClicked, which prefixes the
 * button's javascript and evaluates it through WebViewHelper. release drops the web view and group
 * references and releases the window, after which onButtonClicked does nothing.
 */
package com.syvetor.business.web.actionbarbutton.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvetor.business.R;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.web.WebViewHelper;
import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonBean;
import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonList;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 菜单实现类
 */
public class ActionBarButtonController implements ActionBarButtonCallback {

	private BaseWebView webView;
	public Context context;
	public ActionBarButtonList buttonList;
	private LinearLayout group;
	/**
	 * Created on the first more-type bind and reused by later binds until release.
	 */
	private ActionBarButtonWindow buttonWindow;

	public ActionBarButtonController(Context context) {
		this.context = context;
	}

    public void bind(ActionBarButtonList buttonList,final LinearLayout group,BaseWebView webView){
    	this.buttonList = buttonList;
    	this.webView = webView;
    	this.group = group;
    	// Clearing the group first means a repeat bind replaces the earlier buttons instead of
    	// adding to them.
    	group.removeAllViews();
    	LayoutInflater inflater = LayoutInflater.from(context);
    	if(!buttonList.isMoreType()){
    		final int button_count = buttonList.getButtons().size();
    		for (int i = 0; i < button_count; i++) {
    			final ActionBarButtonBean actionBarButtonBean = buttonList.getButtons().get(i);
    			final RelativeLayout parent = (RelativeLayout)inflater.inflate(R.layout.webview_action_bar_button,null);
    			group.addView(parent);
    			// Type 0 shows only the icon image and type 1 only the text, while any other value
    			// shows the icon plus a caption from getText.
    			if(actionBarButtonBean.getType()==0){
    				Glide.with(parent.getContext()).load(actionBarButtonBean.getSrc()).into((ImageView)parent.findViewById(R.id.icon));
    				parent.findViewById(R.id.icon).setVisibility(View.VISIBLE);
    			}else if(actionBarButtonBean.getType()==1){
    				((TextView)parent.findViewById(R.id.text)).setText(actionBarButtonBean.getSrc());
    				parent.findViewById(R.id.text).setVisibility(View.VISIBLE);
    			}else{
    				Glide.with(parent.getContext()).load(actionBarButtonBean.getSrc()).into((ImageView)parent.findViewById(R.id.icon));
    				parent.findViewById(R.id.icon).setVisibility(View.VISIBLE);
    				((TextView)parent.findViewById(R.id.text2)).setText(actionBarButtonBean.getText());
    				parent.findViewById(R.id.text2).setVisibility(View.VISIBLE);
    			}
    			if(actionBarButtonBean.hasRedPoint()){
    				parent.findViewById(R.id.redpoint).setVisibility(View.VISIBLE);
    			}
    			// The position is kept as the view's tag, so the listener looks up the bean by
    			// index in the controller's current buttonList when the button is tapped.
    			parent.setTag(i);
    			parent.setOnClickListener(new View.OnClickListener() {
    				@Override
    				public void onClick(View view) {
    					int index = (Integer) view.getTag();
    					onButtonClicked(index);
    					ActionBarButtonBean bean = ActionBarButtonController.this.buttonList.getButtons().get(index);
    					// The script has already run; the red point is cleared in the bean and
    					// hidden in this view, so it shows only until the first tap.
    					if(bean.hasRedPoint()){
    						bean.clearRedPoint();
    						view.findViewById(R.id.redpoint).setVisibility(View.INVISIBLE);
    					}
						SensorsDataAutoTrackHelper.trackViewOnClick(view);
    				}
    			});
    		}
    	}else{
    		 final RelativeLayout parent = (RelativeLayout)inflater.inflate(R.layout.webview_action_bar_button_more,null);
   			if(buttonList.hasRedpoint()){
   				parent.findViewById(R.id.redpoint).setVisibility(View.VISIBLE);
   			}
    		 group.addView(parent);
    		 if(buttonWindow == null){
    			 buttonWindow = new ActionBarButtonWindow(context);
    		 }
    		 // The window's buttons are replaced on each bind, and this controller is the
    		 // callback, so taps inside the window reach onButtonClicked.
    		 buttonWindow.setButtons(buttonList.getButtons(),this);
    		 parent.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
	        		 // The x offset moves the dropdown left by its width minus 30% of the anchor
	        		 // width, so its right edge lands 30% into the button. For example, a 300px
	        		 // window and a 100px button give an offset of -270.
	        		 buttonWindow.showAsDropDown(parent, (-buttonWindow.getWidth()+(int)(parent.getWidth()*0.3f)), 0);
					 SensorsDataAutoTrackHelper.trackViewOnClick(v);
				}
			 });
    	}
    }

	@Override
	public void onButtonClicked(int index) {
        // Returns without action once release has cleared webView, or when the bean at index is
        // null. index must lie within the list, or get throws.
        if(webView!=null&&buttonList.getButtons().get(index)!=null){
        	ActionBarButtonBean bean = buttonList.getButtons().get(index);
        	WebViewHelper.evaluateScript(webView,StringDecoder.decode(new byte[]{}, new byte[]{})+bean.getJavascript());
        	// In more mode the overflow button is the group's first child. Its red point is hidden
        	// once the list reports none left, and group is still set here because release clears
        	// it together with webView.
        	if(buttonList.isMoreType()&&!buttonList.hasRedpoint()){
        		group.getChildAt(0).findViewById(R.id.redpoint).setVisibility(View.INVISIBLE);
        	}
        }
	}

	/**
	 * buttonList and context stay set after release; only the view references and the window are
	 * dropped.
	 */
	public void release(){
		webView = null;
		group = null;
		if(buttonWindow!=null){
			buttonWindow.release();
			buttonWindow = null;
		}
	}
}
