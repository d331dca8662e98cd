/*
 * Shows a splash layout, waits two seconds, then opens the main drawer or the sign-up screen
 * depending on the saved login state, and starts a paged product sync. Show posts the saved
 * LastSyncTime, a page index and the page size; responseListener parses each product of the page
 * and writes it through Product_List_Data, then ShowProduct either requests the next page or
 * resets the index and saves the current UTC time for the next sync. Show, the response handler
 * and ShowProduct call one another in a loop until no products remain, while any failure resets
 * the page index instead.
 */
package com.renbenex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.renbenex.database.Product_List_Data;
import com.renbenex.http.CommonPostRequestThread;
import com.renbenex.http.IHttpExceptionListener;
import com.renbenex.http.IHttpResponseListener;
import com.renbenex.models.ProductDetails;
import com.renbenex.utils.Utilities;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public class SplashScreen extends Activity {
	/**
	 * prepareJsonObject reads the same key through the literal "Time", so the two must stay equal.
	 */
	public static final String TIME = "Time";

	/**
	 * Paging state is static, so it is shared by every instance in the process. StartIndex is a
	 * page number: it rises by one per page and returns to 0 after the last page or a failed one.
	 */
	static int StartIndex = 0;
	/**
	 * Sent to the server as pagesize and also used by ShowProduct to count how many products the
	 * earlier pages held.
	 */
	static int PageSize = 100;
	static int TotalCount = 0;
	static int LoadedCount = 0;
	static int RemainingCount = 0;

	private Product_List_Data datasource;

	/**
	 * LastSyncTime used until a completed sync has saved one; a saved value replaces it.
	 */
	String SyncTime = "2013-01-01 00:00:00";
	ProgressDialog progressDialog;

	public final String tag = getClass().getSimpleName();
	int total = 0;
	ArrayList<ProductDetails> arrayList = new ArrayList<ProductDetails>();
	String time;
	SharedPreferences prefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash_screen);
		// prefs must be set before the delayed message fires, since the handler reads it.
		prefs = getSharedPreferences("app_preferences", MODE_PRIVATE);

		// The handler ignores the message code and only uses the delay.
		handler.sendEmptyMessageDelayed(1, 2000);
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			boolean isLogedIn = prefs.getBoolean("user_logged_in", false);

			if (isLogedIn) {
				Log.v("Loged IN", "Yes" + isLogedIn);

				// Logged-in users sync with no connectivity check before moving to the drawer
				// screen.
				Show();

				Intent explicitIntent = new Intent(SplashScreen.this,
						Main_Drawer.class);
				startActivity(explicitIntent);
				finish();
			} else {
				// Both branches open SignUp; only the second also checks connectivity and starts a
				// sync.
				if (prefs.getInt("member_id", 0) > 0
						&& prefs.getString("token", null) == null) {
					Intent explicitIntent = new Intent(SplashScreen.this,
							SignUp.class);
					startActivity(explicitIntent);
					finish();
				} else {
					Intent explicitIntent = new Intent(SplashScreen.this,
							SignUp.class);
					startActivity(explicitIntent);
					finish();

					// The sync starts after finish(); its listeners are fields of this activity
					// and keep running.
					CheckInternet chk = new CheckInternet(SplashScreen.this);
					if (chk.checkInet()) {
						Show();
					} else {
						Toast.makeText(getApplicationContext(),
								"Please check your internet connection",
								Toast.LENGTH_SHORT).show();
					}
				}
			}
		}
	};

	public void Show() {

		JSONObject json = prepareJsonObject();

		String url = Constants.URL + "Product/GetProductsByLastSyncTimeWithPaging";
		// The request runs on its own thread; a response goes to responseListener and a failure to
		// exceptionListener.
		CommonPostRequestThread requestThread = new CommonPostRequestThread(
				url, json.toString(), responseListener, exceptionListener, "",
				"", "");
		requestThread.start();
	}

	IHttpResponseListener responseListener = new IHttpResponseListener() {

		@Override
		public void handleResponse(String response) {
			if (response != null) {

				try {
					JSONObject obj = new JSONObject(response);
					Log.e("", "obj" + obj);

					JSONArray jsonArray = obj
							.getJSONArray("ProductListDataContract");

					// TotalCount counts products across all pages and is compared with the products
					// loaded up to this page to decide whether to fetch more.
					total = obj.getInt("TotalCount");
					Log.e("", "TotalCount" + total);

					Log.e("", "ProductListDataContract" + jsonArray);
					JSONObject almonObject = null;
					// Cleared for each page so that its size is this page's product count when
					// ShowProduct runs.
					arrayList.clear();

					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject Object = null;

						ProductDetails modal = new ProductDetails();
						almonObject = jsonArray.getJSONObject(i);

						JSONArray st = almonObject.getJSONArray("lst_category");

						for (int j = 0; j < st.length(); j++) {
							String category = st.getString(j);
							Log.i("..........", "" + category);

							// Object ends as the last lst_category entry. If lst_category is empty
							// it stays null and the product is stored without a category.
							Object = st.getJSONObject(j);

							Log.v("", "" + Object.getString("cid"));
							Log.v("", "" + Object.getString("name"));

						}

						Log.v("", "" + almonObject.getString("description"));

						modal.setPid(almonObject.getString("pid"));
						modal.setProductnumber(almonObject
								.getString("productnumber"));
						modal.setName(almonObject.getString("name"));
						modal.setSize(almonObject.getString("size"));
						modal.setDescription(almonObject
								.getString("description"));
						modal.setOrder(almonObject.getString("order"));
						modal.setIsdeleted(almonObject.getString("isdeleted"));
						modal.setIsPremium(almonObject.getString("isPremium"));
						modal.setPremiumDetail(almonObject
								.getString("PremiumDetail"));

						modal.setImageurl(almonObject.getString("imageurl"));

						modal.setCreateby_uid(almonObject
								.getString("createby_uid"));
						modal.setCreateddate(almonObject
								.getString("createddate"));
						modal.setLastupdateon(almonObject
								.getString("lastupdateon"));
						modal.setCostPrice(almonObject.getString("costPrice"));
						modal.setListPrice(almonObject.getString("listPrice"));
						modal.setSellPrice(almonObject.getString("sellPrice"));
						modal.setSename(almonObject.getString("sename"));

						modal.setProductVolume(almonObject
								.getString("ProductVolume"));

						modal.setProductVolumeTypeId(almonObject
								.getString("ProductVolumeTypeId"));

						modal.setImageCoordinates_x1y1x2y2(almonObject
								.getString("imageCoordinates_x1y1x2y2"));

						modal.setBrandId(almonObject.getString("BrandId"));

						modal.setBrandName(almonObject.getString("BrandName"));

						modal.setBrandImage(almonObject.getString("BrandImage"));

						modal.setProductCaseTypeId(almonObject
								.getString("ProductCaseTypeId"));

						// category of the last entry in lst_category, empty when there is none
						modal.setCid(Object == null ? "" : Object.getString("cid"));
						modal.setCname(Object == null ? "" : Object.getString("name"));

						arrayList.add(modal);

						Log.e("LIST SIZE", "-----" + arrayList.size());

						// Each product is written in its own open, update and close cycle.
						datasource = new Product_List_Data(getApplication());

						datasource.open();

						datasource.update(modal);

						datasource.close();

					}
					// Reached only after the whole page is stored; any parse failure skips it, so
					// no further page is requested and no sync time is saved.
					ShowProduct();

				} catch (Exception e) {
					e.printStackTrace();
					// the next sync starts again from the first page
					StartIndex = 0;
				}
			}
		}

	};

	IHttpExceptionListener exceptionListener = new IHttpExceptionListener() {

		@Override
		public void handleException(String message) {
			try {

				// Failures close the dialog and send the next sync back to the first page.
				// Nothing is retried, and the sync time is not saved.
				StartIndex = 0;
				if (progressDialog != null && progressDialog.isShowing())
					progressDialog.dismiss();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	public JSONObject prepareJsonObject() {

		JSONObject innerJsonObject = new JSONObject();
		try {
			if (prefs.getString("Time", null) != null) {

				SyncTime = prefs.getString("Time", null);
			}
			innerJsonObject.put("LastSyncTime", SyncTime);

			// A page number, not an item offset; the server is asked for page StartIndex of
			// PageSize items.
			innerJsonObject.put("index", StartIndex);
			innerJsonObject.put("pagesize", PageSize);
			Utilities.printD(tag, "" + innerJsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return innerJsonObject;
	}

	public void ShowProduct() {

		int totalcount = total;
		Log.v("", "" + totalcount);

		TotalCount = totalcount;

		// the pages before this one are full, and arrayList holds this page's products
		LoadedCount = StartIndex * PageSize + arrayList.size();

		// With TotalCount 250: page 0 gives 100 loaded and 150 remaining, so index 1; page 1 gives
		// 200 and 50, so index 2; page 2 returns 50, giving 250 and 0, which ends the loop.
		RemainingCount = TotalCount - LoadedCount;

		// request the next page while products remain
		if (RemainingCount > 0) {
			StartIndex = StartIndex + 1;
			Show();
		} else {
			StartIndex = 0;
			Log.v("", "" + StartIndex);
			time = datendTime();
			// Saved only once every page has loaded, so an interrupted sync repeats from the
			// previous saved time.
			prefs.edit().putString(TIME, time).commit();
			Log.e("", "" + time);
		}
	}

	public String datendTime() {
		// The same pattern as the SyncTime fallback, in UTC, so the saved value can be sent back
		// as LastSyncTime.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
		// java.sql.Date extends java.util.Date, so the formatter accepts it.
		String newtime = sdf.format(new Date(System.currentTimeMillis()));
		Log.e("", "Time" + newtime);

		return newtime;

	}

}
