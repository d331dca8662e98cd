/*
 * Binds a list of OrderItemListModal entries to group_item rows showing sale price, product name,
 * quantity and a product image. The list view calls getCount to size itself and getView for each
 * visible row. getView inflates a row once, caches its child views in a ViewHolder stored as the
 * view's tag, and rebinds that holder when the row is reused. The constructor loads the font and
 * inflater, so both exist before the first getView call.
 */
package com.renbenex.adapter;

import com.renbenex.Constants;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbenex.R;
import com.renbenex.models.OrderItemListModal;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.ArrayList;

public class PreviousOrderItemsAdapter extends BaseAdapter {

    private Activity activity;
    private ArrayList<OrderItemListModal> data;

    private ArrayList<OrderItemListModal> mOriginalValues;
    /**
     * Static, so each constructor call replaces the inflater shared by all instances of this
     * class.
     */
    private static LayoutInflater inflater = null;
    public Resources res;
    OrderItemListModal tempValues = null;
    int i = 0;


    String ImageName = "no-image.jpg";

    String[] type;

    Context context;

    Typeface Font;


    public PreviousOrderItemsAdapter(Activity a, ArrayList<OrderItemListModal> d,

                                     Resources resLocal) {

        /********** Take passed values **********/
        activity = a;
        data = d;
        res = resLocal;

        Font = Typeface.createFromAsset(a.getAssets(), "fonts/RobotoCondensed-Light.ttf");
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * The placeholder row reported for an empty list comes back from getView unbound, because
     * getView skips binding when data is empty.
     */
    public int getCount() {

        // one placeholder row when there is no data
        if (data.size() <= 0)
            return 1;
        return data.size();
    }

    /**
     * Returns the position boxed as an Integer, not the model, so callers read the list
     * themselves.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        View vi = convertView;

        ViewHolder holder;

        // Child lookups and typefaces happen only on first inflation; recycled rows keep both, so
        // later calls only rebind text and image.
        if (convertView == null) {
             /****** Inflate the row layout ******/
            vi = inflater.inflate(R.layout.group_item, null);
            /****** View Holder Object to contain the row layout elements ******/

            holder = new ViewHolder();
            holder.Image = (ImageView) vi.findViewById(R.id.icon);
            holder.totalcost = (TextView) vi.findViewById(R.id.txtcost);
            holder.totalcost.setTypeface(Font);
            holder.txtcost1 = (TextView) vi.findViewById(R.id.txtcost1);
            holder.txtcost1.setTypeface(Font);
            holder.item = (TextView) vi.findViewById(R.id.txtitem);
            holder.item.setTypeface(Font);
            holder.txtitem1 = (TextView) vi.findViewById(R.id.txtitem1);
            holder.txtitem1.setTypeface(Font);
            holder.Name = (TextView) vi.findViewById(R.id.txtProductname);
            holder.Name.setTypeface(Font);
            holder.mainLinearLayout = (LinearLayout) vi.findViewById(R.id.linear);


            /************  Store holder in the view ************/
            vi.setTag(holder);
        } else
            holder = (ViewHolder) vi.getTag();

        if (data.size() > 0) {
            /***** Get each Model object from Arraylist ********/
            tempValues = null;
            tempValues = data.get(position);

            holder.totalcost.setText(tempValues.getSalePrice());
            holder.Name.setText(tempValues.getProductName());
            holder.item.setText(tempValues.getQuantity());
            String Imagename = tempValues.getProductImage();
            // The image URL is the shared base link, then the stored file name, then a query
            // asking for a 120 by 120 crop; the result is loaded into the row's icon.
            UrlImageViewHelper.setUrlDrawable(holder.Image, Constants.PRODUCT_IMAGES_LINK + Imagename + "?width=120&height=120&mode=crop");
            // Even rows get the tinted color and odd rows have their background cleared, so a
            // recycled row never keeps the stripe from its earlier position; position 3 is odd and
            // so stays plain.
            if (position % 2 == 0) {
                holder.mainLinearLayout.setBackgroundColor(activity.getResources().getColor(R.color.abc_background_cache_hint_selector_material_light));
            } else {
                holder.mainLinearLayout.setBackgroundResource(0);
            }
        }

        return vi;
    }

    /*********
     * Create a holder Class to contain inflated xml file elements
     *********/
    public static class ViewHolder {

        public LinearLayout mainLinearLayout;
        public TextView totalcost, Name, item, txtcost1, txtitem1;
        public ImageView Image;

    }


}
