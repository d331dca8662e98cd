/*
 * Lets the user search the locally stored product list by name, open a detail dialog for a chosen
 * product, and add it to the locally stored order list. onCreate loads every product from
 * Product_List_Data into MyCustomAdapter. Typing in the search box runs its CountryFilter, which
 * narrows the rows by name. A row click copies that product's fields into activity fields, and
 * ViewDialog.showDialog reads them to fill the dialog, so they must be set first. In the dialog,
 * the quantity box drives the total shown in costPrice, and the add-to-cart button either updates
 * the matching Order_List_Data row or inserts a new one.
 */
package com.renbenex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renbenex.database.Order_List_Data;
import com.renbenex.database.Product_List_Data;
import com.renbenex.models.PastOrderList;
import com.renbenex.models.ProductDetails;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Activity that hosts the search list and handles row clicks itself.
 */
public class Filter_Product extends Activity implements AdapterView.OnItemClickListener{

	/**
	 * Fields of the product last tapped, written in onItemClick. The dialog and its listeners read
	 * them later, so each new row click replaces what they use.
	 */
	String Imagename,Productid,ProductVolume,Image_coordinate,productname,ProductVolumeTypeId,ProductCaseTypeId,productdesc,cost,size,brand_Image_name,pid;
	String brand_id,category_name,brand_name,listPrice;
	Button addtocart;
	ImageView dec,inc;
	/**
	 * Scratch integers for the dialog. number and total_price hold the last computed quantity and
	 * line total. product_cost and product_item hold the stored cart row found during add-to-cart.
	 */
	int product_cost,product_item,total_price,number,quantity,newQuantity,total_num_price,tptal_val_item;
	ListView listView;
	ImageView close,cart_image,category_icon,brand_icon,close_search;
	RelativeLayout main_search_layout;
	TextView prdct_name,prdctname,txt_category_name,txt_list,txt_brand_name,txt_wt,txt_case_value,txt_list_price,txt_description,txt_case,txt_wt_value,costPrice,textView1,txt_price,txt_price_value;
	MyCustomAdapter dataAdapter = null;
	EditText textno,ed_search_item;
	Product_List_Data categoryDataSource;
	/**
	 * List handed to the adapter. ArrayAdapter keeps this same list as its backing data, so the
	 * clear and add calls in publishResults change its contents.
	 */
	public ArrayList<ProductDetails> arrayListCategoryModal=new ArrayList<ProductDetails>();
	/**
	 * arrayModal is refilled from the order table on each add-to-cart. arrayList collects the rows
	 * this activity inserts.
	 */
	ArrayList<PastOrderList> arrayModal =new ArrayList<PastOrderList>();
	ArrayList<PastOrderList> arrayList = new ArrayList<PastOrderList>();
	Typeface Font,Font1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_filter__product);
		
		  // Both typefaces are loaded once from assets and reused for every view styled here and
		  // in the dialog.
		  Font = Typeface.createFromAsset(getAssets(), "fonts/Mark Simonson - Proxima Nova Regular.otf");
		  Font1 = Typeface.createFromAsset(getAssets(), "fonts/BebasNeue Regular.otf");
		 
		     listView = (ListView)findViewById(R.id.listView1);
		     ed_search_item = (EditText)findViewById(R.id.ed_search_item);
		     ed_search_item.setTypeface(Font);
		     close_search = (ImageView)findViewById(R.id.close_search);
		     main_search_layout = (RelativeLayout)findViewById(R.id.main_search_layout);
		     close = (ImageView)findViewById(R.id.close);
		     textView1 = (TextView)findViewById(R.id.textView1);
		     textView1.setTypeface(Font1);
		     
		     // The product table is opened, read in full and closed once. Rows added to the table
		     // later are not shown until the activity is created again.
		     categoryDataSource = new Product_List_Data(getApplicationContext());
	         categoryDataSource.open();
	         arrayListCategoryModal=categoryDataSource.getAllProductModals();
	         categoryDataSource.close();
	  
	     dataAdapter = new MyCustomAdapter(Filter_Product.this,
			  R.layout.custom_list, arrayListCategoryModal);
		
	     listView.setAdapter(dataAdapter);
	     listView.setOnItemClickListener(this);
	     
	     close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});
	     
	     // If the search watcher is attached, clearing the text fires afterTextChanged, which
	     // makes the list visible. Hiding the list must therefore come after the clear.
	     close_search.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ed_search_item.getText().clear();
					listView.setVisibility(View.GONE);
				}
			});
	    
	     
	     
	     // The search TextWatcher and editor listener are attached inside this focus callback.
	     // Filtering by typing therefore starts only after the field's focus has changed at least
	     // once.
	     ed_search_item.setOnFocusChangeListener(new View.OnFocusChangeListener() {

				@Override
				public void onFocusChange(View v, boolean hasFocus) {

					if (ed_search_item.hasFocus()) {
						Log.d("got focus","got focus");
					} else {
						Log.d("lost focus","lost focus");
					}
					
					
					 ed_search_item.addTextChangedListener(new TextWatcher()  {

						
						@Override
						public void afterTextChanged(Editable s) 
						{
							Log.d("","*** Search value changed: "+ s.toString());
							// The query is lowercased with the default locale. CountryFilter
							// compares in upper case anyway, so the match ignores case either way.
							String text = ed_search_item.getText().toString().toLowerCase(Locale.getDefault());
							// Filter runs performFiltering off the UI thread and later calls
							// publishResults. The list is made visible at once, before the results
							// arrive.
							dataAdapter.getFilter().filter(text);
							listView.setVisibility(View.VISIBLE);
						}

						@Override
						public void beforeTextChanged(CharSequence s, int start,
								int count, int after) {
							
						}

						@Override
						public void onTextChanged(CharSequence s, int start,
								int before, int count) {
							
						}
					});

					 ed_search_item.setOnEditorActionListener(new EditText.OnEditorActionListener() {
				            @Override
				            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				                // The Enter key or the Done action is only logged. Returning false
				                // leaves the keyboard's default handling of the action in place.
				                if (((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) ||(actionId == EditorInfo.IME_ACTION_DONE)){
				                      Log.d("click button","click button");

				                }
				                return false;
				            }
				        });
				}

			
			});
	    
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

			// The item comes from the adapter's backing list, which publishResults keeps equal to
			// the filtered rows. The position therefore refers to the row the user actually sees.
			ProductDetails selCat = (ProductDetails) parent.getItemAtPosition(position); 
			
	    		productname = selCat.getName();
	    		
	    		Image_coordinate = selCat.getImageCoordinates_x1y1x2y2();
	    		productdesc = selCat.getDescription();
	    		cost = selCat.getSellPrice();
	    		Productid = selCat.getPid();
	    		brand_name = selCat.getBrandName();
	    		brand_id = selCat.getBrandId();
	    		category_name = selCat.getCname();
	    		size = selCat.getSize();
	    		listPrice = selCat.getListPrice();
	    		// Splitting on a literal dot keeps the whole-rupee part, e.g. "45.50" gives "45".
	    		// A price with no dot stays whole.
	    		String[] ar = cost.split( "[.]" );
	    		Log.e("","result"+ar[0]);
	    		Log.e("","Productid"+Productid);
	    		Imagename = selCat.getImageurl();
	    		ProductVolume =selCat.getProductVolume();
	    		ProductVolumeTypeId = selCat.getProductVolumeTypeId();
	    		ProductCaseTypeId = selCat.getProductCaseTypeId();
	    		brand_Image_name = selCat.getBrandImage();
	    		Log.e("","ProductCaseTypeId"+ProductCaseTypeId);
	    		// All the fields above must be assigned before this call, because showDialog reads
	    		// them rather than taking the product as an argument.
	    		ViewDialog alert = new ViewDialog();
		    	alert.showDialog(Filter_Product.this, "Error");
			
	}

	/**
	 * Builds the product dialog and also acts as the click listener for the quantity views, which
	 * it routes by view id in onClick.
	 */
	public class ViewDialog implements View.OnClickListener
	
	{
		 
	    /**
	     * Finds and styles the dialog's views and fills them from the activity fields set in
	     * onItemClick. It then wires the close, quantity and add-to-cart listeners before showing
	     * the dialog.
	     */
	    public void showDialog(Activity activity, String msg){
	        final Dialog dialog= new Dialog(activity);
	        // Android requires the no-title feature to be requested before setContentView, so this
	        // order must stay.
	        dialog.requestWindowFeature(getWindow().FEATURE_NO_TITLE);
	        dialog.setCancelable(true);
	        // Keeps the soft keyboard hidden when the dialog first opens, even though it contains
	        // the quantity EditText.
	        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
			dialog.setContentView(R.layout.cart_layout);

	         LinearLayout layout = (LinearLayout) dialog.findViewById(R.id.linear1);
	         prdct_name = (TextView) dialog.findViewById(R.id.prdct_name);
			 prdct_name.setTypeface(Font);
			 prdctname = (TextView) dialog.findViewById(R.id.product_name);
			 prdctname.setTypeface(Font);
			 txt_brand_name = (TextView) dialog.findViewById(R.id.txt_brand_name);
			 txt_brand_name.setTypeface(Font);
			 txt_category_name= (TextView) dialog.findViewById(R.id.txt_category_name);
			 txt_category_name.setTypeface(Font);
			 txt_description = (TextView) dialog.findViewById(R.id.txt_description);
			 txt_description.setTypeface(Font);
			 txt_case_value = (TextView) dialog.findViewById(R.id.txt_case_value);
			 txt_case_value.setTypeface(Font);
			 txt_price_value = (TextView) dialog.findViewById(R.id.txt_price_value);
			 txt_price_value.setTypeface(Font);
			 txt_list_price = (TextView) dialog.findViewById(R.id.txt_list_price);
			 txt_list_price.setTypeface(Font);
			 txt_wt_value = (TextView) dialog.findViewById(R.id.txt_wt_value);
			 txt_wt_value.setTypeface(Font);
			 txt_list = (TextView) dialog.findViewById(R.id.txt_list);
			 txt_list.setTypeface(Font);
			 txt_case = (TextView) dialog.findViewById(R.id.txt_case);
			 txt_case.setTypeface(Font);
			 txt_wt = (TextView) dialog.findViewById(R.id.txt_wt);
			 txt_wt.setTypeface(Font);
			 txt_price = (TextView) dialog.findViewById(R.id.txt_wt);
			 txt_price.setTypeface(Font);
			 category_icon =(ImageView) dialog.findViewById(R.id.category_icon);
			 brand_icon  =(ImageView) dialog.findViewById(R.id.brand_icon);
			 inc = (ImageView)dialog.findViewById(R.id.increment);
			 dec = (ImageView)dialog.findViewById(R.id.decrement);
			 costPrice = (TextView)dialog.findViewById(R.id.costPrice);
			 costPrice.setTypeface(Font);
			 cart_image = (ImageView) dialog.findViewById(R.id.image);
			 textno = (EditText)dialog.findViewById(R.id.textno);
			 textno.setTypeface(Font);
			 
			 // textno, inc and dec all route to this class's onClick, which switches on the view
			 // id.
			 textno.setOnClickListener(this);
			 inc.setOnClickListener(this);
			 dec.setOnClickListener(this);
			 addtocart = (Button) dialog.findViewById(R.id.addtocart);
			 addtocart.setTypeface(Font);
			
			// The case type id picks a unit suffix for size, e.g. size "12" with id "2" gives
			// "12bott.". The ids are distinct, so at most one branch runs. An unmatched id leaves
			// the layout's own text.
			if(ProductCaseTypeId.equals("1"))
	    		{
	    			txt_case_value.setText(size+"pkt.");
	    			
	    		}
			if(ProductCaseTypeId.equals("2"))
	    		{
	    			txt_case_value.setText(size+"bott.");
	    		}
			if(ProductCaseTypeId.equals("3"))
	    		{
	    			txt_case_value.setText(size+" jar");
	    		}
			if(ProductCaseTypeId.equals("4"))
	    		{
	    			txt_case_value.setText(size+"tin");
	    		}
			if(ProductCaseTypeId.equals("5"))
	    		{
	    			txt_case_value.setText(size+"can");
	    		}
	    		
	    		// The volume type id picks the weight unit, e.g. volume "500" with id "4" gives
	    		// "500ml". Ids outside 1 to 4 leave the layout text.
	    		if(ProductVolumeTypeId.equals("1"))
	    		{
	    			txt_wt_value.setText(ProductVolume+"gm");
	    		}
				if(ProductVolumeTypeId.equals("2"))
	    		{
	    			txt_wt_value.setText(ProductVolume+"kg");
	    		}
				if(ProductVolumeTypeId.equals("3"))
	    		{
	    			txt_wt_value.setText(ProductVolume+"ltr.");
	    		}
				if(ProductVolumeTypeId.equals("4"))
	    		{
	    			txt_wt_value.setText(ProductVolume+"ml");
	    		}
			
				// The quantity starts at 1, so costPrice below begins as the price of a single
				// unit.
				textno.setText("1");
				prdct_name.setText(productname);
				prdctname.setText(productname);
				txt_brand_name.setText(brand_name);
				txt_category_name.setText(category_name);
				txt_description.setText(productdesc);
				// The list price is shown as its whole-rupee part with an " Rs." prefix, e.g.
				// "60.00" gives " Rs.60".
				String[] list_price = listPrice.split("[.]");
				txt_list_price.setText(" Rs."+list_price[0]);
				String[] ar = cost.split( "[.]" );
	    		Log.e("","result"+ar[0]);
	    		// costPrice holds a bare integer string, because add-to-cart reads it back with
	    		// Integer.parseInt.
	    		costPrice.setText(ar[0]);
	    		txt_price_value.setText(" Rs."+ar[0]);
			
			// The category name must match exactly to choose an icon. An unmatched name keeps the
			// icon set by the layout.
			if(category_name.equals("Fruits"))
			{
				category_icon.setImageResource(R.drawable.fruits);

			}
		    if(category_name.equals("Imported Products"))
			{
				category_icon.setImageResource(R.drawable.ic_star);

			}
			if(category_name.equals("Durala Products (Tax Exempted)"))
			{
				category_icon.setImageResource(R.drawable.durala_products);
			
			}
			if(category_name.equals("Gopal Products"))
			{
				category_icon.setImageResource(R.drawable.gopal_products);

			}
			if(category_name.equals("Juices/Pulp/Puree"))
			{
				category_icon.setImageResource(R.drawable.juices);

			}
			if(category_name.equals("Misc. Items"))
			{
				category_icon.setImageResource(R.drawable.misc_items);

			}
			if(category_name.equals("Non-Veg. Products"))
			{
				category_icon.setImageResource(R.drawable.nonvegfood);

			}
			if(category_name.equals("Pou Chong Products From Kolkata"))
			{
				category_icon.setImageResource(R.drawable.pouchong_food);

			}
			if(category_name.equals("Sauces / Jams / Pickles/Table Sauces-Speciality Condiments"))
			{
				category_icon.setImageResource(R.drawable.sauces);

			}
			if(category_name.equals("Super Seasoning"))
			{
				category_icon.setImageResource(R.drawable.super_seasioning);

			}
			if(category_name.equals("Vegetables"))
			{
				category_icon.setImageResource(R.drawable.vegetables);

			}
		
			// UrlImageViewHelper loads both images asynchronously into their views. The query
			// strings ask for a resized, cropped image, and the product image crop uses the
			// product's stored coordinates.
			UrlImageViewHelper.setUrlDrawable(brand_icon,Constants.SERVER + "images/brands/"+brand_Image_name +"?width=120&mode=crop");
			UrlImageViewHelper.setUrlDrawable(cart_image,Constants.PRODUCT_IMAGES_LINK+Imagename +"?width=400&mode=crop&crop="+Image_coordinate);
			
	        ImageView close = (ImageView) dialog.findViewById(R.id.close);
	        close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
	        
	        // Gaining focus empties the quantity box so a fresh number can be typed. The watcher
	        // added below then recomputes the total on each change.
	        textno.setOnFocusChangeListener(new View.OnFocusChangeListener() {

				@Override
				public void onFocusChange(View v, boolean hasFocus) {

					if (textno.hasFocus()) {
						Log.d("got focus","got focus");
						textno.getText().clear();
						
					} else {
						Log.d("lost focus","lost focus");
					
					}
					
					
					textno.addTextChangedListener(new TextWatcher()  {

						
						@Override
						public void afterTextChanged(Editable s) 
						{
							
						}

						@Override
						public void beforeTextChanged(CharSequence s, int start,
								int count, int after) {
							
						}

						@Override
						public void onTextChanged(CharSequence s, int start,
								int before, int count) {
						
							// An empty box is skipped so that parseInt never sees "". For example,
							// quantity "3" with unit price "45" sets costPrice to "135".
							if(textno.getText().toString().length()!=0){
			          			
			          			String[] ar = cost.split( "[.]" );
			          			
			          			 number = Integer.parseInt(textno.getText().toString());
				          			Log.d("","..........number,............."+number);
				          			total_price =   number * Integer.parseInt(ar[0]);
				          		    	Log.d("","........total_price......................."+total_price);
			          		       costPrice.setText(""+total_price);
			          			    
			          		    }
						}
					});
					
					textno.setOnEditorActionListener(new EditText.OnEditorActionListener() {
			            @Override
			            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			                if (((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) ||(actionId == EditorInfo.IME_ACTION_DONE)){
			                      Log.d("click button","click button");

			                }
			                return false;
			            }
			        });
					
					
				}

				
			});
	        
	        // Reads the order table, then either adds to the existing row for this product or
	        // inserts a new row. A quantity of zero only shows a toast.
	        addtocart.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
			
					// The whole order table is loaded just to search it for a row with the current
					// Productid.
					Order_List_Data categoryDataSource = new Order_List_Data(getApplicationContext());
					categoryDataSource.open();
			        arrayModal=categoryDataSource.getAllProductModals();
				    categoryDataSource.close();
					 Log.d("",".................arrayModal Size......."+arrayModal.size());
					 if(arrayModal.size()!=0){
						 
						
						 Boolean isproduct_exits =false;
						 
						 // product_cost and product_item are assigned before the id test. After
						 // the break, they therefore hold the matching row's stored total and
						 // quantity.
						 for(int i=0;i<arrayModal.size();i++)
						 {
							 PastOrderList selCat = arrayModal.get(i); 
							 pid = selCat.getProductid();
							 Log.d("",".................pid......."+pid);
							 product_cost=Integer.parseInt(selCat.getCostPrice());
							 product_item=Integer.parseInt(selCat.getPitem());
							 Log.d("",".............product_cost............."+product_cost);
							 Log.d("",".............product_item............."+product_item);
							 Log.d("",".................pid......."+Productid);
							 if(Productid.equals(pid))
							 {
								 
								 isproduct_exits=true;
								 break;
							 }
							 
							 
						 }
						 
						 // Existing row path. If the quantity box is empty, nothing is saved and
						 // the dialog stays open.
						 if(isproduct_exits==true)
						 {
							 // already in the cart: add quantity and price to the stored row
						     Log.d("",".................log......."+textno.getText().toString());
						     if(textno.getText().toString().length()!=0){
						
						    int  numbervalue= Integer.parseInt(textno.getText().toString());
						    int num_price =   Integer.parseInt(costPrice.getText().toString());
	    				
	    				Log.d("",".............numbervalue............."+numbervalue);
	    				Log.d("",".............num_price............."+num_price);
	    				
	    				if(numbervalue == 0){
	    					Toast.makeText(Filter_Product.this, "Please fill any value ", Toast.LENGTH_SHORT).show();
	    				}else{
	    					
	    				 // The new amounts are added to the stored ones. For example, a row stored
	    				 // as 90 for 2 items, plus 3 more at 45 (costPrice 135), becomes 225 for 5
	    				 // items.
	    				 total_num_price = product_cost+num_price;
	    				 tptal_val_item = product_item+numbervalue;
	    				 
	    				 Order_List_Data datasource = new Order_List_Data(getApplicationContext());
	    				 datasource.open();
	    				 datasource.update(pid,total_num_price,tptal_val_item);
	    				 datasource.close();
	    				 Toast.makeText(Filter_Product.this, "Product Added Successfully", Toast.LENGTH_SHORT).show();
	    				 dialog.dismiss();
	    			 }
						     }
						 }
						 else
						 {
								// The cart has rows, but none for this product, so a new row is
								// built.
								String[] ar = cost.split( "[.]" );

								int num_price =   Integer.parseInt(costPrice.getText().toString());
								
								// An empty quantity box counts as 0, so it reaches the toast below
								// instead of being parsed.
								int numbervalue= textno.getText().toString().length()!=0 ? Integer.parseInt(textno.getText().toString()) : 0;
						
								if(numbervalue == 0){
									Toast.makeText(Filter_Product.this, "Please fill any value ", Toast.LENGTH_SHORT).show();
								}else{
						   		 
							    	// The box is reset to 1 before the row is saved and the dialog
							    	// is dismissed.
							    	textno.setText("1");
							    	PastOrderList pastlList = new PastOrderList();
									
								    String numbervalue1=Integer.toString(numbervalue);
								    String num_price1 = Integer.toString(num_price);
									
						    		pastlList.setPname(productname);
						    		pastlList.setPimage(Imagename);
						    		pastlList.setPitem(numbervalue1);
						    		// CostPrice and Finalprice both get the line total. Cost_price
						    		// gets the unit price. Pitem and Finalitem both get the
						    		// quantity.
						    		pastlList.setCostPrice(num_price1);
						    		pastlList.setFinalprice(num_price1);
						    		pastlList.setFinalitem(numbervalue1);
						    		pastlList.setProductid(Productid);
						    		pastlList.setCost_price(ar[0]);
						    		
						    		// The row is also kept in this activity's in-memory list of
						    		// rows it has inserted.
						    		arrayList.add(pastlList);
						    		
						    		Order_List_Data datasource = new Order_List_Data(getApplicationContext());
									
						    		datasource.open();
						    		datasource.createproductModal(pastlList);
						    		datasource.close();
						    		
						    		Toast.makeText(Filter_Product.this, "Product Added Successfully", Toast.LENGTH_SHORT).show();
						    		dialog.dismiss();
							     }
						 }
						
					 }
					 else{
						// Empty order table. The new row is built exactly as in the branch above.
						Log.d("else","......array size ........."+arrayList.size());
						
							String[] ar = cost.split( "[.]" );
							int num__price =   Integer.parseInt(costPrice.getText().toString());
							
							Log.d("",".................num_price......."+num__price);
							
							// Here an empty quantity box falls through to the else branch and its
							// toast.
							if(textno.getText().toString().length()!=0){
								
							      int numbervalue= Integer.parseInt(textno.getText().toString());
							      
							      if(numbervalue == 0){
							    	  Toast.makeText(Filter_Product.this, "Please fill any value ", Toast.LENGTH_SHORT).show();
								}else{
					   		            Log.d("","number"+numbervalue);
							    	PastOrderList pastlList = new PastOrderList();
							
							         String numbervalue1=Integer.toString(numbervalue);
							         String num_price1 = Integer.toString(num__price);
						    		pastlList.setPname(productname);
						    		pastlList.setPimage(Imagename);
						    		pastlList.setPitem(numbervalue1);
						    		pastlList.setCostPrice(num_price1);
						    		pastlList.setFinalprice(num_price1);
						    		pastlList.setFinalitem(numbervalue1);
						    		pastlList.setProductid(Productid);
						    		pastlList.setCost_price(ar[0]);
						    		
						    		arrayList.add(pastlList);
						    		Order_List_Data datasource = new Order_List_Data(getApplicationContext());
									
						    		datasource.open();
						    		datasource.createproductModal(pastlList);
						    		datasource.close();
						    		
						    		Toast.makeText(Filter_Product.this, "Product Added Successfully", Toast.LENGTH_SHORT).show();
						    		dialog.dismiss();
					    		}
					    	}
							else
						    {
						    	Toast.makeText(Filter_Product.this, "Please fill any value ", Toast.LENGTH_SHORT).show();
						    	 Log.d("",".............null.............");
						    }
					 	}
				}
			});
	        
	             
	        // The dialog is shown only after every view is filled and every listener is set.
	        dialog.show();
	 
	    }

		/**
		 * Each quantity case parses textno, moves it by one and recomputes costPrice from the
		 * whole-rupee unit price. One case raises the quantity up to 1000; the other lowers it but
		 * never below 1.
		 */
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			
			case R.id.decrement:
				
				 if(textno.getText().toString().length()!=0){
					 
	      				 quantity = Integer.parseInt(textno.getText().toString());
	      				 newQuantity = quantity+1;
	         			
	                       // The limit keeps the quantity at most 1000. At 1000, the new value
	                       // 1001 is rejected and nothing changes.
	                       if(newQuantity<=1000)
	                       {
	                    	   String s1 = String.valueOf(newQuantity);

	 	      			       textno.setText(s1);
	    	    				String[] ar = cost.split( "[.]" );
	    	    				
	    	    			      // Setting textno may also fire the quantity watcher, but the
	    	    			      // total is recomputed here either way, e.g. 4 × 45 gives "180".
	    	    			      number = Integer.parseInt(textno.getText().toString());
	    	    			      Log.d("","number"+number);
	    	    			      total_price =   number * Integer.parseInt(ar[0]);
	    	    			      
	    	    			     costPrice.setText(""+total_price);
	                       }
	      				
	       		    }
	         	    else
	         	    {
	         	    	Toast.makeText(Filter_Product.this, "Please fill any value ", Toast.LENGTH_SHORT).show();
	         	    	Log.d("",".............null.............");
	         	    }
				break;
		case R.id.increment:
			
			  if(textno.getText().toString().length()!=0){
				  
     				 quantity = Integer.parseInt(textno.getText().toString());
     				// The quantity is lowered only from 2 or more, so it never goes below 1.
     				if(quantity>=2)
                     {
         				 newQuantity = quantity-1;
                           
                           String s1 = String.valueOf(newQuantity);

                           textno.setText(s1);
    	    				String[] ar = cost.split( "[.]" );
    	    				
    	    				 number = Integer.parseInt(textno.getText().toString());
    	    				 Log.d("","number"+number);
    	    				 total_price =   number * Integer.parseInt(ar[0]);
    	    				
    	    			      costPrice.setText(""+total_price);
                     }
     				
     				break;
       		    }
         	    else
         	    {
         	    	Toast.makeText(Filter_Product.this, "Please fill any value ", Toast.LENGTH_SHORT).show();
         	    	Log.d("",".............null.............");
         	    }
			
		  	  default:
	             break;
		}
			
		}
		
		

	}
	
	/**
	 * List adapter for the search results. It renders each product's name, price and case size and
	 * supplies the name filter.
	 */
	public class MyCustomAdapter extends ArrayAdapter<ProductDetails>   
	{
		ProductDetails tempValues = null;
		private LayoutInflater inflater = null;
		private CountryFilter filter;
		private ArrayList<ProductDetails> countryList;		
		private ArrayList<ProductDetails> originalList;
		/**
		 * countryList holds the rows currently shown. originalList is a separate full copy that
		 * every filter pass searches, so narrowing never loses products.
		 */
		public MyCustomAdapter(Context context, int textViewResourceId,ArrayList<ProductDetails> countryList ) 
		{
			 super(context, textViewResourceId, countryList);
		      this.countryList = new ArrayList<ProductDetails>();
		      this.countryList.addAll(countryList);		    
		    
		    originalList = new ArrayList<ProductDetails>();
		    originalList.addAll(countryList);
		    // This reassigns the activity's shared Font field from the same asset used in
		    // onCreate.
		    Font = Typeface.createFromAsset(getAssets(), "fonts/Mark Simonson - Proxima Nova Regular.otf");
			 
		    inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		/**
		 * The filter is created lazily and then reused for every query.
		 */
		public Filter getFilter() {
		    if (filter == null) {
		      filter = new CountryFilter();
		    }
		    return filter;
		  }

		
		/**
		 * Rows are recycled. A new row caches its views in a ViewHolder stored as the view's tag,
		 * so later calls skip findViewById.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			View vi=convertView;
	        ViewHolder holder;
	        
	        if(convertView==null)
	        {
	        	vi = inflater.inflate(R.layout.filte_list_item, null);
				
				holder = new ViewHolder();
				holder.product_name = (TextView) vi.findViewById(R.id.product_name);
				holder.product_name.setTypeface(Font);
				holder.txt_case_size = (TextView) vi.findViewById(R.id.txt_case_size);
				holder.txt_case_size.setTypeface(Font);
				holder.txt_case_price= (TextView) vi.findViewById(R.id.txt_case_price);
				holder.txt_case_price.setTypeface(Font);
				 holder.mainLinearLayout = (LinearLayout) vi.findViewById(R.id.mainLinearLayout);
				vi.setTag(holder);
	        }else 
	        {
	        	holder = (ViewHolder) vi.getTag();
	            
	        }
	        // Reads countryList rather than getItem. After each publish, both hold the same rows
	        // in the same order.
	        if (countryList.size() > 0) 
			{
				 tempValues = null;
				
				
				tempValues = countryList.get(position);

				if (tempValues.getName().equals("0")) 
				{
					
				}	
					
				    String product_name_text = tempValues.getName();
				    holder.product_name.setText(product_name_text);


				    // Only the whole-rupee part of the cost price is shown, e.g. "120.00" gives "
				    // Rs.120".
				    String[] price = tempValues.getCostPrice().split( "[.]" );
				    holder.txt_case_price.setText(" Rs." + price[0]);

					String product_case_id = tempValues.getProductCaseTypeId();
					String product_volume_id = tempValues.getProductVolumeTypeId();
					
					
					// The same case-type suffix mapping used in the dialog.
					if(product_case_id.equals("1")) {
						holder.txt_case_size.setText(tempValues.getSize() + "pkt.");
					}
					if(product_case_id.equals("2")) {
						holder.txt_case_size.setText(tempValues.getSize() + "bott.");
					}
					if(product_case_id.equals("3")) {
						holder.txt_case_size.setText(tempValues.getSize() + " jar");
					}
					if(product_case_id.equals("4")) {
						holder.txt_case_size.setText(tempValues.getSize() + "tin");
					}
					if(product_case_id.equals("5")) {
						holder.txt_case_size.setText(tempValues.getSize() + "can");
					}
	    		    
	    		    if((position % 2)==0)
	    		    {
	    		    }
				
			}
		      
				return vi;
		    
		        
		}	
		       
		/**
		 * Holds the looked-up child views of one row so that a recycled row can be refilled
		 * directly.
		 */
		public class ViewHolder{
			
			
			 public LinearLayout mainLinearLayout;
			 TextView product_name,txt_brand,txt_description,txt_category,txt_case_size,txt_case_price;
			 public ImageView Image,brand_image;
			 ImageView imageView_cat_icon;
			
		}
		 
		
		/**
		 * Filters by product name. performFiltering runs in the background and publishResults
		 * swaps the shown rows.
		 */
		private class CountryFilter extends Filter {
		    protected FilterResults performFiltering(CharSequence constraint) {
		      constraint = constraint.toString().toLowerCase();
		      FilterResults result = new FilterResults();
		      // An empty query returns the full originalList, which restores every product.
		      if(constraint != null && constraint.toString().length() > 0){
		      ArrayList<ProductDetails> filteredItems = new ArrayList<ProductDetails>();
		      
		      for(int i = 0, l = originalList.size(); i < l; i++){
		      ProductDetails country = originalList.get(i);
		     
		     
		      // Case-insensitive substring match on the name, e.g. "man" matches "Mango Pulp".
		      if(country.getName().toString().toUpperCase().contains(constraint.toString().toUpperCase()))
		      filteredItems.add(country);
		      }
		      result.count = filteredItems.size();
		      result.values = filteredItems;
		      }else{
		      synchronized(this){
		      result.values = originalList;
		      result.count = originalList.size();
		      }
		      }
		      return result; 
		      
		      
		    }

		    @SuppressWarnings("unchecked")
		    protected void publishResults(CharSequence constraint,
		      FilterResults results) {
		      // publishResults runs on the UI thread. It replaces countryList, then clears and
		      // refills the ArrayAdapter's backing list in the same order so that getItem and
		      // getView agree on positions.
		      countryList = (ArrayList<ProductDetails>)results.values;
		      notifyDataSetChanged();
		      clear();
		     
		      for(int i = 0, l = countryList.size(); i < l; i++){
		    	 add(countryList.get(i));
		      
		      }
		      // The final notification makes the list re-read its data after the refill.
		      notifyDataSetInvalidated();
		    }
		  }
	}
}
