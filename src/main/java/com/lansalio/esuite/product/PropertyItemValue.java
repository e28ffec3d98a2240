/*
 * Holds one item's value for one property. The constructor fixes the item and property ids, only
 * the value has a setter, and recordID is never assigned here, so it reads 0.
 */
package com.lansalio.esuite.product;

public class PropertyItemValue {
private long recordID;
private long itemID;
private long propertyID;
private String propertyValue;
public long getItemID() {
    return this.itemID;
}
public long getPropertyID() {
    return this.propertyID;
}
public String getPropertyValue() {
    return this.propertyValue;
}
public long getRecordID() {
    return this.recordID;
}
public void setPropertyValue(String newPropertyValue) {
    this.propertyValue = newPropertyValue;
}
public PropertyItemValue(long lngItemID,long lngPropertyID) {
    this.itemID = lngItemID;
    this.propertyID = lngPropertyID;		
}
}
