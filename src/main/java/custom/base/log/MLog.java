/*
 * Static logging front end that forwards messages to the Logger library, or in normalE to
 * android.util.Log, only while Global reports the DEBUG launch mode; in any other mode every call
 * does nothing. Each method logs a fixed placeholder text for a null message and otherwise uses
 * toString. The launch mode is read on every call, so changing it at runtime takes effect on the
 * next log call.
 */
package custom.base.log;

import android.util.Log;

import com.orhanobut.logger.Logger;

import custom.base.data.Global;
import custom.base.data.Mode;

public final class MLog {

	/** 日志标签 */
	private static final String tag = "torsania";

	public static final String ErrorTag = "chofn错误";

	public static void test(Object msg) {
		if (Global.getInstance().getLaunchMode() == Mode.Launch.DEBUG) {
			Logger.d(msg == null ? "msg为空" : msg.toString());
		}

	}

	public static void testE(Object msg) {
		if (Global.getInstance().getLaunchMode() == Mode.Launch.DEBUG) {
			Logger.e(msg == null ? "msg为空" : msg.toString());
		}
	}

	public static void normalE(Object msg) {
		if (Global.getInstance().getLaunchMode() == Mode.Launch.DEBUG) {
			Log.e(tag, msg == null ? "msg为空" : msg.toString());
		}
	}

	public static void d(String tag, Object msg) {
		if (Global.getInstance().getLaunchMode() == Mode.Launch.DEBUG) {
			// Tag and message are joined with no separator, so d("A", "b") logs "Ab".
			Logger.d(tag + (msg == null ? "msg为空" : msg.toString()));
		}
	}

	public static void d(Object msg) {
		if (Global.getInstance().getLaunchMode() == Mode.Launch.DEBUG) {
			Logger.d(msg == null ? "msg为空" : msg.toString());
		}
	}

	public static void v(Object msg) {
		if (Global.getInstance().getLaunchMode() == Mode.Launch.DEBUG) {
			Logger.v(msg == null ? "msg为空" : msg.toString());
		}
	}

	public static void v(String tag, Object msg) {
		if (Global.getInstance().getLaunchMode() == Mode.Launch.DEBUG) {
			Logger.v(tag + (msg == null ? "msg为空" : msg.toString()));
		}
	}

	public static void e(String tag, Object msg) {
		if (Global.getInstance().getLaunchMode() == Mode.Launch.DEBUG) {
			Logger.e(tag + (msg == null ? "msg为空" : msg.toString()));
		}
	}

	public static void e(Object msg) {
		if (Global.getInstance().getLaunchMode() == Mode.Launch.DEBUG) {
			Logger.e(msg == null ? "msg为空" : msg.toString());
		}
	}

	/**
	 * Both stressD forms log at error level through Logger.e, the same output as e.
	 */
	public static void stressD(String tag, Object msg) {
		if (Global.getInstance().getLaunchMode() == Mode.Launch.DEBUG) {
			Logger.e(tag + (msg == null ? "msg为空" : msg.toString()));
		}
	}

	public static void stressD(Object msg) {
		if (Global.getInstance().getLaunchMode() == Mode.Launch.DEBUG) {
			Logger.e(msg == null ? "msg为空" : msg.toString());
		}
	}

}
