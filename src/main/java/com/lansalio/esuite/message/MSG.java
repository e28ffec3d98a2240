/*
 * Holds fixed English notification texts as public static constants, grouped as order events,
 * order status changes, and admin add, change or delete events.
 */
package com.lansalio.esuite.message;

/**
 *	the class MSG is a database of message string
 *
 */
public final class MSG {

    //Purchase order information Message
    public static final String POCreated = "new order has been created";
    /**
     * The order texts carry no placeholder, so they can be used exactly as they are.
     */
    public static final String POApproved = "order has been acknowleged";
    public static final String PORejected = "order has been rejected";
    public static final String POProcess = "order has been processed";
    public static final String POProNeed = "order needs to be processed";
    public static final String PODeleted = "order has been deleted";
    public static final String UserPaid = "order has been paid";
    public static final String PayReceived = "payment has been received";

    //purchase order status Message
    public static final String POPaied = "order has been paid";
    public static final String POShipped = "order has been shipped";
    public static final String POReceived = "order has been received";

    // admin add/modify/delete-related string
    public static final String AttrAdded = "attribute {0} has been added";
    public static final String AttrDeleted = "attribute {0} has been deleted";
    public static final String BuyerAdded = "buyer {0} has been added";
    public static final String BuyerChanged = "buyer {0} has been changed";
    public static final String BuyerDeleted = "buyer {0} has been deleted";
    public static final String SellerAdded = "seller {0} has been added";
    public static final String SellerChanged = "seller {0} has been changed";
    public static final String SellerDeleted = "seller {0} has been deleted";
    public static final String TemplateAdded = "template {0} has been added";
    public static final String TemplateChanged = "template {0} has been changed";
    public static final String TemplateDeleted = "template {0} has been deleted";
    public static final String TypeAdded = "new type {0} has been added";
    public static final String TypeChanged = "type {0} has  been changed";
    public static final String TypeDeleted = "type {0} has  been deleted";
    public static final String UserAdded = "user {0} has been added";
    public static final String UserChanged = "user {0} has been changed";
    public static final String UserDeleted = "user {0} has been deleted";
}
