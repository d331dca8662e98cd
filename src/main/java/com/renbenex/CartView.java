/*
 * A serializable cart entry that Gson fills by JSON name: a product, how many of it, and an
 * integer type.
 */
package com.renbenex;

import com.google.gson.annotations.SerializedName;
import com.renbenex.models.ProductDetails;

import java.io.Serializable;

public class CartView implements Serializable{
	
	@SerializedName("quantity")
	public int quantity;
	
	@SerializedName("type")
	public int  type;
	
	@SerializedName("ProductDetails")
	public ProductDetails ProductDetails;

}
