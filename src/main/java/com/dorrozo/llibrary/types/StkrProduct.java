/*
 * A plain holder for a product's id, image reference and sort position; fields stay null and -1
 * until assigned.
 */
package com.dorrozo.llibrary.types;

//********************************************************************************
//Product info object
//********************************************************************************
public class StkrProduct {

    public String product_id = null;
    public String product_image = null;
    public int sort = -1;

}
