/*
 * Syncs the product catalogue from the server into a local product table page by page, then moves
 * on to the main drawer screen. onCreate reads the saved member data from shared preferences and
 * starts the first page request through Show, which posts the last sync time, page index and page
 * size. responseListener turns each returned product into a ProductDetails, appends it to
 * arrayList and writes it through datasource. ShowProduct runs when the image is tapped: it
 * compares the server total with the static StartIndex and either asks for the next page or resets
 * the index and stores the current UTC time as the next last sync time. A GET task for previous
 * orders and a handler that turns result codes into messages are also defined.
 */
package com.renbenex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.renbenex.database.DataBaseHelper;
import com.renbenex.database.Product_List_Data;
import com.renbenex.http.CommonPostRequestThread;
import com.renbenex.http.IHttpExceptionListener;
import com.renbenex.http.IHttpResponseListener;
import com.renbenex.models.ProductDetails;
import com.renbenex.utils.Utilities;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.TimeZone;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Sync state lives partly in instance fields and partly in static counters, so StartIndex and the
 * counts carry over to later instances of this activity in the same process.
 */
public class OderList extends Activity {
	HttpConn conn;
	DataBaseHelper databaseHandler;
	String productlist;
	Button savedorder;
	ImageView image_view;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_screen);
		// The data source is opened before the first request so responseListener can write
		// products into it as soon as a page arrives.
		datasource = new Product_List_Data(this);
		datasource.open();
		// Every preference read, and the stored sync time, use this one private file,
		// "app_preferences".
		pref = getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
		name = pref.getString("Name", "");
		AuthorityToken = pref
				.getString("token", "");
		// A missing member id reads as 0, which GetProduct would then send as the customer phone
		// id.
		mid = pref.getInt("member_id", 0);
		// Only whether a token exists is logged, as "***" or empty, never its value.
		Log.e("", "AUTHORITY_TOKEN:-"+(AuthorityToken.length() == 0 ? "" : "***"));
		Log.e("", "MEMBER_ID:-"+mid);
		Log.e("", "Name:-"+name);	
		Font = Typeface.createFromAsset(getAssets(), "fonts/Mark Simonson - Proxima Nova Regular.otf");
		welcome = (TextView) findViewById(R.id.txtwelcome);
		welcome.setTypeface(Font);
		
		image_view=(ImageView)findViewById(R.id.image_view);
		// The returned timestamp is only logged here; the stored sync time is written in
		// ShowProduct.
		datendTime();
		// Starts the first page, using StartIndex as any earlier instance left it, since the field
		// is static.
		Show();
		Log.e("","PRODUCT LOADED");
		image_view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// ShowProduct may start another page request or save the sync time; the activity
				// then finishes at once without waiting for a reply.
				ShowProduct();
				Intent login_page = new Intent(OderList.this, Main_Drawer.class);
				startActivity(login_page);
				finish();
			}
		});
		
	}

	/**
	 * Decides, after a page has been received, whether more pages remain by comparing the server
	 * total with what has been loaded.
	 */
	public void ShowProduct(){
		// a page that failed or has not arrived yet is asked for again on the next visit
		if (!syncRes)
			return;
		int totalcount = total;;
		Log.v("", ""+totalcount);
		TotalCount = totalcount;
		// Example: with PageSize 100, StartIndex 0 and 100 products in arrayList after the first
		// page, LoadedCount is 100; if TotalCount is 250, RemainingCount is 150, so page 1 is
		// requested.
		LoadedCount = StartIndex * PageSize + arrayList.size();
		RemainingCount = TotalCount - LoadedCount;
		if( RemainingCount > 0){
			StartIndex ++;
			Show();
		}else{
			// All pages are in, so the index goes back to 0 and the current UTC time is stored
			// under "Time"; prepareJsonObject sends it as LastSyncTime next time, so later syncs
			// ask only from that moment on.
			StartIndex = 0;
			Log.v("", ""+StartIndex);
			time=datendTime();
			pref.edit().putString(TIME,time).commit();
			Log.e("", "" +time);
		}

	}
	/**
	 * Posts the request on a separate thread; the reply reaches responseListener or
	 * exceptionListener rather than this method.
	 */
	public void Show() {
		JSONObject json = prepareJsonObject();
		String url = Constants.URL + "Product/GetProductsByLastSyncTimeWithPaging";
		CommonPostRequestThread requestThread = new CommonPostRequestThread(url, json.toString(),
				responseListener, exceptionListener, "", "", "");
		requestThread.start();
	}

	/**
	 * Builds the request body from the sync time, page index and page size.
	 */
	public JSONObject prepareJsonObject() {
		JSONObject innerJsonObject = new JSONObject();

		try {
			// Without a stored time, SyncTime keeps its default of 2013-01-01 00:00:00, so a first
			// sync asks from that date; once read, the stored value also replaces the field.
			if (pref.getString("Time", null) != null) {
				SyncTime = pref.getString("Time", null);
			} 
			
			innerJsonObject.put("LastSyncTime", SyncTime);
			innerJsonObject.put("index", StartIndex);
			innerJsonObject.put("pagesize", PageSize);
			Utilities.printD(tag, "" + innerJsonObject.toString());
		} catch (Exception e) {
			// A failing put is only printed, and the partly filled object is still returned.
			e.printStackTrace();
		}
		return innerJsonObject;
	}

	/**
	 * Formats the current moment in UTC, for example 2014-03-05 14:07:09, the form stored as the
	 * sync time.
	 */
	public String datendTime() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
		String time = (sdf.format(new java.sql.Date(System.currentTimeMillis())));
		Log.e("", "Time"+time);
		return time;
	}
	
	/**
	 * Fetches the member's previous orders with a GET on a background thread and logs the result.
	 */
	class GetProduct extends AsyncTask<String, String, String> {
		HttpResponse response;

		String uResult;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected String doInBackground(String... args) {
			HttpClient client = new DefaultHttpClient();
			JSONObject bundle = new JSONObject();
			try {
				// The member id from preferences is appended as the custPhnId query parameter.
				HttpGet post = new HttpGet(Constants.URL + "OrderCP/GetPreviousOrderCPByCustomerPhoneId?custPhnId="
								+ mid);

				
				 Log.e("", "Url" + Constants.URL);
				 Log.e("",
				 "UrlCustomerPhone/VerifyCustomerPhoneByACode");
				 Log.e("", "Url" + post);
				post.setHeader("Accept", "application/json");
				post.setHeader("Content-type", "application/json");

				response = client.execute(post);
				int responsecode = response.getStatusLine().getStatusCode();
				Log.v("result", "" + responsecode);
			} catch (IOException e2) {
				e2.printStackTrace();
			}
			// On a network failure response stays null, so the body read is skipped and null is
			// returned.
			HttpEntity responseentity = response != null ? response.getEntity() : null;
			if (responseentity != null) {
				try {
					uResult = EntityUtils.toString(responseentity);

				} catch (Exception e) {

				}
			}
			Log.v("result msg send", "" + uResult);

			return uResult;
		}

		protected void onPostExecute(String file_url) {
			try {

				// Null or empty bodies are ignored; a body that is not JSON, or lacks the keys
				// read here, throws and is only printed.
				if (file_url != null && file_url.length() != 0) {
					JSONObject jObject = new JSONObject(file_url);
					jObject.getInt("esult");

					Log.e("", "response"
							+ Utilities.getJSONStringValue(jObject, "result",
									null));

				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {

			}
		}
	}
	
	
	TextView welcome;
	private Product_List_Data datasource;
	TextView tv1,tv2,tv3,tv4;
	AsyncTask<String, String, String> product;
	SharedPreferences srf, spf;
	SharedPreferences pref;
	/**
	 * Set true once a page has been fully parsed; nothing shown sets it back to false.
	 */
	boolean syncRes;
	String AuthorityToken,status;
	int mid;
	AsyncTask<Void, Void, Void> mRegisterTask;
	String name;
	EditText username;
	String time;
	Typeface Font;
	String  LastSyncTime;





	/*-------------Data Array List-------------*/
	ArrayList<ProductDetails> arrayList = new ArrayList<ProductDetails>();
	ListView lstShowProducts;
	String Token;
	ProgressDialog progressDialog;
	Context context;
	AsyncTask<Void, Void, Void> mRegisterTask1;
	public static final String AUTHORITY_TOKEN = "AuthorityToken";
	public static final String NAME = "Name";
	public static final String TIME = "Time";
	/**
	 * Total product count reported by the last parsed page; ShowProduct copies it into TotalCount.
	 */
	int total=0;
	static int TotalCount = 0;
	static int LoadedCount = 0;
	static int RemainingCount = 0;
	/**
	 * Zero-based page number sent as "index"; it is reset to 0 after the last page, on a parse
	 * error and on a request failure.
	 */
	static int StartIndex = 0;
	static int EndIndex = 0;
	/**
	 * Products asked for per page, used both in the request body and in the LoadedCount
	 * arithmetic.
	 */
	static int PageSize = 100;
	Gson gson = new Gson();
	public final String tag = this.getClass().getSimpleName();
	String SyncTime = "2013-01-01 00:00:00";
	/**
	 * Parses one page: TotalCount and the ProductListDataContract array of products.
	 */
	IHttpResponseListener responseListener = new IHttpResponseListener() {

		@Override
		public void handleResponse(String response) {
			// A null response leaves all state unchanged.
			if (response != null) {
				try {
					JSONObject obj = new JSONObject(response);
					Log.e("", "obj" + obj);
					JSONArray jsonArray = obj
							.getJSONArray("ProductListDataContract");
					total=obj.getInt("TotalCount");
					Log.e("", "TotalCount" +total);
					Log.e("", "ProductListDataContract" +jsonArray);
					// Each product is appended to arrayList and passed to datasource.update in
					// order; getString throws on a missing key, which ends the loop and leaves
					// products already written in place.
					for (int i = 0; i < jsonArray.length(); i++) {
						ProductDetails modal = new ProductDetails();

						JSONObject almonObject = jsonArray.getJSONObject(i);
						Log.e("", "almonObject"+almonObject);
						Log.v("", ""+almonObject.getString("description"));
						
						

						modal.setPid(almonObject.getString("pid"));
						modal.setProductnumber(almonObject
								.getString("productnumber"));
						modal.setName(almonObject.getString("name"));
						modal.setSize(almonObject.getString("size"));
						modal.setDescription(almonObject.getString("description"));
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
						modal.setProductVolume(almonObject.getString("ProductVolume"));
						modal.setProductVolumeTypeId(almonObject.getString("ProductVolumeTypeId"));
						modal.setImageCoordinates_x1y1x2y2(almonObject.getString("imageCoordinates_x1y1x2y2"));
						modal.setBrandId(almonObject.getString("BrandId"));
						modal.setBrandName(almonObject.getString("BrandName"));
						modal.setBrandImage(almonObject.getString("BrandImage"));
						modal.setProductCaseTypeId(almonObject.getString("ProductCaseTypeId"));
						// Only the last category in lst_category is kept, e.g. categories with cid
						// "3" then "7" give cid "7"; an empty list gives an empty cid and name.
						JSONArray categories = almonObject.getJSONArray("lst_category");
						modal.setCid(categories.length() == 0 ? "" : categories.getJSONObject(categories.length() - 1).getString("cid"));
						modal.setCname(categories.length() == 0 ? "" : categories.getJSONObject(categories.length() - 1).getString("name"));

						arrayList.add(modal);
						Log.e("LIST SIZE", "-----" + arrayList.size());

						datasource.update(modal);
					
				
					}
					// Reached only after every product on the page was parsed, so ShowProduct
					// advances only past complete pages.
					syncRes = true;
				} catch (Exception e) {
					e.printStackTrace();
					// A bad page restarts paging from page 0, while syncRes keeps its earlier
					// value.
					StartIndex = 0;
				}
			}
		}

	};

	IHttpExceptionListener exceptionListener = new IHttpExceptionListener() {

		@Override
		public void handleException(String exceptionMessage) {
			// A failed request also restarts paging from page 0, and any open progress dialog is
			// closed.
			StartIndex = 0;
			try {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	};

	/**
	 * Maps result codes in msg.what to user messages: 0 opens Previous_Order_List and finishes
	 * this screen, -2, -3 and -4 show error toasts, and any other code is ignored.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 0:
				try {
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					Toast.makeText(getApplicationContext(),
							"User verified successfully!..",
							Toast.LENGTH_LONG).show();
					Intent login_page = new Intent(OderList.this,
							Previous_Order_List.class);
					startActivity(login_page);
					finish();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case -2:
				try {
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					Toast.makeText(getApplicationContext(),
							" Error! Invalid User!..",
							Toast.LENGTH_LONG).show();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case -3:
				try {
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					Toast.makeText(getApplicationContext(),
							"Error! Invalid Activation Code...",
							Toast.LENGTH_LONG).show();
					Log.e("", "Phone and device code matches");
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case -4:
				try {
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					Toast.makeText(
							getApplicationContext(),
							"Error! user already verified, Click Login!.",
							Toast.LENGTH_LONG).show();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			}
		}
	};

}
