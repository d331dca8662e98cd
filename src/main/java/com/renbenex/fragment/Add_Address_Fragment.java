/*
 * Shows the signed-in customer's business and shipping addresses in one list, with buttons to add
 * an address or open the cart. Each onResume clears the shared static list and, if online, starts
 * Get_Business_Address. Its onPostExecute appends the parsed business addresses and then starts
 * Get_shipping_Address. That task appends shipping addresses to the same list, binds the adapter
 * and closes the loading dialog the first task opened. Both requests send the token and member id
 * read in onCreateView, so onCreateView must run before onResume.
 */
package com.renbenex.fragment;

import com.renbenex.Constants;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renbenex.CheckInternet;
import com.renbenex.FinalCart_Order;
import com.renbenex.Main_Drawer;
import com.renbenex.R;
import com.renbenex.Update_Customer_Addreess;
import com.renbenex.adapter.Bussiness_Address_Adapter;
import com.renbenex.database.Order_List_Data;
import com.renbenex.models.Bussinees_Address_Model;
import com.renbenex.utils.Utilities;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class Add_Address_Fragment extends Fragment
{
	SharedPreferences pref;
	int cid1;
	public static ListView listView;
	/**
	 * Static, so the list, the ListView and the adapter are shared by every instance of this
	 * fragment and outlive any one of them; both tasks append into this single list.
	 */
	public static ArrayList<Bussinees_Address_Model> arrayList = new ArrayList<Bussinees_Address_Model>();
	public static Bussiness_Address_Adapter adapter;
	public final String tag = getClass().getSimpleName();
	public String AuthorityToken;
	String cid;
	RelativeLayout mainLayout;
	 Typeface Font,Font1;
	Dialog dialog;
	Button btn_add_new_address,btn_add_shipping;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View rooView = inflater.inflate(R.layout.fragment_category_ , container,false);
		// Inflate the layout for this fragment
		
		pref = getActivity().getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
	    AuthorityToken=pref.getString("token", "");	
		
	    
	    // With no stored member id the default 0 is used, so the UserId header becomes "0".
	    cid1=pref.getInt("member_id", 0);
		cid=Integer.toString(cid1);
		Log.e("","cid:-"+cid);
		
		listView=(ListView)rooView.findViewById(R.id.listView1);
		btn_add_new_address=(Button)rooView.findViewById(R.id.btn_add_new_address);
		Font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/BebasNeue Regular.otf");
		Font1 = Typeface.createFromAsset(getActivity().getAssets(),"fonts/Mark Simonson - Proxima Nova Condensed Regular.otf");
		btn_add_new_address.setTypeface(Font);
		
		btn_add_shipping=(Button)rooView.findViewById(R.id.btn_add_shipping);
		btn_add_shipping.setTypeface(Font);
		
		mainLayout=(RelativeLayout)rooView.findViewById(R.id.mainLayout);
		
		// Main_Drawer.topToolBar is read statically, so the hosting drawer must have set it before
		// this view is created, or these lookups fail.
		TextView teModeText = (TextView)Main_Drawer.topToolBar.findViewById(R.id.toolbar_title);
        teModeText.setVisibility(View.GONE);

        TextView teAppNameText = (TextView)Main_Drawer.topToolBar.findViewById(R.id.toolbar_app_name);
        teAppNameText.setVisibility(View.VISIBLE);
        teAppNameText.setTypeface(Font);
        
        RelativeLayout teCartRl = (RelativeLayout)Main_Drawer.topToolBar.findViewById(R.id.relative_layout);
        teCartRl.setVisibility(View.VISIBLE);
        
        teCartRl.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The cart is read from the local order database each time the icon is tapped, so
				// it reflects items added since the fragment was created.
				Order_List_Data categoryDataSource = new Order_List_Data(getActivity());
				categoryDataSource.open();
				
				if(categoryDataSource.getAllProductModals().size() != 0){
					// Back_Position is set before the activity starts, so FinalCart_Order sees 1
					// when it opens from here.
					FinalCart_Order.Back_Position = 1;
						Intent i = new Intent(getActivity(), FinalCart_Order.class);
						startActivity(i);
					}else{
						Toast.makeText(getActivity(), "Cart is Empty", Toast.LENGTH_SHORT).show();
					}
			}
		});
		
		 btn_add_new_address.setOnClickListener(new View.OnClickListener() {
		
				
				@Override
				public void onClick(View v) {
					// Both add buttons set the same flag and open the same screen; only their
					// visibility differs.
					Update_Customer_Addreess.shiffing_value = 1;
					Intent i = new Intent(getActivity(), Update_Customer_Addreess.class);
					startActivity(i);	
				}
			});
		 
		 btn_add_shipping.setOnClickListener(new View.OnClickListener() {
				
				
				@Override
				public void onClick(View v) {
					Update_Customer_Addreess.shiffing_value = 1;
					Intent i = new Intent(getActivity(), Update_Customer_Addreess.class);
					startActivity(i);	
				}
			});
		
		return rooView;
	}
	
	
	@Override
	public void onResume() {
		Log.d("", "............on resume working........... ");
		super.onResume();
		
		// The shipping button starts hidden on every resume and is shown again only when the
		// shipping task finds the combined list empty.
		btn_add_shipping.setVisibility(View.GONE);
		// Cleared before refetching; without this, each resume would append a second copy of every
		// address.
		if(arrayList.size() != 0){
			arrayList.clear();
		}
		CheckInternet chk = new CheckInternet(getActivity());
		if(chk.checkInet()){
			new Get_Business_Address().execute();
		}else{
			Toast.makeText(getActivity(), "Please check your internet connection", Toast.LENGTH_SHORT).show();
		}
		
	}
	
	
	/**
	 * First link of the chain: it opens the loading dialog, fetches business addresses, and always
	 * hands off to Get_shipping_Address once it has a non-empty body.
	 */
	public class Get_Business_Address extends AsyncTask<String, String, String>{

		HttpResponse response;
		String uResult;
		Context context;
		public Get_Business_Address() {
			
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			// The dialog is stored in the fragment field because only
			// Get_shipping_Address.onPostExecute dismisses it.
			dialog = new Dialog(getActivity());
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setCancelable(true); 
			dialog.setContentView(R.layout.cusotm_dialog_layout);
			TextView title = (TextView)dialog.findViewById(R.id.title);
			title.setTypeface(Font1);
			TextView txt_loading_message = (TextView)dialog.findViewById(R.id.txt_loading_message);
			txt_loading_message.setTypeface(Font1);
			txt_loading_message.setText("Loading Shipping Address..");
			dialog.show();
		}
		
		@Override
		protected String doInBackground(String... arg0) {
			
			DefaultHttpClient httpclient = new DefaultHttpClient();
			JSONObject json = new JSONObject();
		          try
				  {
		        	 
		        	  // The status code is only logged, not checked, so an error response's body
		        	  // still reaches onPostExecute and is parsed as if it succeeded.
		        	  HttpGet html = new HttpGet(Constants.URL + "CustomerPhone/GetCustomerPhoneBussinessAddress");
		        	 Log.e("", "Url" + Constants.URL);
		          	  Log.e("", "Url"+html);
					html.setHeader("Accept", "application/json");
					html.setHeader("Content-type", "application/json");
					html.setHeader("TOKEN",AuthorityToken);
					html.setHeader("TOKENTYPE","3");
					html.setHeader("UserId", cid);
					
					// On IOException response stays null, so the entity check below yields null
					// and onPostExecute skips parsing.
					response = httpclient.execute(html);
					int status_code = response.getStatusLine().getStatusCode();		
					Log.v("result",""+status_code);
					
				       } 
				        catch (IOException e)
				        {
				    	e.printStackTrace();
				    
				        }

		         // If reading the body throws, the exception is swallowed and uResult stays null.
		         HttpEntity entity = response != null ? response.getEntity() : null;
		        if (entity != null)
		         {
		          try
		           {
		           uResult=EntityUtils.toString(entity);
		           
		          }
		          catch (Exception e)
		         {
		      
		        }
		      }
			Log.v("result msg send",""+uResult);
			
			return uResult;
		}

		
		/**
		 * A null or empty body skips everything, including starting Get_shipping_Address.
		 */
		protected void onPostExecute(String file_url){
			try{
				
				try
				{						
					if(file_url !=null && file_url.length() !=0)
					{
						JSONObject jsonObject = new JSONObject(file_url);
						
						// getInt throws if "result" is missing or not a number, and the outer
						// catch then skips parsing and the shipping request.
						int serverStatus = jsonObject.getInt("result");
						Log.e("", "result"+Utilities.getJSONStringValue(jsonObject, "result", null));
						
						JSONArray jArray = jsonObject.getJSONArray("lst_cpa");
						Log.e("", "ls_orderDC"+jArray);
						
						// Every listed key is read with getString or getInt, which throw on a
						// missing key. Items before the bad one stay in arrayList, but the adapter
						// is not set and the shipping task is not started.
						for (int i = 0; i < jArray.length(); i++) {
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
							orderItemListModal.setWebsite(items.getString("Website"));
							orderItemListModal.setPan(items.getString("PAN"));
							orderItemListModal.setTin(items.getString("TIN"));
							
							arrayList.add(orderItemListModal);
							
						}
						
						// Both branches start the shipping fetch; only a non-empty business list
						// is bound to the ListView first.
						if(arrayList.size() == 0){
							new Get_shipping_Address().execute();
						}else{
							listView.setVisibility(View.VISIBLE);
							// A new adapter is built over the same static list; the shipping task
							// replaces it after appending more rows.
							adapter = new Bussiness_Address_Adapter(getActivity(), arrayList, getResources(),AuthorityToken,cid);
							listView.setAdapter(adapter);
							new Get_shipping_Address().execute();
						}
						
					}
					
				}catch(Exception e){e.printStackTrace();}
			}
			finally
			{ }
		}
	}
	
	/**
	 * Second link: it fetches shipping addresses with the same headers, appends them after the
	 * business entries and closes the dialog.
	 */
	public class Get_shipping_Address extends AsyncTask<String, String, String>{

		HttpResponse response;
		String uResult;
		Context context;
		public Get_shipping_Address() {
			
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
		}
		
		@Override
		protected String doInBackground(String... arg0) {
			
			DefaultHttpClient httpclient = new DefaultHttpClient();
			JSONObject json = new JSONObject();
		          try
				  {
		        	 
		        	  // Same request shape as the business call; only the endpoint differs.
		        	  HttpGet html = new HttpGet(Constants.URL + "CustomerPhone/GetCustomerPhoneShippingAddress");
		        	 Log.e("", "Url" + Constants.URL);
		          	  Log.e("", "Url"+html);
					html.setHeader("Accept", "application/json");
					html.setHeader("Content-type", "application/json");
					html.setHeader("TOKEN",AuthorityToken);
					html.setHeader("TOKENTYPE","3");
					html.setHeader("UserId", cid);
					
					response = httpclient.execute(html);
					int status_code = response.getStatusLine().getStatusCode();		
					Log.v("result",""+status_code);
					
				       } 
				        catch (IOException e)
				        {
				    	e.printStackTrace();
				    
				        }

		         HttpEntity entity = response != null ? response.getEntity() : null;
		        if (entity != null)
		         {
		          try
		           {
		           uResult=EntityUtils.toString(entity);
		           
		          }
		          catch (Exception e)
		         {
		      
		        }
		      }
			Log.v("result msg send",""+uResult);
			
			return uResult;
		}

		
		protected void onPostExecute(String file_url){
			// Dismissed before parsing, so the dialog closes even when the body is empty or
			// malformed. The activity may be gone (rotated or left) with the dialog's window;
			// dismissing it then throws.
			try {
				dialog.dismiss();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
			try{
				
				try
				{						
					// When the body is null or empty, the dialog is already closed but the list
					// and button keep their reset state.
					if(file_url !=null && file_url.length() !=0)
					{
						JSONObject jsonObject = new JSONObject(file_url);
						
						int serverStatus = jsonObject.getInt("result");
						Log.e("", "result"+Utilities.getJSONStringValue(jsonObject, "result", null));
						
						JSONArray jArray = jsonObject.getJSONArray("lst_cpa");
						Log.e("", "ls_orderDC"+jArray);
						
						for (int i = 0; i < jArray.length(); i++) {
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
							// Shipping rows omit Website, PAN and TIN, so those model fields stay
							// at their defaults for these entries.
							orderItemListModal.setBid(items.getInt("id"));
							
							arrayList.add(orderItemListModal);
						}
						
						
						// The size counts business and shipping rows together. For example, 2
						// business and 0 shipping rows give size 2, so the add-shipping button
						// stays hidden.
						if(arrayList.size() > 0){
							btn_add_shipping.setVisibility(View.GONE);
							mainLayout.setVisibility(View.VISIBLE);
							listView.setVisibility(View.VISIBLE);
							adapter = new Bussiness_Address_Adapter(getActivity(), arrayList, getResources(),AuthorityToken,cid);
							listView.setAdapter(adapter);
							
						}else{
							btn_add_shipping.setVisibility(View.VISIBLE);
						}
						
					}
					
				}catch(Exception e){e.printStackTrace();}
			}
			finally
			{ }
		}
	}
	
	
	
}
