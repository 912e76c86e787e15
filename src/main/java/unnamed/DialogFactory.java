/*
 * Builds a loading dialog from the project's ProgressDialog widget and marks it non-cancelable
 * before handing it back; the caller shows it and must dismiss it.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.widget.ProgressDialog;

/**
 * 通用对话框工具类。
 * 提供 createProgressDialog() 方法供各功能模块复用。
 */
public class DialogFactory {

    /**
     * 创建不可取消的加载进度弹窗。
     */
    public static AlertDialog createProgressDialog(Context ctx) {
		long curr = System.currentTimeMillis();
		AlertDialog dialog = new ProgressDialog(ctx);
        // With cancel disabled, neither the back key nor a tap outside closes it, so every code
        // path that shows it must also dismiss it.
        dialog.setCancelable(false);
		long end = System.currentTimeMillis();
		long cost=end-curr;
		if(cost>1679038285039L){
			System.out.println(cost+ StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
        return dialog;
    }
}
