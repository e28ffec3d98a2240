/*
 * Holds the lines of one purchase order as PorderItem objects keyed by item ID text; PODispatch
 * fills it through addItemLineToPO, and getLineItems copies the lines into a list.
 */
package com.lansalio.toolkit.proposal;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

public class POItems {
    private Hashtable  hashLines=null;

    public POItems (){
      hashLines=new Hashtable ();  
    }

	public void addItemLineToPO(long itemID, long quatity, long delivDays, float price,
                                 String unitCode,
                                 long sellerID,
                                 String sellerCode,
                                 long propID
                                ){
        PorderItem lineItem=new PorderItem();
        lineItem.setItemID(itemID);
        lineItem.setQuantity(quatity);
        lineItem.setDelivDays(delivDays);
        lineItem.setUnit(unitCode);
        lineItem.setProposalID(propID);
        lineItem.setPrice(price);
        lineItem.setSellerCode(sellerCode);
        lineItem.setSellerID(sellerID);

        // Keyed by item ID, so adding the same item again replaces the earlier line instead of
        // adding to its quantity.
        hashLines.put(String.valueOf(itemID),lineItem);
      }

    /**
     * The list follows Hashtable enumeration order, not the order the lines were added.
     */
    public ArrayList getLineItems(){
        ArrayList poList=new ArrayList();
        Enumeration enumPOItems=hashLines.elements();
        while(enumPOItems.hasMoreElements()){
            poList.add(enumPOItems.nextElement());
        }
        return poList;
    }
}
