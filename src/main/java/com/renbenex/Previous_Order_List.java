/*
 * Shows the signed-in member's previous orders in a list and opens an item view when one is
 * tapped. onCreate reads the member id and token from the "app_preferences" store, resolves a
 * device identifier, styles the header labels and then starts GetProduct. GetProduct fetches that
 * member's order history on a background thread. Back on the UI thread it parses the JSON reply
 * into PreviousOrder objects, each carrying its own order items, and stores them in arrayList. The
 * adapter and the click handler both read that same arrayList, so a tapped row position is also
 * the index of the order parsed for it.
 */
package com.renbenex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.renbenex.adapter.PreviousOrderAdapter;
import com.renbenex.models.OrderItemListModal;
import com.renbenex.models.PreviousOrder;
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
import org.json.JSONObject;

public class Previous_Order_List extends Activity{
    public static final String PHONENO = "PhoneNumber";
    TextView sno,orderno,totalcase, totalprice, time;
    /**
     * Filled only in onPostExecute, in the order the server lists the orders; row positions index
     * into it.
     */
    ArrayList<PreviousOrder> arrayList = new ArrayList<PreviousOrder>();
    ProgressDialog progressDialog;
    Typeface Font,Font1;
    ListView listdata;
    PreviousOrderAdapter adapter;
    /**
     * Set in onCreate from the telephony service, or from the Android ID by the fallback below.
     */
    String identifier;
    /**
     * Member id from preferences, 0 when none is stored; sent as the custPhnId query value and, as
     * the string uid, in the UserId header.
     */
    int cid;
    String uid;
    /**
     * Stored token, an empty string when none is saved; sent as the TOKEN header.
     */
    String AuthorityToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.oredr_list_data);

        SharedPreferences pref = getSharedPreferences("app_preferences", MODE_PRIVATE);
        // With no stored member id this yields 0, so the request asks for custPhnId=0.
        cid = pref.getInt("member_id", 0);
        uid= Integer.toString(cid);
        Log.e("","MEMBER_ID:-"+cid);

        AuthorityToken = pref.getString("token", "");

        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            identifier = tm.getDeviceId();
        }

        // Fall back to the Android ID when no usable device id is available
        if (identifier == null || identifier.length() == 0 || identifier.equals("0")) {
            identifier = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        }


        Font = Typeface.createFromAsset(getAssets(), "fonts/RobotoCondensed-Light.ttf");
        listdata=(ListView)findViewById(R.id.listView1);


        sno       =(TextView)findViewById(R.id.sno);
        sno.setTypeface(Font);

        orderno    =(TextView)findViewById(R.id.txtorder);
        orderno.setTypeface(Font);

        totalcase  =(TextView)findViewById(R.id.totalcase);
        totalcase.setTypeface(Font);

        totalprice =(TextView)findViewById(R.id.totalprice);
        totalprice.setTypeface(Font);

        time =(TextView)findViewById(R.id.time);
        time.setTypeface(Font);

        // Started last, after every view is bound, because onPostExecute writes to listdata and
        // relies on those views.
        new GetProduct().execute();

    }
    /**
     * doInBackground returns the raw response body, or null when the request or the body read
     * fails; onPostExecute turns that string into list rows and wires up taps.
     */
    class GetProduct extends AsyncTask<String, String, String>{
        HttpResponse response;
        String uResult;

        @Override
        protected void onPreExecute()
        {

            super.onPreExecute();
            // The dialog stays up during the request and is cancelled first thing in
            // onPostExecute, whatever the reply.
            progressDialog = ProgressDialog.show(Previous_Order_List.this, "", "Checking. Please wait...", false);
        }

        @Override
        protected String doInBackground(String... args)
        {

            HttpClient client = new DefaultHttpClient();

            JSONObject json = new JSONObject();
            try {
                // With a member id of 42 the request path is Constants.URL followed by
                // OrderCP/GetPreviousOrderCPByCustomerPhoneId?custPhnId=42.
                HttpGet post = new HttpGet(Constants.URL + "OrderCP/GetPreviousOrderCPByCustomerPhoneId?custPhnId="+cid);

                Log.e("", "Url" + Constants.URL);
                Log.e("", "Url" + post);

                post.setHeader("Accept", "application/json");
                post.setHeader("Content-type", "application/json");

                post.setHeader("TOKEN", AuthorityToken);
                post.setHeader("TOKENTYPE","3");
                post.setHeader("UserId", uid);

                // The status code is only logged, so any reply that has a body, success or not, is
                // read and passed on.
                response = client.execute(post);
                int status = response.getStatusLine().getStatusCode();
                Log.v("result", "" + status);
            }
            catch (IOException e) {
                e.printStackTrace();
            }
            // response is still null when execute threw, so the body read is skipped and uResult
            // stays null.
            HttpEntity resE = response != null ? response.getEntity() : null;

            if(resE != null)
            {
                try
                {
                    uResult = EntityUtils.toString(resE);
                }
                catch (Exception ex)
                {

                }

            }
            // Runs after the body has been copied into a string, releasing the client's
            // connections.
            client.getConnectionManager().shutdown();
            Log.v("result msg send", "" + uResult);
            return uResult;
        }
        @Override
        protected void onPostExecute(String file_url)
        {
            progressDialog.cancel();
            // A null or empty body leaves the list with no adapter and no rows.
            if(file_url!=null) {
                try {
                    if (file_url.length() != 0) {
                        JSONObject jobj = new JSONObject(file_url);
                        // getInt throws when "Result" is absent or not numeric, which sends the
                        // whole parse to the catch below before any row is built.
                        int Result = jobj.getInt("Result");

                        String json=Utilities.getJSONStringValue(jobj,"Result",null);

                        Log.e("","Result"+json);
                        // Expected shape: ls_orderDC is an array of objects, each holding a
                        // db_orderDC object with the order fields and a ls_db_orderItemDC array of
                        // its items.
                        JSONArray jArray = jobj.getJSONArray("ls_orderDC");
                        Log.e("","ls_orderDC"+jArray);
                        for (int i = 0; i < jArray.length(); i++)
                        {

                            PreviousOrder previousOrder     = new PreviousOrder();
                            JSONObject OrderObject = jArray.getJSONObject(i);
                            JSONObject OrderObjectInner = OrderObject.getJSONObject("db_orderDC");


                            // Each getString throws if its key is missing; orders already added
                            // stay in arrayList, but the adapter is never set because the catch
                            // skips the lines below.
                            previousOrder.setNetAmount(OrderObjectInner.getString("NetAmount"));
                            previousOrder.setOrderDate(OrderObjectInner.getString("OrderDate"));
                            previousOrder.setOrderNumber(OrderObjectInner.getString("OrderNumber"));
                            previousOrder.setPaidAmount(OrderObjectInner.getString("PaidAmount"));
                            previousOrder.setTotalAmount(OrderObjectInner.getString("TotalAmount"));
                            previousOrder.setDeliveryName(OrderObjectInner.getString("deliveryName"));
                            previousOrder.setDeliveryPhone(OrderObjectInner.getString("deliveryPhone"));
                            previousOrder.setOrderid(OrderObjectInner.getString("orderid"));
                            previousOrder.setOrderstatusid(OrderObjectInner.getString("orderstatusid"));

                            JSONArray OrderItemArray = OrderObject.getJSONArray("ls_db_orderItemDC");

                            for (int j = 0; j < OrderItemArray.length(); j++)
                            {
                                JSONObject items = OrderItemArray.getJSONObject(j);
                                OrderItemListModal orderItemListModal=new OrderItemListModal();

                                orderItemListModal.setOrderID(items.getString("OrderID"));
                                orderItemListModal.setProductId(items.getString("ProductId"));
                                orderItemListModal.setProductImage(items.getString("ProductImage"));
                                orderItemListModal.setProductName(items.getString("ProductName"));
                                orderItemListModal.setQuantity(items.getString("Quantity"));
                                orderItemListModal.setSalePrice(items.getString("SalePrice"));
                                Log.e("","items.getString(\"TotalAmount\")"+items.getString("TotalAmount"));
                                orderItemListModal.setTotalAmount(items.getString("TotalAmount"));
                                orderItemListModal.setId(items.getString("id"));

                                // Items are attached to this order only, so each list row carries
                                // just its own products.
                                previousOrder.addOrderItem(orderItemListModal);
                            }
                            arrayList.add(previousOrder);
                        }
                        // Built once, after every order is parsed, so the list shows the complete
                        // set in a single pass.
                        adapter=new PreviousOrderAdapter(Previous_Order_List.this,arrayList, getResources());
                        listdata.setAdapter(adapter);

                        listdata.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> parent, View view,
                                                    int position, long id) {
                                // Each tap reads arrayList at the row position, which matches the
                                // adapter's order because both use the same list.
                                Intent intent=new Intent(Previous_Order_List.this,PreviousOrderItems.class);
                                // This order's item list is passed on with its order date.
                                intent.putExtra("item_list",arrayList.get(position).getAryOrderItemLists());
                                intent.putExtra("date_time", arrayList.get(position).getOrderDate());


                                startActivity(intent);

                            }
                        });
                    }
                }
                catch (Exception e) {
                    // Any parse error lands here after the dialog is already cancelled, leaving
                    // the screen with only its header labels.
                    e.printStackTrace();
                }
            }
        }
    }
}
