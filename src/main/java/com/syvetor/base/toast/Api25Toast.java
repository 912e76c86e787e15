package com.syvetor.base.toast;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;

public class Api25Toast extends Toast {

    private static Field tnHandlerField;
    private static Field toastTnField;

    static {
        try {
            toastTnField = Toast.class.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            toastTnField.setAccessible(true);


            tnHandlerField = toastTnField.getType().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            tnHandlerField.setAccessible(true);

        } catch (Exception e) {
        }
    }

    public Api25Toast(Context context) {
        super(context);
    }

    // Replaces the toast's internal handler with a wrapping handler
    public static void injectSafeHandler(Toast toast) {
        try {
            Object tn = toastTnField.get(toast);
            Handler originHandler = (Handler) tnHandlerField.get(tn);
            tnHandlerField.set(tn, new HandlerWrapper(originHandler));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
