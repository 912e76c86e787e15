/*
 * Customizes the adapter library's load-more footer. It supplies the footer layout and the view
 * ids for its loading, failed and end states. Before the base class binds the footer, it writes
 * any texts the caller has set into the no-more-data and fail labels.
 */
package com.syvetor.business.view.refreshlayout;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;

public class SimpleLoadMoreView
  extends LoadMoreView
{
  private String failPromptText;
  private String noMoreDataText;
  
  @Override
  public void convert(BaseViewHolder holder)
  {
    // A null or empty text leaves the label as the layout defines it.
    if (!TextUtils.isEmpty(this.noMoreDataText)) {
      holder.setText(R.id.tv_no_more_data, this.noMoreDataText);
    }
    if (!TextUtils.isEmpty(this.failPromptText)) {
      holder.setText(R.id.tv_fail_prompt, this.failPromptText + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    // Runs after the labels are filled so the base class can then show the view for the current
    // load state.
    super.convert(holder);
  }
  
  @Override
  protected int getLoadEndViewId()
  {
    return R.id.load_more_load_end_view;
  }
  
  @Override
  protected int getLoadFailViewId()
  {
    return R.id.load_more_load_fail_view;
  }
  
  @Override
  public int getLayoutId()
  {
    return R.layout.view_simple_load_more;
  }
  
  @Override
  protected int getLoadingViewId()
  {
    return R.id.load_more_loading_view;
  }
  
  /**
   * Stored only; the label changes on the next convert call.
   */
  public void setFailPromptText(String text)
  {
    this.failPromptText = text;
  }
  
  public void setNoMoreDataText(String text)
  {
    this.noMoreDataText = text;
  }
}
