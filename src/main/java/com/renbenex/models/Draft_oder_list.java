/*
 * Holds one draft order line as strings only: product name, item count, prices, image, ids and
 * date. It does no parsing or arithmetic.
 */
package com.renbenex.models;

public class Draft_oder_list {
    /**
     * All values are kept as the raw strings given, prices and the date included, so the caller
     * must parse them to compute totals.
     */
    private String Id, Pname, Pitem, Ptotalprice, Pimage, Customid, Pcost, Singlepcost, Product_Id, Date;

    /**
     * Leaves every field null, for filling through setters.
     */
    public Draft_oder_list() {
    }

    /**
     * Sets name, item and total price only. The id, image, costs, product id and date stay null.
     */
    public Draft_oder_list(String pname, String pitem, String ptotalprice) {
        Pname = pname;
        Pitem = pitem;
        Ptotalprice = ptotalprice;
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

    public String getPitem() {
        return Pitem;
    }

    public void setPitem(String pitem) {
        Pitem = pitem;
    }

    public String getPtotalprice() {
        return Ptotalprice;
    }

    public void setPtotalprice(String ptotalprice) {
        Ptotalprice = ptotalprice;
    }

    public String getPimage() {
        return Pimage;
    }

    public void setPimage(String pimage) {
        Pimage = pimage;
    }

    public String getCustomid() {
        return Customid;
    }

    public void setCustomid(String customid) {
        Customid = customid;
    }

    public String getPcost() {
        return Pcost;
    }

    public void setPcost(String pcost) {
        Pcost = pcost;
    }

    public String getSinglepcost() {
        return Singlepcost;
    }

    public void setSinglepcost(String singlepcost) {
        Singlepcost = singlepcost;
    }

    public String getProduct_Id() {
        return Product_Id;
    }

    public void setProduct_Id(String product_Id) {
        Product_Id = product_Id;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }
}
