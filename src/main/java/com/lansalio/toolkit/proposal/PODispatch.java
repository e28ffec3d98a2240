/*
 * Groups products chosen for a proposal into separate sets of purchase-order lines, one set per
 * seller and product type. dispatchItem files each product under its seller ID as text, then under
 * its product type, creating the inner Hashtable and the POItems on first use; getPOrderList
 * flattens the result. For example, products from seller 5 of types A and B plus one from seller 7
 * of type A yield three POItems.
 */
package com.lansalio.toolkit.proposal;

import com.lansalio.esuite.product.Product1;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

public class PODispatch {

	// key is Seller ID

	// value is Hashtable
    
    private Hashtable SellerTable=new Hashtable(); 

    
	public void dispatchItem( Product1 item, long qty, long propID ){
		
        Hashtable TypeTable=null;

        if(SellerTable.containsKey( String.valueOf(item.getSellerID()) )){
            TypeTable=(Hashtable)(SellerTable.get(String.valueOf(item.getSellerID())) ) ;
            if(TypeTable.containsKey(item.getProductType())){
                //  add ...
                POItems lineItems=(POItems)(TypeTable.get( item.getProductType() ) );
                lineItems.addItemLineToPO( item.getProductID(), qty, item.getDeliveryDay(), 
                                   item.getPrice(), item.getUm(), item.getSellerID(), item.getSellerCode(),propID );
            }else{
            //  create...
            POItems lineItems=new POItems();
            lineItems.addItemLineToPO( item.getProductID(), qty, item.getDeliveryDay(), 
                                   item.getPrice(), item.getUm(), item.getSellerID(), item.getSellerCode(),propID);
            // Adding to the inner table is enough, because SellerTable already holds that table by
            // reference.
            TypeTable.put( item.getProductType(), lineItems );
            }
        }else{
             TypeTable=new Hashtable();
            // create ..
            POItems lineItems=new POItems();
            lineItems.addItemLineToPO( item.getProductID(), qty, item.getDeliveryDay(), 
                                   item.getPrice(), item.getUm(), item.getSellerID(), item.getSellerCode(), propID  );
            TypeTable.put( item.getProductType(), lineItems );
            SellerTable.put(String.valueOf(item.getSellerID()),TypeTable );
        }

	}
    /**
     * Returns one POItems per seller and type pair, in Hashtable enumeration order, which is not
     * defined; the list is empty if nothing was dispatched.
     */
    public ArrayList getPOrderList(){

        ArrayList poList=new ArrayList();
        Hashtable typeTable=null;
		Enumeration enumTable=SellerTable.elements();
        while(enumTable.hasMoreElements()){
            typeTable=(Hashtable)enumTable.nextElement();
            Enumeration enumPO=typeTable.elements();
            while(enumPO.hasMoreElements()){
                poList.add(enumPO.nextElement());
            }  
        }
       return poList;
    }
}
