/*
 * Mutable holder of plain String values with no validation, parsing or conversion, so every value,
 * null included, is stored exactly as given. All fields are public, and each getter or setter
 * reads or writes one field directly, so direct field access and the accessors share the same
 * state. The two constructors differ only in whether six of the fields are filled at creation.
 */
package com.renbenex.models;

public class Notification_Model {

    /**
     * No constructor assigns id; it is set only through setId or the field itself.
     */
    public String id, PushMessage, CustomerPhoneName;
    public String getId() {
        return id;
    }

    /**
     * The this qualifier is required because the parameter shares the field's name; without it the
     * parameter would be assigned to itself and id would stay unchanged.
     */
    public void setId(String id) {
        this.id = id;
    }
    /**
     * Six same-typed parameters in an order that differs from the field declarations, so swapped
     * arguments compile silently. Fields outside these six, such as id, OrderDateStr, TotalPrice
     * and OrderNumber, stay null until set.
     */
    public Notification_Model(String pushType, String customerPhoneName, String orderId,
                              String orderStatusId, String customerPhoneId, String pushMessage) {
        PushType = pushType;
        CustomerPhoneName = customerPhoneName;
        OrderId = orderId;
        OrderStatusId = orderStatusId;
        CustomerPhoneId = customerPhoneId;
        PushMessage = pushMessage;

    }
    public String getPushMessage() {
        return PushMessage;
    }

    public void setPushMessage(String pushMessage) {
        PushMessage = pushMessage;
    }

    public String getCustomerPhoneName() {
        return CustomerPhoneName;
    }

    public void setCustomerPhoneName(String customerPhoneName) {
        CustomerPhoneName = customerPhoneName;
    }

    /**
     * Leaves every field null; callers fill values through setters or the public fields.
     */
    public Notification_Model() {
    }


    public String PushType;

    public String getPushType() {
        return PushType;
    }

    public void setPushType(String pushType) {
        PushType = pushType;
    }

    public String OrderId;
    public String OrderStatusId;

    public String getOrderStatusId() {
        return OrderStatusId;
    }

    public void setOrderStatusId(String orderStatusId) {
        OrderStatusId = orderStatusId;
    }

    public String getCustomerPhoneId() {
        return CustomerPhoneId;
    }

    public void setCustomerPhoneId(String customerPhoneId) {
        CustomerPhoneId = customerPhoneId;
    }

    public String CustomerPhoneId;

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }
    /**
     * The date is kept as text; nothing here parses or checks its format.
     */
    public String OrderDateStr;

    public String getOrderDateStr() {
        return OrderDateStr;
    }

    public void setOrderDateStr(String orderDateStr) {
        OrderDateStr = orderDateStr;
    }

    /**
     * Price and quantity are held as Strings, so any arithmetic needs the caller to parse them and
     * handle non-numeric or null text.
     */
    public String TotalPrice;
    public String TotalQty;
    public String LRNumber;
    public String Transport;
    public String Phone;
    public String OrderNumber;

    public String getTotalPrice() {
        return TotalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        TotalPrice = totalPrice;
    }

    public String getTotalQty() {
        return TotalQty;
    }

    public void setTotalQty(String totalQty) {
        TotalQty = totalQty;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }



    public String getLRNumber() {
        return LRNumber;
    }

    /**
     * Here this is needed because the parameter has exactly the field's name, LRNumber.
     */
    public void setLRNumber(String LRNumber) {
        this.LRNumber = LRNumber;
    }

    public String getTransport() {
        return Transport;
    }

    public void setTransport(String transport) {
        Transport = transport;
    }

    public String getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        OrderNumber = orderNumber;
    }
}
