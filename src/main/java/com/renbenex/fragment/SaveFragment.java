/*
 * Shows the draft orders kept in the local Product_Order store. onCreateView opens that store,
 * styles the header labels and wires the shared toolbar's cart button. onResume reloads the list
 * each time the fragment becomes visible. onDestroyView closes the store, so opening and closing
 * follow the view's lifetime. List taps are routed to this fragment's onItemClick.
 */
package com.renbenex.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renbenex.FinalCart_Order;
import com.renbenex.Main_Drawer;
import com.renbenex.R;
import com.renbenex.adapter.User_Oder_Adapter;
import com.renbenex.database.Order_List_Data;
import com.renbenex.database.Product_Order;
import com.renbenex.models.Draft_oder_list;

import java.util.ArrayList;

public class SaveFragment extends Fragment implements AdapterView.OnItemClickListener {

    TextView vieworder, sno, totalcase, totalprice, time;
    ListView listView;
    Typeface Font, Font1;
    /**
     * Opened in onCreateView and closed in onDestroyView; onResume reads from it and relies on it
     * being open.
     */
    Product_Order categoryDataSource;
    User_Oder_Adapter adapter;
    /**
     * Replaced by the list loaded from the store on each resume.
     */
    ArrayList<Draft_oder_list> arrayListCategoryModal = new ArrayList<>();



    public SaveFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_save, container, false);

        listView = (ListView) view.findViewById(R.id.listView1);
        categoryDataSource = new Product_Order(getActivity());
        // Opened here because onResume runs after onCreateView and needs the store ready.
        categoryDataSource.open();

        Font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/BebasNeue Regular.otf");
        sno = (TextView) view.findViewById(R.id.sno);
        sno.setTypeface(Font);
        totalcase = (TextView) view.findViewById(R.id.totalcase);
        totalcase.setTypeface(Font);
        totalprice = (TextView) view.findViewById(R.id.totalprice);
        totalprice.setTypeface(Font);
        time = (TextView) view.findViewById(R.id.time);
        time.setTypeface(Font);
        vieworder = (TextView) view.findViewById(R.id.vieworder);
        vieworder.setTypeface(Font);

        TextView toolbar_title = (TextView) Main_Drawer.topToolBar.findViewById(R.id.toolbar_title);
        toolbar_title.setVisibility(View.GONE);

        TextView toolbar_app_name = (TextView) Main_Drawer.topToolBar.findViewById(R.id.toolbar_app_name);
        toolbar_app_name.setVisibility(View.VISIBLE);
        toolbar_app_name.setTypeface(Font);

        final RelativeLayout relative_layout = (RelativeLayout) Main_Drawer.topToolBar.findViewById(R.id.relative_layout);
        relative_layout.setVisibility(View.VISIBLE);
        relative_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the cart store, a different one from categoryDataSource, for just this
                // check.
                Order_List_Data categoryDataSource = new Order_List_Data(getActivity());
                categoryDataSource.open();
                if (categoryDataSource.getAllProductModals().size() != 0) {
                    FinalCart_Order.Back_Position=1;
                    Intent i = new Intent(getActivity(), FinalCart_Order.class);
                    startActivity(i);
                } else {
                    Toast.makeText(getActivity(), "Cart is Empty", Toast.LENGTH_SHORT).show();
                }
                categoryDataSource.close();

            }
        });



        // The fragment itself receives list taps through its onItemClick.
        listView.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Empties the old list object before the field is pointed at the newly loaded one.
        arrayListCategoryModal.clear();
        arrayListCategoryModal = categoryDataSource.getAllProductModals();
        // When no drafts are stored, only a toast is shown and no new adapter is set.
        if (arrayListCategoryModal.size() == 0) {
            Toast.makeText(getActivity(), "Saved Order List Empty", Toast.LENGTH_SHORT).show();
        } else {


            adapter = new User_Oder_Adapter(getActivity(), arrayListCategoryModal, getResources());
            listView.setAdapter(adapter);


        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the store opened in onCreateView; a recreated view opens it again.
        categoryDataSource.close();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {



    }

}
