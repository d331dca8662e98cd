/*
 * Stores and reads rows of the product table, converting between them and ProductDetails objects
 * through a writable SQLite handle from DataBaseHelper. open must come before any other call,
 * because each method works through the database field it sets. Every write copies the same
 * twenty-six getters into ContentValues. Every read queries allColumns and passes each row to
 * cursorToSubCategoryModal, which maps columns back by index. Rows are addressed by pid rather
 * than the table's own id, and update works as an insert-or-update keyed on pid.
 */
package com.renbenex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.renbenex.models.ProductDetails;

import java.util.ArrayList;

public class Product_List_Data {

	/**
	 * Projection for all queries, with twenty-seven columns read by position, for example
	 * costPrice at index 14 and cname at index 25. Adding or moving a name here shifts every later
	 * index. [order] is bracketed because ORDER is an SQL keyword, and SQLite accepts square
	 * brackets around identifiers.
	 */
	private String[] allColumns = { "id", "productnumber",
			"pid", "name", "size", "description", "[order]", "isdeleted",
			"isPremium", "PremiumDetails", "imageurl", "createby_uid", "createddate", 
			"lastupdateon", "costPrice", "listPrice","sellPrice", "sename", "productvolume",
			"volumetypeid", "imagecoordinate", "brandid", "brandname", "productcasetypeid",
			"cid", "cname", "brand_image"};

	/**
	 * Set by open and null until then.
	 */
	private SQLiteDatabase database;
	private DataBaseHelper dbHelper;

	public Product_List_Data(Context context) {
		dbHelper = new DataBaseHelper(context);
	}

	public void open() throws SQLException {

		database = dbHelper.getWritableDatabase();

	}

	/**
	 * Closes through the helper, but the database field keeps its old reference, so open must be
	 * called again before any further use.
	 */
	public void close() {
		dbHelper.close();
	}

	// Table(product)

	public ProductDetails createproductModal(ProductDetails productModal) {
		// The id column is not set here, so the database assigns it. The object re-read below
		// therefore carries that id.
		ContentValues values = new ContentValues();
		values.put("productnumber", productModal.getProductnumber());
		values.put("pid", productModal.getPid());
		values.put("name", productModal.getName());
		values.put("size", productModal.getSize());
		values.put("description", productModal.getDescription());
		values.put("[order]", productModal.getOrder());
		values.put("isdeleted", productModal.getIsdeleted());
		values.put("isPremium", productModal.getIsPremium());
		values.put("PremiumDetails", productModal.getPremiumDetail());
		values.put("imageurl", productModal.getImageurl());
		values.put("createby_uid", productModal.getCreateby_uid());
		values.put("createddate", productModal.getCreateddate());
		values.put("lastupdateon", productModal.getLastupdateon());
		values.put("costPrice", productModal.getCostPrice());
		values.put("listPrice", productModal.getListPrice());
		values.put("sellPrice", productModal.getSellPrice());
		values.put("sename", productModal.getSename());
		values.put("productvolume", productModal.getProductVolume());
		values.put("volumetypeid", productModal.getProductVolumeTypeId());
		values.put("imagecoordinate", productModal.getImageCoordinates_x1y1x2y2());
		values.put("brandid", productModal.getBrandId());
		values.put("brandname", productModal.getBrandName());
		values.put("productcasetypeid", productModal.getProductCaseTypeId());
		values.put("cid", productModal.getCid());
		values.put("cname", productModal.getCname());
		values.put("brand_image", productModal.getBrandImage());

		
		// On failure insert returns -1, the following query finds no row, and mapping the empty
		// cursor throws.
		long insertId = database.insert("product", null, values);

		Cursor cursor = database.query("product", allColumns, "id = " + insertId, null,
				null, null, null);
		Log.v("", "Cursor:-"+cursor.getCount());

		cursor.moveToFirst();
		ProductDetails	newProductModal = cursorToSubCategoryModal(cursor);
		cursor.close();
		return newProductModal;
	}

	/**
	 * The pid lookup decides the branch. If several existing rows share one pid, they are all
	 * overwritten together.
	 */
	public ProductDetails update(ProductDetails productModal) {

		Cursor	cursor = database.query("product", allColumns, "pid= ?",
				new String[] { String.valueOf(productModal.getPid()) }, null, null, null);
		Log.v("", "Cursor:-"+cursor.getCount());
		// Existing-row case: every column, pid included, is replaced from the argument. The row is
		// read back, but that result is discarded, so the caller gets back the argument it passed
		// in.
		if (cursor.getCount()>0) {
			
			ContentValues values = new ContentValues();
			
			values.put("productnumber", productModal.getProductnumber());
			values.put("pid", productModal.getPid());        
			values.put("name", productModal.getName());         
			values.put("size", productModal.getSize());         
			values.put("description", productModal.getDescription());  
			values.put("[order]", productModal.getOrder());        
			values.put("isdeleted", productModal.getIsdeleted());    
			values.put("isPremium", productModal.getIsPremium());    
			values.put("PremiumDetails", productModal.getPremiumDetail());
			values.put("imageurl", productModal.getImageurl());     
			values.put("createby_uid", productModal.getCreateby_uid());
			values.put("createddate", productModal.getCreateddate());  
			values.put("lastupdateon", productModal.getLastupdateon());  
			values.put("costPrice", productModal.getCostPrice());     
			values.put("listPrice", productModal.getListPrice());      
			values.put("sellPrice", productModal.getSellPrice());      
			values.put("sename", productModal.getSename());         
			values.put("productvolume", productModal.getProductVolume());  
			values.put("volumetypeid", productModal.getProductVolumeTypeId()); 
			values.put("imagecoordinate", productModal.getImageCoordinates_x1y1x2y2());
			values.put("brandid", productModal.getBrandId());        
			values.put("brandname", productModal.getBrandName());      
			values.put("productcasetypeid", productModal.getProductCaseTypeId());
			values.put("cid", productModal.getCid());           
			values.put("cname", productModal.getCname());           
			values.put("brand_image", productModal.getBrandImage());     
			
			
			
			Log.v("", "updating value");
			
			// update returns the number of rows changed; the value is not used.
			long insert = database.update("product", values,
					"pid=?", new String[] { String.valueOf(productModal.getPid()) });

			cursor = database.query("product", allColumns, "pid=?",
					new String[] { String.valueOf(productModal.getPid()) }, null, null, null);

			Log.v("", "Cursor:-"+cursor.getCount());

			cursor.moveToFirst();
			cursorToSubCategoryModal(cursor);
			
			cursor.close();

		} else {
			// No row with this pid exists, so the values are inserted as a new row. The object
			// read back from that row replaces the argument as the return value and carries the
			// assigned id.
			ContentValues values = new ContentValues();

			values.put("productnumber", productModal.getProductnumber());
			values.put("pid", productModal.getPid());        
			values.put("name", productModal.getName());         
			values.put("size", productModal.getSize());         
			values.put("description", productModal.getDescription());  
			values.put("[order]", productModal.getOrder());        
			values.put("isdeleted", productModal.getIsdeleted());    
			values.put("isPremium", productModal.getIsPremium());    
			values.put("PremiumDetails", productModal.getPremiumDetail());
			values.put("imageurl", productModal.getImageurl());     
			values.put("createby_uid", productModal.getCreateby_uid());
			values.put("createddate", productModal.getCreateddate());  
			values.put("lastupdateon", productModal.getLastupdateon());  
			values.put("costPrice", productModal.getCostPrice());     
			values.put("listPrice", productModal.getListPrice());      
			values.put("sellPrice", productModal.getSellPrice());      
			values.put("sename", productModal.getSename());         
			values.put("productvolume", productModal.getProductVolume());  
			values.put("volumetypeid", productModal.getProductVolumeTypeId()); 
			values.put("imagecoordinate", productModal.getImageCoordinates_x1y1x2y2());
			values.put("brandid", productModal.getBrandId());        
			values.put("brandname", productModal.getBrandName());      
			values.put("productcasetypeid", productModal.getProductCaseTypeId());
			values.put("cid", productModal.getCid());           
			values.put("cname", productModal.getCname());           
			values.put("brand_image", productModal.getBrandImage());     

			long insertId = database.insert("product", null, values);

			Log.v("", "insertId:-"+insertId);

			cursor = database.query("product", allColumns, "id = " + insertId,
					null, null, null, null);
			
			Log.v("", "Cursor:-"+cursor.getCount());

			cursor.moveToFirst();
			ProductDetails	newProductModal = cursorToSubCategoryModal(cursor);
			cursor.close();
			productModal = newProductModal;
		}

		return productModal;
	}

	/**
	 * Deletes by pid, not by id, so every row sharing the product's pid is removed.
	 */
	public void deleteModal(ProductDetails productDetails) {

		String id = productDetails.getPid();
		System.out.println("SubCategoryModal deleted with id: " + id);
		database.delete("product", "pid = ?", new String[] { String.valueOf(id) });

	}

	

	/**
	 * Matches on pid. If several rows share it, the first one the cursor yields is returned; if
	 * none match, the result is null.
	 */
	public ProductDetails getUser(final String UserId) {

		ArrayList<ProductDetails> UserModals = new ArrayList<ProductDetails>();

		Cursor cursor = database.query("product", allColumns, "pid = ?",
				new String[] { String.valueOf(UserId) }, null, null, null);

		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			ProductDetails UserModal = cursorToSubCategoryModal(cursor);
			UserModals.add(UserModal);
			cursor.moveToNext();
		}
		// Make sure to close the cursor
		cursor.close();
		ProductDetails userModalnew=null;
		if(UserModals.size() > 0){
			userModalnew = UserModals.get(0);
		}
		return userModalnew;
	}

	/**
	 * Returns all rows in SQLite's unspecified order. An empty table yields an empty list.
	 */
	public ArrayList<ProductDetails> getAllProductModals() {

		
		ArrayList<ProductDetails> pModals = new ArrayList<ProductDetails>();

		Cursor cursor = database.query("product", allColumns, null, null,
				null, null, null);
		
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			ProductDetails productDetails = cursorToSubCategoryModal(cursor);
			pModals.add(productDetails);
			cursor.moveToNext();
		}
		
		cursor.close();

		return pModals;
	}
	
	/**
	 * Filters on isPremium, comparing the stored value with the given string. When no row holds
	 * that value, an empty list is returned.
	 */
	public ArrayList<ProductDetails> getSpecificCategoryoffer_deal(String CategoryId){
		
		ArrayList<ProductDetails> CategoryModals = new ArrayList<ProductDetails>();

		Cursor cursor = database.query("product", allColumns, "isPremium = ?", new String[] { String.valueOf(CategoryId) },
				null, null, "isPremium ASC" );
		
		cursor.moveToFirst();
		
		while (!cursor.isAfterLast()) {
			ProductDetails CategoryModal = cursorToSubCategoryModal(cursor);
			CategoryModals.add(CategoryModal);
			cursor.moveToNext();
		}
		
		cursor.close();

		return CategoryModals;
	}
	
	/**
	 * Filters on the category name in cname, so the argument must equal the stored name for a row
	 * to be returned.
	 */
	public ArrayList<ProductDetails> getSpecificCategoryModals(String CategoryId){
		
		ArrayList<ProductDetails> CategoryModals = new ArrayList<ProductDetails>();

		Cursor cursor = database.query("product", allColumns, "cname = ?", new String[] { String.valueOf(CategoryId) },
				null, null, "cname ASC" );
		
		cursor.moveToFirst();
		
		while (!cursor.isAfterLast()) {
			ProductDetails CategoryModal = cursorToSubCategoryModal(cursor);
			CategoryModals.add(CategoryModal);
			cursor.moveToNext();
		}
		
		cursor.close();

		return CategoryModals;
	}



	/**
	 * Turns the cursor's current row into a ProductDetails, so callers must first move the cursor
	 * onto a row. The setters assign each index from 0 to 26 to the property named at that
	 * position in allColumns; for example, index 6, the [order] column, goes to setOrder. Any
	 * reordering of allColumns must be mirrored here.
	 */
	private ProductDetails cursorToSubCategoryModal(Cursor cursor) {

		ProductDetails pmodel = new ProductDetails(cursor.getString(1), cursor.getString(2),
				cursor.getString(3),cursor.getString(4), cursor.getString(1),cursor.getString(7),cursor.getString(11),cursor.getString(5));
		
		pmodel.setId(cursor.getString(0));
		pmodel.setProductnumber(cursor.getString(1));
		pmodel.setPid(cursor.getString(2));
		pmodel.setName(cursor.getString(3));
		pmodel.setSize(cursor.getString(4));
		pmodel.setOrder(cursor.getString(6));
		pmodel.setDescription(cursor.getString(5));
		pmodel.setIsdeleted(cursor.getString(7));
		pmodel.setIsPremium(cursor.getString(8));
		pmodel.setPremiumDetail(cursor.getString(9));
		pmodel.setImageurl(cursor.getString(10));
		pmodel.setCreateby_uid(cursor.getString(11));
		pmodel.setCreateddate(cursor.getString(12));
		pmodel.setLastupdateon(cursor.getString(13));
		pmodel.setCostPrice(cursor.getString(14));
		pmodel.setListPrice(cursor.getString(15));
		pmodel.setSellPrice(cursor.getString(16));
		pmodel.setSename(cursor.getString(17));
		pmodel.setProductVolume(cursor.getString(18));
		pmodel.setProductVolumeTypeId(cursor.getString(19));
		pmodel.setImageCoordinates_x1y1x2y2(cursor.getString(20));
		pmodel.setBrandId(cursor.getString(21));
		pmodel.setBrandName(cursor.getString(22));
		pmodel.setProductCaseTypeId(cursor.getString(23));
		pmodel.setCid(cursor.getString(24));
		pmodel.setCname(cursor.getString(25));
		pmodel.setBrandImage(cursor.getString(26));

		return pmodel;
	}

}
