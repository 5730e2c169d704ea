package com.caldenex.lashou.module.service.bean;

/**
 * The top and account parts of the home answer (HomePageData). ServiceFragment reads those parts
 * with JSONObject, so no field of this type is read.
 */
public class HomeItemData {

}
