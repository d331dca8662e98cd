/*
 * Displays ProductDetails in custom_list rows with name, description, cost price, image and
 * alternating shading, and lets the list be narrowed by name prefix. It keeps two references:
 * originalData, the full list searched by every filter pass, and filteredData, which getCount and
 * getView read. Both start as the same list passed to the constructor. The Filter builds a new
 * list of matches off the UI thread, and publishResults points filteredData at it before the view
 * is told to redraw.
 */
package com.renbenex.adapter;

import com.renbenex.Constants;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbenex.R;
import com.renbenex.models.ProductDetails;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.ArrayList;

public class ProductAdapterNew extends BaseAdapter implements Filterable {

    private Activity activity;
    /**
     * The full list searched by every filter pass; nothing reassigns it after construction.
     */
    private ArrayList<ProductDetails> originalData;

    /**
     * The list the view shows; it starts as the same object as originalData and publishResults
     * swaps it out.
     */
    private ArrayList<ProductDetails> filteredData;


    private static LayoutInflater inflater = null;
    public Resources res;
    ProductDetails tempValues = null;
    int i = 0;


    String ImageName = "no-image.jpg";

    String[] type;

    Context context;

    Typeface Font;

    public ProductAdapterNew(Activity a, ArrayList<ProductDetails> d,

                             Resources resLocal) {

        /********** Take passed values **********/
        activity = a;
        originalData = d;
        filteredData = d;
        res = resLocal;

        Font = Typeface.createFromAsset(a.getAssets(), "fonts/RobotoCondensed-Light.ttf");
        /***********  Layout inflater for the row layout ***********/
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Both branches return the filtered size, so a filter with no matches leaves no rows.
     */
    public int getCount() {

        if (filteredData.size() <= 0)
            return filteredData.size();
        return filteredData.size();
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        View vi = convertView;

        ViewHolder holder;

        // First inflation looks up the child views and sets the font once; recycled rows reuse the
        // tagged holder.
        if (convertView == null) {
            /****** Inflate the row layout ******/
            vi = inflater.inflate(R.layout.custom_list, null);
            /****** View Holder Object to contain the row layout elements ******/
            holder = new ViewHolder();
            holder.Image = (ImageView) vi.findViewById(R.id.icon);

            holder.Cost = (TextView) vi.findViewById(R.id.title);
            holder.Cost.setTypeface(Font);

            holder.Name = (TextView) vi.findViewById(R.id.product_name);
            holder.Name.setTypeface(Font);
            holder.Price = (TextView) vi.findViewById(R.id.txt_price_value);
            holder.mainLinearLayout = (RelativeLayout) vi.findViewById(R.id.rl);

            /************  Store holder in the view ************/
            vi.setTag(holder);
        } else
            holder = (ViewHolder) vi.getTag();

        if (filteredData.size() > 0) {
            /***** Get each Model object from Arraylist ********/
            tempValues = null;
            // Position indexes the filtered list, so after filtering row 0 is the first match, not
            // the first product.
            tempValues = filteredData.get(position);
            if (tempValues.getName().equals("0")) {

            }

            holder.Price.setText(tempValues.getCostPrice());

            holder.Cost.setText(tempValues.getName());

            holder.Name.setText(tempValues.getDescription());
            String Imagename = tempValues.getImageurl();
            // The image URL joins the shared base link, the stored file name and a 120 by 120 crop
            // query, and UrlImageViewHelper loads it into the icon.
            UrlImageViewHelper.setUrlDrawable(holder.Image, Constants.PRODUCT_IMAGES_LINK + Imagename + "?width=120&height=120&mode=crop");

            // Even rows get the tinted color and odd rows are cleared, so a recycled row never
            // keeps a stale stripe.
            if (position % 2 == 0) {
                holder.mainLinearLayout.setBackgroundColor(activity.getResources().getColor(R.color.abc_background_cache_hint_selector_material_light));
            } else {
                holder.mainLinearLayout.setBackgroundResource(0);
            }

        }

        return vi;
    }


    @Override
    public Filter getFilter() {
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // A null or empty query restores the full list; otherwise names are matched by
                // prefix ignoring case, so "ch" keeps "Chair" and "Cheese" but drops "Couch".
                if (constraint != null && constraint.length() != 0) {
                    ArrayList<ProductDetails> filterResultsData = new ArrayList<ProductDetails>();
                    String data;
                    constraint = constraint.toString().toLowerCase();
                    // Always searches originalData, so a shorter query widens the results again
                    // instead of searching only the previous matches.
                    for (ProductDetails productDetails : originalData) {
                        Log.e("", "aaaa");
                        data = productDetails.getName();
                        if (data.toLowerCase().startsWith(constraint.toString())) {
                            Log.e("", "inside ");
                            filterResultsData.add(productDetails);
                        }
                    }
                    results.values = filterResultsData;
                    results.count = filterResultsData.size();
                } else {
                    results.values = originalData;
                    results.count = originalData.size();
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread; replacing filteredData and then calling
                // notifyDataSetChanged makes getCount and getView pick up the new list.
                filteredData = (ArrayList<ProductDetails>) results.values;
                Log.e("", "publish result");
                notifyDataSetChanged();
            }
        };

    }

    /*********
     * Create a holder Class to contain inflated xml file elements
     *********/
    public static class ViewHolder {

        public RelativeLayout mainLinearLayout;
        public TextView Cost, Name, Size, Price;
        public ImageView Image;

    }


}
