/*
 * Dispatches messages arriving on a looper-bound handler to the owning e instance and to helper
 * singletons in neighbouring packages. Each message is first logged, then routed one of two ways:
 * if its bundle carries a name that passes the cn.jiguang.e.j.a check and differs from a_2.a_3,
 * the whole bundle goes to cn.jiguang.b.d.b; otherwise message.what selects an action. Some codes
 * only schedule other codes, so 1006 and 1007 work as timers that later trigger 1011 and 1010. The
 * handler shares the owner's fields a_3 and h_3, and its log texts and bundle keys come from the
 * static table z, built once when the class loads.
 */
package cn.jiguang.b.b;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.jiguang.b.a_2;

/**
 * Runs on whatever looper is passed in, so every branch below executes on that looper's thread,
 * one message at a time.
 */
final class f extends Handler {
	/**
	 * Owning object; its h_3 is used as the context for most calls, and its a_3 is the target of
	 * message 1010.
	 */
	final e a_3;
	public f(e owner, Looper looper) {
		super(looper);
		this.a_3 = owner;
	}

	@Override
	public final void handleMessage(Message message) {
		// The superclass call comes first, then the full message text is logged before any
		// routing.
		super.handleMessage(message);
		cn.jiguang.c.d.a(z[5], z[1] + message.toString());

		// Any exception from a branch is caught and dropped, so one failing message never stops
		// later messages on this looper.
		try {
			String name = "";
			// Message.getData() creates an empty Bundle when none was set, so getLong below yields
			// 0 for a missing key instead of failing.
			Bundle data = message.getData();
			if(data != null) {
				name = data.getString(z[10]);
			}

			// A name that passes the check and differs from a_2.a_3 bypasses the code switch
			// entirely; cn.jiguang.b.d.b.a() is called before the bundle is handed over.
			if(!cn.jiguang.e.j.a(name) && !name.equals(a_2.a_3)) {
				cn.jiguang.b.d.b.a();
				cn.jiguang.b.d.b.a(this.a_3.h_3, name, data);
			} else {
				switch(message.what) {
				case 1001:
					cn.jiguang.c.d.c(z[5], z[2]);
					cn.jiguang.e.a_2.h(this.a_3.h_3.getApplicationContext());
					cn.jiguang.b.d.c.a(this.a_3.h_3, a.b);
					break;
				case 1002:
					cn.jiguang.a.c.c.a(this.a_3.h_3);
					break;
				case 1003:
					e.access$4900(this.a_3);
					break;
				case 1004:
					e.access$4800(this.a_3, true);
					break;
				case 1005:
					e.access$4800(this.a_3, false);
					break;
				case 1006:
					// Debounce: both pending timers are cancelled and 1011 is rescheduled, so a
					// burst of 1006 messages 1 second apart runs owner.e() only once, 3 seconds
					// after the last one.
					this.removeMessages(1011);
					this.removeMessages(1010);
					this.sendEmptyMessageDelayed(1011, 3000L);
					break;
				case 1007:
					// Unlike 1006, nothing is removed first, so two 1007 messages queue two 1010
					// runs, each 200 ms after its own trigger.
					this.sendEmptyMessageDelayed(1010, 200L);
					break;
				case 1010:
					// Guarded because the owner's a_3 may be null when the delayed 1010 fires.
					if(this.a_3.a_3 != null) {
						this.a_3.a_3.c();
					}
					break;
				case 1011:
					this.a_3.e();
					break;
				case 1022:
					e.access$5300(this.a_3);
					break;
				case 1031:
					cn.jiguang.e.a_2.h(this.a_3.h_3.getApplicationContext());
					break;
				case 1032:
					cn.jiguang.b.d.h.a().a(this.a_3.h_3);
					break;
				case 7301:
					e.access$5000(this.a_3, message.getData().getLong(z[6]));
					break;
				case 7303:
					e.access$5200(this.a_3, message.getData().getLong(z[6]));
					break;
				case 7304:
					e.access$4600(this.a_3, message.getData().getLong(z[6]));
					break;
				case 7306:
					// Same id lookup as the cases above, plus the sender's arg2 passed through
					// unchanged.
					e.access$4700(this.a_3, message.getData().getLong(z[6]), message.arg2);
					break;
				case 7307:
					g.b_3.set(false);
					break;
				case 7401:
					Bundle bundle = message.getData();
					if(bundle == null) {
						cn.jiguang.c.d.h(z[5], z[3]);
					} else {
						// Each value falls back to the Bundle default (0 or null) when its key is
						// missing, and all three go to h.a().b.
						int code = bundle.getInt(z[0]);
						byte[] payload = bundle.getByteArray(z[4]);
						String text = bundle.getString(z[9]);
						h.a().b(payload, text, code);
					}
					break;
				case 7402:
					Bundle extras = message.getData();
					if(extras == null) {
						cn.jiguang.c.d.h(z[5], z[11]);
					} else {
						long id = message.getData().getLong(z[6]);
						String detail = extras.getString(z[9]);
						h.a().a(id, detail, message.obj);
					}
					break;
				case 7403:
					// The object is passed on only when it is an i; a null object and an object of
					// another type are logged with different messages.
					if(message.obj != null) {
						if(message.obj instanceof i) {
							h.a().b((i)message.obj);
						} else {
							cn.jiguang.c.d.g(z[5], z[7]);
						}
					} else {
						cn.jiguang.c.d.g(z[5], z[14]);
					}
					break;
				case 7404:
					if(message.obj != null) {
						if(message.obj instanceof i) {
							h.a().a((i)message.obj);
						} else {
							cn.jiguang.c.d.g(z[5], z[13]);
						}
					} else {
						cn.jiguang.c.d.g(z[5], z[12]);
					}
					break;
				default:
					// Unknown codes are only logged, with the code appended.
					cn.jiguang.c.d.g(z[5], z[8] + message.what);
				}
			}
		} catch (Exception ignored) {
			;
		}

	}
	/**
	 * Fifteen strings filled by the static block, used as log tags, log texts and bundle keys.
	 */
	private static final String[] z;

	static {
		// Each pass turns the current temp string into characters, rewrites them in place, interns
		// the result and stores it in the next slot, with flag choosing the slot.
		String[] result = new String[15];
		int index = 0;
		String temp = "";
		int flag = -1;
		// decode the string table
		outer:
		for (; ; ) {
			char[] ch = temp.toCharArray();
			int n = ch.length;
			int i = 0;
			int j;
			if (n <= 1) {
				j = 0;
			}
			else {
				j = 1;
			}
			for (; ; ) {
				if (j == 0) {
					int k = i;
					char[] temp2 = ch;
					for (; ; ) {
						char c = temp2[i];
						int key;
						// The key for a character depends only on its position modulo 5, so the
						// same five values repeat along the string.
						switch (k % 5) {
							default:
								key = 3;
								break;
							case 0:
								key = 106;
								break;
							case 1:
								key = 72;
								break;
							case 2:
								key = 115;
								break;
							case 3:
								key = 36;
								break;
						}
						temp2[i] = (char) (key ^ c);
						i = k + 1;
						if (n != 0) {
							break;
						}
						temp2 = ch;
						k = i;
						i = n;
					}
					j = 1;
					continue;
				}
				if (n <= i) {
					temp = new String(ch).intern();
					// flag advances by one per stored string; after slot 14 is written the
					// finished array is published as z and the loop ends.
					switch (flag) {
						default:
							result[index] = temp;
							index = 1;
							temp = "";
							flag = 0;
							continue outer;
						case 0:
							result[index] = temp;
							index = 2;
							temp = "";
							flag = 1;
							continue outer;
						case 1:
							result[index] = temp;
							index = 3;
							temp = "";
							flag = 2;
							continue outer;
						case 2:
							result[index] = temp;
							index = 4;
							temp = "";
							flag = 3;
							continue outer;
						case 3:
							result[index] = temp;
							index = 5;
							temp = "";
							flag = 4;
							continue outer;
						case 4:
							result[index] = temp;
							index = 6;
							temp = "";
							flag = 5;
							continue outer;
						case 5:
							result[index] = temp;
							index = 7;
							temp = "";
							flag = 6;
							continue outer;
						case 6:
							result[index] = temp;
							index = 8;
							temp = "";
							flag = 7;
							continue outer;
						case 7:
							result[index] = temp;
							index = 9;
							temp = "";
							flag = 8;
							continue outer;
						case 8:
							result[index] = temp;
							index = 10;
							temp = "";
							flag = 9;
							continue outer;
						case 9:
							result[index] = temp;
							index = 11;
							temp = "";
							flag = 10;
							continue outer;
						case 10:
							result[index] = temp;
							index = 12;
							temp = "";
							flag = 11;
							continue outer;
						case 11:
							result[index] = temp;
							index = 13;
							temp = "";
							flag = 12;
							continue outer;
						case 12:
							result[index] = temp;
							index = 14;
							temp = "";
							flag = 13;
							continue outer;
						case 13:
							result[index] = temp;
							z = result;
							break outer;
					}
				}
				j = 0;
			}
		}
	}

}
