/*
 * Verifies a phone number with a one-time code and syncs the product catalogue into the local
 * product store. On creation it reads the saved phone number and starts a paged product download:
 * Show builds the request from prepareJsonObject, responseListener parses each page and writes
 * each parsed product to Product_List_Data, and ShowProduct either asks for the next page or
 * resets the page index and saves the current UTC time for the next sync. Tapping the resend text
 * runs GetCode, and tapping the verification area runs GetProduct. Each AsyncTask hands its
 * outcome to handler_code or handler as a message code, and those handlers close the shared
 * loading dialog, show a toast and may save login data or switch screens.
 */
package com.renbenex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renbenex.database.Product_List_Data;
import com.renbenex.http.CommonPostRequestThread;
import com.renbenex.http.IHttpExceptionListener;
import com.renbenex.http.IHttpResponseListener;
import com.renbenex.models.ProductDetails;
import com.renbenex.utils.Utilities;

import java.io.IOException;
import java.net.URLEncoder;
import java.sql.Date;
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

public class Confirm extends Activity {
	/**
	 * Preference key for the phone number that GetCode and GetProduct send as the phone query
	 * parameter.
	 */
	public static final String PHONENO = "PhoneNumber";
	/**
	 * Preference key for the last completed sync time; ShowProduct writes it once all pages are
	 * loaded, and prepareJsonObject sends it as LastSyncTime.
	 */
	public static final String TIME = "Time";
	/**
	 * Paging state is static, so it is shared by every Confirm instance and outlives the activity;
	 * StartIndex is a zero-based page number, not an item offset, and is reset to 0 after the last
	 * page or on a failed request or parse.
	 */
	static int StartIndex=0 ; 
	static int PageSize=100 ;
	static int TotalCount=0 ;
	static int LoadedCount=0 ;
	static int RemainingCount=0 ;
	Button btnresend_code1;
	/**
	 * Sent as LastSyncTime until a time has been stored under TIME; it uses the same pattern that
	 * datendTime produces.
	 */
	String SyncTime = "2013-01-01 00:00:00";
	SharedPreferences pref;
	LinearLayout btnresend_code;
	RelativeLayout verification_code;
	String phnno;
	EditText  txtVerification_code;
	Typeface Font,Font2;
	TextView  resend ,txt_verification_code;
	/**
	 * Shared loading dialog: each click creates a new one and assigns it here, and the handlers
	 * and the exception listener close whichever is current, checking for null first since no
	 * dialog exists before the first click.
	 */
	Dialog dialog ;
	
	String time;
	String identifier;
	public final String tag = getClass().getSimpleName();
	String status;
	/**
	 * total holds TotalCount from the latest product page; memberId, Token, Image and
	 * BussinessName are filled by GetProduct before it sends message 0, which stores them.
	 */
	int total = 0 , memberId;
	String Token,Image,BussinessName;

	ArrayList<ProductDetails> arrayList = new ArrayList<ProductDetails>();
	private Product_List_Data datasource;
	
	/**
	 * Receives GetProduct's outcome: 0 means success, and -2, -3 and -4 are the server's error
	 * results, each shown as a toast after the loading dialog is closed.
	 */
	Handler handler = new Handler(){
		  
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				try {
					
					if (dialog != null && dialog.isShowing())
						dialog.dismiss();
				
					// The commits are chained with &&, so they run in order and stop at the first
					// one that returns false; the business name is written and the app moves on to
					// Main_Drawer only when all four succeed.
					if(pref.edit().putInt(Constants.MEMBER_ID, memberId).commit()&&pref.edit().putString(Constants.AUTHORITY_TOKEN, Token).commit()&&pref.edit().putBoolean(Constants.USER_LOGGED_IN, true).commit()&&pref.edit().putString(Constants.IMAGE_PATH, Image).commit()){
						pref.edit().putString(Constants.BUSINESS_NAME, BussinessName).commit();
						Toast.makeText(getApplicationContext(), "User verified successfully!..", Toast.LENGTH_LONG).show();
						Intent login_page = new Intent(Confirm.this, Main_Drawer.class);
						startActivity(login_page);
						// finish removes this screen, so Back from the main screen does not return
						// to verification.
						finish();
					}
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
				
			case -2:
				try {
				
					if (dialog != null && dialog.isShowing())
						dialog.dismiss();
				
					Toast.makeText(getApplicationContext(), " Error! Invalid User!..",Toast.LENGTH_LONG).show();
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			
				break;
				
			case -3:
				try {
				
					if (dialog != null && dialog.isShowing())
						dialog.dismiss();
					
					Toast.makeText(getApplicationContext(), "Error! Invalid Activation Code...",	Toast.LENGTH_LONG).show();
					Log.e("", "Phone and device code matches");
				
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case -4:
				try {
				
					
					if (dialog != null && dialog.isShowing())
						dialog.dismiss();
					
					Toast.makeText(getApplicationContext(), "Error! user already verified, Click Login!.",	Toast.LENGTH_LONG).show();
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
				
			default:
				break;
			}
		}
	};
	
	/**
	 * Receives GetCode's outcome: 1 means the code is being resent, while 2, sent for any other
	 * result, takes the user back to SignUp to register again.
	 */
	Handler handler_code = new Handler(){
		  
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				try {
					
					if (dialog != null && dialog.isShowing())
						dialog.dismiss();
					
					Toast.makeText(getApplicationContext(), " Please check your device code will be resend on device..",	Toast.LENGTH_LONG).show();
			
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
				
			case 2:
				try {
					
					if (dialog != null && dialog.isShowing())
						dialog.dismiss();
					Toast.makeText(getApplicationContext(), "register again...", Toast.LENGTH_LONG).show();
					Intent intent = new Intent(Confirm.this, SignUp.class);
					startActivity(intent);
					finish();
					Log.e("", "Phone and device code matches");
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			
				break;
				
			default:
				break;
			}
		}
	};
	
	/**
	 * Parses one page of products; a null response is ignored. The response must hold
	 * ProductListDataContract and TotalCount, and any missing key or parse error lands in the
	 * catch, which resets paging to the first page without calling ShowProduct, so the sync stops
	 * there.
	 */
	IHttpResponseListener responseListener = new IHttpResponseListener() {
		@Override
		public void handleResponse(String response) {
			if(response!=null){
				try {
	           	 JSONObject obj = new JSONObject(response);
	           	 Log.e("", "obj"+obj);
	           	 JSONArray jsonArray= obj.getJSONArray("ProductListDataContract");
	           	 total= obj.getInt("TotalCount");
	           	 Log.e("", "TotalCount"+total);
	           	 Log.e("", "ProductListDataContract"+jsonArray);
	           	 // The list holds only the current page, which ShowProduct relies on when it adds
	           	 // its size to the pages already loaded.
	           	 arrayList.clear();
	           	 for(int i=0 ;i<jsonArray.length();i++){
	           		 JSONObject Object = null;
	   	    		ProductDetails modal = new ProductDetails();
	   	    		JSONObject almonObject=  jsonArray.getJSONObject(i);
	   	    		 
	   	    		// Only the last entry of lst_category is left in Object, so a product with
	   	    		// several categories keeps the cid and name of its last one; an empty array
	   	    		// leaves Object null.
	   	    		JSONArray st=almonObject.getJSONArray("lst_category");
	   	    		
	   	    		for (int j=0;j<st.length();j++){
              		    String category=st.getString(j);
              		    Log.i("..........", ""+category);
              	     Object=st.getJSONObject(j);
              		    Log.v("", ""+Object.getString("cid"));
              		    Log.v("", ""+Object.getString("name"));
	   	            }
	   	    		Log.v("", ""+almonObject.getString("description"));
	   	    		
	   	    		modal	.setPid(almonObject.getString	("pid"));
					modal.setProductnumber(almonObject.getString("productnumber"));
					modal.setName(almonObject.getString("name"));
					modal.setSize(almonObject.getString("size"));
					modal.setDescription(almonObject.getString("description"));
					modal.setOrder(almonObject.getString("order"));
					modal.setIsdeleted(almonObject.getString("isdeleted"));
					modal.setIsPremium(almonObject.getString("isPremium"));
					modal.setPremiumDetail(almonObject.getString("PremiumDetail") );
					
					modal.setImageurl(almonObject.getString("imageurl") );
		    	    modal.setCreateby_uid(almonObject.getString("createby_uid"));
		    	    modal.setCreateddate(almonObject.getString("createddate"));
		    	    modal.setLastupdateon(almonObject.getString("lastupdateon"));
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
		    	    // Object is null only when lst_category was empty, and both category fields
		    	    // then become empty strings.
		    	    modal.setCid(Object == null ? "" : Object.getString("cid"));
				    modal.setCname(Object == null ? "" : Object.getString("name"));
					    
	   	    		arrayList.add(modal);
	   	    			Log.e("LIST SIZE", "-----" +  arrayList.size());
			    	    
			    	    // Each product goes through its own open, update and close cycle, so
			    	    // products parsed before a failing entry have already been passed to
			    	    // update when the page is abandoned.
			    	    datasource = new Product_List_Data(getApplication());
						datasource.open();
						datasource.update(modal);
						datasource.close();
	           	 }
	           	  // Runs only after the whole page has been parsed and stored.
	           	  ShowProduct();
	        		
	             } catch (Exception e) {
	            	 e.printStackTrace();
	            	 StartIndex = 0;
	             }
			}
           
            
		}
	};
	
	/**
	 * On a failed request, paging resets to the first page and the loading dialog, if any, is
	 * closed; the sync is not retried here.
	 */
	IHttpExceptionListener exceptionListener = new IHttpExceptionListener() {
		@Override
		public void handleException(String message) {
		
			StartIndex = 0;
			try {
				if (dialog != null && dialog.isShowing())
					dialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_confirm);
			
		
		pref = getSharedPreferences(Constants.GoldenCrown_APP_PREFERENCES, Context.MODE_PRIVATE);

	
		// An empty string is used when no phone number has been saved, and it is then sent as it
		// is in both verification requests.
		phnno = pref.getString(PHONENO, "");
		Log.e("", "phoneno"+phnno);
		
		
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		
		if (telephonyManager != null)
			identifier = telephonyManager.getDeviceId();

		// The telephony device id is replaced by the secure ANDROID_ID when it is missing, empty
		// or the string 0.
		if (identifier == null || identifier.length() == 0 || identifier.equals("0"))
			identifier = Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID);
		
		// Font path

		Font = Typeface.createFromAsset(getAssets(),
				"fonts/BebasNeue Regular.otf");
		
		Font2 = Typeface.createFromAsset(getAssets(),
				"fonts/Proxima Nova Condensed Regular.otf");
		
		verification_code=(RelativeLayout)findViewById(R.id.verification_code);
		
		txt_verification_code=(TextView)findViewById(R.id.txt_verification_code);
		txt_verification_code.setTypeface(Font);
		
		resend=(TextView)(findViewById(R.id.txt_resend_code));
		resend.setTypeface(Font);
		
		 txtVerification_code = (EditText) findViewById(R.id.txtverification_code);
		 txtVerification_code.setTypeface(Font);
		btnresend_code=(LinearLayout)findViewById(R.id.btnresend_code);
		
		// The product sync starts as soon as the screen opens, before any code is entered, and
		// continues page by page through ShowProduct.
		Show();
		
		resend.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				// The dialog is cancelable, so the user can close it before GetCode answers.
				dialog = new Dialog(Confirm.this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setCancelable(true);
				dialog.setContentView(R.layout.cusotm_dialog_layout);
				TextView title = (TextView) dialog
						.findViewById(R.id.title);
				title.setTypeface(Font2);
				TextView txt_loading_message = (TextView) dialog
						.findViewById(R.id.txt_loading_message);
				txt_loading_message.setTypeface(Font2);
				txt_loading_message
						.setText("Checking. Please wait..");
				dialog.show();
				
				  new GetCode().execute();
			}
			
		}
		
		);
		
		
		
		verification_code.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				// Only a blank or whitespace-only code is rejected here; anything else goes to the
				// server, whose result codes are handled in handler.
				if (txtVerification_code.getText().toString().trim().length() == 0)
				{
					Toast.makeText(getApplicationContext(), "Kindly enter the OTP that you have received",
							Toast.LENGTH_LONG).show();		
				}
				
				else
					{

						// CheckInternet only looks for a connected Wi-Fi or mobile network, so a
						// failure to reach the server surfaces later as a null or empty response,
						// which GetProduct's onPostExecute ignores.
						CheckInternet chk = new CheckInternet(Confirm.this);
						if (chk.checkInet()) {
							
							dialog = new Dialog(Confirm.this);
							dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
							dialog.setCancelable(true);
							dialog.setContentView(R.layout.cusotm_dialog_layout);
							TextView title = (TextView) dialog
									.findViewById(R.id.title);
							title.setTypeface(Font2);
							TextView txt_loading_message = (TextView) dialog
									.findViewById(R.id.txt_loading_message);
							txt_loading_message.setTypeface(Font2);
							txt_loading_message
									.setText("Checking. Please wait..");
							dialog.show();
							// GetProduct reads the entered code when it is constructed here, on
							// the main thread.
							new GetProduct().execute();
							
							
						} else {
							Toast.makeText(getApplicationContext(),
									"Please check your internet connection",
									Toast.LENGTH_SHORT).show();
						}

				}
					
			}});
		
	}
	
	/**
	 * Treats the keyboard as shown when the gap between the root view's bottom and the visible
	 * frame's bottom exceeds 128 dp; with density 2.0 the threshold is 256 px, so a gap of 300 px
	 * counts as shown and one of 200 px does not.
	 */
	private boolean isKeyboardShown(View rootView) {
	    /* Soft keyboard height threshold in dp */
	    final int SOFT_KEYBOARD_HEIGHT_DP_THRESHOLD = 128;

	    Rect r = new Rect();
	    rootView.getWindowVisibleDisplayFrame(r);
	    DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
	    /* heightDiff = rootView height - status bar height (r.top) - visible frame height (r.bottom - r.top) */
	    int heightDiff = rootView.getBottom() - r.bottom;

	    /* Threshold size: dp to pixels, multiply with display density */
	    boolean isKeyboardShown = heightDiff > SOFT_KEYBOARD_HEIGHT_DP_THRESHOLD * dm.density; 

	    Log.d("hello", "isKeyboardShown ? " + isKeyboardShown + ", heightDiff:" + heightDiff + ", density:" + dm.density 
	        + "root view height:" + rootView.getHeight() + ", rect:" + r); 

	    return isKeyboardShown;
	}
	
	/**
	 * Sends one page request built from the current StartIndex; the result arrives through
	 * responseListener or exceptionListener, which continue or end the paging loop.
	 */
	public void Show() {
		JSONObject json = prepareJsonObject();
		String url = Constants.URL+Constants.PRODUCT;
		CommonPostRequestThread requestThread = new CommonPostRequestThread(
				url, json.toString(), responseListener, exceptionListener, "",
				"", "");
		requestThread.start();

	}
	
	/**
	 * Builds the paging body with the keys LastSyncTime, index and pagesize; a time stored under
	 * TIME replaces the SyncTime field, which keeps that value for later pages. If a put fails,
	 * the partly filled object is still returned.
	 */
	public JSONObject prepareJsonObject() {
		JSONObject innerJsonObject = new JSONObject();

		try {
			
			if(pref.getString(TIME, null)!= null){
				SyncTime = pref.getString(TIME, null);
			}
			innerJsonObject.put("LastSyncTime", SyncTime);
			innerJsonObject.put("index", StartIndex);
			innerJsonObject.put("pagesize", PageSize);
			Utilities.printD(tag, "" + innerJsonObject.toString());

		} catch (Exception e) {
			e.printStackTrace();
		}
		return innerJsonObject;
	}
	
	/**
	 * Works out how many products are still on the server from the page number and the size of the
	 * page just parsed, assuming each earlier page held PageSize items. Example with TotalCount
	 * 250 and PageSize 100: page 0 gives 0*100+100=100 loaded and 150 remaining, so StartIndex
	 * becomes 1; page 1 gives 200 loaded and 50 remaining, so StartIndex becomes 2; page 2 with 50
	 * items gives 250 loaded and 0 remaining, so paging stops.
	 */
	public void  ShowProduct() {
	
		 int totalcount =  total;
		 Log.v("", ""+totalcount );
		 TotalCount = totalcount;
		 LoadedCount = StartIndex * PageSize + arrayList.size();
		 
		 RemainingCount = TotalCount-LoadedCount;
		 
		 // request the next page while products remain
		 if(RemainingCount > 0){
			 StartIndex++;
			Show(); 
		 }
		 else{
			 // Once nothing remains, StartIndex goes back to 0 and the current UTC time is saved
			 // under TIME, so the next sync starts at the first page with the new time.
			 StartIndex = 0;
			 Log.v("", "" + StartIndex );
				
				 time = datendTime();
					pref.edit().putString(TIME, time).commit();
					Log.e("", ""+time);

		 }
	}
	
	
	/**
	 * Formats the current time in UTC with the pattern yyyy-MM-dd HH:mm:ss, matching the default
	 * SyncTime so each LastSyncTime sent has one format.
	 */
	public String datendTime(){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
		String newtime = sdf.format(new Date(System.currentTimeMillis()));

	
		Log.e("", "Time"+newtime);
		return newtime;
	}
	
	
	/**
	 * Asks the server to resend the activation code for phnno; the request path is written
	 * literally in the URL here, and RESEND_CODE_CHECKING_METHOD is only logged.
	 */
	class GetCode extends AsyncTask<String, String, String> {
		String uResult;
		HttpResponse response;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... args) {
			// Getting JSON from URL
			
			HttpClient client = new DefaultHttpClient();
			 JSONObject j = new JSONObject();
			 
			 try {
				  HttpGet post = new HttpGet(Constants.URL+"CustomerPhone/ResendCustomerPhoneActivationCode?phone="+phnno);
				  Log.e("", "Url"+Constants.URL);
				  Log.e("", "Url"+Constants.RESEND_CODE_CHECKING_METHOD);
				                                                                            
				  Log.e("", "Url"+post);

				  
					post.setHeader("Accept", "application/json");
			        post.setHeader("Content-type", "application/json");

			         // On an IOException, response stays null, so doInBackground returns null and
			         // onPostExecute sends no message, leaving the dialog open.
			         response = client.execute(post);
			         
			         int responseCode = response.getStatusLine().getStatusCode();
			          Log.v("result", ""+responseCode);
			      } catch (IOException e) {
			         e.printStackTrace();
			      }

			 // Any body is read as a string whatever the HTTP status; the status code is only
			 // logged.
			 HttpEntity entityR = response != null ? response.getEntity() : null;
			 String responseString = null;
			 if (entityR != null) {
			    try {
			    	responseString = EntityUtils.toString(entityR);
			    
			    } catch (Exception e) { }
			 }

			Log.v("result msg send", "" + responseString);
			return responseString;
		}

		@Override
		protected void onPostExecute(String file_url) {

			try {

				// A null or empty body sends no message, and a body without an integer result
				// throws and is only logged.
				if (file_url != null && file_url.length() != 0) {
					JSONObject jsonObject = new JSONObject(file_url);
					int res=jsonObject.getInt("result");
					Log.e("", "response" + Utilities.getJSONStringValue(jsonObject, "result", null));
					// Result 1 sends message 1; any other integer sends 2.
					if(res==1){
						
						handler_code.sendEmptyMessage(1);
						
						
					}
					else{
						handler_code.sendEmptyMessage(2);
					}
					
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {

			}
		}
	}
	
	/**
	 * Sends the entered activation code with the phone number to VERIFICATION_CODE_CHECKING_METHOD
	 * and maps the integer result to a message for handler.
	 */
	class GetProduct extends AsyncTask<String, String, String> {
		/**
		 * Initialised when the task object is created on the main thread, so the EditText is never
		 * read from the background thread.
		 */
		String verification_code =  txtVerification_code.getText().toString().trim();
		String uResult;
		HttpResponse response;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... args) {
			// Getting JSON from URL
			
			HttpClient client = new DefaultHttpClient();
			 JSONObject j = new JSONObject();
			 
			 try {
				  // Only the code is URL-encoded as UTF-8; the phone number and the fixed platform
				  // value are appended as they are.
				  HttpGet post = new HttpGet(Constants.URL+Constants.VERIFICATION_CODE_CHECKING_METHOD+"?phone="+phnno+"&acode="+URLEncoder.encode(verification_code, "UTF-8")+"&platform="+"android");
				  Log.e("", "Url"+Constants.URL);
				  Log.e("", "Url"+Constants.VERIFICATION_CODE_CHECKING_METHOD);
				                                                                            
				  Log.e("", "Url"+post);

				  
					post.setHeader("Accept", "application/json");
			        post.setHeader("Content-type", "application/json");

			         response = client.execute(post);
			         
			         int responseCode = response.getStatusLine().getStatusCode();
			          Log.v("result", ""+responseCode);
			      } catch (IOException e) {
			         e.printStackTrace();
			      }

			 HttpEntity entityR = response != null ? response.getEntity() : null;
			 String responseString = null;
			 if (entityR != null) {
			    try {
			    	responseString = EntityUtils.toString(entityR);
			    
			    } catch (Exception e) { }
			 }

			Log.v("result msg send", "" + responseString);
			return responseString;
		}

		@Override
		protected void onPostExecute(String file_url) {

			
			try {

				if (file_url != null && file_url.length() != 0) {
					JSONObject jsonObject = new JSONObject(file_url);
					int res=jsonObject.getInt("result");
					Log.e("", "response" + Utilities.getJSONStringValue(jsonObject, "result", null));
			
			// A positive result is the member id, and the same JSON also carries AuthorityToken,
			// Image and BussinessName; these fields are set before message 0 is sent, because the
			// handler reads them when it stores the login.
			if (res>0){
				
				memberId=Utilities.getJSONIntValue(jsonObject, "result", 0);
				Log.e("", "CustId" + memberId);
				Token=Utilities.getJSONStringValue(jsonObject, "AuthorityToken", null);
				Log.e("", "AuthorityToken received");
				Image=Utilities.getJSONStringValue(jsonObject, "Image", null);
				Log.e("", "Image" + Image);
				BussinessName=Utilities.getJSONStringValue(jsonObject, "BussinessName", null);
				
				Log.e("", "BussinessName" + BussinessName);
				
		 handler.sendEmptyMessage(0);
		 
		
			}
			// The error checks run after the success branch and cannot match a positive result; 0
			// and other negative values send no message.
			if(res==-2){
				handler.sendEmptyMessage(-2);
			}
			else if (res==-3){
			     handler.sendEmptyMessage(-3);	
			}
			else if (res==-4){
			     handler.sendEmptyMessage(-4);	
			}
			
				
				}
			}catch (Exception e) {
				e.printStackTrace();
			} finally {

			}
		}
	}
}
