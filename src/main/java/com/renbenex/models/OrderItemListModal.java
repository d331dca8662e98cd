/*
 * Carries one line of a placed order, with product, quantity and price values held as strings.
 */
package com.renbenex.models;

import java.io.Serializable;

/**
 * Serializable, so it can travel in a Bundle or an Intent extra. Every field is a String, so the
 * whole object serializes by default.
 */
public class OrderItemListModal implements Serializable {
    /**
     * No constructor sets these fields, so each stays null until its setter runs. Id has a setter
     * but no getter here.
     */
    private String OrderID, ProductId, ProductImage, ProductName, Quantity, SalePrice, TotalAmount, Id;

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String productId) {
        ProductId = productId;
    }

    public String getProductImage() {
        return ProductImage;
    }

    public void setProductImage(String productImage) {
        ProductImage = productImage;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getQuantity() {
        return Quantity;
    }

    public void setQuantity(String quantity) {
        Quantity = quantity;
    }

    public String getSalePrice() {
        return SalePrice;
    }

    public void setSalePrice(String salePrice) {
        SalePrice = salePrice;
    }

    public String getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        TotalAmount = totalAmount;
    }

    public void setId(String id) {
        Id = id;
    }
}
