/*
 * Keeps the productorder table in step with PastOrderList objects through a writable SQLite handle
 * obtained from DataBaseHelper. open must run before any other method, since every query and write
 * goes through the database field it sets, and close should follow when the caller is done. Writes
 * copy the object's getters into ContentValues. Reads query allColumns and hand each row to
 * cursorToSubCategoryModal, which reads columns by position. Most methods address rows by the id
 * column, but update selects them by productid.
 */
package com.renbenex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.renbenex.models.PastOrderList;

import java.util.ArrayList;

public class Order_List_Data {
	/**
	 * Projection used by every query. Its order fixes the index that cursorToSubCategoryModal
	 * reads, so index 4 is total and index 8 is cost.
	 */
	private String[] allColumns = { "id", "pname","imageurl","unitcase","total","finalcost","item","productid","cost"};

	/**
	 * Null until open runs, and every method below dereferences it.
	 */
	private SQLiteDatabase database;
	private DataBaseHelper dbHelper;

	public Order_List_Data(Context context) {
		dbHelper = new DataBaseHelper(context);
	}

	public void open() throws SQLException {

		database = dbHelper.getWritableDatabase();

	}

	public void close() {
		dbHelper.close();
	}

	// Table(productorder)

	public PastOrderList createproductModal(PastOrderList productModal) {

		Log.e("", " productModal.getCostPrice()"+productModal.getCostPrice());
		Log.e("", " productModal.getCost_price()"+productModal.getCost_price());
		Log.e("", " productModal.getFinalprice()"+productModal.getFinalprice());
		
		// The getters map to columns as follows: getPitem to unitcase, getCostPrice to total,
		// getFinalitem to item and getCost_price to cost. This is the reverse of the pairing used
		// by the setters in cursorToSubCategoryModal.
		ContentValues values = new ContentValues();
		values.put("imageurl",productModal.getPimage());
		values.put("pname",productModal.getPname());
		values.put("unitcase", productModal.getPitem());
		values.put("total",productModal.getCostPrice());
		values.put("finalcost", productModal.getFinalprice());
		values.put("item",productModal.getFinalitem());
		values.put("productid",productModal.getProductid());
		values.put("cost", productModal.getCost_price());
		
		Log.e("", "Image:-"+values.get("imageurl"));
		Log.v("", "Image:-"+values.get("description"));
		
		// insert returns the new row id, or -1 on failure. In the failure case the query below
		// matches no row, and reading from the empty cursor throws.
		long insertId = database.insert("productorder", null, values);
		Log.v("", "insertId:-"+insertId);
		
		Cursor cursor = database.query("productorder", allColumns, "id = "
				+ insertId, null, null, null, null);
		Log.v("", "Cursor:-"+cursor.getCount());
		// Reading the inserted row back gives a returned object that carries the id the database
		// assigned.
		cursor.moveToFirst();
		PastOrderList	newProductModal = cursorToSubCategoryModal(cursor);			
		Log.v("", "name:-"+newProductModal.getPname());
		Log.v("", ":Id-"+newProductModal.getId());
		Log.v("", "image:-"+newProductModal.getPimage());
		Log.v("", "costprice:-"+newProductModal.getCostPrice());
		Log.v("", "item:-"+newProductModal.getPitem());
		Log.v("", "finalprice:-"+newProductModal.getFinalprice());
		Log.v("", "finalitem:-"+newProductModal.getFinalitem());
		Log.v("", "Productid:-"+newProductModal.getProductid());
		Log.v("", "cost:-"+newProductModal.getCost_price());
		cursor.close();
		return newProductModal;
	}
	
	/**
	 * Deletes every row of productorder whatever the argument holds, then returns the argument
	 * unchanged.
	 */
	public PastOrderList deleteModal(final PastOrderList ProductDetails) {

		
		database.delete("productorder", null, null);

		return ProductDetails;
	}
	
	/**
	 * Deletes only the row whose id equals the argument's id, and always returns null.
	 */
	public PastOrderList deleteTitle(final PastOrderList ProductDetails) {

		
		database.delete("productorder", "id = ?", new String[] { String.valueOf(ProductDetails.getId()) });

		return null;
	}
	
	
	/**
	 * If a row with the argument's id exists, writes the argument's cost price into that row's
	 * total column. The row is then read back only to log it, and the argument itself is returned.
	 * With no matching row, nothing is written.
	 */
	public PastOrderList updateoder(final PastOrderList ProductDetails) {
		
		long insert=0;
		Log.v("", "cost:-"+ProductDetails.getCostPrice());
		
		Cursor	cursor = database.query("productorder", allColumns, "id= ?",
				new String[] { String.valueOf(ProductDetails.getId()) }, null, null, null);

		Log.v("", "Cursor:-"+cursor.getCount());
		
		
		if (cursor.getCount()>0) {
			String cost=ProductDetails.getCostPrice();
			
			ContentValues data = new ContentValues();
			data.put("total", cost);
			
			Log.v("", "cost:-"+ProductDetails.getCostPrice());
			
			 insert = database.update("productorder", data,
					"id= ?", new String[] { String.valueOf(ProductDetails.getId()) });
			
			Log.v("", "insertId:-"+insert);

			cursor = database.query("productorder", allColumns, "id= ?",
					new String[] { String.valueOf(ProductDetails.getId()) }, null, null, null);

			Log.v("", "Cursor:-"+cursor.getCount());

			
			cursor.moveToFirst();
			PastOrderList	newProductModal = cursorToSubCategoryModal(cursor);
			
			Log.v("", "cost:-"+newProductModal.getCostPrice());
			cursor.close();
		}
		
		
		cursor.close();

		return ProductDetails;
	}

	
	/**
	 * Removes the row whose id equals the given string; if no row has that id, nothing changes.
	 */
	public void deleteOneToOneChatModal(String LocalMessageId) {

		System.out.println("OneToOneChatModal deleted with id: "
				+ LocalMessageId);
		database.delete("productorder",
				"id = ?", new String[] { String.valueOf(LocalMessageId) });

	}
	

	/**
	 * Like update, this sets total and unitcase from ints, but it picks the row by id. update
	 * picks rows by productid and so changes every row sharing that product id.
	 */
	public void updateIsSent(String  LocalMessageId, int total,  int  unitcase) {
		ContentValues args = new ContentValues();
		args.put("total", total);
		args.put("unitcase", unitcase);
		database.update("productorder", args, "id = ?",
				new String[] { String.valueOf(LocalMessageId) });
	}

	
	public void update(String  LocalMessageId, int total,  int  unitcase) {
		ContentValues args = new ContentValues();
		args.put("total", total);
		args.put("unitcase", unitcase);
		database.update("productorder", args, "productid = ?",
				new String[] { String.valueOf(LocalMessageId) });
	}
	
	/**
	 * Sets only finalcost on the row with the given id.
	 */
	public void updateprice(String  LocalMessageId, int finalcost) {
		ContentValues args = new ContentValues();
		args.put("finalcost", finalcost);
		
		database.update("productorder", args, "id = ?",
				new String[] { String.valueOf(LocalMessageId) });
	}

	/**
	 * Collects every row with the given id, then returns the first one, or null when there is
	 * none.
	 */
	public PastOrderList getUser(final String UserId) {

		ArrayList<PastOrderList> UserModals = new ArrayList<PastOrderList>();
		
		Cursor cursor = database.query("productorder", allColumns, "id = ?",
				new String[] { String.valueOf(UserId) }, null, null, null);

		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			PastOrderList UserModal = cursorToSubCategoryModal(cursor);
			UserModals.add(UserModal);
			cursor.moveToNext();
		}
		// Make sure to close the cursor
		cursor.close();
		
		PastOrderList userModalnew=null;
		if(UserModals.size() > 0){
			userModalnew = UserModals.get(0);
		}
		return userModalnew;
	}

	/**
	 * Returns all rows in whatever order SQLite yields, since no ORDER BY is given. An empty table
	 * gives an empty list.
	 */
	public ArrayList<PastOrderList> getAllProductModals() {

		
		ArrayList<PastOrderList> pModals = new ArrayList<PastOrderList>();

		Cursor cursor = database.query("productorder", allColumns, null, null,
				null, null, null);
		
		cursor.moveToFirst();
		
		while (!cursor.isAfterLast()) {
			PastOrderList productDetails = cursorToSubCategoryModal(cursor);
			pModals.add(productDetails);
			cursor.moveToNext();
		}
		
		cursor.close();

		return pModals;
	}



	/**
	 * Builds a PastOrderList from the cursor's current row, so callers must first move the cursor
	 * onto a row. The setters then assign columns 0 to 8 by their index in allColumns.
	 */
	private PastOrderList cursorToSubCategoryModal(Cursor cursor) {

		PastOrderList pmodel = new PastOrderList(cursor.getString(1), cursor.getString(2),
				cursor.getString(3),cursor.getString(4), cursor.getString(5),cursor.getString(6),cursor.getString(7),cursor.getString(8));
		
		
		pmodel.setId(cursor.getString(0));
		pmodel.setPname(cursor.getString(1));
		pmodel.setPimage(cursor.getString(2));
		pmodel.setPitem(cursor.getString(3));
		pmodel.setCostPrice(cursor.getString(4));
		pmodel.setFinalprice(cursor.getString(5));
		pmodel.setFinalitem(cursor.getString(6));
		pmodel.setProductid(cursor.getString(7));
		pmodel.setCost_price(cursor.getString(8));
		
		

		return pmodel;
	}

}
