/*
 * Defines the numeric function IDs as long compile-time constants, the same type FuncRole uses
 * when it reads function_id and takes funcID. The class is final and has only static fields, so
 * callers read the values without creating an instance.
 */
package com.lansalio.esuite.user;

/**
 *
 * Function List in the 'Esuite' system
 *
 */

public final class FuncList {


    /**
     * The 37 constants use each value from 1 through 37 exactly once, so a new function can take
     * 38. The declaration order is not numeric: F_CREATE_SO is 21 but sits above F_MODIFY_BUYER at
     * 8. Check the whole list for collisions before adding or changing a value.
     */
    public static final long F_PRODUCT_SEARCH = 1;
    public static final long F_SHOPPING_CART = 2;
    public static final long F_VIEW_SHOPPING_CART = 3;
    public static final long F_REVIEW_PO = 4;
    public static final long F_BUYER_TYPE = 9;
    public static final long F_CONFIRM_PAYMENT = 14;
    public static final long F_CORRECT_INVENTORY = 29;
    public static final long F_CREATE_SO = 21;
    public static final long F_MODIFY_BUYER = 8;
    public static final long F_MODIFY_CUSTOMER_INFORMATION = 35;
    public static final long F_MODIFY_CUSTOMER_PRICE = 33;
    public static final long F_MODIFY_CUSTOMER_TYPE = 36;
    public static final long F_MODIFY_LOCATION = 30;
    public static final long F_MODIFY_PRICE = 13;
    public static final long F_MODIFY_PRODUCT = 11;
    public static final long F_MODIFY_PROFILE = 37;
    public static final long F_MODIFY_PROPOSAL = 18;
    public static final long F_MOVE_INVENTORY = 26;
    public static final long F_NO_MKP_PO = 19;
    public static final long F_PAY_PO = 16;
    public static final long F_PICK_INVENTORY = 28;
    public static final long F_RECEIVE_INVENTORY = 27;
    public static final long F_SHIP_PO = 6;
    public static final long F_SHIP_SO = 24;
    public static final long F_SIGN_PO = 5;
    public static final long F_SIGN_SO = 22;
    public static final long F_SO_PAYMENT = 23;
    public static final long F_VIEW_BUYER = 7;
    public static final long F_VIEW_BUYER_PRICE = 32;
    public static final long F_VIEW_BUYER_PRODUCT = 31;
    public static final long F_VIEW_CUSTOMER_INFORMATION = 34;
    public static final long F_VIEW_INVENTORY = 25;
    public static final long F_VIEW_PRICE = 12;
    public static final long F_VIEW_PRINT_PO = 15;
    public static final long F_VIEW_PRODUCT = 10;
    public static final long F_VIEW_PROPPSAL = 17;
    /**
     * Java copies these constant values into the classes that use them. After changing a number,
     * recompile every caller, or it will keep the old value.
     */
    public static final long F_VIEW_SO = 20;
}
