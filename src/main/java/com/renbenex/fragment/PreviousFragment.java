/*
 * Fetches the member's previous orders from the server and shows them in a list. onCreateView
 * reads the member id and token from shared preferences, wires the shared toolbar's cart button
 * and styles the header labels. If CheckInternet reports a connection, it then starts GetProduct.
 * GetProduct shows a loading dialog and runs an authenticated GET on a worker thread. Back on the
 * UI thread it parses the JSON into PreviousOrder objects with their item lists, fills arrayList
 * and binds the adapter. Tapping an order opens PreviousOrderItems with that order's items and
 * date.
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
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renbenex.CheckInternet;
import com.renbenex.FinalCart_Order;
import com.renbenex.Main_Drawer;
import com.renbenex.PreviousOrderItems;
import com.renbenex.R;
import com.renbenex.adapter.PreviousOrderAdapter;
import com.renbenex.database.Order_List_Data;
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

public class PreviousFragment extends Fragment  {
    public static final String PHONENO = "PhoneNumber";
    TextView orderno, time, totalcase, totalprice,sno;
    PreviousOrderAdapter adapter;
    ListView listdata;
    String identifier;
    Typeface Font, Font1;
    String AuthorityToken;
    String uid;
    /**
     * Member id read from preferences, 0 when none is stored; doInBackground sends it as the
     * custPhnId query value and, through uid, as the UserId header.
     */
    int cid;


    /**
     * Parsed orders shared by the adapter and the item click listener, so a tapped list position
     * indexes the same order in both.
     */
    ArrayList<PreviousOrder> arrayList = new ArrayList<>();


    public PreviousFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_previous, container, false);
        SharedPreferences pref=getActivity().getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
        cid =pref.getInt("member_id", 0);
        uid=Integer.toString(cid);
        Log.e("", "MEMBER_ID:-" + cid);

        Font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/BebasNeue Regular.otf");
        Font1 = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Mark Simonson - Proxima Nova Condensed Regular.otf");
        // Read once per view creation; doInBackground sends this value as the TOKEN header.
        AuthorityToken=   pref.getString("token","");
        // The toolbar is a static view owned by Main_Drawer, so each fragment that shows it
        // replaces this click listener with its own.
        final RelativeLayout relative_layout = (RelativeLayout) Main_Drawer.topToolBar.findViewById(R.id.relative_layout);
        relative_layout.setVisibility(View.VISIBLE);
        relative_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the cart store on every tap and closes it after the size check, so no
                // connection outlives the click.
                Order_List_Data categoryDataSource = new Order_List_Data(getActivity());
                categoryDataSource.open();
                if (categoryDataSource.getAllProductModals().size() != 0) {
                    // Static field on FinalCart_Order, set before that activity is started.
                    FinalCart_Order.Back_Position=1;
                    Intent i = new Intent(getActivity(), FinalCart_Order.class);
                    startActivity(i);
                } else {
                    Toast.makeText(getActivity(), "Cart is Empty", Toast.LENGTH_SHORT).show();
                }
                categoryDataSource.close();

            }
        });
        TextView toolbar_title = (TextView) Main_Drawer.topToolBar.findViewById(R.id.toolbar_title);
        toolbar_title.setVisibility(View.GONE);

        TextView toolbar_app_name = (TextView) Main_Drawer.topToolBar.findViewById(R.id.toolbar_app_name);
        toolbar_app_name.setVisibility(View.VISIBLE);
        toolbar_app_name.setTypeface(Font);

        // Fall back to ANDROID_ID when the device id is unavailable
        TelephonyManager tm = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) identifier = tm.getDeviceId();
        // A null TelephonyManager leaves identifier null, which also takes the ANDROID_ID branch.
        if (identifier == null || identifier.length() == 0 || identifier.equals("0"))
            identifier = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
        listdata = (ListView) view.findViewById(R.id.listView1);

        sno=(TextView)view.findViewById(R.id.sno);
        sno.setTypeface(Font);
        orderno = (TextView) view.findViewById(R.id.txtorder);
        orderno.setTypeface(Font);
        totalcase = (TextView) view.findViewById(R.id.totalcase);
        totalcase.setTypeface(Font);
        totalprice = (TextView) view.findViewById(R.id.totalprice);
        totalprice.setTypeface(Font);
        time = (TextView) view.findViewById(R.id.time);
        time.setTypeface(Font);

        CheckInternet chk = new CheckInternet(getActivity());
        // Without a connection only a toast is shown; the list stays empty and no fetch is retried
        // until the view is created again.
        if (chk.checkInet()) {
            new GetProduct().execute();

        } else {
            Toast.makeText(getActivity(), "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }

        return view;
    }

    /**
     * Runs onPreExecute and onPostExecute on the UI thread and doInBackground on a worker; the
     * string passed between them is the response body, or null when the request or the body read
     * failed.
     */
    class GetProduct extends AsyncTask<String, String, String> {
        Dialog dialog;
        HttpResponse response;
        String uResult;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so Back can close the dialog, but no cancel listener stops the task; the
            // request still finishes and fills the list.
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.cusotm_dialog_layout);

            TextView title = (TextView) dialog.findViewById(R.id.title);
            title.setTypeface(Font1);

            TextView txt_loading_message = (TextView) dialog.findViewById(R.id.txt_loading_message);
            txt_loading_message.setTypeface(Font1);
            txt_loading_message.setText("Checking.Please wait...");
            dialog.show();
        }

        @Override
        protected String doInBackground(String... args) {

            HttpClient httpclient = new DefaultHttpClient();
            try {
                // Query and UserId header carry the same member id: with cid 42 the URL ends in
                // custPhnId=42 and UserId is "42".
                HttpGet httpPost = new HttpGet(Constants.URL + "OrderCP/GetPreviousOrderCPByCustomerPhoneId?custPhnId=" + cid);
                Log.e("", "Url" + Constants.URL);
                Log.e("", "Url" + httpPost);
                httpPost.setHeader("Accept", "application/json");
                httpPost.setHeader("Content-type", "application/json");
                httpPost.setHeader("TOKEN", AuthorityToken);
                httpPost.setHeader("TOKENTYPE", "3");
                httpPost.setHeader("UserId", uid);

                // Execute HTTP GET request
                response = httpclient.execute(httpPost);
                // The status code is only logged; the body is read and parsed whatever the status
                // is.
                final int statuscode = response.getStatusLine().getStatusCode();
                Log.v("result", "" + statuscode);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // response stays null when execute threw, so uResult stays null and onPostExecute
            // skips parsing.
            HttpEntity resEntity = response != null ? response.getEntity() : null;
            if (resEntity != null) {
                try {
                    // A failed body read leaves uResult null, which onPostExecute treats like a
                    // failed request.
                    uResult = EntityUtils.toString(resEntity);
                } catch (Exception e) {
                }
            }
            Log.v("result msg send", "" + uResult);
            return uResult;
        }

        @Override
        protected void onPostExecute(String file_url) {
            // The activity may be gone (rotated or left) with the dialog's window; dismissing it
            // then throws.
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            // A null or empty body changes nothing: arrayList and the adapter keep what they held
            // before.
            if (file_url != null) {
                try {
                    if (file_url.length() != 0) {
                        // Expected shape is an object with an integer Result and an ls_orderDC
                        // array, where each entry holds a db_orderDC object and an
                        // ls_db_orderItemDC item array.
                        JSONObject jsonObject = new JSONObject(file_url);
                        // getInt throws if Result is missing or not numeric, which sends control
                        // to the catch below before anything is bound.
                        jsonObject.getInt("Result");
                        Log.e("", "Result" + Utilities.getJSONStringValue(jsonObject, "Result", null));

                        JSONArray jArray = jsonObject.getJSONArray("ls_orderDC");
                        Log.e("", "ls_orderDC" + jArray);
                        // A fetch run again for a recreated view replaces the orders shown before.
                        arrayList.clear();
                        for (int i = 0; i < jArray.length(); i++) {
                            PreviousOrder previousOrder = new PreviousOrder();

                            JSONObject OrderObject = jArray.getJSONObject(i);

                            // Any missing key here or in the item loop throws JSONException and
                            // ends the parse. Orders added before that stay in arrayList, but no
                            // adapter is set for them.
                            JSONObject OrderObjectInner = OrderObject.getJSONObject("db_orderDC");

                            // org.json getString turns numeric values into text, so a NetAmount of
                            // 12.5 is stored as "12.5".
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

                            for (int j = 0; j < OrderItemArray.length(); j++) {
                                JSONObject items = OrderItemArray.getJSONObject(j);
                                OrderItemListModal orderItemListModal = new OrderItemListModal();
                                orderItemListModal.setOrderID(items.getString("OrderID"));
                                orderItemListModal.setProductId(items.getString("ProductId"));
                                orderItemListModal.setProductImage(items.getString("ProductImage"));
                                orderItemListModal.setProductName(items.getString("ProductName"));
                                orderItemListModal.setQuantity(items.getString("Quantity"));
                                orderItemListModal.setSalePrice(items.getString("SalePrice"));
                                Log.e("", "items.getString(\"TotalAmount\")" + items.getString("TotalAmount"));
                                orderItemListModal.setTotalAmount(items.getString("TotalAmount"));
                                orderItemListModal.setId(items.getString("id"));

                                // Items are attached to their order here and read back through
                                // getAryOrderItemLists when the order is tapped.
                                previousOrder.addOrderItem(orderItemListModal);
                            }

                            arrayList.add(previousOrder);


                        }

                        // A new adapter is built on every successful fetch over the same arrayList
                        // instance.
                        adapter = new PreviousOrderAdapter(getActivity(), arrayList, getResources());
                        listdata.setAdapter(adapter);
                        // The listener reads arrayList when the tap happens, so it always sees the
                        // latest parsed orders.
                        listdata.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position,
                                                    long id) {

                                Log.d("", "arraylist" + arrayList.get(position).getOrderDate());
                                PreviousOrder model = arrayList.get(position);
                                String date_time = model.getOrderDate();
                                Log.e("", "date_time" + date_time);
                                Intent i = new Intent(getActivity(), PreviousOrderItems.class);
                                // Passes the tapped order's items under "item_list" and its
                                // OrderDate string under "date_time".
                                i.putExtra("item_list", arrayList.get(position).getAryOrderItemLists());
                                i.putExtra("date_time", date_time);
                                startActivity(i);
                                // Finishing the host activity after starting the items screen
                                // keeps this list off the back stack.
                                getActivity().finish();

                            }
                        });



                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }
}
