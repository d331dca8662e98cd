/*
 * Shows the signed-in member's saved business and shipping addresses, lets the user pick one to
 * carry on to the order summary, and can post the locally stored cart as an order. onCreate reads
 * the token, member id and cart totals from preferences and loads the cart items from the local
 * order store. Each onResume clears the address list and, when online, starts
 * Get_Business_Address, whose onPostExecute starts Get_shipping_Address, so both results land in
 * the one shared arrayList that BussinessAddressAdapter displays. Show builds the order JSON and
 * passes it to a request thread, whose listener turns the server's result code into a message for
 * handler_process, which updates the UI.
 */
package com.renbenex;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renbenex.database.Order_List_Data;
import com.renbenex.http.CommonPostRequestThread;
import com.renbenex.http.IHttpExceptionListener;
import com.renbenex.http.IHttpResponseListener;
import com.renbenex.models.Bussinees_Address_Model;
import com.renbenex.models.PastOrderList;
import com.renbenex.utils.Utilities;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Bussiness_Address_List extends Activity 
{
	/**
	 * Shared by both address tasks, which append to it in turn (business first, then shipping),
	 * and by the adapter, which holds this same reference; onResume clears it so a return to the
	 * screen does not duplicate rows.
	 */
	ArrayList<Bussinees_Address_Model> arrayList = new ArrayList<Bussinees_Address_Model>();
	ListView listView;
	BussinessAddressAdapter adapter;
	Dialog dialog;
	/**
	 * Cart lines read from the local order store once in onCreate; prepareJsonObject turns each
	 * one into an order line item.
	 */
	ArrayList<PastOrderList> arrayListCategoryModal = new ArrayList<PastOrderList>();
	 public  String AuthorityToken;
	 Typeface Font,Font1;
	 TextView header;
	 Button btn_add_new_address;
	 Button btn_add_shipping;
	 RelativeLayout mainLayout;
   ProgressDialog progressDialog;
   ImageView back;
   /**
    * Member id from preferences; it defaults to 0 when absent, so cid then reads "0" and is still
    * sent as the UserId header and the CustomerPhoneId field.
    */
   int cid1;
   public String cid;
   String name;
   /**
    * addressLine1, city, pincode and state are only assigned by the list click handler; until then
    * they are null and prepareJsonObject leaves them out of the order.
    */
   String addressLine1;
   String city;
   String pincode;
   String state;
   String phone,phnno, username,case_item,case_total_price,comment_value,commentBox;
   SharedPreferences pref;
   /**
    * These constants equal the literal keys "Name" and "PhoneNumber" that onCreate reads.
    */
   public static final String NAME = "Name"; 
   public static final String PHONENO = "PhoneNumber";
   final Context context = this;
   public final String tag = getClass().getSimpleName();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bussiness__address__list);
		
		
		listView = (ListView)findViewById(R.id.list_list);
		// Every value below falls back to an empty string (or 0 for member_id) when the key has
		// never been written.
		pref=getSharedPreferences("app_preferences", MODE_PRIVATE);
	    AuthorityToken=pref.getString("token", "");
	    cid1=pref.getInt("member_id", 0);
		cid=Integer.toString(cid1);
		Log.e("", "cid:-"+cid);
		phnno=pref.getString("PhoneNumber", "");
		username=pref.getString("Name", "");
		case_item=pref.getString("case_item", "");
		comment_value=pref.getString("comment", "");
		Log.e("", "case_item:-"+case_item);
		case_total_price=pref.getString("case_total_price", "");
		Log.e("","case_total_price:-"+case_total_price);
		Font=Typeface.createFromAsset(getAssets(), "fonts/BebasNeue Regular.otf");
		Font1=Typeface.createFromAsset(getAssets(), "fonts/Mark Simonson - Proxima Nova Condensed Regular.otf");
		header=(TextView)findViewById(R.id.header);
		header.setTypeface(Font);
		btn_add_new_address=(Button)findViewById(R.id.btn_add_new_address);
		btn_add_new_address.setTypeface(Font);
		
		btn_add_shipping=(Button)findViewById(R.id.btn_add_shipping);
		btn_add_shipping.setTypeface(Font);
	    mainLayout = (RelativeLayout)findViewById(R.id.mainLayout);
		
		// Both the add-address button and the add-shipping button open the same address editor; on
		// return, onResume reloads the list.
		btn_add_new_address.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 Intent intent = new Intent(Bussiness_Address_List.this, Update_Customer_Addreess.class);
				 Bussiness_Address_List.this.startActivity(intent);
			}
		});
		
		btn_add_shipping.setOnClickListener(new OnClickListener() {
			
		

			@Override
			public void onClick(View v) {
				 Intent intent = new Intent(Bussiness_Address_List.this, Update_Customer_Addreess.class);
				 Bussiness_Address_List.this.startActivity(intent);
				
			}
		});
		
		back=(ImageView)findViewById(R.id.back);
		back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				onBackPressed();
			}
		});
		
		// The store is opened, read and closed right away, so arrayListCategoryModal is a snapshot
		// taken when the activity is created and is not refreshed in onResume.
		Order_List_Data categoryDataSource = new Order_List_Data(getApplicationContext());
		categoryDataSource.open();
		arrayListCategoryModal = categoryDataSource.getAllProductModals();
		categoryDataSource.close();
		
	}
	/**
	 * prepareJsonObject runs before the dialog appears, so the body holds whatever address fields
	 * have been set by then; the dialog is dismissed by the exception listener or by
	 * handler_process.
	 */
	public void Show()
   	{
   	
   	JSONObject json = prepareJsonObject();
   	
   	progressDialog = ProgressDialog.show(Bussiness_Address_List.this, "", "Checking. Please wait...", true);
   	String url =Constants.URL + "OrderCP/AddOrderCP";
   	// The same cid, token and token type "3" that the address requests send as headers are passed
   	// here alongside the URL and the JSON body.
   	CommonPostRequestThread requestThread = new CommonPostRequestThread(url, json.toString(), responseListener, exceptionListener,cid,AuthorityToken,"3");
   	requestThread.start();
   	}
	/**
	 * On a request failure this only closes the progress dialog and shows no message; the try
	 * guards against the dialog's window no longer being attached.
	 */
	IHttpExceptionListener exceptionListener = new IHttpExceptionListener()
	  
	{
		@Override
		public void handleException(String msg){
			try 
			{
				if (progressDialog != null && progressDialog.isShowing()) 
				{
					progressDialog.dismiss();
				}
			} 
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	};

	/**
	 * Builds the order body. Example: two cart lines and case_total_price "450" give an items
	 * array of two objects, and BalanceAmount, NetAmount, PaidAmount and TotalAmount all become
	 * "450".
	 */
	public JSONObject prepareJsonObject() {
	     JSONObject innerJsonObject = new JSONObject();
			JSONArray jsonArray = new JSONArray();
			// Total stays null when the cart is empty, and JSONObject.put with a null value drops
			// the key, so the four amount fields are then missing from the body.
			String Total=null;
			
			for(int i=0;i<arrayListCategoryModal.size();i++)
		    {
		    	Log.d("", ""+arrayListCategoryModal.size());
		    	PastOrderList selected=arrayListCategoryModal.get(i);
		    	// The total comes from preferences as a whole; it is not summed from the lines.
		    	Total=case_total_price;
				String Tcost=selected.getCostPrice();
				String item=selected.getPitem();
				String pid=selected.getProductid();
				JSONObject JsonObject = new JSONObject();
				try{
					// Cost price is sent as both Costprice and SalePrice, with the discount and
					// line amount fixed at 0; Quantity takes the item count from getPitem.
					JsonObject.put("Costprice",Tcost);
					JsonObject.put("DiscountSalePrice",0);
					JsonObject.put("LineItemAmount",0);
					JsonObject.put("ProductId",pid);
					JsonObject.put("Quantity",item);
					JsonObject.put("SalePrice",Tcost);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				jsonArray.put(JsonObject);
		    }

			try 
			{
				// Any exception here stops the remaining puts, so the body keeps only the keys
				// added before the failure; the object is still returned.
				innerJsonObject.put("BalanceAmount",Total);
				innerJsonObject.put("CustomerPhoneId",cid);
				innerJsonObject.put("Name",username);
				innerJsonObject.put("NetAmount",Total );
				innerJsonObject.put("PaidAmount",Total);
				innerJsonObject.put("TotalAmount", Total);
				// Null address fields are dropped by put rather than sent as JSON null.
				innerJsonObject.put("addressLine1", addressLine1);
				innerJsonObject.put("city", city);
		     	innerJsonObject.put("commentBox",comment_value );
		     	innerJsonObject.put("ls_db_orderItemDatacontarct",jsonArray);
				innerJsonObject.put("phone",phnno );
				innerJsonObject.put("pincode",pincode);
				innerJsonObject.put("state", state);
		    	innerJsonObject.put("totalDiscount", 0);
				innerJsonObject.put("transport", "nothing");
				
				Utilities.printD(tag, "" + innerJsonObject.toString());
			} catch (Exception e) {
				e.printStackTrace();
		      }
			
		return innerJsonObject;

		}
	
	
	/**
	 * Maps the server's integer "result" to a handler message: 0 gives 0, any positive value gives
	 * 1 (success), -2 to -5 give 2 to 5, and -1 gives 6. Any value below -5 sends no message, so
	 * nothing dismisses the progress dialog here.
	 */
	IHttpResponseListener responseListener = new IHttpResponseListener() 
	{
		@Override
		public void handleResponse(String response) 
		{
			try 
			{
				// An empty or null response sends no message either, so the progress dialog stays
				// open in that case too.
				if (response != null && response.length() != 0)
				{
					JSONObject responseJson = new JSONObject(response);
					Utilities.getJSONStringValue(responseJson, "result", null);
					// getInt throws if "result" is missing or not numeric; the catch below then
					// reports it as message 0.
					int result = responseJson.getInt("result");
					
					
					Log.e("","response"+response);
					// This separate if handles 0, and 0 also falls through the else-if chain below
					// without matching, so exactly one message is sent.
					if(result == 0){
						handler_process.sendEmptyMessage(0);
					}
					if (result > 0)
					{
						handler_process.sendEmptyMessage(1);
					}
					else if(result == -2)
					{
						handler_process.sendEmptyMessage(2);
					}
					else if(result == -3)
					{
						handler_process.sendEmptyMessage(3);
					}
					else if(result == -4)
					{
						handler_process.sendEmptyMessage(4);
					}
					else if(result == -5)
					{
						handler_process.sendEmptyMessage(5);
					}
			    	if(result == -1)
					{
						handler_process.sendEmptyMessage(6);
					}
					
				}
			}
			catch (Exception e) 
			{
				e.printStackTrace();
				handler_process.sendEmptyMessage(0);
			}
		}
	};
	/**
	 * Created with the default constructor while the activity is being built, so it is bound to
	 * the main thread's looper; the response listener posts here instead of touching dialogs,
	 * toasts or activities directly.
	 */
	Handler handler_process = new Handler() 
	{
		public void handleMessage(android.os.Message msg)
		{
			// Each case first closes the progress dialog and then shows a toast; only case 1 goes
			// on to clear the cart and leave the screen.
			switch (msg.what) 
			{
			case 0:
				
				try {
		    		  
		    		  if (progressDialog != null && progressDialog.isShowing()) 
		    	      	{
		    	           progressDialog.dismiss();
		    	      	}
					Toast.makeText(getApplicationContext(), "Excepion..", Toast.LENGTH_LONG).show();
					
		    	  }
		    	  catch (Exception e) 
		    	  {
		    			e.printStackTrace();
				  }
					
				break;

			case 1:
				 try {
		    		  
		    		  if (progressDialog != null && progressDialog.isShowing()) 
		    	      	{
		    	           progressDialog.dismiss();
		    	      	}
					Toast.makeText(getApplicationContext(), "Order Placed Successfully", Toast.LENGTH_LONG).show();
					 // A new, empty PastOrderList is handed to deleteModal to clear the stored
					 // cart after a successful order.
					 PastOrderList popSummaryModal = new PastOrderList();
		    		  Order_List_Data categoryDataSource = new Order_List_Data(Bussiness_Address_List.this);
		    		  categoryDataSource.open();
		    		  categoryDataSource.deleteModal(popSummaryModal);
		    		  categoryDataSource.close();
		    		  // Storing null for "comment" removes the key, so the next read of
		    		  // comment_value falls back to its "" default.
		    		  SharedPreferences.Editor editor = pref.edit();
					  editor.putString("comment",null);
					  editor.commit();
		    		  // The static fragment_position is set before Main_Drawer is started so that
		    		  // it can read the value; finish() then takes this screen off the back stack.
		    		  Main_Drawer.fragment_position = 1;
		    		  Intent intent = new Intent(Bussiness_Address_List.this,Main_Drawer.class);
		    		  Bussiness_Address_List.this.startActivity(intent);
		    		  Bussiness_Address_List.this.finish();
				 }
		    	  catch (Exception e) 
		    	  {
		    			e.printStackTrace();
				  }
				
				break;
				
			case 2:
				 try {
					if (progressDialog != null && progressDialog.isShowing()) 
		      	{
		           progressDialog.dismiss();
		      	}
					Toast.makeText(getApplicationContext(), "Null Input", Toast.LENGTH_LONG).show();
		    	  }
		    	  catch (Exception e) 
		    	  {
		    			e.printStackTrace();
				  }
				break;
				
			case 3:
				 try {
					if (progressDialog != null && progressDialog.isShowing()) 
		      	{
		           progressDialog.dismiss();
		      	}
					Toast.makeText(getApplicationContext(), " No order Items", Toast.LENGTH_LONG).show();
		    	  }
		    	  catch (Exception e) 
		    	  {
		    			e.printStackTrace();
				  }
				break;
				
				case 4:
				 try {
					if (progressDialog != null && progressDialog.isShowing()) 
		      	{
		           progressDialog.dismiss();
		      	}
					Toast.makeText(getApplicationContext(), " Invalid CustomerId", Toast.LENGTH_LONG).show();
		    	  }
		    	  catch (Exception e) 
		    	  {
		    			e.printStackTrace();
				  }
				break;
				
				case 5:
					 try {
						if (progressDialog != null && progressDialog.isShowing()) 
			      	{
			           progressDialog.dismiss();
			      	}
						Toast.makeText(getApplicationContext(), "Order Number Excepion", Toast.LENGTH_LONG).show();
			    	  }
			    	  catch (Exception e) 
			    	  {
			    			e.printStackTrace();
					  }
					break;
					
				case 6:
					 try {
						if (progressDialog != null && progressDialog.isShowing()) 
			      	{
			           progressDialog.dismiss();
			      	}
						Toast.makeText(getApplicationContext(), " Unauthenticate username", Toast.LENGTH_LONG).show();
			    	 
			    	  }
			    	  catch (Exception e) 
			    	  {
			    			e.printStackTrace();
					  }
			  
					break;

			default:
				break;
			}
		};
	};
	
	/**
	 * First of two chained tasks: it opens the loading dialog, fetches business addresses and, in
	 * each branch of onPostExecute, starts Get_shipping_Address. The shipping task is the one that
	 * dismisses the dialog.
	 */
	public class Get_Business_Address extends AsyncTask<String, String, String>
	{
		HttpResponse response;
		 String uResult;
	     Context context;
	     protected void onPreExecute()
	    {
	    		 super.onPreExecute();
	    		 dialog = new Dialog(Bussiness_Address_List.this);
        		 dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        		 // Cancelable, so the user can close the dialog before the shipping task dismisses
        		 // it.
        		 dialog.setCancelable(true);
        		 dialog.setContentView(R.layout.cusotm_dialog_layout);
        		 
        		 TextView title = (TextView) dialog.findViewById(R.id.title);
	 			 title.setTypeface(Font1);
        		 TextView txt_loading_message = (TextView) dialog.findViewById(R.id.txt_loading_message);
	 			 txt_loading_message.setTypeface(Font1);
	 			 txt_loading_message.setText("Loading Address's List..");
	 			 dialog.show();
	     }

		@Override
		protected String doInBackground(String... args) 
		{
			HttpClient client = new DefaultHttpClient();
		   
			 try{
				 // A GET despite the variable name; identity goes only through the TOKEN,
				 // TOKENTYPE and UserId headers, with no query string.
				 HttpGet post = new HttpGet(Constants.URL + "CustomerPhone/GetCustomerPhoneBussinessAddress");
				 Log.e("","Url" + Constants.URL);
				 Log.e("","Url"+post);
				 post.setHeader("Accept", "application/json");
				 post.setHeader("Content-type", "application/json");
				 post.setHeader("TOKEN", AuthorityToken);
				 post.setHeader("TOKENTYPE", "3");
				 post.setHeader("UserId", cid);
		         
		         // If execute throws IOException, response stays null, the entity check below
		         // yields null, and the task returns a null uResult.
		         response = client.execute(post);
		         
		            int result = response.getStatusLine().getStatusCode();
		            Log.v("result",""+result);
		            
		      } 
		      catch (IOException e) 
		      {
		    	  
		         e.printStackTrace();
		      }
		      // the request may have failed without a response
		      HttpEntity entity = response != null ? response.getEntity() : null;
		     
		    if (entity != null) 
		    {  
		         try 
		         {
		        		// A failure while reading the body is swallowed and leaves uResult null,
		        		// which onPostExecute treats like an empty reply.
		        		uResult = EntityUtils.toString(entity);
		        }      
		    catch (Exception e) {}
		      
		    }
		    Log.v("result msg send", ""+uResult);
		    return uResult;
		
		}
		
		/**
		 * Runs on the main thread, so the views can be set here; rows are appended to the shared
		 * arrayList.
		 */
		@Override
		protected void onPostExecute(String file_url) 
		{
			try 
			{
				if(file_url != null && file_url.length() != 0)
				{
					
					JSONObject responseJson = new JSONObject(file_url);
					int result = responseJson.getInt("result");
					String site=Utilities.getJSONStringValue(responseJson, "result", null);
					 Log.e("","result"+site);
					// getJSONArray throws if "lst_cpa" is missing or is not an array, so the null
					// check below always passes; a missing array goes to the catch, which still
					// starts the shipping fetch.
					JSONArray jArray=responseJson.getJSONArray("lst_cpa");
					 Log.e("","ls_orderDC"+jArray);
					  if (null != jArray) 
					   { 
						  for (int i=0;i<jArray.length();i++)
						  { 
							  JSONObject items = jArray.getJSONObject(i); 
							  Bussinees_Address_Model orderItemListModal = new Bussinees_Address_Model();
							  // getString and getInt throw on a missing key, so one incomplete
							  // entry aborts the loop; the entries already added stay in
							  // arrayList.
							  orderItemListModal.setAddressLine1(items.getString("AddressLine1"));
							  orderItemListModal.setAddressLine2(items.getString("AddressLine2")); 
							  orderItemListModal.setAddressTypeId(items.getInt("AddressTypeId")); 
							  orderItemListModal.setCity(items.getString("City")); 
							  orderItemListModal.setContactPerson(items.getString("ContactPerson")); 
							  orderItemListModal.setCountry(items.getString("Country")); 
							  orderItemListModal.setEmailId(items.getString("EmailId"));
							  orderItemListModal.setName(items.getString("Name")); 
							  orderItemListModal.setPhone(items.getString("Phone")); 
							  orderItemListModal.setPincode(items.getString("Pincode")); 
							  orderItemListModal.setState(items.getString("State")); 
							  orderItemListModal.setBid(items.getInt("id")); 
							  orderItemListModal.setWebsite(items.getString("Website"));
							  orderItemListModal.setPan(items.getString("PAN"));
							  orderItemListModal.setTin(items.getString("TIN"));
							  arrayList.add(orderItemListModal); 
							  
						  }
						  // Both branches start the shipping fetch; only a non-empty result gets
						  // an adapter now, and the shipping task replaces it after appending its
						  // own rows.
						  if(arrayList.size()==0)
						  {
							  new Get_shipping_Address().execute(); 
						  }
			             else
						{
						  adapter = new BussinessAddressAdapter(Bussiness_Address_List.this, arrayList, getResources());
						  listView.setAdapter(adapter);
						  new Get_shipping_Address().execute();

					   }
					  
					 }
				}
				else
				{
					new Get_shipping_Address().execute();
				}
				
			} catch (Exception e) 
			{
				e.printStackTrace();
				new Get_shipping_Address().execute();
			}
		}
	}
	
	/**
	 * Second task of the chain: it appends shipping addresses to the same arrayList, closes the
	 * dialog opened by Get_Business_Address, and installs the click handler that leads to
	 * Order_Summary.
	 */
	public class Get_shipping_Address extends AsyncTask<String, String, String> implements OnItemClickListener
	{
		HttpResponse response;
		 String uResult;
	     Context context;
	     protected void onPreExecute()
	    {
	    		 super.onPreExecute();
	     }

		@Override
		protected String doInBackground(String... args)
		{
			HttpClient client = new DefaultHttpClient();
		   
			 try
			 {
				 HttpGet post = new HttpGet(Constants.URL + "CustomerPhone/GetCustomerPhoneShippingAddress");
				 Log.e("","Url" + Constants.URL);
				 Log.e("","Url"+post);
				 post.setHeader("Accept", "application/json");
				 post.setHeader("Content-type", "application/json");
				 post.setHeader("TOKEN", AuthorityToken);
				 post.setHeader("TOKENTYPE", "3");
				 post.setHeader("UserId", cid);
		         
		         response = client.execute(post);
		         
		            int result = response.getStatusLine().getStatusCode();
		            Log.v("result",""+result);
		            
		         } 
		         catch (IOException e) 
		         {
		         e.printStackTrace();
		         }
		         // the request may have failed without a response
		         HttpEntity entity = response != null ? response.getEntity() : null;
		     
		    if (entity != null) 
		    {  
		         try 
		         {
		        		uResult = EntityUtils.toString(entity);
		        }      
		    catch (Exception e) {}
		      
		    }
		    Log.v("result msg send", ""+uResult);
		    return uResult;
		
		}
		
		@Override
		protected void onPostExecute(String file_url)
		{
			
			
			// Relies on Get_Business_Address.onPreExecute having created dialog, which holds
			// because this task is only started from that task's onPostExecute.
			dialog.dismiss();
			try 
			{
				if(file_url != null && file_url.length() != 0)
				{
					JSONObject responseJson = new JSONObject(file_url);
					int result = responseJson.getInt("result");
					String site=Utilities.getJSONStringValue(responseJson, "result", null);
					 Log.e("","result"+site);
					JSONArray jArray=responseJson.getJSONArray("lst_cpa");
					 Log.e("","ls_orderDC"+jArray);
					  if (null != jArray) 
					   { 
						  // Shipping entries do not set Website, PAN or TIN, unlike business
						  // entries.
						  for (int i=0;i<jArray.length();i++)
						  { 
							  JSONObject items = jArray.getJSONObject(i); 
							  Bussinees_Address_Model orderItemListModal = new Bussinees_Address_Model();
							  orderItemListModal.setAddressLine1(items.getString("AddressLine1"));
							  orderItemListModal.setAddressLine2(items.getString("AddressLine2")); 
							  orderItemListModal.setAddressTypeId(items.getInt("AddressTypeId")); 
							  orderItemListModal.setCity(items.getString("City")); 
							  orderItemListModal.setContactPerson(items.getString("ContactPerson")); 
							  orderItemListModal.setCountry(items.getString("Country")); 
							  orderItemListModal.setEmailId(items.getString("EmailId"));
							  orderItemListModal.setName(items.getString("Name")); 
							  orderItemListModal.setPhone(items.getString("Phone")); 
							  orderItemListModal.setPincode(items.getString("Pincode")); 
							  orderItemListModal.setState(items.getString("State"));
							  orderItemListModal.setBid(items.getInt("id")); 
							  arrayList.add(orderItemListModal); 
						  } 
						  // The size includes the business rows added earlier, so the add-shipping
						  // button is shown only when neither request returned any address.
						  if (arrayList.size()!=0)
						  {
							  btn_add_shipping.setVisibility(View.GONE);
							  mainLayout.setVisibility(View.VISIBLE);
							  adapter = new BussinessAddressAdapter(Bussiness_Address_List.this, arrayList, getResources());
							  listView.setAdapter(adapter);
						}
					  else 
					  {
						  btn_add_shipping.setVisibility(View.VISIBLE);
						 }
					 
					  // Installed only when a response was parsed, so an empty or failed reply
					  // leaves the list without a click handler. Business and shipping rows share
					  // one index space: with 2 business and 1 shipping, position 2 is the
					  // shipping address.
					  listView.setOnItemClickListener(new OnItemClickListener() { 
						  @Override public void onItemClick(AdapterView<?>parent, View view, int position, long id) 
						  {
							    
								 Bussinees_Address_Model selected=arrayList.get(position);
								 name=selected.getContactPerson();
						 		 addressLine1=selected.getAddressLine1();
						 		 city=selected.getCity();
						 		 pincode=selected.getPincode();
						 		 state=selected.getState();
						 		 phone=selected.getPhone();
						 		// The chosen address goes to Order_Summary as extras, and the
						 		// fields also stay on this instance; finish() removes this screen,
						 		// so coming back does not reload it.
						 		Intent intent = new Intent(Bussiness_Address_List.this,Order_Summary.class);
						 	    intent.putExtra("name", name);
						 	    intent.putExtra("addressLine", addressLine1);
						 	    intent.putExtra("city", city);
						 	    intent.putExtra("state", state);
						 	    intent.putExtra("pincode", pincode);
						 	    intent.putExtra("phone", phone);
						 		Bussiness_Address_List.this.startActivity(intent);
								Bussiness_Address_List.this.finish();
								
							 
						 }
					  });
					 }
					 
				}
				
			} catch (Exception e) 
			{
				e.printStackTrace();
			}
		}

		/**
		 * The click handling that takes effect is the anonymous listener set on listView in
		 * onPostExecute.
		 */
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
		{
		}
	}
	

	@Override
	protected void onResume() {
		super.onResume();
		Log.d("", "............on resume working........... ");
		super.onResume();
		// Hidden until the shipping task decides whether any address came back.
		btn_add_shipping.setVisibility(View.GONE);
		// Clearing the shared list before the fetch keeps the two tasks from appending onto rows
		// from an earlier visit; notifying the adapter redraws it with the now-empty list.
		if (arrayList.size() != 0) {
		arrayList.clear();
		if (adapter != null)
		adapter.notifyDataSetChanged();
		}
		// With no connection, neither task runs and the list stays empty.
		CheckInternet chk = new CheckInternet(Bussiness_Address_List.this);
		if (chk.checkInet())
		{
		new Get_Business_Address().execute();

		}
		else {
		Toast.makeText(getApplicationContext(),
		"Please check your internet connection", Toast.LENGTH_SHORT).show();

		}
		}
	
	/**
	 * Draws one row per address from a list it shares by reference with the activity, so clearing
	 * or appending to arrayList changes what it shows after a notify or a new setAdapter.
	 */
	public class BussinessAddressAdapter  extends BaseAdapter
	{
		Activity activity;
		ArrayList<Bussinees_Address_Model> address_list;
		LayoutInflater inflater=null;
		Bussinees_Address_Model tempValues=null;
		Resources resources;
		int address_type_id;
		Integer taggedPosition;
		Typeface Font,Font1;
		
		public BussinessAddressAdapter (Activity act, ArrayList<Bussinees_Address_Model>  business_list, Resources res)
		{
			activity = act;
			address_list = business_list;
			resources = res;
			Font1=Typeface.createFromAsset(activity.getAssets(), "fonts/BebasNeue Regular.otf");
			Font=Typeface.createFromAsset(activity.getAssets(), "fonts/Mark Simonson - Proxima Nova Regular.otf");
			inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
		}
		
		/**
		 * Example: right after onResume clears the list and notifies, this returns 1 and getView
		 * skips filling the row.
		 */
		@Override
		public int getCount() 
		{
			// an empty list still shows one (blank) row
			return address_list.size() <= 0 ? 1 : address_list.size();
		}

		/**
		 * Returns the position index itself, boxed as an Integer, not the address model.
		 */
		@Override
		public Object getItem(int position) 
		{
			return position;
		}

		@Override
		public long getItemId(int position) 
		{
			return position;
		}
		
		public class ViewHolder
		{
			 public TextView txt_add1_value,txt_cntct_person_value,txt_city_value,txt_state_value,txt_phone_value;
			 public RelativeLayout mainLinearLayout;
			
		}

		/**
		 * Reuses convertView and its tagged ViewHolder when given one; fonts are set only when a
		 * row is first inflated.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			View vi = convertView;
			ViewHolder holder;
			if (convertView == null) 
			{
				vi = inflater.inflate(R.layout.address_adapter_layout, null);
				holder = new ViewHolder();
				holder.txt_add1_value = (TextView) vi.findViewById(R.id.txt_add1_value);
				holder.txt_add1_value.setTypeface(Font);
				holder.txt_cntct_person_value = (TextView) vi.findViewById(R.id.txt_cntct_person_value);
				holder.txt_cntct_person_value.setTypeface(Font);
				holder.txt_city_value = (TextView) vi.findViewById(R.id.txt_city_value);
				holder.txt_city_value.setTypeface(Font);
				holder.txt_state_value = (TextView) vi.findViewById(R.id.txt_state_value);
				holder.txt_state_value.setTypeface(Font);
				holder.txt_phone_value = (TextView) vi.findViewById(R.id.txt_phone_value);
				holder.txt_phone_value.setTypeface(Font);
				holder.mainLinearLayout = (RelativeLayout) vi.findViewById(R.id.mainLinearLayout);
				
				vi.setTag(holder);
			}
			else
				holder = (ViewHolder) vi.getTag();
			// Guards the single placeholder row that getCount reports for an empty list.
			if(address_list.size() > 0 )
			{
				tempValues = null;
				tempValues = address_list.get(position);
				holder.txt_add1_value.setText(tempValues.getAddressLine1());
				holder.txt_cntct_person_value.setText(tempValues.getContactPerson());
				holder.txt_city_value.setText(tempValues.getCity());
				String state=tempValues.getState();
				String pin=tempValues.getPincode();
				// State and pincode share one field, for example "Kerala" and "682001" show as
				// "Kerala-682001".
				holder.txt_state_value.setText(state+"-"+pin);
				holder.txt_phone_value.setText(tempValues.getPhone());
				
				// Only even positions (0, 2, 4 and so on) get the background colour set.
				if ( position % 2 == 0) {
					holder.mainLinearLayout.setBackgroundColor(activity.getResources().getColor(R.color.abc_background_cache_hint_selector_material_light));
				}
			}
			return vi;
		}
		
		
	}
}
