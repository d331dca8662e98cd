/*
 * Downloads the product catalogue page by page and writes each product into the local
 * Product_List_Data table, while showing a welcome screen whose image opens CreateOrder.
 * onCreateView resets the static StartIndex to 0 and calls Show, which posts the JSON from
 * prepareJsonObject on a CommonPostRequestThread. responseListener parses a page, stores each
 * product, and calls ShowProduct. ShowProduct either requests the next page or, once TotalCount is
 * reached, saves the current UTC time under the TIME preference, which later syncs send as
 * LastSyncTime. The paging counters are static and shared by every instance of the class.
 */
package com.renbenex.fragment;

import com.renbenex.Constants;
import android.app.ProgressDialog;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renbenex.CreateOrder;
import com.renbenex.HttpConn;
import com.renbenex.R;
import com.renbenex.database.DataBaseHelper;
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

public class OrderFragment extends Fragment {
    //objects Initialization
    ListView lstShowProducts;
    RelativeLayout layout;
    int mid;
    String name,productlist;


    // Initialization
    Button savedorder;
    boolean syncRes;
    public final String tag = getClass().getSimpleName();
    ProgressDialog progressDialog;
    HttpConn conn;
    SharedPreferences spf,pref,srf;
    Typeface Font;
    Context context;
    /**
     * SyncTime's default uses the same yyyy-MM-dd HH:mm:ss layout as datendTime, and is sent only
     * until a TIME preference has been saved.
     */
    String AuthorityToken, status,time,Token,LastSyncTime,SyncTime="2013-01-01 00:00:00";;

    public static final String AUTHORITY_TOKEN = "AuthorityToken";
    public static final String NAME = "Name";
    public static final String TIME = "Time";
    AsyncTask<Void, Void, Void> mRegisterTask,mRegisterTask1;
    AsyncTask<String, String, String> product;
    ImageView image_view;
    TextView welcome,tv1,tv2,tv3,tv4;
    EditText username;

    /**
     * Collects every product parsed by this fragment across all pages; its size, not a per-page
     * count, decides whether more pages remain.
     */
    ArrayList<ProductDetails> arrayList = new ArrayList<ProductDetails>();
    /**
     * These paging counters are static, so their values outlive this fragment; a new fragment's
     * sync starts again from StartIndex 0, and LoadedCount is taken from this fragment's list.
     */
    static int TotalCount = 0;
    static int LoadedCount = 0;
    static int RemainingCount = 0;
    static int StartIndex = 0;
    static int EndIndex = 0;
    /**
     * Products asked for per request; StartIndex counts pages, not products, so the server gets
     * index 0, 1, 2 with pagesize 100.
     */
    static int PageSize = 100;
    /**
     * Latest TotalCount reported by the server, set in responseListener just before ShowProduct
     * reads it.
     */
    int total = 0;
    Gson gson = new Gson();
    private Product_List_Data datasource;
    DataBaseHelper databaseHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_order, container, false);
        // Opened once here and used for the updates of every page that arrives later.
        datasource = new Product_List_Data(getActivity());
        datasource.open();
        pref = getActivity().getSharedPreferences("app_preferences",Context.MODE_PRIVATE);
        name=pref.getString(NAME, "");
        AuthorityToken=pref.getString("token", "");
        mid = pref.getInt("member_id",0);
        Log.e("","AUTHORITY_TOKEN set:-"+(AuthorityToken != null && !AuthorityToken.isEmpty()));
        Log.e("","MEMBER_ID:-"+mid);
        Log.e("","Name:-"+name);
        Font = Typeface.createFromAsset(getActivity().getAssets(),"fonts/Mark Simonson - Proxima Nova Regular.otf");

        welcome=(TextView) v.findViewById(R.id.txtwelcome);
        welcome.setTypeface(Font);
        image_view=(ImageView)v.findViewById(R.id.image_view);
        // The returned time is discarded here; the stored sync time is written only after the last
        // page.
        datendTime();
        // Starts the first page request on a separate thread, and the results arrive later in
        // responseListener. This fragment's sync starts from the first page.
        StartIndex = 0;
        Show();
        Log.e("","PRODUCT LOADED");

        // To move to Create Order Page; the product list goes on updating page by page.
        image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(),CreateOrder.class);
                startActivity(intent);
                getActivity().finish();
            }
        });
        return v;
    }

    // Loading Data in the Product Table(ProductList)
    public void ShowProduct(){
        // Continuing the trace with total 250: after page 1, loaded is 200 and remaining 50, so
        // page 2 is requested. After page 2, loaded is 250 and remaining 0, so the else branch
        // resets StartIndex and saves the time. A total of 0 stops right after the first page.
        int totalcount =total;
        Log.v("",""+totalcount);
        TotalCount = totalcount;
        LoadedCount= arrayList.size();
        RemainingCount = TotalCount - LoadedCount;
        if (RemainingCount>0) {
            StartIndex = StartIndex+1;
            Show();
        } else {
            StartIndex = 0;
            Log.v("",""+StartIndex);
            time = datendTime();
            // commit writes synchronously before returning, so prepareJsonObject in any later sync
            // reads this completion time.
            pref.edit().putString(TIME, time).commit();
            Log.e("",""+time);
        }
    }

    // Setting Current Time for Get All Product List Again
    public String datendTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Formatted in UTC with no zone suffix, so the server receives a bare timestamp whose
        // clock is UTC.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        String newtime = sdf.format(new Date(System.currentTimeMillis()));
        Log.e("","Time"+newtime);
        return newtime;
    }

    //Internate Connection
    public void Show() {
        // Each call sends one request for the page at the current StartIndex; the reply arrives
        // through responseListener, or through exceptionListener on failure.
        JSONObject json = prepareJsonObject();
        String url = Constants.URL + "Product/GetProductsByLastSyncTimeWithPaging";
        CommonPostRequestThread requestThread = new CommonPostRequestThread(url,json.toString(), responseListener, exceptionListener, "", "", "");
        requestThread.start();

    }
    public JSONObject prepareJsonObject() {
        JSONObject innerJsonObject = new JSONObject();
        try {
            // A saved TIME replaces the default, so after one complete sync only the last
            // completion time is sent.
            if (pref.getString(TIME, null) != null) {
                SyncTime = pref.getString(TIME, null);
            }
            innerJsonObject.put("LastSyncTime", SyncTime);
            innerJsonObject.put("index", StartIndex);
            innerJsonObject.put("pagesize", PageSize);

            Utilities.printD(tag,""+innerJsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return innerJsonObject;
    }

    // Get Response From the Server
    IHttpResponseListener responseListener = new IHttpResponseListener() {
        @Override
        public void handleResponse(String response) {
                if (response != null) {
                    try {
                        // A reply without ProductListDataContract or TotalCount, or a product
                        // missing any of the keys read below, throws a JSONException. Products
                        // already added from that page stay stored, but ShowProduct is not
                        // reached, so the chain stops and TIME keeps its older value.
                        JSONObject obj =new JSONObject(response);
                        Log.e("", "obj" + obj);
                        JSONArray jsonArray = obj.getJSONArray("ProductListDataContract");
                        total = obj.getInt("TotalCount");
                        Log.e("", "TotalCount" + total);
                        Log.e("", "ProductListDataContract" + jsonArray);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            ProductDetails modal = new ProductDetails();
                            JSONObject almonObject = jsonArray.getJSONObject(i);
                            Log.e("", "almonObject" + almonObject);
                            Log.v("", "" + almonObject.getString("description"));
                            modal.setPid(almonObject.getString("pid"));
                            modal.setProductnumber(almonObject.getString("productnumber"));
                            modal.setName(almonObject.getString("name"));
                            modal.setSize(almonObject.getString("size"));
                            modal.setDescription(almonObject.getString("description"));
                            modal.setOrder(almonObject.getString("order"));
                            modal.setIsdeleted(almonObject.getString("isdeleted"));
                            modal.setIsPremium(almonObject.getString("isPremium"));
                            modal.setPremiumDetail(almonObject.getString("PremiumDetail"));
                            modal.setImageurl(almonObject.getString("imageurl"));
                            modal.setCreateby_uid(almonObject.getString("createby_uid"));
                            modal.setCreateddate(almonObject.getString("createddate"));
                            modal.setLastupdateon(almonObject.getString("lastupdateon"));
                            modal.setCostPrice(almonObject.getString("costPrice"));
                            modal.setListPrice(almonObject.getString("listPrice"));
                            modal.setSellPrice(almonObject.getString("sellPrice"));
                            modal.setSename(almonObject.getString("sename"));
                            arrayList.add(modal);
                            Log.e("LIST SIZE", "-----" + arrayList.size());
                            // Each product is written to the local table as soon as it is parsed,
                            // so rows from earlier pages persist even if a later page fails.
                            datasource.update(modal);
                        }
                        // Runs once each page is parsed. After one page with total 250,
                        // LoadedCount becomes 100 and RemainingCount becomes 150, so page 1 is
                        // requested.
                        ShowProduct();
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
              }

            }
        };

    IHttpExceptionListener exceptionListener = new IHttpExceptionListener() {
        @Override
        public void handleException(String exception) {
            try {
                // A failed request ends the paging chain because no further Show call is made;
                // StartIndex keeps its value until the next onCreateView resets it.
                if (null != progressDialog && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
