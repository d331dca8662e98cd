/*
 * Persists draft orders in the porder table as Draft_oder_list objects, using a writable SQLite
 * handle that open must set before any other call. Writes copy four getters into ContentValues.
 * Reads go through cursorToSubCategoryModal, which maps the five columns of allColumns by
 * position. Updates and single-row deletes address rows by custom_id, while getUser looks them up
 * by the row id.
 */
package com.renbenex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.renbenex.models.Draft_oder_list;

import java.util.ArrayList;

public class Product_Order {
	/**
	 * These positions are read by index: 1 is custom_id, 2 is unitcase, 3 is total and 4 is
	 * imageurl.
	 */
	private String[] allColumns = { "id", "custom_id", "unitcase", "total", "imageurl"};

	private SQLiteDatabase database;
	private DataBaseHelper dbHelper;

	public Product_Order(Context context) {
		dbHelper = new DataBaseHelper(context);
	}

	public void open() throws SQLException {

		database = dbHelper.getWritableDatabase();

	}

	public void close() {
		dbHelper.close();
	}

	// Table(porder)

	public Draft_oder_list createproductModal(Draft_oder_list productModal) {
		
		ContentValues values = new ContentValues();

		// getDate is stored in imageurl, so the date becomes the sort key used by
		// getAllProductModals.
		values.put("unitcase", productModal.getPitem());
		values.put("total", productModal.getPtotalprice());
		values.put("imageurl", productModal.getDate());
		values.put("custom_id", productModal.getCustomid());
		
		
		long insertId = database.insert("porder", null, values);
		Log.v("", "insertId:-"+insertId);
		
		// Reads the new row back so the returned object holds the id the database assigned. If
		// insert failed and returned -1, no row is found and mapping the cursor throws.
		Cursor	cursor = database.query("porder", allColumns, "id = "
				+ insertId, null, null, null, null);
		Log.v("", "Cursor:-"+cursor.getCount());
		cursor.moveToFirst();
		Draft_oder_list newProductModal = cursorToSubCategoryModal(cursor);
		cursor.close();
		return newProductModal;
	}
	
	/**
	 * Changes total and unitcase on every row with the given custom_id.
	 */
	public void updateIsSent(String  LocalMessageId, int total,  int  unitcase) {
		ContentValues args = new ContentValues();
		args.put("total", total);
		args.put("unitcase", unitcase);
		database.update("porder", args, "custom_id = ?",
				new String[] { String.valueOf(LocalMessageId) });
	}

	/**
	 * Empties the whole porder table whatever the argument holds, then returns the argument.
	 */
	public Draft_oder_list deleteModal(final Draft_oder_list ProductDetails) {

		
		database.delete("porder", null, null);

		return ProductDetails;
	}

	
	public void deleteOneToOneChatModal(String LocalMessageId) {

		System.out.println("OneToOneChatModal deleted with id: "
				+ LocalMessageId);
		database.delete("porder", "custom_id = ?",
				new String[] { String.valueOf(LocalMessageId) });

	}

	

	/**
	 * Looks up by the row id, not by custom_id, and returns the first match or null.
	 */
	public Draft_oder_list getUser(final String UserId) {

		ArrayList<Draft_oder_list> UserModals = new ArrayList<Draft_oder_list>();

		Cursor cursor = database.query("porder", allColumns, "id = ?",
				new String[] { String.valueOf(UserId) }, null, null, null);

		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Draft_oder_list UserModal = cursorToSubCategoryModal(cursor);
			UserModals.add(UserModal);
			cursor.moveToNext();
		}
		// Make sure to close the cursor
		cursor.close();
		Draft_oder_list userModalnew=null;
		if(UserModals.size() > 0){
			userModalnew = UserModals.get(0);
		}
		return userModalnew;
	}

	
	public ArrayList<Draft_oder_list> getAllProductModals() {

		
		ArrayList<Draft_oder_list> pModals = new ArrayList<Draft_oder_list>();

		// the "imageurl" column holds the order date
		Cursor cursor = database.query("porder", allColumns, null, null,
				null, null, "imageurl DESC");
		
		cursor.moveToFirst();
		
		while (!cursor.isAfterLast()) {
			Draft_oder_list productDetails = cursorToSubCategoryModal(cursor);
			pModals.add(productDetails);
			cursor.moveToNext();
		}
		
		cursor.close();

		return pModals;
	}



	/**
	 * Passes custom_id, unitcase and total to the constructor. The setters then assign all five
	 * columns by index, with id going to setProduct_Id and imageurl to setDate.
	 */
	private Draft_oder_list cursorToSubCategoryModal(Cursor cursor) {

		Draft_oder_list pmodel = new Draft_oder_list(cursor.getString(1), cursor.getString(2),
				cursor.getString(3));
		
		
		pmodel.setProduct_Id(cursor.getString(0));
		pmodel.setCustomid(cursor.getString(1));
		pmodel.setPtotalprice(cursor.getString(3));
		pmodel.setPitem(cursor.getString(2));
		pmodel.setDate(cursor.getString(4));
		
		
		

		return pmodel;
	}

}
