/*
 * Shows the stored push notifications in a ListView, read from the Notification_Data table and
 * handed to Notification_Adapter in reversed order. Opening the view empties the static in-memory
 * list GCMIntentService.all_notification_list. It also sets up the shared Main_Drawer toolbar and
 * wires its cart area to FinalCart_Order when the local order table is not empty. The loaded list
 * is kept in the public static notification_list_data, replaced on each view creation.
 */
package com.renbenex.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renbenex.FinalCart_Order;
import com.renbenex.GCMIntentService;
import com.renbenex.Main_Drawer;
import com.renbenex.R;
import com.renbenex.adapter.Notification_Adapter;
import com.renbenex.database.Notification_Data;
import com.renbenex.database.Order_List_Data;
import com.renbenex.models.Notification_Model;

import java.util.ArrayList;
import java.util.Collections;

public class NotificationFragment extends Fragment {

    ListView notification_list;
    Typeface Font;
    Notification_Adapter adapter;
    TextView txt_notification;
    Notification_Data database ;
    ImageView close;

    /**
     * Static, so the list loaded by the latest view creation stays reachable from other classes
     * after this fragment is gone.
     */
    public static ArrayList<Notification_Model> notification_list_data = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View v = inflater.inflate(R.layout.fragment_notification, container, false);

        notification_list = (ListView)v.findViewById(R.id.notification_list);

        // Clears the service's in-memory list each time this view is built; the stored rows read
        // further down are not affected by this.
        GCMIntentService. all_notification_list.clear();
        Log.d("list size",""+GCMIntentService. all_notification_list.size());

        Font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/BebasNeue Regular.otf");
        txt_notification = (TextView)v.findViewById(R.id.txt_notification);
        txt_notification.setTypeface(Font);



        TextView tv = (TextView) Main_Drawer.topToolBar.findViewById(R.id.toolbar_title);
        tv.setVisibility(View.GONE);

        TextView toolbar_app_name = (TextView) Main_Drawer.topToolBar.findViewById(R.id.toolbar_app_name);
        toolbar_app_name.setVisibility(View.VISIBLE);
        toolbar_app_name.setTypeface(Font);

        RelativeLayout relative_layout = (RelativeLayout) Main_Drawer.topToolBar.findViewById(R.id.relative_layout);
        relative_layout.setVisibility(View.VISIBLE);

        relative_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                final Order_List_Data categoryDataSource = new Order_List_Data(getActivity());
                categoryDataSource.open();
                if ((categoryDataSource.getAllProductModals().size()) != 0) {
                    // Back_Position is set to 1 before launching, whereas the order tab screen
                    // starts the cart without setting it.
                    FinalCart_Order.Back_Position = 1;
                    Intent i = new Intent(getActivity(), FinalCart_Order.class);
                    startActivity(i);

                } else {
                    Toast.makeText(getActivity(), "Cart is Empty", Toast.LENGTH_SHORT).show();
                }

            }
        });
        close = (ImageView)v.findViewById(R.id.close);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        database = new Notification_Data(getActivity());
        database.open();
        // The adapter gets the same list object that is reversed in place, so rows appear in the
        // opposite of the order getAllProductModals returns them.
        notification_list_data = database.getAllProductModals();
        Collections.reverse(notification_list_data);
        adapter = new Notification_Adapter(getActivity(),notification_list_data,getResources());

        notification_list.setAdapter(adapter);

        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Runs only because onCreate enabled options-menu callbacks; both notification items must
        // exist in the host's menu, since findItem's result is used directly.
        MenuItem item1 = menu.findItem(R.id.action_notification_value);
        item1.setVisible(false);

        MenuItem item = menu.findItem(R.id.action_notification);
        item.setVisible(false);

        super.onPrepareOptionsMenu(menu);
    }
}
