package com.renbenex;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renbenex.backend.Backend;
import com.renbenex.database.DataBaseHelper;
import com.renbenex.http.CommonPostRequestThread;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Starts the backend stand-in once, points the app at it, and drives the app from its launcher. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	/** The backend stand-in, started here unless renbenex.server names one already running. */
	protected static final Backend backend = System.getProperty("renbenex.server") == null ? Backend.start(0) : null;
	static {
		if (backend != null)
			System.setProperty("renbenex.server", backend.url());
	}

	@Before
	public void online() {
		network(true);
	}

	/** Gives the device named Wi-Fi and mobile networks, the Wi-Fi one connected or not. */
	protected static void network(boolean connected) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		for (int type : new int[] { ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE }) {
			boolean wifi = type == ConnectivityManager.TYPE_WIFI;
			NetworkInfo info = ShadowNetworkInfo.newInstance(null, type, 0, true, connected && wifi
					? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
			ReflectionHelpers.setField(info, "mTypeName", wifi ? "WIFI" : "MOBILE");
			shadowOf(cm).setNetworkInfo(type, info);
		}
	}

	/** Lets the app's server threads (such as a product sync's pages) end before the next test. */
	@After
	public void finishRequests() {
		waitFor("the app's requests to end", () -> Thread.getAllStackTraces().keySet().stream()
				.noneMatch(t -> t instanceof CommonPostRequestThread));
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper and lets the app's threads work until the condition holds. */
	protected static void waitFor(String what, BooleanSupplier done) {
		for (int i = 0; i < 500; i++) {
			idle();
			if (done.getAsBoolean())
				return;
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		fail("timed out waiting for " + what);
	}

	/** Builds the next activity the app started, once it has started one. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T next() {
		waitFor("an activity to start",
				() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		try {
			Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(c, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Starts the app as its launcher does and lets the splash delay pass. */
	protected static <T extends Activity> T launch() {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.renbenex");
		assertNotNull(intent);
		RuntimeEnvironment.getApplication().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		next();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		return next();
	}

	/** Signs a new customer up from the app's start and verifies the code: ends on Main_Drawer. */
	protected static Main_Drawer signIn(String name, String phone) {
		verify(confirm(launch(), name, phone), backend.activationCode(phone));
		return next();
	}

	/** Signs up on the SignUp screen: ends on Confirm. */
	protected static Confirm confirm(SignUp s, String name, String phone) {
		type(s, R.id.ed_name, name);
		type(s, R.id.ed_phone, phone);
		click(s, R.id.btn_signup);
		return next();
	}

	protected static void verify(Confirm c, String code) {
		type(c, R.id.txtverification_code, code);
		click(c, R.id.verification_code);
	}

	protected static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
	}

	/** Waits until a product sync has saved its Time. */
	protected static void waitForSync() {
		waitFor("the sync's Time", () -> prefs().getString("Time", null) != null);
	}

	/** The cart (table productorder) as "pname unitcase total" lines joined by ", "; null when it is empty. */
	protected static String cartRows() {
		return DatabaseUtils.stringForQuery(new DataBaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase(),
				"select group_concat(pname||' '||unitcase||' '||total, ', ') from productorder", null);
	}

	/** Opens a section from Main_Drawer's drawer. */
	protected static void drawer(Main_Drawer main, int position) {
		((ListView) main.findViewById(R.id.left_drawer)).performItemClick(null, position, position);
		idle();
	}

	/** Calls the backend's HTTP API (a path under api/) as the signed-in customer: a POST with a body, else a GET. */
	protected static JSONObject api(String path, String body) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(Constants.URL + path).openConnection();
		c.setRequestProperty("UserId", String.valueOf(prefs().getInt("member_id", 0)));
		c.setRequestProperty("TOKEN", prefs().getString("token", ""));
		if (body != null) {
			c.setDoOutput(true);
			c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
		}
		try (InputStream in = c.getInputStream()) {
			return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
	}

	protected static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	protected static void click(Activity a, int id) {
		View v = a.findViewById(id);
		assertNotNull(v);
		v.performClick();
		idle();
	}

	protected static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	protected static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	/** Answers the latest alert dialog with its positive button. */
	protected static void yes() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
