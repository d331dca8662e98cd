/*
 * Builds the order-creation screen: a ViewPager of twelve category pages fed by ViewPagerAdapter,
 * linked to a SlidingTabLayout that draws the tab strip. On view creation it also reconfigures the
 * toolbar held statically in Main_Drawer.topToolBar. It wires that toolbar's cart area to open
 * FinalCart_Order only when the local order table has rows. It also reads the stored token and
 * member id from the "app_preferences" file. onCreate asks for options-menu callbacks, so
 * onPrepareOptionsMenu can hide the two notification items while this screen is shown.
 */
package com.renbenex.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renbenex.FinalCart_Order;
import com.renbenex.Main_Drawer;
import com.renbenex.R;
import com.renbenex.database.Order_List_Data;
import com.renbenex.models.Bussinees_Address_Model;
import com.renbenex.utils.SlidingTabLayout;
import com.renbenex.utils.ViewPagerAdapter;

import java.util.ArrayList;

public class Create_Order_Tab_Fragment extends Fragment{

    Typeface next_font;
    SharedPreferences pref;
    public String AuthorityToken, cid ;
    int cid1;

    /**
     * Tab titles in display order; the adapter receives this array together with Numboftabs, so
     * the two must change together (12 titles, count 12).
     */
    CharSequence Titles[]={"All Products","Fruits","Imported Products","Durala Products","Gopal Products","Juices/Pulp/Puree","Misc. Items","Non-Veg.Products","Pou Chong/Products..","Sauces/Jams/Pickles..","SuperSeasoning","Vegetables"};
    int Numboftabs =12;
    ArrayList<Bussinees_Address_Model> arrayList = new ArrayList<>();
    ViewPagerAdapter adapter;
    SlidingTabLayout tabs;
    ViewPager pager;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_create__order__tab_, container, false);

        // Assiging the Sliding Tab Layout View
        adapter =  new ViewPagerAdapter(getChildFragmentManager(),Titles,Numboftabs);
        pager = (ViewPager) v.findViewById(R.id.pager);
        pager.setOffscreenPageLimit(0);
        pager.setAdapter(adapter);

        // setViewPager is called only at the end of onCreateView, after the pager has its adapter
        // and the colorizer is installed, so the strip is built from a pager that already knows
        // its pages and titles.
        tabs = (SlidingTabLayout) v.findViewById(R.id.tabs);
        tabs.setDistributeEvenly(true); // To make the Tabs Fixed set this true, This makes the tabs Space Evenly in Available width



        next_font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/BebasNeue Regular.otf");
        // The toolbar is shared through a static field, so this fragment must set its own title
        // state: the plain title is hidden and the app-name label is shown in the asset font
        // loaded above.
        TextView tv = (TextView) Main_Drawer.topToolBar.findViewById(R.id.toolbar_title);
        tv.setVisibility(View.GONE);

        TextView toolbar_app_name = (TextView) Main_Drawer.topToolBar.findViewById(R.id.toolbar_app_name);
        toolbar_app_name.setVisibility(View.VISIBLE);
        toolbar_app_name.setTypeface(next_font);

        RelativeLayout relative_layout = (RelativeLayout)Main_Drawer.topToolBar.findViewById(R.id.relative_layout);
        relative_layout.setVisibility(View.VISIBLE);

        TextView txt_item_valuee = (TextView) Main_Drawer.topToolBar.findViewById(R.id.txt_item_valuee);
        txt_item_valuee.setTypeface(next_font);


        // Each tap opens a fresh Order_List_Data, counts its rows and closes it after deciding;
        // zero rows only shows a toast, any other count starts FinalCart_Order.
        relative_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                final Order_List_Data categoryDataSource = new Order_List_Data(getActivity());
                categoryDataSource.open();
                if((categoryDataSource.getAllProductModals().size()) != 0){
                    Intent i = new Intent(getActivity(),FinalCart_Order.class);
                    startActivity(i);

                }else{
                    Toast.makeText(getActivity(),"Cart is Empty", Toast.LENGTH_SHORT).show();
                }
                categoryDataSource.close();

            }
        });

        // Missing keys fall back to an empty token and member id 0, so cid becomes the string "0"
        // when no member has been stored.
        pref = getActivity().getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
        AuthorityToken=pref.getString("token", "");
        Log.e("", "AuthorityToken set:-" + (AuthorityToken != null && !AuthorityToken.isEmpty()));
        cid1 = pref.getInt("member_id",0);
        cid = Integer.toString(cid1);
        Log.e("", "cid:-" + cid);

        // The colorizer returns the same tabsScrollColor for every position, so all tabs share one
        // indicator colour.
        tabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return getResources().getColor(R.color.tabsScrollColor);
            }
        });
        tabs.setViewPager(pager);
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Both items are used without a null check, so the host's menu must define
        // action_notification and action_notification_value.
        MenuItem menuItem = menu.findItem(R.id.action_notification);
        menuItem.setVisible(false);

        MenuItem menuItem1 = menu.findItem(R.id.action_notification_value);
        menuItem1.setVisible(false);
        super.onPrepareOptionsMenu(menu);
    }

}
