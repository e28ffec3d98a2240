/*
 * Extends the dictionary listing with a lookup of each current row's value in a PropertyBagBase,
 * keyed by the property id as a string.
 */
package com.lansalio.esuite.product;

public class PropertyItemsEx extends PropertyItems {
private PropertyBagBase mvarPpb = null;
public PropertyItemsEx() {
    super();
}
public PropertyItemsEx(int intPageSize,int intPageNo) {
    super(intPageSize,intPageNo);
}
public String getPropertyValue() {
    if( this.haveValue() ){
        String strRet = null;
        strRet = mvarPpb.getPropertyValue( String.valueOf(this.getPropertyID())  );
        return strRet;
    }
    return null;
}
/**
 * setPropertyBag must be called first; with no bag set, mvarPpb is null and this call throws
 * NullPointerException.
 */
public boolean haveValue() {
    return mvarPpb.inBag( String.valueOf(this.getPropertyID())  );

}
public void setPropertyBag(PropertyBagBase ppb ){
    mvarPpb = ppb;
}
}
