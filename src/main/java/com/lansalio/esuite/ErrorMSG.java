/*
 * Holds user-facing error texts as string constants, and its private constructor stops any
 * instance from being made. The fields are compile-time constants, so Java copies their values
 * into each class that uses them, and changing a text needs those classes recompiled as well. Most
 * values begin with one or two spaces, which stay part of the text wherever it is joined or
 * compared.
 */
package com.lansalio.esuite;

public final class ErrorMSG
{
    /**
     * No instances; the class only groups its constants.
     */
    private ErrorMSG()
    {
    }

    /**
     * Texts for system state, password and logon ID errors.
     */
    public static final String SystemError = "  Invlid System State";
    public static final String ErrorPasswd = " Invalid Password";
    public static final String NoSuchUser = " Invlid Logon ID";
    /**
     * Database modify and data errors, which reuse the same two-space or one-space leading pattern
     * as the rest.
     */
    public static final String DBModifyError = "  DB Modify Error";
    public static final String DBDataError = " DB Data Error";
    public static final String NoSuchRole = " Invalid Role ID";
    public static final String NoSuchFunction = " Invalid Function";
    /**
     * Texts for lookups of sellers, taxes, payments, shipping, addresses, units, buyers, customers
     * and purchase order items that find no match.
     */
    public static final String NoSuchSeller = " Invalid Seller ID";
    public static final String NoSuchTax = " Invalid Tax ID";
    public static final String NoSuchPayment = " Invalid Payment ID";
    public static final String NoSuchShipWay = " Invalid Ship Way";
    public static final String NoSuchShipAddress = " Invalid Shipping Address";
    public static final String NoSuchInvoiceAddress = " Invalid Invoice Address";
    public static final String NoSuchUnit = " Invalid Unit";
    public static final String NoSuchBuyer = " Invlid Buyer ID";
    public static final String NoSuchCustomer = " Invalid Customer ID";
    public static final String NoSuchCustomerType = " Invalid Customer Type";
    public static final String NoSuchPOrderItem = " Invalid POrder Item";
    public static final String NoSuchPOrder = " Invalid POrder";
    /**
     * Persistence and transaction texts begin with two spaces, not one.
     */
    public static final String NotPersistenceAble = "  Not PersistenceAble";
    public static final String PersistenceNotSupport = "  Persistence Not Supported";
    public static final String TransactionNotPaired = "  Transaction Not Paired";
    /**
     * Holds the same text as DBConnectionError further down, so the two cannot be told apart by
     * their message.
     */
    public static final String DBConnError = " DB Connection Error";
    public static final String NoSuchMessage = " Invalid Message";
    public static final String NoSuchSOrder = " Invalid SOrder";
    public static final String NoSuchSOrderItem = " Invalid SOrderItem";
    public static final String RightRoleError = " Invalid Access Right";
    public static final String NoSuchBuyerType = " Invalid Buyer Type";
    /**
     * Shopping cart failures; each value is split onto a second line only for length.
     */
    public static final String DeleteShoppingCartFailed =
        " Delete ShoppingCart Failed";
    public static final String UpdateShoppingCartError =
        " Update ShoppingCart Error";
    public static final String AddtoShoppingCartError =
        " Add to ShoppingCart Error";
    /**
     * Purchase order creation texts.
     */
    public static final String CreatePOError = " Create PO Error";
    public static final String CreatePOFialed = " Create PO Fialed";
    public static final String NoUserInSession = " User Not In Session";
    public static final String ProductNoCategory = " Invalid Product Category";
    public static final String ProductNoSeller = " Product: Invalid Seller";
    public static final String NoRightToModifyPi = " No Right To ModifyPi";
    /**
     * Unlike most values, this one is a full sentence with no leading space.
     */
    public static final String HaveNoLogin =
        "Your login has timed out. Please re-logon";
    public static final String NoSuchProposalItem = " Invalid Proposal Item";
    public static final String ProposalItemAlreadyExist =
        " Proposal Item Already Exist";
    public static final String BuyerSellerExist = " Buyer Seller Not Exist";
    /**
     * cf holds the same two letters as its name, with no leading space.
     */
    public static final String cf = "cf";
    /**
     * The texts from here to the end of the class mostly keep the one- or two-space prefix.
     */
    public static final String ConditionNotSatisfied =
        " Condition Not Satisfied";
    public static final String CreatePOItemError = " Create PO Item Error";
    public static final String CreatePorderError = " Create Porder Error";
    public static final String DataTypeError = " Data Type Error";
    public static final String DateConditionShort = " Date Condition Short";
    public static final String DateFormatError = " Date Format Error";
    public static final String DBConnectionError = " DB Connection Error";
    public static final String DBLogicalError = " DB Logical Error";
    public static final String deleteProposalError = " Delete Proposal Error";
    public static final String DeliveryDaysMustNumber =
        " Delivery Days Must Be Number";
    public static final String ExistName = " Name Already Exist";
    public static final String ForeignKeyRestrict =
        " Foreign Key Restriction Error";
    public static final String InvalidatedAccount = " Invalidated Account";
    public static final String ModifyProposalError = " Modify Proposal Error";
    public static final String NOAddSoItem = " Add SoItem Error";
    public static final String NoBuyerType = " Invlid Buyer Type";
    /**
     * Differs in spelling from SystemError, so comparing the two texts gives false.
     */
    public static final String NoSuchSystem = "  Invalid System State";
    public static final String NoSuchMileage = "  Invlid Mileage";
    public static final String NoSuchPrice = "  Invalid Price";
    public static final String NoSuchRecorder = "  Invalid Recorder";
    public static final String NotDelLoc = "  Del Loc Error";
    public static final String NotExistProduct = "  Product Does Not Exist";
    public static final String NotOutStorage = "  Invalid Out Storage";
    public static final String PriceExist = "  Price Already Exist";
    public static final String SellerIsUse = "  Seller Is in Use";
    public static final String SorderItemNumber = "  Sorder Item Number";
    public static final String SorderNoSuchPrice = "  Sorder Invalid Price";
    /**
     * Last constant; the value is split onto a second line only for length.
     */
    public static final String ThisBuyerTypeHaveExisting =
        "  Buyer Type Already Existed";

}
