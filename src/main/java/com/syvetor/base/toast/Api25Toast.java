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
            toastTnField = findField(Toast.class, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.class);
            toastTnField.setAccessible(true);


            tnHandlerField = findField(toastTnField.getType(), StringDecoder.decode(new byte[]{}, new byte[]{}), Handler.class);
            tnHandlerField.setAccessible(true);

        } catch (Exception e) {
        }
    }

    // The field names are hidden strings: a field not found by name is taken by its type (a Handler, or a class
    // nested in the given type).
    private static Field findField(Class<?> owner, String name, Class<?> type) throws NoSuchFieldException {
        try {
            return owner.getDeclaredField(name);
        } catch (NoSuchFieldException e) {
            for (Field field : owner.getDeclaredFields()) {
                if (type.isAssignableFrom(field.getType()) || field.getType().getEnclosingClass() == type) {
                    return field;
                }
            }
            throw e;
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
