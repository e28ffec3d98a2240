/*
 * Supplies fixed status messages for customer, customer-type and car operations. Each message is
 * kept as a pair of string constants, one English and one Chinese. Every message has two static
 * getters. The one that takes a language name compares it with "Chinese" or "English", ignoring
 * case, and returns the matching constant, or null for any other name. The no-argument overload
 * passes the shared defaultLanguage field, so its result depends on the last call to
 * setDefaultLanguage.
 */
package com.lansalio.toolkit.customer;

public class WarningMessage
{
	/**
	 * Shared by every no-argument getter and read again on each call, so a change through
	 * setDefaultLanguage takes effect on the next call. Its starting value selects the Chinese
	 * branch in every selector.
	 */
	private static String defaultLanguage = "Chinese";
	
	/**
	 * The _en or _cn suffix is what ties a constant to a branch. A new message needs both
	 * constants plus a matching pair of getters, or one language will have no text.
	 */
	private final static String customerExistMessage_en = "sorry, customer info already exist; back Please!";   
	/**
	 * The Chinese texts are written as Unicode escapes, which keeps the source file ASCII-only.
	 * Getters return them exactly as declared, with no conversion.
	 */
	private final static String customerExistMessage_cn = "\u00b6\u00d4\u00b2\u00bb\u00c6\u00f0\u00a3\u00ac\u00bf\u00cd\u00bb\u00a7\u00d0\u00c5\u00cf\u00a2\u00d2\u00d1\u00b4\u00e6\u00d4\u00da\u00a3\u00bb\u00c7\u00eb\u00b7\u00b5\u00bb\u00d8\u00a3\u00a1";
	
	private final static String carExistMessage_en = "sorry, car info already exist; back Please!";   
	private final static String carExistMessage_cn = "\u00b6\u00d4\u00b2\u00bb\u00c6\u00f0\u00a3\u00ac\u00c6\u00fb\u00b3\u00b5\u00d0\u00c5\u00cf\u00a2\u00d2\u00d1\u00b4\u00e6\u00d4\u00da\u00a3\u00bb\u00c7\u00eb\u00b7\u00b5\u00bb\u00d8\u00a3\u00a1";
	
        private final static String customerModifyFailureMessage_cn = "\u00d0\u00de\u00b8\u00c4\u00bf\u00cd\u00bb\u00a7\u00ca\u00a7\u00b0\u00dc\u00a3\u00ac\u00c7\u00eb\u00c7\u00eb\u00b7\u00b5\u00bb\u00d8\u00a3\u00a1";
        private final static String customerModifyFailureMessage_en = "customer info modify failure; back Please!"; 
         
	private final static String customerModifySuccessMessage_cn = "\u00d0\u00de\u00b8\u00c4\u00bf\u00cd\u00bb\u00a7\u00b3\u00c9\u00b9\u00a6\u00a3\u00ac\u00c7\u00eb\u00bc\u00cc\u00d0\u00f8\u00e4\u00af\u00c0\u00c0\u00a3\u00a1";
	private final static String customerModifySuccessMessage_en = "customer info modify success; back Please!"; 
	
	private final static String customerAddSuccessMessage_cn = "\u00cc\u00ed\u00bc\u00d3\u00bf\u00cd\u00bb\u00a7\u00b3\u00c9\u00b9\u00a6\u00a3\u00ac\u00c7\u00eb\u00bc\u00cc\u00d0\u00f8\u00e4\u00af\u00c0\u00c0\u00a3\u00a1";
	private final static String customerAddSuccessMessage_en = "customer info add success; back Please!"; 
	
	private final static String customerTypeAddSuccessMessage_cn = "\u00cc\u00ed\u00bc\u00d3\u00bf\u00cd\u00bb\u00a7\u00c0\u00e0\u00d0\u00cd\u00b3\u00c9\u00b9\u00a6\u00a3\u00ac\u00c7\u00eb\u00bc\u00cc\u00d0\u00f8\u00e4\u00af\u00c0\u00c0\u00a3\u00a1";
	private final static String customerTypeAddSuccessMessage_en = "customer type info add success; back Please!"; 
        
	private final static String customerTypeExistMessage_cn = "\u00b6\u00d4\u00b2\u00bb\u00c6\u00f0\u00a3\u00ac\u00bf\u00cd\u00bb\u00a7\u00c0\u00e0\u00d0\u00cd\u00d0\u00c5\u00cf\u00a2\u00d2\u00d1\u00b4\u00e6\u00d4\u00da\u00a3\u00bb\u00c7\u00eb\u00b7\u00b5\u00bb\u00d8\u00a3\u00a1";
	private final static String customerTypeExistMessage_en = "sorry, customer type info already exist; back Please!";   
	
	private final static String customerTypeModifySuccessMessage_cn = "\u00d0\u00de\u00b8\u00c4\u00bf\u00cd\u00bb\u00a7\u00c0\u00e0\u00d0\u00cd\u00b3\u00c9\u00b9\u00a6\u00a3\u00ac\u00c7\u00eb\u00bc\u00cc\u00d0\u00f8\u00e4\u00af\u00c0\u00c0\u00a3\u00a1";
	private final static String customerTypeModifySuccessMessage_en = "customer type info modify success; back Please!";
	
	private final static String noCustomerFoundMessage_cn = "\u00b6\u00d4\u00b2\u00bb\u00c6\u00f0\u00a3\u00ac\u00ce\u00b4\u00d5\u00d2\u00b5\u00bd\u00cf\u00e0\u00d3\u00a6\u00b5\u00c4\u00bf\u00cd\u00bb\u00a7\u00d0\u00c5\u00cf\u00a2; \u00c7\u00eb\u00b7\u00b5\u00bb\u00d8\u00a3\u00a1";
	private final static String noCustomerFoundMessage_en = "sorry, no customer found; back Please!"; 
        
        private final static String carAddSuccessMessage_cn = "\u00cc\u00ed\u00bc\u00d3\u00c6\u00fb\u00b3\u00b5\u00d0\u00c5\u00cf\u00a2\u00b3\u00c9\u00b9\u00a6\u00a3\u00ac\u00c7\u00eb\u00bc\u00cc\u00d0\u00f8\u00e4\u00af\u00c0\u00c0\u00a3\u00a1";
        private final static String carAddSuccessMessage_en = "customer car info add success; back Please!"; 
	
	
        private final static String carModifySuccessMessage_cn = "\u00d0\u00de\u00b8\u00c4\u00bf\u00cd\u00bb\u00a7\u00c6\u00fb\u00b3\u00b5\u00d0\u00c5\u00cf\u00a2\u00b3\u00c9\u00b9\u00a6\u00a3\u00ac\u00c7\u00eb\u00bc\u00cc\u00d0\u00f8\u00e4\u00af\u00c0\u00c0\u00a3\u00a1";
        private final static String carModifySuccessMessage_en = "customer car info modify success; back Please!";
        
        
	private final static String notAllRequiredInfoReadyMessage_cn = "\u00b6\u00d4\u00b2\u00bb\u00c6\u00f0\u00a3\u00ac\u00ce\u00b4\u00d7\u00bc\u00b1\u00b8\u00c8\u00ab\u00b1\u00d8\u00d2\u00aa\u00b5\u00c4\u00bf\u00cd\u00bb\u00a7\u00d0\u00c5\u00cf\u00a2; \u00c7\u00eb\u00b7\u00b5\u00bb\u00d8\u00a3\u00a1";
	private final static String notAllRequiredInfoReadyMessage_en = "sorry, not all required customer info is ready for; back Please!";
	
	private final static String customTypeDelOrModifyRefuseMsg_cn = "\u00b6\u00d4\u00b2\u00bb\u00c6\u00f0, \u00b8\u00c3\u00bf\u00cd\u00bb\u00a7\u00c0\u00e0\u00d0\u00cd\u00d2\u00d1\u00b1\u00bb\u00d2\u00fd\u00d3\u00c3,\u00bd\u00fb\u00d6\u00b9\u00c9\u00be\u00b3\u00fd\u00bb\u00f2\u00d0\u00de\u00b8\u00c4\u00a3\u00ac\u00c7\u00eb\u00bc\u00cc\u00d0\u00f8\u00e4\u00af\u00c0\u00c0\u00a3\u00a1";
	private final static String customTypeDelOrModifyRefuseMsg_en = "sorry, this customer type is being used, not allowed to delete or modify; back Please!";
	
	private final static String customTypeDeleteSuccessMsg_cn = "\u00b3\u00c9\u00b9\u00a6\u00c9\u00be\u00b3\u00fd\u00bf\u00cd\u00bb\u00a7\u00c0\u00e0\u00d0\u00cd\u00d0\u00c5\u00cf\u00a2\u00a3\u00ac\u00c7\u00eb\u00bc\u00cc\u00d0\u00f8\u00e4\u00af\u00c0\u00c0\u00a3\u00a1";
	private final static String customTypeDeleteSuccessMsg_en = "delete customer type info success; back Please!";
	
	/**
	 * Uses whatever defaultLanguage holds at call time. With the starting value "Chinese" it
	 * returns customerExistMessage_cn. After setDefaultLanguage("english") it returns
	 * customerExistMessage_en.
	 */
	public static String getCustomerExistMessage() 
	{
		return getCustomerExistMessage(defaultLanguage);
	}
	
	/**
	 * The match ignores case, so "CHINESE", "chinese" and "Chinese" all select the _cn constant.
	 * Any other value, including an empty string or "en", matches neither branch and yields null.
	 * A null argument throws NullPointerException, because equalsIgnoreCase is called on it.
	 */
	public static String getCustomerExistMessage(String language) 
	{
		// Starting at null is how an unrecognised language reaches the caller, so callers must be
		// ready for a null result.
		String message = null;
		
		if (language.equalsIgnoreCase("Chinese")) 
		{
			message = customerExistMessage_cn;
		}
		else if (language.equalsIgnoreCase("English")) 
		{
			message = customerExistMessage_en;
		}
		
		return message;
	}

	/**
	 * May return any string last passed to setDefaultLanguage, even one the selectors do not
	 * recognise, or null.
	 */
	public static String getDefaultLanguage() {
		return defaultLanguage;
	}

	public static boolean isLanguageValid(String newLanguage) {
		return false;
	}

	/**
	 * The value is stored without checks. A null makes every no-argument getter throw
	 * NullPointerException on its next call. An unrecognised name such as "French" makes them all
	 * return null.
	 */
	public static void setDefaultLanguage(String newDefaultLanguage) {
		defaultLanguage = newDefaultLanguage;
	}
	
	/**
	 * Delegates with the current defaultLanguage, in the same way as getCustomerExistMessage().
	 */
	public static String getCarExistMessage() 
	{
		return getCarExistMessage(defaultLanguage);
	}
	
	/**
	 * Same case-insensitive two-way choice as getCustomerExistMessage(String), applied to the
	 * car-exists pair; any other language returns null.
	 */
	public static String getCarExistMessage(String language) 
	{
		String message = null;
		
		if (language.equalsIgnoreCase("Chinese")) 
		{
			message = carExistMessage_cn;
		}
		else if (language.equalsIgnoreCase("English")) 
		{
			message = carExistMessage_en;
		}
		
		return message;
	}	
	
	/**
	 * Reports a successful customer add in the default language.
	 */
	public static String getCustomerAddSuccessMessage() 
	{
		return getCustomerAddSuccessMessage(defaultLanguage);
	}
	
	/**
	 * Chooses between the customer-add-success constants. An unrecognised language returns null
	 * and a null language throws.
	 */
	public static String getCustomerAddSuccessMessage(String language) 
	{
		String message = null;
		
		if (language.equalsIgnoreCase("Chinese")) 
		{
			message = customerAddSuccessMessage_cn;
		}
		else if (language.equalsIgnoreCase("English")) 
		{
			message = customerAddSuccessMessage_en;
		}
		
		return message;
	}
	
	/**
	 * Reports a successful customer modification, using the default language read at call time.
	 */
	public static String getCustomerModifySuccessMessage() 
	{
		return getCustomerModifySuccessMessage(defaultLanguage);
	}
	
	/**
	 * Same selection rule, applied to the customer-modify-success pair.
	 */
	public static String getCustomerModifySuccessMessage(String language) 
	{
		String message = null;
		
		if (language.equalsIgnoreCase("Chinese")) 
		{
			message = customerModifySuccessMessage_cn;
		}
		else if (language.equalsIgnoreCase("English")) 
		{
			message = customerModifySuccessMessage_en;
		}
		
		return message;
	}	

	/**
	 * Reports a successful car modification in the default language.
	 */
	public static String getCarModifySuccessMessage() 
	{
		return getCarModifySuccessMessage(defaultLanguage);
	}
	
	/**
	 * Same selection rule, applied to the car-modify-success pair. Note that its English text says
	 * "customer car" rather than just "car".
	 */
	public static String getCarModifySuccessMessage(String language) 
	{
		String message = null;
		
		if (language.equalsIgnoreCase("Chinese")) 
		{
			message = carModifySuccessMessage_cn;
		}
		else if (language.equalsIgnoreCase("English")) 
		{
			message = carModifySuccessMessage_en;
		}
		
		return message;
	}	
	
	/**
	 * Reports a successful customer-type add in the default language.
	 */
	public static String getCustomerTypeAddSuccessMessage() 
	{
		return getCustomerTypeAddSuccessMessage(defaultLanguage);
	}
	
	/**
	 * Same selection rule, applied to the customer-type-add-success pair.
	 */
	public static String getCustomerTypeAddSuccessMessage(String language) 
	{
		String message = null;
		
		if (language.equalsIgnoreCase("Chinese")) 
		{
			message = customerTypeAddSuccessMessage_cn;
		}
		else if (language.equalsIgnoreCase("English")) 
		{
			message = customerTypeAddSuccessMessage_en;
		}
		
		return message;
	}
	
	/**
	 * Reports a duplicate customer type in the default language.
	 */
	public static String getCustomerTypeExistMessage() 
	{
		return getCustomerTypeExistMessage(defaultLanguage);
	}
	
	/**
	 * Same selection rule, applied to the customer-type-exists pair; an empty string returns null.
	 */
	public static String getCustomerTypeExistMessage(String language) 
	{
		String message = null;
		
		if (language.equalsIgnoreCase("Chinese")) 
		{
			message = customerTypeExistMessage_cn;
		}
		else if (language.equalsIgnoreCase("English")) 
		{
			message = customerTypeExistMessage_en;
		}
		
		return message;
	}

	/**
	 * Reports a failed customer lookup in the default language.
	 */
	public static String getNoCustomerFoundMessage() 
	{
		return getNoCustomerFoundMessage(defaultLanguage);
	}
	
	/**
	 * Same selection rule, applied to the no-customer-found pair.
	 */
	public static String getNoCustomerFoundMessage(String language) 
	{
		String message = null;
		
		if (language.equalsIgnoreCase("Chinese")) 
		{
			message = noCustomerFoundMessage_cn;
		}
		else if (language.equalsIgnoreCase("English")) 
		{
			message = noCustomerFoundMessage_en;
		}
		
		return message;
	}
	
	/**
	 * Reports a successful customer-type modification in the default language.
	 */
	public static String getCustomerTypeModifySuccessMessage() 
	{
		return getCustomerTypeModifySuccessMessage(defaultLanguage);
	}
	
	/**
	 * Same selection rule, applied to the customer-type-modify-success pair.
	 */
	public static String getCustomerTypeModifySuccessMessage(String language) 
	{
		String message = null;
		
		if (language.equalsIgnoreCase("Chinese")) 
		{
			message = customerTypeModifySuccessMessage_cn;
		}
		else if (language.equalsIgnoreCase("English")) 
		{
			message = customerTypeModifySuccessMessage_en;
		}
		
		return message;
	}	
	
	/**
	 * Reports missing required customer input, in the default language.
	 */
	public static String getNotAllRequiredInfoReadyMessage() 
	{
		return getNotAllRequiredInfoReadyMessage(defaultLanguage);
	}
	
	/**
	 * Same selection rule, applied to the not-all-required-info pair.
	 */
	public static String getNotAllRequiredInfoReadyMessage(String language) 
	{
		String message = null;
		
		if (language.equalsIgnoreCase("Chinese")) 
		{
			message = notAllRequiredInfoReadyMessage_cn;
		}
		else if (language.equalsIgnoreCase("English")) 
		{
			message = notAllRequiredInfoReadyMessage_en;
		}
		
		return message;
	}	
	
	/**
	 * Reports a successful car add in the default language.
	 */
	public static String getCarAddSuccessMessage() 
	{
		return getCarAddSuccessMessage(defaultLanguage);
	}
	
	/**
	 * Same selection rule, applied to the car-add-success pair; its English text reads "customer
	 * car info".
	 */
	public static String getCarAddSuccessMessage(String language) 
	{
		String message = null;
		
		if (language.equalsIgnoreCase("Chinese")) 
		{
			message = carAddSuccessMessage_cn;
		}
		else if (language.equalsIgnoreCase("English")) 
		{
			message = carAddSuccessMessage_en;
		}
		
		return message;
	}
	
	/**
	 * The Msg-suffixed getters follow the same two-overload pattern as the Message-suffixed ones.
	 * This one reports a successful customer-type delete.
	 */
	public static String getCustomTypeDeleteSuccessMsg() 
	{
		return getCustomTypeDeleteSuccessMsg(defaultLanguage);
	}
	
	/**
	 * Same selection rule, applied to the customer-type-delete-success pair.
	 */
	public static String getCustomTypeDeleteSuccessMsg(String language) 
	{
		String message = null;
		
		if (language.equalsIgnoreCase("Chinese")) 
		{
			message = customTypeDeleteSuccessMsg_cn;
		}
		else if (language.equalsIgnoreCase("English")) 
		{
			message = customTypeDeleteSuccessMsg_en;
		}
		
		return message;
	}	
	
	/**
	 * Refusal message for deleting or modifying a customer type that is in use, in the default
	 * language.
	 */
	public static String getCustomTypeDelOrModifyRefuseMsg() 
	{
		return getCustomTypeDelOrModifyRefuseMsg(defaultLanguage);
	}
	
	/**
	 * Same selection rule, applied to the delete-or-modify-refused pair. As in every selector
	 * here, "English" in any case returns the _en text, an unrecognised name returns null and a
	 * null name throws NullPointerException.
	 */
	public static String getCustomTypeDelOrModifyRefuseMsg(String language) 
	{
		String message = null;
		
		if (language.equalsIgnoreCase("Chinese")) 
		{
			message = customTypeDelOrModifyRefuseMsg_cn;
		}
		else if (language.equalsIgnoreCase("English")) 
		{
			message = customTypeDelOrModifyRefuseMsg_en;
		}
		
		return message;
	}	
}
