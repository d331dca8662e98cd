/*
 * Holds one previous order's summary values as strings, together with the list of its item lines.
 */
package com.renbenex.models;

import java.util.ArrayList;

public class PreviousOrder {
    /**
     * Amounts, date and ids are raw strings with no parsing. No constructor sets them, so each
     * stays null until its setter runs.
     */
    private String NetAmount, OrderDate, OrderNumber, PaidAmount, TotalAmount, DeliveryName, DeliveryPhone, Orderid, Orderstatusid;

    /**
     * Created with the object and never reassigned, so it is never null and starts empty. Items
     * stay in the order they were added.
     */
    private ArrayList<OrderItemListModal> aryOrderItemLists = new ArrayList<OrderItemListModal>();

    public void addOrderItem(OrderItemListModal item) {
        aryOrderItemLists.add(item);
    }

    /**
     * Returns the live list rather than a copy, so changes the caller makes show up in this order.
     */
    public ArrayList<OrderItemListModal> getAryOrderItemLists() {
        return aryOrderItemLists;
    }

    public void setNetAmount(String netAmount) {
        NetAmount = netAmount;
    }

    public String getOrderDate() {
        return OrderDate;
    }

    public void setOrderDate(String orderDate) {
        OrderDate = orderDate;
    }

    public void setOrderNumber(String orderNumber) {
        OrderNumber = orderNumber;
    }

    public void setPaidAmount(String paidAmount) {
        PaidAmount = paidAmount;
    }

    public String getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        TotalAmount = totalAmount;
    }

    public void setDeliveryName(String deliveryName) {
        DeliveryName = deliveryName;
    }

    public void setDeliveryPhone(String deliveryPhone) {
        DeliveryPhone = deliveryPhone;
    }

    public String getOrderid() {
        return Orderid;
    }

    public void setOrderid(String orderid) {
        Orderid = orderid;
    }

    public void setOrderstatusid(String orderstatusid) {
        Orderstatusid = orderstatusid;
    }
}
