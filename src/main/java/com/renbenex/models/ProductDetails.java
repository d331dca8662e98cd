/*
 * Mutable bag of product values, almost all Strings, plus an Integer price and a boolean selected
 * flag. Every field is public, and each accessor reads or writes one field directly with no
 * validation, parsing or cross-field updates, so a value set through a field or a setter looks the
 * same through both. The three constructors fill different subsets: none, only the name, or eight
 * descriptive values; every other field starts null, and selected starts false.
 */
package com.renbenex.models;

public class ProductDetails {

    /**
     * Brand fields are independent of cid, cname and the product identifiers; nothing here keeps
     * them consistent.
     */
    public String getBrandImage() {
        return BrandImage;
    }

    public void setBrandImage(String brandImage) {
        BrandImage = brandImage;
    }

    public String BrandImage;

    public String getBrandId() {
        return BrandId;
    }

    public void setBrandId(String brandId) {
        BrandId = brandId;
    }

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String brandName) {
        BrandName = brandName;
    }

    public String getProductCaseTypeId() {
        return ProductCaseTypeId;
    }

    public void setProductCaseTypeId(String productCaseTypeId) {
        ProductCaseTypeId = productCaseTypeId;
    }

    public String BrandId;
    public String BrandName;
    public String ProductCaseTypeId;

    /**
     * Setters that use this do so because each parameter has the same name as its field; dropping
     * the qualifier would leave the field unchanged.
     */
    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String cid;

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String cname;

    /**
     * Takes only name from its argument; price is the field assigned to itself, so it keeps its
     * default of null, as do all other Strings.
     */
    public ProductDetails(String name) {
        this.name = name;
        this.price = price;
    }

    /**
     * Eight same-typed parameters, so swapped arguments compile silently; the assignments run in a
     * different order from the parameters, which has no effect because each one is independent.
     * Fields not listed, such as pid, id, listPrice, sellPrice and price, stay null.
     */
    public ProductDetails(String productnumber, String name, String description, String order, String imageurl, String sename, String costPrice, String createddate) {
        this.order = order;
        this.productnumber = productnumber;
        this.name = name;
        this.description = description;
        this.imageurl = imageurl;
        this.sename = sename;
        this.costPrice = costPrice;
        this.createddate = createddate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * id, pid and cid are three separate fields; no code here derives one from another or checks
     * that they match.
     */
    public String id;

    /**
     * The only numeric field, and it starts null, so unboxing it to an int before it is assigned
     * throws NullPointerException; it has no getter or setter.
     */
    public Integer price;

    public ProductDetails() {
    }






    /**
     * These flag-like values, isdeleted and isPremium, are Strings rather than booleans, so
     * callers compare text, and nothing here normalises case or value.
     */
    public String pid;
    public String productnumber;
    public String name;
    public String description;
    public String isdeleted;
    public String imageurl;
    public String isPremium;
    public String createby_uid;
    public String PremiumDetail;
    public String createddate;
    public String lastupdateon;
    public String costPrice;
    public String listPrice;
    /**
     * Defaults to false and has no accessor, so it is read and written only through the field.
     */
    public boolean selected;

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    /**
     * order is a String like every other value here, so sorting by it compares text: "10" sorts
     * before "9".
     */
    public String order;
    public String sename;
    public String sellPrice;
    public String size;
    public String ProductVolume;
    public String ProductVolumeTypeId;

    /**
     * The coordinates are stored as one String; nothing here splits it into the four values the
     * name lists.
     */
    public String getImageCoordinates_x1y1x2y2() {
        return imageCoordinates_x1y1x2y2;
    }

    public void setImageCoordinates_x1y1x2y2(String imageCoordinates_x1y1x2y2) {
        this.imageCoordinates_x1y1x2y2 = imageCoordinates_x1y1x2y2;
    }

    public String imageCoordinates_x1y1x2y2;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getProductnumber() {
        return productnumber;
    }

    public void setProductnumber(String productnumber) {
        this.productnumber = productnumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIsdeleted() {
        return isdeleted;
    }

    public void setIsdeleted(String isdeleted) {
        this.isdeleted = isdeleted;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getIsPremium() {
        return isPremium;
    }

    public void setIsPremium(String isPremium) {
        this.isPremium = isPremium;
    }

    public String getCreateby_uid() {
        return createby_uid;
    }

    public void setCreateby_uid(String createby_uid) {
        this.createby_uid = createby_uid;
    }

    public String getPremiumDetail() {
        return PremiumDetail;
    }

    public void setPremiumDetail(String premiumDetail) {
        PremiumDetail = premiumDetail;
    }

    public String getCreateddate() {
        return createddate;
    }

    public void setCreateddate(String createddate) {
        this.createddate = createddate;
    }

    public String getLastupdateon() {
        return lastupdateon;
    }

    public void setLastupdateon(String lastupdateon) {
        this.lastupdateon = lastupdateon;
    }

    /**
     * costPrice, listPrice and sellPrice are separate Strings, unrelated to the Integer price;
     * none is computed from another.
     */
    public String getCostPrice() {

        return costPrice;
    }

    public void setCostPrice(String costPrice) {
        this.costPrice = costPrice;
    }

    public String getListPrice() {
        return listPrice;
    }

    public void setListPrice(String listPrice) {
        this.listPrice = listPrice;
    }

    public String getSename() {
        return sename;
    }

    public void setSename(String sename) {
        this.sename = sename;
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    /**
     * Volume and its type id are kept side by side as text; nothing here converts the volume or
     * checks the type id.
     */
    public String getProductVolume() {
        return ProductVolume;
    }

    public void setProductVolume(String productVolume) {
        ProductVolume = productVolume;
    }

    public String getProductVolumeTypeId() {
        return ProductVolumeTypeId;
    }

    public void setProductVolumeTypeId(String productVolumeTypeId) {
        ProductVolumeTypeId = productVolumeTypeId;
    }
}
