package com.lansalio.esuite.product;

/**
 * ProductState is used to set product's quality,whether the
 * product is new or old.
 *
 */
public class ProductState {
    private String[] strState = new String[] {"0", "Exist", "1", "New"};
    private String nowStateID = "";
    private String nowStateName = "";

    /**
     * Creats a new ProductState object.
     */
    public ProductState() {
        // do nothing
    }

    /**
     * <P/>
     * Creats a new ProductState object.
     *
     * @param newState {@link String} new state
     *
     */
    public ProductState(String newState) {
        int i = 0;

        for (i = 0; i < strState.length; i += 2) {
            if (newState.equals(strState[i])) {
                nowStateID = newState;
                nowStateName = strState[i + 1];
            }
        }
    }

    /**
     * Get the state name.
     *
     * @return      the product's state
     *
     */
    public String getStateName() {
        return nowStateName;
    }
}
