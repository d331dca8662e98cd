/*
 * Holds one past order line as strings: name, image, item count, two cost fields, a final price
 * and count, and a product id.
 */
package com.renbenex.models;

public class PastOrderList {
    /**
     * CostPrice and Cost_price are separate fields with their own accessors and constructor
     * arguments, so setting one never changes the other.
     */
    private String Id, Pname, Pimage, Pitem, CostPrice, Finalprice, Finalitem, Productid, Cost_price;

    /**
     * Leaves all fields null.
     */
    public PastOrderList() {
    }

    /**
     * Fills every field except Id, which stays null until setId is called. Arguments are stored in
     * parameter order, so swapping the two cost strings swaps the fields.
     */
    public PastOrderList(String pname, String pimage, String pitem, String costPrice, String finalprice, String finalitem, String productid, String cost_price) {
        Pname = pname;
        Pimage = pimage;
        Pitem = pitem;
        CostPrice = costPrice;
        Finalprice = finalprice;
        Finalitem = finalitem;
        Productid = productid;
        Cost_price = cost_price;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getPname() {
        return Pname;
    }

    public void setPname(String pname) {
        Pname = pname;
    }

    public String getPimage() {
        return Pimage;
    }

    public void setPimage(String pimage) {
        Pimage = pimage;
    }

    public String getPitem() {
        return Pitem;
    }

    public void setPitem(String pitem) {
        Pitem = pitem;
    }

    public String getCostPrice() {
        return CostPrice;
    }

    public void setCostPrice(String costPrice) {
        CostPrice = costPrice;
    }

    public String getFinalprice() {
        return Finalprice;
    }

    public void setFinalprice(String finalprice) {
        Finalprice = finalprice;
    }

    public String getFinalitem() {
        return Finalitem;
    }

    public void setFinalitem(String finalitem) {
        Finalitem = finalitem;
    }

    public String getProductid() {
        return Productid;
    }

    public void setProductid(String productid) {
        Productid = productid;
    }

    public String getCost_price() {
        return Cost_price;
    }

    public void setCost_price(String cost_price) {
        Cost_price = cost_price;
    }
}
