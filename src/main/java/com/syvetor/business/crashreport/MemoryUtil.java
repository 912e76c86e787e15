/*
 * Builds a text memory report for this process and offers a static keyboard helper. The
 * constructor keeps the ActivityManager and the current pid, and finds by reflection a method that
 * takes an int array. getMemoryReport calls it through getProcessMemoryInfo, then appends PSS and
 * dirty-page counts for dalvik, native and other memory, plus Java runtime and native heap
 * figures. Failures in lookup or invocation are swallowed, so the report is null rather than an
 * exception. hideKeyboard shares no state with the rest.
 */
package com.syvetor.business.crashreport;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MemoryUtil {
	/**
	 * Stays null if the reflective lookup failed. The report is then null.
	 */
	private Method getMemoryInfoMethod = null;
	private ActivityManager activityManager = null;
	private int[] pids = null;

	/**
	 * All failures are swallowed, so some fields may stay null after construction.
	 */
	public MemoryUtil(Context context) {
		try {
			activityManager = context.getSystemService(ActivityManager.class);
			pids = new int[] { android.os.Process.myPid() };
			Class<?> class1 = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
			getMemoryInfoMethod = class1.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[] { int[].class });
		} catch (Exception e) {
		}
	}

	private Debug.MemoryInfo getProcessMemoryInfo() {
		Debug.MemoryInfo memoryInfo = null;
		if (getMemoryInfoMethod != null) {
			try {
				Object[] numArray = new Object[] { this.pids };
				Object object = getMemoryInfoMethod.invoke(activityManager, numArray);
				// Expects an array with at least one element. A wrong type or an empty array
				// throws, is caught, and gives null.
				memoryInfo = ((Debug.MemoryInfo[]) object)[0];
			} catch (Exception e) {
			}
		}
		return memoryInfo;
	}

	public String getMemoryReport() {
		String result = null;
		Debug.MemoryInfo memoryInfo = getProcessMemoryInfo();
		if (memoryInfo != null) {
			result = StringDecoder.decode(new byte[]{}, new byte[]{})
					+ memoryInfo.dalvikPss
					+ StringDecoder.decode(new byte[]{}, new byte[]{})
					+ memoryInfo.dalvikSharedDirty
					+ StringDecoder.decode(new byte[]{}, new byte[]{})
					+ memoryInfo.dalvikPrivateDirty
					+ StringDecoder.decode(new byte[]{}, new byte[]{})
					+ memoryInfo.nativePss
					+ StringDecoder.decode(new byte[]{}, new byte[]{})
					+ memoryInfo.nativeSharedDirty
					+ StringDecoder.decode(new byte[]{}, new byte[]{})
					+ memoryInfo.nativePrivateDirty
					+ StringDecoder.decode(new byte[]{}, new byte[]{})
					+ memoryInfo.otherPss
					+ StringDecoder.decode(new byte[]{}, new byte[]{})
					+ memoryInfo.otherSharedDirty
					+ StringDecoder.decode(new byte[]{}, new byte[]{})
					+ memoryInfo.otherPrivateDirty + StringDecoder.decode(new byte[]{}, new byte[]{});
			long totalMemory = Runtime.getRuntime().totalMemory();
			long freeMemory = Runtime.getRuntime().freeMemory();
			// Runtime values are bytes. Dividing twice by 1024f gives megabytes with fractions:
			// 33554432 gives 32.0.
			result = result + StringDecoder.decode(new byte[]{}, new byte[]{}) + (totalMemory / 1024f / 1024f) + StringDecoder.decode(new byte[]{}, new byte[]{});
			result = result + StringDecoder.decode(new byte[]{}, new byte[]{}) + ((totalMemory - freeMemory) / 1024f / 1024f)
					+ StringDecoder.decode(new byte[]{}, new byte[]{});
			// Divided only once, so this is kilobytes: 2097152 bytes gives 2048.0.
			result = result + StringDecoder.decode(new byte[]{}, new byte[]{}) + (freeMemory / 1024f)
					+ StringDecoder.decode(new byte[]{}, new byte[]{});
			// Shifting right by 10 divides by 1024 and truncates: 5000000 bytes gives 4882.
			long nativeHeapSize = Debug.getNativeHeapSize() >> 10;
			long nativeHeapAllocatedSize = Debug.getNativeHeapAllocatedSize() >> 10;
			long nativeHeapFreeSize = Debug.getNativeHeapFreeSize() >> 10;
			result = result + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeHeapSize + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeHeapAllocatedSize
					+ StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeHeapFreeSize
					+ StringDecoder.decode(new byte[]{}, new byte[]{});
		}
		return result;
	}

	/**
	 * Calls an InputMethodManager method with the activity's window token and
	 * clears one of its fields via reflection, retrying on failure.
	 * 
	 * @param activity
	 *            - The parent activity
	 */
	public static void hideKeyboard(Activity activity) {
		if (activity == null) {
			return;
		}
		
		// Up to four attempts
		int i = 0;
		while (true) {
			i++;
			if (i == 5) {
				break;
			}

			// Any failure is swallowed and the next pass starts at once, with no delay. The loop
			// ends early only after the field has been cleared.
			try {
				InputMethodManager inputMethodManager = activity.getSystemService(InputMethodManager.class);
				if (inputMethodManager != null) {
					Method method = null;
					Class inputMethodManagerClass = InputMethodManager.class;
					method = inputMethodManagerClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[] { IBinder.class });

					if (method != null) {
						// The window token can be null while the decor view is not attached.
						method.invoke(inputMethodManager, new Object[] { activity.getWindow().getDecorView().getWindowToken() });
					}
					Field field = InputMethodManager.class.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));

					if (field != null) {
						// setAccessible lets reflection write the declared field even when it is
						// not public. The field is then set to null.
						field.setAccessible(true);
						field.set(inputMethodManager, null);
						break;
					}
				}
			} catch (Exception exception) {
				
			}

		}

	}
}
